package app.ui.dialog;

public interface ItemSelectListener {
    /**
     * Handed the ContentDialog the selection came from.
     */
    void onItem(ContentDialog contentDialog);
}

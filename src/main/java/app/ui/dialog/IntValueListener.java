package app.ui.dialog;

/**
 * Receives the selected value as a plain int.
 */
public interface IntValueListener {
    void onSelected(int i);
}

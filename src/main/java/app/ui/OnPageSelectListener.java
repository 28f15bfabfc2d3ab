package app.ui;

/**
 * Callback that receives the index of the page or tab button the user picked.
 */
public interface OnPageSelectListener {

    void onPageSelected(int index);

}

package app.ui;

/**
 * Receives the selected tab's text together with the tab's selected position.
 */
public interface OnTabSelectListener {

    void onTabSelected(String tab, int position);

}

package app.ui;

/**
 * Receives tab scroll progress and is notified when the selected tab changes.
 */
public interface OnTabScrollListener {

    void onTabScrolled(float position, int positionOffsetPixels);

    void onTabChanged(int oldPosition, int newPosition);

}

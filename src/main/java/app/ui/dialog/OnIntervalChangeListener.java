/*
 * Callback taking a segment number and a second count when an interval changes.
 */
package app.ui.dialog;

public interface OnIntervalChangeListener {
    public void onIntervalChanged(int segment, int second);
}

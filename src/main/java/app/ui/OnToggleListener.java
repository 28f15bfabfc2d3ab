package app.ui;

/**
 * Notified with whether business content should be visible after the toggle changes.
 */
public interface OnToggleListener {
    void onToggle(Boolean isBusinessVisible);
}

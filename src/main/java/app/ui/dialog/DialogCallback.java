/*
 * Two-action callback, cancel and confirm, called by the privacy dialog's click listeners.
 */
package app.ui.dialog;

public interface DialogCallback {
    void cancel();

    void confirm();
}

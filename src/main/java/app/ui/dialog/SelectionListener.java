/*
 * Callback invoked with a ConfirmDialog as its only argument.
 */
package app.ui.dialog;

public interface SelectionListener {
    void onResult(ConfirmDialog confirmDialog);
}

/*
 * Single-method callback for a confirm action, with no arguments or result.
 */
package app.ui.dialog;

public interface ActionCallback {
    void onConfirm();
}

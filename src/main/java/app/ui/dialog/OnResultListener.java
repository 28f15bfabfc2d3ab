/*
 * Callback that receives the ConfirmActionDialog whose result is being reported.
 */
package app.ui.dialog;

public interface OnResultListener {
    void onResult(ConfirmActionDialog dialog);
}

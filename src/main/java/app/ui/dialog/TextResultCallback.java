/*
 * Single-method callback that hands one string result back to its caller.
 */
package app.ui.dialog;

public interface TextResultCallback {
    void onResult(String str);
}

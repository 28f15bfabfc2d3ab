/*
 * Callback that receives a selected integer index, with nothing else passed.
 */
package app.ui.adapter;

public interface IndexCallback {
    void onIndexSelected(int i);
}

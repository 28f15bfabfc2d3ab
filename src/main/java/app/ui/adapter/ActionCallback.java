/*
 * Declares a single no-argument callback that signals completion.
 */
package app.ui.adapter;

public interface ActionCallback {
    void onComplete();
}

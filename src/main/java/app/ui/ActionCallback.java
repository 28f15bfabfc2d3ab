/*
 * Single-method callback, with no arguments and no result, that is fired when an action happens.
 */
package app.ui;

public interface ActionCallback {

    void onAction();

}

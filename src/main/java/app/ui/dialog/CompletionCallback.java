/*
 * Single-method callback signalling that some operation has finished, with no result passed.
 */
package app.ui.dialog;

public interface CompletionCallback {
    void complete();
}

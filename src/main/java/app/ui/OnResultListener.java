package app.ui;

/**
 * Result callback that reports either success with a transaction id or cancellation.
 */
public interface OnResultListener {
    void onSuccess(String transactionId);

    void onCancel();
}

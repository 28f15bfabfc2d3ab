package app.ui;

/**
 * Single-method callback that delivers one resulting string value to the caller.
 */
public interface OnTextListener {
    void onResult(String value);
}

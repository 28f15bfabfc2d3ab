/*
 * A checked exception that carries a numeric error code and a message for display, apart from
 * Throwable's own detail message; CustomException and ResponseTransformer create it for failed
 * requests.
 */
package com.selvanix.yzl.network;

public final class ApiException extends Exception {

    private int code;

    private String displayMessage;

    /**
     * This constructor calls super() with no argument, so getMessage() returns null and only
     * getDisplayMessage() holds the text.
     */
    public ApiException(int code,String message) {
        super();
        this.code = code;
        this.displayMessage = message;
    }

    public ApiException(int code,String detailMessage,String displayMessage) {
        super(detailMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getDisplayMessage() {
        return this.displayMessage;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
}

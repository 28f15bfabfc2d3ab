package com.selvanix.yzl.network;

/**
 * The envelope of every API answer: {"error": int, "message": text, "data": T}. error is 0 on
 * success; ResponseTransformer turns any other value into an ApiException.
 */
public final class BaseResponse<T> {
    private int error;
    private String message;
    private T data;

    public final int getError() {
        return this.error;
    }

    public final String getMessage() {
        return this.message;
    }

    public final T getData() {
        return this.data;
    }
}

/*
 * Maps a Throwable from a network call to an ApiException by testing its type, giving it a fixed
 * code from 70001 to 70004 and a short Chinese message.
 */
package com.selvanix.yzl.network;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public final class CustomException {


    public static final CustomException INSTANCE = new CustomException();


    private CustomException() {
    }

    /**
     * Each branch assigns a new exception, so the result is never null, and the original Throwable
     * is not kept as its cause.
     */
    public final ApiException handleException(Throwable e) {
        ApiException apiException = null;
        if (e instanceof JsonParseException ||
                e instanceof JSONException ||
                e instanceof ParseException) {
            //解析数据异常
            apiException = new ApiException(70001,"解析异常");
        } else if (e instanceof SocketTimeoutException) {
            // Timeouts that surface as SocketTimeoutException get their own code, 70002, while
            // unknown hosts, refused connections and Retrofit HttpException (a non-2xx reply) all
            // share 70003.
            apiException = new ApiException(70002, "Socket超时");
        } else if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof HttpException) {
            //网络连接异常
            apiException = new ApiException(70003, "网络连接异常");
        } else {
            // Anything else falls through to 70004, including a null argument, since instanceof is
            // false for null.
            apiException = new ApiException(70004,
                    "未知异常");
        }
        return apiException;
    }
}

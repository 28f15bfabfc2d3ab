/*
 * Singleton logging facade whose v, d and e methods, with or without a tag, all have empty bodies,
 * so every call through INSTANCE is discarded.
 */
package com.selvanix.yzl.utils;

/**
 * 日志工具类
 */
public final class LogUtils {
    private static final String Mark = "-------------->";
    private static final String Tag = "message";

    public static final LogUtils INSTANCE = new LogUtils();

    private LogUtils(){

    }

    public final void v(String msg) {
    }

    public final void v(String tag, String msg) {
    }

    public final void d(String msg) {
    }

    public final void d(String tag, String msg) {
    }

    public final void e(String msg) {
    }

    public final void e(String tag, String msg) {
    }
}

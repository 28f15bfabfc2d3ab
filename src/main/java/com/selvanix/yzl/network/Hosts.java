package com.selvanix.yzl.network;

/**
 * The servers the app names stay as written unless a setting points them elsewhere, such as at a
 * stand-in on this machine: the system property yzl.http replaces the scheme and host of every
 * http and https address, and yzl.ws that of the WebSocket address (each like http://127.0.0.1:8080).
 */
public final class Hosts {
    private Hosts() {
    }

    public static String of(String url) {
        String base = System.getProperty(url.startsWith("ws") ? "yzl.ws" : "yzl.http");
        if (base == null || base.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return base + (path < 0 ? "" : url.substring(path));
    }
}

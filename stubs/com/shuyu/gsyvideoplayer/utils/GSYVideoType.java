// Stand-in for GSYVideoPlayer's GSYVideoType (the library is not served here): only the members
// this app calls, written from its callers.
package com.shuyu.gsyvideoplayer.utils;

/**
 * The global video display (scaling) type, kept for every player.
 */
public class GSYVideoType {

    private static int TYPE = 0;

    public static int getShowType() {
        return TYPE;
    }

    public static void setShowType(int type) {
        TYPE = type;
    }
}

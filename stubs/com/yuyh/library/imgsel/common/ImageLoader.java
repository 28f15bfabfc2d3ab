// Stand-in for the image selector's ImageLoader (com.yuyh.library.imgsel; the library is not served
// here): only the members this app implements, written from its callers.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * How the picker shows an image path in an ImageView; the app supplies it.
 */
public interface ImageLoader extends Serializable {

    void displayImage(Context context, String path, ImageView imageView);
}

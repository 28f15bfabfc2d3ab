// Stand-in for the image selector's ISNav (com.yuyh.library.imgsel; the library is not served
// here): only the members this app calls, written from its callers.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

/**
 * Entry point of the image selector: keeps the app's ImageLoader and opens the picker.
 */
public class ISNav {

    private static ISNav instance;

    private ImageLoader imageLoader;

    public static synchronized ISNav getInstance() {
        if (instance == null) {
            instance = new ISNav();
        }
        return instance;
    }

    public void init(ImageLoader loader) {
        this.imageLoader = loader;
    }

    /**
     * Opens the picker from an Activity. The picked images come back to its onActivityResult under
     * reqCode as the String list extra "result" (file paths).
     */
    public void toListActivity(Object source, ISListConfig config, int reqCode) {
        if (source instanceof Activity) {
            Activity activity = (Activity) source;
            Intent intent = new Intent(activity, ISListActivity.class);
            intent.putExtra(ISListActivity.INTENT_CONFIG, config);
            activity.startActivityForResult(intent, reqCode);
        }
    }
}

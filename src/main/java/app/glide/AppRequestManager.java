/*
 * Subclasses Glide's RequestManager so that its builders are AppRequestBuilder instances and its
 * default options are AppRequestOptions. as is the one place builders are created, and asBitmap,
 * asDrawable and load(String) all reach it. setDefaultRequestOptions reaches setRequestOptions,
 * which wraps options of other types.
 */
package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {
    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public RequestBuilder as(Class resourceClass) {
        // Every builder from this manager is an AppRequestBuilder, which the casts in asBitmap,
        // asDrawable and load rely on.
        return new AppRequestBuilder(this.glide, this, resourceClass, this.context);
    }

    @Override
    public RequestBuilder asBitmap() {
        return (AppRequestBuilder) super.asBitmap();
    }

    @Override
    public RequestBuilder asDrawable() {
        return (AppRequestBuilder) as(Drawable.class);
    }

    @Override
    public RequestBuilder load(String url) {
        // String loads here always start from a fresh Drawable builder.
        return (AppRequestBuilder) asDrawable().load(url);
    }

    @Override
    public RequestManager setDefaultRequestOptions(RequestOptions options) {
        // Both blocks lock this manager's monitor; Java monitors are reentrant, so the inner block
        // acquires nothing beyond the outer one.
        synchronized (this) {
            synchronized (this) {
                setRequestOptions(options);
            }
        }
        return this;
    }

    @Override
    public void setRequestOptions(RequestOptions options) {
        if (!(options instanceof AppRequestOptions)) {
            // Options of any other type are wrapped, so super.setRequestOptions receives
            // AppRequestOptions from here.
            options = new AppRequestOptions().applyOptions(options);
        }
        super.setRequestOptions(options);
    }
}

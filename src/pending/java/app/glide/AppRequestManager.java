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
    public RequestBuilder k(Class resourceClass) {
        // Every builder from this manager is an AppRequestBuilder, which the casts in l, m and o
        // rely on.
        return new AppRequestBuilder(this.b, this, resourceClass, this.c);
    }

    @Override
    public RequestBuilder l() {
        return (AppRequestBuilder) super.l();
    }

    @Override
    public RequestBuilder m() {
        return (AppRequestBuilder) k(Drawable.class);
    }

    @Override
    public RequestBuilder o(String url) {
        return (AppRequestBuilder) m().M(url);
    }

    @Override
    public RequestManager r(RequestOptions options) {
        synchronized (this) {
            // Both blocks lock the same monitor. Java locks are reentrant, so the inner block does
            // not wait.
            synchronized (this) {
                s(options);
            }
        }
        return this;
    }

    @Override
    public void s(RequestOptions options) {
        if (!(options instanceof AppRequestOptions)) {
            // Options of any other type are wrapped, so super.s receives AppRequestOptions from
            // here.
            options = new AppRequestOptions().applyOptions(options);
        }
        super.s(options);
    }
}

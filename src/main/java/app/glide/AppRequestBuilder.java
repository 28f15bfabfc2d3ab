/*
 * Subclasses Glide's RequestBuilder so that chained calls keep handing back an AppRequestBuilder.
 * Each override calls the same method on super and casts the result, while lock returns this
 * directly. AppRequestManager.as creates these builders, so the casts in that manager depend on
 * this class. The superclass is used as a raw type, so TranscodeType only types the constructor's
 * class argument and clone's return. The other overrides still declare BaseRequestOptions or
 * RequestBuilder, so callers see the narrower type only after their own cast.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder implements Cloneable {
    /**
     * Passes all four arguments straight to Glide's constructor; transcodeClass sets the resource
     * type the request finally produces, such as Drawable when the builder comes from asDrawable.
     */
    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * If super ever returned an object of another class, the cast here and in every similar
     * override would throw ClassCastException instead of passing the wrong type along.
     */
    @Override
    public RequestBuilder apply(BaseRequestOptions requestOptions) {
        return (AppRequestBuilder) super.apply(requestOptions);
    }

    @Override
    public BaseRequestOptions decode(Class resourceClass) {
        return (AppRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public BaseRequestOptions downsample(DownsampleStrategy priority) {
        return (AppRequestBuilder) super.downsample(priority);
    }

    @Override
    public BaseRequestOptions optionalFitCenter() {
        return (AppRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public BaseRequestOptions error(int timeout) {
        return (AppRequestBuilder) super.error(timeout);
    }

    @Override
    public BaseRequestOptions lock() {
        // Locks this builder and returns it without copying.
        super.lock();
        return this;
    }

    @Override
    public BaseRequestOptions fitCenter() {
        return (AppRequestBuilder) super.fitCenter();
    }

    @Override
    public BaseRequestOptions optionalCenterCrop() {
        return (AppRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public BaseRequestOptions optionalCenterInside() {
        return (AppRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public BaseRequestOptions set(Option option, Object argument) {
        return (AppRequestBuilder) super.set(option, argument);
    }

    @Override
    public BaseRequestOptions signature(Key key) {
        return (AppRequestBuilder) super.signature(key);
    }

    @Override
    public BaseRequestOptions skipMemoryCache(boolean isEnabled) {
        return (AppRequestBuilder) super.skipMemoryCache(isEnabled);
    }

    @Override
    public BaseRequestOptions transform(Transformation transformation) {
        return (AppRequestBuilder) super.transform(transformation);
    }

    @Override
    public BaseRequestOptions override(int width, int height) {
        return (AppRequestBuilder) super.override(width, height);
    }

    @Override
    public BaseRequestOptions placeholder(int resourceId) {
        return (AppRequestBuilder) super.placeholder(resourceId);
    }

    @Override
    public BaseRequestOptions priority(Priority errorPlaceholder) {
        return (AppRequestBuilder) super.priority(errorPlaceholder);
    }

    /**
     * In Glide, listener replaces any listeners already set, while addListener below appends to
     * them.
     */
    @Override
    public RequestBuilder listener(RequestListener requestListener) {
        return (AppRequestBuilder) super.listener(requestListener);
    }

    /**
     * Overload resolution happens at compile time: a String-typed argument goes to load(String),
     * while an Object-typed argument that holds a String comes here.
     */
    @Override
    public RequestBuilder load(Object obj) {
        return (AppRequestBuilder) super.load(obj);
    }

    @Override
    public RequestBuilder load(String str) {
        return (AppRequestBuilder) super.load(str);
    }

    @Override
    public RequestBuilder transition(TransitionOptions transitionOptions) {
        return (AppRequestBuilder) super.transition(transitionOptions);
    }

    @Override
    public RequestBuilder addListener(RequestListener requestListener) {
        return (AppRequestBuilder) super.addListener(requestListener);
    }

    @Override
    public BaseRequestOptions useAnimationPool(boolean flag) {
        return (AppRequestBuilder) super.useAnimationPool(flag);
    }

    /**
     * The only override whose return type is narrowed to AppRequestBuilder<TranscodeType>, so
     * copies need no cast at the call site.
     */
    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder) super.clone();
    }
}

/*
 * Final subclass of Glide's RequestOptions whose overrides call super and cast the result back to
 * AppRequestOptions, so a chain started on one stays in this class at runtime.
 * AppRequestManager.setRequestOptions builds an empty instance and feeds foreign options through
 * applyOptions, which merges them into it. lock returns this directly, and clone and autoClone
 * cast their copies.
 */
package app.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Does the same as apply below, but takes a generic parameter and returns AppRequestOptions,
     * so AppRequestManager can pass a plain RequestOptions and use the result without a cast; the
     * cast requires super.apply to return an object of this class.
     */
    public AppRequestOptions applyOptions(BaseRequestOptions<?> options) {
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    public RequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @Override
    public RequestOptions error(int timeout) {
        return (AppRequestOptions) super.error(timeout);
    }

    @Override
    public RequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public RequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    public RequestOptions lock() {
        // Locks this object and returns it directly.
        super.lock();
        return this;
    }

    @Override
    public RequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @Override
    public RequestOptions decode(Class resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy priority) {
        return (AppRequestOptions) super.downsample(priority);
    }

    @Override
    public RequestOptions set(Option option, Object argument) {
        return (AppRequestOptions) super.set(option, argument);
    }

    /**
     * The declared return type stays the wider RequestOptions even though the copy is an
     * AppRequestOptions.
     */
    @Override
    public RequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    public RequestOptions signature(Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    @Override
    public RequestOptions skipMemoryCache(boolean isEnabled) {
        return (AppRequestOptions) super.skipMemoryCache(isEnabled);
    }

    @Override
    public RequestOptions transform(Transformation transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    public RequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    public RequestOptions placeholder(int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public RequestOptions priority(Priority errorPlaceholder) {
        return (AppRequestOptions) super.priority(errorPlaceholder);
    }

    @Override
    @SafeVarargs
    public final RequestOptions transform(Transformation... transformations) {
        return (AppRequestOptions) super.transform(transformations);
    }

    @Override
    public RequestOptions useAnimationPool(boolean flag) {
        return (AppRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    public RequestOptions apply(BaseRequestOptions options) {
        return (AppRequestOptions) super.apply(options);
    }

    /**
     * Once auto-clone is on, Glide's modifying calls return copies instead of changing this
     * object, so each override here casts a copy; copies made through Object cloning keep the
     * AppRequestOptions class.
     */
    @Override
    public RequestOptions autoClone() {
        return (AppRequestOptions) super.autoClone();
    }
}

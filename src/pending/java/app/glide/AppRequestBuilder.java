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
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Follows the same pattern as AppRequestOptions. Each override casts the inherited result to
 * AppRequestBuilder so chained calls keep this type. A superclass result of any other type throws
 * ClassCastException.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder implements Cloneable {
    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public RequestBuilder D_2(BaseRequestOptions requestOptions) {
        return (AppRequestBuilder) super.D_2(requestOptions);
    }

    @Override
    public BaseRequestOptions e(Class resourceClass) {
        return (AppRequestBuilder) super.e(resourceClass);
    }

    @Override
    public BaseRequestOptions f(DiskCacheStrategy strategy) {
        return (AppRequestBuilder) super.f(strategy);
    }

    @Override
    public BaseRequestOptions g(DownsampleStrategy priority) {
        return (AppRequestBuilder) super.g(priority);
    }

    @Override
    public BaseRequestOptions n() {
        return (AppRequestBuilder) super.n();
    }

    @Override
    public BaseRequestOptions h(int timeout) {
        return (AppRequestBuilder) super.h(timeout);
    }

    @Override
    public BaseRequestOptions k() {
        // Sets y on this builder and returns it without copying.
        this.y = true;
        return this;
    }

    @Override
    public BaseRequestOptions i() {
        // D is set on whatever y returns, and that same object is what the caller receives.
        BaseRequestOptions clone = y(DownsampleStrategy.a, new FitCenter());
        clone.D = true;
        return (AppRequestBuilder) clone;
    }

    @Override
    public BaseRequestOptions l() {
        return (AppRequestBuilder) super.l();
    }

    @Override
    public BaseRequestOptions m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public BaseRequestOptions t(Option option, Object argument) {
        return (AppRequestBuilder) super.t(option, argument);
    }

    @Override
    public BaseRequestOptions u(Key key) {
        return (AppRequestBuilder) super.u(key);
    }

    @Override
    public BaseRequestOptions v(boolean isEnabled) {
        return (AppRequestBuilder) super.v(isEnabled);
    }

    @Override
    public BaseRequestOptions w(Transformation transformation) {
        return (AppRequestBuilder) x(transformation, true);
    }

    @Override
    public BaseRequestOptions p(int width, int height) {
        return (AppRequestBuilder) super.p(width, height);
    }

    @Override
    public BaseRequestOptions q(int resourceId) {
        return (AppRequestBuilder) super.q(resourceId);
    }

    @Override
    public BaseRequestOptions r(Priority errorPlaceholder) {
        return (AppRequestBuilder) super.r(errorPlaceholder);
    }

    @Override
    public RequestBuilder K(RequestListener requestListener) {
        return (AppRequestBuilder) super.K(requestListener);
    }

    @Override
    public RequestBuilder L(Object obj) {
        // L and M both route through N, so an Object model and a String model take the same path.
        return (AppRequestBuilder) N(obj);
    }

    @Override
    public RequestBuilder M(String str) {
        return (AppRequestBuilder) N(str);
    }

    @Override
    public RequestBuilder P(TransitionOptions transitionOptions) {
        return (AppRequestBuilder) super.P(transitionOptions);
    }

    @Override
    public RequestBuilder C(RequestListener requestListener) {
        return (AppRequestBuilder) super.C(requestListener);
    }

    @Override
    public BaseRequestOptions d_4() {
        // d_4 and clone() share one copy path.
        return clone();
    }

    @Override
    public BaseRequestOptions a(BaseRequestOptions requestOptions) {
        // a applies options through D_2 rather than super.a, so a and D_2 behave alike here.
        return (AppRequestBuilder) super.D_2(requestOptions);
    }

    @Override
    public BaseRequestOptions B(boolean flag) {
        return (AppRequestBuilder) super.B(flag);
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder) super.clone();
    }
}

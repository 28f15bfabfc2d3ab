package app.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each override casts the inherited result back to AppRequestOptions, so chained calls keep this
 * type. A superclass result of another type fails here with ClassCastException.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {
    public AppRequestOptions applyOptions(BaseRequestOptions<?> options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public BaseRequestOptions n() {
        return (AppRequestOptions) super.n();
    }

    @Override
    public BaseRequestOptions h(int timeout) {
        return (AppRequestOptions) super.h(timeout);
    }

    @Override
    public BaseRequestOptions l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public BaseRequestOptions m() {
        return (AppRequestOptions) super.m();
    }

    @Override
    public BaseRequestOptions k() {
        // Sets y on this object and returns it directly rather than delegating to the superclass.
        this.y = true;
        return this;
    }

    @Override
    public BaseRequestOptions c() {
        // Goes through y with DownsampleStrategy.c and a new CenterCrop instead of calling the superclass
        // version.
        return (AppRequestOptions) y(DownsampleStrategy.c, new CenterCrop());
    }

    @Override
    public BaseRequestOptions e(Class resourceClass) {
        return (AppRequestOptions) super.e(resourceClass);
    }

    @Override
    public BaseRequestOptions f(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.f(strategy);
    }

    @Override
    public BaseRequestOptions g(DownsampleStrategy priority) {
        return (AppRequestOptions) super.g(priority);
    }

    @Override
    public BaseRequestOptions t(Option option, Object argument) {
        return (AppRequestOptions) super.t(option, argument);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // clone() delegates to d_4, so both produce the same kind of copy.
        return (AppRequestOptions) super.d_4();
    }

    @Override
    public BaseRequestOptions u(Key key) {
        return (AppRequestOptions) super.u(key);
    }

    @Override
    public BaseRequestOptions v(boolean isEnabled) {
        return (AppRequestOptions) super.v(isEnabled);
    }

    @Override
    public BaseRequestOptions w(Transformation transformation) {
        // Every transformation passes through x with true as the second argument.
        return (AppRequestOptions) x(transformation, true);
    }

    @Override
    public BaseRequestOptions p(int width, int height) {
        return (AppRequestOptions) super.p(width, height);
    }

    @Override
    public BaseRequestOptions q(int resourceId) {
        return (AppRequestOptions) super.q(resourceId);
    }

    @Override
    public BaseRequestOptions r(Priority errorPlaceholder) {
        return (AppRequestOptions) super.r(errorPlaceholder);
    }

    @Override
    @SafeVarargs
    public final BaseRequestOptions A(Transformation... transformations) {
        return (AppRequestOptions) super.A(transformations);
    }

    @Override
    public BaseRequestOptions B(boolean flag) {
        return (AppRequestOptions) super.B(flag);
    }

    @Override
    public BaseRequestOptions a(BaseRequestOptions options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public BaseRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public BaseRequestOptions d_4() {
        return (AppRequestOptions) super.d_4();
    }
}

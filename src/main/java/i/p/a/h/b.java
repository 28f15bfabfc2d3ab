package i.p.a.h;

import androidx.databinding.ViewDataBinding;

import i.p.a.g_2;

/**
 * Keeps the binding as f. The superclass receives only its g member.
 */
public class b<T extends ViewDataBinding> extends g_2 {
    public final T f;

    public b(T viewBinding) {
        super(viewBinding.g);
        this.f = viewBinding;
    }
}

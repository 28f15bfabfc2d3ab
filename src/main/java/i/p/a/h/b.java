package i.p.a.h;

import androidx.databinding.ViewDataBinding;

import com.xwray.groupie.GroupieViewHolder;

/**
 * Keeps the binding as f. The superclass receives only its root view.
 */
public class b<T extends ViewDataBinding> extends GroupieViewHolder {
    public final T f;

    public b(T viewBinding) {
        super(viewBinding.getRoot());
        this.f = viewBinding;
    }
}

package com.xwray.groupie.databinding;

import androidx.databinding.ViewDataBinding;

/**
 * Keeps the binding. The superclass receives only its root view.
 */
public class GroupieViewHolder<T extends ViewDataBinding> extends com.xwray.groupie.GroupieViewHolder {
    public final T binding;

    public GroupieViewHolder(T viewBinding) {
        super(viewBinding.getRoot());
        this.binding = viewBinding;
    }
}

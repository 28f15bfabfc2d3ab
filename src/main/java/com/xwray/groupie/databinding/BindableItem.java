/*
 * Base for list items that render through data binding. Each item counts as a group of one and
 * creates its view holder by binding the item view with DataBindingUtil. It forwards bind to an
 * abstract method that receives the typed binding.
 */
package com.xwray.groupie.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xwray.groupie.GroupDataObserver;
import com.xwray.groupie.Item;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

abstract public class BindableItem<T extends ViewDataBinding> extends Item<GroupieViewHolder<T>> {
    // Source of unique negative item ids
    public static AtomicLong idCounter = new AtomicLong(0L);

    public final long id;

    /**
     * decrementAndGet gives -1 to the first item, -2 to the next, and so on; because the counter
     * is atomic, items built on different threads never share an id.
     */
    public BindableItem() {
        id = idCounter.decrementAndGet();
        new HashMap<>();
    }

    /**
     * Both observer methods do nothing, so observers registered on an item receive nothing from
     * it.
     */
    @Override
    public void registerGroupDataObserver(GroupDataObserver itemBinding) {
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver itemBinding) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Position 0 returns this item; any other position, including a negative one, throws.
     */
    @Override
    public BindableItem getItem(int child) {
        if (child == 0) {
            return this;
        }
        throw new IndexOutOfBoundsException("Wanted item at position " + child + " but an Item is a Group of size 1");
    }

    @Override
    public GroupieViewHolder<T> createViewHolder(View itemView) {
        return new GroupieViewHolder<>(DataBindingUtil.<T>bind(itemView));
    }

    @Override
    public void bind(GroupieViewHolder<T> viewHolder, int position) {
        bind(viewHolder.binding, position);
    }

    public abstract void bind(T viewBinding, int position);
}

package i.p.a.h;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xwray.groupie.GroupDataObserver;
import com.xwray.groupie.Item;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A group holding exactly one item, itself. Observer registration and removal are ignored.
 */
abstract public class a<T extends ViewDataBinding> extends Item<b<T>> {
    // Source of unique negative item ids
    public static AtomicLong a_4 = new AtomicLong(0L);

    public final long b;

    public a() {
        // Ids count down from -1: the first instance gets -1, the next -2. The atomic counter
        // keeps them unique across threads.
        b = a_4.decrementAndGet();
        new HashMap<>();
    }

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

    @Override
    public a getItem(int child) {
        if (child == 0) {
            return this;
        }
        throw new IndexOutOfBoundsException("Wanted item at position " + child + " but an Item is a Group of size 1");
    }

    @Override
    public b<T> createViewHolder(View itemView) {
        return new b<>(DataBindingUtil.<T>bind(itemView));
    }

    @Override
    public void bind(b<T> viewHolder, int position) {
        bind(viewHolder.f, position);
    }

    public abstract void bind(T viewBinding, int position);
}

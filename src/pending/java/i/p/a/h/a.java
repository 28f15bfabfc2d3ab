package i.p.a.h;

import androidx.databinding.ViewDataBinding;

import com.xwray.groupie.Group;
import com.xwray.groupie.GroupDataObserver;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A group holding exactly one item, itself. Observer registration and removal are ignored.
 */
abstract public class a<T extends ViewDataBinding> implements Group {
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
    public void a(GroupDataObserver itemBinding) {
    }

    @Override
    public void c(GroupDataObserver itemBinding) {
    }

    @Override
    public int b() {
        return 1;
    }

    @Override
    public a getItem(int child) {
        if (child == 0) {
            return this;
        }
        throw new IndexOutOfBoundsException("Wanted item at position " + child + " but an Item is a Group of size 1");
    }
}

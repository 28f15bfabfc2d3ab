// Stand-in for Groupie's Item (the library is not served here): only the members this app and
// its groupie-databinding copy (i.p.a.h) need, written from their callers.
package com.xwray.groupie;

import android.view.View;

/**
 * One adapter row: a Group of size 1 that names its layout, makes its view holder and binds it.
 */
public abstract class Item<VH extends GroupieViewHolder> implements Group {

    /** The layout inflated for this row; it is also the row's view type. */
    public abstract int getLayout();

    @SuppressWarnings("unchecked")
    public VH createViewHolder(View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    public abstract void bind(VH viewHolder, int position);

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item getItem(int position) {
        if (position == 0) {
            return this;
        }
        throw new IndexOutOfBoundsException("Wanted item at position " + position + " but an Item is a Group of size 1");
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver groupDataObserver) {
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver groupDataObserver) {
    }
}

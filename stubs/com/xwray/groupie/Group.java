// Stand-in for Groupie's Group (the library is not served here): only the members this app
// calls, written from its callers.
package com.xwray.groupie;

/**
 * A block of adapter rows: an Item is a Group of one.
 */
public interface Group {

    int getItemCount();

    Item getItem(int position);

    void registerGroupDataObserver(GroupDataObserver groupDataObserver);

    void unregisterGroupDataObserver(GroupDataObserver groupDataObserver);
}

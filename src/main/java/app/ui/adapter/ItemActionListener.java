/*
 * Declares four row callbacks, each of which takes an untyped data object.
 */
package app.ui.adapter;

public interface ItemActionListener {
    void onDetail(Object obj);

    void onEdit(Object obj);

    void onItemClick(Object obj);

    void onSelect(Object obj);
}

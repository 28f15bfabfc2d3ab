// Stand-in for Groupie's GroupieViewHolder (the library is not served here): only the members
// this app calls, written from its callers.
package com.xwray.groupie;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view holder GroupAdapter hands to its Items.
 */
public class GroupieViewHolder extends RecyclerView.ViewHolder {

    public GroupieViewHolder(View rootView) {
        super(rootView);
    }
}

// Stand-in for Groupie's GroupDataObserver (the library is not served here): only the members
// this app needs, written from its callers.
package com.xwray.groupie;

/**
 * Told by a Group when its rows change.
 */
public interface GroupDataObserver {

    void onChanged(Group group);
}

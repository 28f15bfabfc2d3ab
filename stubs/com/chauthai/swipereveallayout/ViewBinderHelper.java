// Stand-in for SwipeRevealLayout's ViewBinderHelper (the library is not served here): only the
// members this app uses, written from its callers.
package com.chauthai.swipereveallayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the open/closed state of the SwipeRevealLayouts of an adapter by row id, so recycled rows
 * show the state of the row they now hold; can keep only one row open at a time.
 */
public class ViewBinderHelper {

    private final Map<String, Integer> mapStates = Collections.synchronizedMap(new HashMap<String, Integer>());
    private final Map<String, SwipeRevealLayout> mapLayouts = Collections.synchronizedMap(new HashMap<String, SwipeRevealLayout>());
    private final Object stateChangeLock = new Object();
    private volatile boolean openOnlyOne = false;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    /** Ties a layout to a row id (call it on every bind) and shows that row's saved state. */
    public void bind(final SwipeRevealLayout swipeLayout, final String id) {
        synchronized (stateChangeLock) {
            mapLayouts.values().remove(swipeLayout);
            mapLayouts.put(id, swipeLayout);
        }
        swipeLayout.setDragStateChangeListener(state -> {
            mapStates.put(id, state);
            if (openOnlyOne && state == SwipeRevealLayout.STATE_OPEN) {
                closeOthers(id);
            }
        });
        Integer state = mapStates.get(id);
        if (state != null && state == SwipeRevealLayout.STATE_OPEN) {
            swipeLayout.open(false);
        } else {
            swipeLayout.close(false);
        }
    }

    /** Closes the layout of the given row id. */
    public void closeLayout(String id) {
        synchronized (stateChangeLock) {
            mapStates.put(id, SwipeRevealLayout.STATE_CLOSE);
            if (mapLayouts.containsKey(id)) {
                mapLayouts.get(id).close(true);
            }
        }
    }

    private void closeOthers(String id) {
        synchronized (stateChangeLock) {
            for (Map.Entry<String, SwipeRevealLayout> entry : new HashMap<>(mapLayouts).entrySet()) {
                if (!entry.getKey().equals(id) && entry.getValue().isOpened()) {
                    entry.getValue().close(true);
                }
            }
        }
    }
}

// Stand-in for the support design library's AppBarLayout (its repository is out of reach here):
// only the members SmartRefreshLayout calls; no layout of this app uses it.
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context) {
        super(context);
    }

    /** A bar with nothing that scrolls never moves, so there is no offset to report. */
    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }

    public int getTotalScrollRange() {
        return 0;
    }
}

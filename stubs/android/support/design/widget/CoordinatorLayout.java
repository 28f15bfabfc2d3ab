// Stand-in for the support design library's CoordinatorLayout (its repository is out of reach here):
// SmartRefreshLayout only asks whether its content is one; no layout of this app uses it.
package android.support.design.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}

// Stand-in for the support design library's CoordinatorLayout (com.android.support:design, not to
// be had here), which SmartRefreshLayout 2.0.5 names when it looks for one around its content.
package android.support.design.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }
}

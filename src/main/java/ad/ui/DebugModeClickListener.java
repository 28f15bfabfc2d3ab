/*
 * Click handler that shows a short toast with a fixed message, using the MeFragment's activity as
 * context and reading no other fragment state.
 */
package ad.ui;

import android.view.View;
import android.widget.Toast;

public final class DebugModeClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public DebugModeClickListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(fragment.getActivity(), "\u5f53\u524d\u5904\u4e8edebug\u6a21\u5f0f", Toast.LENGTH_SHORT).show();
    }
}

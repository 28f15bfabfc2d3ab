/*
 * Toggles the selection of one ad in the fragment's ad list when its checkbox is clicked, but
 * refuses to clear the last selected ad. The click reads the fragment's shared adEnabled flag and
 * adList, and counts the checked entries. It flips the bean's check flag only if that would not
 * leave zero selected. The optional ImageView is then redrawn from the new state.
 */
package ad.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.selvanix.yzl.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class
AdCheckListener implements android.view.View.OnClickListener {
    /**
     * Fragment whose adEnabled flag and adList drive the check; the click does nothing while ads
     * are disabled.
     */
    public final AdFragment adFragment;
    public final com.selvanix.yzl.entity.AdBean adBean;
    public final android.widget.ImageView imageView;

    public AdCheckListener(AdFragment adFragment, com.selvanix.yzl.entity.AdBean adBean, android.widget.ImageView imageView) {
        this.adFragment = adFragment;
        this.adBean = adBean;
        this.imageView = imageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        AdFragment adFragment = this.adFragment;
        com.selvanix.yzl.entity.AdBean adBean = this.adBean;
        android.widget.ImageView imageView = this.imageView;
        Intrinsics.checkNotNullParameter(adFragment, "this$0");
        Intrinsics.checkNotNullParameter(adBean, "$its");
        if (adFragment.adEnabled) {
            java.util.List<com.selvanix.yzl.entity.AdBean> arrayList = adFragment.adList;
            Integer num = null;
            if (arrayList != null) {
                ArrayList arrayList2 = new ArrayList();
                for (Object obj : arrayList) {
                    if (((com.selvanix.yzl.entity.AdBean) obj).isCheck()) {
                        arrayList2.add(obj);
                    }
                }
                ArrayList arrayList3 = arrayList2;
                num = Integer.valueOf(arrayList3.size());
                // After filtering, arrayList holds only the checked ads, so firstOrNull below
                // finds the first checked ad rather than the first ad overall.
                arrayList = arrayList3;
            }
            boolean z = false;
            // at least one ad has to stay selected
            if (num.intValue() <= 1) {
                String code = adBean.getCode();
                com.selvanix.yzl.entity.AdBean adBean2 = arrayList == null ? null : (com.selvanix.yzl.entity.AdBean) kotlin.collections.CollectionsKt.firstOrNull(arrayList);
                String code2 = adBean2 == null ? null : adBean2.getCode();
                if (code2 == null) {
                    code2 = "";
                }
                // Blocks the toggle only when the clicked ad is that sole checked ad. With one
                // checked ad coded "a", clicking "a" shows the toast, while clicking an unchecked
                // "b" falls through and checks it. With zero checked ads, code2 becomes "", so a
                // bean with a non-empty code is toggled on.
                if (TextUtils.equals(code, code2)) {
                    Toast.makeText(adFragment.getContext(), "音频广告至少选中一条", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The toggle flips the bean in place, so adList, which AdSyncListener later filters by
            // isCheck, sees the new state at once.
            adBean.setCheck(!adBean.isCheck());
            if (imageView != null) {
                if (adFragment.adEnabled && adBean.isCheck()) {
                    z = true;
                }
                // The icon shows as selected only when ads are enabled and the bean is now
                // checked.
                imageView.setImageResource(z ? R.mipmap.checkbox_selected : R.mipmap.checkbox_unselected);
            }
        }
    }
}

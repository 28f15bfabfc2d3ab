/*
 * Sends the codes of the currently selected ads to the device when the sync button is clicked.
 * While ads are enabled, it logs a statistics event and puts the sync button into its checked
 * state. It then filters the fragment's adList by isCheck, maps each selected bean to its code,
 * and passes that list to the view model's syncToDevice.
 */
package ad.ui;

import android.content.Context;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.AdBean;
import com.selvanix.yzl.model.AdViewModel;
import com.selvanix.yzl.view.AnConfirmButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class
AdSyncListener implements android.view.View.OnClickListener {
    public final AdFragment adFragment;

    public AdSyncListener(AdFragment adFragment) {
        this.adFragment = adFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        List list;
        AdFragment adFragment = this.adFragment;
        Intrinsics.checkNotNullParameter(adFragment, "this$0");
        if (adFragment.adEnabled) {
            Context appContext = Application.appContext;
            if (appContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            StatService.onEvent(appContext, "A087", "");
            View view2 = adFragment.getView();
            AnConfirmButton anConfirmButton = (AnConfirmButton) (view2 == null ? null : view2.findViewById(R.id.sync));
            if (anConfirmButton != null) {
                // Marks the sync button checked before the request is issued; nothing in this
                // listener clears it again.
                anConfirmButton.setChecked(true, Boolean.TRUE);
            }
            List<AdBean> list2 = adFragment.adList;
            // A null adList gives a null code list, which is still passed to syncToDevice.
            if (list2 == null) {
                list = null;
            } else {
                ArrayList arrayList = new ArrayList();
                for (Object obj : list2) {
                    if (((AdBean) obj).isCheck()) {
                        arrayList.add(obj);
                    }
                }
                ArrayList arrayList2 = (ArrayList) arrayList;
                // codes of the selected ads
                ArrayList arrayList3 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    AdBean adBean = (AdBean) it.next();
                    String code = adBean.getCode();
                    if (code == null) {
                        code = "";
                    }
                    arrayList3.add(code);
                }
                list = (List) arrayList3;
            }
            AdViewModel adViewModel = adFragment.viewModel;
            if (adViewModel != null) {
                // The cast relies on the list built above being an ArrayList or null.
                adViewModel.syncToDevice(true, (ArrayList) list);
            }
        }
    }
}

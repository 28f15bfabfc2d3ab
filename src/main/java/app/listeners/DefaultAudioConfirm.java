/*
 * Confirms playing a default audio entry: it logs event A069 through StatService, marks the dialog
 * busy, then passes the bean's storage id, content and template id to
 * AudioDepositoryViewModel.playDefaultAudio.
 */
package app.listeners;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.activity.AudioDepositoryActivity;
import com.selvanix.yzl.entity.AudioDefaultBean;
import com.selvanix.yzl.model.AudioDepositoryViewModel;

import app.ui.dialog.ConfirmActionDialog;
import app.ui.dialog.OnResultListener;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultAudioConfirm implements OnResultListener {
    public final ConfirmActionDialog dialog;
    public final AudioDepositoryActivity activity;
    public final AudioDefaultBean bean;

    public DefaultAudioConfirm(ConfirmActionDialog dialog, AudioDepositoryActivity activity, AudioDefaultBean bean) {
        this.dialog = dialog;
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onResult(ConfirmActionDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter("A069","type");
        // Application.appContext must be set before this runs; otherwise
        // throwUninitializedPropertyAccessException throws and no event, busy state or request
        // follows.
        Context context = Application.appContext;
        if(context == null){
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        String label = "A069";
        StatService.onEvent(context, label, "");
        ConfirmActionDialog.setBusy(this.dialog, true, null, 2);
        AudioDepositoryViewModel viewModel = activity.viewModel;
        if (viewModel != null) {
            // Null fields are replaced so the view model gets plain values: a bean with storageId
            // 5, null content and null templateId becomes playDefaultAudio(5, "", 0).
            Integer id = bean.getStorageId();
            int id_ = id == null ? 0 : id;
            String content = bean.getContent();
            String param1 = content == null ? "" : content;
            Integer templateId = bean.getTemplateId();
            int param2 = templateId == null ? 0 : templateId;
            viewModel.playDefaultAudio(id_, param1, param2);
        }
    }
}

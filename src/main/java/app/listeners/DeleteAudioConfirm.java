/*
 * Confirms deleting an audio entry, and the entry's type picks the path: an AudioDefaultBean logs
 * event A072 and calls deleteDefaultAudio, while an AudioFixedBean logs A074 and calls
 * deleteFixedAudio.
 */
package app.listeners;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.activity.AudioDepositoryActivity;
import com.selvanix.yzl.entity.AudioDefaultBean;
import com.selvanix.yzl.entity.AudioFixedBean;
import com.selvanix.yzl.model.AudioDepositoryViewModel;

import app.ui.dialog.ConfirmActionDialog;
import app.ui.dialog.OnResultListener;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteAudioConfirm implements OnResultListener {
    public final ConfirmActionDialog dialog;
    /**
     * Held as Object so one confirm class serves both bean types; onResult tells them apart with
     * instanceof.
     */
    public final Object data;
    public final AudioDepositoryActivity activity;

    public DeleteAudioConfirm(ConfirmActionDialog dialog, Object data, AudioDepositoryActivity activity) {
        this.dialog = dialog;
        this.data = data;
        this.activity = activity;
    }

    @Override
    public void onResult(ConfirmActionDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Busy is set before the type check, so data of any other type leaves the dialog busy with
        // no event and no delete request.
        ConfirmActionDialog.setBusy(this.dialog, true, null, 2);
        if(data instanceof AudioDefaultBean){
            Intrinsics.checkNotNullParameter("A072","type");
            // An unset Application.appContext makes throwUninitializedPropertyAccessException
            // throw here, before the event or the delete.
            Context context = Application.appContext;
            if(context == null){
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            String label = "A072";
            StatService.onEvent(context, label, "");
            AudioDepositoryViewModel viewModel = activity.viewModel;
            if(viewModel != null){
                Integer id = ((AudioDefaultBean) data).getId();
                // A missing id is sent as -1; the fixed branch below uses the same fallback.
                viewModel.deleteDefaultAudio(id == null ? -1 : id);
            }
        }
        else if(data instanceof AudioFixedBean){
            Intrinsics.checkNotNullParameter("A074","type");
            Context context = Application.appContext;
            if(context == null){
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            String label = "A074";
            StatService.onEvent(context, label, "");
            AudioDepositoryViewModel viewModel = activity.viewModel;
            if(viewModel != null){
                Integer id = ((AudioFixedBean) data).getId();
                viewModel.deleteFixedAudio(id == null ? -1 : id);
            }
        }
    }
}

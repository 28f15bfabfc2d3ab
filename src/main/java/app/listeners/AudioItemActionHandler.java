/*
 * Handles the four item actions the audio list adapter reports (edit, select, item click, detail)
 * for an AudioDepositoryActivity. Edit and detail log a StatService event and open
 * AudioEditActivity, with the item's fields as intent extras. Select and item click build a
 * ConfirmActionDialog, hand the outcome to a DefaultAudioConfirm or DeleteAudioConfirm callback,
 * and keep the dialog on the activity's voiceDialog or fixedDialog field. Items are told apart by
 * type, AudioDefaultBean or AudioFixedBean, and edit and select ignore any other type. Each
 * analytics path throws if Application.appContext was never set.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.activity.AudioDepositoryActivity;
import com.selvanix.yzl.activity.AudioEditActivity;
import com.selvanix.yzl.entity.AudioDefaultBean;
import com.selvanix.yzl.entity.AudioFixedBean;

import java.util.List;

import app.ui.adapter.AudioListAdapter;
import app.ui.adapter.ItemActionListener;
import app.ui.dialog.ConfirmActionDialog;
import kotlin.jvm.internal.Intrinsics;

public final class AudioItemActionHandler implements ItemActionListener {

    public final AudioDepositoryActivity activity;

    public AudioItemActionHandler(AudioDepositoryActivity audioDepositoryActivity) {
        this.activity = audioDepositoryActivity;
    }

    @Override
    public void onEdit(Object obj) {
        // Throws on a null item; anything other than an AudioDefaultBean is then ignored.
        Intrinsics.checkNotNullParameter(obj, "any");
        if (obj instanceof AudioDefaultBean) {
            Activity activity = this.activity;
            AudioDefaultBean bean = (AudioDefaultBean) obj;
            Context context = Application.appContext;
            // The event needs the app context; without it the method throws and no screen opens.
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            StatService.onEvent(context, "A070", "");
            Intent intent = new Intent(activity, AudioEditActivity.class);
            // Sends mode 1002 with defaultAddToFixed true; unlike the detail path, no audioId,
            // collectId or editMode extra is added.
            intent.putExtra("mode", 1002);
            intent.putExtra("templateId", bean.getTemplateId());
            intent.putExtra("audioContent", bean.getContent());
            intent.putExtra("defaultAddToFixed", true);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onSelect(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "any");
        if (obj instanceof AudioDefaultBean) {
            AudioDepositoryActivity activity = this.activity;
            AudioDefaultBean bean = (AudioDefaultBean) obj;
            ConfirmActionDialog dialog = new ConfirmActionDialog(activity, null, null, 6);
            dialog.setTitle("\u63d0\u793a");
            dialog.setContent("\u662f\u5426\u8bbe\u7f6e\u4e3a\u5f53\u524d\u9009\u4e2d\u97f3\u9891", null);
            // The callback gets the dialog, the activity and the chosen bean, and it is attached
            // before the dialog is shown.
            dialog.callback = new DefaultAudioConfirm(dialog, activity, bean);
            // The field is overwritten, so any earlier prompt stored there is no longer
            // referenced; the dialog is then shown through this field.
            activity.voiceDialog = dialog;
            if (!dialog.isShowing()) {
                Dialog selectDialog = activity.voiceDialog;
                if (selectDialog != null) {
                    selectDialog.show();
                }
            }
        }
    }

    @Override
    public void onItemClick(final Object obj) {
        Intrinsics.checkNotNullParameter(obj, "any");
        // Any item type reaches the delete prompt; only AudioFixedBean items go through the count
        // check first.
        AudioDepositoryActivity activity = this.activity;
        if (obj instanceof AudioFixedBean) {
            AudioListAdapter adapter = activity.adapter;
            List<Object> list;
            // With no adapter the count is taken as 0, so a fixed item is blocked. Example: a list
            // of 1 item gives 1 <= 1 and shows the toast, while 2 items pass on to the dialog.
            if (adapter == null) {
                list = null;
            } else {
                list = adapter.items;
            }
            // the last fixed-time audio must not be deleted
            if ((list == null ? 0 : list.size()) <= 1) {
                Toast.makeText(activity, "\u6700\u540e\u4e00\u6761\u5b9a\u65f6\u97f3\u9891\u4e0d\u53ef\u5220\u9664", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        ConfirmActionDialog dialog = new ConfirmActionDialog(activity, null, null, 6);
        dialog.setTitle("\u63d0\u793a");
        dialog.setContent("\u662f\u5426\u5220\u9664\u9009\u4e2d\u97f3\u9891", null);
        // DeleteAudioConfirm gets the dialog, the item (either bean type) and the activity.
        dialog.callback = new DeleteAudioConfirm(dialog, obj, activity);
        // The dialog is kept on fixedDialog even when the item is an AudioDefaultBean.
        activity.fixedDialog = dialog;
        if (!dialog.isShowing()) {
            Dialog deleteDialog = activity.fixedDialog;
            if (deleteDialog != null) {
                deleteDialog.show();
            }
        }
    }

    @Override
    public void onDetail(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "any");
        Activity activity = this.activity;
        // The intent is built before the type check, so an item of any other type still opens
        // AudioEditActivity, with no extras.
        Intent intent = new Intent(activity, AudioEditActivity.class);
        if (obj instanceof AudioDefaultBean) {
            Context context = Application.appContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            StatService.onEvent(context, "A071", "");
            // Default items send mode 1001, their storage id as audioId and their own id as
            // collectId.
            intent.putExtra("mode", 1001);
            AudioDefaultBean bean = (AudioDefaultBean) obj;
            intent.putExtra("templateId", bean.getTemplateId());
            intent.putExtra("audioId", bean.getStorageId());
            intent.putExtra("audioContent", bean.getContent());
            intent.putExtra("collectId", bean.getId());
            intent.putExtra("editMode", true);
        } else if (obj instanceof AudioFixedBean) {
            Context context = Application.appContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            StatService.onEvent(context, "A073", "");
            intent.putExtra("mode", 1002);
            AudioFixedBean bean = (AudioFixedBean) obj;
            AudioFixedBean.Template template = bean.getTemplate();
            // The template or the storage may be null; a missing part sends a null extra instead
            // of failing.
            intent.putExtra("templateId", template == null ? null : template.getId());
            AudioFixedBean.Storage storage = bean.getStorage();
            intent.putExtra("audioId", storage == null ? null : storage.getId());
            AudioFixedBean.Storage storage1 = bean.getStorage();
            intent.putExtra("audioContent", storage1 != null ? storage1.getContent() : null);
            // Only fixed items carry hour and minute extras.
            intent.putExtra("hour", bean.getHour());
            intent.putExtra("minute", bean.getMinute());
            intent.putExtra("collectId", bean.getId());
            intent.putExtra("editMode", true);
        }
        activity.startActivity(intent);
    }

}

/*
 * Validates and submits the audio edit form on click. It first hides the soft keyboard. It then
 * requires a selected template id from the adapter, non-empty content text and, when mode is 1002,
 * a non-negative hour and minute. The first failed check shows a long toast and stops. Only when
 * all checks pass does it log an analytics event, mark the submit button checked and pass every
 * form value to the view model's submitVoice.
 */
package app.listeners;

import android.content.Context;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import app.ui.adapter.SoundTypeAdapter;
import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.AudioEditActivity;
import com.selvanix.yzl.entity.AudioTemplateBean;
import com.selvanix.yzl.model.AudioEditViewModel;
import com.selvanix.yzl.view.AnConfirmButton;
import kotlin.jvm.internal.Intrinsics;

public final class AudioSubmitClickListener implements View.OnClickListener {

  public final AudioEditActivity activity;

  public AudioSubmitClickListener(AudioEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    AudioEditActivity activity = this.activity;
    int i = AudioEditActivity.defaultIndex;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    AudioTemplateBean audioTemplateBean = null;
    // Keyboard hiding is skipped when the service is missing, the input method is inactive,
    // nothing has focus or the focused view has no window token.
    Object systemService = activity.getSystemService("input_method");
    if (systemService != null) {
      InputMethodManager inputMethodManager = (InputMethodManager) systemService;
      if (inputMethodManager.isActive() && activity.getCurrentFocus() != null) {
        View currentFocus = activity.getCurrentFocus();
        IBinder windowToken = currentFocus != null ? currentFocus.getWindowToken() : null;
        if (windowToken != null) {
          inputMethodManager.hideSoftInputFromWindow(windowToken, 2);
        }
      }
    }
    SoundTypeAdapter soundTypeAdapter = activity.adapter;
    if (soundTypeAdapter != null) {
      audioTemplateBean = soundTypeAdapter.getSelectedTemplate();
    }
    // A missing adapter, no selected template or a template without an id all end here with the
    // error toast, before any text is read.
    Integer id = audioTemplateBean == null ? null : audioTemplateBean.getId();
    if (id == null) {
      Toast.makeText(activity, "提交错误，请重新打开编辑界面后重试", Toast.LENGTH_LONG).show();
      return;
    }
    EditText editText = (EditText) activity.findViewById(R.id.content);
    Editable text = editText == null ? null : editText.getText();
    String obj = text == null ? null : text.toString();
    // A missing content view or text is treated as empty input, so it falls into the empty-content
    // toast below.
    if (obj == null) {
      obj = "";
    }
    if (TextUtils.isEmpty(obj)) {
      Toast.makeText(activity, "请先输入音频内容", Toast.LENGTH_LONG).show();
    } else if (activity.mode == 1002 && activity.hour == null) {
      Toast.makeText(activity, "请先设置时间", Toast.LENGTH_LONG).show();
    } else if (activity.mode == 1002 && activity.hour.intValue() < 0) {
      Toast.makeText(activity, "请先设置时间", Toast.LENGTH_LONG).show();
    } else if (activity.mode == 1002 && activity.minute == null) {
      Toast.makeText(activity, "请先设置时间", Toast.LENGTH_LONG).show();
    } else if (activity.mode == 1002 && activity.minute.intValue() < 0) {
      Toast.makeText(activity, "请先设置时间", Toast.LENGTH_LONG).show();
    } else {
      // The event code is chosen with defaultAddToFixed checked first; otherwise editMode true
      // with mode 1001 gives A066, while editMode false with mode 1002 gives A065.
      String str = activity.defaultAddToFixed ? "A068" : activity.editMode ? activity.mode == 1001 ? "A066" : "A067" : activity.mode == 1001 ? "A064" : "A065";
      Intrinsics.checkNotNullParameter(str, "type");
      Context context = Application.appContext;
      if (context != null) {
        StatService.onEvent(context, str, "");
        AnConfirmButton anConfirmButton = (AnConfirmButton) activity.findViewById(R.id.submit);
        if (anConfirmButton != null) {
          anConfirmButton.setChecked(true, true);
        }
        AudioEditViewModel audioEditViewModel = activity.viewModel;
        if (audioEditViewModel == null) {
          return;
        }
        audioEditViewModel.submitVoice(activity.mode, obj, id, activity.hour, activity.minute, activity.collectId, activity.editMode, activity.defaultAddToFixed);
        return;
      }
      Intrinsics.throwUninitializedPropertyAccessException("context");
      throw null;
    }
  }
}

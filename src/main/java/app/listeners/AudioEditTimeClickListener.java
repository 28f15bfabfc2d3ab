/*
 * Opens a time picker when the view is clicked, seeding a NumberPickerDialog with the activity's
 * current hour and minute and attaching an AudioEditTimeListener that receives the picked values.
 */
package app.listeners;

import android.view.View;

import app.ui.dialog.NumberPickerDialog;
import com.selvanix.yzl.activity.AudioEditActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AudioEditTimeClickListener implements View.OnClickListener {

  public final AudioEditActivity activity;

  public AudioEditTimeClickListener(AudioEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    AudioEditActivity activity = this.activity;
    int i = AudioEditActivity.defaultIndex;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      NumberPickerDialog timePicker = new NumberPickerDialog(activity,
        activity.hour, activity.minute);
      timePicker.listener = new AudioEditTimeListener(activity);
      // Keeps the same dialog from being shown twice.
      if (!timePicker.isShowing()) {
        timePicker.show();
      }
  }
}

/*
 * Covers the audio text editor, reached from the library or the leaving-customer card. The tests
 * type a text, tap a voice to preview it through a MediaPlayer, and save, then check the server's
 * bell, timer or operation records and the library list. openEditor follows the started
 * AudioEditActivity and waits until both voice rows are laid out; every test goes through it, or
 * through follow, before touching the editor. pick and turn drive the time picker dialog by
 * setting each wheel and then calling its change listener, because NumberPicker.setValue does not
 * notify it. Refusal paths are checked by their toasts: no text, no start time, no voices and a
 * start time already taken.
 */
package com.selvanix.yzl.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.AudioEditActivity;
import com.selvanix.yzl.entity.AudioDefaultBean;
import com.selvanix.yzl.manager.AudioTemplateManager;
import com.selvanix.yzl.manager.DeviceInfoManager;
import com.selvanix.yzl.view.AnConfirmButton;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.ui.dialog.NumberPickerDialog;

/** Editing a broadcast text (default, timed, leaving-customer) with a voice preview. */
public class AudioEditTest extends AudioJobTest {

    /**
     * Set by openEditor, or by follow when no voice rows are awaited. voices is the editor's voice
     * list, with one row for each voice template.
     */
    private AudioEditActivity edit;
    private RecyclerView voices;

    @Test
    public void aNewDefaultTextIsPreviewedInAChosenVoiceThenSavedAndPlayed() throws Exception {
        // The library opens with two default texts; submit there opens a blank editor in add mode.
        openLibrary(2);
        confirm(library.getWindow().getDecorView(), R.id.submit);
        openEditor(library);
        assertEquals("默认音频添加", text(edit.findViewById(R.id.tvTitle)));
        // The voice avatars load asynchronously; the wait ends once both rows show a
        // PictureDrawable.
        waitUntil("the avatars", () -> avatar(0) instanceof PictureDrawable && avatar(1) instanceof PictureDrawable);

        type(edit.getWindow().getDecorView(), R.id.content, "周末全场八折");
        // The counter counts characters, so six characters against the limit of 100 reads (6/100).
        assertEquals("(6/100)", text(edit.findViewById(R.id.contentLength)));
        // This URL, with templateId 2 and the URL-encoded text, must equal the data source the
        // editor gives the player when the second voice is tapped.
        String voice = server.url() + "/storage/voice.wav?templateId=2&content=" + URLEncoder.encode("周末全场八折", StandardCharsets.UTF_8);
        playable(voice);
        click(voices.getChildAt(1), R.id.layout);
        waitUntil("the preview", () -> edit.mediaPlayer != null && shadowOf(edit.mediaPlayer).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(DataSource.toDataSource(voice), shadowOf(edit.mediaPlayer).getDataSource());

        // Saving a new default text also sets it as the bell's current text.
        save("添加成功");
        assertEquals("周末全场八折", bell().get("audioContent").getAsString());
        // The list grows to three rows with the new text at index 2, and its storage id must match
        // the device's current one.
        waitUntil("the new text current", () -> shown(3));
        AudioDefaultBean added = (AudioDefaultBean) list.getAdapter().getItem(2);
        assertEquals("周末全场八折", added.getContent());
        assertEquals(added.getStorageId(), DeviceInfoManager.INSTANCE.getDeviceInfo().getInfo().getStorageId());
    }

    @Test
    public void anEditedDefaultTextIsPlayedThroughTheSpeakerCommand() throws Exception {
        openLibrary(2);
        // srlEdit on row 1 opens edit mode with that row's text, quotes included, and its voice
        // preselected at index 1.
        click(row(1), R.id.srlEdit);
        openEditor(library);
        assertEquals("默认音频编辑", text(edit.findViewById(R.id.tvTitle)));
        assertEquals("新品上市，\"买一送一\"", text(edit.findViewById(R.id.content)));
        assertEquals(1, edit.adapter.selectedPosition);

        type(edit.getWindow().getDecorView(), R.id.content, "新品上市，买二送一");
        save("修改成功");
        assertEquals("新品上市，买二送一", bell().get("audioContent").getAsString());
        // Saving an edit also records an operation that carries the speaker command, checked
        // through the server's operation list.
        JsonObject operation = server.state.getAsJsonArray("operations").get(0).getAsJsonObject();
        assertEquals(2, operation.get("status").getAsInt());
        assertEquals("AUDIO_SET", operation.getAsJsonArray("cmdList").get(0).getAsJsonArray().get(0).getAsString());
        waitUntil("the edited row", () -> shown(2) && "新品上市，买二送一".equals(text(row(1).findViewById(R.id.content))));
    }

    @Test
    public void aDefaultTextJoinsTheTimedListOnceItHasAStartTime() throws Exception {
        openLibrary(2);
        // srlFixed on a default row opens timed-add mode with that row's text, so saving needs a
        // start time.
        click(row(0), R.id.srlFixed);
        openEditor(library);
        assertEquals("定时音频添加", text(edit.findViewById(R.id.tvTitle)));
        assertEquals("请设置开始时间", text(edit.findViewById(R.id.timeTips)));
        // Submitting before a time is picked shows a toast and leaves the editor open.
        confirm(edit.getWindow().getDecorView(), R.id.submit);
        assertEquals("请先设置时间", toast());

        // Hour 21 and minute index 1 give 21:30, stored as 21*3600+30*60 = 77400 seconds into the
        // day.
        pick(21, 1);
        assertEquals("开始时间 21:30", text(edit.findViewById(R.id.timeTips)));
        save("已添加至定时列表");
        // The new timer is added after the three seeded timers, at index 3, and keeps the default
        // row's text in its storage.
        JsonObject timer = server.state.getAsJsonArray("audioTimers").get(3).getAsJsonObject();
        assertEquals(21 * 3600 + 30 * 60, timer.get("daySeconds").getAsInt());
        assertEquals("欢迎光临", timer.getAsJsonObject("storage").get("content").getAsString());
    }

    @Test
    public void theLeavingCustomerTextIsSetOnTheSpeaker() throws Exception {
        // The bell's leaving-customer switch is set on before start, so the app loads it turned
        // on.
        bell().addProperty("outPlaySwitchStatus", 1);
        start();
        click(main.getWindow().getDecorView(), R.id.outAudio);
        openEditor(main);
        assertEquals("离店音频编辑", text(edit.findViewById(R.id.tvTitle)));
        // The leaving-customer text is limited to 50 characters; the seeded text has six.
        assertEquals("(6/50)", text(edit.findViewById(R.id.contentLength)));

        // The embedded quotes check that the text survives saving and display unchanged.
        type(edit.getWindow().getDecorView(), R.id.content, "谢谢惠顾\"再见\"");
        save("配置成功");
        assertEquals("谢谢惠顾\"再见\"", bell().get("outPlayAudioContent").getAsString());
        waitUntil("the card", () -> "谢谢惠顾\"再见\"".equals(text(main.findViewById(R.id.outAudioContent))));
    }

    @Test
    public void aTextIsNeededToPreviewOrSaveAndATimedTextAStartTimeAndAFailedPreviewIsTold() throws Exception {
        // timerSwitch 1 opens the library in timer mode with three timed rows, so submit opens a
        // timed-add editor.
        store().addProperty("timerSwitch", 1);
        openLibrary(3);
        confirm(library.getWindow().getDecorView(), R.id.submit);
        openEditor(library);
        assertEquals("定时音频添加", text(edit.findViewById(R.id.tvTitle)));
        // A preview with empty text is refused with a toast before the voice starts loading.
        click(voices.getChildAt(1), R.id.layout);
        assertEquals("请先输入音频内容", toast());
        confirm(edit.getWindow().getDecorView(), R.id.submit);
        assertEquals("请先输入音频内容", toast());
        type(edit.getWindow().getDecorView(), R.id.content, "晚安");
        confirm(edit.getWindow().getDecorView(), R.id.submit);
        assertEquals("请先设置时间", toast());
        // The refused submits added no timer to the three seeded ones.
        assertEquals(3, server.state.getAsJsonArray("audioTimers").size());

        // With the templates removed, the next preview fails on the server. loading is set on the
        // tap and cleared along with the failure toast.
        server.state.remove("audioTemplates");
        click(voices.getChildAt(1), R.id.layout);
        assertTrue(edit.adapter.loading);
        waitUntil("the failed preview", () -> "音色不存在".equals(toast()) && !edit.adapter.loading);
    }

    @Test
    public void withNoVoicesTheSaveAsksToReopen() throws Exception {
        // Without server templates, the wait is for a non-null template list rather than for voice
        // rows, and a submit then asks the user to reopen the editor.
        server.state.remove("audioTemplates");
        bell().addProperty("outPlaySwitchStatus", 1);
        start();
        click(main.getWindow().getDecorView(), R.id.outAudio);
        // follow is used instead of openEditor because no voice rows will appear.
        edit = follow(main);
        waitUntil("the voices", () -> AudioTemplateManager.INSTANCE.getAudioTemplates() != null);
        confirm(edit.getWindow().getDecorView(), R.id.submit);
        assertEquals("提交错误，请重新打开编辑界面后重试", toast());
    }

    @Test
    public void aTimedTextMovedOntoAnothersStartIsRefusedThenSavedBesideIt() throws Exception {
        store().addProperty("timerSwitch", 1);
        openLibrary(3);
        // Row 0 of the timed list is the 08:00 timer. It is moved to 12:00, where the next timer
        // already starts.
        click(row(0), R.id.srlEdit);
        openEditor(library);
        assertEquals("定时音频编辑", text(edit.findViewById(R.id.tvTitle)));
        assertEquals("开始时间 08:00", text(edit.findViewById(R.id.timeTips)));

        pick(12, 0);
        confirm(edit.getWindow().getDecorView(), R.id.submit);
        // checked is true while the request is in flight and false after the refusal, and the
        // editor stays open for another try.
        AnConfirmButton submit = edit.findViewById(R.id.submit);
        assertTrue(submit.checked);
        waitUntil("the refusal", () -> "该时间已有定时音频".equals(toast()));
        assertFalse(submit.checked);
        assertFalse(edit.isFinishing());

        // 12:30 does not clash, so the save closes the editor and the moved text becomes row 1,
        // after the 12:00 timer.
        pick(12, 1);
        save("修改成功");
        waitUntil("the moved text", () -> shown(3) && "12:30".equals(text(row(1).findViewById(R.id.time1))));
        assertEquals("早上好，欢迎光临", text(row(1).findViewById(R.id.content)));
    }

    /**
     * The wait requires exactly two voice rows and a finished layout, so taps on getChildAt(1)
     * reach a placed row. Any other template count never satisfies it.
     */
    private void openEditor(Activity from) throws Exception {
        edit = follow(from);
        voices = edit.findViewById(R.id.audioTemplateRecyclerView);
        waitUntil("the voices", () -> voices.getChildCount() == 2 && !voices.isLayoutRequested());
    }

    /** Taps save and waits for the editor to close with that message. */
    private void save(String message) throws Exception {
        // The editor finishing is taken as the sign the save succeeded; the toast is read only
        // after that.
        confirm(edit.getWindow().getDecorView(), R.id.submit);
        waitUntil("the save", () -> edit.isFinishing());
        assertEquals(message, toast());
    }

    /** Picks a start time in the time picker: an hour and the index of 00 or 30. */
    private void pick(int hour, int half) {
        click(edit.getWindow().getDecorView(), R.id.timeSelect);
        NumberPickerDialog picker = (NumberPickerDialog) ShadowDialog.getLatestDialog();
        // The minute wheel holds indexes, 0 for 00 and 1 for 30, not minutes.
        turn(picker.getHourPicker(), hour);
        turn(picker.getMinutePicker(), half);
        click(picker.contentView, R.id.confirm);
    }

    /** Turns a picker's wheel to a value, as a fling would. */
    private static void turn(NumberPicker picker, int value) {
        // setValue does not call the change listener, so the listener stored by the shadow is
        // called with the old and new values, as a user's turn would.
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    private Object avatar(int index) {
        // Reads a voice row's avatar drawable; it is a PictureDrawable once the image has loaded.
        return ((ImageView) voices.getChildAt(index).findViewById(R.id.image)).getDrawable();
    }
}

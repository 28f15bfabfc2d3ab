/*
 * Exercises the ad list on the Ad tab for a store that has already joined. Each row's tick comes
 * from the store's advertCode setting in server.state, and tapping a row toggles it. The sync
 * button sends the ticked codes to the server, which writes them both to the setting and to the
 * first bell's pasterListCode. Play on a row drives ad.mediaPlayer. The helpers read the rows from
 * adListLayout and work out the ticks from each row's check drawable.
 */
package com.selvanix.yzl.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.selvanix.yzl.R;


import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Choose which ads play, preview one, and sync the choice to the speaker. */
public class AdChoiceTest extends AdTabTest {

    @Test
    public void choosesAdsPreviewsOneAndSyncsThem() throws Exception {
        joined();
        openAdTab();
        waitUntil("the ads", () -> rows().getChildCount() == 3);
        assertEquals("夏日冰饮第二杯半价", text(row(0), R.id.adContent));
        // The stored choice is AD001 and AD003, so the first and third rows start ticked.
        assertArrayEquals(new boolean[]{true, false, true}, ticks());

        click(row(1), R.id.adItem);
        click(row(0), R.id.adItem);
        // Unticking row 0 and ticking row 1 leaves AD002 and AD003, which sync sends joined in
        // list order.
        assertArrayEquals(new boolean[]{false, true, true}, ticks());
        confirm(ad.requireView(), R.id.sync);
        waitUntil("the sync", () -> "同步完成".equals(toast()));
        assertEquals("AD002,AD003", setting().get("advertCode").getAsString());
        assertEquals("AD002,AD003", server.state.getAsJsonArray("bells").get(0).getAsJsonObject().get("pasterListCode").getAsString());

        String url = ad.adList.get(0).getUrl();
        playable(url);
        click(row(0), R.id.play);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(ad.mediaPlayer).getState());
        assertEquals(DataSource.toDataSource(url), shadowOf(ad.mediaPlayer).getDataSource());
        // The player is started on the first ad's url and reports a 2000 ms duration.
        assertEquals(2000, ad.mediaPlayer.getDuration());
    }

    @Test
    public void withNoChoiceAllAreTickedAndTheLastOneStays() throws Exception {
        joined();
        // An empty advertCode means there is no saved choice, and the list then ticks every ad.
        setting().addProperty("advertCode", "");
        openAdTab();
        waitUntil("the ads", () -> rows().getChildCount() == 3);
        assertArrayEquals(new boolean[]{true, true, true}, ticks());
        click(row(0), R.id.adItem);
        click(row(1), R.id.adItem);
        click(row(2), R.id.adItem);
        // Unticking the third row, the last one still ticked, is refused with a toast, so at least
        // one ad stays chosen.
        assertEquals("音频广告至少选中一条", toast());
        assertArrayEquals(new boolean[]{false, false, true}, ticks());
    }

    @Test
    public void anAdWithoutAudioIsNotPlayedAndARefusedSyncSaysWhy() throws Exception {
        joined();
        server.state.getAsJsonArray("adverts").get(1).getAsJsonObject().remove("audioFile");
        openAdTab();
        waitUntil("the ads", () -> rows().getChildCount() == 3);
        click(row(1), R.id.play);
        assertEquals("播放失败", toast());
        // When the ad has no audio file, the player is never created.
        assertNull(ad.mediaPlayer);

        // With the third advert gone from the server, the sync names an ad that no longer exists.
        // The server refuses it and the setting keeps AD001,AD003.
        server.state.getAsJsonArray("adverts").remove(2);
        confirm(ad.requireView(), R.id.sync);
        waitUntil("the refusal", () -> "广告不存在".equals(toast()));
        assertEquals("AD001,AD003", setting().get("advertCode").getAsString());
    }

    private LinearLayout rows() {
        return ad.requireView().findViewById(R.id.adListLayout);
    }

    private View row(int index) {
        return rows().getChildAt(index);
    }

    private boolean[] ticks() {
        boolean[] ticks = new boolean[rows().getChildCount()];
        for (int i = 0; i < ticks.length; i++) {
            ImageView check = row(i).findViewById(R.id.adCheck);
            // A row counts as ticked when its check image was created from the selected-checkbox
            // resource.
            ticks[i] = shadowOf(check.getDrawable()).getCreatedFromResId() == R.mipmap.checkbox_selected;
        }
        return ticks;
    }

    private JsonObject setting() {
        return server.state.getAsJsonArray("storeAdverts").get(0).getAsJsonObject();
    }
}

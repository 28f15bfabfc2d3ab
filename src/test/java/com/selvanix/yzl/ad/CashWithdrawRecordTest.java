/*
 * Follows the Ad tab to the withdrawal screen and on to CashWithdrawRecordActivity, then checks
 * how the withdrawals list in server.state is shown. The list sits in a SmartRefreshLayout: a
 * refresh loads the first page again, and each load-more appends the next page to the adapter's
 * records. The pull animations run on Robolectric's paused main looper, so waitFor advances that
 * clock on every poll. The row helper idles before asking the RecyclerView for a holder, so
 * freshly bound rows exist.
 */
package com.selvanix.yzl.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.CashWithdrawRecordActivity;

import java.time.Duration;

import org.junit.Test;

/** The withdrawal records, newest first, refreshed and loaded a page at a time. */
public class CashWithdrawRecordTest extends AdTabTest {

    private CashWithdrawRecordActivity records;

    @Test
    public void showsTheRecordsAndPagesThroughThem() throws Exception {
        openRecords();
        // The two starting records are shown newest first.
        waitUntil("the records", () -> records.recordAdapter.records.size() == 2);
        View newest = row(0);
        assertEquals("￥5", text(newest, R.id.cash));
        assertEquals("审核不通过", text(newest, R.id.status));
        assertEquals("门店信息不全", text(newest, R.id.remark));
        assertTrue(text(newest, R.id.info).endsWith(" (尾号: re01)"));
        assertEquals("已完成", text(row(1), R.id.status));

        JsonArray withdrawals = server.state.getAsJsonArray("withdrawals");
        // Eleven copies of the first record get createTime 1710000000 to 1710000010 and amounts 20
        // to 30, making 13 records in all.
        for (int i = 0; i < 11; i++) {
            JsonObject withdrawal = withdrawals.get(0).getAsJsonObject().deepCopy();
            withdrawal.addProperty("createTime", 1710000000 + i);
            withdrawal.addProperty("exchangeAmount", String.valueOf(20 + i));
            withdrawal.addProperty("status", "UN_CHECK");
            withdrawals.add(withdrawal);
        }
        SmartRefreshLayout refresh = records.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        // The first page holds ten records. The copy with amount 30 has the newest createTime, so
        // it comes first.
        waitFor("the first page", () -> records.recordAdapter.records.size() == 10);
        assertEquals("30", records.recordAdapter.records.get(0).getExchangeAmount());
        refresh.autoLoadMore();
        // The second page adds the remaining three, 10 + 3 = 13, and the last of them is one of
        // the two original records.
        waitFor("the second page", () -> records.recordAdapter.records.size() == 13);
        assertEquals("5", records.recordAdapter.records.get(12).getExchangeAmount());
        refresh.autoLoadMore();
        // A third load finds nothing more: loading ends and the count stays at 13.
        waitFor("the empty third page", () -> !refresh.isLoading());
        assertEquals(13, records.recordAdapter.records.size());
    }

    @Test
    public void noRecordsSaySo() throws Exception {
        server.state.add("withdrawals", new JsonArray());
        openRecords();
        // With no records, the progress view hides and the first row is the empty-tips holder.
        waitUntil("the list", () -> records.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals("暂无记录", text(row(0), R.id.emptyTips));
    }

    private void openRecords() throws Exception {
        openWithdrawal();
        click(cash.getWindow().getDecorView(), R.id.cashWithdrawRecord);
        records = follow(cash);
    }

    private View row(int position) {
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // Idling lets the RecyclerView lay out, so that the holder at this position exists.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets the pull's animation run on the main looper's clock while the stand-in answers. */
    private static void waitFor(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        waitUntil(what, () -> {
            // Each poll advances the main looper by 100 ms, so the refresh or load-more animation
            // can move on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }
}

/*
 * Tests the FAQ reached through More settings. ProblemActivity lists two questions, and tapping
 * one opens ProblemDetailActivity, whose rows are the title, styled text, a picture and link
 * actions. openQuestion walks that path and returns the detail screen to both tests. The picture
 * link starts WebActivity with the image URL. The customer-service link, with no WeChat available,
 * falls back to the QrCodeDialog for the server's ew.png.
 */
package com.selvanix.yzl.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.MoreSettingActivity;
import com.selvanix.yzl.activity.ProblemActivity;
import com.selvanix.yzl.activity.ProblemDetailActivity;
import com.selvanix.yzl.activity.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.ui.dialog.QrCodeDialog;
import app.util.WxApiHolder;

/** The FAQ from the server's help_manual article, a question's page and its customer-service links. */
public class ProblemTest extends MeTabTest {

    private ProblemDetailActivity openQuestion() throws Exception {
        openMe();
        MoreSettingActivity more = fromMe(R.id.moreSetting);
        click(more.getWindow().getDecorView(), R.id.problem);
        ProblemActivity faq = follow(more);
        // The adapter's items stay null until the questions load, hence the null check before the
        // size check.
        waitUntil("the questions", () -> faq.adapter.items != null && faq.adapter.items.size() == 2);
        RecyclerView list = faq.findViewById(R.id.recyclerView);
        // Laying out the list creates the view holders that the next lines read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("设备无法联网怎么办？", text(first, R.id.title));
        assertEquals("如何添加员工？", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.title));
        click(first, R.id.item);
        return follow(faq);
    }

    @Test
    public void showsAQuestionsPageWithItsPictureAndLinks() throws Exception {
        ProblemDetailActivity question = openQuestion();
        LinearLayout rows = question.findViewById(R.id.problemDetailList);
        // Five rows: the title at 0, bold red text at 1, the picture at 2, the customer-service
        // link at 3 and the picture link at 4.
        assertEquals(5, rows.getChildCount());
        assertEquals("设备无法联网怎么办？", text(rows.getChildAt(0), R.id.title));
        TextView first = rows.getChildAt(1).findViewById(R.id.content);
        assertEquals("请确认路由器为2.4G网络", first.getText().toString());
        assertEquals(Typeface.DEFAULT_BOLD, first.getTypeface());
        assertEquals(Color.parseColor("#FF3300"), first.getCurrentTextColor());
        // A text row with no link keeps its action hidden.
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.action).getVisibility());
        ImageView picture = rows.getChildAt(2).findViewById(R.id.image);
        waitUntil("the picture from the image host", () -> picture.getDrawable() != null);

        View link = rows.getChildAt(4).findViewById(R.id.action);
        assertEquals(View.VISIBLE, link.getVisibility());
        assertEquals("查看示意图", ((TextView) link).getText().toString());
        assertTrue(link.performClick());
        // Robolectric records the started intent instead of opening WebActivity, so the title and
        // URL extras are checked on that intent.
        Intent web = shadowOf(question).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("详情", web.getStringExtra("title"));
        assertEquals(server.url() + "/image/problem_wifi.png", web.getStringExtra("url"));
    }

    @Test
    public void customerServiceWithoutWeChatShowsTheQrCode() throws Exception {
        ProblemDetailActivity question = openQuestion();
        View service = ((LinearLayout) question.findViewById(R.id.problemDetailList)).getChildAt(3).findViewById(R.id.action);
        assertEquals("联系客服", ((TextView) service).getText().toString());
        assertTrue(service.performClick());
        idle();
        // The WeChat SDK is asked first; with no WeChat on the device it reports no support.
        assertNotNull(WxApiHolder.wxApi);
        assertEquals(0, WxApiHolder.wxApi.getWXAppSupportAPI());
        QrCodeDialog qr = (QrCodeDialog) ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        assertEquals(server.url() + "/image/ew.png", qr.imagePath);
        assertEquals("保存图片至相册，使用微信扫一扫", text(qr.contentView, R.id.content));
        waitUntil("the QR code", () -> qr.qrBitmap != null);
    }
}

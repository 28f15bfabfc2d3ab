/*
 * Shows a swipeable introduction built from the pages list before the app is used. onCreate
 * inflates one item view per entry, hands the views to a ViewListPagerAdapter on the ViewPager,
 * and ties a CircleIndicator both to the pager and to the adapter's data changes. The skip button
 * starts visible and the start button invisible, and a page-change listener that receives this
 * activity is added to the pager. Every key press is swallowed while the screen is shown.
 */
package com.selvanix.yzl.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.R;
import com.selvanix.yzl.view.AnButton;

import app.ui.adapter.ViewListPagerAdapter;
import app.base.LightStatusBarActivity;
import app.listeners.GuidePageChangeListener;
import app.listeners.GuideSkipListener;
import app.listeners.GuideStartListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;

import me.relex.circleindicator.CircleIndicator;

/**
 * 引导页
 */

public final class GuideActivity extends LightStatusBarActivity {

    public static final int GUIDE_DEFAULT = 0;

    /**
     * Each Triple is image resource, title and subtitle, in page order; a newline splits the
     * subtitle into two lines, and adding a Triple adds a page.
     */
    public List<Triple<Integer, String, String>> pages = CollectionsKt.arrayListOf(new Triple[]{new Triple(R.mipmap.guide_0, "播报内容 随心掌控", "Wifi联网，实时/远程修改播报内容\n打造品牌专属宣传"),
            new Triple(R.mipmap.guide_1, "进店客流 实时统计", "实时掌握客流情况\n历史数据一目了然")});

    /**
     * Filled in onCreate before the adapter is built, so the adapter holds every page from the
     * start.
     */
    public List<View> pageViews = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        StatService.onEvent(Application.appContext, "A002", "");

        if (null != pages) {
            for (Triple<Integer, String, String> item : pages) {
                // With a null parent the item root's layout attributes are not turned into layout
                // params at inflate time.
                View view = LayoutInflater.from(GuideActivity.this).inflate(R.layout.layout_guide_item, null);
                if (null != view) {
                    ImageView imageView = (ImageView) view.findViewById(R.id.image);
                    TextView textView = (TextView) view.findViewById(R.id.text);
                    TextView textView2 = (TextView) view.findViewById(R.id.texts);

                    if (null != textView) {
                        textView.setText(item.getSecond());
                    }
                    if (null != textView2) {
                        textView2.setText(item.getThird());
                    }
                    if (null != imageView) {
                        imageView.setImageResource(item.getFirst());
                    }

                    if (null != pageViews) {
                        pageViews.add(view);
                    }
                }
            }
        }

        // Built after the loop, so it receives the complete list of views; with an empty pages
        // list it gets zero pages.
        PagerAdapter adapter = new ViewListPagerAdapter(pageViews);
        ViewPager viewPager = (ViewPager) findViewById(R.id.guideViewPager);
        if (null != viewPager) {
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
        }

        //引导页跳过
        TextView textView = (AnButton) findViewById(R.id.skip);
        // Found as AnButton but held as a TextView variable, which is reused for the start button
        // below.
        if (null != textView) {
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(new GuideSkipListener(this));
        }

        //引导页开始使用
        textView = (AnButton) findViewById(R.id.start);
        if (null != textView) {
            // INVISIBLE keeps the start button's space in the layout, unlike GONE.
            textView.setVisibility(View.INVISIBLE);
            textView.setOnClickListener(new GuideStartListener(this));
        }

        if (null != viewPager) {
            // Bound to the pager only when the pager exists.
            CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
            if (null != indicator) {
                indicator.setViewPager(viewPager);
            }
        }
        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
        if (null != indicator) {
            // Registered whenever the indicator exists, so the indicator is told of later adapter
            // data changes.
            adapter.registerDataSetObserver(indicator.getDataSetObserver());
        }
    }

    //引导页拦截所有按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key, including Back, so the key path cannot close this
        // screen.
        return true;
    }

}

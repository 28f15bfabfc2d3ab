/*
 * Guides the user through device network setup: swipeable guide images, two tip buttons that
 * highlight for the current page, and a start button that appears only on the last page. onCreate
 * builds the pages, the permission dialog and the click and page listeners, posts a delayed
 * ConnectRunnable and starts Tencent location updates, which onDestroy removes. checkPermissions
 * stops at the first missing permission with a dialog; otherwise it locks the pager and, once
 * latlng is known, schedules the move to DeviceConfigureConnectActivity. hasLocated, latlng and
 * pageViews are the state these methods share, and onResume resets hasLocated and the locked
 * controls.
 */
package com.selvanix.yzl.activity;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mobstat.StatService;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.Latlng;
import com.selvanix.yzl.view.AnButton;
import com.selvanix.yzl.view.AnConfirmButton;
import com.selvanix.yzl.view.AnLinearLayout;
import com.selvanix.yzl.view.AnScrollViewPager;

import com.permissionx.guolindev.request.PermissionBuilder;
import app.main.common.listener.StartClickListener;
import app.main.common.listener.Tips1ClickListener;
import app.main.common.listener.BackClickListener;
import app.main.common.listener.LocateRunnable;
import app.main.common.listener.LocationListener;
import app.main.common.listener.PermissionCallbacks;
import app.main.common.listener.Tips2ClickListener;
import app.main.common.listener.ConnectRunnable;
import app.base.LightStatusBarActivity;
import app.ui.adapter.ViewListPagerAdapter;
import app.ui.dialog.ConfirmActionDialog;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.relex.circleindicator.CircleIndicator;

/**
 * 引导配网页面
 */
public final class DeviceConfigureActivity extends LightStatusBarActivity {


    public final int selectedBackground = R.drawable.background_corners_solid_3789ff_00adf0;
    public final int unselectedBackground = R.drawable.background_corners_solid_e6e8ec;

    public final int selectedTextColor = Color.parseColor("#FFFFFF");
    public final int unselectedTextColor = Color.parseColor("#A0AEC1");

    public static final int initialIndex = 0;


    /**
     * One inflated item view per entry of guideImageIds. The pager adapter is built over this
     * list, and onPageSelected compares against its size to detect the last page.
     */
    public List<View> pageViews = new ArrayList<>();
    /**
     * Set by checkPermissions before it schedules the connect screen, so later calls do not
     * schedule it again. onResume clears it.
     */
    public boolean hasLocated;
    public TencentLocationManager locationManager;
    public TencentLocationListener locationListener;
    /**
     * Coordinates passed to the connect screen. While it is null, checkPermissions schedules
     * nothing and startConnectActivity puts null lat and lng extras.
     */
    public Latlng latlng;
    /**
     * Created in onCreate; checkPermissions only shows it when it is non-null, and its callback
     * dismisses it.
     */
    public ConfirmActionDialog permissionDialog;
    /**
     * Image resources for the guide pages, in page order. With these two entries, page index 1 is
     * the last page.
     */
    public List<Integer> guideImageIds = CollectionsKt.listOf(new Integer[]{
            R.mipmap.guide_device_configure_1,
            R.mipmap.guide_device_configure_2});

    /**
     * Delays the move to the connect screen by 800 + random * 800 ms, giving 800 ms up to just
     * under 1600 ms; a random value of 0.5 gives 1200 ms.
     */
    public final void startConnectDelayed() {
        Looper looper = Looper.myLooper();
        // 随机延迟 800~1600 毫秒后跳转，没有 Looper 时直接跳转
        Boolean posted = looper == null ? null : Boolean.valueOf(
                new Handler(looper).postDelayed(new LocateRunnable(this), (long) 800 + (long) (Math.random() * 800)
                ));
        // posted is null only when this thread has no Looper, and only then does the screen open
        // at once. A false result from postDelayed is non-null, so it opens nothing.
        if (posted == null)
        {
            startConnectActivity(this) ;
        }
    }

    /**
     * Static and given the activity explicitly, so it can be run with a reference to the activity
     * rather than from inside it.
     */
    public static final void startConnectActivity(DeviceConfigureActivity activity) {
       AnConfirmButton confirmButton = (AnConfirmButton)activity.findViewById(R.id.start);
        if (confirmButton != null)
        {
            // Unchecks the start button and stops page swiping before leaving. onResume applies
            // the same state again when the user returns.
            confirmButton.setChecked(false, true);
        }

        AnScrollViewPager viewPager = activity.findViewById(R.id.viewPager);
        if (viewPager != null)
        {

            viewPager.setCanScroll(false);
        }
        Intent intent = new Intent((Context)activity, DeviceConfigureConnectActivity.class);
        Latlng latlng = activity.latlng;
        // When latlng is null, both extras are put as null.
        intent.putExtra("lat", latlng == null ? null : latlng.getLat());
        Latlng latlng1 = activity.latlng;
        intent.putExtra("lng", latlng1 == null ? null : latlng1.getLng());
        intent.putExtra("address", "");
        activity.startActivity(intent);
    }

    /**
     * Checks run in a fixed order (WiFi change, fine location, storage), and each failing check
     * shows its own message and returns, so at most one dialog appears per call.
     * checkSelfPermission returns 0 for a granted permission.
     */
    public final void checkPermissions() {
        if (ContextCompat.checkSelfPermission((Context)this, "android.permission.CHANGE_WIFI_STATE") != 0) {
            if (permissionDialog != null)
            {
                ConfirmActionDialog dialog = permissionDialog;
                dialog.setTitle("权限提示");
                dialog.setContent("权限已被禁止，请手动获得WiFi权限", null);
                dialog.show();

            }
            return;
        }

        if (ContextCompat.checkSelfPermission((Context)this, "android.permission.ACCESS_FINE_LOCATION") != 0) {
            if (permissionDialog != null)
            {

                ConfirmActionDialog dialog = permissionDialog;
                dialog.setTitle("权限提示");
                dialog.setContent("权限已被禁止，请手动获得定位权限", null);
                dialog.show();

            }
            return;
        }
        // The storage dialog appears only when write and read are both denied; having either one
        // passes this check.
        if ((ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) && (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0)) {
            if (permissionDialog != null)
            {

                ConfirmActionDialog dialog = permissionDialog;
                dialog.setTitle("权限提示");
                dialog.setContent("权限已被禁止，请手动获得读写权限", null);
                dialog.show();

            }
            return;
        }

        // All checks passed: the start button is shown checked and swiping is locked while the
        // connect screen is pending.
        AnConfirmButton confirmButton = findViewById(R.id.start);
        if (confirmButton != null)
        {

            confirmButton.setChecked(true, true);

        }

        AnScrollViewPager viewPager = findViewById(R.id.viewPager);
        if (viewPager != null)
        {

            viewPager.setCanScroll(false);

        }
        // Without coordinates nothing is scheduled here, so the button stays checked and the pager
        // stays locked until onResume resets them.
        if ((latlng != null) && (!hasLocated)) {
            hasLocated = true;
            startConnectDelayed() ;
        }
    }

    /**
     * Builds the permission set and hands it to PermissionX's PermissionBuilder, with
     * PermissionCallbacks.INSTANCE receiving the result.
     */
    public final void requestPermissions() {
        boolean needSystemBackgroundLocationPermissionDialog = false;
        List<String> requestPermissions = new ArrayList<>(Arrays.asList(new String[] { "android.permission.ACCESS_FINE_LOCATION", "android.permission.CHANGE_WIFI_STATE", "android.permission.WRITE_SECURE_SETTINGS", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE" }));
        // A HashSet drops duplicate entries and lets single permissions be removed before the
        // request.
        Set<String> set = new HashSet<>(requestPermissions);
        Set<String> extraPermissions =  new HashSet<>();
        //判断是否有申请后台位置权限
        if (set.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
            int sdkInt = Build.VERSION.SDK_INT;

            int targetSdkVersion = getApplicationInfo().targetSdkVersion;
            // On API 30+ with target 30+, background location is removed from the request set.
            // Below API 29 it is moved to extraPermissions. On API 29, or on API 30+ with a lower
            // target, it stays in the set.
            if ((sdkInt >= 30) && (targetSdkVersion >= 30)) {

                needSystemBackgroundLocationPermissionDialog = true;
                set.remove("android.permission.ACCESS_BACKGROUND_LOCATION");

            } else if(sdkInt < 29)
            {
                needSystemBackgroundLocationPermissionDialog = false;
                set.remove("android.permission.ACCESS_BACKGROUND_LOCATION");

                extraPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");

            }
        }
        PermissionBuilder permissionRequester = new PermissionBuilder(this, null, set, extraPermissions);
        permissionRequester.request(PermissionCallbacks.INSTANCE);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Allows checkPermissions to schedule the connect screen again after returning from it.
        hasLocated = false;
        AnScrollViewPager viewPager = findViewById(R.id.viewPager);
        if (viewPager != null)
        {

            // Re-enables swiping and unchecks the start button, undoing the locked state left by
            // checkPermissions and startConnectActivity.
            viewPager.setCanScroll(true);

        }

        AnConfirmButton confirmButton = findViewById(R.id.start);
        if (confirmButton != null)
        {

            confirmButton.setChecked(false, true);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_configure);


        List<Integer> pageIds = guideImageIds;

        // Reports a statistics event through Baidu StatService using the application context.
        StatService.onEvent(Application.appContext, "A015", "");

        AnLinearLayout backLayout = findViewById(R.id.back);
        backLayout.setOnClickListener(new BackClickListener(this));

        if (pageIds != null)
        {
            // Inflates one item layout per image id without a parent and puts the image into its
            // image view. The views are added to pageViews in image order.
            for (Number number : pageIds) {
                int imageId = number.intValue();

                View itemView = LayoutInflater.from((Context)this).inflate(R.layout.layout_device_configure_item, null);
                ImageView imageView = (itemView == null) ? null : (ImageView)itemView.findViewById(R.id.image);

                if (imageView != null) {
                    //设置下图片
                    imageView.setImageResource(imageId);
                }


                List<View> pageViews = this.pageViews;
                if (pageViews == null)
                    continue;
                pageViews.add(itemView);
            }
        }
        AnScrollViewPager viewPager = findViewById(R.id.viewPager);
        if (viewPager != null) {
            // Auto height is turned off here while the pages and adapter are set up, and turned on
            // again at the end of onCreate.
            viewPager.setAutoHeight(false);
        }

        AnScrollViewPager scrollViewPager = findViewById(R.id.viewPager);
        if (scrollViewPager != null) {
            scrollViewPager.setCanScroll(true);
        }

        // The adapter holds this activity's pageViews list, the same list the page listener reads.
        PagerAdapter adapter = new ViewListPagerAdapter(this.pageViews);//设置视图

        AnScrollViewPager adapterViewPager = findViewById(R.id.viewPager);

        if (adapterViewPager != null) {
            //设置适配器
            adapterViewPager.setAdapter(adapter);
        }
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                List<View> views = pageViews;
                // With two pages, position 1 gives 1 + 1 == 2, so it is the last page: the
                // indicator is hidden (8, GONE) and the start button shown (0, VISIBLE). Position
                // 0 does the reverse.
                boolean isLastPage = views != null && position + 1 == views.size();
                CircleIndicator indicator = findViewById(R.id.indicator);
                if (indicator != null) {
                    indicator.setVisibility(isLastPage ? 8 : 0 );
                }
                //判断是否是最后一页，最后一页显示
                AnConfirmButton startButton = findViewById(R.id.start);
                if (startButton != null) {
                   startButton.setVisibility(isLastPage ? 0 : 8 );

                }


                // Only positions 0 and 1 restyle the tips; any other position changes only the
                // indicator and the start button.
                switch (position)
                {
                    case 0:
                        //长按配网按钮 按钮颜色改变
                        AnButton tips1Button = findViewById(R.id.tips1);
                        if (tips1Button != null) {
                            tips1Button.setTextColor(selectedTextColor);
                        }
                        //长按配网按钮 背景颜色改变
                        AppCompatTextView tips1View = findViewById(R.id.tips1);
                        if (tips1View != null) {
                            tips1View.setBackgroundResource(selectedBackground);

                        }

                        AnButton tips2Button = findViewById(R.id.tips2);
                        if (tips2Button != null) {
                            tips2Button.setTextColor(unselectedTextColor);
                        }
                        // 三灯闪烁的按钮颜色改变
                        AppCompatTextView tips2View = findViewById(R.id.tips2);
                        if (tips2View != null) {
                            tips2View.setBackgroundResource(unselectedBackground);
                        }
                        //提示文字改变
                        TextView tipsTv = findViewById(R.id.tipsTv);
                        // Returning here ends onPageSelected, but the tip colors above are already
                        // applied.
                        if (tipsTv == null)
                            return ;
                        TextView textView = tipsTv ;
                        textView.setText("长按配网按钮");
                        break;

                    case 1:
                        //长按配网按钮的颜色改变
                        AnButton firstTipsButton = findViewById(R.id.tips1);
                        if (firstTipsButton != null) {
                            firstTipsButton.setTextColor(unselectedTextColor);
                        }
                        //长按配网按钮背景颜色改变
                        AppCompatTextView firstTipsView = findViewById(R.id.tips1);
                        if (firstTipsView != null) {
                            firstTipsView.setBackgroundResource(unselectedBackground);
                        }
                        //三灯闪烁按钮颜色改变
                        AnButton secondTipsButton = findViewById(R.id.tips2);
                        if (secondTipsButton != null) {
                            secondTipsButton.setTextColor(selectedTextColor);
                        }

                        //三灯闪烁按钮背景颜色改变
                        AppCompatTextView secondTipsView = findViewById(R.id.tips2);
                        if (secondTipsView != null) {
                            secondTipsView.setBackgroundResource(selectedBackground);
                        }
                        //提示文字改变
                        TextView tipsText = findViewById(R.id.tipsTv);
                        if (tipsText == null)
                            return;
                        else {
                            tipsText.setText("三灯闪烁松开");
                        }



                }
            }
        };
        AnScrollViewPager listenerViewPager = findViewById(R.id.viewPager);

        if (listenerViewPager != null) {
            //页面滑动的监听
            listenerViewPager.addOnPageChangeListener(pageChangeListener);

        }


        // The dialog starts with null title and content; checkPermissions fills in both before
        // each show.
        ConfirmActionDialog permissionDialog = new ConfirmActionDialog((Context)this, null, null, 6);
        DialogDismissListener permissionsAction = new DialogDismissListener();
        // Its callback only dismisses the dialog, so confirming closes it and changes no
        // permission.
        permissionDialog.callback = permissionsAction;
        this.permissionDialog = permissionDialog;




        //长按配网按钮点击事件
        AnButton tips1Button = this.<AnButton>findViewById(R.id.tips1);
        if (tips1Button != null) {

            tips1Button.setOnClickListener(new Tips1ClickListener(this));
        }
        //三灯闪烁按钮的点击事件
        AnButton tips2Button = this.<AnButton>findViewById(R.id.tips2);
        if (tips2Button != null) {

            tips2Button.setOnClickListener(new Tips2ClickListener(this));
        }

        AnConfirmButton tipsConfirmButton = this.<AnConfirmButton>findViewById(R.id.start);
        if (tipsConfirmButton != null) {

            // The start button gets its label here and is then hidden until onPageSelected reaches
            // the last page.
            tipsConfirmButton.setTips("开始配网");
        }

        //隐藏开始配网按钮
        AnConfirmButton hiddenConfirmButton = this.<AnConfirmButton>findViewById(R.id.start);
        if (hiddenConfirmButton != null) {
            (hiddenConfirmButton).setVisibility(View.GONE);
        }
        //开始配网按钮的监听
        AnConfirmButton startConfirmButton = this.<AnConfirmButton>findViewById(R.id.start);
        if (startConfirmButton != null) {

            startConfirmButton.setOnClickListener(new StartClickListener(this));
        }

        CircleIndicator circleIndicator = this.<CircleIndicator>findViewById(R.id.indicator);
        if (circleIndicator != null) {
            // The indicator is bound to the same pager that holds the adapter.
            circleIndicator.setViewPager(this.<AnScrollViewPager>findViewById(R.id.viewPager));
        }
        CircleIndicator observerIndicator = this.<CircleIndicator>findViewById(R.id.indicator);
        if (observerIndicator != null) {
           DataSetObserver dataSetObserver = observerIndicator.getDataSetObserver();
            if (dataSetObserver != null) {
                // Registers the indicator's observer on the adapter, so its dots are refreshed
                // when the adapter reports a data change.
                adapter.registerDataSetObserver(dataSetObserver);
            }
        }
        Looper looper =  Looper.myLooper();
        // ConnectRunnable is posted 300 ms after onCreate. Only when there is no Looper is
        // requestPermissions called here, at once.
        Boolean posted =  looper != null
                ? Boolean.valueOf(
                new Handler(looper).postDelayed(new ConnectRunnable(DeviceConfigureActivity.this), 300L)
                ) : null;

        if (posted == null)
            requestPermissions();
        this.locationManager = TencentLocationManager.getInstance((Context)this);
        TencentLocationRequest request = TencentLocationRequest.create();
        // Asks for Tencent location updates every 2000 ms with GPS allowed, delivered to a
        // LocationListener built with this activity.
        request.setInterval(2000L);
        request.setRequestLevel(3);
        request.setAllowGPS(true);

        LocationListener locationListener = new LocationListener(this);
        this.locationListener = ((TencentLocationListener)locationListener);
        TencentLocationManager locationManager = this.locationManager;
        if (locationManager != null) {
            locationManager.requestLocationUpdates(request, locationListener);
        }
        // Auto height is turned back on after the pages, adapter and listeners are in place.
        AnScrollViewPager autoHeightViewPager = this.<AnScrollViewPager>findViewById(R.id.viewPager);
        if (autoHeightViewPager != null) {
            autoHeightViewPager.setAutoHeight(true);
        }



   }

    @Override
    public void onDestroy() {
        // Updates are removed before super.onDestroy so the location manager stops calling a
        // listener built with the destroyed activity.
        TencentLocationListener locationListener = this.locationListener;
        if (locationListener != null)
        {
            TencentLocationManager locationManager = this.locationManager;
            if (locationManager != null)
            {
                locationManager.removeUpdates(locationListener);

            }
        }

        super.onDestroy();
    }

}

/*
 * Builds MainActivity's tabbed screen. It reads fl_container's size, then creates four tab
 * descriptors and four fragments in matching order. Every fragment is added to fl_container in its
 * own transaction, with all but the first hidden, and the tab bar gets its items and a
 * MainTabListener. Last, it attaches a click listener built with the activity to each of five
 * header views. Every findViewById result is null-checked, so a view missing from the layout
 * silently skips its step.
 */
package app.listeners;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.MainActivity;
import com.selvanix.yzl.view.AnButton;
import com.selvanix.yzl.view.AnLinearLayout;
import com.selvanix.yzl.view.AnTabbarView;

import java.util.ArrayList;
import java.util.List;

import ad.ui.AdFragment;
import ad.ui.AudioFragment;
import ad.ui.HomeFragment;
import ad.ui.MeFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;

public final class MainSetupRunnable implements Runnable {

    public final MainActivity activity;

    public MainSetupRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        FrameLayout container = (FrameLayout) activity.findViewById(R.id.fl_container);
        // getWidth and getHeight return 0 until the container has been laid out, so the sizes
        // AudioFragment receives depend on when this runs; a missing container gives null instead.
        Integer containerWidth = container == null ? null : Integer.valueOf(container.getWidth());
        FrameLayout container1 = (FrameLayout) activity.findViewById(R.id.fl_container);
        Integer containerHeight = container1 == null ? null : Integer.valueOf(container1.getHeight());
        // Tab title, selected icon, unselected icon
        Triple[] tabs = new Triple[4];
        Triple homeTab = new Triple<>("\u6570\u636e", R.mipmap.tabbar_home_selected, R.mipmap.tabbar_home_unselect);
        // index is reused as the loop counter below.
        int index = 0;
        tabs[0] = homeTab;
        tabs[1] = new Triple<>("\u8bbe\u5907", R.mipmap.tabbar_audio_selected, R.mipmap.tabbar_audio_unselect);
        tabs[2] = new Triple<>("\u5e7f\u544a", R.mipmap.tabbar_ad_selected, R.mipmap.tabbar_ad_unselect);
        tabs[3] = new Triple<>("\u6211\u7684", R.mipmap.tabbar_me_selected, R.mipmap.tabbar_me_unselect);
        ArrayList tabItems = CollectionsKt.arrayListOf(tabs);
        HomeFragment homeFragment = new HomeFragment();
        AudioFragment audioFragment = new AudioFragment();
        audioFragment.setLayoutWidth(containerWidth);
        audioFragment.setLayoutHeight(containerHeight);
        // Fragment positions match the tab positions in tabItems: home, audio, ad, me.
        List fragments = CollectionsKt.listOf(new Fragment[]{homeFragment, audioFragment, new AdFragment(), new MeFragment()});
        int lastIndex = fragments.size() - 1;
        if (lastIndex >= 0) {
            // Bottom-tested loop over indices 0 to lastIndex: with four fragments it runs for
            // index 0, 1, 2 and 3 and stops once next reaches 4. The lastIndex check above skips
            // it for an empty list.
            while (true) {
                int next = index + 1;
                Fragment fragment = (Fragment) fragments.get(index);
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                // Each fragment gets its own transaction: it is added to fl_container with no tag,
                // then committed.
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.add(R.id.fl_container, fragment);
                // Only the first fragment starts visible
                if (index != 0) {
                    transaction.hide(fragment);
                }
                // commit schedules the transaction instead of running it at once, so the fragments
                // are not yet attached when this method returns.
                transaction.commit();
                if (next > lastIndex) {
                    break;
                }
                index = next;
            }
        }
        // tabbarView is looked up twice; both lookups return the same view, and each is
        // null-checked on its own.
        AnTabbarView tabbarView = (AnTabbarView) activity.findViewById(R.id.tabbarView);
        if (tabbarView != null) {
            tabbarView.setItems(tabItems);
        }
        AnTabbarView tabbarView1 = (AnTabbarView) activity.findViewById(R.id.tabbarView);
        if (tabbarView1 != null) {
            tabbarView1.setOnAnTabbarListener(new MainTabListener(activity));
        }
        ViewGroup header = (ConstraintLayout) activity.findViewById(R.id.header);
        if (header != null) {
            header.setOnClickListener(new MainStoreInfoClickListener(activity));
        }
        // The AnButton is stored as a TextView, so AnButton must be a TextView subclass;
        // AnLinearLayout and LinearLayout below follow the same pattern.
        TextView refreshButton = (AnButton) activity.findViewById(R.id.refreshDeviceInfo);
        if (refreshButton != null) {
            refreshButton.setOnClickListener(new MainBellClickListener(activity));
        }
        LinearLayout deviceInfo = (LinearLayout) activity.findViewById(R.id.deviceInfo);
        if (deviceInfo != null) {
            deviceInfo.setOnClickListener(new MainClickListener(activity));
        }
        TextView deviceNo = (TextView) activity.findViewById(R.id.deviceNo);
        if (deviceNo != null) {
            deviceNo.setOnClickListener(new MainDeviceInfoClickListener(activity));
        }
        LinearLayout doubt = (AnLinearLayout) activity.findViewById(R.id.doubt);
        if (doubt != null) {
            doubt.setOnClickListener(new MainExplainClickListener(activity));
        }
    }
}

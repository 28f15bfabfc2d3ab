package com.selvanix.yzl.me;

import static org.junit.Assert.assertTrue;

import com.selvanix.yzl.JobTest;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.MainActivity;
import com.selvanix.yzl.view.AnTabbarView;

import ad.ui.MeFragment;

/** A job reached from the Me tab: logged in as store01, the app started, the Me tab shown. */
abstract class MeJobTest extends JobTest {

    MainActivity main;
    MeFragment me;

    MeFragment openMe() throws Exception {
        logIn("store01", "123456");
        main = (MainActivity) startApp();
        AnTabbarView tabs = main.findViewById(R.id.tabbarView);
        assertTrue(tabs.getButtons().get(3).performClick());
        idle();
        me = (MeFragment) main.getSupportFragmentManager().getFragments().get(3);
        return me;
    }

    /** Taps a row of the Me tab and opens the screen it starts. */
    <T extends android.app.Activity> T fromMe(int row) throws Exception {
        click(me.requireView(), row);
        return follow(main);
    }
}

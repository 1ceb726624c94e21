/*
 * Robolectric tests of MainActivity: each bottom radio button selects its ViewPager page, and a
 * sub-screen's bar switches the tab by broadcast. The first profile load signs in to chat and
 * stores membership data, and back must be pressed twice within two seconds to leave. Each test
 * builds its own activity and leans on the inherited login and waitUntil helpers.
 */
package com.pelredor.dsexamination;

import android.app.Activity;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hyphenate.chat.EMClient;
import com.pelredor.dsexamination.acyivity.KeChengJiHuoKaActivity;
import com.pelredor.dsexamination.fragment.MyFragment;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppTest {

    @Test
    public void tabsAndTabBroadcastFromSubScreen() throws Exception {
        login("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager vp = main.findViewById(R.id.vp);
        // Each pair is a radio button id and the page index it must select; for example, checking
        // rb_wode must move the pager to page 2.
        int[][] tabs = {{R.id.rb_shop, 1}, {R.id.rb_dd, 3}, {R.id.rb_me, 4}, {R.id.rb_home, 0}, {R.id.rb_wode, 2}};
        for (int[] tab : tabs) {
            ((RadioButton) main.findViewById(tab[0])).setChecked(true);
            assertEquals(tab[1], vp.getCurrentItem());
        }
        // a sub-screen's bottom bar closes it and switches MainActivity's tab by broadcast
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The click on MyFragment's entry starts the card screen, whose intent is taken next
            // to build it.
            if (f instanceof MyFragment) f.getView().findViewById(R.id.llkechengjihuo).performClick();
        }
        Activity card = Robolectric.buildActivity(KeChengJiHuoKaActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((RadioButton) card.findViewById(R.id.rb_dd)).setChecked(true);
        // Idling delivers the broadcast the card screen sent, so MainActivity has switched tabs
        // before the checks run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(card.isFinishing());
        assertFalse(main.isFinishing());
        // Page 3 is rb_dd's page from the table above, now reached from the other screen.
        assertEquals(3, vp.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_dd)).isChecked());
    }

    @Test
    public void startStoresVipPriceAndRefreshesProfile() throws Exception {
        login("13800000001");
        // Cleared first, so the 1 read later can only come from the profile load.
        SharedPreferencesUtils.setIntDate("vip", 0);
        // Signed out first, so a non-null current user proves the activity signed in.
        EMClient.getInstance().logout(true);
        // before the My tab shows: MainActivity's own profile load signs in to chat with the account's phone
        Robolectric.buildActivity(MainActivity.class).create();
        waitUntil(() -> EMClient.getInstance().getCurrentUser() != null);
        assertEquals("13800000001", EMClient.getInstance().getCurrentUser());
        assertEquals(1, SharedPreferencesUtils.getIntDate("vip"));
        // The price gets its own wait because it may be stored after the sign-in has already been
        // seen.
        waitUntil(() -> "98.00".equals(SharedPreferencesUtils.getStringDate("vipprice")));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        // The first press only shows this toast and keeps the activity open.
        assertEquals("再点击一次就退出了!", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 2.3 s is past the two-second window, so the next press counts as a first press again;
        // only the third, inside the window, finishes.
        Thread.sleep(2300);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}

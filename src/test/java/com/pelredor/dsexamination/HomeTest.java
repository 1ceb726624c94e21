/*
 * Tests the home page inside MainActivity against the test backend. It covers the content the page
 * loads, which screen or tab each tap opens and with what extras, the customer service bubble, and
 * the sign-in prompt that replaces gated items when signed out. The helpers let each tap run the
 * looper, read and check the next started screen, find a fragment's view, and wait until every
 * home request has answered.
 */
package com.pelredor.dsexamination;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelredor.dsexamination.acyivity.AdailyListPageActivity;
import com.pelredor.dsexamination.acyivity.JingPinKeCheng1Activity;
import com.pelredor.dsexamination.acyivity.KeFuActivity;
import com.pelredor.dsexamination.acyivity.LoginActivity;
import com.pelredor.dsexamination.acyivity.MyClassActivity;
import com.pelredor.dsexamination.acyivity.MyShopActivity;
import com.pelredor.dsexamination.acyivity.NewsInfoActivity;
import com.pelredor.dsexamination.acyivity.NewsMoreActivity;
import com.pelredor.dsexamination.acyivity.NewsSelectActivity;
import com.pelredor.dsexamination.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    /** A tap, then the main looper runs (ButterKnife takes clicks again only after that). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(android.app.Activity from, Class<?> screen) {
        // Removes the intent from the queue, so the next call reads the one that follows. It fails
        // if a different screen was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The view of MainActivity's page that the given fragment shows. */
    static View page(MainActivity main, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of the given type. If there is none, it fails
        // with the type's name.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** MainActivity with the home page's answers all in; returns the home page's view. */
    private static View loaded(MainActivity main) {
        View home = page(main, HomeFragment.class);
        ListView news = home.findViewById(R.id.mylistzuixinzixun);
        ListView courses = home.findViewById(R.id.mlistjingpinkecheng);
        ImageView tile = home.findViewById(R.id.imgsgangpinbanjia);
        // Waits for all four home requests: five news rows, two courses, the tile image and a
        // headline text.
        waitUntil(() -> news.getCount() == 5 && courses.getCount() == 2 && tile.getDrawable() != null
                && ((TextView) home.findViewById(R.id.tvtoutiaozixun)).length() > 0);
        return home;
    }

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeShowsItsContentAndOpensIt() throws Exception {
        // login returns the API token. The mall and web addresses below must carry it.
        String token = login("13800000001");
        MainActivity main = main();
        View home = loaded(main);
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        // The banner's pager is its first child and holds two pages.
        assertEquals(2, banner.getAdapter().getCount());
        TextView first = home.findViewById(R.id.tvyihuzixun);
        assertEquals("护士执业资格考试报名开始", first.getText().toString());
        tap(first);
        // Each news item opens NewsInfoActivity with its article page in the "WZ" extra.
        assertTrue(next(main, NewsInfoActivity.class).getStringExtra("WZ").endsWith("/article/1.html"));
        tap(home.findViewById(R.id.tvtoutiaozixun));
        assertTrue(next(main, NewsInfoActivity.class).getStringExtra("WZ").endsWith("/article/2.html"));

        ((ListView) home.findViewById(R.id.mlistjingpinkecheng)).performItemClick(null, 0, 0);
        Intent course = next(main, JingPinKeCheng1Activity.class);
        assertEquals("护士资格全程班", course.getStringExtra("NAME"));
        // The course row passes the course's name and id.
        assertEquals(1, course.getIntExtra("ID", 0));
        ((ListView) home.findViewById(R.id.mylistzuixinzixun)).performItemClick(null, 2, 2);
        assertTrue(next(main, NewsInfoActivity.class).getStringExtra("WZ").endsWith("/article/3.html"));

        tap(home.findViewById(R.id.imgshangpinshangxin));
        // The product address carries the token, the device and the product id.
        assertEquals("http://app.example/mall/#/pages/views/goods/goodsDetails?token=" + token + "&device=android&id=102",
                next(main, MyShopActivity.class).getStringExtra("wz"));
        tap(home.findViewById(R.id.tvshangchengxinpingengduo));
        assertEquals("http://app.example/mall/#/?token=" + token + "&device=android", next(main, MyShopActivity.class).getStringExtra("wz"));
        tap(home.findViewById(R.id.tvsousuo));
        next(main, NewsSelectActivity.class);
        tap(home.findViewById(R.id.tvzixungengduo));
        next(main, NewsMoreActivity.class);
    }

    private static void touch(View bubble) {
        // Down and up at the same moment and point, 5,5 inside the bubble: a tap with no movement,
        // which toggles the list.
        long t = SystemClock.uptimeMillis();
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void menuAndCustomerServiceBubble() throws Exception {
        String token = login("13800000001");
        MainActivity main = main();
        View home = loaded(main);
        GridView menu = home.findViewById(R.id.mgv);
        ViewPager tabs = main.findViewById(R.id.vp);
        // Pairs of a menu position and the tab it selects: item 0 goes to tab 3, item 4 to tab 1,
        // item 5 to tab 4.
        int[][] tabOf = {{0, 3}, {4, 1}, {5, 4}};
        for (int[] item : tabOf) {
            menu.performItemClick(null, item[0], item[0]);
            // The tab changes only once the looper has run.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(item[1], tabs.getCurrentItem());
        }
        tap(home.findViewById(R.id.tvzhibogengduo));
        // The "more" links switch tabs too: live to tab 3 and courses to tab 4.
        assertEquals(3, tabs.getCurrentItem());
        tap(home.findViewById(R.id.tvjingpinkechenggengduo));
        assertEquals(4, tabs.getCurrentItem());
        menu.performItemClick(null, 1, 1);
        next(main, AdailyListPageActivity.class);
        menu.performItemClick(null, 2, 2);
        next(main, NewsMoreActivity.class);
        menu.performItemClick(null, 3, 3);
        // Menu items 3, 6 and 7 open web pages with the token. Item 7 passes it as "apitoken".
        assertEquals("http://app.example/edu/#/index?token=" + token + "&device=android", next(main, MyShopActivity.class).getStringExtra("wz"));
        menu.performItemClick(null, 6, 6);
        assertEquals("http://app.example/mall/#/?token=" + token + "&device=android", next(main, MyShopActivity.class).getStringExtra("wz"));
        menu.performItemClick(null, 7, 7);
        assertEquals("http://app.example/classs/#/pages/welcomeclass/welcomeclass?apitoken=" + token + "&device=android",
                next(main, MyClassActivity.class).getStringExtra("wz"));

        ListView service = home.findViewById(R.id.lvzixunbottom);
        touch(home.findViewById(R.id.llShowyidong));
        assertEquals(View.VISIBLE, service.getVisibility());
        // The service list offers three entries.
        assertEquals(3, service.getCount());
        service.performItemClick(null, 2, 2);
        // The service page address comes from the API base, with "api/" replaced by the page path
        // and its query.
        assertEquals(server.apiBase().replace("api/", "files/kefu.html?from=app&device=android&from=护考通首页在线客服"),
                next(main, KeFuActivity.class).getStringExtra("wz"));
        service.performItemClick(null, 1, 1);
        Intent call = shadowOf(main).getNextStartedActivity();
        // Entry 1 opens the dialer with the service number. It does not place the call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals(Uri.parse("tel:4000000000"), call.getData());
        service.performItemClick(null, 0, 0);
        // Entry 0 opens a chat link by its URI.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800000001", shadowOf(main).getNextStartedActivity().getDataString());
        touch(home.findViewById(R.id.llShowyidong));
        // A second touch hides the list again.
        assertEquals(View.GONE, service.getVisibility());
    }

    @Test
    public void signedOutTheMallAndTheWebMenuItemsAskToSignIn() {
        // No login: the page loads its public content signed out.
        MainActivity main = main();
        View home = loaded(main);
        GridView menu = home.findViewById(R.id.mgv);
        // The five entries that need an account: menu items 3, 6 and 7, the mall tile and the
        // "more" link of the mall.
        Runnable[] gated = {() -> menu.performItemClick(null, 3, 3), () -> menu.performItemClick(null, 6, 6),
                () -> menu.performItemClick(null, 7, 7), () -> tap(home.findViewById(R.id.imgsgangpinbanjia)),
                () -> tap(home.findViewById(R.id.tvshangchengxinpingengduo))};
        for (Runnable open : gated) {
            // Reset before each action, so the alert read below is the one that action raised.
            ShadowAlertDialog.reset();
            open.run();
            // Each gated entry starts nothing and only shows the sign-in prompt.
            assertNull(shadowOf(main).getNextStartedActivity());
            assertEquals("请先登录，登录后可以查看更多内容！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
        // The prompt's positive button starts LoginActivity and finishes MainActivity.
        tap(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        // Menu item 1 is not gated and opens its list signed out.
        menu.performItemClick(null, 1, 1);
        next(main, AdailyListPageActivity.class);
    }
}

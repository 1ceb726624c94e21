/*
 * Robolectric tests that drive the live-course tab of MainActivity, its "more" screens and the
 * user's own course lists against the local HTTP server reached through server.apiBase(). Static
 * helpers post forms to that server, count and read list rows, tap rows, press
 * CancelOrConfirmDialog buttons and name the last started screen with its "ID" extra, so each test
 * reads as taps followed by expectations on dialogs, popups, toasts and launched screens. liveTab
 * must run first in each test because it logs in, opens the tab and fills the fields tab and v,
 * which row and subcategory then use. A default uncaught-exception handler installed before each
 * test collects throwables from background threads, and alipay asserts that none arrived.
 */
package com.pelredor.dsexamination;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelredor.dsexamination.acyivity.LivePreviewActivity;
import com.pelredor.dsexamination.acyivity.LiveTodayActivity;
import com.pelredor.dsexamination.acyivity.MastersCourseActivity;
import com.pelredor.dsexamination.acyivity.MyLiveActivity;
import com.pelredor.dsexamination.acyivity.MyLiveListActivity;
import com.pelredor.dsexamination.dialog.CancelOrConfirmDialog;
import com.pelredor.dsexamination.fragment.LiveFragment;
import com.pelredor.dsexamination.fragment.MyFragment;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveTest extends AppTest {

    /** A form POST to the backend stand-in, as another device (or the chat service) sends it. */
    static JSONObject post(String path, String... kv) throws Exception {
        // kv is read as name, value, name, value; an odd count throws
        // ArrayIndexOutOfBoundsException at kv[i + 1]. Only values are URL-encoded, so ("phone",
        // "138", "password", "1 2") gives phone=138&password=1+2.
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        // Every "api/" in the base URL is replaced by the whole path, so a path aimed at the API
        // must bring its own "api/" prefix, as api() does.
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiBase().replace("api/", path)).openConnection();
        // Enabling output makes HttpURLConnection send the request as a POST.
        c.setDoOutput(true);
        c.getOutputStream().write(form.toString().getBytes("UTF-8"));
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // getInputStream throws on an error status, so a failed request fails the test; the body
        // must parse as one JSON object.
        c.getInputStream().transferTo(b);
        return new JSONObject(b.toString("UTF-8"));
    }

    static JSONObject api(String name, String... kv) throws Exception {
        // For example, api("login", ...) posts to the base URL with "api/" replaced by
        // "api/login.api".
        return post("api/" + name + ".api", kv);
    }

    static String token(String phone) throws Exception {
        // Uses the fixed password "123456"; a reply without data.api_token throws JSONException.
        return api("login", "phone", phone, "password", "123456").getJSONObject("data").getString("api_token");
    }

    static int rows(View root, int id) {
        // Counts adapter items, including rows not laid out; before an adapter is set,
        // getAdapter() is null and this throws NullPointerException.
        return ((ListView) root.findViewById(id)).getAdapter().getCount();
    }

    static void tap(View root, int id, int position) {
        ((AdapterView<?>) root.findViewById(id)).performItemClick(null, position, position);
        // Runs the work posted by the click, so its dialogs and started screens exist before the
        // caller asserts on them.
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The screen started last and its "ID", e.g. "LiveInfo2Activity:3". */
    static String next() {
        // Removes the intent from Robolectric's queue, so successive calls report successive
        // launches; with none queued this throws NullPointerException. The regex drops everything
        // up to the last dot, and a missing "ID" extra reads as 0.
        android.content.Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i.getComponent().getClassName().replaceAll(".*\\.", "") + ":" + i.getIntExtra("ID", 0);
    }

    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static View pop() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Gives null when no popup exists or the latest was dismissed; callers that chain
        // findViewById then fail with NullPointerException.
        return p != null && p.isShowing() ? p.getContentView() : null;
    }

    static void toast(String text) {
        // An earlier toast with the same text satisfies this at once, which is why
        // reserveBuyAndVipFromTheTab resets ShadowToast before expecting the same refusal twice.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Presses the shown dialog's button (tv_affirm or tv_cancel); gives the dialog's text. */
    static String answer(FragmentManager fm, int button) {
        // The first added CancelOrConfirmDialog is the one pressed; null comes back when none is
        // shown, which makes an assertEquals on the text fail.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof CancelOrConfirmDialog && f.isAdded()) {
                View d = ((CancelOrConfirmDialog) f).getDialog().getWindow().getDecorView();
                d.findViewById(button).performClick();
                idle();
                // The decor view is read after the click and still holds the dialog's text.
                return text(d, R.id.tv_dialog_content);
            }
        }
        return null;
    }

    /** What payment threads throw: they must leave the screens to the main thread. */
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();
    /**
     * The handler in place before each test, put back afterwards so other tests do not report into
     * this class's list.
     */
    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void watchThreads() {
        handler = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions thrown on threads without a handler of their own land in crashes; the
        // copy-on-write list lets those threads add while the main thread reads.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
    }

    @After
    public void unwatchThreads() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    /** Alipay (the picker's first choice) answers unpaid here; the course opens all the same. */
    private void alipay() throws Exception {
        pop().findViewById(R.id.tvNowBuy).performClick();
        // peek leaves the intent queued, so the caller's next() can still read it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Gives the payment thread time to throw after the launch before the check below.
        Thread.sleep(300);
        // An empty list prints as "[]".
        assertEquals("[]", crashes.toString());
    }

    private LiveFragment tab;
    private View v, my;

    private void liveTab(String phone) throws Exception {
        login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // rb_dd is the button that shows LiveFragment; the loop keeps the last LiveFragment found.
        main.findViewById(R.id.rb_dd).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveFragment) tab = (LiveFragment) f;
        }
        v = tab.getView();
        // Two teachers' rows mark the tab's first load as finished.
        waitUntil(() -> rows(v, R.id.mlistmingshi) == 2);
    }

    private String row(int list, int position, int button) {
        tap(v, list, position);
        // The dialog lives in the tab's child fragment manager; its text is returned after the
        // given button is pressed.
        return answer(tab.getChildFragmentManager(), button);
    }

    private void subcategory(int position, int teachersRows) {
        ((AdapterView<?>) v.findViewById(R.id.gridv1)).performItemClick(null, position, position);
        // With teachersRows 0 this waits until the teachers' list has been emptied by the new
        // subcategory.
        waitUntil(() -> rows(v, R.id.mlistmingshi) == teachersRows);
    }

    @Test
    public void liveTabListsPlaceholdersAndRowRules() throws Exception {
        liveTab("13800000002");
        // One course in today's list and two coming ones for account 13800000002 in the starting
        // subcategory.
        assertEquals(1, rows(v, R.id.mylistjinri));
        assertEquals(2, rows(v, R.id.mylistyugao));
        // a VIP course (3) for a user without VIP offers VIP first, in the teachers' and the coming list
        String vipTip = tab.getString(R.string.vip_tips_content);
        assertEquals(vipTip, row(R.id.mlistmingshi, 1, R.id.tv_cancel));
        assertEquals("LiveInfo2Activity:3", next());
        assertEquals(vipTip, row(R.id.mylistyugao, 1, R.id.tv_cancel));
        assertEquals("LiveInfo2Activity:3", next());
        // A course that is not VIP asks its reservation question instead; cancelling still opens
        // course 1.
        assertEquals("是否立即预约", row(R.id.mylistjinri, 0, R.id.tv_cancel));
        assertEquals("LiveInfo2Activity:1", next());
        // no teachers' special in this subcategory: its placeholder shows
        subcategory(1, 0);
        assertEquals(View.VISIBLE, v.findViewById(R.id.imgmingshi).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.imgjinri).getVisibility());
    }

    @Test
    public void reserveBuyAndVipFromTheTab() throws Exception {
        liveTab("13800000002");
        // by balance (5 < 49): refused with the server's word
        row(R.id.mlistmingshi, 0, R.id.tv_affirm);
        // Affirming row 0 opens the payment popup at 49.
        assertEquals("￥49.00", text(pop(), R.id.tvPricebo));
        // ll_yuepay chooses payment by balance.
        pop().findViewById(R.id.ll_yuepay).performClick();
        pop().findViewById(R.id.tvNowBuy).performClick();
        toast("余额不足，请先充值");
        // The same row again, now paid with the default choice through alipay, which opens course
        // 1.
        row(R.id.mlistmingshi, 0, R.id.tv_affirm);
        alipay();
        assertEquals("LiveInfo2Activity:1", next());
        // VIP first: the membership by balance (5 < 98) is refused
        row(R.id.mlistmingshi, 1, R.id.tv_affirm);
        // tvqueding in the VIP offer leads on to the membership payment popup at 98.
        pop().findViewById(R.id.tvqueding).performClick();
        assertEquals("￥98.00", text(pop(), R.id.tvPricebo));
        pop().findViewById(R.id.ll_yuepay).performClick();
        ShadowToast.reset();
        pop().findViewById(R.id.tvNowBuy).performClick();
        toast("余额不足，请先充值");
        // The refused purchase leaves the stored vip flag at 0.
        assertEquals(0, SharedPreferencesUtils.getIntDate("vip"));
        // a free course is reserved at once and opened; once owned, its row opens it directly
        subcategory(1, 0);
        // In subcategory 1, today's first row is a free course; affirming reserves it.
        row(R.id.mylistjinri, 0, R.id.tv_affirm);
        toast("预约成功");
        assertEquals("LiveInfo2Activity:2", next());
        // Waits for the teachers' list to be back at two rows before choosing subcategory 1 again.
        waitUntil(() -> rows(v, R.id.mlistmingshi) == 2);
        subcategory(1, 0);
        // The owned course opens on a plain tap, with no dialog to answer.
        tap(v, R.id.mylistjinri, 0);
        assertEquals("LiveInfo2Activity:2", next());
    }

    private FragmentActivity more(int button, Class<? extends FragmentActivity> screen, int rows) {
        // Settles pending work before the click so the started screen is the one queued by this
        // button.
        idle();
        v.findViewById(button).performClick();
        // The launch intent is consumed here, so next() afterwards sees only later launches.
        FragmentActivity a = Robolectric.buildActivity(screen, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Each "more" screen shows its courses in a list with the id mlistmingshi.
        waitUntil(() -> rows(a.getWindow().getDecorView(), R.id.mlistmingshi) == rows);
        return a;
    }

    @Test
    public void morePagesListAndOpenCourses() throws Exception {
        liveTab("13800000002");
        FragmentActivity masters = more(R.id.tvmingshigengduo, MastersCourseActivity.class, 2);
        tap(masters.getWindow().getDecorView(), R.id.mlistmingshi, 0);
        // In this list the first course opens directly, while the second offers VIP.
        assertEquals("LiveInfo2Activity:1", next());
        tap(masters.getWindow().getDecorView(), R.id.mlistmingshi, 1);
        assertEquals(tab.getString(R.string.vip_tips_content), answer(masters.getSupportFragmentManager(), R.id.tv_cancel));
        FragmentActivity today = more(R.id.tvjinrigengduo, LiveTodayActivity.class, 1);
        // a tap on the card itself is the row's tap
        ((ListView) today.findViewById(R.id.mlistmingshi)).getChildAt(0).findViewById(R.id.sl_bg).performClick();
        idle();
        assertEquals("是否立即预约", answer(today.getSupportFragmentManager(), R.id.tv_cancel));
        assertEquals("LiveInfo2Activity:1", next());
        tap(today.getWindow().getDecorView(), R.id.mlistmingshi, 0);
        answer(today.getSupportFragmentManager(), R.id.tv_affirm);
        // Affirming the dialog brings up the payment popup, paid here with the default choice.
        alipay();
        assertEquals("LiveInfo2Activity:1", next());
        FragmentActivity preview = more(R.id.tvyugaogengduo, LivePreviewActivity.class, 2);
        tap(preview.getWindow().getDecorView(), R.id.mlistmingshi, 1);
        assertEquals("LiveInfo2Activity:3", next());
    }

    @Test
    public void myCoursesAndMyLiveListFromMy() throws Exception {
        // Account 13800000001, which LoginTest shows holding vip 1.
        liveTab("13800000001");
        // MyFragment is found in the same fragment manager that holds the live tab.
        for (Fragment f : tab.getParentFragmentManager().getFragments()) {
            if (f instanceof MyFragment) my = f.getView();
        }
        my.findViewById(R.id.llwodekecheng).performClick();
        FragmentActivity courses = Robolectric.buildActivity(MyLiveActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("我的课程", text(courses.getWindow().getDecorView(), R.id.tv_title));
        idle();
        my.findViewById(R.id.llwodezhibo).performClick();
        // v now points at the MyLiveListActivity screen, so subcategory and rows act on its lists.
        v = Robolectric.buildActivity(MyLiveListActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        // One course of this user in each of the three lists.
        waitUntil(() -> rows(v, R.id.mlistmingshi) == 1);
        assertEquals(1, rows(v, R.id.mylistjinri));
        assertEquals(1, rows(v, R.id.mylistyugao));
        tap(v, R.id.mylistyugao, 0);
        assertEquals("LiveInfo2Activity:1", next());
        // none of the user's courses here: each list shows its placeholder
        subcategory(1, 0);
        // With no courses in subcategory 1, today's and the coming list show their placeholders.
        assertEquals(View.VISIBLE, v.findViewById(R.id.imgjinri).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.imgyugao).getVisibility());
    }
}

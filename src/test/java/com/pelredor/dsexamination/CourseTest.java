/*
 * Robolectric tests of the course screens against the AppTest backend. They cover the courses
 * tab's categories, stages, packages and banners; the sign-in, activation-code and membership
 * gates on stage rows; the stages page reached from the home list; paying for a stage or a package
 * from the balance; the owned-courses list; and the teacher page. Helpers find a tab's view
 * through its fragment, tap with an extra looper frame, tap a row's button and return its label,
 * and read the latest alert dialog or popup window. Each later screen is built from the intent the
 * earlier one fired, and next consumes that intent while checking its target.
 */
package com.pelredor.dsexamination;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelredor.dsexamination.acyivity.JingPinKeCheng1Activity;
import com.pelredor.dsexamination.acyivity.JingPinKeCheng2Activity;
import com.pelredor.dsexamination.acyivity.JingPinKeChengJieDuanBuyActivity;
import com.pelredor.dsexamination.acyivity.JingPinKeChengTaoBuyCanActivity;
import com.pelredor.dsexamination.acyivity.JingPinKeChengTaoCanActivity;
import com.pelredor.dsexamination.acyivity.KeChengJiHuoKaActivity;
import com.pelredor.dsexamination.acyivity.MyLiveActivity;
import com.pelredor.dsexamination.acyivity.TKuBannerWebActivity;
import com.pelredor.dsexamination.acyivity.TeacherInfoActivity;
import com.pelredor.dsexamination.bean.JingPinKeCheng1Bean;
import com.pelredor.dsexamination.fragment.HomeFragment;
import com.pelredor.dsexamination.fragment.MyFragment;
import com.pelredor.dsexamination.fragment.XXFragment;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseTest extends AppTest {

    /**
     * Searches every fragment the activity's manager holds. Failing with the class name shows
     * which tab was missing.
     */
    private static <T extends Fragment> View page(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getName());
    }

    /** The courses tab with its first course's stages loaded. */
    private static MainActivity coursesTab(ListView[] lists) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_me)).setChecked(true);
        View tab = page(main, XXFragment.class);
        // The array carries both lists back to the caller along with the activity.
        lists[0] = tab.findViewById(R.id.mlistjingpinkecheng);
        lists[1] = tab.findViewById(R.id.mlistjingpinkechengtaocan);
        // Three stage rows show that the first course's answer has arrived.
        waitUntil(() -> lists[0].getAdapter().getCount() == 3);
        return main;
    }

    private static void click(View screen, int id) {
        screen.findViewById(id).performClick();
        // (a frame too: ButterKnife takes the next tap only once its re-enabling post has run)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void click(Activity screen, int id) {
        click(screen.getWindow().getDecorView(), id);
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String stageName(ListView stages, int row) {
        return ((JingPinKeCheng1Bean.DataBean) stages.getAdapter().getItem(row)).getName();
    }

    /** Taps the row's button (立即购买 / 立即学习 / 会员专享); returns its label. */
    private static String rowButton(ListView stages, int row) {
        // Asks the adapter for a new row view and taps its button directly, so the list need not
        // lay out its rows. Each call taps again, so polling with it repeats the tap.
        TextView button = stages.getAdapter().getView(row, null, stages).findViewById(R.id.tvbuy);
        button.performClick();
        // An always-true condition still idles the looper once, which runs whatever the tap
        // posted.
        waitUntil(() -> true);
        return button.getText().toString();
    }

    private static Intent next(Activity activity, Class<?> type) {
        // Pops the next started intent, so each call consumes one. A different target fails and
        // shows both class names.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String loginDialog() {
        // Returns the message of the most recent alert dialog after dismissing it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.dismiss();
        return message;
    }

    private static View popup(int id) {
        // Looks up a view in the most recently shown popup window. The result is null if that
        // window lacks the id.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window.getContentView().findViewById(id);
    }

    @Test
    public void coursesTabListsCategoriesCoursesStagesAndPackages() throws Exception {
        login("13800000001");
        ListView[] lists = new ListView[2];
        MainActivity main = coursesTab(lists);
        assertEquals("基础精讲阶段", stageName(lists[0], 0));
        assertEquals("护士资格全程套餐", ((JingPinKeCheng1Bean.Data1Bean) lists[1].getAdapter().getItem(0)).getName());
        // The package row opens the package screen with the package's ID extra.
        lists[1].performItemClick(null, 0, 0);
        assertEquals(1, next(main, JingPinKeChengTaoCanActivity.class).getIntExtra("ID", 0));
        View tab = page(main, XXFragment.class);
        // the second category has one course with one stage and no package
        ((AdapterView<?>) tab.findViewById(R.id.gridv)).performItemClick(null, 1, 0);
        // The second category's answer has arrived once the stage list holds a single row.
        waitUntil(() -> lists[0].getAdapter().getCount() == 1);
        assertEquals("主管护师核心考点", stageName(lists[0], 0));
        assertEquals(0, lists[1].getAdapter().getCount());
        lists[0].performItemClick(null, 0, 0);
        // Tapping the stage row opens the stage screen with that stage's id.
        assertEquals(5, next(main, JingPinKeCheng2Activity.class).getIntExtra("id", 0));
        // banners: a course banner opens nothing here, a web banner opens the web banner page
        ViewGroup pager = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.banner)).getChildAt(0);
        // Every banner page is clicked, yet only one screen starts: the web banner's page. The
        // null check proves the course banner started nothing.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        assertTrue(next(main, TKuBannerWebActivity.class).getStringExtra("WZ").endsWith("files/kefu.html?from=course"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void rowButtonsActivationCodeAndVipGates() throws Exception {
        ListView[] lists = new ListView[2];
        MainActivity main = coursesTab(lists);
        View tab = page(main, XXFragment.class);
        // signed out: buying, members-only rows and the activation code ask to sign in first
        assertEquals("会员专享", rowButton(lists[0], 2));
        assertEquals("请先登录，登录后可以查看更多内容！", loginDialog());
        lists[0].performItemClick(null, 2, 0);
        assertEquals("请先登录，登录后可以查看更多内容！", loginDialog());
        click(tab, R.id.tvJiHuoMa);
        assertEquals("请先登录，登录后可以查看更多内容！", loginDialog());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The first stage is free, so it opens even while signed out.
        assertEquals("立即学习", rowButton(lists[0], 0));
        assertEquals(1, next(main, JingPinKeCheng2Activity.class).getIntExtra("id", 0));

        // login writes preferences directly, so the same tab sees the signed-in state without
        // being rebuilt.
        login("13800000002");
        click(tab, R.id.tvJiHuoMa);
        next(main, KeChengJiHuoKaActivity.class);
        // The paid second stage leads to the stage purchase screen, with the stage bean passed as
        // the serialised entity extra.
        assertEquals("立即购买", rowButton(lists[0], 1));
        Intent buy = next(main, JingPinKeChengJieDuanBuyActivity.class);
        assertEquals(2, ((JingPinKeCheng1Bean.DataBean) buy.getSerializableExtra("entity")).getId());
        // not a member: the perks popup, then the membership picker; WeChat is asked and never pays here
        WXPayEntryActivity.intwhat = 0;
        rowButton(lists[0], 2);
        // Confirming the perks popup opens the membership picker in a new popup, where WeChat is
        // chosen and buy is tapped.
        popup(R.id.tvqueding).performClick();
        popup(R.id.ll_wxpay).performClick();
        popup(R.id.tvNowBuy).performClick();
        waitUntil(() -> WXPayEntryActivity.intwhat == 6);
        // No payment has been made yet, so the account is still not a member and no screen has
        // started.
        assertEquals(0, SharedPreferencesUtils.getIntDate("vip"));
        assertNull(shadowOf(main).getNextStartedActivity());
        // the payment screen's paid answer (what WeChat would send) makes a member
        PayResp paid = new PayResp();
        paid.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        // Once vip reads 1, the members row opens the stage screen for that stage, id 3.
        waitUntil(() -> SharedPreferencesUtils.getIntDate("vip") == 1);
        rowButton(lists[0], 2);
        assertEquals(3, next(main, JingPinKeCheng2Activity.class).getIntExtra("id", 0));
    }

    @Test
    public void stagesPageFromHomeWithServiceAndGates() throws Exception {
        login("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home page's featured list leads to the stages page of its first course.
        ListView featured = page(main, HomeFragment.class).findViewById(R.id.mlistjingpinkecheng);
        waitUntil(() -> featured.getAdapter().getCount() > 0);
        featured.performItemClick(null, 0, 0);
        JingPinKeCheng1Activity stagesPage = Robolectric.buildActivity(JingPinKeCheng1Activity.class,
                next(main, JingPinKeCheng1Activity.class)).setup().get();
        assertEquals("护士资格全程班", ((TextView) stagesPage.findViewById(R.id.tv_title)).getText().toString());
        ListView stages = stagesPage.findViewById(R.id.mlist);
        ListView packages = stagesPage.findViewById(R.id.mlistjingpinkechengtaocan);
        waitUntil(() -> stages.getAdapter().getCount() == 3);
        // Packages load together with the stages, so one wait covers both lists.
        assertEquals(1, packages.getAdapter().getCount());
        assertEquals("立即购买", rowButton(stages, 1));
        next(stagesPage, JingPinKeChengJieDuanBuyActivity.class);
        // Tapping the members row raises a popup, and cancelling it leads to the activation card
        // screen.
        stages.performItemClick(null, 2, 0);
        popup(R.id.tvquxiao).performClick();
        next(stagesPage, KeChengJiHuoKaActivity.class);
        packages.performItemClick(null, 0, 0);
        assertEquals("护士资格全程套餐", next(stagesPage, JingPinKeChengTaoCanActivity.class).getStringExtra("NAME"));
        // The header's right button loads the service contacts into a popup grid, which holds
        // three entries here.
        click(stagesPage, R.id.rlright);
        waitUntil(() -> popup(R.id.zxkfgridview) != null);
        assertEquals(3, ((AdapterView<?>) popup(R.id.zxkfgridview)).getAdapter().getCount());
    }

    @Test
    public void buyStageAndPackageWithBalanceOnly() throws Exception {
        login("13800000002");
        ListView[] lists = new ListView[2];
        MainActivity main = coursesTab(lists);
        rowButton(lists[0], 1);
        Intent stageBuy = next(main, JingPinKeChengJieDuanBuyActivity.class);
        JingPinKeChengJieDuanBuyActivity buy = Robolectric.buildActivity(JingPinKeChengJieDuanBuyActivity.class, stageBuy).setup().get();
        // The second account's balance cannot cover 99, so a toast appears and the screen stays
        // open.
        assertEquals("￥99.00元", ((TextView) buy.findViewById(R.id.tvZhiFujiage)).getText().toString());
        click(buy, R.id.ll_yuepay);
        click(buy, R.id.tvzaixianzhifu);
        waitUntil(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(buy.isFinishing());

        // Switches to the first account in place. Picking the second course in the gridv1 grid
        // then lists its stages.
        login("13800000001");
        View tab = page(main, XXFragment.class);
        ((AdapterView<?>) tab.findViewById(R.id.gridv1)).performItemClick(null, 1, 0);
        waitUntil(() -> "冲刺押题阶段".equals(stageName(lists[0], 0)));
        assertEquals("立即购买", rowButton(lists[0], 0));
        buy = Robolectric.buildActivity(JingPinKeChengJieDuanBuyActivity.class, next(main, JingPinKeChengJieDuanBuyActivity.class)).setup().get();
        // Alipay answers unpaid, WeChat never answers: the stage stays unbought
        click(buy, R.id.tvzaixianzhifu);
        // The first payment goes by Alipay, which answers unpaid.
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        click(buy, R.id.ll_wxpay);
        click(buy, R.id.tvzaixianzhifu);
        // WeChat never answers, so the screen stays open.
        assertFalse(buy.isFinishing());
        // the balance of 500 pays the 199
        click(buy, R.id.ll_yuepay);
        click(buy, R.id.tvzaixianzhifu);
        // A separate variable for the lambda, because buy is reassigned and so is not effectively
        // final.
        JingPinKeChengJieDuanBuyActivity paid = buy;
        waitUntil(paid::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        ((AdapterView<?>) tab.findViewById(R.id.gridv1)).performItemClick(null, 1, 0);
        // Reloading the course shows the stage as owned. rowButton taps on every poll, and the
        // loop ends once the label reads 立即学习.
        waitUntil(() -> "立即学习".equals(rowButton(lists[0], 0)));

        // package detail: its stages, bought from the balance, then "already bought"
        lists[1].performItemClick(null, 0, 0);
        Intent detail = next(main, JingPinKeChengTaoCanActivity.class);
        JingPinKeChengTaoCanActivity taoCan = Robolectric.buildActivity(JingPinKeChengTaoCanActivity.class, detail).setup().get();
        ListView stagesOfPackage = taoCan.findViewById(R.id.listkechengliebiao);
        waitUntil(() -> stagesOfPackage.getAdapter().getCount() == 1);
        // The package detail lists its one stage and its own price, separate from the stage
        // prices.
        assertEquals("￥159.00元", ((TextView) taoCan.findViewById(R.id.tvjiage)).getText().toString());
        click(taoCan, R.id.tvzaixianzhifu);
        JingPinKeChengTaoBuyCanActivity buyPackage = Robolectric.buildActivity(JingPinKeChengTaoBuyCanActivity.class,
                next(taoCan, JingPinKeChengTaoBuyCanActivity.class)).setup().get();
        click(buyPackage, R.id.ll_yuepay);
        click(buyPackage, R.id.tvzaixianzhifu);
        waitUntil(buyPackage::isFinishing);
        // A fresh detail screen is built from the same intent to reload the package's bought
        // state.
        taoCan = Robolectric.buildActivity(JingPinKeChengTaoCanActivity.class, detail).setup().get();
        TextView pay = taoCan.findViewById(R.id.tvzaixianzhifu);
        waitUntil(() -> "已购买".equals(pay.getText().toString()));
        click(taoCan, R.id.tvzaixianzhifu);
        // Once bought, the pay button only explains that the package was already bought and starts
        // nothing.
        assertEquals("你已购买过改套餐，不可再次购买！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCoursesListsOwnedStagesByCategory() throws Exception {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The my-courses row on the me page opens the owned-courses screen.
        click(page(main, MyFragment.class), R.id.llwodekecheng);
        MyLiveActivity mine = Robolectric.buildActivity(MyLiveActivity.class, next(main, MyLiveActivity.class)).setup().get();
        ListView stages = mine.findViewById(R.id.mlist);
        waitUntil(() -> stages.getAdapter().getCount() > 0);
        // Only stages the account owns are listed, grouped by the selected category.
        assertEquals("强化提高阶段", stageName(stages, 0));
        stages.performItemClick(null, 0, 0);
        assertEquals(2, next(mine, JingPinKeCheng2Activity.class).getIntExtra("id", 0));
        ((AdapterView<?>) mine.findViewById(R.id.gridv)).performItemClick(null, 1, 0);
        // The second category has no owned stages, so the list empties and the empty notice shows.
        waitUntil(() -> stages.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tvzanwu).getVisibility());
    }

    @Test
    public void teacherPageLikesOnceAndTakesFlowers() throws Exception {
        // The teacher id comes in as the tid extra.
        Intent intent = new Intent().putExtra("tid", 1);
        TeacherInfoActivity page = Robolectric.buildActivity(TeacherInfoActivity.class, intent).setup().get();
        View screen = page.getWindow().getDecorView();
        // The profile arrives asynchronously, so the test waits for the name before reading the
        // counts.
        waitUntil(() -> "王老师".equals(text(screen, R.id.tcname)));
        assertEquals("12", text(screen, R.id.tvflowernum));
        assertEquals("30", text(screen, R.id.tvPraiseNum));
        ListView courses = page.findViewById(R.id.mlist);
        assertEquals(3, courses.getAdapter().getCount());
        courses.performItemClick(null, 1, 0);
        // Each course row opens with its own id, 2 for the second row.
        assertEquals(2, shadowOf(page).getNextStartedActivity().getIntExtra("id", 0));
        click(screen, R.id.llflower);
        // Sending flowers while signed out asks the user to sign in first.
        assertEquals("请先登录，登录后可以查看更多内容！", loginDialog());

        login("13800000002");
        click(screen, R.id.llPraise);
        // A like raises the count by one. A second like is refused with a toast and no change in
        // the count.
        waitUntil(() -> "31".equals(text(screen, R.id.tvPraiseNum)));
        click(screen, R.id.llPraise);
        assertEquals("你已点赞，不可重复操作!", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.llflower);
        // Flowers, unlike likes, are accepted, and the count rises by one.
        waitUntil(() -> "13".equals(text(screen, R.id.tvflowernum)));
    }
}

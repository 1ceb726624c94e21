/*
 * Robolectric tests that drive the payment screens against the test server, with WeChat's SDK
 * replaced by ShareTest's shadow, which records each request in handed and its answer in answers.
 * Each test signs in as RICH or POOR and opens a selling screen, either inside MainActivity or
 * built directly from an intent. It works the popups through click, popup and pay, then checks
 * toasts, the stored vip flag, the recorded WeChat order and WXPayEntryActivity.intwhat. Paid
 * results are produced by the test itself, either handed to WXPayEntryActivity or sent to a
 * screen's handler.
 */
package com.pelredor.dsexamination;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.pelredor.dsexamination.acyivity.JingPinKeCheng1Activity;
import com.pelredor.dsexamination.acyivity.JingPinKeCheng2Activity;
import com.pelredor.dsexamination.acyivity.JingPinKeChengTaoBuyCanActivity;
import com.pelredor.dsexamination.acyivity.JingPinKeChengTaoCanActivity;
import com.pelredor.dsexamination.acyivity.MastersCourseActivity;
import com.pelredor.dsexamination.acyivity.MyIntegralActivity;
import com.pelredor.dsexamination.acyivity.MyWalletActivity;
import com.pelredor.dsexamination.acyivity.SecretQuestionListActivity;
import com.pelredor.dsexamination.acyivity.SimulationExamActivity;
import com.pelredor.dsexamination.bean.LiveListbean;
import com.pelredor.dsexamination.fragment.LiveFragment;
import com.pelredor.dsexamination.fragment.XXFragment;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.wxapi.WXPayEntryActivity;
import com.pelredor.dsexamination.wxapi.WxConstants;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

import static com.pelredor.dsexamination.ShareTest.ShadowWXAPIFactory.answers;
import static com.pelredor.dsexamination.ShareTest.ShadowWXAPIFactory.handed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Payments: membership from each screen that sells it, courses and top-ups, through balance, Alipay and WeChat;
 * the WeChat result screen and the Alipay result codes. Here Alipay answers unpaid and WeChat never answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShareTest.ShadowWXAPIFactory.class, instrumentedPackages = "com.tencent.mm.opensdk.openapi.WXAPIFactory")
public class PaymentTest extends AppTest {
    /** Neither is a member; RICH has 300 on balance, POOR 5. */
    private static final String RICH = "13800000004", POOR = "13800000002";

    /**
     * The membership flag kept in preferences; these tests expect 1 after a paid purchase and 0
     * otherwise.
     */
    private static int vip() {
        return SharedPreferencesUtils.getIntDate("vip");
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** A tap, then the main looper runs (ButterKnife lets one click through until it has). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Always reads the latest popup window, so it follows whichever popup the last tap opened.
     */
    private static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** In the payment picker: the channel, then 立即购买; gives the price it showed. */
    private static String pay(int channel) {
        // Read first, while the picker is still the latest popup.
        String price = text(popup(R.id.tvPricebo));
        click(popup(channel));
        click(popup(R.id.tvNowBuy));
        return price;
    }

    /** The perks popup's 开通, then the payment picker. */
    private static String buyMember(int channel) {
        // tvqueding opens the payment picker, which then becomes the latest popup that pay reads.
        click(popup(R.id.tvqueding));
        return pay(channel);
    }

    /**
     * showedToast checks every toast shown so far, so a later toast cannot hide this one.
     */
    private static void waitToast(String text) {
        waitUntil(() -> ShadowToast.showedToast(text));
    }

    private static MainActivity main(int tab) {
        SharedPreferencesUtils.setBooleanDate("FIRST_MAIN_ACTIVITY", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the start-up loading has stored the membership price, before any tab sells
        // membership.
        waitUntil(() -> !SharedPreferencesUtils.getStringDate("vipprice").isEmpty());
        ((RadioButton) main.findViewById(tab)).setChecked(true);
        waitUntil(() -> true);
        return main;
    }

    private static Fragment page(MainActivity main, Class<? extends Fragment> page) {
        // Takes the first attached fragment of that class; Optional.get throws when none has been
        // created.
        return main.getSupportFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass lets one helper build a screen either from an intent another screen started or
        // from a fresh one carrying extras.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Clicks the button of the first loaded stage row labelled so (course lists: 立即购买, 会员专享, 立即学习). */
    private static void rowButton(ListView list, String label) {
        waitUntil(() -> list.getCount() > 0);
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is inflated again from the adapter, so rows not laid out on screen are
            // found too.
            TextView button = list.getAdapter().getView(i, null, list).findViewById(R.id.tvbuy);
            if (label.equals(text(button))) {
                click(button);
                waitUntil(() -> true);
                return;
            }
        }
        // No row carries the label, so the test fails here rather than at a later, less clear
        // check.
        throw new AssertionError("no row " + label);
    }

    /** The n-th (from 0) request the test's screens handed to the WeChat SDK: the server's order, which WeChat never gets. */
    private static void wxOrder(int n) {
        waitUntil(() -> handed.size() > n);
        // false means the shadow took the request without an answer, so no paid result follows.
        assertEquals(false, answers.get(n));
        PayReq req = (PayReq) handed.get(n);
        assertEquals("Sign=WXPay", req.packageValue);
        assertEquals("1900000000", req.partnerId);
        assertTrue(req.prepayId.startsWith("wx"));
    }

    /**
     * handed and answers are static in the shadow, so they are cleared to make each test's first
     * request index 0.
     */
    @Before
    public void noRequestsYet() {
        handed.clear();
        answers.clear();
    }

    @Test
    public void membershipByBalanceFromMy() throws Exception {
        login(RICH);
        MainActivity main = main(R.id.rb_wode);
        click(main.findViewById(R.id.tvlijikaitong));
        // RICH pays 98.00 from a balance of 300, so the purchase succeeds at once.
        assertEquals("￥98.00", buyMember(R.id.ll_yuepay));
        waitToast("开通会员成功");
        assertEquals(1, vip());
        assertEquals("您已是VIP会员，可享受更多会员特权", text(main.findViewById(R.id.tvhuiyuanzhuangtainame)));
        click(main.findViewById(R.id.tvlijikaitong));
        // For a member, the same button now opens the perks popup with a 确定 button.
        assertEquals("确定", text(popup(R.id.tvqueding)));
    }

    @Test
    public void membershipRefusedOrLeftUnpaid() throws Exception {
        login(POOR);
        MainActivity main = main(R.id.rb_me);
        // The course list on the XX page offers membership through a 会员专享 row; Alipay then answers
        // unpaid.
        rowButton(page(main, XXFragment.class).getView().findViewById(R.id.mlistjingpinkecheng), "会员专享");
        buyMember(R.id.ll_zfpay);
        waitToast("支付失败");
        ((RadioButton) main.findViewById(R.id.rb_dd)).setChecked(true);
        ListView today = page(main, LiveFragment.class).getView().findViewById(R.id.mylistjinri);
        waitUntil(() -> today.getCount() > 0);
        click(page(main, LiveFragment.class).getView().findViewById(R.id.tvmingshigengduo));
        MastersCourseActivity masters = open(MastersCourseActivity.class, shadowOf(main).getNextStartedActivity());
        ListView teachers = masters.findViewById(R.id.mlistmingshi);
        waitUntil(() -> teachers.getCount() > 1);
        // Picks the teacher row with vip == 1: row 0 if it is marked, otherwise row 1; tapping it
        // shows the membership dialog.
        int vipRow = ((LiveListbean.DataBean) teachers.getAdapter().getItem(0)).getVip() == 1 ? 0 : 1;
        teachers.performItemClick(null, vipRow, vipRow);
        waitUntil(() -> true);
        // The dialog fragment is found by its tag, and its affirm button leads to the perks popup.
        click(((DialogFragment) masters.getSupportFragmentManager().findFragmentByTag("vipOpenDialog")).getDialog().findViewById(R.id.tv_affirm));
        buyMember(R.id.ll_wxpay);
        wxOrder(0);
        // intwhat records which screen made the order: 4 here, 6 from the course stages, 7 from
        // secret papers, 9 from live and 11 from the wallet; wechatResultBroadcasts maps each
        // value to its broadcast.
        assertEquals(4, WXPayEntryActivity.intwhat);
        JingPinKeCheng1Activity stages = open(JingPinKeCheng1Activity.class, new Intent().putExtra("NAME", "护士资格全程班").putExtra("ID", 1));
        rowButton(stages.findViewById(R.id.mlist), "会员专享");
        buyMember(R.id.ll_wxpay);
        wxOrder(1);
        assertEquals(6, WXPayEntryActivity.intwhat);
        // With no WeChat answer, neither order makes POOR a member.
        assertEquals(0, vip());
    }

    @Test
    public void wechatMembershipPaidOnSecretPapers() throws Exception {
        login(POOR);
        SecretQuestionListActivity papers = open(SecretQuestionListActivity.class, new Intent().putExtra("name", "考前密题")
                .putExtra("subjectid", 1).putExtra("type", 3).putExtra("subjectname", "护士执业资格"));
        GridView grid = papers.findViewById(R.id.gridview);
        waitUntil(() -> grid.getCount() > 0);
        grid.performItemClick(null, 0, 0);
        buyMember(R.id.ll_wxpay);
        wxOrder(0);
        assertEquals(7, WXPayEntryActivity.intwhat);
        assertEquals(0, vip());
        // no WeChat answer comes here: the test hands the result screen a paid one
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // A PayResp left at errCode 0 counts as paid: the flag turns 1, the screen closes and a
        // success toast shows.
        result.onResp(new PayResp());
        waitUntil(() -> vip() == 1);
        assertTrue(result.isFinishing());
        assertTrue(ShadowToast.showedToast("支付成功"));
        // As a member, tapping the same paper opens the exam instead of the purchase popup.
        grid.performItemClick(null, 0, 0);
        assertEquals(SimulationExamActivity.class.getName(), shadowOf(papers).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wechatResultBroadcasts() {
        // Indexed by what: for example, what 5 must rebroadcast WXPAYHUIYUAN2, while the null
        // entries (0, 10, 11) expect no broadcast.
        String[] actions = {null, "WXPAY", "WXPAY", "WXPAY", "WXPAYHUIYUAN", "WXPAYHUIYUAN2", "WXPAYHUIYUAN3", "WXPAYHUIYUAN4",
                "WXPAYHUIYUAN5", "WXPAYLIVE", null, null, "WXPAYSHOPPING"};
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int what = 1; what < actions.length; what++) {
            // Gives the result screen the GID, CID and what to report; for what 5 these are 25, 45
            // and 5.
            WxConstants.sendMessage(null, 20 + what, 40 + what, what);
            shadowOf(Looper.getMainLooper()).idle();
            // Counted after idling, so only the result screen's own broadcast is measured.
            int before = sent.size();
            WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            result.onResp(new PayResp());
            assertTrue(result.isFinishing());
            assertEquals(actions[what] == null ? before : before + 1, sent.size());
            if (actions[what] != null) {
                Intent intent = sent.get(before);
                assertEquals(actions[what], intent.getAction());
                assertEquals(20 + what, intent.getIntExtra("GID", 0));
                assertEquals(40 + what, intent.getIntExtra("CID", 0));
                assertEquals(what, intent.getIntExtra("INTWHAT", 0));
            }
        }
        // Indexed by -errCode: -1 gives 支付失败 and -2 gives 支付取消, and both results close the screen.
        String[] toasts = {null, "支付失败", "支付取消"};
        for (int code = -1; code >= -2; code--) {
            PayResp resp = new PayResp();
            resp.errCode = code;
            WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            result.onResp(resp);
            assertTrue(result.isFinishing());
            assertEquals(toasts[-code], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void alipayResultsOnMockExam() throws Exception {
        login(POOR);
        SimulationExamActivity exam = open(SimulationExamActivity.class, new Intent().putExtra("name", "考前模拟")
                .putExtra("subjectid", 1).putExtra("type", 2).putExtra("subjectname", "护士执业资格"));
        // Picks the first subject from the popup, then submits; the confirm dialog leads to the
        // membership popup.
        click(exam.findViewById(R.id.tvkemu));
        waitUntil(() -> shadowOf(exam.getApplication()).getLatestPopupWindow() != null);
        ((ListView) popup(R.id.fenleilv)).performItemClick(null, 0, 0);
        click(exam.findViewById(R.id.tvtijiao));
        // ProgressDialog is itself an AlertDialog, so the loading dialog must be skipped to reach
        // the question dialog.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        click(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        buyMember(R.id.ll_zfpay);
        waitToast("支付失败");
        assertEquals(0, vip());
        // results the Alipay stand-in never gives, handed to the screen's handler by the test itself
        Handler handler = ReflectionHelpers.getField(exam, "mHandler");
        // Status 8000 only shows a pending toast and leaves the flag at 0, while 9000 below marks
        // the purchase as paid.
        handler.obtainMessage(1, Collections.singletonMap("resultStatus", "8000")).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付结果确认中", ShadowToast.getTextOfLatestToast());
        assertEquals(0, vip());
        handler.obtainMessage(1, Collections.singletonMap("resultStatus", "9000")).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, vip());
    }

    @Test
    public void coursesLeftUnpaidOrRefused() throws Exception {
        login(POOR);
        JingPinKeCheng1Activity stages = open(JingPinKeCheng1Activity.class, new Intent().putExtra("NAME", "护士资格全程班").putExtra("ID", 1));
        ListView setmeals = stages.findViewById(R.id.mlistjingpinkechengtaocan);
        waitUntil(() -> setmeals.getCount() > 0);
        setmeals.performItemClick(null, 0, 0);
        JingPinKeChengTaoCanActivity setmeal = open(JingPinKeChengTaoCanActivity.class, shadowOf(stages).getNextStartedActivity());
        waitUntil(() -> !text(setmeal.findViewById(R.id.tvKeChengName)).isEmpty());
        click(setmeal.findViewById(R.id.tvzaixianzhifu));
        JingPinKeChengTaoBuyCanActivity buy = open(JingPinKeChengTaoBuyCanActivity.class, shadowOf(setmeal).getNextStartedActivity());
        // Picks Alipay, whose unpaid answer must leave the buy screen open.
        click(buy.findViewById(R.id.ll_zfpay));
        click(buy.findViewById(R.id.tvzaixianzhifu));
        waitToast("支付失败");
        assertFalse(buy.isFinishing());

        JingPinKeCheng2Activity lessons = open(JingPinKeCheng2Activity.class, new Intent().putExtra("id", 2));
        ExpandableListView list = lessons.findViewById(R.id.expend_list);
        waitUntil(() -> list.getCount() > 2);
        // Tapping the row at position 2 asks to buy, and confirming opens the payment picker.
        list.performItemClick(null, 2, 0);
        click(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("￥9.90", pay(R.id.ll_yuepay));
        // POOR has 5 on balance, less than 9.90, so the balance payment is refused.
        waitToast("余额不足，请先充值");

        MainActivity main = main(R.id.rb_dd);
        Fragment live = page(main, LiveFragment.class);
        ListView today = live.getView().findViewById(R.id.mylistjinri);
        waitUntil(() -> today.getCount() > 0);
        today.performItemClick(null, 0, 0);
        waitUntil(() -> true);
        // The live page shows its purchase dialog as a child fragment; affirming leads to the
        // picker at 49.00.
        click(((DialogFragment) live.getChildFragmentManager().getFragments().get(0)).getDialog().findViewById(R.id.tv_affirm));
        assertEquals("￥49.00", pay(R.id.ll_wxpay));
        wxOrder(0);
        assertEquals(9, WXPayEntryActivity.intwhat);
    }

    @Test
    public void topUps() throws Exception {
        login(RICH);
        MyWalletActivity wallet = open(MyWalletActivity.class, new Intent());
        waitUntil(() -> text(wallet.findViewById(R.id.tvnum)).startsWith("余额："));
        // With the other-amount option chosen, the field is checked: empty, then 0, then a value
        // beyond int range that gets the same toast as empty.
        click(wallet.findViewById(R.id.llqitajine));
        click(wallet.findViewById(R.id.tvchongzhi));
        assertEquals("请填写充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) wallet.findViewById(R.id.etjine)).setText("0");
        click(wallet.findViewById(R.id.tvchongzhi));
        assertEquals("充值金额不能为0元", ShadowToast.getTextOfLatestToast());
        ((EditText) wallet.findViewById(R.id.etjine)).setText("10000000000");
        click(wallet.findViewById(R.id.tvchongzhi));
        assertEquals("请填写充值金额", ShadowToast.getTextOfLatestToast());
        // The fixed amount at ll10 needs no typed value; paid without WeChat, it ends in the
        // failure toast.
        click(wallet.findViewById(R.id.ll10));
        click(wallet.findViewById(R.id.tvchongzhi));
        waitToast("支付失败");
        // imgweixin switches to WeChat, so the same top-up becomes a recorded WeChat order.
        click(wallet.findViewById(R.id.imgweixin));
        click(wallet.findViewById(R.id.tvchongzhi));
        wxOrder(0);
        assertEquals(11, WXPayEntryActivity.intwhat);

        MyIntegralActivity points = open(MyIntegralActivity.class, new Intent());
        // RICH starts with no points.
        waitUntil(() -> text(points.findViewById(R.id.tvnum)).equals("积分：0"));
        // the first tap on the amount field only focuses it, and already chooses the typed amount
        EditText amount = points.findViewById(R.id.etjine);
        amount.requestFocus();
        amount.setText("1.5");
        click(points.findViewById(R.id.tvchongzhi));
        // A fractional amount is refused with its own toast.
        assertEquals("请填写正确的充值金额", ShadowToast.getTextOfLatestToast());
        // ll1 paid from the balance buys 10 points, taking 0 to 10.
        click(points.findViewById(R.id.ll1));
        click(points.findViewById(R.id.imgyue));
        click(points.findViewById(R.id.tvchongzhi));
        waitUntil(() -> text(points.findViewById(R.id.tvnum)).equals("积分：10"));
        assertTrue(ShadowToast.showedToast("支付成功"));
    }
}

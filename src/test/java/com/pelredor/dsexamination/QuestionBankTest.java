/*
 * Drives the question-bank tab of MainActivity with a signed-in user: it finds the tab's fragment
 * view, waits for its grids to fill, then clicks modules, the exam shortcut, banners and
 * categories, and checks which screen each click starts or which alert it shows. The second test
 * goes through the VIP popups twice, with a balance payment that is refused and a WeChat payment
 * that sets vip only after a payment response is delivered.
 */
package com.pelredor.dsexamination;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.pelredor.dsexamination.acyivity.SimulationExamActivity;
import com.pelredor.dsexamination.acyivity.TKuBannerWebActivity;
import com.pelredor.dsexamination.acyivity.TiKuDanYuanLianXiActivity;
import com.pelredor.dsexamination.bean.TiKuTypeBean;
import com.pelredor.dsexamination.fragment.TiKuFragment;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest extends QuestionScreens {

    /**
     * Finds the fragment by type, not by tag or position, so it works whatever other fragments
     * MainActivity has added; if none is a TiKuFragment, the AssertionError ends the test.
     */
    private static View tab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TiKuFragment) return f.getView();
        }
        throw new AssertionError("no question-bank tab");
    }

    @Test
    public void tabListsSubjectsModulesAndOpensThem() throws Exception {
        login("13800000002");
        MainActivity main = start(MainActivity.class, new Intent());
        View tab = tab(main);
        GridView cats = tab.findViewById(R.id.gridv), modules = tab.findViewById(R.id.mygridview);
        // The module grid fills asynchronously, so the category grid, the subject grid and
        // tikushardid are checked only after all six modules are there.
        waitUntil(() -> modules.getCount() == 6);
        assertEquals(2, cats.getCount());
        assertEquals(2, ((GridView) tab.findViewById(R.id.gridv1)).getCount());
        assertEquals(1, SharedPreferencesUtils.getIntDate("tikushardid"));
        modules.performItemClick(null, 0, 0);
        // getNextStartedActivity removes the intent it returns, so each later call sees only
        // screens started since the previous check; the null results below depend on this.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TiKuDanYuanLianXiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("subjectid", 0));
        tab.findViewById(R.id.imgxiaoshiniudao).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(SimulationExamActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("考前模拟", next.getStringExtra("name"));
        // The banner view holds one ViewGroup whose children are the slides: index 0 is a web
        // banner and index 1 a course banner.
        ViewGroup banner = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.banner)).getChildAt(0);
        banner.getChildAt(0).performClick();
        assertEquals(TKuBannerWebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        banner.getChildAt(1).performClick();           // a course banner opens nothing here
        assertNull(shadowOf(main).getNextStartedActivity());

        // Picking the second category reloads the module grid and stores 3 as tikushardid; the
        // wait checks the first module's total, which is 0 for this subject.
        cats.performItemClick(null, 1, 1);              // its only subject has no unit questions
        waitUntil(() -> ((TiKuTypeBean.DataBean) modules.getAdapter().getItem(0)).getTotal() == 0);
        assertEquals(3, SharedPreferencesUtils.getIntDate("tikushardid"));
        modules.performItemClick(null, 0, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("该模块正在上传题目信息中！敬请期待！", shadowOf(dialog()).getMessage());
    }

    @Test
    public void vipPerksAndPurchase() throws Exception {
        login("13800000002");
        View tab = tab(start(MainActivity.class, new Intent()));
        tab.findViewById(R.id.imghuiyuantequan).performClick();
        // The first popup is the perks notice, and confirming it opens the purchase popup; each
        // popup() call returns whichever popup opened last.
        popup().findViewById(R.id.tvqueding).performClick();
        View buy = popup();
        waitUntil(() -> text(buy, R.id.tvPricebo).equals("￥98.00"));
        buy.findViewById(R.id.ll_yuepay).performClick();
        buy.findViewById(R.id.tvNowBuy).performClick();
        waitUntil(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        // Reset so that the wait below passes only when this WeChat purchase sets intwhat to 5,
        // and not on a value left over from earlier.
        WXPayEntryActivity.intwhat = 0;
        tab.findViewById(R.id.imghuiyuantequan).performClick();
        popup().findViewById(R.id.tvqueding).performClick();
        popup().findViewById(R.id.ll_wxpay).performClick();
        popup().findViewById(R.id.tvNowBuy).performClick();
        waitUntil(() -> WXPayEntryActivity.intwhat == 5);
        assertEquals(0, SharedPreferencesUtils.getIntDate("vip"));
        // WeChat reports the payment made (a paid result only this test hands over)
        start(WXPayEntryActivity.class, new Intent()).onResp(new PayResp());
        // Idling the looper lets work that onResp posted run before vip is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, SharedPreferencesUtils.getIntDate("vip"));
        tab.findViewById(R.id.imghuiyuantequan).performClick();
        // Once vip is 1 the perks popup changes: tvquxiao is hidden and only tvqueding is left.
        assertEquals("确定", text(popup(), R.id.tvqueding));
        assertEquals(View.GONE, popup().findViewById(R.id.tvquxiao).getVisibility());
    }
}

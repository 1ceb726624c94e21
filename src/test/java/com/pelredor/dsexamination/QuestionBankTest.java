package com.pelredor.dsexamination;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelredor.dsexamination.acyivity.SimulationExamActivity;
import com.pelredor.dsexamination.acyivity.TKuBannerWebActivity;
import com.pelredor.dsexamination.acyivity.TiKuDanYuanLianXiActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.TiKuTypeBean;
import com.pelredor.dsexamination.fragment.TiKuFragment;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest extends AppTest {

    private static void login(String phone) throws Exception {
        Map<String, String> m = new HashMap<>();
        m.put("phone", phone);
        m.put("password", "123456");
        JSONObject data = new JSONObject(BaseApplication.apiService.Login(m).execute().body()).getJSONObject("data");
        SharedPreferencesUtils.setBooleanDate("login", true);
        SharedPreferencesUtils.setStringDate("apitoken", data.getString("api_token"));
        SharedPreferencesUtils.setIntDate("vip", data.getInt("is_vip"));
    }

    private static View tab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TiKuFragment) return f.getView();
        }
        throw new AssertionError("no question-bank tab");
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void vipPerksAndPurchase() throws Exception {
        login("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = tab(main);
        tab.findViewById(R.id.imghuiyuantequan).performClick();
        popup().findViewById(R.id.tvqueding).performClick();
        View buy = popup();
        waitUntil(() -> ((TextView) buy.findViewById(R.id.tvPricebo)).getText().toString().equals("￥98.00"));
        buy.findViewById(R.id.ll_yuepay).performClick();
        buy.findViewById(R.id.tvNowBuy).performClick();
        waitUntil(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, SharedPreferencesUtils.getIntDate("vip"));
        WXPayEntryActivity.intwhat = 0;
        tab.findViewById(R.id.imghuiyuantequan).performClick();
        popup().findViewById(R.id.tvqueding).performClick();
        popup().findViewById(R.id.ll_wxpay).performClick();
        popup().findViewById(R.id.tvNowBuy).performClick();
        waitUntil(() -> WXPayEntryActivity.intwhat == 5);
        assertEquals(0, SharedPreferencesUtils.getIntDate("vip"));
        // WeChat reports the payment as made (a paid result only this test hands over)
        BaseResp paid = new PayResp();
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, SharedPreferencesUtils.getIntDate("vip"));
        tab.findViewById(R.id.imghuiyuantequan).performClick();
        assertEquals("确定", ((TextView) popup().findViewById(R.id.tvqueding)).getText().toString());
        assertEquals(View.GONE, popup().findViewById(R.id.tvquxiao).getVisibility());
    }

    @Test
    public void tabListsSubjectsModulesAndOpensThem() throws Exception {
        login("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = tab(main);
        GridView cats = tab.findViewById(R.id.gridv), subjects = tab.findViewById(R.id.gridv1), modules = tab.findViewById(R.id.mygridview);
        waitUntil(() -> modules.getAdapter().getCount() == 6);
        assertEquals(2, cats.getAdapter().getCount());
        assertEquals(2, subjects.getAdapter().getCount());
        assertEquals(1, SharedPreferencesUtils.getIntDate("tikushardid"));

        modules.performItemClick(null, 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TiKuDanYuanLianXiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("subjectid", 0));
        tab.findViewById(R.id.imgxiaoshiniudao).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(SimulationExamActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
        assertEquals("考前模拟", next.getStringExtra("name"));
        ViewGroup pages = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.banner)).getChildAt(0);
        pages.getChildAt(0).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(TKuBannerWebActivity.class.getName(), next.getComponent().getClassName());
        pages.getChildAt(1).performClick();
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // a subject whose unit module is empty shows the notice instead of opening it
        cats.performItemClick(null, 1, 1);
        waitUntil(() -> ((TiKuTypeBean.DataBean) modules.getAdapter().getItem(0)).getTotal() == 0);
        assertEquals(3, SharedPreferencesUtils.getIntDate("tikushardid"));
        modules.performItemClick(null, 0, 0);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertEquals("该模块正在上传题目信息中！敬请期待！", shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}

package com.pelredor.dsexamination;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.pelredor.dsexamination.acyivity.ADailyTopicListActivity;
import com.pelredor.dsexamination.acyivity.AdailyListPageActivity;
import com.pelredor.dsexamination.acyivity.CollectInfoActivity;
import com.pelredor.dsexamination.acyivity.FanKuiActivity;
import com.pelredor.dsexamination.acyivity.KaoTiscActivity;
import com.pelredor.dsexamination.acyivity.TiKuCommentActivity;
import com.pelredor.dsexamination.acyivity.TiKuDanYuanLianXiActivity;
import com.pelredor.dsexamination.acyivity.TiKuInfoActivity;
import com.pelredor.dsexamination.acyivity.VideorImageActivityO;
import com.pelredor.dsexamination.acyivity.WrongInfoActivity;
import com.pelredor.dsexamination.acyivity.WrongTopicActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest extends AppTest {

    private static Map<String, String> login(String phone) throws Exception {
        Map<String, String> m = new HashMap<>();
        m.put("phone", phone);
        m.put("password", "123456");
        JSONObject data = new JSONObject(BaseApplication.apiService.Login(m).execute().body()).getJSONObject("data");
        SharedPreferencesUtils.setBooleanDate("login", true);
        SharedPreferencesUtils.setStringDate("apitoken", data.getString("api_token"));
        m.clear();
        m.put("api_token", data.getString("api_token"));
        return m;
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a view and lets the main looper run (ButterKnife takes one click per frame). */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity a, int listId, int row) {
        AdapterView<?> list = a.findViewById(listId);
        list.performItemClick(null, row, row);
    }

    /** The drawable of answer-card cell i. */
    private static int cell(GridView grid, int i) {
        return shadowOf(grid.getAdapter().getView(i, null, grid).findViewById(R.id.tvnum).getBackground()).getCreatedFromResId();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void unitPracticeAnswerCardAndSubmit() throws Exception {
        Map<String, String> token = login("13800000002");
        TiKuDanYuanLianXiActivity units = Robolectric.buildActivity(TiKuDanYuanLianXiActivity.class,
                new Intent().putExtra("name", "单元练习").putExtra("subjectid", 1)).setup().get();
        waitUntil(() -> ((AdapterView<?>) units.findViewById(R.id.list_item)).getCount() == 2);
        tap(units, R.id.list_item, 0);
        popup().findViewById(R.id.tvshunxu).performClick();
        TiKuInfoActivity info = next(units, TiKuInfoActivity.class);
        waitUntil(() -> text(info, R.id.tvnum).equals("1/5"));
        click(info, R.id.lllast);
        assertEquals("这已经是第一题了", ShadowToast.getTextOfLatestToast());
        tap(info, R.id.mlist, 1);                       // single, key "2": right, then on to the next
        waitUntil(() -> text(info, R.id.tvnum).equals("2/5"));
        tap(info, R.id.mlist, 0);                       // wrong
        waitUntil(() -> text(info, R.id.tvnum).equals("3/5"));
        tap(info, R.id.mlist, 3);                       // multiple, key "124", picked in any order
        tap(info, R.id.mlist, 0);
        tap(info, R.id.mlist, 1);
        assertEquals("3/5", text(info, R.id.tvnum));
        click(info, R.id.llnext);
        click(info, R.id.llnext);  // judge left open: not answered
        assertEquals("5/5", text(info, R.id.tvnum));
        assertEquals("提交", text(info, R.id.tvdat));
        click(info, R.id.llnext);
        assertEquals("这已经是最后一题了", ShadowToast.getTextOfLatestToast());

        click(info, R.id.lldtcard);
        GridView card = popup().findViewById(R.id.gridview);
        assertEquals(R.drawable.adapter_datika_right, cell(card, 0));
        assertEquals(R.drawable.adapter_datika_wrong, cell(card, 1));
        assertEquals(R.drawable.adapter_datika_right, cell(card, 2));
        assertEquals(R.drawable.adapter_datika_undone, cell(card, 3));
        card.performItemClick(null, 2, 2);
        assertEquals("3/5", text(info, R.id.tvnum));
        click(info, R.id.lldtcard);
        popup().findViewById(R.id.tvtijiaodaan).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你还有2道题未作答，确定要提交吗", shadowOf(confirm).getMessage());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(info::isFinishing);

        // the server got the three answers
        token.put("unit_id", "1");
        token.put("type", "1");
        JSONArray qs = new JSONObject(BaseApplication.apiService.getUnitTopics(token).execute().body()).getJSONArray("data");
        int[][] counts = {{1, 0}, {1, 1}, {1, 0}, {0, 0}, {0, 0}};
        for (int k = 0; k < 5; k++) {
            assertEquals(counts[k][0], qs.getJSONObject(k).getInt("finished_count"));
            assertEquals(counts[k][1], qs.getJSONObject(k).getInt("error_count"));
        }

        TiKuCommentActivity result = next(info, TiKuCommentActivity.class);
        GridView grid = result.findViewById(R.id.gridview);
        assertEquals(R.drawable.adapter_datika_wrong, cell(grid, 1));
        grid.performItemClick(null, 2, 2);
        assertEquals("参考答案: ABD", ((TextView) popup().findViewById(R.id.tvcorrects)).getText().toString());
    }

    @Test
    public void practiceMenuCollectAskAndReportError() throws Exception {
        login("13800000002");
        TiKuInfoActivity info = Robolectric.buildActivity(TiKuInfoActivity.class,
                new Intent().putExtra("id", 1).putExtra("type", 1).putExtra("name", "第一章 基础护理")).setup().get();
        waitUntil(() -> text(info, R.id.tvnum).equals("1/5"));
        click(info, R.id.llsc);
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.scang, shadowOf(info.findViewById(R.id.ivsc).getBackground()).getCreatedFromResId());

        click(info, R.id.rlright);                      // menu: sprint shows every key, locked
        ((AdapterView<?>) popup().findViewById(R.id.lvGroup)).performItemClick(null, 1, 1);
        tap(info, R.id.mlist, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("1/5", text(info, R.id.tvnum));
        assertEquals(View.VISIBLE, info.findViewById(R.id.lldaanjiexi).getVisibility());
        click(info, R.id.lldtcard);
        GridView card = popup().findViewById(R.id.gridview);
        for (int k = 0; k < 5; k++) assertEquals(R.drawable.adapter_datika_right, cell(card, k));
        click(info, R.id.rlright);                      // restart drops it all
        ((AdapterView<?>) popup().findViewById(R.id.lvGroup)).performItemClick(null, 0, 0);
        waitUntil(() -> info.findViewById(R.id.lldaanjiexi).getVisibility() == View.GONE);

        click(info, R.id.tvtiwen);                      // a question goes to customer service
        waitUntil(() -> popup().findViewById(R.id.zxkfgridview) != null);
        click(info, R.id.rlright);
        ((AdapterView<?>) popup().findViewById(R.id.lvGroup)).performItemClick(null, 2, 2);
        FanKuiActivity report = next(info, FanKuiActivity.class);
        assertEquals(1, report.getIntent().getIntExtra("item_id", 0));
        click(report, R.id.tvTijiao);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        GridView reasons = report.findViewById(R.id.mgv);
        reasons.getAdapter().getView(1, null, reasons).findViewById(R.id.tvname).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("答案不符或有疑问,", text(report, R.id.etBji));
        click(report, R.id.tvTijiao);
        waitUntil(report::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pictureAndVideoQuestions() throws Exception {
        login("13800000002");
        SharedPreferencesUtils.setIntDate("tikushardid", 1);
        VideorImageActivityO pic = Robolectric.buildActivity(VideorImageActivityO.class,
                new Intent().putExtra("name", "图片题库").putExtra("subjectid", 1).putExtra("type", 1)).setup().get();
        waitUntil(() -> text(pic, R.id.tvTi).length() > 0);
        String first = text(pic, R.id.tvTi);
        assertEquals(View.VISIBLE, pic.findViewById(R.id.ivimg).getVisibility());
        click(pic, R.id.tvtijiao);
        assertEquals("请先选择答案", ShadowToast.getTextOfLatestToast());
        tap(pic, R.id.mlist, 0);
        click(pic, R.id.tvtijiao);
        assertEquals("回答错误！请查看答案解析。", ShadowToast.getTextOfLatestToast());
        assertEquals("参考答案: C", text(pic, R.id.tvcorrects));
        assertEquals(View.VISIBLE, pic.findViewById(R.id.lldaanjiexi).getVisibility());
        assertEquals("返回", text(pic, R.id.tvtijiao));
        click(pic, R.id.iv_share);
        click(pic, R.id.tvjiexi);                       // next question
        waitUntil(() -> !text(pic, R.id.tvTi).equals(first));
        assertEquals("提交", text(pic, R.id.tvtijiao));
        tap(pic, R.id.mlist, 1);
        click(pic, R.id.tvtijiao);
        assertEquals("回答正确。", ShadowToast.getTextOfLatestToast());

        VideorImageActivityO video = Robolectric.buildActivity(VideorImageActivityO.class,
                new Intent().putExtra("name", "视频题库").putExtra("subjectid", 1).putExtra("type", 2)).setup().get();
        waitUntil(() -> text(video, R.id.tvTi).length() > 0);
        assertEquals(View.VISIBLE, video.findViewById(R.id.videoplayer).getVisibility());
    }

    private static String row(Activity a, int listId, int row, int id) {
        AdapterView<?> list = a.findViewById(listId);
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    /** Hands the result that child finished with back to the screen that started it with request. */
    private static void back(Activity parent, Intent request, Activity child) {
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    // Each test of this class uses its own account: the stand-in keeps answers per user for the class.

    @Test
    public void dailyQuestionsCountOnlyTheFirstAnswer() throws Exception {
        login("13800000003");
        AdailyListPageActivity page = Robolectric.buildActivity(AdailyListPageActivity.class).setup().get();
        waitUntil(() -> ((AdapterView<?>) page.findViewById(R.id.mlist)).getCount() == 3);
        assertEquals(2, ((AdapterView<?>) page.findViewById(R.id.gridv)).getCount());
        assertEquals("答题次数0次", row(page, R.id.mlist, 0, R.id.tvcount));
        tap(page, R.id.mlist, 0);
        Intent request = shadowOf(page).getNextStartedActivity();
        ADailyTopicListActivity day = Robolectric.buildActivity(ADailyTopicListActivity.class, request).setup().get();
        click(day, R.id.tvtijiao);
        assertEquals("请先选择答案", ShadowToast.getTextOfLatestToast());
        tap(day, R.id.mlist, 1);
        click(day, R.id.tvtijiao);
        waitUntil(() -> "回答正确。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("返回", text(day, R.id.tvtijiao));
        click(day, R.id.iv_back);
        back(page, request, day);
        assertEquals("答题次数1次", row(page, R.id.mlist, 0, R.id.tvcount));
        assertEquals("已完成", row(page, R.id.mlist, 0, R.id.tvstate));

        // coming back later: the answered question opens for review and is not counted again
        AdailyListPageActivity again = Robolectric.buildActivity(AdailyListPageActivity.class).setup().get();
        waitUntil(() -> ((AdapterView<?>) again.findViewById(R.id.mlist)).getCount() == 3);
        tap(again, R.id.mlist, 0);
        request = shadowOf(again).getNextStartedActivity();
        ADailyTopicListActivity review = Robolectric.buildActivity(ADailyTopicListActivity.class, request).setup().get();
        assertEquals("返回", text(review, R.id.tvtijiao));
        click(review, R.id.iv_back);
        back(again, request, review);
        assertEquals("答题次数1次", row(again, R.id.mlist, 0, R.id.tvcount));
    }

    @Test
    public void collectedQuestionsAnswerAndUncollect() throws Exception {
        Map<String, String> token = login("13800000003");
        for (String id : new String[]{"1", "3"}) {
            token.put("id", id);
            BaseApplication.apiService.unitExercisesCollect(token).execute();
        }
        KaoTiscActivity mine = Robolectric.buildActivity(KaoTiscActivity.class).setup().get();
        waitUntil(() -> ((AdapterView<?>) mine.findViewById(R.id.list_item)).getCount() == 2);
        assertEquals("ID:3    做题次数:0    综合正确率0%", row(mine, R.id.list_item, 0, R.id.tvInfo));
        tap(mine, R.id.list_item, 0);
        Intent request = shadowOf(mine).getNextStartedActivity();
        CollectInfoActivity one = Robolectric.buildActivity(CollectInfoActivity.class, request).setup().get();
        tap(one, R.id.mlist, 3);
        tap(one, R.id.mlist, 0);
        tap(one, R.id.mlist, 1);
        click(one, R.id.tvtijiao);
        waitUntil(() -> "回答正确。".equals(ShadowToast.getTextOfLatestToast()));
        click(one, R.id.rlright);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要取消收藏吗？", shadowOf(confirm).getMessage());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(one::isFinishing);
        back(mine, request, one);
        assertEquals(1, ((AdapterView<?>) mine.findViewById(R.id.list_item)).getCount());
        token.put("subject_id", "1");
        JSONArray left = new JSONObject(BaseApplication.apiService.getMyCollection(token).execute().body()).getJSONArray("data");
        assertEquals(1, left.length());
        assertEquals(1, left.getJSONObject(0).getInt("id"));
    }

    @Test
    public void wrongRankingAnswerOne() throws Exception {
        Map<String, String> token = login("13800000001");
        token.put("type", "unit");
        token.put("record", "[{\"id\":6,\"option\":\"2\",\"wrong\":2},{\"id\":8,\"option\":\"1\",\"wrong\":2}]");
        BaseApplication.apiService.subPastQuestions(token).execute();
        token.put("record", "[{\"id\":6,\"option\":\"3\",\"wrong\":2}]");
        BaseApplication.apiService.subPastQuestions(token).execute();
        WrongTopicActivity ranking = Robolectric.buildActivity(WrongTopicActivity.class,
                new Intent().putExtra("name", "错题排行").putExtra("subjectid", 1)).setup().get();
        waitUntil(() -> ((AdapterView<?>) ranking.findViewById(R.id.list_item)).getCount() == 2);
        assertEquals("2", row(ranking, R.id.list_item, 0, R.id.tvnumber));
        AdapterView<?> list = ranking.findViewById(R.id.list_item);
        list.getAdapter().getView(1, null, list).findViewById(R.id.imgcollect).performClick();
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(ranking, R.id.list_item, 1);                // judge, key "2": answered wrong again
        WrongInfoActivity wrong = next(ranking, WrongInfoActivity.class);
        tap(wrong, R.id.mlist, 0);
        click(wrong, R.id.tvtijiao);
        waitUntil(() -> "回答错误！请查看答案解析。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, wrong.findViewById(R.id.lldaanjiexi).getVisibility());
        assertTrue(!wrong.isFinishing());
        tap(ranking, R.id.list_item, 0);                // single, key "1": right, so it leaves the list
        Intent request = shadowOf(ranking).getNextStartedActivity();
        WrongInfoActivity right = Robolectric.buildActivity(WrongInfoActivity.class, request).setup().get();
        tap(right, R.id.mlist, 0);
        click(right, R.id.tvtijiao);
        waitUntil(right::isFinishing);
        assertEquals("回答正确。", ShadowToast.getTextOfLatestToast());
        back(ranking, request, right);
        assertEquals(1, ((AdapterView<?>) ranking.findViewById(R.id.list_item)).getCount());
    }
}

/*
 * Robolectric tests for the question-practice screens: unit practice with its answer card and
 * submission, the practice menu, picture and video questions, daily questions, collected questions
 * and the wrong-answer ranking. Each test signs in, opens a screen with helpers inherited from
 * QuestionScreens, taps rows and buttons, and then asserts on texts, toasts, answer-card cells or
 * whether a screen is finishing. Several tests also read or seed the server's records directly
 * through BaseApplication.apiService, sending a map of form fields whose api_token comes from
 * login. The class declares no fields, so tests share only application-wide and server-side state.
 */
package com.pelredor.dsexamination;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static com.pelredor.dsexamination.R.drawable.adapter_datika_right;
import static com.pelredor.dsexamination.R.drawable.adapter_datika_undone;
import static com.pelredor.dsexamination.R.drawable.adapter_datika_wrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

// Each test signs in with its own account where answers could meet: the stand-in keeps them per user.
@RunWith(RobolectricTestRunner.class)
public class PracticeTest extends QuestionScreens {

    /**
     * Waits until the latest toast equals the text instead of asserting at once, for toasts that
     * may appear only after the main thread has run further.
     */
    private static void toast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Opens the practice screen's top-right menu and taps a row of its list by position; the tests
     * use 0 to restart, 1 for sprint mode and 2 to report an error.
     */
    private static void menu(TiKuInfoActivity info, int item) {
        click(info, R.id.rlright);
        ((AdapterView<?>) popup().findViewById(R.id.lvGroup)).performItemClick(null, item, item);
    }

    @Test
    public void unitPracticeAnswerCardAndSubmit() throws Exception {
        // The same map carries the token for login and later becomes the form for getUnitTopics,
        // once unit_id and type are added below.
        Map<String, String> token = new HashMap<>();
        token.put("api_token", login("13800000002"));
        TiKuDanYuanLianXiActivity units = start(TiKuDanYuanLianXiActivity.class,
                new Intent().putExtra("name", "单元练习").putExtra("subjectid", 1));
        // The subject's unit list must hold two units before the first one is tapped.
        waitUntil(() -> count(units, R.id.list_item) == 2);
        tap(units, R.id.list_item, 0);
        // The popup's tvshunxu option opens the unit's questions in TiKuInfoActivity, which starts
        // at question 1 of 5.
        popup().findViewById(R.id.tvshunxu).performClick();
        TiKuInfoActivity info = next(units, TiKuInfoActivity.class);
        waitUntil(() -> text(info, R.id.tvnum).equals("1/5"));
        // On the first question the previous button only shows a toast and does not move.
        click(info, R.id.lllast);
        assertEquals("这已经是第一题了", ShadowToast.getTextOfLatestToast());
        tap(info, R.id.mlist, 1);                       // single, key "2": right, and next within the 200 ms
        click(info, R.id.llnext);
        assertEquals("2/5", text(info, R.id.tvnum));
        // There is no next click here, so the test waits for the screen to move on to 3/5 by
        // itself.
        tap(info, R.id.mlist, 0);                       // wrong
        waitUntil(() -> text(info, R.id.tvnum).equals("3/5"));
        // Rows 3, 0 and 1 are options 4, 1 and 2, which together match key "124"; the result page
        // later shows this key as ABD.
        tap(info, R.id.mlist, 3);                       // multiple, key "124", picked in any order
        tap(info, R.id.mlist, 0);
        tap(info, R.id.mlist, 1);
        assertEquals("3/5", text(info, R.id.tvnum));    // graded only on next
        click(info, R.id.llnext);
        click(info, R.id.llnext);                       // judge left open: not answered
        // On question 5 of 5 the label changes to the submit text.
        assertEquals("提交", text(info, R.id.tvdat));
        click(info, R.id.llnext);
        assertEquals("这已经是最后一题了", ShadowToast.getTextOfLatestToast());
        click(info, R.id.lldtcard);
        GridView card = popup().findViewById(R.id.gridview);
        // The expected cells are: question 1 right, question 2 wrong, question 3 right, question 4
        // (the judge left open) undone, and question 5 (never reached) undone.
        int[] cells = {adapter_datika_right, adapter_datika_wrong, adapter_datika_right, adapter_datika_undone, adapter_datika_undone};
        for (int k = 0; k < 5; k++) assertEquals(cells[k], cell(card, k));
        // Tapping card cell 2 jumps back to the third question.
        card.performItemClick(null, 2, 2);
        assertEquals("3/5", text(info, R.id.tvnum));
        click(info, R.id.lldtcard);
        popup().findViewById(R.id.tvtijiaodaan).performClick();
        // The two unanswered questions counted here are questions 4 and 5.
        assertEquals("你还有2道题未作答，确定要提交吗", shadowOf(dialog()).getMessage());
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        waitUntil(info::isFinishing);

        token.put("unit_id", "1");                      // the server counted the three answers
        token.put("type", "1");
        JSONArray qs = new JSONObject(BaseApplication.apiService.getUnitTopics(token).execute().body()).getJSONArray("data");
        // Each pair is {finished_count, error_count} for a question: only questions 1 to 3 were
        // answered, and only question 2 was wrong. Question 5 is not checked.
        int[][] counts = {{1, 0}, {1, 1}, {1, 0}, {0, 0}};
        for (int k = 0; k < 4; k++) {
            assertEquals(counts[k][0], qs.getJSONObject(k).getInt("finished_count"));
            assertEquals(counts[k][1], qs.getJSONObject(k).getInt("error_count"));
        }
        // Once submitted, the practice screen starts the result screen, whose grid repeats the
        // card.
        TiKuCommentActivity result = next(info, TiKuCommentActivity.class);
        GridView grid = result.findViewById(R.id.gridview);
        assertEquals(adapter_datika_wrong, cell(grid, 1));
        grid.performItemClick(null, 2, 2);
        // Tapping the third result cell shows the multiple-choice key as letters.
        assertEquals("参考答案: ABD", text(popup(), R.id.tvcorrects));
    }

    @Test
    public void practiceMenuCollectAskAndReportError() throws Exception {
        login("13800000002");
        TiKuInfoActivity info = start(TiKuInfoActivity.class, new Intent().putExtra("id", 1).putExtra("type", 1).putExtra("name", "第一章"));
        waitUntil(() -> text(info, R.id.tvnum).equals("1/5"));
        click(info, R.id.llsc);
        toast("收藏成功");
        // After a successful collect, the star's background is the collected mipmap.
        assertEquals(R.mipmap.scang, shadowOf(info.findViewById(R.id.ivsc).getBackground()).getCreatedFromResId());
        menu(info, 1);                                  // sprint: every key shown, taps locked
        tap(info, R.id.mlist, 0);
        // Running the looper for 300 ms, longer than the 200 ms answer delay, and still seeing 1/5
        // shows that taps do not advance in sprint mode.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("1/5", text(info, R.id.tvnum));
        click(info, R.id.lldtcard);
        GridView card = popup().findViewById(R.id.gridview);
        // In sprint mode every card cell is marked right, since every key is shown.
        for (int k = 0; k < 5; k++) assertEquals(adapter_datika_right, cell(card, k));
        menu(info, 0);                                  // restart drops it all
        // After a restart the answer-analysis section is hidden again.
        waitUntil(() -> info.findViewById(R.id.lldaanjiexi).getVisibility() == View.GONE);
        click(info, R.id.tvtiwen);                      // a question goes to customer service
        // The ask button opens a popup holding the customer-service grid.
        waitUntil(() -> popup().findViewById(R.id.zxkfgridview) != null);

        menu(info, 2);
        FanKuiActivity report = next(info, FanKuiActivity.class);
        // The report screen receives the id of the question on screen, which is 1.
        assertEquals(1, report.getIntent().getIntExtra("item_id", 0));
        click(report, R.id.tvTijiao);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        // Tapping the second preset reason fills the text box with that reason, so the submit that
        // follows is not empty.
        row(report.findViewById(R.id.mgv), 1).findViewById(R.id.tvname).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("答案不符或有疑问,", text(report, R.id.etBji));
        click(report, R.id.tvTijiao);
        waitUntil(report::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // a unit without questions: the buttons that act on the question on screen do nothing
        TiKuInfoActivity empty = start(TiKuInfoActivity.class, new Intent().putExtra("id", 4).putExtra("type", 1).putExtra("name", "第一章 护理管理"));
        // Waits for the loading dialog to close before tapping, so the taps reach the screen
        // itself.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The test only checks that none of these taps finishes the screen when it has no
        // questions.
        for (int id : new int[]{R.id.tvdaanjiexi, R.id.tvqiuzhu, R.id.llnext, R.id.llsc}) click(empty, id);
        assertFalse(empty.isFinishing());
    }

    @Test
    public void pictureAndVideoQuestions() throws Exception {
        login("13800000002");
        SharedPreferencesUtils.setIntDate("tikushardid", 1);
        VideorImageActivityO pic = start(VideorImageActivityO.class, new Intent().putExtra("name", "图片题库").putExtra("subjectid", 1).putExtra("type", 1));
        // The question text stays empty until the picture bank has loaded.
        waitUntil(() -> text(pic, R.id.tvTi).length() > 0);
        String first = text(pic, R.id.tvTi);
        assertEquals(View.VISIBLE, pic.findViewById(R.id.ivimg).getVisibility());
        // Submitting before any option is picked only shows a prompt.
        click(pic, R.id.tvtijiao);
        assertEquals("请先选择答案", ShadowToast.getTextOfLatestToast());
        tap(pic, R.id.mlist, 0);
        click(pic, R.id.tvtijiao);
        assertEquals("回答错误！请查看答案解析。", ShadowToast.getTextOfLatestToast());
        // The key is C, so row 0 (option A) is graded wrong and the analysis opens.
        assertEquals("参考答案: C", text(pic, R.id.tvcorrects));
        assertEquals(View.VISIBLE, pic.findViewById(R.id.lldaanjiexi).getVisibility());
        click(pic, R.id.iv_share);
        click(pic, R.id.tvjiexi);                       // next question
        waitUntil(() -> !text(pic, R.id.tvTi).equals(first));
        // Row 1 is the right option for the second question.
        tap(pic, R.id.mlist, 1);
        click(pic, R.id.tvtijiao);
        assertEquals("回答正确。", ShadowToast.getTextOfLatestToast());
        VideorImageActivityO video = start(VideorImageActivityO.class, new Intent().putExtra("name", "视频题库").putExtra("subjectid", 1).putExtra("type", 2));
        waitUntil(() -> text(video, R.id.tvTi).length() > 0);
        // With type 2 the same screen shows the video player for its question.
        assertEquals(View.VISIBLE, video.findViewById(R.id.videoplayer).getVisibility());
    }

    @Test
    public void dailyQuestionsCountOnlyTheFirstAnswer() throws Exception {
        login("13800000003");
        AdailyListPageActivity page = start(AdailyListPageActivity.class, new Intent());
        // The day list loads three rows, and its grid has two cells.
        waitUntil(() -> count(page, R.id.mlist) == 3);
        assertEquals(2, count(page, R.id.gridv));
        tap(page, R.id.mlist, 0);
        Intent request = shadowOf(page).getNextStartedActivity();
        ADailyTopicListActivity day = start(ADailyTopicListActivity.class, request);
        click(day, R.id.tvtijiao);
        assertEquals("请先选择答案", ShadowToast.getTextOfLatestToast());
        tap(day, R.id.mlist, 1);
        click(day, R.id.tvtijiao);
        toast("回答正确。");
        click(day, R.id.iv_back);
        // Returning to the list refreshes its first row with one attempt and the done state.
        back(page, request, day);
        assertEquals("答题次数1次", text(row(page.findViewById(R.id.mlist), 0), R.id.tvcount));
        assertEquals("已完成", text(row(page.findViewById(R.id.mlist), 0), R.id.tvstate));

        // A freshly opened list reads the count from the server, and it is still 1, so only the
        // first answer was counted.
        AdailyListPageActivity again = start(AdailyListPageActivity.class, new Intent());
        waitUntil(() -> count(again, R.id.mlist) == 3);
        assertEquals("答题次数1次", text(row(again.findViewById(R.id.mlist), 0), R.id.tvcount));
        tap(again, R.id.mlist, 0);                      // answered before: opens for review
        request = shadowOf(again).getNextStartedActivity();
        ADailyTopicListActivity review = start(ADailyTopicListActivity.class, request);
        // In review mode the submit button reads as a back button.
        assertEquals("返回", text(review, R.id.tvtijiao));
    }

    @Test
    public void collectedQuestionsAnswerAndUncollect() throws Exception {
        Map<String, String> token = new HashMap<>();
        token.put("api_token", login("13800000003"));
        // Collects questions 1 and 3 through the API, so the collection list opens with two rows.
        for (String id : new String[]{"1", "3"}) {
            token.put("id", id);
            BaseApplication.apiService.unitExercisesCollect(token).execute();
        }
        KaoTiscActivity mine = start(KaoTiscActivity.class, new Intent());
        waitUntil(() -> count(mine, R.id.list_item) == 2);
        // The first row has not been answered yet: zero attempts and a 0% rate.
        assertEquals("ID:124    做题次数:0    综合正确率0%", text(row(mine.findViewById(R.id.list_item), 0), R.id.tvInfo));
        tap(mine, R.id.list_item, 0);
        Intent request = shadowOf(mine).getNextStartedActivity();
        CollectInfoActivity one = start(CollectInfoActivity.class, request);
        // A multiple-choice question answered with rows 3, 0 and 1, the same key pattern as in
        // unit practice.
        tap(one, R.id.mlist, 3);
        tap(one, R.id.mlist, 0);
        tap(one, R.id.mlist, 1);
        click(one, R.id.tvtijiao);
        toast("回答正确。");
        // On this screen the top-right button offers to remove the question from the collection.
        click(one, R.id.rlright);
        assertEquals("确定要取消收藏吗？", shadowOf(dialog()).getMessage());
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        waitUntil(one::isFinishing);
        back(mine, request, one);
        assertEquals(1, count(mine, R.id.list_item));
        token.put("subject_id", "1");
        JSONArray left = new JSONObject(BaseApplication.apiService.getMyCollection(token).execute().body()).getJSONArray("data");
        assertEquals(1, left.length());
        // Only question 1 is left, so the question answered and removed was question 3.
        assertEquals(1, left.getJSONObject(0).getInt("id"));
    }

    @Test
    public void wrongRankingAnswerOne() throws Exception {
        Map<String, String> token = new HashMap<>();
        token.put("api_token", login("13800000001"));
        token.put("type", "unit");
        // The record posts three wrong answers: two for question 6 and one for question 8.
        token.put("record", "[{\"id\":6,\"option\":\"2\",\"wrong\":2},{\"id\":8,\"option\":\"1\",\"wrong\":2},{\"id\":6,\"option\":\"3\",\"wrong\":2}]");
        BaseApplication.apiService.subPastQuestions(token).execute();
        WrongTopicActivity ranking = start(WrongTopicActivity.class, new Intent().putExtra("name", "错题排行").putExtra("subjectid", 1));
        waitUntil(() -> count(ranking, R.id.list_item) == 2);
        // The top row's count of 2 comes from question 6's two wrong answers.
        assertEquals("2", text(row(ranking.findViewById(R.id.list_item), 0), R.id.tvnumber));
        tap(ranking, R.id.list_item, 1);                // judge, key "2": wrong again, screen stays
        WrongInfoActivity wrong = next(ranking, WrongInfoActivity.class);
        tap(wrong, R.id.mlist, 0);
        click(wrong, R.id.tvtijiao);
        toast("回答错误！请查看答案解析。");
        assertFalse(wrong.isFinishing());
        tap(ranking, R.id.list_item, 0);                // single, key "1": right, leaves the list
        Intent request = shadowOf(ranking).getNextStartedActivity();
        WrongInfoActivity right = start(WrongInfoActivity.class, request);
        tap(right, R.id.mlist, 0);
        click(right, R.id.tvtijiao);
        // A right answer finishes the screen, and back on the list the question is gone, leaving
        // one row.
        waitUntil(right::isFinishing);
        back(ranking, request, right);
        assertEquals(1, count(ranking, R.id.list_item));
    }
}

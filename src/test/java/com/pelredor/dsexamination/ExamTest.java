/*
 * Drives the exam screens under Robolectric. The entry screen picks a subject type and starts the
 * section list. The list starts each section's question screen and takes back its answers. The
 * list then submits the paper and opens the result screen. The three tests cover a real paper
 * answered in part through to its history record and review, a paper of zero minutes whose
 * sections hand back at once, and the member gate on mock and secret papers. The private helpers
 * open the section list, pick the first subject type and check the back key's confirm prompt.
 */
package com.pelredor.dsexamination;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.pelredor.dsexamination.acyivity.ExamCommentActivity;
import com.pelredor.dsexamination.acyivity.ExamInfoActivity;
import com.pelredor.dsexamination.acyivity.ExamListActivity;
import com.pelredor.dsexamination.acyivity.KstjActivity;
import com.pelredor.dsexamination.acyivity.SecretQuestionListActivity;
import com.pelredor.dsexamination.acyivity.SimulationExamActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.SimulationExamBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

// Each test signs in with its own account: the stand-in keeps exam records per user.
@RunWith(RobolectricTestRunner.class)
public class ExamTest extends QuestionScreens {

    /**
     * Builds the intent the entry screen reads: a display name, subject id 1, a paper type and a
     * subject name. As the tests use it, type 1 is the real paper, 2 the mock trial and 3 the
     * secret papers.
     */
    private static Intent paper(String name, int type) {
        return new Intent().putExtra("name", name).putExtra("subjectid", 1).putExtra("type", type).putExtra("subjectname", "护士执业资格");
    }

    /** The screen the entry screen starts once its paper has come. */
    private static ExamListActivity sections(SimulationExamActivity exam) {
        // The section list starts only once the paper request has answered. So the test polls with
        // peek, which leaves the intent in place for next to read.
        click(exam, R.id.tvtijiao);
        waitUntil(() -> shadowOf(exam).peekNextStartedActivity() != null);
        return next(exam, ExamListActivity.class);
    }

    /** Picks the first subject type on the exam entry screen. */
    private static void pickFirstKemu(SimulationExamActivity exam) {
        // The subject types open in a popup window. The test waits for it to show before clicking
        // its first row.
        click(exam, R.id.tvkemu);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ((AdapterView<?>) popup().findViewById(R.id.fenleilv)).performItemClick(null, 0, 0);
    }

    /** Presses and lets go of the device's back key: the screen asks first and stays. */
    private static void backKeyAsks(Activity screen) {
        // Sends a full press, down then up, as the device does. Idling the main looper lets the
        // confirm popup show before its text is read.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("确定退出?退出后记录将不再保存", text(popup(), R.id.tvContext));
        // The screen must stay open until the user confirms. Cancelling closes the popup so the
        // test can go on with the same screen.
        assertFalse(screen.isFinishing());
        popup().findViewById(R.id.tvquxiao).performClick();
    }

    @Test
    public void realPaperSectionsSubmissionResultAndHistory() throws Exception {
        login("13800000001");
        SimulationExamActivity exam = start(SimulationExamActivity.class, paper("真题训练", 1));
        // Submitting before a subject type is picked only shows a toast and starts nothing.
        click(exam, R.id.tvtijiao);
        assertEquals("请选择考试科目类型", ShadowToast.getTextOfLatestToast());
        pickFirstKemu(exam);
        ExamListActivity list = sections(exam);
        // The title joins the paper name and the picked subject with ">".
        assertEquals("真题训练>专业实务", text(list, R.id.tv_title));
        assertEquals("答题时间:100分钟", text(list, R.id.tvzong));
        backKeyAsks(list);
        // Tapping the second section while the first is unfinished is refused with a toast.
        tap(list, R.id.list, 1);
        assertEquals("请先完成上一部分题目", ShadowToast.getTextOfLatestToast());
        tap(list, R.id.list, 0);
        // Takes the started intent off the queue and launches the question screen with it, as the
        // system would.
        Intent request = shadowOf(list).getNextStartedActivity();
        ExamInfoActivity section = start(ExamInfoActivity.class, request);
        backKeyAsks(section);
        tap(section, R.id.mlist, 1);                    // key "2": right, and next within the 200 ms
        click(section, R.id.llnext);
        // The first section holds four questions, so one step forward reads 2/4.
        assertEquals("2/4", text(section, R.id.tvnum));
        tap(section, R.id.mlist, 0);                    // wrong
        // After the wrong answer nothing is pressed: the screen moves on to 3/4 by itself.
        waitUntil(() -> text(section, R.id.tvnum).equals("3/4"));
        click(section, R.id.lldtcard);
        popup().findViewById(R.id.tvtijiaodaan).performClick();
        // Questions 3 and 4 are still open, hence the count of two in the warning.
        assertEquals("你还有2道题未作答，确定要提交吗", shadowOf(dialog()).getMessage());
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        // The section's result goes back to the list, which then counts the first section as done.
        back(list, request, section);
        tap(list, R.id.list, 1);
        // With the first section handed back, the second one now opens.
        assertEquals(ExamInfoActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        click(list, R.id.btnqueren);                    // last section not done: asks first
        assertEquals("考题未答完,确认提交?", text(popup(), R.id.tvContext));
        popup().findViewById(R.id.tvqueding).performClick();
        // After confirming, the list submits, finishes and starts the result screen.
        waitUntil(list::isFinishing);
        Intent done = shadowOf(list).getNextStartedActivity();
        // alltime is in seconds: the 100 minutes of the paper give 6000.
        assertEquals(6000, done.getIntExtra("alltime", 0));
        ExamCommentActivity result = start(ExamCommentActivity.class, done);
        // The paper has eight questions in all and one was answered right. That is 12.5%, shown as
        // 12%.
        assertEquals("12%", text(result, R.id.tvzhengquelv));
        assertEquals("2", text(result, R.id.tvnumber1));

        // exam history: the record and its review
        KstjActivity history = start(KstjActivity.class, new Intent());
        // This account's history holds only the record just submitted, so exactly one row is
        // awaited.
        waitUntil(() -> count(history, R.id.list) == 1);
        // Matches the result: one right out of eight.
        assertEquals("答对:1道    总共:8道", text(row(history.findViewById(R.id.list), 0), R.id.tvInfo));
        tap(history, R.id.list, 0);
        waitUntil(() -> shadowOf(history).peekNextStartedActivity() != null);
        ExamCommentActivity past = next(history, ExamCommentActivity.class);
        assertEquals("12%", text(past, R.id.tvzhengquelv));
        // Opens the answer card on the review screen, then taps question 2 of the first group.
        click(past, R.id.tvdatika);
        AdapterView<?> card = past.findViewById(R.id.list_item);
        assertEquals(View.VISIBLE, card.getVisibility());
        ((AdapterView<?>) row(card, 0).findViewById(R.id.gridview)).performItemClick(null, 1, 1);
        // The key popup shows after the looper runs. It gives B, the option at key "2" that was
        // answered right above.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("参考答案: B", text(popup(), R.id.tvcorrects));
    }

    @Test
    public void sectionTimeRunsOutAndHandsBackItsAnswers() throws Exception {
        // Builds the real paper's request by hand with the token that login returns. This lets the
        // section list be started directly, with no entry screen.
        Map<String, String> token = new HashMap<>();
        token.put("api_token", login("13800000003"));
        token.put("subject_id", "1");
        token.put("category", "1");
        // The request runs synchronously. Its JSON body becomes the bean the list reads from the
        // "entity" extra.
        String body = BaseApplication.apiService.getOriginalQuestion(token).execute().body();
        Bundle entity = new Bundle();
        entity.putSerializable("entity", new Gson().fromJson(body, SimulationExamBean.class));
        // as the entry screen starts it, for a paper of 0 minutes
        ExamListActivity list = start(ExamListActivity.class, paper("真题训练>专业实务", 1).putExtras(entity).putExtra("alltime", 0));
        tap(list, R.id.list, 0);
        Intent request = shadowOf(list).getNextStartedActivity();
        // The section gets the list's remaining time, here 0. The default of -5 keeps a missing
        // extra from passing as 0.
        assertEquals(0, request.getLongExtra("time", -5));
        ExamInfoActivity first = start(ExamInfoActivity.class, request);
        waitUntil(first::isFinishing);                  // time is up: handed back unanswered
        // The clock shows zero minutes and zero seconds before the section hands back.
        assertEquals("时间:00分00秒", text(first, R.id.tvtime));
        back(list, request, first);
        // The list's own countdown reads zero too once the section is back.
        waitUntil(() -> text(list, R.id.tvdao).equals("时间:00分00秒"));
        tap(list, R.id.list, 1);
        request = shadowOf(list).getNextStartedActivity();
        ExamInfoActivity second = start(ExamInfoActivity.class, request);
        tap(second, R.id.mlist, 0);                     // multiple, key "124"
        tap(second, R.id.mlist, 1);
        tap(second, R.id.mlist, 3);
        // Next on the last question of this section finishes it.
        second.findViewById(R.id.llnext).performClick();
        waitUntil(second::isFinishing);
        // The section finishes with result code 10086 and its answered questions in the "entity"
        // extra.
        assertEquals(10086, shadowOf(second).getResultCode());
        SimulationExamBean.DataBean answers = (SimulationExamBean.DataBean) shadowOf(second).getResultIntent().getSerializableExtra("entity");
        // The picks are stored as 1-based option numbers, each followed by a comma. Since they
        // match the key 124, duicuo is 1.
        assertEquals("1,2,4,", answers.getList().get(0).getXuanxiang());
        assertEquals(1, answers.getList().get(0).getDuicuo());
        back(list, request, second);
        click(list, R.id.btnqueren);                    // last section done: submits at once
        waitUntil(list::isFinishing);
        ExamCommentActivity result = next(list, ExamCommentActivity.class);
        assertEquals("00:00", text(result, R.id.tvtime1));   // time used: all of the 0 minutes
        assertEquals("0分钟", text(result, R.id.tvtime2));
        // One question answered right in the whole paper.
        assertEquals("1", text(result, R.id.tvsuccess1));
    }

    @Test
    public void simulationTrialAndSecretPapersBehindVip() throws Exception {
        Map<String, String> token = new HashMap<>();
        token.put("api_token", login("13800000002"));
        // A mock trial paper (type 2) with the second account, which is not a member.
        SimulationExamActivity trial = start(SimulationExamActivity.class, paper("考前模拟", 2));
        pickFirstKemu(trial);
        click(trial, R.id.tvtijiao);
        AlertDialog gate = dialog();
        // The gate shows the limit of six tries, of which none is used yet.
        assertEquals("非会员用户可体验6次，你已使用0次，开通会员无限制畅快学习！", shadowOf(gate).getMessage());
        // On this gate the negative button goes on to the paper, as the started list proves.
        press(gate, AlertDialog.BUTTON_NEGATIVE);
        next(trial, ExamListActivity.class);
        token.put("subject_id", "1");
        token.put("category", "1");
        // Five more paper requests through the API, on top of the one above, use up all six tries.
        for (int k = 0; k < 5; k++) BaseApplication.apiService.getSimulationQuestion(token).execute();
        // Clears the recorded alerts so that dialog() returns the new gate and not the first one.
        ShadowAlertDialog.reset();
        click(trial, R.id.tvtijiao);
        gate = dialog();
        assertEquals("非会员用户可体验6次，你使用完次数，开通会员无限制畅快学习！", shadowOf(gate).getMessage());
        press(gate, AlertDialog.BUTTON_NEGATIVE);
        // With the tries used up, the same button starts nothing.
        assertNull(shadowOf(trial).getNextStartedActivity());

        Intent secret = paper("考前密题", 3);
        SecretQuestionListActivity papers = start(SecretQuestionListActivity.class, secret);
        // The secret paper list loads two papers.
        waitUntil(() -> count(papers, R.id.gridview) == 2);
        tap(papers, R.id.gridview, 0);                  // not a member: the perks popup
        assertEquals("开通VIP", text(popup(), R.id.tvqueding));
        assertNull(shadowOf(papers).getNextStartedActivity());

        // The first account is a member, so the same tap opens the paper.
        login("13800000001");
        SecretQuestionListActivity vip = start(SecretQuestionListActivity.class, secret);
        waitUntil(() -> count(vip, R.id.gridview) == 2);
        tap(vip, R.id.gridview, 0);
        SimulationExamActivity exam = next(vip, SimulationExamActivity.class);
        // A secret paper comes with its subject already set, so no subject is picked before
        // submitting.
        assertEquals("专业实务", text(exam, R.id.tvkemu));
        ExamListActivity list = sections(exam);
        // This paper runs 60 minutes.
        assertEquals("答题时间:60分钟", text(list, R.id.tvzong));
        click(list, R.id.btnqueren);
        // Nothing is answered, so the list asks first; the test confirms.
        popup().findViewById(R.id.tvqueding).performClick();
        ExamCommentActivity result = next(list, ExamCommentActivity.class);
        // The whole 60 minutes count as used, and no answer gives 0%.
        assertEquals("60分钟", text(result, R.id.tvtime2));
        assertEquals("0%", text(result, R.id.tvzhengquelv));
    }
}

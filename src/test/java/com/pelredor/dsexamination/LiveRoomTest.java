/*
 * Drives LiveInfo2Activity, the live course page and its room, against one shared backend and chat
 * client. as() closes any open room, then signs the account in to the app and the chat. room()
 * opens the screen, records its controller and pauses the frame clock once the course has loaded.
 * rest() advances that clock, so frames and delayed messages run only through it. Admin actions go
 * out through the API with the admin account's token, as if from another device. Tests that mute
 * the room lift the mute before they end.
 */
package com.pelredor.dsexamination;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.pelredor.dsexamination.acyivity.LiveInfo2Activity;
import com.pelredor.dsexamination.bean.FaYanBean;
import com.pelredor.dsexamination.chat.HXManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jzvd.Jzvd;

import static com.pelredor.dsexamination.LiveTest.api;
import static com.pelredor.dsexamination.LiveTest.next;
import static com.pelredor.dsexamination.LiveTest.pop;
import static com.pelredor.dsexamination.LiveTest.post;
import static com.pelredor.dsexamination.LiveTest.text;
import static com.pelredor.dsexamination.LiveTest.toast;
import static com.pelredor.dsexamination.LiveTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live course page and its room. One backend serves the class: each test leaves the room as it found it. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest extends AppTest {
    /**
     * The controller of every room opened in the current test, in order. leaveRooms takes each one
     * through pause, stop and destroy.
     */
    private final List<ActivityController<LiveInfo2Activity>> rooms = new ArrayList<>();

    /** Rooms left open would keep their listeners on the shared chat client, and their users online. */
    @After
    public void leaveRooms() {
        for (ActivityController<LiveInfo2Activity> c : rooms) c.pause().stop().destroy();
        rooms.clear();
    }

    private void as(String phone) throws Exception {
        // Closes the rooms of the previous account before signing in the next one.
        leaveRooms();
        login(phone);
        HXManager.getInstance().login(phone, "CHAT_PASSWORD");   // as MainActivity signs in to the chat
    }

    private LiveInfo2Activity room(int id) {
        // Frames run freely while the page loads, so setup and the course request need no clock
        // advance.
        ShadowChoreographer.setPaused(false);
        rooms.add(Robolectric.buildActivity(LiveInfo2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveInfo2Activity.class).putExtra("ID", id)).setup());
        LiveInfo2Activity a = rooms.get(rooms.size() - 1).get();
        // The section list's adapter is set once the course has loaded.
        waitUntil(() -> ((ExpandableListView) a.findViewById(R.id.expend_list)).getExpandableListAdapter() != null);
        // from now on frames wait for the clock: the sign-in badge's endless animation would never let the looper rest
        ShadowChoreographer.setPaused(true);
        return a;
    }

    /** Lets the clock run a little: frames, and the messages held behind them, wait for it. */
    private static void rest(long ms) {
        // Advances the paused clock by the given time and runs whatever falls due.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Flat positions in the expanded list of course 1: group 0 = 0, its sections 1 and 2, group 1 = 3, its section 4. */
    private static void section(LiveInfo2Activity a, int flat) {
        // Rests before the click so pending frames run, and after it so the click's effects show.
        rest(50);
        ((ExpandableListView) a.findViewById(R.id.expend_list)).performItemClick(null, flat, flat);
        rest(50);
    }

    private static void click(LiveInfo2Activity a, int id) {
        rest(50);
        a.findViewById(id).performClick();
        rest(50);
    }

    /** Presses the latest alert's positive button; gives its message. */
    private static String confirm() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        rest(50);
        // The message is read after the press, from the dialog that was clicked.
        return shadowOf(d).getMessage().toString();
    }

    private static int vis(LiveInfo2Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static String shown(LiveInfo2Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String lastChat(LiveInfo2Activity a) {
        ListView list = a.findViewById(R.id.lvtaolunfayan);
        int n = list.getAdapter().getCount();
        // Gives an empty string while the chat is empty, otherwise the content of the last
        // message.
        return n == 0 ? "" : ((FaYanBean) list.getAdapter().getItem(n - 1)).getContent();
    }

    private static String line(LiveInfo2Activity a) {
        return ((Jzvd) a.findViewById(R.id.videoplayer)).jzDataSource.getCurrentUrl().toString();
    }

    /** An admin's request from another device. */
    private static void admin(String name, String... kv) throws Exception {
        // Puts the admin token first, then the name and value pairs in the order given.
        String[] all = new String[kv.length + 2];
        all[0] = "api_token";
        all[1] = token("13800000003");
        System.arraycopy(kv, 0, all, 2, kv.length);
        api(name, all);
    }

    private static void mute(String type, String alias) throws Exception {
        // The tests use the types jinyan (mute), jiechujinyan (lift the mute) and tichu (kick).
        // The alias is a phone number or "all".
        admin("forbiddenWords", "tag_name", "live1", "alias", alias, "type", type, "curriculum", "1");
    }

    @Test
    public void coursePageShowsCourseSectionsTabsAndTeacher() throws Exception {
        as("13800000001");
        LiveInfo2Activity a = room(1);
        assertEquals("专业实务直播精讲", shown(a, R.id.tvKeChengName));
        // The first account owns course 1, so the purchase bar is hidden.
        assertEquals(View.GONE, vis(a, R.id.llgoumai));
        assertTrue(a.findViewById(R.id.tvzhibodating).isSelected());
        // A student sees no quiz tab.
        assertEquals(View.GONE, vis(a, R.id.tvzaixianqiangda));
        ExpandableListView list = a.findViewById(R.id.expend_list);
        // The group view is built from the adapter directly, to read the second unit's label.
        assertEquals("第二单元 内科护理", text(list.getExpandableListAdapter().getGroupView(1, true, null, list), R.id.label_group_normal));
        // section 1 is over, section 2 is on now: the play button tells of the live one
        assertTrue(shown(a, R.id.tvzhiboshijianzhanshi).startsWith("直播时间:"));
        click(a, R.id.tvdianzijiangyi);
        assertEquals(View.VISIBLE, vis(a, R.id.wvkechengjiangyishow));
        click(a, R.id.tvzhankaiorclose);
        // Expanding the introduction switches the toggle text.
        assertEquals("点击收起简介", shown(a, R.id.tvzhankaiorclose));
        // the admin gets the quiz tab instead of the material
        as("13800000003");
        LiveInfo2Activity admin = room(1);
        // The third account is the admin here: the quiz tab shows and the material tab is hidden.
        assertEquals(View.VISIBLE, vis(admin, R.id.tvzaixianqiangda));
        assertEquals(View.GONE, vis(admin, R.id.tvziliao));
    }

    @Test
    public void buyInTheRoomByBalance() throws Exception {
        as("13800000001");
        // Course 4 is not bought yet, so its booking opens the purchase popup.
        LiveInfo2Activity a = room(4);
        click(a, R.id.tvlijiyuyue);
        // The popup shows the price of course 4.
        assertEquals("￥99.00", text(pop(), R.id.tvPricebo));
        // Pays from the balance, then buys.
        pop().findViewById(R.id.ll_yuepay).performClick();
        pop().findViewById(R.id.tvNowBuy).performClick();
        // After buying, the purchase bar hides, a toast confirms and the room tabs show.
        waitUntil(() -> vis(a, R.id.llgoumai) == View.GONE);
        assertTrue(ShadowToast.showedToast("预约成功"));
        assertEquals(View.VISIBLE, vis(a, R.id.tvzhibodating));
        // The course 4 room uses the chat tag live4. An admin post there reaches the new buyer's
        // room.
        admin("pushGroupChat", "tag_name", "live4", "content", "欢迎");
        waitUntil(() -> lastChat(a).equals("欢迎"));
        // a WeChat payment reported done (never here but by this call) opens the same tabs
        as("13800000002");
        LiveInfo2Activity b = room(1);
        // The room takes this broadcast with INTWHAT 9 as a finished payment and shows its bought
        // tabs.
        b.sendBroadcast(new Intent("WXPAYLIVE").putExtra("INTWHAT", 9));
        rest(50);
        assertEquals(View.VISIBLE, vis(b, R.id.tvdianzijiangyi2));
        assertEquals(View.GONE, vis(b, R.id.tvzhibodating2));
    }

    @Test
    public void sectionTapsFollowSignInPurchaseAndTime() throws Exception {
        // Signed out, any section tap raises the sign-in prompt. Its positive button starts
        // LoginActivity.
        LiveInfo2Activity a = room(1);
        section(a, 1);
        assertEquals("请先登录，登录后可以查看更多内容！", confirm());
        assertEquals("LoginActivity:0", next());
        // The second account has not bought course 1, so a section asks for payment and offers it
        // at 49.
        as("13800000002");
        LiveInfo2Activity b = room(1);
        section(b, 1);
        assertEquals("购买之后才可以观看该视频，请立即购买！", confirm());
        assertEquals("￥49.00", text(pop(), R.id.tvPricebo));
        // Flat position 4 is the second unit's section, which has not started yet.
        section(b, 4);
        assertEquals("该视频直播课程还未开始", ShadowToast.getTextOfLatestToast());
        // With the buying account, the finished section 1 opens its replay on a separate screen.
        as("13800000001");
        LiveInfo2Activity c = room(1);
        section(c, 1);
        Intent replay = shadowOf(c).getNextStartedActivity();
        assertEquals("PlayVideoActivity", replay.getComponent().getShortClassName().replace(".acyivity.", ""));
        assertTrue(replay.getStringExtra("playurl").endsWith("lesson.mp4"));
        // The live section 2 plays inside the page: the player shows and the play image hides.
        section(c, 2);
        assertEquals(View.VISIBLE, vis(c, R.id.videoplayer));
        assertEquals(View.GONE, vis(c, R.id.imgPlay));
        // the play button: the first section is over, so its first press plays the next one, live
        LiveInfo2Activity d = room(1);
        click(d, R.id.imgplayvideo);
        // It plays in place: no screen is started, and the player holds a live line address.
        assertNull(shadowOf(d).getNextStartedActivity());
        assertTrue(line(d).contains("lesson.mp4?line="));
    }

    @Test
    public void chatEnterSendReceiveAndLeave() throws Exception {
        as("13800000001");
        LiveInfo2Activity a = room(1);
        // Entering posts a notice into the chat, with the user's name.
        waitUntil(() -> lastChat(a).equals("张护士进入了直播间"));
        // The second account enters through the API, which raises the online count shown.
        api("LiveInOut", "api_token", token("13800000002"), "type", "1", "tag_name", "live1", "curriculum_id", "1");
        waitUntil(() -> shown(a, R.id.tvrenshu).equals("122人在线"));
        ListView list = a.findViewById(R.id.lvtaolunfayan);
        // Counted before the empty send, so the final check proves the empty press added nothing.
        int before = list.getAdapter().getCount();
        click(a, R.id.tvfayanfasong);
        EditText input = a.findViewById(R.id.etfayan);
        input.setText("老师好");
        click(a, R.id.tvfayanfasong);
        toast("发送成功");
        // A sent message clears the input.
        assertEquals("", input.getText().toString());
        waitUntil(() -> lastChat(a).equals("老师好"));
        assertEquals(before + 1, list.getAdapter().getCount());
        // two messages read together both reach the room
        String admin = token("13800000003");
        api("pushGroupChat", "api_token", admin, "tag_name", "live1", "content", "第一条");
        api("pushGroupChat", "api_token", admin, "tag_name", "live1", "content", "第二条");
        waitUntil(() -> lastChat(a).equals("第二条"));
        assertEquals("第一条", ((FaYanBean) list.getAdapter().getItem(list.getAdapter().getCount() - 2)).getContent());
        // After the room closes, polls until the backend's num for course 1 reads 1.
        leaveRooms();
        waitUntil(() -> {
            try {
                return api("getLiveSectionNew", "curriculum", "1", "api_token", admin).getJSONObject("data").getInt("num") == 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void postsToAnotherRoomStayOutOfTheOpenOne() throws Exception {
        as("13800000003");
        LiveInfo2Activity a = room(2);
        // A post to live1 and then one to live2. Once the later one has arrived, the earlier one
        // has had its chance.
        api("pushGroupChat", "api_token", token("13800000001"), "tag_name", "live1", "content", "一号直播间");
        admin("pushGroupChat", "tag_name", "live2", "content", "二号直播间");
        waitUntil(() -> lastChat(a).equals("二号直播间"));
        ListView list = a.findViewById(R.id.lvtaolunfayan);
        for (int k = 0; k < list.getAdapter().getCount(); k++) {
            assertFalse("一号直播间".equals(((FaYanBean) list.getAdapter().getItem(k)).getContent()));
        }
    }

    @Test
    public void adminMessagesReachTheStudent() throws Exception {
        as("13800000001");
        LiveInfo2Activity a = room(1);
        section(a, 2);
        admin("changeLiveUrl", "url_type", "2", "section_id", "2");
        waitUntil(() -> line(a).contains("line=2"));
        admin("changeLiveUrl", "url_type", "1", "section_id", "2");
        waitUntil(() -> line(a).contains("line=1"));
        // sign-in: the badge shows; the student signs in
        admin("liveLaunchAttendance", "id", "2", "state", "1");
        waitUntil(() -> lastChat(a).equals("上课签到开始了，请点击签到"));
        View badge = a.findViewById(R.id.imgqiandaodakaquanping);
        assertEquals(View.VISIBLE, badge.getVisibility());
        click(a, R.id.imgqiandaodakaquanping);
        toast("签到成功");
        // Signing in hides the badge.
        assertEquals(View.GONE, badge.getVisibility());
        EditText input = a.findViewById(R.id.etfayan);
        mute("jinyan", "13800000001");
        // A personal mute puts a hint in the input and disables the send button.
        waitUntil(() -> "你已被管理员禁言".equals(String.valueOf(input.getHint())));
        assertFalse(a.findViewById(R.id.tvfayanfasong).isEnabled());
        mute("jinyan", "all");
        waitUntil(() -> "管理员发起全员禁言".equals(String.valueOf(input.getHint())));
        mute("jiechujinyan", "all");
        // Lifting the room mute enables sending again.
        waitUntil(() -> a.findViewById(R.id.tvfayanfasong).isEnabled());
        mute("tichu", "13800000001");
        // A kick finishes the room with a toast.
        waitUntil(a::isFinishing);
        assertEquals("你已被管理员踢出直播间！", ShadowToast.getTextOfLatestToast());
        // Lifts the room mute again so the next tests start unmuted.
        mute("jiechujinyan", "all");
    }

    @Test
    public void pushedQuestionOpensAfterFiveSecondsAndCountsDown() throws Exception {
        as("13800000001");
        LiveInfo2Activity a = room(1);
        section(a, 2);
        // a question for another section is not for this one
        post("chat/messages", "room", "live1", "from", "3", "text", "{\"type\":\"tuiti\",\"from\":\"{\\\"id\\\":4,\\\"ti\\\":{}}\",\"content\":\"4\"}");
        waitUntil(() -> lastChat(a).equals("4"));
        rest(5500);
        assertNull(pop());
        admin("liveDaTi", "question_id", "1", "tag_name", "live1");
        waitUntil(() -> lastChat(a).equals("老师发布了一道抢答题"));
        // The pushed question opens about five seconds after it comes: still closed at 4 s, open
        // by 5.5 s.
        rest(4000);
        assertNull(pop());
        rest(1500);
        View q = pop();
        assertEquals("成人正常呼吸频率为每分钟", text(q, R.id.tvTi));
        rest(1500);
        // The submit button shows the seconds left. 1.5 s in, they still start with 1.
        assertTrue(text(q, R.id.tvlivetijiao).matches("立即提交1\\d+s"));
        ListView options = q.findViewById(R.id.mlist);
        assertEquals(4, options.getAdapter().getCount());
        // Row 1 is this question's right option.
        options.performItemClick(null, 1, 1);
        q.findViewById(R.id.tvlivetijiao).performClick();
        toast("提交成功，回答正确");
        assertNull(pop());
        // left unanswered, the next one closes by itself when its 21 s are over
        admin("liveDaTi", "question_id", "2", "tag_name", "live1");
        waitUntil(() -> pop() != null);
        // An unanswered question closes by itself after 21 s.
        rest(21000);
        assertNull(pop());
        // pushed again, with its key as a server may send it: submitted with nothing picked, it
        // counts as unanswered
        JSONObject ti = new JSONObject().put("id", 2).put("title", "口服给药时，健胃药应在何时服用")
                .put("option1", "饭前").put("option2", "饭后").put("answer", "1");
        post("chat/messages", "room", "live1", "from", "3", "text", new JSONObject().put("type", "tuiti")
                .put("from", new JSONObject().put("id", 2).put("ti", ti).toString()).put("content", "再答一次").toString());
        waitUntil(() -> lastChat(a).equals("再答一次"));
        rest(5500);
        // Submitting with nothing picked is reported as wrong.
        pop().findViewById(R.id.tvlivetijiao).performClick();
        toast("提交成功，回答错误");
    }

    /** Opens a control's confirm popup, checks its question, confirms and waits for the answer. */
    private static void control(LiveInfo2Activity a, int id, String question, String answer) {
        // The confirm popup states the action that will be confirmed. Pressing the same control
        // again asks the opposite question.
        click(a, id);
        assertEquals(question, text(pop(), R.id.tvxueshengxingming1));
        ShadowToast.reset();   // the same answer twice in a row: wait for this one's
        pop().findViewById(R.id.tvquedinganniu).performClick();
        toast(answer);
    }

    @Test
    public void adminControlsTheRoom() throws Exception {
        as("13800000003");
        LiveInfo2Activity a = room(1);
        section(a, 2);
        // For the admin this button opens the panel of room controls.
        click(a, R.id.rlfengxiang);
        assertEquals(View.VISIBLE, vis(a, R.id.llgengduocaozuo));
        control(a, R.id.rlshangkeqiandao, "确定现在发起上课签到吗?", "发起成功");
        control(a, R.id.rlqiehuanxianlu, "确定要切换为【电脑】视频源吗?", "线路切换成功");
        control(a, R.id.rlquantijinyan, "确定要开启全体禁言吗?", "操作成功");
        control(a, R.id.rlquantijinyan, "确定要解除全体禁言吗?", "操作成功");
        click(a, R.id.rlyanshituotang);
        // The delay control confirms through a plain alert and not the popup.
        confirm();
        toast("延时成功");
        click(a, R.id.rllijixiake);
        assertEquals("确定要现在结束直播课程吗？", confirm());
        toast("已设置下课时间");
        // one student, from the chat row: mute, then kick
        String student = token("13800000001");
        api("pushGroupChat", "api_token", student, "tag_name", "live1", "content", "请问老师");
        waitUntil(() -> lastChat(a).equals("请问老师"));
        ListView chat = a.findViewById(R.id.lvtaolunfayan);
        // Tapping the student's chat row opens a popup with the student's name and the mute and
        // kick actions.
        chat.performItemClick(null, chat.getAdapter().getCount() - 1, 0);
        assertEquals("张护士", text(pop(), R.id.tvxueshengxingming));
        pop().findViewById(R.id.tvjianyanzhibojian).performClick();
        toast("操作成功");
        // The backend refuses the muted student's next post with the mute message.
        assertEquals("你已被管理员禁言", api("pushGroupChat", "api_token", student, "tag_name", "live1", "content", "x").getString("msg"));
        chat.performItemClick(null, chat.getAdapter().getCount() - 1, 0);
        pop().findViewById(R.id.tvtichuzhibojian).performClick();
        // The kick posts a notice into the chat.
        waitUntil(() -> lastChat(a).equals("张护士已被管理员移出直播间"));
        // the room's own mute is untouched by those, and by a confirm popup closed unconfirmed
        click(a, R.id.rlquantijinyan);
        // Closes the confirm popup without confirming.
        pop().findViewById(R.id.tvguanbitanchuang1).performClick();
        // The control still asks to turn the mute on, so neither the student actions nor the
        // closed popup changed it.
        control(a, R.id.rlquantijinyan, "确定要开启全体禁言吗?", "操作成功");
        mute("jiechujinyan", "all");
    }

    @Test
    public void adminQuizListPushAndStatistics() throws Exception {
        as("13800000003");
        LiveInfo2Activity a = room(2);
        section(a, 1);
        // The quiz tab lists the course's one question.
        click(a, R.id.tvzaixianqiangda);
        ListView quiz = a.findViewById(R.id.listzaixiandati);
        waitUntil(() -> quiz.getAdapter().getCount() == 1);
        // Publishing marks the row as in progress and shows the live statistics bar.
        quiz.getAdapter().getView(0, null, quiz).findViewById(R.id.tvanniu).performClick();
        toast("发布成功");
        // the question just started is in progress, not over
        assertEquals("抢答进行中", text(quiz.getAdapter().getView(0, null, quiz), R.id.tvzhangtai));
        assertEquals(View.VISIBLE, vis(a, R.id.lldongtaixianshi));
        String student = token("13800000002");
        // The student buys course 2 from the balance, then answers question 3 with option 2.
        api("payCourseware", "api_token", student, "type", "live", "value", "2", "choice", "yue");
        api("liveTiJiaoDaTi", "api_token", student, "question_id", "3", "answer", "2");
        // The answer reaches the admin's statistics: one answerer, one right.
        waitUntil(() -> shown(a, R.id.tvdatizongrenshu).equals("已有1人抢答"));
        assertEquals("答对1人", shown(a, R.id.tvdatiduirenshu));
        click(a, R.id.tvweidati);
        // The filter tabs split the list: nothing under unanswered, the one question under
        // answered.
        assertEquals(0, quiz.getAdapter().getCount());
        click(a, R.id.tvyidati);
        assertEquals(1, quiz.getAdapter().getCount());
        quiz.getAdapter().getView(0, null, quiz).findViewById(R.id.tvanniu).performClick();
        waitUntil(() -> pop() != null);
        // The row's button now opens the statistics popup: one answerer, all right.
        assertEquals("总答题人数：1人", text(pop(), R.id.tvdatirenshu));
        assertEquals("100%", text(pop(), R.id.tvb));
    }

    @Test
    public void giftsShareAndFullScreen() throws Exception {
        as("13800000001");
        LiveInfo2Activity a = room(1);
        // For a student the same button opens the gift panel with the points balance.
        click(a, R.id.rlfengxiang);
        waitUntil(() -> vis(a, R.id.llliwushow) == View.VISIBLE);
        assertEquals("已有300积分", shown(a, R.id.tvjifen));
        ((android.widget.GridView) a.findViewById(R.id.gridviewliwu)).performItemClick(null, 0, 0);
        // One press of the count control sets two of the picked gift, as the chat line below
        // reports.
        click(a, R.id.tvliwunum);
        click(a, R.id.tvliwuzengsong);
        toast("赠送成功");
        assertEquals(View.GONE, vis(a, R.id.llliwushow));
        waitUntil(() -> lastChat(a).equals("送给王老师2个鲜花"));
        click(a, R.id.tvliwuchongzhi);
        // Recharge starts the points screen.
        assertEquals("MyIntegralActivity:0", next());
        // the share picture: loaded, offered, saved
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        click(a, R.id.iv_share_lesson);
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("")).getDialog().findViewById(R.id.ll_share_circle).performClick();
        // Waits until the download dialog exists and its picture has loaded.
        waitUntil(() -> {
            DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ImageDownloadDialog");
            return d != null && ((ImageView) d.getDialog().findViewById(R.id.iv_image)).getDrawable() != null;
        });
        rest(50);
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ImageDownloadDialog")).getDialog().findViewById(R.id.tv_affirm).performClick();
        toast("保存成功");
        // full screen, and back
        click(a, R.id.full);
        // Full screen asks for landscape and shows the gift control.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(View.VISIBLE, vis(a, R.id.liveliwu));
        // Switches the configuration to landscape, as rotating would, before back is pressed.
        RuntimeEnvironment.setQualifiers("+land");
        a.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertEquals(View.GONE, vis(a, R.id.liveliwu));
        // In full screen, back returns to portrait and hides the gift control without closing the
        // room.
        assertFalse(a.isFinishing());
    }
}

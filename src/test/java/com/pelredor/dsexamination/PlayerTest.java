package com.pelredor.dsexamination;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelredor.dsexamination.acyivity.JingPinKeCheng2Activity;
import com.pelredor.dsexamination.acyivity.KeChengXiaZaiActivity;
import com.pelredor.dsexamination.acyivity.MyDonwlondActivity;
import com.pelredor.dsexamination.acyivity.PlayVideoActivity;
import com.pelredor.dsexamination.acyivity.TeacherInfoActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.fragment.MyFragment;
import com.pelredor.dsexamination.server.DownServer;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.view.JzvdStdSpeed;
import com.pelredor.dsexamination.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.jzvd.JZMediaSystem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends AppTest {
    private static final String LESSON = "1.1 生命体征（试听）";
    private static String token;

    private static JSONObject post(String name, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiBase() + name + ".api").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** The course page as its callers open it, with its chapters loaded. */
    private static JingPinKeCheng2Activity course(int stage) {
        JingPinKeCheng2Activity page = Robolectric.buildActivity(JingPinKeCheng2Activity.class, new Intent().putExtra("id", stage)).setup().get();
        waitUntil(() -> ((ExpandableListView) page.findViewById(R.id.expend_list)).getExpandableListAdapter() != null);
        return page;
    }

    /** Taps a row of the expanded chapter list (chapter rows count too). */
    private static void lesson(JingPinKeCheng2Activity page, int row) {
        ((ExpandableListView) page.findViewById(R.id.expend_list)).performItemClick(null, row, 0);
        waitUntil(() -> true);
    }

    private static void click(View screen, int id) {
        screen.findViewById(id).performClick();
        // (a frame too: ButterKnife takes the next tap only once its re-enabling post has run)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The dialog's positive button ("立即购买"). */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
    }

    private static View popup(int id) {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window.getContentView().findViewById(id);
    }

    /** Runs the main thread a frame at a time until the condition holds (a running endless animation gets few frames). */
    private static void settle(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The stand-in has the study time reported (3 minutes a report) and the lesson 100 % watched (a third of its stage). */
    private static boolean studied(int minutes) {
        try {
            return post("myInfo", "api_token=" + token).getJSONObject("data").getInt("study_times") == minutes
                    && post("getStage", "course=1&api_token=" + token).getJSONArray("data").getJSONObject(1).getInt("progress") == 33;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The device's part: the video surface is shown and the decoder starts drawing the lesson. */
    private static void render(JzvdStdSpeed player) throws InterruptedException {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(player.jzDataSource.getCurrentUrl().toString()),
                new ShadowMediaPlayer.MediaInfo(3600000, 0));
        player.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 200);
        waitUntil(() -> player.state == JzvdStdSpeed.STATE_PREPARED);
        shadowOf(((JZMediaSystem) player.mediaInterface).mediaPlayer).invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        waitUntil(() -> player.state == JzvdStdSpeed.STATE_PLAYING);
    }

    /** The course page's download button, as the course page opens the download list. */
    private static KeChengXiaZaiActivity downloads(int stage) {
        JingPinKeCheng2Activity course = course(stage);
        click(course.getWindow().getDecorView(), R.id.rlXiaZai);
        Intent next = shadowOf(course).getNextStartedActivity();
        return next == null ? null : Robolectric.buildActivity(KeChengXiaZaiActivity.class, next).setup().get();
    }

    /** Stage 2's list: 1 = lesson 3 (free), 2 = lesson 4 (paid), 4 = lesson 5 (paid); chapter rows count too. */
    private static void tap(KeChengXiaZaiActivity page, int row) {
        ((ExpandableListView) page.findViewById(R.id.expend_list)).performItemClick(null, row, 0);
        waitUntil(() -> true);
    }

    private static String state(KeChengXiaZaiActivity page, int group, int child) {
        ExpandableListView list = page.findViewById(R.id.expend_list);
        View row = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
        return ((TextView) row.findViewById(R.id.tvxiazai)).getText().toString();
    }

    /** Android starts the service the screen asked for. */
    private static void startService(Activity page) {
        Intent intent = shadowOf(page).getNextStartedService();
        assertEquals(DownServer.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(DownServer.class, intent).create().startCommand(0, 1);
    }

    private static File storage(String folder) {
        return new File(Environment.getExternalStorageDirectory(), folder);
    }

    @Test
    public void freeLessonPlaysAndReportsStudyTimeProgressAndCheckIn() throws Exception {
        token = login("13800000002");
        SharedPreferencesUtils.setIntDate("videoshardid", 2);
        JingPinKeCheng2Activity page = course(2);
        View screen = page.getWindow().getDecorView();
        assertEquals("强化提高阶段", text(screen, R.id.tvKeChengName));
        assertEquals("￥99.00元", text(screen, R.id.tvjiage));
        assertEquals("王老师", text(screen, R.id.tvLaoShiName));
        // tabs: material, catalogue, and the Q&A page in a popup
        click(screen, R.id.tvziliao);
        assertEquals(View.VISIBLE, page.findViewById(R.id.imgZiLiao).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.expend_list).getVisibility());
        click(screen, R.id.tvmulu);
        assertEquals(View.VISIBLE, page.findViewById(R.id.expend_list).getVisibility());
        click(screen, R.id.tvjieda);
        popup(R.id.tvclose).performClick();
        click(screen, R.id.rlright);

        long clicked = SystemClock.uptimeMillis();
        lesson(page, 1);
        JzvdStdSpeed player = page.findViewById(R.id.videoplayer);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.imgPlay).getVisibility());
        assertEquals(LESSON, text(screen, R.id.tvKeChengName));
        assertTrue(player.jzDataSource.getCurrentUrl().toString().endsWith("/files/lesson.mp4"));
        render(player);
        // 10.5 minutes of watching: study time every 3 minutes, progress every 20 s, then the check-in badge
        // (frames only as the clock moves, in fine steps at the end: the badge's endless animation would need them all)
        ShadowChoreographer.setPaused(true);
        View badge = page.findViewById(R.id.imgqiandaodaka);
        while (badge.getVisibility() != View.VISIBLE) {
            long left = clicked + 629000 - SystemClock.uptimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(left > 30000 ? 30000 : left > 0 ? left : 5));
        }
        settle(() -> studied(9));
        badge.performClick();
        settle(() -> badge.getVisibility() == View.GONE);
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        ShadowChoreographer.setPaused(false);
        click(screen, R.id.tvlaoshijianjian);
        Intent teacher = shadowOf(page).getNextStartedActivity();
        assertEquals(TeacherInfoActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals(1, teacher.getIntExtra("tid", 0));
        // the player's full-screen button asks the page, by broadcast, to turn
        click(screen, R.id.fullscreen1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
    }

    @Test
    public void lockedLessonOffersPurchaseAndPlaysOnceBought() throws Exception {
        JingPinKeCheng2Activity page = course(2);
        JzvdStdSpeed player = page.findViewById(R.id.videoplayer);
        lesson(page, 2);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("购买之后才可以观看该视频，请立即购买！", shadowOf(offer).getMessage().toString());
        confirm();
        assertEquals("请先登录，登录后可以查看更多内容！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        token = login("13800000002");
        lesson(page, 2);
        confirm();
        assertEquals("￥9.90", ((TextView) popup(R.id.tvPricebo)).getText().toString());
        popup(R.id.ll_yuepay).performClick();
        popup(R.id.tvNowBuy).performClick();
        waitUntil(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, player.getVisibility());
        // by WeChat: no answer comes here, the test hands the result screen a paid one, whose broadcast opens the lesson
        WXPayEntryActivity.intwhat = 0;
        lesson(page, 2);
        confirm();
        popup(R.id.ll_wxpay).performClick();
        popup(R.id.tvNowBuy).performClick();
        waitUntil(() -> WXPayEntryActivity.intwhat == 1);
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(new PayResp());
        waitUntil(() -> true);
        lesson(page, 2);
        assertEquals(View.VISIBLE, player.getVisibility());
        ShadowToast.reset();

        // an owner plays the paid lesson at once
        token = login("13800000001");
        page = course(2);
        lesson(page, 2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.videoplayer).getVisibility());
        // a lesson of a stage not owned, bought from the balance, then plays
        page = course(5);
        lesson(page, 1);
        confirm();
        popup(R.id.ll_yuepay).performClick();
        popup(R.id.tvNowBuy).performClick();
        waitUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        lesson(page, 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.videoplayer).getVisibility());
        assertEquals("1.1 护理管理", text(page.getWindow().getDecorView(), R.id.tvKeChengName));
    }

    @Test
    public void downloadShowsProgressPausesResumesThenPlaysOffline() throws Exception {
        token = login("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        KeChengXiaZaiActivity page = downloads(2);
        assertEquals("下载", state(page, 0, 0));
        tap(page, 1);
        assertEquals("等待下载", state(page, 0, 0));
        startService(page);
        // the stand-in sends the video in two halves a second apart: pause between them
        waitUntil(() -> state(page, 0, 0).endsWith("%"));
        assertFalse("100%".equals(state(page, 0, 0)));
        tap(page, 1);
        assertEquals("已暂停", state(page, 0, 0));
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("已暂停", state(page, 0, 0));
        assertFalse(storage("hukaotongjiamiwenjian").exists());
        tap(page, 1);
        waitUntil(() -> "已下载".equals(state(page, 0, 0)));
        assertTrue(new File(storage("hukaotongjiamiwenjian"), LESSON + ".dse").isFile());
        assertEquals("已下载", state(downloads(2), 0, 0));
        // the course page plays the downloaded copy, decoded
        byte[] lesson = Files.readAllBytes(new File("stubs/data/files/lesson.mp4").toPath());
        JingPinKeCheng2Activity course = course(2);
        lesson(course, 1);
        String local = ((JzvdStdSpeed) course.findViewById(R.id.videoplayer)).jzDataSource.getCurrentUrl().toString();
        assertArrayEquals(lesson, Files.readAllBytes(new File(local).toPath()));

        // my downloads, from My: the lesson plays from its decoded copy, which goes with the player
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                click(f.getView(), R.id.llwodexiazai);
            }
        }
        MyDonwlondActivity mine = Robolectric.buildActivity(MyDonwlondActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = mine.findViewById(R.id.lvxiazai);
        assertEquals(1, list.getAdapter().getCount());
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.tvname);
        assertEquals(LESSON, name.getText().toString());
        list.performItemClick(null, 0, 0);
        ActivityController<PlayVideoActivity> player = Robolectric.buildActivity(PlayVideoActivity.class, shadowOf(mine).getNextStartedActivity()).setup();
        File decoded = new File(storage("hukaotongjiemiwenjian"), LESSON + ".MP4");
        assertArrayEquals(lesson, Files.readAllBytes(decoded.toPath()));
        JzvdStdSpeed video = player.get().findViewById(R.id.videoplayer);
        assertEquals(decoded.getPath(), video.jzDataSource.getCurrentUrl().toString());
        player.pause().stop().destroy();
        assertFalse(storage("hukaotongjiemiwenjian").exists());
    }

    @Test
    public void downloadGatesQueueAndFailure() throws Exception {
        // signed out: a free course's downloads open, a paid one's ask to sign in first
        assertEquals("下载", state(downloads(1), 0, 0));
        assertNull(downloads(2));
        assertEquals("请先登录，登录后可以查看更多内容！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        token = login("13800000002");
        KeChengXiaZaiActivity page = downloads(2);
        tap(page, 2);
        assertEquals("暂未购买,不能下载！", ShadowToast.getTextOfLatestToast());
        // a free lesson needs the storage permission
        tap(page, 1);
        assertEquals("需要存储权限才能使用此功能，请在设置中打开", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("下载", state(page, 0, 0));
        assertNull(shadowOf(page).getNextStartedService());

        // an owner's paid lesson needs it too; granted, the owner queues two; the list shows them
        // queued when opened again
        token = login("13800000001");
        page = downloads(2);
        tap(page, 2);
        assertEquals("下载", state(page, 0, 1));
        assertNull(shadowOf(page).getNextStartedService());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(page, 2);
        tap(page, 4);
        KeChengXiaZaiActivity again = downloads(2);
        assertEquals("等待下载", state(again, 0, 1));
        assertEquals("等待下载", state(again, 1, 0));
        // storage that can't be written (a file where the folder goes): each download fails, and says so
        assertTrue(storage("hukaotongjiamiwenjian").createNewFile());
        startService(page);
        waitUntil(() -> BaseApplication.zaiBeanList.isEmpty());
        assertTrue(ShadowToast.showedToast("下载失败"));
    }
}

/*
 * Robolectric tests of the My tab (MyFragment in MainActivity) and the screens it opens. They
 * cover profile figures, daily sign-in and logout, messages, profile editing with an avatar
 * upload, settings and feedback, wallet and points, the service popup, downloads and web pages.
 * openTab must run first in each test, because it fills the main and tab fields the rest read. A
 * screen is followed by taking the intent the previous one started (next) and building the
 * activity from it (open), while clicks idle the main looper so queued work and the next click go
 * through.
 */
package com.pelredor.dsexamination;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelredor.dsexamination.acyivity.*;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.IntegralListBean;
import com.pelredor.dsexamination.bean.SystenMessageBean;
import com.pelredor.dsexamination.fragment.MyFragment;
import com.pelredor.dsexamination.util.DateUtils;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends AppTest {
    /**
     * Both are set by openTab, and every test calls it before touching them.
     */
    private MainActivity main;
    private View tab;

    private void openTab(String phone) throws Exception {
        login(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_wode)).setChecked(true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) tab = f.getView();
        }
        // The phone showing in the tab marks the profile as loaded, so later reads of its fields
        // see server data.
        waitUntil(() -> text(tab, R.id.tvphone).equals(phone));
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Looks up from the window's decor view, so activities reuse the View overload.
     */
    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** A tap; idling lets the click listener take the next tap. */
    static void click(View v, int id) {
        v.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    /**
     * Idles after the press so the dialog's listener has run before the caller checks its effects.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Consumes the activity's next started intent and fails unless it targets cls; a second call
     * sees the intent after that one.
     */
    static Intent next(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * setup() runs create, start and resume with the started intent, so the screen reads the same
     * extras the app passed.
     */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, next(from, cls)).setup().get();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Picks the seed's avatar picture in the image chooser the screen opens, then waits for its upload. */
    private static void pickPicture(Activity screen, int id) {
        click(screen, id);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // The screen must ask the chooser for a result with request code 21; that request's intent
        // becomes the chooser's own launch intent.
        assertEquals(21, pick.requestCode);
        ImageSelectActivity chooser = Robolectric.buildActivity(ImageSelectActivity.class, pick.intent).setup().get();
        Intent gallery = shadowOf(chooser).getNextStartedActivityForResult().intent;
        // Stands in for the gallery by handing the chooser a picture file as if the user had
        // picked it.
        shadowOf(chooser).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("stubs/data/files/avatar.png"))));
        // Forwards the result code and data the chooser set back to the screen under the original
        // request.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // Returns only once the upload toast has shown, so a later save uses the uploaded picture.
        waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static AdapterView<?> service() {
        // Takes the app's latest popup window, which is null until one has been shown; callers can
        // therefore poll it with waitUntil.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null ? null : popup.getContentView().findViewById(R.id.zxkfgridview);
    }

    /**
     * Reads the profile from the API with the stored token, so assertions check what the server
     * saved rather than what a screen shows.
     */
    private static JSONObject profile() throws Exception {
        Map<String, String> m = new HashMap<>();
        m.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        // execute() runs the call synchronously, and only the data object of the reply is kept.
        return new JSONObject(BaseApplication.apiService.myInfo(m).execute().body()).getJSONObject("data");
    }

    @Test
    public void profileSignInAndLogout() throws Exception {
        openTab("13800000002");
        assertEquals("李同学", text(tab, R.id.tvName));
        assertEquals("5.00", text(tab, R.id.tvyue));
        assertEquals("20", text(tab, R.id.tvjifen));
        assertEquals("您是普通用户，可升级为VIP会员", text(tab, R.id.tvhuiyuanzhuangtainame));
        assertEquals("立即开通", text(tab, R.id.tvlijikaitong));
        assertEquals("签到领积分", text(tab, R.id.tvqiandao));
        // One sign-in adds 5 points, taking the shown 20 to 25, and relabels the button.
        click(tab, R.id.tvqiandao);
        waitUntil(() -> text(tab, R.id.tvjifen).equals("25"));
        assertEquals("今日已签到", text(tab, R.id.tvqiandao));
        // A second tap on the same day must leave the points at 25.
        click(tab, R.id.tvqiandao);
        waitUntil(() -> true);
        assertEquals("25", text(tab, R.id.tvjifen));

        click(tab, R.id.tvtuichu);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否要退出当前账号？", shadowOf(ask).getMessage());
        // Confirming resets the saved login state, finishes MainActivity and starts LoginActivity.
        press(ask, DialogInterface.BUTTON_POSITIVE);
        assertFalse(SharedPreferencesUtils.getBooleanDate("login"));
        assertEquals("-1", SharedPreferencesUtils.getStringDate("apitoken"));
        assertEquals("", SharedPreferencesUtils.getStringDate("zhanghao"));
        assertTrue(main.isFinishing());
        next(main, LoginActivity.class);
    }

    @Test
    public void messagesTurnReadAndOpenDetail() throws Exception {
        openTab("13800000001");
        click(tab, R.id.imgmessage);
        SystemMessagenActivity messages = open(main, SystemMessagenActivity.class);
        AdapterView<?> classList = messages.findViewById(R.id.list_item);
        waitUntil(() -> classList.getAdapter() != null);
        // The first message starts with read state 1, and tapping it must move it to 2 once the
        // server call returns.
        SystenMessageBean.DataBean first = (SystenMessageBean.DataBean) classList.getAdapter().getItem(0);
        assertEquals(1, first.getRead());
        classList.performItemClick(null, 0, 0);
        waitUntil(() -> first.getRead() == 2);
        // That tap also opens the detail, which carries the message's title and content.
        SystemMessageInfoActivity detail = open(messages, SystemMessageInfoActivity.class);
        assertEquals("直播课提醒", text(detail, R.id.tvTitel));
        assertEquals(first.getContent(), text(detail, R.id.tvInfo));
        // a read message opens without asking the server again
        classList.performItemClick(null, 0, 0);
        next(messages, SystemMessageInfoActivity.class);
        // Switching to the system tab hides the course message list and shows the other list,
        // which holds one message.
        click(messages, R.id.tvSystem);
        assertEquals(View.GONE, classList.getVisibility());
        AdapterView<?> systemList = messages.findViewById(R.id.list_item1);
        assertEquals(View.VISIBLE, systemList.getVisibility());
        assertEquals(1, systemList.getAdapter().getCount());
    }

    @Test
    public void editProfileWithAvatar() throws Exception {
        openTab("13800000003");
        click(tab, R.id.iv);
        MyInfoActivity edit = open(main, MyInfoActivity.class);
        assertEquals("王老师", text(edit, R.id.etQiyeName));
        assertEquals("13800000003", text(edit, R.id.etPhone));
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_nv)).isChecked());
        assertEquals("wang@example.com", text(edit, R.id.etEmail));
        // Name is checked before email, so a blank name is refused first.
        type(edit, R.id.etQiyeName, "");
        click(edit, R.id.tv_right);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.etQiyeName, "王五");
        type(edit, R.id.etEmail, "");
        click(edit, R.id.tv_right);
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.etEmail, "wang5@example.com");
        ((RadioButton) edit.findViewById(R.id.rb_nan)).setChecked(true);
        click(edit, R.id.tvshengri);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 4 is May and the field reads 1990-5-6.
        picker.updateDate(1990, 4, 6);
        press(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals("1990-5-6", text(edit, R.id.tvshengri));
        // The avatar is uploaded before saving, so the saved thumbnail points at the upload.
        pickPicture(edit, R.id.ivImgg);
        click(edit, R.id.tv_right);
        waitUntil(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JSONObject p = profile();
        assertEquals("王五", p.getString("username"));
        // Sex 1 comes from checking rb_nan instead of the rb_nv shown when the screen opened.
        assertEquals(1, p.getInt("sex"));
        assertEquals("wang5@example.com", p.getString("email"));
        // The birthday is kept as the timestamp DateUtils makes from the shown date, not as text.
        assertEquals(DateUtils.getTimestamp("1990-5-6", "yyyy-MM-dd"), p.getInt("birthday"));
        assertTrue(p.getString("thumbnail").contains("/files/uploads/"));
    }

    @Test
    public void settingsAboutAndFeedback() throws Exception {
        openTab("13800000002");
        click(tab, R.id.imgset);
        SettingActivity settings = open(main, SettingActivity.class);
        click(settings, R.id.llguanyuwomen);
        assertEquals("关于我们", text(open(settings, AboutActivity.class), R.id.tv_title));
        click(settings, R.id.llyijianfankui);
        FeedDackActivity feedback = open(settings, FeedDackActivity.class);
        // An empty text, then a short one, are each refused with their own toast before anything
        // is sent.
        click(feedback, R.id.tvcomment);
        assertEquals("请输入建议内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.etinfo, "题目太少了");
        click(feedback, R.id.tvcomment);
        assertEquals("输入建议内容过少", ShadowToast.getTextOfLatestToast());
        // A picture is attached before the valid text is typed; the send then succeeds and closes
        // the screen.
        pickPicture(feedback, R.id.img3);
        type(feedback, R.id.etinfo, "希望增加更多的模拟试卷。");
        click(feedback, R.id.tvcomment);
        waitUntil(feedback::isFinishing);
        assertEquals("反馈成功，感谢你的建议", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void walletPointsAndTheirHistories() throws Exception {
        openTab("13800000001");
        // Account 13800000001 is a member, unlike 13800000002 above.
        assertEquals("您已是VIP会员，可享受更多会员特权", text(tab, R.id.tvhuiyuanzhuangtainame));
        click(tab, R.id.llyue);
        MyWalletActivity wallet = open(main, MyWalletActivity.class);
        // The wallet screen stays built while points are bought, so its history can show that
        // purchase later.
        waitUntil(() -> text(wallet, R.id.tvnum).equals("余额：500.0"));
        // The points screen is opened from the tab again, while the wallet screen is still alive.
        click(tab, R.id.lljifen);
        MyIntegralActivity points = open(main, MyIntegralActivity.class);
        waitUntil(() -> text(points, R.id.tvnum).equals("积分：300"));
        // The ll10 option paid from the balance adds 100 points, so 300 becomes 400.
        click(points, R.id.ll10);
        click(points, R.id.imgyue);
        click(points, R.id.tvchongzhi);
        waitUntil(() -> text(points, R.id.tvnum).equals("积分：400"));
        click(points, R.id.tvmingxi);
        AdapterView<?> pointList = open(points, IntegralListActivity.class).findViewById(R.id.list_item);
        waitUntil(() -> pointList.getAdapter() != null);
        // The newest points entry is the balance purchase just made.
        assertEquals("余额购买积分", ((IntegralListBean.Data1Bean) pointList.getAdapter().getItem(0)).getTitle());
        click(wallet, R.id.tvmingxi);
        AdapterView<?> walletList = open(wallet, MyWalletListActivity.class).findViewById(R.id.list_item);
        waitUntil(() -> walletList.getAdapter() != null);
        // The wallet history holds one entry, for that 100-point purchase.
        assertEquals(1, walletList.getAdapter().getCount());
        assertEquals("购买积分100", ((IntegralListBean.Data1Bean) walletList.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void serviceDownloadsAndWebPages() throws Exception {
        openTab("13800000001");
        click(tab, R.id.llzaixiankefu);
        waitUntil(() -> service() != null);
        AdapterView<?> service = service();
        // The first two grid entries start views of these URIs; the third opens a web page whose
        // address arrives in the wz extra.
        String[] expected = {"mqqwpa://im/chat?chat_type=wpa&uin=800000001", "tel:4000000000"};
        for (int i = 0; i < 3; i++) {
            service.performItemClick(null, i, i);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i < 2) assertEquals(expected[i], next.getDataString());
            else assertTrue(next.getStringExtra("wz").endsWith("kefu.html?from=app&device=android&from=护考通个人中心在线客服"));
        }

        // A downloaded file is created in this external-storage folder, so the downloads screen
        // lists exactly one file.
        File downloads = new File(Environment.getExternalStorageDirectory(), "hukaotongjiamiwenjian");
        downloads.mkdirs();
        new File(downloads, "第一课.dse").createNewFile();
        click(tab, R.id.llwodexiazai);
        AdapterView<?> files = open(main, MyDonwlondActivity.class).findViewById(R.id.lvxiazai);
        assertEquals(1, files.getAdapter().getCount());
        // Tapping the file hands it to PlayVideoActivity.
        files.performItemClick(null, 0, 0);
        next((Activity) files.getContext(), PlayVideoActivity.class);
        // The résumé and distribution pages must carry the stored API token in their addresses.
        String token = SharedPreferencesUtils.getStringDate("apitoken");
        click(tab, R.id.llwodejianli);
        assertTrue(next(main, MyClassActivity.class).getStringExtra("wz").contains("resume/#/?token=" + token));
        click(tab, R.id.llfenxiaozhongxin);
        assertTrue(next(main, MyShopActivity.class).getStringExtra("wz").contains("distribution/#/index?token=" + token));
    }
}

/*
 * Hosts the app's main screen: a ViewPager of five fragments driven by a bottom RadioGroup, which
 * broadcasts can also switch. initView inflates and binds the layout, builds the pages and
 * registers the receiver; initData uses those bound views, so it must run after initView, and it
 * wires the radio group, selects the first page and starts two Retrofit requests whose results go
 * into shared preferences. onResume posts a handler message that sets the JPush alias for a
 * logged-in account. A first-launch popup stays over the pager until the location permission
 * request finishes, and back presses are offered to the fragments before a press-twice-to-exit
 * check.
 */
package com.pelredor.dsexamination;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.pelredor.dsexamination.adapter.ComicViewPagerAdapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.base.BaseFragment;
import com.pelredor.dsexamination.bean.MyInfoBean;
import com.pelredor.dsexamination.chat.HXManager;
import com.pelredor.dsexamination.fragment.HomeFragment;
import com.pelredor.dsexamination.fragment.LiveFragment;
import com.pelredor.dsexamination.fragment.MyFragment;
import com.pelredor.dsexamination.fragment.TiKuFragment;
import com.pelredor.dsexamination.fragment.XXFragment;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.EquipmentUtil;
import com.pelredor.dsexamination.util.SDCardUtils;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.StringUtils;
import com.pelredor.dsexamination.view.NoScrollViewPager;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import retrofit2.Response;

public class MainActivity extends BaseActivity {

    /**
     * The message code the handler acts on; such a message carries the alias string in obj.
     */
    private static final int MSG_SET_ALIAS = 1001;
    @Bind(R.id.vp)
    NoScrollViewPager vp;
    private ArrayList<Fragment> fragments;
    @Bind(R.id.rb_home)
    RadioButton rbHome;
    @Bind(R.id.rb_shop)
    RadioButton rbShop;
    @Bind(R.id.rb_dd)
    RadioButton rbDd;
    @Bind(R.id.rb_me)
    RadioButton rbMe;
    @Bind(R.id.rb_wode)
    RadioButton rbwode;
    @Bind(R.id.rd_rb)
    RadioGroup rdRb;
    @Bind(R.id.iv_back)
    RelativeLayout ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.rlright)
    RelativeLayout rlright;
    @Bind(R.id.llshow)
    LinearLayout llshow;
    private MyBroadcastReceiver mbcr;
    private PopupWindow mPopupWindow;
    float downViewX = 0f;
    private float downX, downY;
    private MyInfoBean myInfoBean;


    /**
     * Created with no looper argument, so it handles messages on the thread that created the
     * activity; only MSG_SET_ALIAS does any work.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAlias(getApplicationContext(),
                            1,
                            (String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        // On API 19 and above the status bar is made translucent so the layout can draw beneath
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_main);
        // Fills the @Bind fields through the generated view binder; any of those fields used
        // before this line would still be null.
        ButterKnife.bind(this);
        // The order of this list fixes the indices used by showFragment: 0 HomeFragment, 1
        // TiKuFragment, 2 MyFragment, 3 LiveFragment, 4 XXFragment.
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new TiKuFragment());
        fragments.add(new MyFragment());
        fragments.add(new LiveFragment());
        fragments.add(new XXFragment());
        ComicViewPagerAdapter myFragmentAdapter = new ComicViewPagerAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(myFragmentAdapter);
        // With five pages a limit of 5 covers the four neighbours of any current page, so every
        // fragment stays created while the user switches between them.
        vp.setOffscreenPageLimit(5);
        mbcr = new MyBroadcastReceiver();
        // Seven action strings are accepted here and told apart in MyBroadcastReceiver; the
        // receiver is unregistered again in onDestroy.
        IntentFilter inf = new IntentFilter();
        inf.addAction("MY_BC_ZERO");
        inf.addAction("MY_BC_ONE");
        inf.addAction("MY_BC_TOW");
        inf.addAction("MY_BC_THERR");
        inf.addAction("MY_BC_FOUR");
        inf.addAction("MY_BC_true");
        inf.addAction("MY_BC_false");
        this.registerReceiver(mbcr, inf);
        WindowManager wm = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // 屏幕宽度（像素）
        int width = metrics.widthPixels;
        // 屏幕高度（像素）
        int height = metrics.heightPixels;
        // Posting waits until the pager is attached. The global-layout listener fires on every
        // layout pass and is never removed, so the FIRST_MAIN_ACTIVITY preference alone limits the
        // popup to one showing: the first pass shows it and stores true, and later passes do
        // nothing.
        vp.post(new Runnable() {
            @Override
            public void run() {
                vp.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!SharedPreferencesUtils.getBooleanDate("FIRST_MAIN_ACTIVITY")) {
                            // The popup sits below the v_anchor view, shifted down by 16 dp
                            // converted to pixels for this screen and centred horizontally.
                            PopupWindowCompat.showAsDropDown(getPopupWindow(), findViewById(R.id.v_anchor), 0, DisplayUtil.dip2px(MainActivity.this, 16), Gravity.CENTER_HORIZONTAL);
                            SharedPreferencesUtils.setBooleanDate("FIRST_MAIN_ACTIVITY", true);
                            requestPermission();
                        }
                    }


                });
            }
        });
    }

    /**
     * The combined result is not checked: whether location is granted or denied, the popup is
     * dismissed and the field nulled, so getPopupWindow would build a fresh window if asked again.
     */
    private void requestPermission() {
        MainActivity activity = this;
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.requestEachCombined("android.permission.ACCESS_FINE_LOCATION"
        ).subscribe(permission1 -> {
            if (activity.mPopupWindow != null) {
                activity.mPopupWindow.dismiss();
                activity.mPopupWindow = null;
            }
        });
    }

    @Override
    protected void initData() {
        // The button-to-page mapping does not follow the button order: rb_dd opens page 3, rb_me
        // page 4 and rb_wode page 2.
        rdRb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                if (i == R.id.rb_home) {
                    showFragment(0);
                } else if (i == R.id.rb_shop) {
                    showFragment(1);
                } else if (i == R.id.rb_dd) {
                    showFragment(3);
                } else if (i == R.id.rb_me) {
                    showFragment(4);
                } else if (i == R.id.rb_wode) {
                    showFragment(2);
                }
            }
        });
        // Checking rb_home also fires the listener above, so page 0 is selected twice with the
        // same index.
        setFragment(0);
        appConfig();
        // The profile request is only sent when the stored login flag is true.
        if (SharedPreferencesUtils.getBooleanDate("login")) {
            myInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the alias message only when logged in, the alias flag is false and the stored
        // account is non-empty. Nothing here sets the alias flag, so the message is posted on
        // every resume until that flag is stored as true.
        if (SharedPreferencesUtils.getBooleanDate("login") && (SharedPreferencesUtils.getBooleanDate("alias") == false) && (!TextUtils.isEmpty(SharedPreferencesUtils.getStringDate("zhanghao", "")))) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, SharedPreferencesUtils.getStringDate("zhanghao")));
        }
    }


    /**
     * Checks the radio button for an index and shows the matching page; an index outside 0 to 4
     * matches no case and changes nothing.
     */
    private void setFragment(int i) {
        switch (i) {
            case 0:
                rbHome.setChecked(true);
                showFragment(0);
                break;
            case 1:
                rbShop.setChecked(true);
                showFragment(1);
                break;
            case 2:
                rbwode.setChecked(true);
                showFragment(2);
                break;
            case 3:
                rbDd.setChecked(true);
                showFragment(3);
                break;
            case 4:
                rbMe.setChecked(true);
                showFragment(4);
                break;
        }
    }

    /**
     * isQuit is true during the two-second window after a first back press; the Timer is shared by
     * every press and cancelled in onDestroy.
     */
    public boolean isQuit = false;
    Timer timer = new Timer();

    /**
     * 显示选中的Fragment
     *
     * @param index
     */
    private void showFragment(int index) {
        // Maps the index straight to the pager item; any other value leaves the current page.
        switch (index) {
            case 0:
                vp.setCurrentItem(0);
                break;
            case 1:
                vp.setCurrentItem(1);
                break;
            case 2:
                vp.setCurrentItem(2);
                break;
            case 3:
                vp.setCurrentItem(3);
                break;
            case 4:
                vp.setCurrentItem(4);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Fragments are asked in the manager's order, and the first BaseFragment whose
        // onBackPressed returns true consumes the press.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            // 权限请求等库会添加非 BaseFragment 的 Fragment，跳过它们
            if (!(fragments.get(i) instanceof BaseFragment)) {
                continue;
            }
            BaseFragment fragment = (BaseFragment) fragments.get(i);
            if (fragment.onBackPressed()) {
                return;
            }
        }
        // A first press sets isQuit, shows a toast and schedules a reset 2000 ms later on the
        // Timer's thread; a press while isQuit is true falls through to the default behaviour. For
        // example, presses at 0 s and 1.5 s exit, while a second press at 2.5 s only shows the
        // toast again.
        if (isQuit == false) {

            isQuit = true;
            showToast("再点击一次就退出了!");
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    isQuit = false;
                }
            };
            timer.schedule(task, 2000);

        } else {
            super.onBackPressed();

        }

    }

    @Override
    protected void onDestroy() {
        // Reverses initView's registration, cancels the Timer so a pending isQuit reset never
        // runs, and drops any queued alias message.
        unregisterReceiver(mbcr);
        timer.cancel();
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 通过广播接受数据
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        /**
         * Each action is tested separately: ZERO through FOUR check the matching button and show
         * pages 0 to 4, while MY_BC_true and MY_BC_false show or hide llshow.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("MY_BC_ZERO".equals(intent.getAction())) {
                rbHome.setChecked(true);
                showFragment(0);
            }
            if ("MY_BC_ONE".equals(intent.getAction())) {
                rbShop.setChecked(true);
                showFragment(1);
            }
            if ("MY_BC_TOW".equals(intent.getAction())) {
                rbwode.setChecked(true);
                showFragment(2);
            }
            if ("MY_BC_THERR".equals(intent.getAction())) {
                rbDd.setChecked(true);
                showFragment(3);
            }
            if ("MY_BC_FOUR".equals(intent.getAction())) {
                rbMe.setChecked(true);
                showFragment(4);
            }
            if ("MY_BC_true".equals(intent.getAction())) {
                llshow.setVisibility(View.VISIBLE);
            }
            if ("MY_BC_false".equals(intent.getAction())) {
                llshow.setVisibility(View.GONE);
            }
        }

    }

    //实时参数
    public void appConfig() {
        // The configuration request is sent with an empty parameter map.
        Map<String, String> map = new HashMap<>();
        retrofit2.Call<String> repos = BaseApplication.apiService.appConfig(map);
        repos.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                try {

                    // A missing body, invalid JSON or a missing key throws here and lands in the
                    // catch, which only prints the trace.
                    JSONObject jsonObject = new JSONObject(response.body().toString());

                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        String data = jsonObject.getString("data");
                        JSONObject jsonObject2 = new JSONObject(data);
                        // vip_price is parsed as a double and stored formatted with the pattern
                        // #0.00, so 12.5 becomes 12.50; a value that is not a number throws and
                        // nothing is stored.
                        SharedPreferencesUtils.setStringDate("vipprice", StringUtils.moneyDouble(Double.valueOf(jsonObject2.getString("vip_price")), "#0.00"));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
            }
        });
    }

    /**
     * The window is built once and reused, but every call sets outside touch again and inflates a
     * new content view, replacing the earlier one. On API 21 and above the background comes from a
     * drawable resource; below that a fixed ColorDrawable is used.
     */
    private PopupWindow getPopupWindow() {
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(this);
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                mPopupWindow.setBackgroundDrawable(getDrawable(R.drawable.shape_bg_gray));
            else {
                mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#CCAAAAAA")));
            }
        }
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setContentView(LayoutInflater.from(this).inflate(R.layout.float_layout_location, null));
        return mPopupWindow;
    }

    @OnClick(R.id.iv_right)
    public void onViewClicked() {

    }
    public void myInfo() {
        // The request carries device brand, model, system version, storage and RAM details, the
        // stored api_token and the fixed device value android.
        Map<String, String> map = new HashMap<>();
        map.put("DeviceBrand", EquipmentUtil.getDeviceBrand());
        map.put("SystemModel", EquipmentUtil.getSystemModel());
        map.put("SystemVersion", EquipmentUtil.getSystemVersion());
        map.put("SystemDevice", EquipmentUtil.getSystemDevice());
        map.put("DeviceUser", EquipmentUtil.getDeviceUser());
        map.put("DeviceProduct", EquipmentUtil.getDeviceProduct());
        map.put("StorageInfo", SDCardUtils.getStorageInfo(this, 0));
        map.put("RAMInfo", SDCardUtils.getRAMInfo(this));
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("device", "android");
        retrofit2.Call<String> repos = BaseApplication.apiService.myInfo(map);
        repos.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                try {

                    JSONObject jsonObject = new JSONObject(response.body().toString());

                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // On code 200 the whole body is parsed a second time by Gson into MyInfoBean;
                    // the phone number is passed to HXManager's login and is_vip is stored as the
                    // int preference vip. Code 401 goes to DownUtil.YanZhengToken, and any other
                    // code shows the server's msg.
                    if (200 == code) {
                        Gson gson = new Gson();
                        myInfoBean = gson.fromJson(response.body().toString(), MyInfoBean.class);
                        HXManager.getInstance().login(myInfoBean.getData().getPhone(), "CHAT_PASSWORD");
                        SharedPreferencesUtils.setIntDate("vip", myInfoBean.getData().getIs_vip());
                    } else if (401 == code) {
                        DownUtil.YanZhengToken();

                    } else {

                        showToast(msg + "");
                    }
                } catch (Exception e) {
                    // Parse errors, including a missing body, end here with a generic busy-server
                    // toast.
                    e.printStackTrace();
                    showToast("服务器繁忙");

                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                showToast("服务器繁忙,请求失败");

            }
        });
    }

}

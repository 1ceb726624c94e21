/*
 * Runs the launch screen. On a first launch it shows the private agreement dialog, and accepting
 * it starts the SDKs and then the version check. On later launches it goes straight to the version
 * check. That check requests READ_PHONE_STATE and queries the version service with type=android.
 * It then either shows the rlUpDate panel, when the server version is newer than the installed
 * versionName, or opens MainActivity after two seconds. The FIRSTLOGIN preference picks between
 * these paths. The handler hand holds the delayed starts, and onDestroy clears it.
 */
package com.pelredor.dsexamination.acyivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelredor.dsexamination.MainActivity;
import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.BanbenBean;
import com.pelredor.dsexamination.dialog.PrivateAgreementDialog;
import com.pelredor.dsexamination.manager.SDKInitManager;
import com.pelredor.dsexamination.util.FileUtils;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.DisplayUtil;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseActivity {

    /**
     * Created lazily by getPopupWindow on the agreement path. version() dismisses it once the
     * permission request answers.
     */
    private PopupWindow mPopupWindow;

    /**
     * Shared by every path that starts another activity. Only the most recent Intent is kept.
     */
    Intent intent;
    /**
     * Holds the two-second delayed starts of MainActivity. It is bound to the looper of the thread
     * that creates the activity, so those runnables run on that thread.
     */
    Handler hand = new Handler();

    @Bind(R.id.activity_splash)
    RelativeLayout activitySplash;
    @Bind(R.id.rlUpDate)
    RelativeLayout rlUpDate;
    @Bind(R.id.imgclose)
    ImageView imgclose;
    @Bind(R.id.tvContext)
    TextView tvContext;
    /**
     * Set only when the version response has code 200, in the same branch that can make rlUpDate
     * visible. tvshengji's click reads its download address.
     */
    BanbenBean banbenBean;
    @Bind(R.id.tvshengji)
    TextView tvshengji;//升级
    @Bind(R.id.llshow)
    LinearLayout llshow;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.tvinfo)
    TextView tvinfo;
    @Bind(R.id.tvtongyi)
    TextView tvtongyi;
    @Bind(R.id.iv)
    ImageView iv;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 4.4 开启状态栏透明的开关
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_splash);
        // Must follow setContentView, because the @Bind fields are looked up in the layout that
        // was just inflated.
        ButterKnife.bind(this);

        // Removes this folder under the external storage root every time initView runs, before any
        // further view setup.
        FileUtils.DeleteFolder(Environment.getExternalStorageDirectory().getPath() + "/" + "hukaotongjiemiwenjian");



        // The update panel starts hidden. Only version() makes it visible, and only when the
        // server reports a newer version.
        rlUpDate.setVisibility(View.GONE);

        llshow.setVisibility(View.GONE);

        // Without a movement method, link spans in tvinfo would be drawn but would not respond to
        // taps.
        tvinfo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {


        // Closing through img finishes the splash without ever starting MainActivity.
        img.setOnClickListener(view -> {

            llshow.setVisibility(View.GONE);

            finish();

        });
        // Stores FIRSTLOGIN as true so later launches skip the agreement, then starts the version
        // check.
        tvtongyi.setOnClickListener(view -> {

            SharedPreferencesUtils.setBooleanDate("FIRSTLOGIN", true);
            version();

            llshow.setVisibility(View.GONE);
        });

        // Hands the download address to whatever app handles ACTION_VIEW for that Uri, then closes
        // the splash.
        tvshengji.setOnClickListener(view -> {
            Uri uri = Uri.parse(banbenBean.getData().getDownload_address());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            finish();
        });

        // Only reachable when the update is not forced, since imgclose is hidden when is_force is
        // 1. Dismissing the panel still continues to MainActivity after 2000 ms.
        imgclose.setOnClickListener(view -> {
            rlUpDate.setVisibility(View.GONE);
            hand.postDelayed(new Runnable() {
                @Override
                public void run() {
                    intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 2000);
        });
        // If FIRSTLOGIN is true, the agreement is skipped. Otherwise the dialog must be accepted
        // before version() runs.
        if (SharedPreferencesUtils.getBooleanDate("FIRSTLOGIN")) {
            version();
        } else {
            showAgreementDialog();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Removes every pending runnable on hand, so a delayed start of MainActivity cannot fire
        // after the activity is destroyed.
        hand.removeCallbacksAndMessages(null);


    }


    /**
     * The subscriber runs whatever the permission answer is, because granted is never read. It
     * dismisses the popup, shows a wait dialog and then sends the request.
     */
    public void version() {
        SplashActivity activity=this;
        new RxPermissions(activity)
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> {
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                    activity.showWaitDialog("初始化中...");
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "android");
                    // enqueue runs the call asynchronously. On Android, Retrofit delivers these
                    // callbacks on the main thread, which is why they can change views directly.
                    BaseApplication.apiService.version(map).enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                // The body is parsed twice: once as a JSONObject to read code and
                                // msg, then by Gson into BanbenBean. A null body, or a missing
                                // code or msg key, throws and lands in the catch.
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                if (200 == (code)) {
                                    // Versions are compared part by part, e.g. "2.0" is newer
                                    // than "1.2.3". A non-numeric part throws and ends in the
                                    // catch.
                                    banbenBean = new Gson().fromJson(response.body().toString(), BanbenBean.class);
                                    if (isNewer(banbenBean.getData().getVersion(), getVersionName())) {
                                        rlUpDate.setVisibility(View.VISIBLE);
                                        // An is_force of 1 removes the close button, so tvshengji
                                        // is the only way onward. Any other value lets the user
                                        // close the panel.
                                        if(1==banbenBean.getData().getIs_force()){
                                            imgclose.setVisibility(View.GONE);
                                        }else{
                                            imgclose.setVisibility(View.VISIBLE);
                                        }
                                        tvContext.setText(banbenBean.getData().getDescribe());
                                    } else {

                                        // The server version is not newer, so the app goes on to
                                        // MainActivity after 2000 ms.
                                        hand.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Skips the start if the activity was finished
                                                // during the delay, for example by img or by an
                                                // error path.
                                                if (activity.isFinishing()) return;
                                                intent = new Intent(activity, MainActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }, 2000);

                                    }
                                }else{
                                    // A code other than 200 shows msg and closes the splash
                                    // without opening MainActivity.
                                    activity.showToast(""+msg);
                                   finish();
                                }

                                // Reached on every path that does not throw, so the wait dialog
                                // closes whether the panel, the delayed start or the toast
                                // follows.
                                activity.hideWaitDialog();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any parse or version error ends the same way as a network
                                // failure: a toast, the wait dialog hidden, then finish.
                                activity.showToast("服务器繁忙");
                                activity.hideWaitDialog();
                                finish();
                            }

                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // Network failure: the same ending as the catch above.
                            activity.showToast("服务器繁忙");
                            activity.hideWaitDialog();
                            finish();
                        }
                    });
                });
    }

    private void showAgreementDialog() {
        PrivateAgreementDialog privateAgreementDialog = PrivateAgreementDialog.newInstance();
        privateAgreementDialog.setOnDialogClickListener(new PrivateAgreementDialog.DialogOnclickListener() {
            @Override
            public void onConfirm() {
                if (privateAgreementDialog != null) {
                    privateAgreementDialog.dismiss();
                }

                // FIRSTLOGIN is still false at this point on a first launch, so float_layout is
                // shown below v_anchor, 16 dp lower. This check must come before the flag is
                // written on the next line, or the popup would never appear.
                if (!SharedPreferencesUtils.getBooleanDate("FIRSTLOGIN")) {
                    PopupWindowCompat.showAsDropDown(getPopupWindow(), findViewById(R.id.v_anchor), 0, DisplayUtil.dip2px(SplashActivity.this, 16), 1);
                }
                SharedPreferencesUtils.setBooleanDate("FIRSTLOGIN", true);
                // In this class these SDKs are started only here, after the user has accepted the
                // agreement.
                SDKInitManager.initCrashReport(SplashActivity.this);
                SDKInitManager.initUMConfigure(SplashActivity.this);//友盟
                SDKInitManager.initJPush(SplashActivity.this);//极光
                SDKInitManager.initHX();//环信
                // version() dismisses the popup that was just shown, once the permission request
                // answers.
                version();
            }

            @Override
            public void onCancel() {

                if (privateAgreementDialog != null) {
                    privateAgreementDialog.dismiss();
                }
                // Declining closes the activity and then exits the process, so the app cannot be
                // used without accepting.
                finish();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void onTextView(View view) {
                // tv2 and tv4 open the two agreement text screens. This listener does not dismiss
                // the dialog, so it is still there when the user comes back.
                if (view.getId() == R.id.tv2) {
                    intent = new Intent(SplashActivity.this, ZhuCeXieYiActivity.class);
                    startActivity(intent);
                }
                if (view.getId() == R.id.tv4) {
                    intent = new Intent(SplashActivity.this, YinSiZhengCeActivity.class);
                    startActivity(intent);
                }
            }
        });
        privateAgreementDialog.show(getSupportFragmentManager(), "private agreement dialog");
    }

    /**
     * Returns versionName of the app's own package. If getPackageInfo throws
     * NameNotFoundException, the catch in version() handles it.
     */
    final String getVersionName() throws Exception
    {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()代表当前应用的包名
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);
        String version = packInfo.versionName;
        return version;
    }

    /**
     * Compares the dot-separated numeric parts from left to right, counts a missing part as 0 and
     * returns at the first difference. For example, "1.2.10" against "1.2.9" gives 1=1, then 2=2,
     * then 10>9, so the result is true.
     */
    private static boolean isNewer(String version, String current) {
        String[] x = version.split("\\."), y = current.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p > q;
        }
        // All parts are equal after padding, so the result is false. For example, "1.2" against
        // "1.2.0" is not newer.
        return false;
    }

    /**
     * The window is created once and kept in mPopupWindow. Its content view is inflated again on
     * every call.
     */
    private PopupWindow getPopupWindow() {
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(this);
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Context.getDrawable(int) exists from API 21 on. Older devices get a color parsed
            // from a string instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mPopupWindow.setBackgroundDrawable(getDrawable(R.drawable.shape_bg_gray));
            } else {
                mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#CCAAAAAA")));
            }
        }
        // Outside taps do not close the popup. It only goes away when version() dismisses it.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setContentView(LayoutInflater.from(this).inflate(R.layout.float_layout, null));
        return mPopupWindow;
    }

    /**
     * 删除方法
     *
     * @param root
     */
    static void deleteAllFiles(File root) {
        // Children are removed before their folder is deleted, so each directory is empty when its
        // delete is tried. root itself is kept, and a null listing does nothing.
        File files[] = root.listFiles();
        if (files != null)
            for (File f : files) {
                if (f.isDirectory()) { // 判断是否为文件夹
                    deleteAllFiles(f);
                    try {
                        f.delete();
                    } catch (Exception e) {
                    }
                } else {
                    if (f.exists()) { // 判断是否存在
                        // For a plain file listFiles returns null, so this call returns at once
                        // and the file is deleted next. A failed delete is ignored.
                        deleteAllFiles(f);
                        try {
                            f.delete();
                        } catch (Exception e) {
                        }
                    }
                }
            }
    }
}

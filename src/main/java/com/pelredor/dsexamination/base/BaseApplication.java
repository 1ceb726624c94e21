/*
 * Sets up the process at start-up and holds process-wide state. onCreate builds the single
 * Retrofit APIService that screens reach through the static apiService field, prepares the ZXing
 * library, and starts the third-party SDKs when consent was already given. Live activities are
 * tracked in a static list, filled and emptied by BaseActivity. This lets the app finish all
 * screens, all but one class, or one class at once.
 */
package com.pelredor.dsexamination.base;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.pelredor.dsexamination.bean.XiaZaiBean;
import com.pelredor.dsexamination.config.API;
import com.pelredor.dsexamination.config.APIService;
import com.pelredor.dsexamination.manager.SDKInitManager;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class BaseApplication extends Application {

    private static BaseApplication application;
    /**
     * Null until onCreate has run; any use before that throws.
     */
    public static APIService apiService;
    /**
     * 待下载的课程，DownServer 依次取出下载
     */
    public static List<XiaZaiBean> zaiBeanList = new ArrayList<>();
    public static boolean isIsHaveXZXZ = false;
    /**
     * Not synchronized, so adds, removes and the exit loops rely on running on the main thread,
     * where activity callbacks run.
     */
    private static List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getApplication works for anything the rest of onCreate triggers.
        application = this;
        // The setting dse.api points the app at another server (the backend stand-in on this machine).
        String http = System.getProperty("dse.api", API.HTTP);
        // The scalars converter hands every body over as a String, so callers parse the text
        // themselves.
        apiService = new Retrofit.Builder()
                .baseUrl(http)
                .addConverterFactory(ScalarsConverterFactory.create())
                // Answers are handled on the main thread, as the screens expect.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build()
                .create(APIService.class);
        ZXingLibrary.initDisplayOpinion(this);
        // After the first consent the SDKs start with the app; before it SplashActivity starts them.
        if (SharedPreferencesUtils.getBooleanDate("FIRSTLOGIN")) {
            SDKInitManager.initCrashReport(this);
            SDKInitManager.initUMConfigure(this);
            SDKInitManager.initJPush(this);
            SDKInitManager.initHX();
        }
    }

    public static BaseApplication getApplication() {
        return application;
    }

    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 结束所有页面
     */
    public void AppAllExit() {
        // Iterating a copy keeps the loop valid if finishing an activity changes activityList.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        // Cleared here as well, since onDestroy, which removes each entry, runs later.
        activityList.clear();
    }

    public void AppExit() {
        AppAllExit();
    }

    /**
     * 结束除 cls 以外的所有页面
     */
    public void finishAllActivityExcept(Class<?> cls) {
        // Class match is exact, so a subclass of cls is finished too.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!activity.getClass().equals(cls)) {
                activity.finish();
                // Removed at once rather than waiting for onDestroy; the later removeActivity call
                // then finds nothing to remove.
                activityList.remove(activity);
            }
        }
    }

    /**
     * 结束 cls 的页面
     */
    public void finishOneActivityExcept(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
                activityList.remove(activity);
            }
        }
    }
}

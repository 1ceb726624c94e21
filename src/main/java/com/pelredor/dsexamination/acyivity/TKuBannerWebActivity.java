/*
 * Shows a web page whose address arrives in the "WZ" intent extra, using the SDK WebView, with a
 * header back button and a share button for the same address. initData configures the view,
 * registers JsInteraction under the name "wjj" and loads the page, and progress callbacks show and
 * hide a wait dialog. When page script calls wjj.dayinji(html), the call moves to the UI thread,
 * requests location and storage permissions, and prints the given HTML through a separate platform
 * WebView and PrintManager. wjj.back() closes the screen.
 */
package com.pelredor.dsexamination.acyivity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.util.Tools;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;

public class TKuBannerWebActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.webview)
    WebView x5WebView;
    @Bind(R.id.rlback)
    RelativeLayout rlback;
    @Bind(R.id.rlRight)
    RelativeLayout rlRight;
    /**
     * The address from the intent is both loaded and passed as the link in the share popup.
     */
    private String wangzhi = "";
    /**
     * Keeps the print WebView referenced while its HTML loads; onPageFinished clears it after the
     * print job is created.
     */
    private android.webkit.WebView mWebView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tiku_web);
        ButterKnife.bind(this);

        rlback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // initData reads the extra here, so the "WZ" extra must be set on the launching intent.
        wangzhi = getIntent().getStringExtra("WZ");
        tv_title.setText("免费题库");
        x5WebView.setWebViewClient(client);
        WebSettings webSettings = x5WebView.getSettings();
        //声明启用javascript脚本
        webSettings.setJavaScriptEnabled(true);
        //声明允许在javascript调用window.open打开窗口。
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //声明启用访问文件
        webSettings.setAllowFileAccess(true);
        //设置webView的布局算法。
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //声明支持缩放。
        webSettings.setSupportZoom(true);
        //不显示内置缩放控制
        webSettings.setBuiltInZoomControls(false);
        //启用宽视口
        webSettings.setUseWideViewPort(true);
        //声明可支持多窗口
        webSettings.setSupportMultipleWindows(true);
        //启用缓存
        webSettings.setAppCacheEnabled(true);
        //启用dom存储
        webSettings.setDomStorageEnabled(true);
        //启用地理感应定位功能
        webSettings.setGeolocationEnabled(true);

        // The app cache has no size cap, but LOAD_NO_CACHE below makes page loads fetch from the
        // network rather than from the cache.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        //插件按需加载
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // "wjj" is the object name page script uses; only its methods marked @JavascriptInterface
        // can be called.
        x5WebView.addJavascriptInterface(new JsInteraction(), "wjj");
        x5WebView.setWebChromeClient(new WebChromeClient(){


            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i) {
                // The dialog appears only when progress reports exactly 10 and hides only at
                // exactly 100; a load that never reports 100 leaves the dialog up.
                if (100 == i) {
                    hideWaitDialog();
                }
                if (10 == i) {
                    showWaitDialog("正在加载...");
                }
            }



        });
        // Loading comes last so the page starts with the client, the settings and the wjj bridge
        // already in place.
        x5WebView.loadUrl(wangzhi);


        rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the share popup with the current address, a fixed caption and title, and
                // the app logo.
                Tools.showpopshare(TKuBannerWebActivity.this, wangzhi,
                        "免费VIP题库,邀您前来体验",
                        "168网校",R.mipmap.logoico);
            }
        });
    }

    private String permissionInfo;
    private final int SDK_PERMISSION_REQUEST = 127;

    /**
     * Below API 23 nothing is requested. requestEachCombined emits one result for both
     * permissions; if either is refused, each one still missing gets its own explanation dialog.
     */
    @TargetApi(23)
    private void getPersimmions() {
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<>();

            TKuBannerWebActivity that = this;
             RxPermissions rxPermissions = new RxPermissions(this);
             rxPermissions.requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION,

                     Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(
                     (permission) -> {
                         if (!permission.granted) {
                             if (ContextCompat.checkSelfPermission(that, Manifest.permission.ACCESS_FINE_LOCATION)
                                     != PackageManager.PERMISSION_GRANTED) {
                                 Tools.showPermissionDialog(that, "定位权限");
                             }
                             if (ContextCompat.checkSelfPermission(that, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                     != PackageManager.PERMISSION_GRANTED) {
                                 Tools.showPermissionDialog(that);
                             }

                         }
                     });
         }
     }
    /**
     * Returns true when the permission is held or a rationale should be shown; only a missing
     * permission with no rationale is added to the list, and then it returns false.
     */
    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }

        } else {
            return true;
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private WebViewClient client = new WebViewClient() {
        /**
         * 防止加载网页时调起系统浏览器
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true keeps every link inside this
            // screen.
            view.loadUrl(url);
            return true;
        }

    };
    // 由js通过wjj.dayinji()调用
    private void doWebViewPrint(String html) {
        // Create a WebView object specifically for printing
        android.webkit.WebView webView = new android.webkit.WebView(this);

        // Returning false lets links load inside the print view; printing starts in
        // onPageFinished, so the job is created only after the HTML has loaded.
        webView.setWebViewClient(new android.webkit.WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return false;
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                Log.i("+++", "page finished loading " + url);
                createWebPrintJob(view);
                mWebView = null;
            }

        });

        // Generate an HTML document on the fly:

        webView.loadDataWithBaseURL(null, html, "text/HTML", "UTF-8", null);

        // Keep a reference to WebView object until you pass the PrintDocumentAdapter
        // to the PrintManager
        mWebView = webView;
    }

    /**
     * Creates a print job named after the app name plus " Document" with default attributes, so
     * the system print screen leaves paper and printer choices to the user.
     */
    private void createWebPrintJob(android.webkit.WebView webView) {

        // Get a PrintManager instance
        PrintManager printManager = (PrintManager) this
                .getSystemService(Context.PRINT_SERVICE);

        // Get a print adapter instance
        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter();

        // Create a print job with name and adapter instance
        String jobName = getString(R.string.app_name) + " Document";
        printManager.print(
                jobName,
                printAdapter,
                new PrintAttributes.Builder().build());

    }

    /**
     * The methods are invoked from page script through the "wjj" name registered in initData.
     */
    public class JsInteraction {
        @JavascriptInterface
        public void dayinji(final String html) {
            // dayinji posts its work to the UI thread because it creates a WebView and may show
            // dialogs; printing starts right after the permission request without waiting for its
            // result.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getPersimmions();
                    doWebViewPrint(html);
                }
            });
        }
        /**
         * Lets the page close this screen, the same as the header back button.
         */
        @JavascriptInterface
        public void back() {
            finish();
        }
    }
}

/*
 * Shows a web page whose address arrives in the intent extra "WZ", keeping link navigation inside
 * the same view. initData configures the view, registers a JavaScript bridge named wjj and loads
 * the page. A progress callback drives the wait dialog, and the right-hand button passes the same
 * address to Tools.showpopshare. Through the bridge, the page can close the screen or hand over
 * HTML. That HTML is printed by loading it into a separate platform WebView and, once the page has
 * finished loading, passing that view's print adapter to the system print service.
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

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.util.Tools;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;

public class KeChengBannerWebActivity extends BaseActivity {

    @Bind(R.id.webview)
    WebView x5WebView;
    @Bind(R.id.rlback)
    RelativeLayout rlback;
    @Bind(R.id.rlRight)
    RelativeLayout rlRight;

    private String wangzhi = "";
    /**
     * Loads every link in the same view and returns true, so no outside browser is opened.
     */
    private WebViewClient client = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            webView.loadUrl(s);
            return true;
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kecheng_web);
        ButterKnife.bind(this);
        rlback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Asks for location, storage and camera in one combined request. If the combined result is not
     * granted, each permission is checked again and a dialog is shown for every one still missing.
     * The request is asynchronous, so the caller continues at once.
     */
    @TargetApi(23)
    private void getPersimmions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();
            final KeChengBannerWebActivity activity = this;
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA)
                    .subscribe(new io.reactivex.functions.Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (!permission.granted) {
                                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                    Tools.showPermissionDialog(activity, "GPS定位权限");
                                }
                                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                    Tools.showPermissionDialog(activity, "网络定位权限");
                                }
                                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    Tools.showPermissionDialog(activity);
                                }
                                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    Tools.showPermissionDialog(activity, "相机权限");
                                }
                            }
                        }
                    });
        }
    }

    private final int SDK_PERMISSION_REQUEST = 127;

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


    private android.webkit.WebView mWebView;

    /**
     * Printing waits for onPageFinished, because the print adapter is created from a view whose
     * content has finished loading.
     */
    private void doWebViewPrint( String html) {
        // Create a WebView object specifically for printing
        android.webkit.WebView webView = new android.webkit.WebView(this);
        webView.setWebViewClient(new android.webkit.WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                // Returning false lets this print view load links itself instead of handing them
                // elsewhere.
                return false;
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                Log.i("+++", "page finished loading " + url);
                createWebPrintJob(view);
                // Dropping the field after the job is created ends the activity's hold on the
                // print view.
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
     * Uses the app name plus " Document" as the job title and default print attributes, so the
     * system print dialog lets the user choose printer and settings.
     */
    private void createWebPrintJob(android.webkit.WebView webView) {
        // Get a PrintManager instance
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        // Get a print adapter instance
        PrintDocumentAdapter printAdapter;
        printAdapter = webView.createPrintDocumentAdapter();
        // Create a print job with name and adapter instance
        String jobName = getString(R.string.app_name) + " Document";
        printManager.print(jobName, printAdapter,
                new PrintAttributes.Builder().build());
    }
    @Override
    protected void initData() {
        // A missing extra leaves wangzhi null, replacing the empty default.
        wangzhi = getIntent().getStringExtra("WZ");
        x5WebView.setWebViewClient(client);
        WebSettings webSettings = x5WebView.getSettings();
        // JavaScript must be on for the wjj bridge below to be reachable from the page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Pages are always fetched from the network rather than the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        x5WebView.addJavascriptInterface(new JsInteraction(), "wjj");
        x5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {//监听页面加载进度
                // The dialog is shown only when progress reports exactly 10 and hidden at exactly
                // 100; a load whose progress skips 10 shows no dialog.
                if (100 == newProgress) {
                    hideWaitDialog();
                }
                if (10 == newProgress) {
                    showWaitDialog("正在加载...");
                }
            }
        });
        x5WebView.loadUrl(wangzhi);
        rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.showpopshare(KeChengBannerWebActivity.this, wangzhi, "免费核心课程,邀您前来体验", "168网校", R.mipmap.logoico);
            }
        });
    }

    /**
     * Page script calls these methods as wjj.back() and wjj.dayinji(html).
     */
    public class JsInteraction {
        @JavascriptInterface//特别注意，如果targetSdkVersion >= 17，那么这里一定要加上@JavascriptInterface注解，要不js无法调用。
        public void back() {
            finish();
        }
        @JavascriptInterface//特别注意，如果targetSdkVersion >= 17，那么这里一定要加上@JavascriptInterface注解，要不js无法调用。
        public void dayinji(final String html) {
            // Bridge calls run off the main thread, while creating a WebView and requesting
            // permissions need the UI thread, so the work is posted there. The permission request
            // does not hold back the print.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getPersimmions();
                    doWebViewPrint(html);
                }
            });

        }
    }

    private String permissionInfo;
}

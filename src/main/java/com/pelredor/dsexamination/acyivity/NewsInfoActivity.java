/*
 * Shows a web page in a Tencent X5 WebView, with the address taken from the "WZ" intent extra,
 * plus a back button and a share button that passes the same address on. initView binds the views
 * and their listeners, and initData relies on those bound views to configure the web view,
 * register a script bridge named "wjj" and load the page. Through the bridge the page can close
 * the activity or send HTML for printing. That HTML is rendered in a separate platform WebView
 * and, once it has loaded, handed to PrintManager as a print job.
 */
package com.pelredor.dsexamination.acyivity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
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

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class NewsInfoActivity extends BaseActivity {

    @Bind(R.id.webview)
    WebView x5WebView;
    /**
     * Starts as "" and is replaced in initData, so the share button sends whatever value it holds
     * at click time; getStringExtra gives null when the extra is absent.
     */
    private String wangzhi = "";
    @Bind(R.id.rlback)
    RelativeLayout rlback;
    @Bind(R.id.rlRight)
    RelativeLayout rlRight;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_news_info);
        ButterKnife.bind(this);

        rlback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the loaded page address with two fixed text arguments and the logo icon
                // resource.
                Tools.showpopshare(NewsInfoActivity.this,wangzhi,"新闻资讯","护考通", R.mipmap.logoico);
            }
        });
    }

    @Override
    protected void initData() {
        wangzhi = getIntent().getStringExtra("WZ");

            // Set before loading so that link clicks are handled by client below and stay in this
            // view.
            x5WebView.setWebViewClient(client);
            WebSettings webSetting = x5WebView.getSettings();
            webSetting.setJavaScriptEnabled(true);
            // 设置JavaScriptEnabled
            webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
            // 支持通过JS打开新窗口
            webSetting.setAllowFileAccess(true);
            // 设置可以访问文件
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            // 支持自动适配
            webSetting.setSupportZoom(true);
            // 设置支持缩放
            webSetting.setBuiltInZoomControls(false);
            // 关闭内置缩放控件
            webSetting.setUseWideViewPort(true);
            //设置加载进来的页面自适应手机屏幕
            webSetting.setSupportMultipleWindows(true);
            //多窗口
            webSetting.setAppCacheEnabled(true);
            //开启Application H5
            webSetting.setDomStorageEnabled(true);
            //开启DOM
            webSetting.setGeolocationEnabled(true);
            //开启定位
            webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
            //应用可以有缓存的最大尺寸
            webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
            //设置插件开启
            webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
            //用来设置缓存策略
            x5WebView.addJavascriptInterface(new JsInteraction(), "wjj");
        // The wait dialog appears only when a progress callback reports exactly 10 and hides only
        // when one reports exactly 100.
        x5WebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int i) {
                if (100 == i) {
                    hideWaitDialog();
                }
                if (10 == i) {
                    showWaitDialog("正在加载...");
                }
            }
        });
        // Only the first load uses wangzhi directly; later navigations pass through client.
        x5WebView.loadUrl(wangzhi);

    }


    private final int SDK_PERMISSION_REQUEST = 127;
    private String permissionInfo;
    /**
     * From API 23 on, asks for fine location and external storage write together through
     * RxPermissions, so one combined Permission arrives and it is granted only when both are.
     * Below API 23 the method does nothing.
     */
    @TargetApi(23)
    private void getPersimmions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<String>();
            // 申请定位和存储权限
            Activity activity=NewsInfoActivity.this;
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) throws Exception {
                    if (permission.granted) {
                    } else{
                        // checkSelfPermission returns PERMISSION_GRANTED (0) for a held
                        // permission, so a nonzero rs or rs2 means that one is still missing; the
                        // two checks are independent, so both dialogs can appear.
                        int rs=ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
                        if(rs!=0){
                            String permissionInfo="定位权限";
                            Tools.showPermissionDialog(activity, permissionInfo);
                        }
                        int rs2=ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if(rs2!=0){
                            //上下文,自定义弹框
                            Tools.showPermissionDialog(activity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns true when the permission is already granted or when a rationale should be shown;
     * only otherwise is it appended to permissionsList for a batch request, and false is returned.
     */
    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)){
                return true;
            }else{
                permissionsList.add(permission);
                return false;
            }
        }else{
            return true;
        }
    }

    /**
     * Just forwards to the superclass; the request in getPersimmions is answered through its
     * RxPermissions subscription instead.
     */
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Keeps the print WebView from doWebViewPrint referenced while its HTML loads, and is cleared
     * once loading finishes.
     */
    private android.webkit.WebView mWebView;
    /**
     * Loads every requested URL itself and returns true, so navigation stays inside the X5 view
     * instead of leaving it.
     */
    private WebViewClient client = new WebViewClient() {
        /**
         * 在当前WebView中打开链接
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };

    /**
     * 供网页调用的JS接口
     */
    public class JsInteraction {
        @JavascriptInterface
        public void back()
        {
            finish();
        }
        @JavascriptInterface
        public void dayinji(String html) {
            // runOnUiThread moves the work onto the UI thread, where the new WebView is created.
            // getPersimmions only starts an asynchronous request, so printing begins right away
            // without waiting for the answer.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getPersimmions();
                    doWebViewPrint(html);
                }
            });

        }
    }
    /**
     * Loads the given HTML into a separate WebView and prints it once loaded.
     */
    private void doWebViewPrint(String html) {
        // Create a WebView object specifically for printing
        android.webkit.WebView webView = new android.webkit.WebView(this);
        // Returning false lets the print view load any navigation itself; onPageFinished is the
        // point at which the HTML is ready to be printed.
        webView.setWebViewClient(new android.webkit.WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return false;
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                Log.i("+++", "page finished loading " + url);
                // The print adapter is created only after loading has finished, and mWebView then
                // drops its reference.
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
     * Handle Create a Print Job
     * Create a new {@link PrintDocumentAdapter} object
     * for your {@link android.webkit.WebView}
     *
     * @param webView
     */
    private void createWebPrintJob(android.webkit.WebView webView) {
        // Get a PrintManager instance
        PrintManager printManager = (PrintManager) this
                .getSystemService(Context.PRINT_SERVICE);

        // Get a print adapter instance
        PrintDocumentAdapter printAdapter = webView
                .createPrintDocumentAdapter();

        // Create a print job with name and adapter instance
        String jobName = getString(R.string.app_name) + " Document";
        // The job is named after the app_name string plus " Document"; empty default
        // PrintAttributes leave page size and margins to the print dialog.
        printManager.print(jobName, printAdapter,
                new PrintAttributes.Builder().build());
    }
}

/*
 * Shows one web page in a WebView. initView inflates the layout and binds mWeb, then initData sets
 * up the web settings and loads a fixed page URL. initData dereferences mWeb, so it must run after
 * initView has bound it.
 */
package com.pelredor.dsexamination.acyivity;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.base.BaseActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class TiKuActivity extends BaseActivity {

    @Bind(R.id.webview)
    WebView mWeb;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_tiku_fargment);
        // Must come after setContentView so that R.id.webview exists in the view tree when it is
        // bound.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Script, DOM storage and automatic window opening are enabled, and network and image
        // loads are left unblocked, so the page can fetch its own data.
        WebSettings ws = mWeb.getSettings();
        // 设置默认文本编码
        ws.setDefaultTextEncodingName("utf-8");
        // 启用js
        ws.setJavaScriptEnabled(true);
        // 允许js自动打开窗口
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        //开启 DOM storage API 功能
        ws.setDomStorageEnabled(true);
        //设置是否支持内容访问
        ws.setAllowContentAccess(true);
        //设置阻止网络加载
        ws.setBlockNetworkLoads(false);
        //设置是否支持多窗口
        ws.setSupportMultipleWindows(false);
        //设置阻止网络图片
        ws.setBlockNetworkImage(false);
        mWeb.loadUrl("http://static.example/projects/hkt/index.html?token=YOUR_TOKEN&t=1614680565321118#/");
    }

    public class AndroidJs {

        private Context mContext;

        public AndroidJs(Context mContext) {
            this.mContext = mContext;
        }

        // 供js调用，弹出题目信息
        @JavascriptInterface
        public void share(String data, int id) {
            // Shows the text followed by the question ID; for example, data "abc" with id 5 shows
            // "abc题目ID=5".
            showToast(data + "题目ID=" + id);
        }

    }
}

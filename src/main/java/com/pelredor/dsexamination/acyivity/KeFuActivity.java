/*
 * Hosts a WebView screen that loads the URL passed in the "wz" intent extra, with JavaScript, DOM
 * storage and file access enabled. Links open inside the same web view, and an SSL error cancels
 * the load. A page's file-upload request goes through the chrome client to one of two chooser
 * helpers. Each helper stores the page's callback in a field and starts an image picker, and
 * onActivityResult later hands the picked URI to that callback and clears the field. Page scripts
 * can close the screen through the AndroidJs bridge, and the back key steps back through web
 * history before leaving.
 */
package com.pelredor.dsexamination.acyivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.base.BaseActivity;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class KeFuActivity extends BaseActivity {
    @Bind(R.id.webview)
    WebView mWeb;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind so that the webview id can be found and
        // mWeb filled; initData relies on mWeb being bound.
        setContentView(R.layout.activity_my_class);
        ButterKnife.bind(this);
    }
    @Override
    protected void initData() {
        Intent intent = getIntent();
        // mbts is null if the extra is missing, and it is passed to loadUrl unchanged.
        String mbts = intent.getStringExtra("wz");
        WebSettings settings = mWeb.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);//设置js可用
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        settings.setAllowContentAccess(true);//支持通过 Content Provider 访问内容
        settings.setBlockNetworkLoads(false);//不阻止网络加载
        settings.setSupportMultipleWindows(false);//是否允许多窗口，即webview可用打开一个新窗口，因一般webview只有一个

        settings.setBlockNetworkImage(false);//不阻止加载网络图片
        settings.setAllowFileAccess(true);//允许访问本地文件

        //js交互
        AndroidJs mAndroidJs = new AndroidJs(this);
        // Exposes the bridge to page scripts under the name AndroidJs, so a page can call
        // AndroidJs.closeweb() to finish this activity.
        mWeb.addJavascriptInterface(mAndroidJs, "AndroidJs");

        mWeb.loadUrl(mbts);
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                //在当前webview中打开链接
                webView.loadUrl(s);
                // Returning true tells the web view the app handled the URL itself, and the
                // loadUrl above then keeps navigation in this view instead of passing it to
                // another app.
                return true;

            }
            @Override
            public void onReceivedSslError(WebView webview, SslErrorHandler handler, SslError error) {

                //证书无效时不继续加载
                handler.cancel();
            }
        });
        // The three openFileChooser overloads take a single-URI callback and share
        // openFileChooserImpl, while onShowFileChooser takes an array callback and uses
        // onenFileChooseImpleForAndroid.
        mWeb.setWebChromeClient(new WebChromeClient(){
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
                openFileChooserImpl(uploadFile);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                openFileChooserImpl(valueCallback);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                openFileChooserImpl(uploadFile);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                onenFileChooseImpleForAndroid(filePathCallback);
                // Returning true claims the request, so filePathCallback must later receive a
                // value, which onActivityResult supplies for request code 2.
                return true;
            }
        });

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 111 is handled here; results for other codes go no further than the
        // superclass call.
        if (requestCode == 111) {
            //只看第一个权限是否授予
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                Log.e("fuxx","打开权限");
            } else {
                Toast.makeText(KeFuActivity.this, "请手动到设置中打开应用相机权限", Toast.LENGTH_SHORT).show();
            }
        }
    }


    public class AndroidJs {
        private Context mContext;

        public AndroidJs(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void closeweb() {
            finish();

        }
    }

    /**
     * Request codes matched in onActivityResult: 1 routes to mUploadMessage, 2 to
     * mUploadMessageForAndroid5, and 3 to the imageUri branch.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_6 = 3;
    /**
     * Pending page callbacks: each is set when a chooser starts and set to null once
     * onActivityResult has delivered a value, so a non-null field means a page is waiting.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    private Uri imageUri;

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg)
    {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        // The literal 1 equals FILECHOOSER_RESULTCODE, which is how onActivityResult routes this
        // result to mUploadMessage.
        startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);    //启动选择图片界面
    }
    //onShowFileChooser 使用的文件选择
    private void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> filePathCallback)
    {
        mUploadMessageForAndroid5 = filePathCallback;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");

        // The literal 2 equals FILECHOOSER_RESULTCODE_FOR_ANDROID_5, which routes the result to
        // mUploadMessageForAndroid5.
        startActivityForResult(chooserIntent, 2);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        if(requestCode==FILECHOOSER_RESULTCODE)
        {
            if (null == mUploadMessage)
                return;
            // A cancelled pick (resultCode not RESULT_OK) or a null intent sends null, which ends
            // the page's pending upload with no file.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        }
        else if(requestCode==FILECHOOSER_RESULTCODE_FOR_ANDROID_5){
            if (null == mUploadMessageForAndroid5)
                return;
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            // The array callback gets a one-element array on success, for example {uri} for a
            // picked content URI, and an empty array on cancel.
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[] { result });
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[] {  });
            }
            mUploadMessageForAndroid5 = null;

        }
        else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_6) {
            // Reports imageUri as a one-element array when it is set and an empty array otherwise,
            // then resets both fields.
            if (imageUri != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[] { imageUri });
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[] {  });
            }
            imageUri = null;
            mUploadMessageForAndroid5=null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history while canGoBack is true; otherwise, and for any other
        // key, the event goes to the superclass.
        if(mWeb.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK){
            mWeb.goBack(); // 执行后退操作并返回true
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

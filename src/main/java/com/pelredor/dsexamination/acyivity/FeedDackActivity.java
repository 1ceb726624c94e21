/*
 * Feedback screen that collects text plus up to four images. Tapping an image slot stores its
 * number in img0 and opens a picker. onActivityResult with request code 21 shows the picked file
 * in that slot, and a background thread shrinks and uploads it. A reply code of 200 saves the
 * returned "data" string in that slot's strurl field. Submitting requires at least 10 characters
 * and sends the text, the non-empty slot strings as a JSON array, and the stored api token. Code
 * 200 closes the screen, and 401 calls DownUtil.YanZhengToken. img0 is shared between the tap and
 * the result, so each pick must finish before another slot is tapped.
 */
package com.pelredor.dsexamination.acyivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.util.DensityUtil;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.ImageUtils;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.Tools;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 意见反馈
 */
public class FeedDackActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ivRight)
    ImageView ivRight;
    @Bind(R.id.etinfo)
    EditText etinfo;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.img3)
    ImageView img3;
    @Bind(R.id.img4)
    ImageView img4;

    /**
     * 0 until a slot is tapped, then 1 to 4 for the slot of the latest pick.
     */
    private int img0 = 0;
    /**
     * An empty string means the slot has no successful upload yet; uploadFiles fills these.
     */
    private String strurl1 = "";
    private String strurl2 = "";
    private String strurl3 = "";
    private String strurl4 = "";
    /**
     * Rebuilt from the four slot strings on every submit.
     */
    private List<String> stringList = new ArrayList<>();
    private DisplayMetrics dm;
    /**
     * Holds the "data" value of the most recent successful upload.
     */
    private String strurl = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feed_dack);
        ButterKnife.bind(this);
        tvTitle.setText("意见反馈");
    }

    @Override
    protected void initData() {
        dm = getResources().getDisplayMetrics();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img1.getLayoutParams();
        // Each image is a quarter of the screen width after subtracting 60dp. Example: a width of
        // 1080px with dip2px returning 180 gives (1080 - 180) / 4 = 225px. Integer division drops
        // any remainder.
        layoutParams.height = (dm.widthPixels - DensityUtil.dip2px(FeedDackActivity.this, 60)) / 4;
        img1.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) img2.getLayoutParams();
        layoutParams2.height = (dm.widthPixels - DensityUtil.dip2px(FeedDackActivity.this, 60)) / 4;
        img2.setLayoutParams(layoutParams2);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) img3.getLayoutParams();
        layoutParams3.height = (dm.widthPixels - DensityUtil.dip2px(FeedDackActivity.this, 60)) / 4;
        img3.setLayoutParams(layoutParams3);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) img4.getLayoutParams();
        layoutParams4.height = (dm.widthPixels - DensityUtil.dip2px(FeedDackActivity.this, 60)) / 4;
        img4.setLayoutParams(layoutParams4);

    }

    @OnClick({R.id.iv_back, R.id.tvcomment, R.id.img1, R.id.img2, R.id.img3, R.id.img4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tvcomment:
                // Not trimmed, so spaces count toward the 10-character minimum.
                String digData = etinfo.getText().toString();
                if (TextUtils.isEmpty(digData)) {
                    showToast("请输入建议内容");
                } else if (digData.length() < 10) {
                    showToast("输入建议内容过少");
                } else {
                    // Clearing first stops a repeated submit from sending duplicate entries.
                    stringList.clear();
                    // Empty slots are skipped, so gaps close up. Example: only slots 1 and 3
                    // uploaded gives a two-element array holding strurl1 then strurl3. With no
                    // uploads, Gson yields "[]".
                    if (!TextUtils.isEmpty(strurl1)) {
                        stringList.add(strurl1);
                    }
                    if (!TextUtils.isEmpty(strurl2)) {
                        stringList.add(strurl2);
                    }
                    if (!TextUtils.isEmpty(strurl3)) {
                        stringList.add(strurl3);
                    }
                    if (!TextUtils.isEmpty(strurl4)) {
                        stringList.add(strurl4);
                    }
                    Gson gson = new Gson();
                    String imgs = gson.toJson(stringList);
                    Log.e("+++", "" + imgs);

                    feedback(digData, imgs);
                }
                break;
            case R.id.img1:
                // Each slot sets img0 before opening the picker, because the result comes back
                // without naming a slot.
                img0 = 1;
                Tools.SelectImg(FeedDackActivity.this, false, 200, 400, 1, 2);
                break;
            case R.id.img2:
                img0 = 2;
                Tools.SelectImg(FeedDackActivity.this, false, 200, 200, 1, 1);
                break;
            case R.id.img3:
                img0 = 3;
                Tools.SelectImg(FeedDackActivity.this, false, 200, 200, 1, 1);
                break;
            case R.id.img4:
                img0 = 4;
                Tools.SelectImg(FeedDackActivity.this, false, 200, 200, 1, 1);
                break;
        }
    }

    /**
     * 选择照片回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any result with request code 21 and non-null data is handled.
        if (requestCode == 21 && data != null) {
            String imgpath = data.getStringExtra("image_Path");
            // If img0 is outside 1 to 4, no view changes, and the upload below still runs, but its
            // result goes into no slot.
            switch (img0) {
                case 1:
                    Bitmap bitmap1 = BitmapFactory.decodeFile(imgpath);
                    img1.setImageBitmap(bitmap1);
                    break;
                case 2:
                    Bitmap bitmap2 = BitmapFactory.decodeFile(imgpath);
                    img2.setImageBitmap(bitmap2);
                    break;
                case 3:
                    Bitmap bitmap3 = BitmapFactory.decodeFile(imgpath);
                    img3.setImageBitmap(bitmap3);
                    break;
                case 4:
                    Bitmap bitmap4 = BitmapFactory.decodeFile(imgpath);
                    img4.setImageBitmap(bitmap4);
                    break;


            }
            // Each accepted pick starts an upload at once, before the user submits.
            goUpdataImage(imgpath);
        }
    }

    /**
     * 修改图片
     *
     * @param s
     */
    private void goUpdataImage(final String s) {
        // The slot is copied now so that a later tap changing img0 cannot redirect this upload's
        // result.
        final int slot = img0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Every pick writes its own cache file. If saveSmallBitmap reports failure, the
                // original file is uploaded unchanged.
                String resPath = getExternalCacheDir() + "/head" + System.nanoTime() + ".png";
                if (ImageUtils.saveSmallBitmap(s, 200, 200, resPath)) {
                    // enqueue is asynchronous, so this background thread only starts the request;
                    // Retrofit delivers the callbacks on the main thread on Android.
                    uploadFiles(new File(resPath), slot);
                } else {
                    uploadFiles(new File(s), slot);
                }
            }
        }).start();
    }

    private MultipartBody filesToMultipartBody(File files) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), files);
        builder.addFormDataPart("file", files.getName(), body);
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    /**
     * 上传图片
     *
     * @param files
     */
    public void uploadFiles(File files, final int slot) {
        MultipartBody parts = filesToMultipartBody(files);
        // On code 200 the returned "data" string is stored in the slot that was named by img0
        // when the upload started. The server message is shown for every code.
        BaseApplication.apiService.uploadImg(parts).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A null body or text that is not JSON throws here and ends in the busy-server
                    // toast.
                    JSONObject jsonObj = new JSONObject(response.body().toString());
                    int code = jsonObj.getInt("code");
                    String msg = jsonObj.getString("msg");
                    if (200 == code) {
                        // If "data" is missing, getString throws before any slot is set, so the
                        // slot keeps its earlier value.
                        strurl = jsonObj.getString("data");
                        switch (slot) {
                            case 1:
                                strurl1 = strurl;
                                break;
                            case 2:
                                strurl2 = strurl;
                                break;
                            case 3:
                                strurl3 = strurl;
                                break;
                            case 4:
                                strurl4 = strurl;
                                break;
                        }
                    }
                    showToast(msg + "");
                    hideWaitDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器繁忙");
                    hideWaitDialog();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast("服务器繁忙");
                hideWaitDialog();
            }
        });
    }

    /**
     * 反馈信息
     *
     * @param info
     * @param imgurl
     */
    public void feedback(String info, String imgurl) {
        // Shows a wait dialog, then posts asynchronously; each callback path below hides it.
        showWaitDialog("提交数据中..");
        Map<String, String> params = new HashMap<>();
        params.put("content", info);
        // imgurl is the JSON array text built in onViewClicked, which is "[]" when no image was
        // uploaded.
        params.put("imgs", imgurl);
        params.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.feedback(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObj = new JSONObject(response.body().toString());
                    int code = jsonObj.getInt("code");
                    String msg = jsonObj.getString("msg");
                    if (200 == code) {
                        showToast("" + msg);
                        finish();
                    } else if (401 == code) {
                        DownUtil.YanZhengToken();
                    } else {
                        showToast("" + msg);
                    }
                    // Reached for every parsed code, so the dialog is dismissed whether the screen
                    // closes or not.
                    hideWaitDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器繁忙");
                    hideWaitDialog();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network or conversion failure: the text stays in place so the user can submit
                // again.
                showToast("服务器繁忙");
                hideWaitDialog();
            }
        });
    }
}

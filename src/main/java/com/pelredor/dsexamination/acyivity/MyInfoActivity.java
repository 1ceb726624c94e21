/*
 * Shows and edits the user's profile. The screen is filled from a MyInfoBean passed in the
 * launching intent, edits are held in fields, and the save button posts them to the server. A new
 * avatar goes through three steps in order: the chooser's result reaches onActivityResult,
 * goUpdataImage scales the image on a worker thread and calls uploadFiles, and the URL in the
 * server's reply replaces img1. A save made before that reply arrives sends the old img1.
 */
package com.pelredor.dsexamination.acyivity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.MyInfoBean;
import com.pelredor.dsexamination.util.DateUtils;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.ImageUtils;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.Tools;
import com.pelredor.dsexamination.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyInfoActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.ivImgg)
    CircleImageView ivImgg;
    @Bind(R.id.etQiyeName)
    EditText etQiyeName;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.tvshengri)
    TextView tvshengri;
    @Bind(R.id.etPhone)
    TextView etPhone;
    @Bind(R.id.etEmail)
    EditText etEmail;
    @Bind(R.id.rd_rb)
    RadioGroup rdRb;
    @Bind(R.id.rb_nan)
    RadioButton rb_nan;
    @Bind(R.id.rb_nv)
    RadioButton rb_nv;

    /**
     * img1 holds the avatar URL sent as thumbnail on save. It starts as the bean's thumbnail and
     * is replaced only by an upload reply with code 200.
     */
    private MyInfoBean myInfoBean;
    private String img1;
    /**
     * shengri is the birthday as the integer timestamp that DateUtils produces and reads. sex is 1
     * when rb_nan is chosen and 0 for rb_nv. Both start at 0 and are sent as strings on save.
     */
    private int shengri = 0;
    private int sex = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_info);
        ButterKnife.bind(this);
        tvTitle.setText("基本信息");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        DownUtil.DiBuDaoHang(rdRb);
        // The extras carry a Serializable under "entity". If it is null or has no data, the
        // widgets stay empty and the fields keep their defaults.
        myInfoBean = (MyInfoBean) getIntent().getExtras().getSerializable("entity");
        if (myInfoBean != null && myInfoBean.getData() != null) {
            img1 = myInfoBean.getData().getThumbnail();
            Picasso.with(this).load(img1).into(ivImgg);
            etQiyeName.setText(myInfoBean.getData().getUsername());
            etPhone.setText(myInfoBean.getData().getPhone());
            sex = myInfoBean.getData().getSex();
            // Any value other than 1 checks rb_nv, so 0, 2 or any other number all show rb_nv.
            if (sex == 1) {
                rb_nan.setChecked(true);
            } else {
                rb_nv.setChecked(true);
            }
            shengri = myInfoBean.getData().getBirthday();
            // The timestamp is handed over as a string (for example, 0 becomes "0") and formatted
            // as yyyy-MM-dd for display.
            tvshengri.setText(DateUtils.paserTime("" + shengri, "yyyy-MM-dd"));
            etEmail.setText(myInfoBean.getData().getEmail());
        }
    }

    @Override
    protected void initData() {
        // Keeps sex in step with the checked button of rg: rb_nan sets 1, rb_nv sets 0, and any
        // other id leaves sex unchanged.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_nan) {
                    sex = 1;
                } else if (checkedId == R.id.rb_nv) {
                    sex = 0;
                }
            }
        });
    }

    /**
     * Works off the main thread. Each scaled copy goes to a file of its own, so a later pick can't
     * overwrite one still being uploaded. If scaling to 200x200 fails, the original file is
     * uploaded instead.
     */
    private void goUpdataImage(String imgUrls) {
        final String finalImgUrls = imgUrls;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String filePath = getExternalCacheDir() + "/head" + System.nanoTime() + ".png";
                // A false return means no scaled copy was written, so the picked file is uploaded
                // as it is.
                if (ImageUtils.saveSmallBitmap(finalImgUrls, 200, 200, filePath)) {
                    File file = new File(filePath);
                    uploadFiles(file);
                } else {
                    File file = new File(finalImgUrls);
                    uploadFiles(file);
                }
            }
        }).start();
    }

    private MultipartBody filesToMultipartBody(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // MediaType.parse() 里面是上传的文件类型。
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        // 参数分别为， 请求key ，文件名称 ， RequestBody
        builder.addFormDataPart("file", file.getName(), body);
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results for request code 21 that carry data. The picked path is shown at once as
        // a local preview, while img1 keeps its old URL until the upload reply arrives.
        if (requestCode == 21 && data != null) {
            String imagePath = data.getStringExtra("image_Path");
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            ivImgg.setImageBitmap(bitmap);
            goUpdataImage(imagePath);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.ivImgg, R.id.tvshengri})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Name and email must both be non-empty. The first empty one shows a toast and
                // stops the save. The phone field is not read, so it is never sent.
                String name = etQiyeName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入姓名");
                    return;
                }
                String email = etEmail.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    showToast("请输入邮箱");
                    return;
                }
                // sex and shengri go out as decimal strings; for example, sex 1 and shengri 12345
                // become "1" and "12345".
                changeMyInfo(img1, name, sex + "", shengri + "", email);
                break;
            case R.id.ivImgg:
                Tools.SelectImg(this, true, 200, 200, 1, 1);
                break;
            case R.id.tvshengri:
                // The picker opens on 1 January 1980 every time, not on the stored birthday; in
                // Calendar, month 0 is January.
                Calendar c = Calendar.getInstance(Locale.CHINA);
                c.set(1980, 0, 1);
                DatePickerDialog dated = new DatePickerDialog(this, 0, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so picking 5 March 1990 gives 2 and the text
                        // "1990-3-5". The same unpadded string is then parsed with yyyy-MM-dd to
                        // get the timestamp.
                        tvshengri.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        shengri = DateUtils.getTimestamp(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd");
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
                dated.show();
                break;
        }
    }

    public void uploadFiles(File file) {
        MultipartBody multipartBody = filesToMultipartBody(file);
        // On Android, Retrofit delivers these callbacks on the main thread even though the call is
        // enqueued from the worker thread, so the toast and dialog calls run on the UI thread.
        BaseApplication.apiService.uploadImg(multipartBody).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A null body, text that is not JSON, or a missing code or msg key throws here
                    // and lands in the catch, which shows the generic busy toast. Only code 200
                    // updates img1; the server's msg is shown either way.
                    JSONObject result = new JSONObject(response.body().toString());
                    int resultCode = result.getInt("code");
                    String message = result.getString("msg");
                    if (200 == resultCode) {
                        img1 = result.getString("data");
                    }
                    showToast("" + message);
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

    public void changeMyInfo(String thumbnail, String username, String sex, String birthday, String email) {
        // The wait dialog shown here is hidden on every outcome below: success, error code, bad
        // body or network failure. The api_token sent with the form is read from preferences under
        // "apitoken".
        showWaitDialog("提交数据中..");
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("thumbnail", thumbnail);
        mapParam.put("username", username);
        mapParam.put("sex", sex);
        mapParam.put("birthday", birthday);
        mapParam.put("email", email);
        mapParam.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.changeMyInfo(mapParam).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject result = new JSONObject(response.body().toString());
                    int resultCode = result.getInt("code");
                    String message = result.getString("msg");
                    // A 200 shows msg and closes the screen. A 401 hands off to
                    // DownUtil.YanZhengToken without showing msg. Any other code shows msg and
                    // keeps the screen open.
                    if (200 == resultCode) {
                        showToast(message + "");
                        finish();
                    } else if (401 == resultCode) {
                        DownUtil.YanZhengToken();
                    } else {
                        showToast(message + "");
                    }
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
}

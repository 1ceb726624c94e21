/*
 * Lets the user redeem a course activation code, either typed in or read from a scanned QR code.
 * Both inputs end in activationCard, which posts the code with the stored api token. On a 200
 * reply it opens KeChengJiHuoKaInfoActivity with the parsed ActivateTheCardBean. Scanning first
 * asks for the camera permission through RxPermissions, then starts CaptureZXingActivity with
 * request code 95, which onActivityResult checks and unpacks.
 */
package com.pelredor.dsexamination.acyivity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.ActivateTheCardBean;
import com.pelredor.dsexamination.util.DensityUtil;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.Tools;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KeChengJiHuoKaActivity extends BaseActivity{

    @Bind(R.id.tv_title)
    RelativeLayout tv_title;

    @Bind(R.id.etMa)
    EditText etMa;

    @Bind(R.id.rd_rb)
    RadioGroup rdRb;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A translucent status bar lets the layout draw beneath it, so the title bar's top margin
        // is set to the status bar height below.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_ke_cheng_ji_huo_ka);
        ButterKnife.bind(this);

        //标题栏下移状态栏的高度
        int height = DensityUtil.getStatusBarHeight(this);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) tv_title.getLayoutParams();
        params1.topMargin = height;
        tv_title.setLayoutParams(params1);
    }

    @Override
    protected void initData() {
        DownUtil.DiBuDaoHang(rdRb);
    }

    @OnClick({R.id.iv_back,R.id.imgSaoMa,R.id.imgJiHuo})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.imgSaoMa:
                Activity context=this;
                RxPermissions permissions = new RxPermissions(this);
                // Request code 95 here must match the check in onActivityResult, or the scan
                // result is ignored.
                permissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                    if (!granted) {
                        //包含永久拒绝
                        Tools.showPermissionDialog(context,"相机权限");
                    } else {
                        //通过获取权限
                        context.startActivityForResult(new Intent(context, CaptureZXingActivity.class), 95);
                    }
                });
                break;
            case R.id.imgJiHuo:
                // An empty field shows a toast asking for the code and sends nothing;
                // whitespace-only text is not empty and is sent as is.
                String ma = etMa.getText().toString();
                if (TextUtils.isEmpty(ma)){
                    Toast.makeText(this,"请输入激活码",Toast.LENGTH_LONG).show();
                    break;
                }
                activationCard(ma);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 95) {
            // A result without an Intent or without extras is ignored.
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type 1 carries the decoded text in result_string, and 2 means decoding
            // failed; any other value does nothing.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");

                if (Tools.countStr(result,"http://card.example/cac?code=")){

                    // The text must contain the fixed card-link prefix and split on "?code=" into
                    // exactly two parts. For example, the prefix plus "AB12" gives [prefix minus
                    // "?code=", "AB12"], and AB12 is activated. A link repeating "?code=" gives
                    // three parts, and a bare prefix gives one part because split drops the
                    // trailing empty string, so both show the error toast.
                    String[] split = result.split("\\?code=");
                    if (2 == split.length &&
                            (split[0]+"?code=").equals("http://card.example/cac?code=")){

                        activationCard(split[1]);

                    }else {
                        Toast.makeText(this,"改二维码信息有误",Toast.LENGTH_LONG).show();
                    }

                }else {
                    Toast.makeText(this,"改二维码信息有误",Toast.LENGTH_LONG).show();
                }



            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void activationCard(String ma){
        showWaitDialog("提交数据中..");
        Map<String , String > params = new HashMap<String,String>();
        params.put("code",ma);
        params.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.getActivationInfo(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A null body or a reply missing code or msg throws here, and the catch shows
                    // the busy toast and closes the wait dialog, as onFailure does for network
                    // errors.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("msg");
                    if (200 == code){
                        // The same body is parsed a second time into the bean, which goes to the
                        // info screen as the serializable extra "entity".
                        ActivateTheCardBean activateTheCardBean = new Gson().fromJson(response.body().toString(), ActivateTheCardBean.class);

                        Bundle bundle=new Bundle();
                        bundle.putSerializable("entity",activateTheCardBean);
                        startActivity(new Intent(KeChengJiHuoKaActivity.this,KeChengJiHuoKaInfoActivity.class).putExtras(bundle));

                    }else if (401 == code){
                        // A 401 hands off to DownUtil.YanZhengToken; any other code shows the
                        // server's msg.
                        DownUtil.YanZhengToken();
                    }else {
                        showToast(message+"");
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

/*
 * Shows the card returned by the code lookup and lets the user activate it. initView binds views
 * and sizes the image banner. initData reads the ActivateTheCardBean passed as the "entity" extra,
 * fills the text views, and shows the activate image only for the not-activated state. Activating
 * posts the card's code with the api token. On a 200 reply it may mark the user as vip, calls
 * finishOneActivityExcept for three screens, broadcasts the "WXPAY" action and closes.
 */
package com.pelredor.dsexamination.acyivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.pelredor.dsexamination.view.BannerImageLoader;
import com.youth.banner.Banner;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KeChengJiHuoKaInfoActivity extends BaseActivity{

    @Bind(R.id.rd_rb)
    RadioGroup rdRb;

    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.tvstate)
    TextView tvstate;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.imgJiHuo)
    ImageView imgJiHuo;

    private ActivateTheCardBean activateTheCardBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ke_cheng_ji_huo_ka_info);
        ButterKnife.bind(this);
        DownUtil.DiBuDaoHang(rdRb);

        //获取屏幕的宽度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // The banner is as wide as the screen less dip2px(30), and as tall as half of the screen
        // width less dip2px(60). On a 1080 px screen where those calls give 90 and 180 px, that is
        // 990 by 450.
        params.width = dm.widthPixels - DensityUtil.dip2px(this,30);
        params.height = (dm.widthPixels - DensityUtil.dip2px(this,60))/2;
        banner.setLayoutParams(params);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoader());
    }

    @Override
    protected void initData() {
        // Needs an extras bundle holding a serializable "entity". KeChengJiHuoKaActivity supplies
        // one after a 200 lookup; a launch without extras throws here.
        activateTheCardBean = (ActivateTheCardBean) getIntent().getExtras().getSerializable("entity");

        tvType.setText(activateTheCardBean.getData().getType());
        tvstate.setText(activateTheCardBean.getData().getState());
        tvName.setText(activateTheCardBean.getData().getName());
        tvTime.setText(activateTheCardBean.getData().getDeadline());
        // Only the exact not-activated state text shows the activate image; any other state,
        // including null, hides it.
        if ("未激活".equals(activateTheCardBean.getData().getState())){
            imgJiHuo.setVisibility(View.VISIBLE);
        }else {
            imgJiHuo.setVisibility(View.GONE);
        }


        // The banner is filled and started only when the image list is non-null and non-empty, so
        // a card without images leaves it unstarted.
        if (null != activateTheCardBean.getData().getImgs() && activateTheCardBean.getData().getImgs().size() > 0){
            //设置图片集合
            banner.setImages(activateTheCardBean.getData().getImgs());
            banner.start();
        }
    }

    @OnClick({R.id.imgFanHui,R.id.imgJiHuo})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.imgFanHui:
                finish();
                break;
            case R.id.imgJiHuo:
                // Activation sends the code stored in the bean, not user input, so initData must
                // already have set activateTheCardBean.
                activationCard(activateTheCardBean.getData().getCode());
                break;
        }
    }
    public void activationCard(String key){
        showWaitDialog("提交数据中..");
        Map<String , String > params = new HashMap<String,String>();
        params.put("code",key);
        params.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.activationCard(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("msg");
                    if (200 == code){

                        // The "vip" preference is set to 1 only when the card type is the
                        // membership-card text.
                        if ("会员卡".equals(activateTheCardBean.getData().getType())){
                            SharedPreferencesUtils.setIntDate("vip",1);
                        }
                        BaseApplication.getApplication().
                                finishOneActivityExcept(JingPinKeChengTaoCanActivity.class);
                        BaseApplication.getApplication().
                                finishOneActivityExcept(JingPinKeChengTaoBuyCanActivity.class);
                        BaseApplication.getApplication().finishOneActivityExcept(KeChengJiHuoKaActivity.class);
                        showToast(message+"");

                        // Receivers registered for the "WXPAY" action get GID 1, CID 1 and INTWHAT
                        // 2; finish then closes this screen before hideWaitDialog runs.
                        Intent intent=new Intent();
                        intent.putExtra("GID",1);
                        intent.putExtra("CID",1);
                        intent.putExtra("INTWHAT",2);
                        intent.setAction("WXPAY");
                        sendBroadcast(intent);

                        finish();
                    }else if (401 == code){
                        // A 401 goes to DownUtil.YanZhengToken and any other non-200 code shows
                        // msg. Parsing errors and network failures both show the busy toast and
                        // close the wait dialog.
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

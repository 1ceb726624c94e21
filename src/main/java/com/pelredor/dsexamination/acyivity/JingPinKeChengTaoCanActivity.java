/*
 * Shows one course package. initData reads the package id from the Intent, hides the explanation
 * list and hooks the stage list to an adapter over stageBeans. getSetmealStage then requests the
 * package with the stored api token and fills the header image, texts, prices, an optional list of
 * explanation images and the stage rows. Taps arrive in onViewClicked, which toggles the
 * explanation list, opens support or sharing, and checks the stored login flag before the
 * activation-card or payment actions. The payment action forwards keChengTaoCanBean, so it does
 * nothing until a response carrying data has been loaded.
 */
package com.pelredor.dsexamination.acyivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.ImgAdapter;
import com.pelredor.dsexamination.adapter.JingPinKeChengTanCanAdapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.KeChengTaoCanBean;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.StringUtils;
import com.pelredor.dsexamination.util.Tools;
import com.pelredor.dsexamination.view.MyListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 课程套餐页面
 */
public class JingPinKeChengTaoCanActivity extends BaseActivity {

    @Bind(R.id.imgDingBu)
    ImageView imgDingBu;
    @Bind(R.id.tvKeChengName)
    TextView tvKeChengName;
    @Bind(R.id.tvKeChengShu)
    TextView tvKeChengShu;
    @Bind(R.id.tvjiage)
    TextView tvjiage;
    @Bind(R.id.tvyuanjia)
    TextView tvyuanjia;
    @Bind(R.id.tvrenshu)
    TextView tvrenshu;
    @Bind(R.id.imgkechengshuoming)
    ImageView imgkechengshuoming;
    @Bind(R.id.listkechengshuoming)
    MyListView listkechengshuoming;
    @Bind(R.id.listkechengliebiao)
    MyListView listkechengliebiao;
    @Bind(R.id.tvZhiFujiage)
    TextView tvZhiFujiage;
    @Bind(R.id.tvleibiao)
    TextView tvleibiao;
    /**
     * Rebuilt on every successful load that carries an explain string, over stringList.
     */
    private ImgAdapter imgAdapter;
    @Bind(R.id.tvzaixianzhifu)
    TextView tvzaixianzhifu;
    /**
     * Taken from the "NAME" extra; it stays "" if the extra is absent.
     */
    private String name = "";
    /**
     * Package id from the "ID" extra, or 0 when the extra is missing; sent as the "setmeal"
     * request parameter.
     */
    private int id = 0;
    private JingPinKeChengTanCanAdapter jingPinKeChengTanCanAdapter;

    /**
     * Explanation list state: 0 means collapsed with a down arrow, 1 means expanded with an up
     * arrow. It starts at 0 to match the list being hidden in initData.
     */
    private int state = 0;

    /**
     * Strings parsed from the package's explain field. It is cleared at the start of every request
     * and refilled when a 200 response has an explain value.
     */
    private List<String> stringList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jing_pin_ke_cheng_tao_can);
        ButterKnife.bind(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The cast requires imgDingBu's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) imgDingBu.getLayoutParams();
        linearParams2.width = dm.widthPixels;
        // The banner gets a 5:8 height-to-width ratio, with the integer division done first. For
        // example, 1080 px gives 1080 / 8 = 135, then 135 * 5 = 675; 1083 px also gives 675
        // because the remainder is dropped.
        linearParams2.height = dm.widthPixels / 8 * 5;
        imgDingBu.setLayoutParams(linearParams2);

        // setFlags replaces the paint's flag set with the strike-through flag, which draws the
        // original price crossed out.
        tvyuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    protected void initData() {
        name = getIntent().getStringExtra("NAME");
        id = getIntent().getIntExtra("ID", 0);


        // Starts hidden to match state 0. The rlkechengshuoming tap toggles it.
        listkechengshuoming.setVisibility(View.GONE);
        // The adapter is given the stageBeans field, which is initialized when the object is
        // built. It is therefore non-null here even though it is declared further down.
        jingPinKeChengTanCanAdapter = new JingPinKeChengTanCanAdapter(JingPinKeChengTaoCanActivity.this, stageBeans);
        listkechengliebiao.setAdapter(jingPinKeChengTanCanAdapter);
        listkechengliebiao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(JingPinKeChengTaoCanActivity.this, JingPinKeCheng2Activity.class);
                // position indexes stageBeans directly, the same list the adapter shows. The
                // tapped stage's id goes into the "id" extra.
                intent.putExtra("id", stageBeans.get(position).getId());
                startActivity(intent);
            }
        });
        // The request is sent last, after the adapter and item listener are in place to receive
        // its results.
        getSetmealStage();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A single handler for all six ids, dispatched by view id.
     */
    @OnClick({R.id.iv_back, R.id.tvzaixianzhifu, R.id.rlright, R.id.rlfenxiang, R.id.rlkechengshuoming, R.id.tvkechengka})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rlright:
                DownUtil.kefu(JingPinKeChengTaoCanActivity.this, "user");
                break;
            case R.id.rlfenxiang:
                Tools.xiaochengxunfenxiang(this, "pages/excellentCourse/excellentCourse", "http://app.example/", "护考通-精品课程", "护考通，护理类考试、学习必备神器！",R.mipmap.xiaochengxufenxiangjingpinkecheng);
                break;
            case R.id.rlkechengshuoming:

                // Each tap flips state and the arrow icon. The last setVisibility call in each
                // branch decides the result: VISIBLE when state becomes 1, GONE when it becomes 0.
                if (state == 0) {
                    state = 1;
                    imgkechengshuoming.setImageResource(R.mipmap.shangjiantouico);
                    listkechengshuoming.setVisibility(View.VISIBLE);
                    listkechengshuoming.setVisibility(View.GONE);
                    listkechengshuoming.setVisibility(View.VISIBLE);
                } else {
                    state = 0;
                    imgkechengshuoming.setImageResource(R.mipmap.xiajiantouico);
                    listkechengshuoming.setVisibility(View.GONE);
                    listkechengshuoming.setVisibility(View.VISIBLE);
                    listkechengshuoming.setVisibility(View.GONE);
                }

                break;
            case R.id.tvkechengka:
                // When the stored "login" flag is false, a dialog offers login; its button calls
                // AppExit and then starts LoginActivity. Otherwise KeChengJiHuoKaActivity opens.
                if (!SharedPreferencesUtils.getBooleanDate("login")) {
                    new AlertDialog.Builder(JingPinKeChengTaoCanActivity.this).setTitle("提示").setIcon(R.mipmap.logoicon).setMessage("请先登录，登录后可以查看更多内容！").
                            setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    BaseApplication.getApplication().AppExit();
                                    Intent intent = new Intent(JingPinKeChengTaoCanActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                            }).create().show();
                } else {
                    startActivity(new Intent(JingPinKeChengTaoCanActivity.this, KeChengJiHuoKaActivity.class));
                }
                break;
            case R.id.tvzaixianzhifu:
                // Same login gate as the activation-card button, followed by the purchase checks
                // below.
                if (!SharedPreferencesUtils.getBooleanDate("login")) {
                    new AlertDialog.Builder(JingPinKeChengTaoCanActivity.this).setTitle("提示").setIcon(R.mipmap.logoicon).setMessage("请先登录，登录后可以查看更多内容！").
                            setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    BaseApplication.getApplication().AppExit();
                                    Intent intent = new Intent(JingPinKeChengTaoCanActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                            }).create().show();
                } else {
                    // package data not loaded yet
                    if (keChengTaoCanBean == null || keChengTaoCanBean.getData() == null) {
                        break;
                    }
                    // own == 0 puts the whole bean under "entity" and opens the buy screen. Any
                    // other value shows the "already bought" toast, matching the "已购买" label set
                    // when the data loaded.
                    if (keChengTaoCanBean.getData().getOwn() == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity", keChengTaoCanBean);
                        startActivity(new Intent(this, JingPinKeChengTaoBuyCanActivity.class).putExtras(bundle));
                    } else {
                        showToast("你已购买过改套餐，不可再次购买！");
                    }
                }
                break;
        }
    }


    /**
     * Last parsed response. It stays null until a 200 response arrives and is replaced by each
     * later one.
     */
    private KeChengTaoCanBean keChengTaoCanBean;
    /**
     * Cleared and refilled in place, never reassigned, because it is the list object passed to the
     * adapter in initData.
     */
    private List<KeChengTaoCanBean.DataBean.StageBean> stageBeans = new ArrayList<>();

    /**
     * Shows a wait dialog and sends the package id and the stored "apitoken" value. The response
     * callback fills the views and lists and then hides the dialog on every path.
     */
    public void getSetmealStage() {
        stringList.clear();
        showWaitDialog("初始化中...");
        Map<String, String> map = new HashMap<>();
        // The int id becomes a string parameter; for example, 12 becomes "12".
        map.put("setmeal", id + "");
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        // Retrofit runs this callback on the Android main thread, so the view updates inside it
        // are made on the UI thread.
        BaseApplication.apiService.getSetmealStage(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // The body is parsed twice: once as a JSONObject to read "code", then again by
                    // Gson into the bean. If the body is null, toString throws here and control
                    // moves to the catch block.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    jsonObject.getString("msg");
                    if (200 == code) {
                        // Old stages are dropped only after the response is known to be a 200, so
                        // other codes handled below keep their own rules.
                        stageBeans.clear();
                        keChengTaoCanBean = new Gson().fromJson(response.body().toString(), KeChengTaoCanBean.class);
                        if (keChengTaoCanBean != null && keChengTaoCanBean.getData() != null) {
                            Picasso.with(JingPinKeChengTaoCanActivity.this).load(keChengTaoCanBean.getData().getAdvert()).into(imgDingBu);
                            tvKeChengName.setText(keChengTaoCanBean.getData().getName());
                            tvKeChengShu.setText(keChengTaoCanBean.getData().getDescribe());
                            tvjiage.setText("￥" + StringUtils.moneyDouble(keChengTaoCanBean.getData().getUnivalence(), "#0.00") + "元");
                            tvyuanjia.setText("原价￥" + StringUtils.moneyDouble(keChengTaoCanBean.getData().getOriginal_price(), "#0.00") + "元");
                            tvrenshu.setText(keChengTaoCanBean.getData().getNums() + "人购买");
                            tvleibiao.setText(keChengTaoCanBean.getData().getTitle());
                            // The button label follows own: 0 shows "在线支付", and any other value
                            // shows "已购买".
                            if (keChengTaoCanBean.getData().getOwn() == 0) {
                                tvzaixianzhifu.setText("在线支付");
                            } else {
                                tvzaixianzhifu.setText("已购买");
                            }
                            tvZhiFujiage.setText("￥" + StringUtils.moneyDouble(keChengTaoCanBean.getData().getUnivalence(), "#0.00") + "元");
                        }


                        // explain is itself a JSON string array. For example,
                        // "[\"a.jpg\",\"b.jpg\"]" becomes two entries in stringList, shown through
                        // a new ImgAdapter.
                        if (keChengTaoCanBean != null && keChengTaoCanBean.getData() != null
                                && !TextUtils.isEmpty(keChengTaoCanBean.getData().getExplain())) {
                            Gson gson = new Gson();
                            List<String> kechengshuomingyuming = gson.fromJson(keChengTaoCanBean.getData().getExplain(), new TypeToken<List<String>>() {
                            }.getType());
                            stringList.clear();
                            stringList.addAll(kechengshuomingyuming);
                            imgAdapter = new ImgAdapter(JingPinKeChengTaoCanActivity.this, stringList);
                            listkechengshuoming.setAdapter(imgAdapter);
                        }
                        // Stages are appended only when the list is non-empty. With an empty or
                        // missing stage list, stageBeans stays cleared from above.
                        if (keChengTaoCanBean != null && keChengTaoCanBean.getData() != null
                                && keChengTaoCanBean.getData().getStage() != null && keChengTaoCanBean.getData().getStage().size() > 0) {
                            stageBeans.addAll(keChengTaoCanBean.getData().getStage());
                        }
                    } else if (401 == code) {
                        // On 401, stageBeans and the views keep whatever they held before.
                        DownUtil.YanZhengToken();
                    } else {
                        // Any code other than 200 or 401 empties the stage list.
                        stageBeans.clear();
                    }
                    // Runs after every code branch, so the stage list redraws for each response
                    // that parses.
                    jingPinKeChengTanCanAdapter.notifyDataSetChanged();
                    hideWaitDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器繁忙");
                    hideWaitDialog();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure shows the same message as a parse error and leaves all data
                // unchanged.
                showToast("服务器繁忙");
                hideWaitDialog();
            }
        });
    }


}

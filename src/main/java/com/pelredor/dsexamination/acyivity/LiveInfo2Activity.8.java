package com.pelredor.dsexamination.acyivity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.TextCAdapter;
import com.pelredor.dsexamination.adapter.ZaiXianDaTiAdapter;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.DaTiTongJiBean;
import com.pelredor.dsexamination.bean.FaYanBean;
import com.pelredor.dsexamination.bean.MyInfoBean;
import com.pelredor.dsexamination.bean.ZaiXianDaTiListBean;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.EquipmentUtil;
import com.pelredor.dsexamination.util.RoundTransform;
import com.pelredor.dsexamination.util.SDCardUtils;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.ToastUtils;
import com.pelredor.dsexamination.view.CircularStatisticsView;
import com.pelredor.dsexamination.view.popwindow.CenterPopWindow;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveInfo2Activity extends AppCompatActivity {
    @Bind(R.id.llliwushow)
    LinearLayout llliwushow;
    private MyInfoBean myInfoBean;
    private List<String> stringList = new ArrayList<>();
    private ZaiXianDaTiListBean zaiXianDaTiListBean;
    @Bind(R.id.lldongtaixianshi)
    LinearLayout lldongtaixianshi;
    @Bind(R.id.tvdatizongrenshu)
    TextView tvdatizongrenshu;
    @Bind(R.id.tvdatiduirenshu)
    TextView tvdatiduirenshu;
    private ProgressBar progress_bar_a, progress_bar_b, progress_bar_c, progress_bar_d, progress_bar_e, progress_bar_f;
    private DaTiTongJiBean daTiTongJiBean;
    private CenterPopWindow centerPopWindow;
    @Bind(R.id.tvjifen)
    TextView tvjifen;
    private ImageView imhxueshengtouxiang;
    private TextCAdapter textCAdapter;
    private ZaiXianDaTiAdapter zaiXianDaTiAdapter;
    private int id = 0;
    private List<ZaiXianDaTiListBean.DataBean> dataBeanList = new ArrayList<>();

    public void myInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("DeviceBrand", EquipmentUtil.getDeviceBrand());
        map.put("SystemModel", EquipmentUtil.getSystemModel());
        map.put("SystemVersion", EquipmentUtil.getSystemVersion());
        map.put("SystemDevice", EquipmentUtil.getSystemDevice());
        map.put("DeviceUser", EquipmentUtil.getDeviceUser());
        map.put("DeviceProduct", EquipmentUtil.getDeviceProduct());
        map.put("StorageInfo", SDCardUtils.getStorageInfo(this, 0));
        map.put("RAMInfo", SDCardUtils.getRAMInfo(LiveInfo2Activity.this));
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("device", "android");

        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // touch views directly. This pattern repeats in every request below.
        BaseApplication.apiService.myInfo(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A null body or a reply that is not JSON throws here and ends in the catch,
                    // so the callback then changes nothing.
                    JSONObject jsonObject1 = new JSONObject(response.body().toString());
                    int code = jsonObject1.getInt("code");
                    String msg = jsonObject1.getString("msg");
                    if (200 == code) {
                        // The body is parsed a second time by Gson only after the code check.
                        // Points are shown and the gift layout appears only when data is present.
                        myInfoBean = new Gson().fromJson(response.body().toString(), MyInfoBean.class);
                        if (myInfoBean != null && myInfoBean.getData() != null) {
                            tvjifen.setText("已有" + myInfoBean.getData().getIntegral() + "积分");
                            llliwushow.setVisibility(View.VISIBLE);
                        }
                    } else if (401 == code) {
                        // A 401 code hands off to DownUtil.YanZhengToken. Any other code is
                        // ignored.
                        DownUtil.YanZhengToken();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On a network failure nothing on screen changes. The other requests follow the same
            // rule.
            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * The gift layout is hidden only on code 200. The server msg is shown as a toast for every
     * code.
     */
    public void pushFlower(String tag_name, String flower, String number, String teacher_id) {
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("tag_name", tag_name);
        map.put("flower", flower);
        map.put("number", number);
        map.put("teacher_id", teacher_id);
        BaseApplication.apiService.pushFlower(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response.body().toString());
                    int code = jsonObject1.getInt("code");
                    String msg = jsonObject1.getString("msg");
                    if (200 == code) {
                        llliwushow.setVisibility(View.GONE);
                    }
                    ToastUtils.showInfo(LiveInfo2Activity.this, msg + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * The reply is parsed but changes no view and shows no message.
     */
    public void LiveInOut(String tag_name, String type, String curriculum_id) {
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("type", type);
        map.put("tag_name", tag_name);
        map.put("curriculum_id", curriculum_id);
        BaseApplication.apiService.LiveInOut(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response.body().toString());
                    int code = jsonObject1.getInt("code");
                    String msg = jsonObject1.getString("msg");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * The toast appears only on code 200. Other codes are silent.
     */
    public void liveTiJiaoDaTi(String question_id, String answer) {
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("question_id", question_id);
        map.put("answer", answer);
        BaseApplication.apiService.liveTiJiaoDaTi(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response.body().toString());
                    int code = jsonObject1.getInt("code");
                    String msg = jsonObject1.getString("msg");
                    if (200 == code) {
                        ToastUtils.showInfo(LiveInfo2Activity.this, msg + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * The list is cleared before the request is sent, so the adapter shows nothing until the reply
     * arrives. On a non-200 code, an empty data list or a parse error it stays empty.
     */
    public void liveGetTi(String section_id) {
        dataBeanList.clear();
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("section_id", section_id);
        BaseApplication.apiService.liveGetTi(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response.body().toString());
                    int code = jsonObject1.getInt("code");
                    String msg = jsonObject1.getString("msg");
                    if (200 == code) {
                        zaiXianDaTiListBean = new Gson().fromJson(response.body().toString(), ZaiXianDaTiListBean.class);
                        if (zaiXianDaTiListBean != null && zaiXianDaTiListBean.getData() != null && zaiXianDaTiListBean.getData().size() > 0) {
                            dataBeanList.addAll(zaiXianDaTiListBean.getData());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This sits outside the try so the adapter refreshes even when parsing failed or
                // the code was not 200.
                zaiXianDaTiAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure still refreshes the adapter, so the list cleared above is
                // drawn empty.
                zaiXianDaTiAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * On code 200 the live answer panel is shown and its counters and list are reset to zero. The
     * server msg is shown as a toast for every code.
     */
    public void liveDaTi(String question_id, String tag_name) {
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("question_id", question_id);
        map.put("tag_name", tag_name);
        BaseApplication.apiService.liveDaTi(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response.body().toString());
                    int code = jsonObject1.getInt("code");
                    String msg = jsonObject1.getString("msg");
                    if (200 == code) {
                        lldongtaixianshi.setVisibility(View.VISIBLE);
                        tvdatizongrenshu.setText("已有0人抢答");
                        tvdatiduirenshu.setText("答对0人");
                        // stringList backs textCAdapter, so the adapter has to be notified after
                        // the list is cleared.
                        stringList.clear();
                        textCAdapter.notifyDataSetChanged();
                    }
                    ToastUtils.showInfo(LiveInfo2Activity.this, msg + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Builds a new statistics popup each call and replaces centerPopWindow. The six bars a to f
     * map in order to getSel1 to getSel6, and every bar and percentage is measured against getAll.
     * When the data is null, only the close button and the circle colours are set.
     */
    private void showDaTiQingKuang(DaTiTongJiBean daTiTongJiBean) {
        centerPopWindow = new CenterPopWindow(this, R.layout.alertdialog_datiqingkuang);
        CircularStatisticsView csv = (CircularStatisticsView) centerPopWindow.getView(R.id.csv);
        progress_bar_a = (ProgressBar) centerPopWindow.getView(R.id.progress_bar_a);
        progress_bar_b = (ProgressBar) centerPopWindow.getView(R.id.progress_bar_b);
        progress_bar_c = (ProgressBar) centerPopWindow.getView(R.id.progress_bar_c);
        progress_bar_d = (ProgressBar) centerPopWindow.getView(R.id.progress_bar_d);
        progress_bar_e = (ProgressBar) centerPopWindow.getView(R.id.progress_bar_e);
        progress_bar_f = (ProgressBar) centerPopWindow.getView(R.id.progress_bar_f);

        // The close handlers dismiss through the centerPopWindow field, not the popup they were
        // created with. Every show method below replaces that field, so only the most recently
        // built dialog is tracked.
        centerPopWindow.setOnClickListener(R.id.tvguangbi, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
            }
        });
        csv.setCircleWidth(150, Color.parseColor("#F05A4A"), Color.parseColor("#7ca4ff"));
        if (daTiTongJiBean != null && daTiTongJiBean.getData() != null) {
            csv.setPercentage(daTiTongJiBean.getData().getCorrectCount(), daTiTongJiBean.getData().getWrongCount());
            centerPopWindow.setText(R.id.tvzhengquelv, getPer(daTiTongJiBean.getData().getCorrectCount(), daTiTongJiBean.getData().getAll()));
            centerPopWindow.setText(R.id.tvdatirenshu, "总答题人数：" + daTiTongJiBean.getData().getAll() + "人");
            centerPopWindow.setText(R.id.tvdaduirenshu, "答对人数：" + daTiTongJiBean.getData().getCorrectCount() + "人");
            centerPopWindow.setText(R.id.tvdacuorenshu, "答错人数：" + daTiTongJiBean.getData().getWrongCount() + "人");
            centerPopWindow.setText(R.id.tva, getPer(daTiTongJiBean.getData().getSel1(), daTiTongJiBean.getData().getAll()));
            centerPopWindow.setText(R.id.tvb, getPer(daTiTongJiBean.getData().getSel2(), daTiTongJiBean.getData().getAll()));
            centerPopWindow.setText(R.id.tvc, getPer(daTiTongJiBean.getData().getSel3(), daTiTongJiBean.getData().getAll()));
            centerPopWindow.setText(R.id.tvd, getPer(daTiTongJiBean.getData().getSel4(), daTiTongJiBean.getData().getAll()));
            centerPopWindow.setText(R.id.tve, getPer(daTiTongJiBean.getData().getSel5(), daTiTongJiBean.getData().getAll()));
            centerPopWindow.setText(R.id.tvf, getPer(daTiTongJiBean.getData().getSel6(), daTiTongJiBean.getData().getAll()));

            progress_bar_a.setProgress(daTiTongJiBean.getData().getSel1());
            progress_bar_a.setMax(daTiTongJiBean.getData().getAll());

            progress_bar_b.setProgress(daTiTongJiBean.getData().getSel2());
            progress_bar_b.setMax(daTiTongJiBean.getData().getAll());

            progress_bar_c.setProgress(daTiTongJiBean.getData().getSel3());
            progress_bar_c.setMax(daTiTongJiBean.getData().getAll());

            progress_bar_d.setProgress(daTiTongJiBean.getData().getSel4());
            progress_bar_d.setMax(daTiTongJiBean.getData().getAll());

            progress_bar_e.setProgress(daTiTongJiBean.getData().getSel5());
            progress_bar_e.setMax(daTiTongJiBean.getData().getAll());

            progress_bar_f.setProgress(daTiTongJiBean.getData().getSel6());
            progress_bar_f.setMax(daTiTongJiBean.getData().getAll());
        }
    }


    /**
     * Returns f out of z as a whole-number percentage. NumberFormat rounds half-even, so 3 of 8 is
     * 37.5 and prints "38%", and 1 of 3 prints "33%". When z is 0 the float division gives NaN or
     * infinity instead of throwing, so the text is whatever NumberFormat prints for those values.
     */
    private String getPer(float f, float z) {
        //获取格式化对象
        NumberFormat nt = NumberFormat.getInstance();
        //不保留小数
        nt.setMaximumFractionDigits(0);
        return nt.format((f / z) * 100) + "%";
    }

    /**
     * The statistics popup opens only for code 200 with a non-null data object. Anything else
     * shows nothing.
     */
    public void liveDaTiCensus(String question_id) {
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("question_id", question_id);
        BaseApplication.apiService.liveDaTiCensus(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response.body().toString());
                    int code = jsonObject1.getInt("code");
                    String msg = jsonObject1.getString("msg");
                    if (200 == code) {
                        daTiTongJiBean = new Gson().fromJson(response.body().toString(), DaTiTongJiBean.class);
                        if (daTiTongJiBean != null && daTiTongJiBean.getData() != null) {
                            showDaTiQingKuang(daTiTongJiBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Admin dialog for one user. Mute sends type "jinyan" and remove sends "tichu", both with that
     * user's getFrom value as alias.
     */
    private void showguanliyuancaozuo(FaYanBean dataBean) {
        centerPopWindow = new CenterPopWindow(this, R.layout.alertdialog_guanliyuancaozuo);
        imhxueshengtouxiang = (ImageView) centerPopWindow.getView(R.id.imhxueshengtouxiang);

        centerPopWindow.setOnClickListener(R.id.tvguanbitanchuang, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
            }
        });
        centerPopWindow.setOnClickListener(R.id.tvjianyanzhibojian, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
                // id is read from the field when the button is tapped, not when the dialog opens.
                // With id 12 this sends tag_name "live12" and curriculum "12".
                forbiddenWords("live" + id, dataBean.getFrom(), "jinyan", id + "");
            }
        });
        centerPopWindow.setOnClickListener(R.id.tvtichuzhibojian, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
                forbiddenWords("live" + id, dataBean.getFrom(), "tichu", id + "");
            }
        });

        // The avatar and name are filled only when dataBean is present. Otherwise the layout
        // defaults stay.
        if (dataBean != null) {
            Picasso.with(this).load(dataBean.getThumbnail()).transform(new RoundTransform(200)).into(imhxueshengtouxiang);
            centerPopWindow.setText(R.id.tvxueshengxingming, dataBean.getUsername() + "");
        }

    }

    /**
     * Mutes or removes the user named by alias. The server msg is shown as a toast whatever the
     * code.
     */
    public void forbiddenWords(String tag_name, String alias, String type, String curriculum) {
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("tag_name", tag_name);
        map.put("alias", alias);
        map.put("type", type);
        map.put("curriculum", curriculum);
        BaseApplication.apiService.forbiddenWords(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response.body().toString());
                    int code = jsonObject1.getInt("code");
                    String msg = jsonObject1.getString("msg");
                    ToastUtils.showInfo(LiveInfo2Activity.this, msg + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Confirm dialog. Tapping confirm closes it and passes section_id and type unchanged to
     * liveLaunchAttendance. Closing it sends nothing.
     */
    private void showcaozuotankuanqiandao(int section_id, String name, int type) {
        centerPopWindow = new CenterPopWindow(this, R.layout.alertdialog_caozuotankuan);
        centerPopWindow.setOnClickListener(R.id.tvguanbitanchuang1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
            }
        });
        centerPopWindow.setText(R.id.tvxueshengxingming1, name);
        centerPopWindow.setOnClickListener(R.id.tvquedinganniu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
                liveLaunchAttendance(section_id, type);
            }
        });
    }

    /**
     * Confirm dialog for forbiddenWords. Like the admin dialog, it builds tag_name "live" + id and
     * curriculum from the id field at tap time.
     */
    private void showcaozuotankuan(String name, String type, String alias) {
        centerPopWindow = new CenterPopWindow(this, R.layout.alertdialog_caozuotankuan);
        centerPopWindow.setOnClickListener(R.id.tvguanbitanchuang1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
            }
        });
        centerPopWindow.setText(R.id.tvxueshengxingming1, name);
        centerPopWindow.setOnClickListener(R.id.tvquedinganniu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
                forbiddenWords("live" + id, alias, type, id + "");
            }
        });
    }

    /**
     * Confirm dialog that switches the stream. The int section_id is sent as its decimal string,
     * so 7 becomes "7".
     */
    private void showcaozuotankuanshipinyuan(String name, String type, int section_id) {
        centerPopWindow = new CenterPopWindow(this, R.layout.alertdialog_caozuotankuan);
        centerPopWindow.setOnClickListener(R.id.tvguanbitanchuang1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
            }
        });
        centerPopWindow.setText(R.id.tvxueshengxingming1, name);
        centerPopWindow.setOnClickListener(R.id.tvquedinganniu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
                changeLiveUrl(type, section_id + "");
            }
        });
    }

    /**
     * The server msg is shown as a toast for every code. Nothing else on screen changes.
     */
    public void changeLiveUrl(String url_type, String section_id) {
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("url_type", url_type);
        map.put("section_id", section_id);
        BaseApplication.apiService.changeLiveUrl(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response.body().toString());
                    int code = jsonObject1.getInt("code");
                    String msg = jsonObject1.getString("msg");
                    ToastUtils.showInfo(LiveInfo2Activity.this, msg + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

}

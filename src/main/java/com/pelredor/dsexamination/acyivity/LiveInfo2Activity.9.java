package com.pelredor.dsexamination.acyivity;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.LiveInfoBean;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.ToastUtils;
import com.pelredor.dsexamination.view.popwindow.CenterPopWindow;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends attendance and live-time requests through the shared apiService and shows the server's
 * "msg" as a toast. Retrofit on Android delivers these callbacks on the main thread, which is why
 * the view can be touched directly in onResponse.
 */
public class LiveInfo2Activity extends AppCompatActivity {

    private CenterPopWindow centerPopWindow;
    @Bind(R.id.imgqiandaodakaquanping)
    ImageView imgqiandaodakaquanping;
    private LiveInfoBean liveInfoBean;
    private AnimationSet setAnimation;
    private int id = 0;

    public void sigingo(int id, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("id", "" + id);
        BaseApplication.apiService.studentLaunchAttendance(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A non-2xx reply leaves the body null, so the resulting exception is caught
                    // below and no toast appears.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        // Stays 0 when the bean, its lists or a matching section are missing,
                        // which selects the hidden state.
                        int qiandao = 0;
                        if (null != liveInfoBean && null != liveInfoBean.getData1() && liveInfoBean.getData1().size() > 0) {
                            for (int i = 0; i < liveInfoBean.getData1().size(); i++) {
                                if (null != liveInfoBean.getData1().get(i) && null != liveInfoBean.getData1().get(i).getLive_section() && liveInfoBean.getData1().get(i).getLive_section().size() > 0) {
                                    for (int j = 0; j < liveInfoBean.getData1().get(i).getLive_section().size(); j++) {
                                        // This id is the method parameter, which shadows the
                                        // field. Every section with a matching id is flipped, and
                                        // the last match sets qiandao.
                                        if (id == liveInfoBean.getData1().get(i).getLive_section().get(j).getId()) {

                                            int qd = liveInfoBean.getData1().get(i).getLive_section().get(j).getQiandao();
                                            // Negating means a second successful call restores the
                                            // stored value. For example, a stored -2 becomes 2,
                                            // which picks the second icon below, while a stored 2
                                            // becomes -2 and falls to default.
                                            qd = -qd;
                                            liveInfoBean.getData1().get(i).getLive_section().get(j).setQiandao(qd);

                                            qiandao = liveInfoBean.getData1().get(i).getLive_section().get(j).getQiandao();
                                        }
                                    }
                                }
                            }
                        }
                        if (1 == type) {
                            switch (qiandao) {
                                case 0:
                                    imgqiandaodakaquanping.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                                    imgqiandaodakaquanping.setImageResource(R.mipmap.shangkeqiandaoyesico);
                                    break;
                                case 2:
                                    imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                                    imgqiandaodakaquanping.setImageResource(R.mipmap.xiakeqiandaoyesico);
                                    break;
                                case 3:
                                    imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                                    imgqiandaodakaquanping.setImageResource(R.mipmap.shangkedakayesico);
                                    break;
                                default:
                                    imgqiandaodakaquanping.setVisibility(View.GONE);
                                    break;
                            }
                        } else {
                            switch (qiandao) {
                                case 0:
                                    imgqiandaodakaquanping.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                                    imgqiandaodakaquanping.setImageResource(R.mipmap.shangkeqiandaoyesico);
                                    break;
                                case 2:
                                    imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                                    imgqiandaodakaquanping.setImageResource(R.mipmap.xiakeqiandaoyesico);
                                    break;
                                case 3:
                                    imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                                    imgqiandaodakaquanping.setImageResource(R.mipmap.shangkedakayesico);
                                    break;
                                default:
                                    imgqiandaodakaquanping.setVisibility(View.GONE);
                                    break;
                            }
                        }

                        if (null != setAnimation) {
                            imgqiandaodakaquanping.clearAnimation();
                        }
                        imgqiandaodakaquanping.setVisibility(View.GONE);
                    }
                    // Shown for any parsed reply, whether or not code is 200; only a parse failure
                    // skips it.
                    ToastUtils.showInfo(LiveInfo2Activity.this, "" + msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    public void liveLaunchAttendance(int id, int state) {
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("id", "" + id);
        map.put("state", "" + state);
        BaseApplication.apiService.liveLaunchAttendance(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    // The value is unused, but a reply without an integer "code" throws here and
                    // skips the toast.
                    jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    ToastUtils.showInfo(LiveInfo2Activity.this, "" + msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    public void changeLiveTime(int id, int type, String time) {
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("type", "" + type);
        map.put("id", "" + id);
        // String concatenation turns a null time into the text "null" rather than omitting the
        // field.
        map.put("time", "" + time);
        BaseApplication.apiService.changeLiveTime(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    ToastUtils.showInfo(LiveInfo2Activity.this, "" + msg);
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
     * Counts down while centerPopWindow is open, relabels its submit button each tick and
     * dismisses the popup at the end.
     */
    class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The popup may not have been created or may have been cleared, so each callback
            // checks for null first.
            if (null != centerPopWindow)
                centerPopWindow.dismissPopupWindow();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (null != centerPopWindow)
                centerPopWindow.setText(R.id.tvlivetijiao, String.format("立即提交%ss", millisUntilFinished / 1000));
        }
    }
}

package com.pelredor.dsexamination.acyivity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.MyExtendableListViewCAdapter;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.LiveInfoBean;
import com.pelredor.dsexamination.dialog.ShareDialog;
import com.pelredor.dsexamination.util.DateUtils;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.ShareUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.ToastUtils;
import com.pelredor.dsexamination.view.CircleImageView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen for one live course. getStage fills the header, the purchase state, the section list and
 * the play-button status from a single server response.
 */
public class LiveInfo2Activity extends AppCompatActivity  {
    @Bind(R.id.expend_list)
    ExpandableListView expandableListView;
    private MyExtendableListViewCAdapter myExtendableListViewAdapter;
    @Bind(R.id.imgkechengxiangqing)
    ImageView imgkechengxiangqing;
    @Bind(R.id.imgZiLiao)
    ImageView imgZiLiao;
    @Bind(R.id.imglaoshi)
    CircleImageView imglaoshi;

    private int id = 0;//课程id

    private int tid=0;//老师id

    private int own = 0;
    @Bind(R.id.tvKeChengName)
    TextView tvKeChengName;//课程名
    @Bind(R.id.tvjiage)
    TextView tvjiage;
    @Bind(R.id.imgPlay)
    ImageView imgPlay;//视频封面图
    @Bind(R.id.imgplayvideo)
    ImageView imgplayvideo;
    @Bind(R.id.tvrenshu)
    TextView tvrenshu;
    @Bind(R.id.imgquantijinyan)
    ImageView imgquantijinyan;
    @Bind(R.id.etfayan)
    EditText etfayan;
    @Bind(R.id.tvzaixianqiangda)
    TextView tvzaixianqiangda;
    @Bind(R.id.tvfayanfasong)
    TextView tvfayanfasong;
    @Bind(R.id.tvlaoshiname)
    TextView tvlaoshiname;//老师名称

    @Bind(R.id.tvLAoShiJieShao)
    TextView tvLAoShiJieShao;//老师介绍
    ShareDialog shareDialog;
    @Bind(R.id.imgfengxiang)
    ImageView imgfengxiang;
    @Bind(R.id.lltaolunfayanshow)
    RelativeLayout lltaolunfayanshow;
    @Bind(R.id.llgoumai)
    LinearLayout llgoumai;

    @Bind(R.id.tvzhibodating)
    TextView tvzhibodating;
    @Bind(R.id.tvzhibodating2)
    ImageView tvzhibodating2;
    @Bind(R.id.tvkechengxiangqin)
    TextView tvkechengxiangqin;
    @Bind(R.id.tvdianzijiangyi)
    TextView tvdianzijiangyi;
    @Bind(R.id.tvdianzijiangyi2)
    ImageView tvdianzijiangyi2;
    @Bind(R.id.tvziliao)
    TextView tvziliao;
    @Bind(R.id.wvkechengjiangyishow)
    WebView wvkechengjiangyishow;
    @Bind(R.id.tvzhiboshijianzhanshi)
    TextView tvzhiboshijianzhanshi;

    private LiveInfoBean liveInfoBean;
    private int gpos=-1;
    private int cpos=-1;

    /**
     * The id parameter shadows the id field, so the field is never updated here. The request is
     * queued, and all view changes happen later in the callback.
     */
    public void getStage(final int id) {
        Map<String, String> map = new HashMap<>();
        // The server reads the course id from the "curriculum" key. The token is read fresh from
        // preferences on every call.
        map.put("curriculum", id + "");
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.getLiveSection(map).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A null body, malformed JSON or a missing "code"/"msg" key throws here. The
                    // catch below turns that into the "服务器繁忙" toast, and no views change.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");

                    // Only 200 fills the screen. 401 goes to DownUtil.YanZhengToken, and any other
                    // code shows the server's msg.
                    if (200 == code) {
                        liveInfoBean = new Gson().fromJson(response.body().toString(),LiveInfoBean.class);
                        if (liveInfoBean != null && liveInfoBean.getData() != null){

                            // A "jinyan" state blocks posting. Clearing both focusable flags is
                            // what stops a tap from focusing the field. The send button is
                            // disabled as well, so text cannot be sent at all.
                            if ("jinyan".equals(liveInfoBean.getData().getState())) {
                                etfayan.setText(null);
                                etfayan.setHint("你已被管理员禁言");

                                etfayan.setFocusable(false);
                                etfayan.setFocusableInTouchMode(false);
                                tvfayanfasong.setEnabled(false);
                                imgquantijinyan.setImageResource(R.mipmap.quantijianyanico);
                            } else {
                                etfayan.setText(null);
                                etfayan.setHint("");
                                etfayan.setFocusable(true);
                                etfayan.setFocusableInTouchMode(true);
                                etfayan.requestFocus();
                                tvfayanfasong.setEnabled(true);
                                imgquantijinyan.setImageResource(R.mipmap.quantijianyanico1);
                            }

                            // An is_admin of 0 shows the false_num count and hides the
                            // quick-answer entry. Any other value shows the real num count and
                            // hides the materials tab.
                            if (liveInfoBean.getData().getIs_admin()==0){
                                imgfengxiang.setImageResource(R.mipmap.zhibosonghuaico);
                                tvrenshu.setText(liveInfoBean.getData().getFalse_num()+"人在线");
                                tvzaixianqiangda.setVisibility(View.GONE);
                                tvziliao.setVisibility(View.VISIBLE);
                            }else {
                                imgfengxiang.setImageResource(R.mipmap.livegegduoico);
                                tvrenshu.setText(liveInfoBean.getData().getNum()+"人在线");
                                tvzaixianqiangda.setVisibility(View.VISIBLE);
                                tvziliao.setVisibility(View.GONE);
                            }

                            Picasso.with(LiveInfo2Activity.this).load(liveInfoBean.getData().getThumbnail()).into(imgPlay);//视频封面缩略图
                            tvKeChengName.setText(liveInfoBean.getData().getTitle());
                            // Schedule text is built as start_date + "开始每" + week + start_time +
                            // "-" + stop_time, with no separators added between week and
                            // start_time.
                            tvjiage.setText(liveInfoBean.getData().getStart_date() + "开始每" + liveInfoBean.getData().getWeek() + liveInfoBean.getData().getStart_time() + "-" + liveInfoBean.getData().getStop_time());
                            // own mirrors the server flag. Anything other than 0 is treated as
                            // purchased and takes the else branch.
                            if (liveInfoBean.getData().getOwn() == 0) {
                                /**
                                 * 0未购买  1已购买
                                 *
                                 */
                                own = 0;
                              showPrice();

                                llgoumai.setVisibility(View.VISIBLE);
                                tvkechengxiangqin.setSelected(true);
                                tvdianzijiangyi.setVisibility(View.GONE);
                                tvdianzijiangyi2.setVisibility(View.GONE);
                                tvzhibodating.setVisibility(View.GONE);
                                tvzhibodating2.setVisibility(View.GONE);
                            } else {
                                own = 1;
                                llgoumai.setVisibility(View.GONE);
                                tvdianzijiangyi.setVisibility(View.VISIBLE);
                                tvdianzijiangyi2.setVisibility(View.VISIBLE);


                                tvzhibodating.setVisibility(View.VISIBLE);
                                tvzhibodating2.setVisibility(View.GONE);
                                tvkechengxiangqin.setVisibility(View.GONE);
                                shouHeadView();
                                showView();
                                tvzhibodating.setSelected(true);
                                lltaolunfayanshow.setVisibility(View.VISIBLE);
                            }

                            Picasso.with(LiveInfo2Activity.this).load(liveInfoBean.getData().getDetails()).into(imgkechengxiangqing);
                            // Only the first section of the first group is opened in the bundled
                            // pdf.js viewer. Its pdf value is appended to the query string as
                            // given.
                            if (liveInfoBean != null && liveInfoBean.getData1() != null && liveInfoBean.getData1().size() > 0
                                    && liveInfoBean.getData1().get(0).getLive_section() != null && liveInfoBean.getData1().get(0).getLive_section().size() > 0
                                    && liveInfoBean.getData1().get(0).getLive_section().get(0) != null ) {
                                wvkechengjiangyishow.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + liveInfoBean.getData1().get(0).getLive_section().get(0).getPdf());

                            }
                            Picasso.with(LiveInfo2Activity.this).load(liveInfoBean.getData().getKit()).into(imgZiLiao);
                            if (liveInfoBean != null && liveInfoBean.getData() != null && liveInfoBean.getData().getTeacher_info() != null) {
                                Picasso.with(LiveInfo2Activity.this).load(liveInfoBean.getData().getTeacher_info().getThumbnail()).into(imglaoshi);
                                tvlaoshiname.setText(liveInfoBean.getData().getTeacher_info().getName());
                                tvLAoShiJieShao.setText(liveInfoBean.getData().getTeacher_info().getDescribe());
                                // tid is set only when teacher_info is present. Otherwise it keeps
                                // its earlier value, which is 0 before the first load.
                                tid=liveInfoBean.getData().getTeacher_info().getId();
                            }

                        }

                        // This sits outside the getData() check, so the section list and play
                        // status are still built when data is null but data1 is not.
                        if (liveInfoBean != null && liveInfoBean.getData1() != null && liveInfoBean.getData1().size()>0){
                            myExtendableListViewAdapter = new MyExtendableListViewCAdapter(LiveInfo2Activity.this,liveInfoBean);
                            expandableListView.setAdapter(myExtendableListViewAdapter);
                            // Each click looks its section up again by position in the current
                            // liveInfoBean. If a later getStage call replaces the bean, the lookup
                            // uses the new list.
                            myExtendableListViewAdapter.setChildItemClickListener(new MyExtendableListViewCAdapter.ChildItemClickListener() {
                                @Override
                                public void onChildItemClick(final int groupPosition, int childPosition, View view) {
                                    if (view.getId()==R.id.iv_share) {
                                        shareDialog = ShareDialog.newInstance("download");
                                        shareDialog.setOnShareChangeListener(new ShareDialog.ShareChangeListener() {
                                            @Override
                                            public void onShareChanged(ShareDialog.SHARE_ACTION action, Drawable drawable) {
                                                if (liveInfoBean != null && liveInfoBean.getData1() != null) {
                                                    LiveInfoBean.Data1Bean.LiveSectionBean liveSectionBean = liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition);
                                                    switch (action) {
                                                        // WX shares the section to a mini-program page,
                                                        // keyed by the section id. WX_CIRCLE shows the
                                                        // section's share QR code instead. Other actions do
                                                        // nothing.
                                                        case WX:
                                                            ShareUtil.shareToMiniProgram(ShareUtil.getWXApi(LiveInfo2Activity.this)
                                                                    , LiveInfo2Activity.this, liveSectionBean.getPoster(), liveSectionBean.getTitle()
                                                                    , "desc", "pages/liveCourse/liveCourse?start=" + liveSectionBean.getId());

                                                            break;
                                                        case WX_CIRCLE:
                                                            showLoadImageDialog(liveSectionBean.getShare_live_qrcode());
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                }
                                            }
                                        });
                                        shareDialog.show(getSupportFragmentManager(), "");
                                    }else {
                                        clickHandle(groupPosition,childPosition);
                                    }
                                }
                            });

                            // The group count is read once, while every group is still collapsed,
                            // so the children added by each expandGroup do not change the bound.
                            int groupCount = expandableListView.getCount();
                            for (int i=0; i<groupCount; i++) {
                                expandableListView.expandGroup(i);
                            }

                            // gpos/cpos end up as the last section, in list order, whose stop time
                            // has passed. They stay 0,0 when none has ended, which looks the same
                            // as "only the first has ended". That is why the 0,0 branch below
                            // checks the first section again.
                            gpos=0;cpos=0;
                            //时间判断
                           for (int i=0;i<liveInfoBean.getData1().size();i++){
                               if (liveInfoBean.getData1().get(i) != null && liveInfoBean.getData1().get(i).getLive_section()!=null
                                       && liveInfoBean.getData1().get(i).getLive_section().size()>0 ){
                                   for (int y=0;y<liveInfoBean.getData1().get(i).getLive_section().size();y++){
                                       String shijianstr = liveInfoBean.getData1().get(i).getLive_section().get(y).getTime_describe();
                                       // time_describe must look like "yyyy年MM月dd" + "日" +
                                       // "HH:mm-HH:mm". The date part gets "日 " added back, so
                                       // each half can be parsed with "yyyy年MM月dd日 HH:mm". A value
                                       // without "日" or "-" throws out of bounds, and the catch
                                       // ends the whole update with a toast.
                                       String shijianstr1[] = shijianstr.split("日");//日期部分
                                       String shijianstr2[] = shijianstr1[1].split("-");//开始-结束时刻
                                       String shijian1 = shijianstr1[0]+"日 " + shijianstr2[0];
                                       String shijian2 = shijianstr1[0]+"日 " + shijianstr2[1];

                                       int start_time=DateUtils.getTimestamp(shijian1, "yyyy年MM月dd日 HH:mm");
                                       int stop_time =DateUtils.getTimestamp(shijian2, "yyyy年MM月dd日 HH:mm");
                                       // Times are compared in whole epoch seconds, to match what
                                       // DateUtils.getTimestamp returns.
                                       int nowtime =(int) (System.currentTimeMillis() / 1000);//获得现在的时间
                                       if (nowtime>stop_time){
                                           gpos=i;cpos=y;
                                       }
                                   }
                               }
                           }

                           //最后一个元素时间判断是否开始 包括按钮设置
                            if ((gpos+1)==liveInfoBean.getData1().size() && (cpos+1)==liveInfoBean.getData1().get(gpos).getLive_section().size()){
                                String shijianstr = liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getTime_describe();
                                String shijianstr1[] = shijianstr.split("日");//日期部分
                                String shijianstr2[] = shijianstr1[1].split("-");//开始-结束时刻
                                String shijian1 = shijianstr1[0]+"日 " + shijianstr2[0];
                                String shijian2 = shijianstr1[0]+"日 " + shijianstr2[1];

                                int start_time=DateUtils.getTimestamp(shijian1, "yyyy年MM月dd日 HH:mm");
                                int stop_time =DateUtils.getTimestamp(shijian2, "yyyy年MM月dd日 HH:mm");
                                int nowtime =(int) (System.currentTimeMillis() / 1000);//获得现在的时间
                                if (nowtime>stop_time){
                                    imgplayvideo.setImageResource(R.mipmap.newyijieshuico);
                                    tvzhiboshijianzhanshi.setVisibility(View.GONE);
                                } else if (nowtime<start_time){
                                    imgplayvideo.setImageResource(R.mipmap.newweikaishiico);
                                    tvzhiboshijianzhanshi.setVisibility(View.VISIBLE);
                                    tvzhiboshijianzhanshi.setText("直播时间:"+shijianstr);
                                } else {
                                    imgplayvideo.setImageResource(R.mipmap.newzhibozhongico);
                                    tvzhiboshijianzhanshi.setVisibility(View.VISIBLE);
                                    tvzhiboshijianzhanshi.setText("直播时间:"+shijianstr);
                                }
                            }else if (gpos==0 && cpos==0){
                                String shijianstr = liveInfoBean.getData1().get(0).getLive_section().get(0).getTime_describe();
                                String shijianstr1[] = shijianstr.split("日");//日期部分
                                String shijianstr2[] = shijianstr1[1].split("-");//开始-结束时刻
                                String shijian1 = shijianstr1[0]+"日 " + shijianstr2[0];
                                String shijian2 = shijianstr1[0]+"日 " + shijianstr2[1];

                                int start_time=DateUtils.getTimestamp(shijian1, "yyyy年MM月dd日 HH:mm");
                                int stop_time =DateUtils.getTimestamp(shijian2, "yyyy年MM月dd日 HH:mm");
                                int nowtime =(int) (System.currentTimeMillis() / 1000);//获得现在的时间
                                // The first section is over, so the status follows the second
                                // section of group 0. If group 0 has only one section, the status
                                // shows as ended.
                                if (nowtime>stop_time){
                                    if (liveInfoBean.getData1().get(0).getLive_section().size()>1){
                                        String shijianstr003 = liveInfoBean.getData1().get(0).getLive_section().get(1).getTime_describe();
                                        String shijianstr004[] = shijianstr003.split("日");//日期部分
                                        String shijianstr005[] = shijianstr004[1].split("-");//开始-结束时刻
                                        String shijian003 = shijianstr004[0]+"日 " + shijianstr005[0];
                                        String shijian004 = shijianstr004[0]+"日 " + shijianstr005[1];

                                        int start_time005=DateUtils.getTimestamp(shijian003, "yyyy年MM月dd日 HH:mm");
                                        int stop_time006 =DateUtils.getTimestamp(shijian004, "yyyy年MM月dd日 HH:mm");
                                        int nowtime008 =(int) (System.currentTimeMillis() / 1000);//获得现在的时间
                                        // Once its start time is reached, the next section is
                                        // shown as live. Its stop time is not checked.
                                        if (nowtime008<start_time005){
                                            imgplayvideo.setImageResource(R.mipmap.newweikaishiico);
                                            tvzhiboshijianzhanshi.setVisibility(View.VISIBLE);
                                            tvzhiboshijianzhanshi.setText("直播时间:"+shijianstr003);
                                        }else {
                                            imgplayvideo.setImageResource(R.mipmap.newzhibozhongico);
                                            tvzhiboshijianzhanshi.setVisibility(View.VISIBLE);
                                            tvzhiboshijianzhanshi.setText("直播时间:"+shijianstr003);
                                        }


                                    }else {
                                        imgplayvideo.setImageResource(R.mipmap.newyijieshuico);
                                        tvzhiboshijianzhanshi.setVisibility(View.GONE);
                                    }
                                } else if (nowtime<start_time){
                                    imgplayvideo.setImageResource(R.mipmap.newweikaishiico);
                                    tvzhiboshijianzhanshi.setVisibility(View.VISIBLE);
                                    tvzhiboshijianzhanshi.setText("直播时间:"+shijianstr);
                                } else {
                                    imgplayvideo.setImageResource(R.mipmap.newzhibozhongico);
                                    tvzhiboshijianzhanshi.setVisibility(View.VISIBLE);
                                    tvzhiboshijianzhanshi.setText("直播时间:"+shijianstr);
                                }
                            }else {
                                // cpos is the last section of its group, so the next one is the
                                // first section of group gpos+1. That group must have at least one
                                // section.
                                if ((cpos+1)==liveInfoBean.getData1().get(gpos).getLive_section().size()){
                                    String shijianstr = liveInfoBean.getData1().get(gpos+1).getLive_section().get(0).getTime_describe();
                                    String shijianstr1[] = shijianstr.split("日");//日期部分
                                    String shijianstr2[] = shijianstr1[1].split("-");//开始-结束时刻
                                    String shijian1 = shijianstr1[0]+"日 " + shijianstr2[0];
                                    String shijian2 = shijianstr1[0]+"日 " + shijianstr2[1];

                                    int start_time=DateUtils.getTimestamp(shijian1, "yyyy年MM月dd日 HH:mm");
                                    int stop_time =DateUtils.getTimestamp(shijian2, "yyyy年MM月dd日 HH:mm");
                                    int nowtime =(int) (System.currentTimeMillis() / 1000);//获得现在的时间
                                    if (nowtime<start_time){
                                        imgplayvideo.setImageResource(R.mipmap.newweikaishiico);
                                        tvzhiboshijianzhanshi.setVisibility(View.VISIBLE);
                                        tvzhiboshijianzhanshi.setText("直播时间:"+shijianstr);
                                    }else {
                                        imgplayvideo.setImageResource(R.mipmap.newzhibozhongico);
                                        tvzhiboshijianzhanshi.setVisibility(View.VISIBLE);
                                        tvzhiboshijianzhanshi.setText("直播时间:"+shijianstr);
                                    }

                                }else {
                                    // The next section is the one right after cpos in the same
                                    // group.
                                    String shijianstr = liveInfoBean.getData1().get(gpos).getLive_section().get(cpos+1).getTime_describe();
                                    String shijianstr1[] = shijianstr.split("日");//日期部分
                                    String shijianstr2[] = shijianstr1[1].split("-");//开始-结束时刻
                                    String shijian1 = shijianstr1[0]+"日 " + shijianstr2[0];
                                    String shijian2 = shijianstr1[0]+"日 " + shijianstr2[1];

                                    int start_time=DateUtils.getTimestamp(shijian1, "yyyy年MM月dd日 HH:mm");
                                    int stop_time =DateUtils.getTimestamp(shijian2, "yyyy年MM月dd日 HH:mm");
                                    int nowtime =(int) (System.currentTimeMillis() / 1000);//获得现在的时间
                                    if (nowtime<start_time){
                                        imgplayvideo.setImageResource(R.mipmap.newweikaishiico);
                                        tvzhiboshijianzhanshi.setVisibility(View.VISIBLE);
                                        tvzhiboshijianzhanshi.setText("直播时间:"+shijianstr);
                                    }else {
                                        imgplayvideo.setImageResource(R.mipmap.newzhibozhongico);
                                        tvzhiboshijianzhanshi.setVisibility(View.VISIBLE);
                                        tvzhiboshijianzhanshi.setText("直播时间:"+shijianstr);
                                    }
                                }
                            }

                            //时间判断end

                            imgplayvideo.setVisibility(View.VISIBLE);
                        }
                    } else if (401 == code) {
                        DownUtil.YanZhengToken();
                    }  else {
                        ToastUtils.showInfo(LiveInfo2Activity.this, msg);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showInfo(LiveInfo2Activity.this, "服务器繁忙");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure shows the same message as a bad response and leaves every
                // view as it was.
                ToastUtils.showInfo(LiveInfo2Activity.this, "服务器繁忙");
            }
        });
    }



}

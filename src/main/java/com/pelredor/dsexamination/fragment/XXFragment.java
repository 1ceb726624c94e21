/*
 * Builds a course home screen with five parts: a banner carousel, a row of categories, a row of
 * courses for the chosen category, and two lists of stages and packages for the chosen course.
 * Data loads as a chain. getCurricularTaxonomy selects the first category and calls getCourse,
 * which selects the first course and calls getStage, which refills the two lists that the list
 * adapters hold. Tapping a category or a course reruns the rest of the chain for it. Non-free
 * stages are gated on the "login" and "vip" preferences. A popup sells membership through three
 * payment types, and each success path sets "vip" to 1.
 */
package com.pelredor.dsexamination.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.acyivity.JingPinKeCheng2Activity;
import com.pelredor.dsexamination.acyivity.JingPinKeChengJieDuanBuyActivity;
import com.pelredor.dsexamination.acyivity.JingPinKeChengTaoCanActivity;
import com.pelredor.dsexamination.acyivity.KeChengJiHuoKaActivity;
import com.pelredor.dsexamination.acyivity.LoginActivity;
import com.pelredor.dsexamination.acyivity.TKuBannerWebActivity;
import com.pelredor.dsexamination.adapter.HomeCAdapter;
import com.pelredor.dsexamination.adapter.JingPinKeCheng1Adapter;
import com.pelredor.dsexamination.adapter.KeChengTypeAdapter;
import com.pelredor.dsexamination.adapter.KeChengTypeBAdapter;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.base.BaseFragment;
import com.pelredor.dsexamination.bean.JingPinKeCheng1Bean;
import com.pelredor.dsexamination.bean.KeCheng1Bean;
import com.pelredor.dsexamination.bean.KeChengTypeBean;
import com.pelredor.dsexamination.util.DensityUtil;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.StringUtils;
import com.pelredor.dsexamination.util.ToastUtils;
import com.pelredor.dsexamination.view.MyListView;
import com.pelredor.dsexamination.view.popwindow.CenterPopWindow;
import com.pelredor.dsexamination.wxapi.PayResult;
import com.pelredor.dsexamination.wxapi.WXBean;
import com.pelredor.dsexamination.wxapi.WxConstants;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class XXFragment extends BaseFragment {
    @Bind(R.id.banner)
    MZBannerView mMZBanner;
    @Bind(R.id.tv_title)
    LinearLayout tv_title;
    @Bind(R.id.tvShow)
    TextView tvShow;
    @Bind(R.id.mlistjingpinkecheng)
    MyListView mlistjingpinkecheng;
    @Bind(R.id.mlistjingpinkechengtaocan)
    MyListView mlistjingpinkechengtaocan;
    @Bind(R.id.gridv)
    GridView gridView;
    @Bind(R.id.gridv1)
    GridView gridView1;
    @Bind(R.id.imgtop)
    ImageView imgtop;
    /**
     * Set in initView; lazyLoad returns early while it is false.
     */
    private boolean isPrepared = false;
    /**
     * Courses of the selected category, handed to KeChengTypeBAdapter in setGridView1; getCourse
     * clears and refills this same list object rather than replacing it.
     */
    private ArrayList<KeCheng1Bean.DataBean> jingpinkechenglistgriw = new ArrayList<>();
    /**
     * Package items from the data1 part of the getStage reply. HomeCAdapter holds this very list,
     * so it is changed in place and followed by notifyDataSetChanged.
     */
    private ArrayList<JingPinKeCheng1Bean.Data1Bean> data1Beans = new ArrayList<>();

    /**
     * Id of the selected category, sent as curricular_taxonomy by getCourse; it stays 1 until the
     * taxonomy reply sets it to the first category's id.
     */
    private int leibie = 1;
    /**
     * Id of the selected course, sent as course by getStage. A WXPAY broadcast reuses it to reload
     * the lists for the same course.
     */
    private int jieduanid = 1;
    /**
     * Membership prompt popup, reassigned on each gated tap; its click listeners read this field,
     * so they act on the latest popup.
     */
    private CenterPopWindow window;
    @Override
    protected void initView() {
        // Set first, so that lazyLoad can tell the bound views exist.
        isPrepared = true;


        // The cast below requires tv_title to sit in a RelativeLayout; the margin keeps the title
        // bar under the status bar rather than behind it.
        int statusBarHeight = DensityUtil.getStatusBarHeight(getActivity());
        //获得标题栏所使用的布局参数
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_title.getLayoutParams();
        //设置上边距为状态栏的高度
        params.topMargin = statusBarHeight;
        tv_title.setLayoutParams(params);


        // Top image spans the screen width at a 2:1 ratio; for example, 1080 px wide gives 540 px
        // high.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgtop.getLayoutParams();
        layoutParams.width = dm.widthPixels;
        layoutParams.height = dm.widthPixels / 2;
        imgtop.setLayoutParams(layoutParams);

        DisplayMetrics dm1 = getResources().getDisplayMetrics();
        // Banner height is 3/7 of the width minus 20 dp, matching BannerViewHolder's image. At
        // 1080 px width and density 3 this is (1080 - 60) * 3 / 7 = 437 after integer division.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mMZBanner.getLayoutParams();
        layoutParams1.width = dm1.widthPixels;
        layoutParams1.height = (dm1.widthPixels - DensityUtil.dip2px(getActivity(), 20) ) * 3 / 7;
        mMZBanner.setLayoutParams(layoutParams1);
        // Position i indexes getData1(), which lines up because imgs is filled from getData1() in
        // the same order. Pages of type init, setmeal or course do nothing. Any other type opens
        // TKuBannerWebActivity with the item's value as the WZ extra.
        mMZBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                if(!"init".equals(keChengTypeBean.getData1().get(i).getType())) {
                    if(!"setmeal".equals(keChengTypeBean.getData1().get(i).getType())) {
                        if(!"course".equals(keChengTypeBean.getData1().get(i).getType())) {
                            startActivity(new Intent(getActivity(), TKuBannerWebActivity.class).putExtra("WZ", keChengTypeBean.getData1().get(i).getValue()));
                        }
                    }
                }
            }
        });
        // While jingpinkechenglist is empty, the list shows tvShow in place of rows.
        mlistjingpinkecheng.setEmptyView(tvShow);

        // Listens for the two payment result actions handled in MyBroadcastReceiver. The receiver
        // is registered on the activity and unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("WXPAYHUIYUAN3");
        filter.addAction("WXPAY");
        mbcr = new MyBroadcastReceiver();
        getActivity().registerReceiver(mbcr, filter);
    }
    @Override
    public void onDestroy() {
        // Removing the queued messages on both handlers keeps a late payment result or list
        // message from running against a destroyed fragment.
        getActivity().unregisterReceiver(mbcr);

        handler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    @Override
    protected void initData() {
        // Both adapters wrap the fragment's own lists. They are created before
        // getCurricularTaxonomy starts the chain, because the getCourse and getStage callbacks
        // call notifyDataSetChanged on them.
        homeCAdapter = new HomeCAdapter(getActivity(), data1Beans);
        mlistjingpinkechengtaocan.setAdapter(homeCAdapter);
        mlistjingpinkechengtaocan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the package screen with the name and id of the item at i in data1Beans,
                // the list HomeCAdapter shows.
                startActivity(new Intent(getActivity(),JingPinKeChengTaoCanActivity.class).putExtra("NAME",data1Beans.get(i).getName()).putExtra("ID",data1Beans.get(i).getId()));
            }
        });
        jingPinKeCheng1Adapter = new JingPinKeCheng1Adapter(handler,getActivity(), jingpinkechenglist);
        mlistjingpinkecheng.setAdapter(jingPinKeCheng1Adapter);
        mlistjingpinkecheng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Items whose getVip() is 0 open at once. Any other item needs the login flag, and
                // then a non-zero vip preference, to open; a logged-in non-member gets the
                // membership popup. Without login, a dialog offers the login screen.
                if(jingpinkechenglist.get(i).getVip() == 0) {
                    //试听
                    Intent intent = new Intent(getActivity(),JingPinKeCheng2Activity.class);
                    intent.putExtra("id",jingpinkechenglist.get(i).getId());
                    startActivity(intent);
                }else {
                    if(SharedPreferencesUtils.getBooleanDate("login")) {
                        if(SharedPreferencesUtils.getIntDate("vip") == 0) {
                            // The confirm button checks vip and login again when tapped, instead
                            // of relying on the check made when the popup opened, before offering
                            // the purchase popup.
                            window = new CenterPopWindow(getActivity(), R.layout.alertdialog_vipjs);
                            window.setBackgroundDrawable(new PaintDrawable());
                            window.getView(R.id.tvqueding).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    window.dismissPopupWindow();
                                    if (SharedPreferencesUtils.getIntDate("vip") == 0 && SharedPreferencesUtils.getBooleanDate("login")) {
                                        showbuypop();
                                    }
                                }
                            });
                            // The cancel button is made visible here and leads to the activation
                            // card screen; taps on llt and ll only dismiss the popup.
                            window.getView(R.id.tvquxiao).setVisibility(View.VISIBLE);
                            window.getView(R.id.tvquxiao).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), KeChengJiHuoKaActivity.class);
                                    startActivity(intent);
                                    window.dismissPopupWindow();
                                }
                            });
                            window.getView(R.id.llt).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    window.dismissPopupWindow();
                                }
                            });
                            window.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    window.dismissPopupWindow();
                                }
                            });
                        }else {
                            Intent intent = new Intent(getActivity(),JingPinKeCheng2Activity.class);
                            intent.putExtra("id",jingpinkechenglist.get(i).getId());
                            startActivity(intent);
                        }
                    }else {
                        // Confirming calls AppExit on the application first, then starts
                        // LoginActivity from this fragment's activity.
                        new AlertDialog.Builder(getActivity())
                                .setTitle("提示")
                                .setIcon(R.mipmap.logoicon)
                                .setMessage("请先登录，登录后可以查看更多内容！")
                                .setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        BaseApplication.getApplication().AppExit();
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        getActivity().startActivity(intent);
                                    }
                                })
                                .create().show();
                    }
                }
            }
        });
        // Starts the load chain only after both adapters and their click handlers above are in
        // place.
        getCurricularTaxonomy();
    }
    @Override
    protected void lazyLoad() {
        // Returns early until initView has run and while the fragment is not visible; past the
        // check nothing more is loaded.
        if (!isPrepared || !isVisible) {
            return;
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call every @Bind field is null again.
        ButterKnife.unbind(this);

    }
    /**
     * One page of the banner carousel: an image sized to the banner and filled from a URL string.
     */
    @SuppressWarnings("SameReturnValue")
    private class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);


            // The image is the screen width minus 20 dp wide and 3/7 of that high, the same height
            // initView gives the banner itself.
            DisplayMetrics dm = getResources().getDisplayMetrics();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
            layoutParams.width = dm.widthPixels - DensityUtil.dip2px(getActivity(), 20);
            layoutParams.height =  (dm.widthPixels - DensityUtil.dip2px(getActivity(), 20) ) * 3 / 7 ;
            mImageView.setLayoutParams(layoutParams);
            return view;
        }

        /**
         * data is one thumbnail URL from imgs; Picasso loads it asynchronously into the image made
         * in createView.
         */
        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            Picasso.with(context).load(data).into(mImageView);
        }
    }

    private HomeCAdapter homeCAdapter;
    private JingPinKeCheng1Adapter jingPinKeCheng1Adapter;
    /**
     * Latest taxonomy reply. Its getData() feeds the category row, and its getData1() feeds the
     * banner pages and their click targets.
     */
    private KeChengTypeBean keChengTypeBean;
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_xx;
    }
    /**
     * Created and registered in initView, unregistered in onDestroy.
     */
    private MyBroadcastReceiver mbcr;
    /**
     * Banner thumbnail URLs, kept in getData1() order so banner positions map back to items.
     */
    private List<String> imgs;
    public void getCurricularTaxonomy() {
        // The request sends an empty map. Every path through both callbacks ends in
        // hideWaitDialog, including the catch block.
        showWaitDialog("初始化中...");
        HashMap<String, String> map = new HashMap<>();
        BaseApplication.apiService.getCurricularTaxonomy(map).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // response.body() is null for an HTTP error status, and new JSONObject throws
                    // on text that is not JSON. Both land in the catch, which shows the busy
                    // toast.
                    JSONObject json = new JSONObject(response.body().toString());
                    int code = json.getInt("code");

                    String msg = json.getString("msg");
                    if (200 == code) {

                        // Only a 200 reply is mapped by Gson into the bean; code and msg were read
                        // from the same body first.
                        keChengTypeBean = new Gson().fromJson(response.body().toString(), KeChengTypeBean.class);
                        if(keChengTypeBean != null) {
                            if(keChengTypeBean.getData() != null) {
                                if(keChengTypeBean.getData().size() > 0) {
                                    // The first category is marked selected (state 1) and its id
                                    // becomes leibie, so the row starts on it and the course
                                    // request is made for it.
                                    keChengTypeBean.getData().get(0).setState(1);
                                    leibie = keChengTypeBean.getData().get(0).getId();
                                    setGridView(keChengTypeBean.getData());
                                    getCourse(leibie);
                                }
                            }
                        }
                        //Banner图
                        if(keChengTypeBean != null) {
                            if(keChengTypeBean.getData1() != null) {
                                if(keChengTypeBean.getData1().size() > 0) {
                                    // Banner pages are rebuilt only when data1 is non-empty;
                                    // otherwise the banner keeps whatever pages it had.
                                    imgs = new ArrayList<String>();
                                    for (int i = 0; i < keChengTypeBean.getData1().size(); i++) {
                                        imgs.add(keChengTypeBean.getData1().get(i).getThumbnail());
                                    }
                                    // 设置数据
                                    mMZBanner.setPages(imgs, new MZHolderCreator<BannerViewHolder>() {
                                        @Override
                                        public BannerViewHolder createViewHolder() {
                                            return new BannerViewHolder();
                                        }
                                    });
                                }
                            }
                        }
                    } else {
                        showToast(msg + "");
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
    /**
     * Lays every category out in one row: the column count equals size and each column is 68 dp.
     * The row is never narrower than DisplayUtil.screenWidthPx. At density 3 a column is 204 px,
     * so on a 1080 px screen 4 categories (816 px) get 1080 px, while 6 (1224 px) get 1224 px.
     * STRETCH_SPACING_UNIFORM turns the spare width into spacing.
     */
    private void setGridView(final List<KeChengTypeBean.DataBean> types) {
        int size = types.size();
        int width = getActivity().getResources().getDisplayMetrics().widthPixels/3;
        int itemWidth = DisplayUtil.dip2px(getContext(), 68);
        int gridviewWidth = size * (itemWidth);
        LinearLayout.LayoutParams params;
        if(gridviewWidth <= DisplayUtil.screenWidthPx)
            params = new LinearLayout.LayoutParams(DisplayUtil.screenWidthPx, LinearLayout.LayoutParams.MATCH_PARENT);
        else
            params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(itemWidth);
        gridView.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
        gridView.setNumColumns(size);
        final KeChengTypeAdapter newsTypeAdapter = new KeChengTypeAdapter(getActivity(),types);
        gridView.setAdapter(newsTypeAdapter);
        // A tap gives state 1 to the tapped category only and clears the others to 0. It stores
        // that category's id in leibie and reloads its courses; the adapter redraws from the state
        // flags.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < types.size(); i++) {
                    if (i == position){
                        types.get(i).setState(1);
                        leibie = types.get(i).getId();
                    } else{
                        types.get(i).setState(0);
                    }
                }
                newsTypeAdapter.notifyDataSetChanged();
                getCourse(leibie);

            }
        });
    }
    /**
     * When courses come back, the first is selected, its id becomes jieduanid and getStage
     * follows. When none come back, the course row and both lists are emptied, so nothing from the
     * previous category remains. A code other than 200 leaves every list unchanged.
     */
    public void getCourse(int id) {
        Map<String, String> parasm = new HashMap<String, String>();
        parasm.put("curricular_taxonomy", id + "");
        BaseApplication.apiService.getCourse(parasm).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body().toString());
                    int code = json.getInt("code");
                    String msg = json.getString("msg");
                    if (200 == code) {
                        // Cleared before parsing, so this same list object is refilled for
                        // setGridView1 rather than replaced.
                        jingpinkechenglistgriw.clear();
                        keCheng1Bean = new Gson().fromJson(response.body().toString(), KeCheng1Bean.class);
                        if(keCheng1Bean != null && keCheng1Bean.getData() != null && keCheng1Bean.getData().size() > 0) {
                            keCheng1Bean.getData().get(0).setState(1);
                            jingpinkechenglistgriw.addAll(keCheng1Bean.getData());
                            jieduanid = keCheng1Bean.getData().get(0).getId();
                            setGridView1(jingpinkechenglistgriw);
                            getStage(jieduanid);

                        }else {
                            jingpinkechenglistgriw.clear();
                            setGridView1(jingpinkechenglistgriw);
                            data1Beans.clear();
                            jingpinkechenglist.clear();
                            homeCAdapter.notifyDataSetChanged();
                            jingPinKeCheng1Adapter.notifyDataSetChanged();
                        }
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
    /**
     * Course row: each column is a third of the screen width minus 30 px, with no stretching, and
     * the row is exactly size columns wide, so it can be wider than the screen. A 1080 px screen
     * gives 330 px columns, and 4 courses give a 1320 px row; an empty list gives a 0 px row.
     */
    private void setGridView1(final List<KeCheng1Bean.DataBean> types) {
        int size = types.size();
        int width =  getActivity().getResources().getDisplayMetrics().widthPixels/3-30;
        int itemWidth = width;
        int gridviewWidth = size * (itemWidth );
        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView1.setLayoutParams(params);
        gridView1.setColumnWidth(itemWidth);
        gridView1.setStretchMode(GridView.NO_STRETCH);
        gridView1.setNumColumns(size);
        final KeChengTypeBAdapter newsTypeAdapter = new KeChengTypeBAdapter(getActivity(),types);
        gridView1.setAdapter(newsTypeAdapter);
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same single-selection scheme as the category row, storing the tapped
                // course's id in jieduanid and reloading its stages.
                for (int i = 0; i < types.size(); i++) {
                    if (i == position){
                        types.get(i).setState(1);
                        jieduanid = types.get(i).getId();
                    } else{
                        types.get(i).setState(0);
                    }
                }
                newsTypeAdapter.notifyDataSetChanged();
                getStage(jieduanid);
            }
        });
    }
    public void getStage(int id) {
        //课程分享id
        SharedPreferencesUtils.setIntDate("videoshardid",id);
        Map<String, String> parasm = new HashMap<String, String>();
        parasm.put("course", id + "");
        // api_token comes from the apitoken preference. A 401 reply calls DownUtil.YanZhengToken
        // and leaves both lists as they were.
        parasm.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.getStage(parasm).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body().toString());
                    int code = json.getInt("code");
                    String msg = json.getString("msg");
                    if (200 == code) {
                        // Both lists are cleared before refilling, so a 200 reply whose data or
                        // data1 is missing or empty leaves that list empty.
                        jingpinkechenglist.clear();
                        jingPinKeCheng1Bean = new Gson().fromJson(response.body().toString(), JingPinKeCheng1Bean.class);
                        if(jingPinKeCheng1Bean != null) {
                            if(jingPinKeCheng1Bean.getData() != null) {
                                if(jingPinKeCheng1Bean.getData().size() > 0) {
                                    jingpinkechenglist.addAll(jingPinKeCheng1Bean.getData());
                                }
                            }
                        }
                        data1Beans.clear();
                        if(jingPinKeCheng1Bean != null) {
                            if(jingPinKeCheng1Bean.getData1() != null) {
                                if(jingPinKeCheng1Bean.getData1().size() > 0) {
                                    data1Beans.addAll(jingPinKeCheng1Bean.getData1());
                                }
                            }
                        }
                    }else if(401==code){
                        DownUtil.YanZhengToken();
                    }else {
                        data1Beans.clear();
                        jingpinkechenglist.clear();
                    }
                    // Runs after every parsed reply, including 401, so both lists redraw after any
                    // clearing above.
                    homeCAdapter.notifyDataSetChanged();
                    jingPinKeCheng1Adapter.notifyDataSetChanged();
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
    private JingPinKeCheng1Bean jingPinKeCheng1Bean;
    private KeCheng1Bean keCheng1Bean;

    @OnClick({R.id.tvJiHuoMa})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvJiHuoMa:
                //判断是否登录
                if (SharedPreferencesUtils.getBooleanDate("login")) {
                    Intent intent = new Intent(getActivity(), KeChengJiHuoKaActivity.class);
                    startActivity(intent);
                } else {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！")
                            .setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    BaseApplication.getApplication().AppExit();
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    getActivity().startActivity(intent);
                                }
                            })
                            .create().show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stages of the selected course, held by JingPinKeCheng1Adapter. Row taps and handler messages
     * index it by position; it changes only through clear and addAll, and each change is followed
     * by notifyDataSetChanged.
     */
    private ArrayList<JingPinKeCheng1Bean.DataBean> jingpinkechenglist = new ArrayList<>();
    /**
     * Payment type chosen in the purchase popup; paySetmeal sends 1 as ali, 2 as wx and 3 as yue.
     */
    private int ispay = 1;
    private CenterPopWindow centerPopWindow;
    /**
     * Resetting ispay to 1 makes each new popup start on the first payment type, whatever was
     * chosen last time. Each option row sets ispay and puts the ok mark on its own icon, clearing
     * the other two with resource 0.
     */
    private void showbuypop(){
        ispay = 1;
        centerPopWindow = new CenterPopWindow(getActivity(), R.layout.alertdialog_vippay);
        final LinearLayout llZfpay = (LinearLayout) centerPopWindow.getView(R.id.ll_zfpay);
        LinearLayout payll = (LinearLayout) centerPopWindow.getView(R.id.payll);
        final LinearLayout llWxpay = (LinearLayout) centerPopWindow.getView(R.id.ll_wxpay);
        final LinearLayout llYuepay = (LinearLayout) centerPopWindow.getView(R.id.ll_yuepay);
        final ImageView ivZfpay = (ImageView) centerPopWindow.getView(R.id.iv_zfpay);
        final ImageView ivWxpay = (ImageView) centerPopWindow.getView(R.id.iv_wxpay);
        final ImageView iv_yuepay = (ImageView) centerPopWindow.getView(R.id.iv_yuepay);
        TextView tvPricebo = (TextView) centerPopWindow.getView(R.id.tvPricebo);
        TextView tvNowBuy = (TextView) centerPopWindow.getView(R.id.tvNowBuy);
        // Price comes from the vipprice preference and falls back to 9.9 formatted with #0.00,
        // shown as ￥9.90.
        tvPricebo.setText("￥"+ SharedPreferencesUtils.getStringDate("vipprice", StringUtils.moneyDouble(9.9, "#0.00")));

        llZfpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ispay = 1;
                ivWxpay.setImageResource(0);
                iv_yuepay.setImageResource(0);
                ivZfpay.setImageResource(R.mipmap.ok);
            }
        });
        llWxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ispay = 2;
                ivWxpay.setImageResource(R.mipmap.ok);
                ivZfpay.setImageResource(0);
                iv_yuepay.setImageResource(0);
            }
        });
        llYuepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ispay = 3;
                iv_yuepay.setImageResource(R.mipmap.ok);
                ivWxpay.setImageResource(0);
                ivZfpay.setImageResource(0);
            }
        });
        tvNowBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every branch passes ispay on; the popup then closes without waiting for the
                // request's outcome.
                if(ispay==1) {
                    paySetmeal(ispay);
                }else if(ispay==3) {
                    paySetmeal(ispay);
                }else {
                    paySetmeal(ispay);
                }
                centerPopWindow.dismissPopupWindow();
            }
        });
        // Tapping payll only closes the popup.
        payll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
            }
        });
    }

    /**
     * payV2 blocks until the payment flow ends, so it runs on a new thread. The result map is
     * posted to mHandler under SDK_PAY_FLAG, so the toast and the preference update happen on the
     * handler's thread.
     */
    private void alipay(final String s) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(s, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * The only what value mHandler acts on; any other message is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showToast("支付成功");
                        // This local vip value of 1 is what gated list taps and message 97 read to
                        // skip the membership popup; statuses 8000 and others leave it unchanged.
                        SharedPreferencesUtils.setIntDate("vip",1);
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showToast("支付结果确认中");

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            showToast("支付失败");

                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };
    /**
     * Asks the server for a membership order of the chosen type; a type outside 1 to 3 adds no
     * type entry. On code 200, type 1 hands the data string to alipay. Type 2 maps the whole body
     * into a WXBean for WxConstants.wxpay. Type 3 is settled by the server reply itself, so vip is
     * set at once.
     */
    public void paySetmeal(final int type) {
        showWaitDialog("初始化中...");
        Map<String, String> parasm = new HashMap<String, String>();
        switch (type) {
            case 1: {
                parasm.put("type", "ali");
                break;
            }
            case 2: {
                parasm.put("type", "wx");
                break;
            }
            case 3: {
                parasm.put("type", "yue");
                break;
            }
            default: break;
        }
        parasm.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.buyMember(parasm).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body().toString());
                    int code = json.getInt("code");
                    String msg = json.getString("msg");
                    if (200 == code) {
                        switch (type) {
                            case 1:
                                //支付宝支付
                                String data = json.getString("data");
                                alipay(data);
                                break;
                            case 2:
                                //微信支付
                                WXBean wx = new Gson().fromJson(response.body().toString(), WXBean.class);
                                // Type 2 does not set vip here; MyBroadcastReceiver sets it when a
                                // WXPAYHUIYUAN3 broadcast carries INTWHAT 6.
                                WxConstants.wxpay(wx,1,1,6);
                                break;
                            case 3:
                                //钱包支付
                                showToast(msg);
                                SharedPreferencesUtils.setIntDate("vip",1);
                                break;
                            default:break;
                        }
                    } else if(401==code){
                        // Token handling is delegated to DownUtil.YanZhengToken, with no toast;
                        // every other failing code shows the server's msg.
                        DownUtil.YanZhengToken();
                    }else {
                        showToast(msg);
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
    @Override
    public void onPause() {
        // Paired with onResume, so the carousel advances only while the fragment is resumed.
        super.onPause();
        // 暂停轮播
        mMZBanner.pause();
    }
    @Override
    public void onResume() {
        super.onResume();
        // 开始轮播
        mMZBanner.start();
    }
    /**
     * A WXPAYHUIYUAN3 broadcast shows the success toast every time, but sets vip only when INTWHAT
     * is 6; the default is 0. A WXPAY broadcast with INTWHAT 2 or 3 reloads the stage and package
     * lists for jieduanid.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("WXPAYHUIYUAN3".equals(intent.getAction())) {

                ToastUtils.showInfo(getActivity(),"支付成功");
                int intwhat = intent.getIntExtra("INTWHAT", 0);
                int gid = intent.getIntExtra("GID", 1);
                int cid = intent.getIntExtra("CID", 1);
                if(6==intwhat) {
                    //会员支付返回
                    SharedPreferencesUtils.setIntDate("vip",1);
                }
            }
            if ("WXPAY".equals(intent.getAction())) {
                int intwhat = intent.getIntExtra("INTWHAT", 0);
                if(2==intwhat) {
                    getStage(jieduanid);
                }
                if(3==intwhat) {
                    getStage(jieduanid);
                }
            }
        }
    }
    /**
     * Each message carries a row position in arg1 that indexes jingpinkechenglist as it stands
     * when the message is handled. 95 needs login and opens the stage purchase screen with the
     * whole stage as the entity extra. 96 opens the stage's course screen directly. 97 needs login
     * and a non-zero vip, and otherwise shows the membership popup.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (95 == message.what) {

                //阶段专题
                if (!SharedPreferencesUtils.getBooleanDate("login")) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！")
                            .setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    BaseApplication.getApplication().AppExit();
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    getActivity().startActivity(intent);
                                }
                            })
                            .create().show();
                } else {
                    Bundle bundle = new Bundle();
                    // The stage object itself travels in the Bundle under entity, so the bean must
                    // be Serializable for the cast to succeed.
                    bundle.putSerializable("entity", (Serializable) jingpinkechenglist.get(message.arg1));
                    startActivity(new Intent(getActivity(),JingPinKeChengJieDuanBuyActivity.class).putExtras(bundle));
                }
            }
            if (96 == message.what) {
                 //查看更多
                Intent intent = new Intent(getActivity(),JingPinKeCheng2Activity.class);
                intent.putExtra("id",jingpinkechenglist.get(message.arg1).getId());
                startActivity(intent);
            }
            if (97 == message.what) {
                if (!SharedPreferencesUtils.getBooleanDate("login")) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！")
                            .setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    BaseApplication.getApplication().AppExit();
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    getActivity().startActivity(intent);
                                }
                            })
                            .create().show();
                } else {
                    //判断是否是会员
                    if(SharedPreferencesUtils.getIntDate("vip") == 0) {
                        window = new CenterPopWindow(getActivity(), R.layout.alertdialog_vipjs);
                        window.setBackgroundDrawable(new PaintDrawable());
                        window.getView(R.id.tvqueding).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                window.dismissPopupWindow();
                                if (SharedPreferencesUtils.getIntDate("vip") == 0 && SharedPreferencesUtils.getBooleanDate("login")) {
                                    showbuypop();
                                }
                            }
                        });
                        // Unlike the copy in initData, this cancel handler checks login again
                        // before opening the activation screen, and tvquxiao is not made visible
                        // here.
                        window.getView(R.id.tvquxiao).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!SharedPreferencesUtils.getBooleanDate("login")) {
                                    new AlertDialog.Builder(getActivity())
                                            .setTitle("提示")
                                            .setIcon(R.mipmap.logoicon)
                                            .setMessage("请先登录，登录后可以查看更多内容！")
                                            .setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                    BaseApplication.getApplication().AppExit();
                                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                                    getActivity().startActivity(intent);
                                                }
                                            })
                                            .create().show();
                                    return;
                                }
                                Intent intent = new Intent(getActivity(), KeChengJiHuoKaActivity.class);
                                startActivity(intent);
                                window.dismissPopupWindow();
                            }
                        });
                        window.getView(R.id.llt).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                window.dismissPopupWindow();
                            }
                        });
                        window.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                window.dismissPopupWindow();
                            }
                        });
                    }else {
                        // Members go straight to the course screen for the stage at arg1, as
                        // message 96 does.
                        Intent intent = new Intent(getActivity(),JingPinKeCheng2Activity.class);
                        intent.putExtra("id",jingpinkechenglist.get(message.arg1).getId());
                        startActivity(intent);
                    }
                }
            }
        }
    };
}

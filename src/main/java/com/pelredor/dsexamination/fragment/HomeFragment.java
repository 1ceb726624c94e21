/*
 * Fills a scrolling screen with a banner, a grid of shortcuts, several list sections, three advert
 * images and a draggable floating view, and loads their content from the server. initView sizes
 * views from the screen width and wires the touch and click handlers. initData attaches adapters
 * over the fragment's own lists and starts five Retrofit requests, whose callbacks refill those
 * lists or store response beans. Later clicks read the stored beans homeTopBean, shopbean and
 * keFuBean, so a click that comes before its response either does nothing or opens an empty list.
 * A camera scan returns through onActivityResult under request code 95.
 */
package com.pelredor.dsexamination.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.acyivity.AdailyListPageActivity;
import com.pelredor.dsexamination.acyivity.CaptureZXingActivity;
import com.pelredor.dsexamination.acyivity.JingPinKeCheng1Activity;
import com.pelredor.dsexamination.acyivity.KeChengJiHuoKaInfoActivity;
import com.pelredor.dsexamination.acyivity.KeFuActivity;
import com.pelredor.dsexamination.acyivity.LiveInfo2Activity;
import com.pelredor.dsexamination.acyivity.LoginActivity;
import com.pelredor.dsexamination.acyivity.MyClassActivity;
import com.pelredor.dsexamination.acyivity.MyShopActivity;
import com.pelredor.dsexamination.acyivity.NewsInfoActivity;
import com.pelredor.dsexamination.acyivity.NewsMoreActivity;
import com.pelredor.dsexamination.acyivity.NewsSelectActivity;
import com.pelredor.dsexamination.acyivity.ShouQuanActivity;
import com.pelredor.dsexamination.adapter.BooklistAdapter;
import com.pelredor.dsexamination.adapter.GroupCdapter;
import com.pelredor.dsexamination.adapter.GuanLilistAdapter;
import com.pelredor.dsexamination.adapter.HomeAdapter;
import com.pelredor.dsexamination.adapter.HomeBAdapter;
import com.pelredor.dsexamination.adapter.LiveYuGaoAdapter;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.base.BaseFragment;
import com.pelredor.dsexamination.base.XinWenZiXunBean;
import com.pelredor.dsexamination.bean.ActivateTheCardBean;
import com.pelredor.dsexamination.bean.HomeTopBean;
import com.pelredor.dsexamination.bean.KeCheng1Bean;
import com.pelredor.dsexamination.bean.KeFuBean;
import com.pelredor.dsexamination.bean.LiveListbean;
import com.pelredor.dsexamination.bean.ShopBean;
import com.pelredor.dsexamination.util.DensityUtil;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.RoundTransform;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.ToastUtils;
import com.pelredor.dsexamination.util.Tools;
import com.pelredor.dsexamination.view.BannerImageLoader;
import com.pelredor.dsexamination.view.CircleImageView;
import com.pelredor.dsexamination.view.MyGridView;
import com.pelredor.dsexamination.view.MyListView;
import com.pelredor.dsexamination.view.popwindow.CenterPopWindow;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BaseFragment, which supplies the showWaitDialog, hideWaitDialog, showToast and isVisible
 * members used below. getLayoutRes, initView, initData and lazyLoad are the hooks it overrides.
 */
public class HomeFragment extends BaseFragment {


    /**
     * The bound fields are package-private so that HomeFragment$$ViewBinder, in the same package,
     * can assign them. They hold views only between binding and the unbind in onDestroyView.
     */
    @Bind(R.id.banner)
    Banner banner;

    @Bind(R.id.mgv)
    MyGridView myGridView;

    @Bind(R.id.tvsousuo)
    TextView tvsousuo;

    @Bind(R.id.imgerweimasaomiao)
    ImageView imgerweimasaomiao;

    @Bind(R.id.tvyihuzixun)
    TextView tvyihuzixun;
    @Bind(R.id.tvtoutiaozixun)
    TextView tvtoutiaozixun;

    @Bind(R.id.tvzhibogengduo)
    TextView tvzhibogengduo;

    @Bind(R.id.tvzhibokechengbiaoti1)
    TextView tvzhibokechengbiaoti1;
    @Bind(R.id.tvyuyuerenshu1)
    TextView tvyuyuerenshu1;
    @Bind(R.id.tvlijiyuyue1)
    TextView tvlijiyuyue1;
    @Bind(R.id.imgzhibotouxiang1)
    CircleImageView imgzhibotouxiang1;
    @Bind(R.id.tvzhibokechengshijian1)
    TextView tvzhibokechengshijian1;

    @Bind(R.id.tvzhibokechengbiaoti2)
    TextView tvzhibokechengbiaoti2;
    @Bind(R.id.tvyuyuerenshu2)
    TextView tvyuyuerenshu2;
    @Bind(R.id.tvlijiyuyue2)
    TextView tvlijiyuyue2;
    @Bind(R.id.imgzhibotouxiang2)
    CircleImageView imgzhibotouxiang2;
    @Bind(R.id.tvzhibokechengshijian2)
    TextView tvzhibokechengshijian2;

    @Bind(R.id.tvjingpinkechenggengduo)
    TextView tvjingpinkechenggengduo;
    @Bind(R.id.mlistjingpinkecheng)
    MyListView mlistjingpinkecheng;

    @Bind(R.id.tvzixungengduo)
    TextView tvzixungengduo;
    @Bind(R.id.mylistzuixinzixun)
    MyListView mylistzuixinzixun;

    @Bind(R.id.tvshujigengduo)
    TextView tvshujigengduo;
    @Bind(R.id.mggridviewshuji)
    MyListView mggridviewshuji;
    @Bind(R.id.mylvzhiboyugao)
    MyListView mylvzhiboyugao;

    @Bind(R.id.imgtop)
    ImageView imgtop;
    @Bind(R.id.lltop)
    LinearLayout lltop;

    @Bind(R.id.imgxuebabiji)
    ImageView imgxuebabiji;
    @Bind(R.id.imgyihuzhipin)
    ImageView imgyihuzhipin;

    @Bind(R.id.tvshangchengxinpingengduo)
    TextView tvshangchengxinpingengduo;
    @Bind(R.id.imgsgangpinbanjia)
    ImageView imgsgangpinbanjia;
    @Bind(R.id.imgshangpinshangxin)
    ImageView imgshangpinshangxin;
    @Bind(R.id.imgshangpinzhekou)
    ImageView imgshangpinzhekou;

    @Bind(R.id.llShowyidong)
    LinearLayout llShowyidong;

    /**
     * This is the list that a tap on llShowyidong toggles. It is filled from keFuBean through
     * groups and groupcdapter.
     */
    @Bind(R.id.lvzixunbottom)
    ListView imgzixunbottom;

    /**
     * Assigned only by showWindow.
     */
    private CenterPopWindow window;


    /**
     * homeArticle mutates this instance in place and then notifies guanLilistAdapter, which was
     * constructed with it. The item click reads it by position, so the field is never replaced.
     */
    private ArrayList<XinWenZiXunBean.DataBean> Newslist = new ArrayList<>();

    private GuanLilistAdapter guanLilistAdapter;
    /**
     * Handed to liveYuGaoAdapter in initData and read by position in that list's item click.
     */
    private List<LiveListbean.Data2Bean> data2BeanList = new ArrayList<>();
    private LiveYuGaoAdapter liveYuGaoAdapter;
    private DisplayMetrics dm;
    /**
     * Set true at the start of initView and checked by lazyLoad.
     */
    private boolean isPrepared = false;

    /**
     * A scratch field shared by many click handlers and dialog callbacks. Every handler assigns a
     * fresh Intent before using it, so no handler depends on a value left by another.
     */
    private Intent intent;
    /**
     * Replaced only by a successful gethome response. The tvyihuzixun and tvtoutiaozixun click
     * cases read the URLs of its data3 items at indexes 0 and 1.
     */
    private HomeTopBean homeTopBean;
    /**
     * Rebuilt from the data2 thumbnails on each successful gethome and handed to the banner.
     */
    private List<String> imgs;
    /**
     * Backs homebAdapter. getExcellentClassroom clears and refills it, and the item click reads it
     * by position.
     */
    private ArrayList<KeCheng1Bean.DataBean> jingpinkechenglist = new ArrayList<>();
    private KeCheng1Bean keCheng1Bean;
    private HomeBAdapter homebAdapter;
    /**
     * Written only by showTwo.
     */
    private AlertDialog.Builder builder;

    /**
     * Reached through the ViewBinder's forwarding listeners for the thirteen ids listed here. An
     * id in this list with no case in the switch reaches no branch, so its click does nothing.
     */
    @OnClick({R.id.tvjingpinkechenggengduo, R.id.tvshangchengxinpingengduo, R.id.tvzixungengduo, R.id.tvshujigengduo, R.id.tvsousuo, R.id.imgerweimasaomiao, R.id.tvyihuzixun, R.id.tvtoutiaozixun, R.id.tvzhibogengduo, R.id.tvlijiyuyue1, R.id.tvlijiyuyue2, R.id.imgxuebabiji, R.id.imgyihuzhipin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Sends a broadcast with action MY_BC_FOUR from the host activity. Grid position 5
            // sends the same action.
            case R.id.tvjingpinkechenggengduo:
                intent = new Intent();
                intent.setAction("MY_BC_FOUR");
                getActivity().sendBroadcast(intent);
                break;
            // The stored "login" flag gates the mall page. When it is false, a dialog appears
            // whose only button calls AppExit and then starts LoginActivity, and the return stops
            // the mall intent from being built. The same gate is repeated in the three advert
            // image listeners, in grid positions 3, 6 and 7, and in the mok_ scan branch.
            case R.id.tvshangchengxinpingengduo:
                if (!SharedPreferencesUtils.getBooleanDate("login")) {
                    new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！").setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }).create().show();
                    return;
                }
                intent = new Intent(getActivity(), MyShopActivity.class);
                // The stored "apitoken" and the device flag travel as query parameters inside the
                // "wz" extra.
                intent.putExtra("wz", "http://app.example/mall/#/?token=" + SharedPreferencesUtils.getStringDate("apitoken") + "&device=android");
                startActivity(intent);
                break;
            case R.id.tvzixungengduo:
                startActivity(new Intent(getActivity(), NewsMoreActivity.class));
                break;
            case R.id.tvsousuo://搜索
                startActivity(new Intent(getActivity(), NewsSelectActivity.class));
                break;
            case R.id.imgerweimasaomiao: //二维码
                // RxPermissions is built on this fragment and asks for CAMERA. A grant opens
                // CaptureZXingActivity with request code 95, the code onActivityResult matches. A
                // refusal shows Tools.showPermissionDialog instead.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions
                        .request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (!granted) {
                                Tools.showPermissionDialog(getActivity(), "相机");
                            } else {
                                startActivityForResult(new Intent(getActivity(), CaptureZXingActivity.class), 95);
                            }
                        });


                break;
            case R.id.tvyihuzixun:
                // Opens the URL of data3 item 0, the same item whose title gethome puts into
                // tvyihuzixun. Before a successful gethome, or when data3 is empty, the click does
                // nothing.
                if (homeTopBean != null && homeTopBean.getData3() != null && homeTopBean.getData3().size() > 0) {
                    startActivity(new Intent(getActivity(), NewsInfoActivity.class).putExtra("WZ", homeTopBean.getData3().get(0).getUrl()));
                }
                break;
            case R.id.tvtoutiaozixun:
                if (homeTopBean != null && homeTopBean.getData3() != null && homeTopBean.getData3().size() > 0) {
                    // Needs at least two data3 items, matching gethome, which fills tvtoutiaozixun
                    // only when a second item exists. With a single item the text is blank and the
                    // click is ignored.
                    if (homeTopBean.getData3().size() >= 2) {
                        startActivity(new Intent(getActivity(), NewsInfoActivity.class).putExtra("WZ", homeTopBean.getData3().get(1).getUrl()));
                    }
                }
                break;

            // MY_BC_THERR is also the action that grid position 0 sends.
            case R.id.tvzhibogengduo:
                intent = new Intent();
                intent.setAction("MY_BC_THERR");
                getActivity().sendBroadcast(intent);
                break;
        }
    }

    /**
     * BaseFragment inflates this layout, and it must contain every id the binder requires.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home;
    }

    /**
     * Reads the layout params of bound views, so the bound fields must already be set. It sizes
     * the banner, the top image and the image tiles from the screen width, and moves lltop below
     * the status bar. It also attaches the handlers that need more than onViewClicked.
     */
    @Override
    protected void initView() {

        isPrepared = true;
        dm = getResources().getDisplayMetrics();
        // Each cast assumes the view's parent type: LinearLayout params for the banner, lltop and
        // the tiles, and RelativeLayout params for imgtop. Moving one of these views under a
        // different parent type breaks its cast.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.width = dm.widthPixels;
        // The banner keeps a 7:3 ratio, with the multiplication done before the division. For a
        // widthPixels of 1080 the height is 3240 / 7 = 462 after integer division.
        layoutParams.height = dm.widthPixels * 3 / 7;
        banner.setLayoutParams(layoutParams);

        int statusBarHeight = DensityUtil.getStatusBarHeight(getActivity());
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) lltop.getLayoutParams();
        // Using the status bar height as the top margin keeps lltop below the status bar.
        layoutParams2.topMargin = statusBarHeight;
        lltop.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) imgtop.getLayoutParams();
        layoutParams1.width = dm.widthPixels;
        // imgtop is half as tall as it is wide, so a 1080 width gives a height of 540.
        layoutParams1.height = dm.widthPixels / 2;
        imgtop.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) imgxuebabiji.getLayoutParams();
        // Two tiles share one row. 40dp is taken off the screen width, the rest is halved for the
        // width, and the height is half that width. If dip2px(40) returned 120 on a 1080 screen,
        // each tile would be 480 by 240.
        layoutParams3.width = (dm.widthPixels - DensityUtil.dip2px(getActivity(), 40)) / 2;
        layoutParams3.height = (dm.widthPixels - DensityUtil.dip2px(getActivity(), 40)) / 4;
        imgxuebabiji.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) imgyihuzhipin.getLayoutParams();
        layoutParams4.width = (dm.widthPixels - DensityUtil.dip2px(getActivity(), 40)) / 2;
        layoutParams4.height = (dm.widthPixels - DensityUtil.dip2px(getActivity(), 40)) / 4;
        imgyihuzhipin.setLayoutParams(layoutParams4);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) imgsgangpinbanjia.getLayoutParams();
        // The height is five eighths of the tile width plus 10dp. With 960 left after the 40dp,
        // 960 / 8 = 120, and 120 * 5 = 600, to which dip2px(10) is added.
        layoutParams5.height = ((dm.widthPixels - DensityUtil.dip2px(getActivity(), 40)) / 8) * 5 + DensityUtil.dip2px(getActivity(), 10);
        imgsgangpinbanjia.setLayoutParams(layoutParams5);
        // Each of the three advert images opens the goods page of shopbean's item with the same
        // index, 0, 1 or 2. The size guard returns silently until homeGetMallAdvert has stored at
        // least index + 1 items, which is the same count that decides whether Picasso loaded that
        // image.
        imgsgangpinbanjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shopbean == null || shopbean.getData() == null || shopbean.getData().size() <= 0) {
                    return;
                }
                if (!SharedPreferencesUtils.getBooleanDate("login")) {
                    new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！").setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }).create().show();
                    return;
                }
                intent = new Intent(getActivity(), MyShopActivity.class);
                // The goods id comes from item 0's getValue and is appended after the token and
                // device parameters.
                intent.putExtra("wz", "http://app.example/mall/#/pages/views/goods/goodsDetails?token=" + SharedPreferencesUtils.getStringDate("apitoken") + "&device=android&id=" + shopbean.getData().get(0).getValue());
                startActivity(intent);
            }
        });


        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) imgshangpinshangxin.getLayoutParams();
        // This is the previous image's height before its extra 10dp, halved. With 960, (960 / 8) *
        // 5 = 600, and 600 / 2 = 300.
        layoutParams6.height = ((dm.widthPixels - DensityUtil.dip2px(getActivity(), 40)) / 8) * 5 / 2;
        imgshangpinshangxin.setLayoutParams(layoutParams6);
        imgshangpinshangxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs item 1, so at least two items.
                if (shopbean == null || shopbean.getData() == null || shopbean.getData().size() <= 1) {
                    return;
                }
                if (!SharedPreferencesUtils.getBooleanDate("login")) {
                    new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！").setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }).create().show();
                    return;
                }
                intent = new Intent(getActivity(), MyShopActivity.class);
                intent.putExtra("wz", "http://app.example/mall/#/pages/views/goods/goodsDetails?token=" + SharedPreferencesUtils.getStringDate("apitoken") + "&device=android&id=" + shopbean.getData().get(1).getValue());
                startActivity(intent);
            }
        });


        LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) imgshangpinzhekou.getLayoutParams();
        // Computes the same value as imgshangpinshangxin but in a different order, so integer
        // rounding can differ by a pixel. With 960 both give 300. With 970, 970 / 2 * 5 / 8 = 303,
        // while 970 / 8 * 5 / 2 = 302.
        layoutParams7.height = ((dm.widthPixels - DensityUtil.dip2px(getActivity(), 40)) / 2) * 5 / 8;
        imgshangpinzhekou.setLayoutParams(layoutParams7);
        imgshangpinzhekou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs item 2, so at least three items.
                if (shopbean == null || shopbean.getData() == null || shopbean.getData().size() <= 2) {
                    return;
                }
                if (!SharedPreferencesUtils.getBooleanDate("login")) {
                    new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！").setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }).create().show();
                    return;
                }
                intent = new Intent(getActivity(), MyShopActivity.class);
                intent.putExtra("wz", "http://app.example/mall/#/pages/views/goods/goodsDetails?token=" + SharedPreferencesUtils.getStringDate("apitoken") + "&device=android&id=" + shopbean.getData().get(2).getValue());
                startActivity(intent);
            }
        });

        // The drag bounds come from the full display metrics. with is the display width and height
        // is the display height less 100dp, so the floating view stops 100dp short of the bottom
        // edge.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        final int with = outMetrics.widthPixels;
        final int height = outMetrics.heightPixels - DensityUtil.dip2px(getActivity(), 100);

        // DOWN records the touch point inside the view and the view's x. MOVE shifts the view by
        // the finger's offset, clamped to the bounds above. UP snaps the view to the nearer side
        // and, when its x never changed, toggles imgzixunbottom.
        llShowyidong.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (view.getId() == R.id.llShowyidong) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            //开始的时候点击的位置
                            downX = motionEvent.getX();
                            downY = motionEvent.getY();
                            // downViewX is the x before any move, and UP compares it with the
                            // pre-snap x to tell a tap from a drag. Returning true claims the
                            // gesture, which is what makes MOVE and UP arrive here.
                            downViewX = llShowyidong.getX();
                            return true;

                        case MotionEvent.ACTION_MOVE:

                            // Any move hides the list, so the list can only be open while the view
                            // is at rest.
                            imgzixunbottom.setVisibility(View.GONE);
                            //移动的距离
                            float dx = motionEvent.getX() - downX;
                            // getX and getY are relative to the view, which itself moves, so dx is
                            // the finger's offset from the grab point. Adding dx to the view's
                            // current position keeps the grab point under the finger.
                            float dy = motionEvent.getY() - downY;
                            float mtrLeft = llShowyidong.getX();
                            float mtrTop = llShowyidong.getY();
                            int measuredWidth = llShowyidong.getWidth();
                            int measuredHeight = llShowyidong.getHeight();
                            // x is clamped to [0, with - width]. For example, with with at 1080, a
                            // 150-wide view at x 1000 and a dx of 20, the right edge would reach
                            // 1170, which is over 1080, so x becomes 930.
                            if (mtrLeft + dx + measuredWidth > with) {

                                llShowyidong.setX(with - measuredWidth);

                            } else if ((mtrLeft + dx) <= 0) {

                                llShowyidong.setX(0);

                            } else {
                                llShowyidong.setX(mtrLeft + dx);
                            }
                            // y is clamped the same way to [0, height - measuredHeight], where
                            // height is the display height minus 100dp.
                            if (mtrTop + dy + measuredHeight > height) {

                                llShowyidong.setY(height - measuredHeight);

                            } else if ((mtrTop + dy) <= 0) {

                                llShowyidong.setY(0);

                            } else {
                                llShowyidong.setY((mtrTop + dy));
                            }
                            return true;

                        //松开
                        case MotionEvent.ACTION_UP:

                            // l keeps the x from before snapping, which the tap test needs,
                            // because the snap below can move the view even after a plain tap.
                            float l = llShowyidong.getX();
                            // with / 2 is integer division, so with a width of 1080 any x above
                            // 540 snaps to with minus the view's width, and anything else snaps to
                            // x 0.
                            if (llShowyidong.getX() > with / 2) {
                                llShowyidong.setX(with - llShowyidong.getWidth());
                            } else {
                                llShowyidong.setX(0);
                            }

                            // This is an exact float comparison of x alone. Any MOVE that changed
                            // x makes the gesture a drag, which returns true and leaves the list
                            // hidden; a move that changed only y still counts as a tap.
                            if (downViewX == l) {
                                if (imgzixunbottom.getVisibility() == View.GONE) {
                                    // The list is made visible even when keFuBean has no entries.
                                    // groups is refreshed from keFuBean on each opening, so a
                                    // later homeCall result shows up the next time the list opens.
                                    imgzixunbottom.setVisibility(View.VISIBLE);

                                    if (keFuBean != null && keFuBean.getData() != null && keFuBean.getData().size() > 0) {
                                        groups.clear();
                                        groups.addAll(keFuBean.getData());
                                        groupcdapter.notifyDataSetChanged();
                                        imgzixunbottom.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    imgzixunbottom.setVisibility(View.GONE);
                                }
                            } else {
                                return true;
                            }

                            break;


                    }
                }
                // A tap breaks out of the switch and reaches this line, and so do actions not
                // handled above, such as ACTION_CANCEL.
                return false;
            }
        });

        // These are created after the touch listener is attached. That is enough, because the
        // listener only reads them when an UP event arrives.
        groups = new ArrayList<>();
        groupcdapter = new GroupCdapter(getActivity(), groups);
        imgzixunbottom.setAdapter(groupcdapter);
        imgzixunbottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The type picks the action. "qq" opens an ACTION_VIEW chat URI built from the
                // value, "phone" passes the value to Tools.call, and any other type opens
                // KeFuActivity with the value plus fixed parameters as its "wz" extra.
                String type2 = groups.get(position).getType();
                if ("qq".equals(type2)) {
                    try {
                        String uri = "mqqwpa://im/chat?chat_type=wpa&uin=" + groups.get(position).getValue();
                        // The activity is started from the application context, which is not an
                        // Activity, so FLAG_ACTIVITY_NEW_TASK is required. When nothing handles
                        // the URI, startActivity throws, and the catch shows an install-prompt
                        // toast.
                        BaseApplication.getApplication().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (Exception e) {
                        ToastUtils.showInfo(BaseApplication.getApplication().getApplicationContext(), "您还没有安装QQ，请先安装软件");
                    }
                } else if ("phone".equals(type2)) {
                    requestPermission(position);
                } else {
                    intent = new Intent(getActivity(), KeFuActivity.class);
                    intent.putExtra("wz", groups.get(position).getValue() + "&device=android&from=护考通首页在线客服");
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * groups backs groupcdapter. It is created only in initView and afterwards cleared and
     * refilled from keFuBean when the list opens.
     */
    private List<KeFuBean.DataBean> groups;
    private GroupCdapter groupcdapter;
    /**
     * Set by a successful homeCall, and null until then.
     */
    private KeFuBean keFuBean;

    /**
     * Passes entry i's value, together with the host activity, straight to Tools.call. This method
     * itself requests no permission.
     */
    private void requestPermission(int i) {
        Tools.call(getActivity(), groups.get(i).getValue());
    }

    /**
     * Set by a successful homeGetMallAdvert. The three advert click handlers read its items 0 to
     * 2.
     */
    private ShopBean shopbean;


    /**
     * Gives each list an adapter and an item click handler, then starts five independent requests.
     * Their callbacks can complete in any order, and each one fills only its own list, bean or
     * views.
     */
    @Override
    protected void initData() {
        banner.setImageLoader(new BannerImageLoader());

        HomeAdapter adapter = new HomeAdapter(getActivity());
        myGridView.setAdapter(adapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Grid positions are fixed. 0, 4 and 5 send broadcasts, 1 and 2 open activities,
                // and 3, 6 and 7 open login-gated web pages. Each position matches at most one of
                // these checks, positions past 7 do nothing, and HomeAdapter's item order has to
                // match this mapping.
                if (position == 0) {
                    intent = new Intent();
                    intent.setAction("MY_BC_THERR");
                    getActivity().sendBroadcast(intent);
                }

                if (position == 1) {
                    intent = new Intent(getActivity(), AdailyListPageActivity.class);
                    startActivity(intent);
                }
                if (position == 2) {
                    intent = new Intent(getActivity(), NewsMoreActivity.class);
                    startActivity(intent);
                }
                if (position == 3) {
                    if (!SharedPreferencesUtils.getBooleanDate("login")) {
                        new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                                .setMessage("请先登录，登录后可以查看更多内容！").setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                BaseApplication.getApplication().AppExit();
                                intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                            }
                        }).create().show();
                        return;
                    }
                    intent = new Intent(getActivity(), MyShopActivity.class);
                    intent.putExtra("wz", "http://app.example/edu/#/index?token=" + SharedPreferencesUtils.getStringDate("apitoken") + "&device=android");
                    startActivity(intent);
                }
                if (position == 4) {
                    intent = new Intent();
                    intent.setAction("MY_BC_ONE");
                    getActivity().sendBroadcast(intent);
                }
                if (position == 5) {
                    intent = new Intent();
                    intent.setAction("MY_BC_FOUR");
                    getActivity().sendBroadcast(intent);
                }
                if (position == 6) {
                    if (!SharedPreferencesUtils.getBooleanDate("login")) {
                        new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                                .setMessage("请先登录，登录后可以查看更多内容！").setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                BaseApplication.getApplication().AppExit();
                                intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                            }
                        }).create().show();
                        return;
                    }
                    intent = new Intent(getActivity(), MyShopActivity.class);
                    intent.putExtra("wz", "http://app.example/mall/#/?token=" + SharedPreferencesUtils.getStringDate("apitoken") + "&device=android");
                    startActivity(intent);
                }
                if (position == 7) {
                    if (!SharedPreferencesUtils.getBooleanDate("login")) {
                        new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                                .setMessage("请先登录，登录后可以查看更多内容！").setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                BaseApplication.getApplication().AppExit();
                                intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                            }
                        }).create().show();
                        return;
                    }
                    intent = new Intent(getActivity(), MyClassActivity.class);
                    // This page takes the token as the "apitoken" parameter, whereas the other
                    // pages use "token".
                    intent.putExtra("wz", "http://app.example/classs/#/pages/welcomeclass/welcomeclass?apitoken=" + SharedPreferencesUtils.getStringDate("apitoken") + "&device=android");
                    startActivity(intent);
                }

            }
        });
        // Built over jingpinkechenglist, which getExcellentClassroom later refills in place.
        homebAdapter = new HomeBAdapter(getActivity(), jingpinkechenglist);
        mlistjingpinkecheng.setAdapter(homebAdapter);
        mlistjingpinkecheng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the name and id of the tapped row, taken from the same list the adapter
                // was built with, so positions line up.
                startActivity(new Intent(getActivity(), JingPinKeCheng1Activity.class).putExtra("NAME", jingpinkechenglist.get(position).getName()).putExtra("ID", jingpinkechenglist.get(position).getId()));
            }
        });

        // Newslist is a field and outlives onDestroyView, so clearing it here drops entries left
        // over from an earlier view of this fragment.
        Newslist.clear();
        guanLilistAdapter = new GuanLilistAdapter(getActivity(), Newslist);
        mylistzuixinzixun.setAdapter(guanLilistAdapter);
        mylistzuixinzixun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(getActivity(), NewsInfoActivity.class).putExtra("WZ", Newslist.get(position).getUrl()));
            }
        });

        // BooklistAdapter receives a fixed two-element list, and no request in this class updates
        // it.
        ArrayList<String> s = new ArrayList<>();
        s.add("1");
        s.add("1");
        BooklistAdapter adapter1 = new BooklistAdapter(getActivity(), s);
        mggridviewshuji.setAdapter(adapter1);
        // new Handler() binds to the Looper of the thread running initData.
        liveYuGaoAdapter = new LiveYuGaoAdapter(new Handler(), getActivity(), data2BeanList);
        mylvzhiboyugao.setAdapter(liveYuGaoAdapter);
        mylvzhiboyugao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(getActivity(), LiveInfo2Activity.class).putExtra("ID", data2BeanList.get(position).getId()));
            }
        });

        // The five requests are enqueued back to back. Four of them open the wait dialog
        // (homeGetMallAdvert does not), and every callback hides it.
        gethome();
        homeCall();
        homeArticle();
        homeGetMallAdvert();
        getExcellentClassroom();
    }


    /**
     * Only when initView has run does this read isVisible, and only into a local; no view or
     * request is touched.
     */
    @Override
    protected void lazyLoad() {
        if (isPrepared) {
            boolean visible = this.isVisible;
        }
    }

    /**
     * ButterKnife.unbind nulls every bound field through HomeFragment$$ViewBinder.unbind. The list
     * fields and the stored beans are kept, which is why initData clears Newslist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Builds and shows a notice dialog with a single dismiss button, keeping its builder in the
     * builder field.
     */
    private void showTwo() {
        builder = new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("该功能暂未开放！").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Touch state shared by the DOWN, MOVE and UP branches of llShowyidong's listener.
     */
    private float downX;
    private float downY;
    float downViewX = 0;


    /**
     * Fetches articles with an empty parameter map. Only a 200 code with a non-empty data list
     * refills Newslist, and the server msg is toasted after every parsed response, success
     * included.
     */
    public void homeArticle() {//所有文章
        showWaitDialog("初始化中...");
        HashMap<String, String> map = new HashMap<>();
        Call<String> grantClass = BaseApplication.apiService.homeArticle(map);
        grantClass.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A null body or non-JSON text throws here and lands in the catch, which
                    // toasts the busy message and closes the dialog. The same happens in every
                    // request method below.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // The list is cleared before the code check, so a non-200 response empties it
                    // rather than keeping the old articles.
                    Newslist.clear();
                    if (200 == (code)) {
                        XinWenZiXunBean xinWenZiXunBean = new Gson().fromJson(response.body().toString(), XinWenZiXunBean.class);
                        if (xinWenZiXunBean != null && xinWenZiXunBean.getData() != null && xinWenZiXunBean.getData().size() > 0) {
                            Newslist.addAll(xinWenZiXunBean.getData());
                        }
                    }
                    guanLilistAdapter.notifyDataSetChanged();
                    showToast("" + msg);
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
     * Has the same shape as homeArticle, but it refills jingpinkechenglist and shows no message on
     * success.
     */
    public void getExcellentClassroom() {//获取精品课程
        showWaitDialog("初始化中...");
        HashMap<String, String> map = new HashMap<>();
        Call<String> grantClass = BaseApplication.apiService.getExcellentClassroom(map);
        grantClass.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // The list is cleared on both branches, so any non-200 code empties the
                    // section. The adapter is notified after either branch so the emptied list is
                    // redrawn too.
                    if (200 == (code)) {
                        jingpinkechenglist.clear();
                        keCheng1Bean = new Gson().fromJson(response.body().toString(), KeCheng1Bean.class);
                        if (keCheng1Bean != null && keCheng1Bean.getData() != null && keCheng1Bean.getData().size() > 0) {
                            jingpinkechenglist.addAll(keCheng1Bean.getData());
                        }
                    } else {
                        jingpinkechenglist.clear();
                    }
                    homebAdapter.notifyDataSetChanged();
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
     * Sends the stored api token. A 200 code replaces homeTopBean, rebuilds the banner from the
     * data2 thumbnails and sets the two TextViews from the data3 titles. Any other code leaves the
     * previous bean and the views untouched.
     */
    public void gethome() {//获取信息

        showWaitDialog("初始化中...");
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        Call<String> grantClass = BaseApplication.apiService.home(map);
        grantClass.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == (code)) {

                        homeTopBean = new Gson().fromJson(response.body().toString(), HomeTopBean.class);
                        if (homeTopBean != null && homeTopBean.getData2() != null && homeTopBean.getData2().size() > 0) {
                            imgs = new ArrayList<>();
                            // imgs is a fresh list on each successful call, and start() runs after
                            // setImages so the banner uses the new set.
                            for (int i = 0; i < homeTopBean.getData2().size(); i++) {
                                imgs.add(homeTopBean.getData2().get(i).getThumbnail());
                            }
                            banner.setImages(imgs);
                            banner.start();
                        }
                        if (homeTopBean != null && homeTopBean.getData3() != null && homeTopBean.getData3().size() > 0) {
                            // With one item the second TextView is blanked. With two or more,
                            // items 0 and 1 fill both TextViews and any further items are ignored.
                            switch (homeTopBean.getData3().size()) {
                                case 0:
                                    tvyihuzixun.setText("");
                                    tvtoutiaozixun.setText("");
                                    break;
                                case 1:
                                    tvyihuzixun.setText("" + homeTopBean.getData3().get(0).getTitle());
                                    tvtoutiaozixun.setText("");
                                    break;
                                case 2:
                                default:
                                    tvyihuzixun.setText("" + homeTopBean.getData3().get(0).getTitle());
                                    tvtoutiaozixun.setText("" + homeTopBean.getData3().get(1).getTitle());
                                    break;
                            }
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
     * Handles only the scanner result for request code 95, and resultCode is not checked. A
     * missing intent or extras bundle ends quietly. A result_type of 1 carries the decoded text in
     * result_string, and 2 means decoding failed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 95) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    // Card codes come first: only a text for which Tools.countStr reports the card
                    // prefix goes down this branch.
                    if (Tools.countStr(result, "http://card.example/cac?code=")) {
                        String[] arr = result.split("\\?code=");

                        // Splitting on "?code=" must give exactly two parts, and the first part
                        // plus "?code=" must equal the prefix. For example, the prefix followed by
                        // AB12 gives two parts and calls activationCard("AB12"). A second "?code="
                        // gives three parts, and an empty code gives one part because split drops
                        // trailing empty strings; both cases end in the error toast.
                        if (2 == arr.length) {

                            String ss = arr[0] + "?code=";
                            if (ss.equals("http://card.example/cac?code=")) {
                                activationCard(arr[1]);

                            } else {
                                Toast.makeText(getActivity(), "二维码信息有误", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "二维码信息有误", Toast.LENGTH_LONG).show();
                        }
                    } else if (result.startsWith("mok_")) {
                        if (!SharedPreferencesUtils.getBooleanDate("login")) {
                            new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                                    .setMessage("请先登录，登录后可以查看更多内容！").setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    BaseApplication.getApplication().AppExit();
                                    // This callback uses a local Intent instead of the shared
                                    // field, and in either case it is built fresh.
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    getActivity().startActivity(intent);
                                }
                            }).create().show();
                            return;
                        }
                        startActivity(new Intent(getActivity(), ShouQuanActivity.class).putExtra("strkey", result));
                    } else {
                        Toast.makeText(getActivity(), "二维码信息有误", Toast.LENGTH_LONG).show();
                    }

                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Posts the scanned code with the stored api token. A 200 code parses the body into
     * ActivateTheCardBean and opens KeChengJiHuoKaInfoActivity with it. 401 calls
     * DownUtil.YanZhengToken, and any other code toasts the server msg.
     */
    public void activationCard(final String kid) {//激活卡

        showWaitDialog("提交数据中..");
        Map<String, String> map = new HashMap<>();
        map.put("code", kid);
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        Call<String> grantClass = BaseApplication.apiService.getActivationInfo(map);
        grantClass.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == (code)) {

                        ActivateTheCardBean activateTheCardBean = new Gson().fromJson(response.body().toString(), ActivateTheCardBean.class);
                        Bundle bundle = new Bundle();
                        // putSerializable accepts the bean only because ActivateTheCardBean is
                        // Serializable. It travels under the "entity" key.
                        bundle.putSerializable("entity", activateTheCardBean);

                        startActivity(new Intent(getActivity(), KeChengJiHuoKaInfoActivity.class).putExtras(bundle));
                    } else if (401 == code) {
                        DownUtil.YanZhengToken();

                    } else {
                        showToast("" + msg);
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
     * Loads the entries for the floating view's list. Only a 200 response replaces keFuBean.
     * Failures and parse errors close the dialog without a toast and leave the previous bean,
     * which may still be null.
     */
    public void homeCall() {//在线客服

        showWaitDialog("提交数据中..");
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        Call<String> grantClass = BaseApplication.apiService.homeCall(map);
        grantClass.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == (code)) {
                        keFuBean = new Gson().fromJson(response.body().toString(), KeFuBean.class);
                    }
                    hideWaitDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    hideWaitDialog();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                hideWaitDialog();
            }
        });
    }

    /**
     * Fetches the advert items. Unlike the other requests it opens no wait dialog, yet it still
     * hides it on every path. Item i's thumbnail goes into the i-th image only when the list has
     * more than i items, which matches the size guards in the image click handlers.
     */
    public void homeGetMallAdvert() {//广告
        HashMap<String, String> map = new HashMap<>();

        Call<String> grantClass = BaseApplication.apiService.homeGetMallAdvert(map);
        grantClass.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    if (200 == (code)) {
                        shopbean = new Gson().fromJson(response.body().toString(), ShopBean.class);
                        if (shopbean != null && shopbean.getData() != null && shopbean.getData().size() > 0) {
                            Picasso.with(getActivity()).load(shopbean.getData().get(0).getThumbnail() + "").transform(new RoundTransform(10)).into(imgsgangpinbanjia);
                            // The second and third images are loaded only when the list has that
                            // many items. Otherwise they keep whatever the layout gave them.
                            if (shopbean.getData().size() > 1) {
                                Picasso.with(getActivity()).load(shopbean.getData().get(1).getThumbnail() + "").transform(new RoundTransform(10)).into(imgshangpinshangxin);
                            }
                            if (shopbean.getData().size() > 2) {
                                Picasso.with(getActivity()).load(shopbean.getData().get(2).getThumbnail() + "").transform(new RoundTransform(10)).into(imgshangpinzhekou);
                            }
                        }
                    }
                    hideWaitDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    hideWaitDialog();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                hideWaitDialog();
            }
        });
    }


    /**
     * Builds a CenterPopWindow from popwind_shouye with fixed text, where both the close button
     * and the go button only dismiss it. The window is kept in the window field.
     */
    private void showWindow() {
        window = new CenterPopWindow(getActivity(), R.layout.popwind_shouye);
        window.setText(R.id.tvshouyetanchuanwenzi, "今日推荐课程：护理重点知识");
        window.setOnClickListener(R.id.tvshouyetanchuanclose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismissPopupWindow();
            }
        });
        window.setOnClickListener(R.id.tvshouyetanchuango, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismissPopupWindow();
            }
        });
    }


}

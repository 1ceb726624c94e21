/*
 * Shows the live-course home screen, with a banner, a category row, a sub-category row and three
 * course lists, and sends payment requests for course bookings and a membership. getLiveHome loads
 * categories and banner images, selects the first category and its first sub-category, and hands
 * that id, kept in leibie, to getLiveHomeList, which refills the three lists in place and notifies
 * their adapters. A list click checks getOwn() and the stored vip flag, then opens the detail
 * screen, offers the membership, or shows a payment popup whose chosen method, ispay, feeds one of
 * the two paySetmeal overloads. A broadcast receiver reloads the current lists.
 */
package com.pelredor.dsexamination.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.pelredor.dsexamination.acyivity.KeChengJiHuoKaActivity;
import com.pelredor.dsexamination.acyivity.LiveInfo2Activity;
import com.pelredor.dsexamination.acyivity.LivePreviewActivity;
import com.pelredor.dsexamination.acyivity.LiveTodayActivity;
import com.pelredor.dsexamination.acyivity.MastersCourseActivity;
import com.pelredor.dsexamination.adapter.LiveJiRiTuiJianAdapter;
import com.pelredor.dsexamination.adapter.LiveMingShiAdapter;
import com.pelredor.dsexamination.adapter.LiveTypeAdapter;
import com.pelredor.dsexamination.adapter.LiveTypeBAdapter;
import com.pelredor.dsexamination.adapter.LiveYuGaoAdapter;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.base.BaseFragment;
import com.pelredor.dsexamination.bean.LiveBean;
import com.pelredor.dsexamination.bean.LiveListbean;
import com.pelredor.dsexamination.dialog.CancelOrConfirmDialog;
import com.pelredor.dsexamination.util.DensityUtil;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.RoundTransform;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.StringUtils;
import com.pelredor.dsexamination.util.ToastUtils;
import com.pelredor.dsexamination.view.MyListView;
import com.pelredor.dsexamination.view.popwindow.CenterPopWindow;
import com.pelredor.dsexamination.wxapi.WXBean;
import com.pelredor.dsexamination.wxapi.WxConstants;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveFragment extends BaseFragment {


    /**
     * Set only in initView. lazyLoad returns at once unless both this flag and the base class's
     * isVisible are true.
     */
    private boolean isPrepared = false;

    @Override
    protected void initView() {
        isPrepared = true;

        // Moves the title bar down by the status bar height so it sits below the status bar. The
        // cast requires tv_title's parent to be a RelativeLayout, otherwise a ClassCastException
        // is thrown.
        int barHeight = DensityUtil.getStatusBarHeight(getActivity());
        RelativeLayout.LayoutParams para22 = (RelativeLayout.LayoutParams) tv_title.getLayoutParams();
        para22.topMargin = barHeight;
        tv_title.setLayoutParams(para22);


        DisplayMetrics dm2 = getResources().getDisplayMetrics();
        // Sizes the top image to the full screen width at a 2:1 ratio using integer division, e.g.
        // a 1080 px wide screen gives 1080 x 540.
        RelativeLayout.LayoutParams para2 = (RelativeLayout.LayoutParams) imgtop.getLayoutParams();
        para2.width = dm2.widthPixels;
        para2.height = dm2.widthPixels / 2;
        imgtop.setLayoutParams(para2);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The banner is full width, with height (width - 20dp) * 3 / 7 to match the page images
        // built in BannerViewHolder. For example, on a 1080 px screen where 20dp converts to 60
        // px, the height is (1080 - 60) * 3 / 7 = 3060 / 7 = 437 px after integer division. The
        // cast requires a LinearLayout parent.
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) mMZBanner.getLayoutParams();
        para.width = dm.widthPixels;
        para.height = (dm.widthPixels - DensityUtil.dip2px(getActivity(), 20)) * 3 / 7;
        mMZBanner.setLayoutParams(para);

    }

    @Override
    protected void initData() {
        // Listens for the "WXPAYLIVE" action. This registration must stay paired with
        // unregisterReceiver in onDestroyView, because unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("WXPAYLIVE");
        mbcr = new MyBroadcastReceiver();
        getActivity().registerReceiver(mbcr, mFilter);
        // Loads the same placeholder, rounded by RoundTransform(10), into each of the three images
        // that later serve as empty views for the lists.
        Picasso.with(getActivity())
                .load(R.mipmap.zanwuzhibo)
                .transform(new RoundTransform(10))
                .into(imgjinri);
        Picasso.with(getActivity())
                .load(R.mipmap.zanwuzhibo)
                .transform(new RoundTransform(10))
                .into(imgmingshi);
        Picasso.with(getActivity())
                .load(R.mipmap.zanwuzhibo)
                .transform(new RoundTransform(10))
                .into(imgyugao);
        // The lists are cleared before the adapters are attached so that a repeat run of initData
        // starts empty. After this they are never reassigned; later code only clears them, refills
        // them and calls notifyDataSetChanged.
        dataBeanList.clear();
        data1BeanList.clear();
        data2BeanList.clear();

        // Each adapter gets the shared handler, the activity and its own backing list.
        liveMingShiAdapter = new LiveMingShiAdapter(handler, getActivity(), dataBeanList);
        mlistmingshi.setAdapter(liveMingShiAdapter);
        // What a tap does depends on the tapped item. getOwn() 0 leads to one of two dialogs; any
        // other value opens LiveInfo2Activity directly, with the item id as the "ID" extra.
        mlistmingshi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (dataBeanList.get(position).getOwn() == 0) {
                    // Reads the vip flag from shared preferences. paySetmeal(int) writes 1 here
                    // after a successful "yue" membership purchase. A vip item tapped while this
                    // flag is 0 gets the membership prompt instead of the booking dialog.
                    int vip = SharedPreferencesUtils.getIntDate("vip");
                    if (dataBeanList.get(position).getVip() == 1 && vip == 0) {//vp课程，并且还没有开通vip
                        // Confirming opens the membership popup through showVipByPop. Cancelling
                        // still opens the course detail screen, so the course can be viewed
                        // without joining.
                        CancelOrConfirmDialog cancelOrConfirmDialog = CancelOrConfirmDialog.newInstance("提示", getString(R.string.vip_tips_content), false);
                        cancelOrConfirmDialog.setPositiveText("开通");

                        cancelOrConfirmDialog.setOnConfirmListener(new CancelOrConfirmDialog.PositiveListener() {
                            @Override
                            public void onConfirm() {
                                showVipByPop();
                            }
                        });
                        cancelOrConfirmDialog.setOnCancelListener(new CancelOrConfirmDialog.NegativeListener() {
                            @Override
                            public void onCancel() {
                                // position is used again when the button is pressed, so the item
                                // fetched is whatever dataBeanList holds at that index at that
                                // moment. If a reload ran while the dialog was open, this can be a
                                // different item.
                                startActivity(new Intent(getActivity(), LiveInfo2Activity.class).putExtra("ID", dataBeanList.get(position).getId()));
                            }
                        });
                        cancelOrConfirmDialog.show(getChildFragmentManager(), "vipOpenDialog");
                    } else {
                        // Booking dialog. Confirming calls the showbuypop overload for this bean
                        // type, which books free items at once and shows a payment popup for
                        // charged ones; cancelling opens the detail screen.
                        final CancelOrConfirmDialog dialog = CancelOrConfirmDialog.newInstance("提示", "是否立即预约", false);
                        dialog.setPositiveText("立即预约");
                        dialog.setPositiveTextColor(Color.parseColor("#8B8DFA"));
                        dialog.setNegativeTextColor(getContext().getResources().getColor(R.color.black333333));
                        dialog.setOnConfirmListener(new CancelOrConfirmDialog.PositiveListener() {
                            @Override
                            public void onConfirm() {
                                showbuypop(dataBeanList.get(position));
                            }
                        });
                        dialog.setOnCancelListener(new CancelOrConfirmDialog.NegativeListener() {
                            @Override
                            public void onCancel() {
                                startActivity(new Intent(getActivity(), LiveInfo2Activity.class).putExtra("ID", dataBeanList.get(position).getId()));
                            }
                        });
                        dialog.show(getChildFragmentManager(), "");
                    }
                } else {
                    startActivity(new Intent(getActivity(), LiveInfo2Activity.class).putExtra("ID", dataBeanList.get(position).getId()));
                }
            }
        });
        // imgmingshi is shown in place of the list whenever its adapter is empty, e.g. after a
        // failed load clears dataBeanList.
        mlistmingshi.setEmptyView(imgmingshi);

        // Same tap rules as the first list, applied to data1BeanList; this list's empty view is
        // imgjinri.
        liveJiRiTuiJianAdapter = new LiveJiRiTuiJianAdapter(handler, getActivity(), data1BeanList);
        mylistjinri.setAdapter(liveJiRiTuiJianAdapter);
        mylistjinri.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (data1BeanList.get(position).getOwn() == 0) {
                    int vip = SharedPreferencesUtils.getIntDate("vip");
                    if (data1BeanList.get(position).getVip() == 1 && vip == 0) {//vp课程，并且还没有开通vip
                        CancelOrConfirmDialog cancelOrConfirmDialog = CancelOrConfirmDialog.newInstance("提示", getString(R.string.vip_tips_content), false);
                        cancelOrConfirmDialog.setPositiveText("开通");
                        cancelOrConfirmDialog.setOnConfirmListener(new CancelOrConfirmDialog.PositiveListener() {
                            @Override
                            public void onConfirm() {
                                showVipByPop();
                            }
                        });
                        cancelOrConfirmDialog.setOnCancelListener(new CancelOrConfirmDialog.NegativeListener() {
                            @Override
                            public void onCancel() {
                                startActivity(new Intent(getActivity(), LiveInfo2Activity.class).putExtra("ID", data1BeanList.get(position).getId()));
                            }
                        });
                        cancelOrConfirmDialog.show(getChildFragmentManager(), "vipOpenDialog");
                    } else {
                        final CancelOrConfirmDialog dialog = CancelOrConfirmDialog.newInstance("提示", "是否立即预约", false);
                        dialog.setPositiveText("立即预约");
                        dialog.setPositiveTextColor(Color.parseColor("#8B8DFA"));
                        dialog.setNegativeTextColor(getContext().getResources().getColor(R.color.black333333));
                        dialog.setOnConfirmListener(new CancelOrConfirmDialog.PositiveListener() {
                            @Override
                            public void onConfirm() {
                                showbuypop(data1BeanList.get(position));
                            }
                        });
                        dialog.setOnCancelListener(new CancelOrConfirmDialog.NegativeListener() {
                            @Override
                            public void onCancel() {
                                startActivity(new Intent(getActivity(), LiveInfo2Activity.class).putExtra("ID", data1BeanList.get(position).getId()));
                            }
                        });
                        dialog.show(getChildFragmentManager(), "");
                    }
                } else {
                    startActivity(new Intent(getActivity(), LiveInfo2Activity.class).putExtra("ID", data1BeanList.get(position).getId()));
                }
            }
        });
        mylistjinri.setEmptyView(imgjinri);

        // Third list, backed by data2BeanList, with the same dialogs as the other two lists.
        liveYuGaoAdapter = new LiveYuGaoAdapter(handler, getActivity(), data2BeanList);
        mylistyugao.setAdapter(liveYuGaoAdapter);
        mylistyugao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (data2BeanList.get(position).getOwn() == 0) {
                    int vip = SharedPreferencesUtils.getIntDate("vip");
                    if (data2BeanList.get(position).getVip() == 1 && vip == 0) {//vp课程，并且还没有开通vip
                        CancelOrConfirmDialog cancelOrConfirmDialog = CancelOrConfirmDialog.newInstance("提示", getString(R.string.vip_tips_content), false);
                        cancelOrConfirmDialog.setPositiveText("开通");
                        cancelOrConfirmDialog.setOnConfirmListener(new CancelOrConfirmDialog.PositiveListener() {
                            @Override
                            public void onConfirm() {
                                showVipByPop();
                            }
                        });
                        cancelOrConfirmDialog.setOnCancelListener(new CancelOrConfirmDialog.NegativeListener() {
                            @Override
                            public void onCancel() {
                                startActivity(new Intent(getActivity(), LiveInfo2Activity.class).putExtra("ID", data2BeanList.get(position).getId()));
                            }
                        });
                        cancelOrConfirmDialog.show(getChildFragmentManager(), "vipOpenDialog");
                    } else {
                        final CancelOrConfirmDialog dialog = CancelOrConfirmDialog.newInstance("提示", "是否立即预约", false);
                        dialog.setPositiveText("立即预约");
                        dialog.setPositiveTextColor(Color.parseColor("#8B8DFA"));
                        dialog.setNegativeTextColor(getContext().getResources().getColor(R.color.black333333));
                        dialog.setOnConfirmListener(new CancelOrConfirmDialog.PositiveListener() {
                            @Override
                            public void onConfirm() {
                                showbuypop(data2BeanList.get(position));
                            }
                        });
                        dialog.setOnCancelListener(new CancelOrConfirmDialog.NegativeListener() {
                            @Override
                            public void onCancel() {
                                startActivity(new Intent(getActivity(), LiveInfo2Activity.class).putExtra("ID", data2BeanList.get(position).getId()));
                            }
                        });
                        dialog.show(getChildFragmentManager(), "");
                    }

                }
                // Here the detail screen opens only when getOwn() is exactly 1, checked by a
                // separate if. Any value other than 0 or 1 does nothing, whereas the other two
                // lists open the detail screen for every non-zero value.
                if (data2BeanList.get(position).getOwn() == 1) {
                    startActivity(new Intent(getActivity(), LiveInfo2Activity.class).putExtra("ID", data2BeanList.get(position).getId()));
                }
            }
        });
        // The first network load starts only after all three adapters exist, because the load
        // callbacks call notifyDataSetChanged on them.
        getLiveHome();
    }

    /**
     * Kept as a field so the popup's click listeners can dismiss the same window; each
     * showVipByPop call replaces it.
     */
    private CenterPopWindow window;

    /**
     * Builds the membership prompt from alertdialog_vipjs and wires four views. tvqueding leads on
     * to the membership payment popup, tvquxiao opens KeChengJiHuoKaActivity, and llt and ll only
     * close the prompt.
     */
    private void showVipByPop() {
        window = new CenterPopWindow(getActivity(), R.layout.alertdialog_vipjs);
        window.setBackgroundDrawable(new PaintDrawable());
        // This popup is dismissed before showbuypop() creates the payment popup, so the two are
        // not left open together.
        window.getView(R.id.tvqueding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismissPopupWindow();
                showbuypop();
            }
        });
        // tvquxiao is made visible here, so it shows even if the layout hides it.
        window.getView(R.id.tvquxiao).setVisibility(View.VISIBLE);
        window.getView(R.id.tvquxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
    }

    /**
     * Membership payment popup. It shares ispay and centerPopWindow with the course popups below,
     * so opening it resets the method to 1 and replaces any earlier popup reference.
     */
    private void showbuypop() {
        ispay = 1;
        centerPopWindow = new CenterPopWindow(getActivity(), R.layout.alertdialog_vippay);
        LinearLayout ll_zfpay = (LinearLayout) centerPopWindow.getView(R.id.ll_zfpay);
        LinearLayout payll = (LinearLayout) centerPopWindow.getView(R.id.payll);
        LinearLayout ll_wxpay = (LinearLayout) centerPopWindow.getView(R.id.ll_wxpay);
        LinearLayout ll_yuepay = (LinearLayout) centerPopWindow.getView(R.id.ll_yuepay);
        ImageView iv_zfpay = (ImageView) centerPopWindow.getView(R.id.iv_zfpay);
        ImageView iv_wxpay = (ImageView) centerPopWindow.getView(R.id.iv_wxpay);
        ImageView iv_yuepay = (ImageView) centerPopWindow.getView(R.id.iv_yuepay);
        TextView tv23 = (TextView) centerPopWindow.getView(R.id.tvPricebo);
        TextView tvNowBuy = (TextView) centerPopWindow.getView(R.id.tvNowBuy);


        // The price comes from the "vipprice" preference; when none is stored, the fallback is 9.9
        // formatted with the "#0.00" pattern. The result is prefixed with ￥.
        tv23.setText("￥" + SharedPreferencesUtils.getStringDate("vipprice",
                StringUtils.moneyDouble(9.9, "#0.00")));

        // The three method rows act as a radio group. Each row sets ispay to 1, 2 or 3, puts the
        // R.mipmap.ok mark on its own icon, and clears the other two icons with resource 0.
        ll_zfpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ispay = 1;
                iv_wxpay.setImageResource(0);
                iv_yuepay.setImageResource(0);
                iv_zfpay.setImageResource(R.mipmap.ok);
            }
        });

        ll_wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ispay = 2;
                iv_wxpay.setImageResource(R.mipmap.ok);
                iv_zfpay.setImageResource(0);
                iv_yuepay.setImageResource(0);
            }
        });
        ll_yuepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ispay = 3;
                iv_yuepay.setImageResource(R.mipmap.ok);
                iv_wxpay.setImageResource(0);
                iv_zfpay.setImageResource(0);
            }
        });
        // Every branch calls paySetmeal with the current ispay, so the request uses the row tapped
        // last, or 1 if no row was tapped. The popup closes right after the request is queued,
        // before any response arrives.
        tvNowBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ispay == 1) {
                    paySetmeal(ispay);
                } else if (ispay == 3) {
                    paySetmeal(ispay);
                } else {
                    paySetmeal(ispay);
                }
                centerPopWindow.dismissPopupWindow();
            }
        });
        // Tapping payll closes the popup without paying.
        payll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                centerPopWindow.dismissPopupWindow();
            }
        });
    }

    /**
     * All the view fields below are assigned by LiveFragment$$ViewBinder.bind and set back to null
     * by its unbind. They are therefore valid only between view creation and onDestroyView.
     */
    @Bind(R.id.banner)
    MZBannerView mMZBanner;
    @Bind(R.id.gridv)
    GridView gridView;
    @Bind(R.id.gridv1)
    GridView gridView1;
    @Bind(R.id.mlistmingshi)
    MyListView mlistmingshi;
    @Bind(R.id.mylistjinri)
    MyListView mylistjinri;
    @Bind(R.id.mylistyugao)
    MyListView mylistyugao;
    @Bind(R.id.imgjinri)
    ImageView imgjinri;
    @Bind(R.id.imgmingshi)
    ImageView imgmingshi;
    @Bind(R.id.imgyugao)
    ImageView imgyugao;
    @Bind(R.id.imgtop)
    ImageView imgtop;
    @Bind(R.id.tv_title)
    LinearLayout tv_title;

    /**
     * Banner image URLs, rebuilt from the getData1() thumbnails on each successful home load.
     */
    private List<String> imgs; //轮播图
    /**
     * The last parsed home response. It is null until getLiveHome succeeds, and onViewClicked
     * passes it as the "entity" extra, so a tap before the first load sends null.
     */
    private LiveBean keChengTypeBean;//课程类别

    private MyBroadcastReceiver mbcr;//广播

    private CenterPopWindow centerPopWindow;//支付
    /**
     * Payment method shared by all the payment popups. Both paySetmeal overloads map 1 to "ali", 2
     * to "wx" and 3 to "yue"; any other value adds no method key to the request.
     */
    private int ispay = 1;


    private LiveJiRiTuiJianAdapter liveJiRiTuiJianAdapter;
    private LiveMingShiAdapter liveMingShiAdapter;
    private LiveYuGaoAdapter liveYuGaoAdapter;

    /**
     * Bound by the no-argument constructor to the looper of the thread that constructs the
     * fragment. alipay(String) sends its result message here, and alipay(String, int) posts its
     * follow-up here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Backing lists for the three adapters, one for each section of the list response (getData,
     * getData1, getData2). Only getLiveHomeList fills them, and they are emptied whenever a load
     * fails or the selected category has no sub-categories.
     */
    private List<LiveListbean.DataBean> dataBeanList = new ArrayList<>();
    private List<LiveListbean.Data1Bean> data1BeanList = new ArrayList<>();
    private List<LiveListbean.Data2Bean> data2BeanList = new ArrayList<>();


    /**
     * Sub-categories of the selected category. This same list instance is passed to setGridView1,
     * so clearing and refilling it changes what that grid's tap listener indexes.
     */
    private List<LiveBean.DataBean.CoursesBean> coursesBeans = new ArrayList<>();//课程分类
    /**
     * Id of the selected sub-category. It is taken from the first sub-category on a load or
     * category change, or from the tapped item in gridView1, and the broadcast receiver reuses it
     * to reload. It stays 0 until a category with sub-categories has been loaded.
     */
    private int leibie = 0;
    /**
     * The most recent successful list response; the three lists are copied out of it.
     */
    private LiveListbean liveListbean; //课程数据

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_live;
    }


    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    /**
     * The banner is paused while the fragment is paused, and onResume starts it again. mMZBanner
     * is still bound at this point, because onPause always runs before onDestroyView.
     */
    @Override
    public void onPause() {
        super.onPause();
        mMZBanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMZBanner.start();
    }

    /**
     * Page holder for the banner. The creator passed to setPages returns a new holder each time it
     * is asked; the holder inflates banner_item and loads one page URL into it with Picasso.
     */
    private class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            // The item is inflated without a parent, but banner_image takes its params from its
            // own parent inside banner_item. That parent must be a LinearLayout for the cast below
            // to work.
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
            // The page image is the screen width minus 20dp, with the same 3/7 height as the
            // banner set in initView, so it fills the banner's full height.
            para.width = dm.widthPixels - DensityUtil.dip2px(getActivity(), 20);
            para.height = (dm.widthPixels - DensityUtil.dip2px(getActivity(), 20)) * 3 / 7;
            mImageView.setLayoutParams(para);
            return view;
        }

        /**
         * data is one URL from imgs; Picasso replaces whatever the reused image view showed
         * before.
         */
        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            Picasso.with(context).load(data).into(mImageView);
        }
    }

    /**
     * Views are unbound before the receiver is unregistered and before the base class runs. After
     * this, any callback that touches the bound view fields finds null.
     */
    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        getActivity().unregisterReceiver(mbcr);
        super.onDestroyView();
    }


    @OnClick({R.id.tvmingshigengduo, R.id.tvjinrigengduo, R.id.tvyugaogengduo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvmingshigengduo:
                Bundle bundle22 = new Bundle();
                bundle22.putSerializable("entity", keChengTypeBean);
                startActivity(new Intent(getActivity(), MastersCourseActivity.class).putExtras(bundle22));
                break;
            case R.id.tvjinrigengduo:
                Bundle bundle = new Bundle();
                bundle.putSerializable("entity", keChengTypeBean);
                startActivity(new Intent(getActivity(), LiveTodayActivity.class).putExtras(bundle));
                break;
            case R.id.tvyugaogengduo:
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("entity", keChengTypeBean);
                startActivity(new Intent(getActivity(), LivePreviewActivity.class).putExtras(bundle2));
                break;
        }

    }


    /**
     * Loads the home data with an empty parameter map. On code 200 it parses the body into
     * keChengTypeBean, selects the first category and its first sub-category, and builds both
     * grids and the banner; on any other code it shows msg. The wait dialog is hidden on every
     * path, including parse errors and network failure.
     */
    public void getLiveHome() {
        showWaitDialog("初始化中...");
        final HashMap<String, String> map = new HashMap<>();
        BaseApplication.apiService.getLiveHome(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A null body or non-JSON text throws here and falls through to the catch,
                    // which shows the busy toast. The body is parsed twice: once as a JSONObject
                    // for code and msg, and again by Gson.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        keChengTypeBean = new Gson().fromJson(response.body().toString(),
                                LiveBean.class);
                        // A missing or empty category list skips both grids, leaving the earlier
                        // grids and lists in place.
                        if (keChengTypeBean != null && keChengTypeBean.getData() != null && keChengTypeBean.getData().size() > 0) {
                            //课程类别
                            keChengTypeBean.getData().get(0).setState(1);
                            setGridView(keChengTypeBean.getData());
                            //课程分类
                            coursesBeans.clear();
                            // If the first category has sub-categories, all of them are reset to
                            // state 0, the first is set to 1, its id becomes leibie and the lists
                            // are loaded for it. Otherwise the three lists are emptied so that no
                            // items from an earlier selection remain.
                            if (keChengTypeBean.getData().get(0).getCourses() != null && keChengTypeBean.getData().get(0).getCourses().size() > 0) {
                                coursesBeans.addAll(keChengTypeBean.getData().get(0).getCourses());
                                for (int i = 0; i < coursesBeans.size(); i++) {
                                    coursesBeans.get(i).setState(0);
                                }
                                coursesBeans.get(0).setState(1);
                                leibie = coursesBeans.get(0).getId();
                                getLiveHomeList(leibie);
                            } else {
                                dataBeanList.clear();
                                data1BeanList.clear();
                                data2BeanList.clear();
                                liveMingShiAdapter.notifyDataSetChanged();
                                liveJiRiTuiJianAdapter.notifyDataSetChanged();
                                liveYuGaoAdapter.notifyDataSetChanged();
                            }
                            // This runs in both branches, so the sub-category grid is rebuilt even
                            // when the list is empty, which gives it zero columns and zero width.
                            setGridView1(coursesBeans);

                        }

                        // Banner pages come from getData1(); for example, three entries give three
                        // thumbnail URLs in the same order. With no entries, the banner keeps its
                        // earlier pages.
                        if (keChengTypeBean != null && keChengTypeBean.getData1() != null && keChengTypeBean.getData1().size() > 0) {
                            imgs = new ArrayList<>();
                            for (int i = 0; i < keChengTypeBean.getData1().size(); i++) {
                                imgs.add(keChengTypeBean.getData1().get(i).getThumbnail());
                            }
                            mMZBanner.setPages(imgs, new MZHolderCreator<BannerViewHolder>() {
                                @Override
                                public BannerViewHolder createViewHolder() {
                                    return new BannerViewHolder();
                                }
                            });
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

            // On a network failure this only shows a toast and hides the wait dialog; the grids,
            // lists and banner stay as they were.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast("服务器繁忙");
                hideWaitDialog();
            }
        });
    }

    /**
     * Builds the category grid as a single row: one 68dp column per category, in a grid that is at
     * least as wide as the threshold checked below.
     */
    private void setGridView(final List<LiveBean.DataBean> strings) {
        int gridviewWidth;
        int size = strings.size();
        int lenth = (getActivity().getResources().getDisplayMetrics().widthPixels) / 3;
        // For example, if 68dp converts to 204 px, 3 categories need 612 px and 6 need 1224 px.
        int itemWidth = DisplayUtil.dip2px(getContext(), 68);
        gridviewWidth = size * itemWidth;
        // When the computed width is not above DisplayUtil.screenWidthPx, the grid is widened to
        // the full screen width.
        if (gridviewWidth <= DisplayUtil.screenWidthPx) {
            gridviewWidth = DisplayUtil.screenWidthPx;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(itemWidth);
        // setNumColumns(size) keeps every category in one row. STRETCH_SPACING_UNIFORM spreads any
        // extra width across the gaps when the grid has been widened.
        gridView.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
        gridView.setNumColumns(size);
        final LiveTypeAdapter newsTypeAdapter = new LiveTypeAdapter(getActivity(), strings);
        gridView.setAdapter(newsTypeAdapter);
        // Tapping a category makes it the only one with state 1 and refreshes the grid. It then
        // rebuilds coursesBeans from that category's sub-categories, just as getLiveHome does for
        // the first category: it selects the first sub-category, stores its id in leibie and
        // reloads the lists, or empties the lists if there are no sub-categories.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < strings.size(); i++) {
                    if (i == position) {
                        strings.get(i).setState(1);
                    } else {
                        strings.get(i).setState(0);
                    }
                }
                newsTypeAdapter.notifyDataSetChanged();
                //课程分类
                coursesBeans.clear();
                if (strings.get(position).getCourses() != null && strings.get(position).getCourses().size() > 0) {
                    coursesBeans.addAll(strings.get(position).getCourses());

                    for (int i = 0; i < coursesBeans.size(); i++) {
                        coursesBeans.get(i).setState(0);
                    }
                    coursesBeans.get(0).setState(1);
                    leibie = coursesBeans.get(0).getId();
                    getLiveHomeList(leibie);
                } else {
                    dataBeanList.clear();
                    data1BeanList.clear();
                    data2BeanList.clear();
                    liveMingShiAdapter.notifyDataSetChanged();
                    liveJiRiTuiJianAdapter.notifyDataSetChanged();
                    liveYuGaoAdapter.notifyDataSetChanged();
                }
                // The sub-category grid is rebuilt after every category tap, which also replaces
                // its adapter and tap listener.
                setGridView1(coursesBeans);
            }
        });
    }


    /**
     * Builds the sub-category grid as a single row of fixed-width columns. The grid's width is the
     * sum of its columns, so it can be wider than the screen.
     */
    private void setGridView1(final List<LiveBean.DataBean.CoursesBean> strings) {
        int gridviewWidth;
        int size = strings.size();
        // Each column is a third of the screen width minus 10 px. For example, a 1080 px screen
        // gives 350 px columns, so 4 sub-categories make the grid 1400 px wide.
        int lenth = (getActivity().getResources().getDisplayMetrics().widthPixels) / 3 - 10;
        int itemWidth = lenth;
        gridviewWidth = size * itemWidth;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView1.setLayoutParams(params);
        gridView1.setColumnWidth(itemWidth);
        // NO_STRETCH keeps every column at exactly itemWidth, matching the grid width computed
        // above.
        gridView1.setStretchMode(GridView.NO_STRETCH);
        gridView1.setNumColumns(size);
        final LiveTypeBAdapter keChengTypeBAdapter = new LiveTypeBAdapter(getActivity(), strings);
        gridView1.setAdapter(keChengTypeBAdapter);
        // Tapping a sub-category marks only that one as selected, stores its id in leibie and
        // reloads the lists. Tapping the sub-category that is already selected reloads as well.
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < strings.size(); i++) {
                    if (i == position) {
                        strings.get(i).setState(1);
                        leibie = strings.get(i).getId();
                    } else {
                        strings.get(i).setState(0);
                    }
                }
                keChengTypeBAdapter.notifyDataSetChanged();
                getLiveHomeList(leibie);
            }
        });
    }


    //全部直播列表
    public void getLiveHomeList(int i) {
        // Loads the three lists for sub-category id i. On code 200 the lists are refilled from
        // getData, getData1 and getData2 of the parsed response, and any section that comes back
        // null or empty stays empty so its placeholder image shows. Any other code, a parse error
        // or a network failure also empties all three lists, so items from a previous sub-category
        // never remain after a failed load.
        showWaitDialog("初始化中...");
        Map<String, String> map = new HashMap<String, String>();
        // i is sent as the "course" value, together with the stored "apitoken" preference as
        // api_token.
        map.put("course", i + "");
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.getLiveHomeList(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        // The lists are cleared before parsing. If Gson throws, the catch clears
                        // them again and notifies the adapters.
                        dataBeanList.clear();
                        data1BeanList.clear();
                        data2BeanList.clear();
                        liveListbean = new Gson().fromJson(response.body().toString(),
                                LiveListbean.class);
                        if (liveListbean != null && liveListbean.getData() != null && liveListbean.getData().size() > 0) {
                            dataBeanList.addAll(liveListbean.getData());
                        }
                        if (liveListbean != null && liveListbean.getData1() != null && liveListbean.getData1().size() > 0) {
                            data1BeanList.addAll(liveListbean.getData1());
                        }
                        if (liveListbean != null && liveListbean.getData2() != null && liveListbean.getData2().size() > 0) {
                            data2BeanList.addAll(liveListbean.getData2());
                        }
                        // All three adapters are notified together, even when only some of the
                        // lists changed.
                        liveMingShiAdapter.notifyDataSetChanged();
                        liveJiRiTuiJianAdapter.notifyDataSetChanged();
                        liveYuGaoAdapter.notifyDataSetChanged();
                    } else {
                        showToast(msg + "");
                        dataBeanList.clear();
                        data1BeanList.clear();
                        data2BeanList.clear();
                        liveMingShiAdapter.notifyDataSetChanged();
                        liveJiRiTuiJianAdapter.notifyDataSetChanged();
                        liveYuGaoAdapter.notifyDataSetChanged();
                    }
                    hideWaitDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器繁忙");
                    hideWaitDialog();
                    dataBeanList.clear();
                    data1BeanList.clear();
                    data2BeanList.clear();
                    liveMingShiAdapter.notifyDataSetChanged();
                    liveJiRiTuiJianAdapter.notifyDataSetChanged();
                    liveYuGaoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast("服务器繁忙");
                hideWaitDialog();
                dataBeanList.clear();
                data1BeanList.clear();
                data2BeanList.clear();
                liveMingShiAdapter.notifyDataSetChanged();
                liveJiRiTuiJianAdapter.notifyDataSetChanged();
                liveYuGaoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Reacts only to "WXPAYLIVE" broadcasts whose INTWHAT extra is 9 or 13, reloading the lists
     * for the current leibie. A missing extra reads as 0 and is ignored.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("WXPAYLIVE".equals(intent.getAction())) {
                int intWhat = intent.getIntExtra("INTWHAT", 0);
                if (9 == intWhat) {
                    getLiveHomeList(leibie);
                }
                if (13 == intWhat) {
                    getLiveHomeList(leibie);
                }

            }
        }
    }

    //支付
    public void paySetmeal(int paytype) {
        // Buys the membership through buyMember, using the method given by paytype and the stored
        // api token. On code 200, choice 1 passes the "data" string to alipay(String), choice 2
        // parses the whole body into WXBean for WxConstants.wxpay, and choice 3 shows msg and
        // stores vip = 1. Code 401 calls DownUtil.YanZhengToken, and any other code shows msg. The
        // wait dialog is hidden on every path.
        showWaitDialog("初始化中...");
        Map<String, String> map = new HashMap<String, String>();
        // A paytype outside 1 to 3 leaves out the type key entirely, and the response switch then
        // does nothing on success.
        switch (paytype) {
            case 1:
                map.put("type", "ali");
                break;
            case 2:
                map.put("type", "wx");
                break;
            case 3:
                map.put("type", "yue");
                break;
        }

        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.buyMember(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        switch (paytype) {
                            case 1:
                                // The order info is read from "data" as a plain string. If that
                                // field is missing, getString throws and the catch shows the busy
                                // toast.
                                String data = jsonObject.getString("data");
                                alipay(data);
                                break;
                            case 2:
                                // The payment parameters are parsed from the whole response body,
                                // not from "data".
                                WXBean wxBean = new Gson().fromJson(response.body().toString(), WXBean.class);
                                WxConstants.wxpay(wxBean, 1, 1, 4);
                                break;
                            case 3:
                                showToast(msg);
                                // The stored flag is read on every list tap, so after this a tap
                                // on a vip item skips the membership prompt and goes straight to
                                // the booking dialog.
                                SharedPreferencesUtils.setIntDate("vip", 1);
                                break;
                        }

                    } else {
                        if (401 == code) {
                            DownUtil.YanZhengToken();
                        } else {
                            showToast(msg);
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
     * Books or pays for an item from the first list. getCharge() 0 books it at once with paytype 3
     * and no popup. Otherwise it opens alertdialog_vippay2, showing the item's getUnivalence()
     * price formatted as "#0.00" with the same method rows as the membership popup. The item id is
     * passed both as the value to book and as the id of the detail screen opened afterwards.
     */
    private void showbuypop(final LiveListbean.DataBean dataBean) {
        if (dataBean.getCharge() == 0) {
            //免费课程
            paySetmeal(dataBean.getId(), 3, dataBean.getId());
        } else {
            // The method is reset so that each popup starts on 1, whatever was chosen in an
            // earlier popup.
            ispay = 1;
            centerPopWindow = new CenterPopWindow(getContext(), R.layout.alertdialog_vippay2);
            LinearLayout ll_zfpay = (LinearLayout) centerPopWindow.getView(R.id.ll_zfpay);
            LinearLayout payll = (LinearLayout) centerPopWindow.getView(R.id.payll);
            LinearLayout ll_wxpay = (LinearLayout) centerPopWindow.getView(R.id.ll_wxpay);
            LinearLayout ll_yuepay = (LinearLayout) centerPopWindow.getView(R.id.ll_yuepay);
            ImageView iv_zfpay = (ImageView) centerPopWindow.getView(R.id.iv_zfpay);
            ImageView iv_wxpay = (ImageView) centerPopWindow.getView(R.id.iv_wxpay);
            ImageView iv_yuepay = (ImageView) centerPopWindow.getView(R.id.iv_yuepay);
            TextView tv23 = (TextView) centerPopWindow.getView(R.id.tvPricebo);
            TextView tvNowBuy = (TextView) centerPopWindow.getView(R.id.tvNowBuy);


            tv23.setText("￥" +
                    StringUtils.moneyDouble(dataBean.getUnivalence(), "#0.00"));

            ll_zfpay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ispay = 1;
                    iv_wxpay.setImageResource(0);
                    iv_yuepay.setImageResource(0);
                    iv_zfpay.setImageResource(R.mipmap.ok);
                }
            });

            ll_wxpay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ispay = 2;
                    iv_wxpay.setImageResource(R.mipmap.ok);
                    iv_zfpay.setImageResource(0);
                    iv_yuepay.setImageResource(0);
                }
            });
            ll_yuepay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ispay = 3;
                    iv_yuepay.setImageResource(R.mipmap.ok);
                    iv_wxpay.setImageResource(0);
                    iv_zfpay.setImageResource(0);
                }
            });
            // Every branch calls the same three-argument paySetmeal with the current ispay, and
            // the popup closes before the response arrives.
            tvNowBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ispay == 1) {
                        paySetmeal(dataBean.getId(), ispay, dataBean.getId());
                    } else if (ispay == 3) {
                        paySetmeal(dataBean.getId(), ispay, dataBean.getId());
                    } else {
                        paySetmeal(dataBean.getId(), ispay, dataBean.getId());
                    }
                    centerPopWindow.dismissPopupWindow();
                }
            });
            payll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    centerPopWindow.dismissPopupWindow();
                }
            });
        }

    }

    /**
     * Same flow as the DataBean overload, for items from the second list. Java picks the overload
     * from the bean type that each list's tap listener passes in.
     */
    private void showbuypop(final LiveListbean.Data1Bean dataBean) {

        if (dataBean.getCharge() == 0) {
            //免费课程
            paySetmeal(dataBean.getId(), 3, dataBean.getId());
        } else {
            ispay = 1;
            centerPopWindow = new CenterPopWindow(getContext(), R.layout.alertdialog_vippay2);
            LinearLayout ll_zfpay = (LinearLayout) centerPopWindow.getView(R.id.ll_zfpay);
            LinearLayout payll = (LinearLayout) centerPopWindow.getView(R.id.payll);
            LinearLayout ll_wxpay = (LinearLayout) centerPopWindow.getView(R.id.ll_wxpay);
            LinearLayout ll_yuepay = (LinearLayout) centerPopWindow.getView(R.id.ll_yuepay);
            ImageView iv_zfpay = (ImageView) centerPopWindow.getView(R.id.iv_zfpay);
            ImageView iv_wxpay = (ImageView) centerPopWindow.getView(R.id.iv_wxpay);
            ImageView iv_yuepay = (ImageView) centerPopWindow.getView(R.id.iv_yuepay);
            TextView tv23 = (TextView) centerPopWindow.getView(R.id.tvPricebo);
            TextView tvNowBuy = (TextView) centerPopWindow.getView(R.id.tvNowBuy);


            tv23.setText("￥" +
                    StringUtils.moneyDouble(dataBean.getUnivalence(), "#0.00"));

            ll_zfpay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ispay = 1;
                    iv_wxpay.setImageResource(0);
                    iv_yuepay.setImageResource(0);
                    iv_zfpay.setImageResource(R.mipmap.ok);
                }
            });

            ll_wxpay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ispay = 2;
                    iv_wxpay.setImageResource(R.mipmap.ok);
                    iv_zfpay.setImageResource(0);
                    iv_yuepay.setImageResource(0);
                }
            });
            ll_yuepay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ispay = 3;
                    iv_yuepay.setImageResource(R.mipmap.ok);
                    iv_wxpay.setImageResource(0);
                    iv_zfpay.setImageResource(0);
                }
            });
            tvNowBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ispay == 1) {
                        paySetmeal(dataBean.getId(), ispay, dataBean.getId());
                    } else if (ispay == 3) {
                        paySetmeal(dataBean.getId(), ispay, dataBean.getId());
                    } else {
                        paySetmeal(dataBean.getId(), ispay, dataBean.getId());
                    }
                    centerPopWindow.dismissPopupWindow();
                }
            });
            payll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    centerPopWindow.dismissPopupWindow();
                }
            });
        }

    }

    /**
     * Same flow again, for items from the third list.
     */
    private void showbuypop(final LiveListbean.Data2Bean dataBean) {
        if (dataBean.getCharge() == 0) {
            //免费课程
            paySetmeal(dataBean.getId(), 3, dataBean.getId());
        } else {
            ispay = 1;
            centerPopWindow = new CenterPopWindow(getContext(), R.layout.alertdialog_vippay2);
            LinearLayout ll_zfpay = (LinearLayout) centerPopWindow.getView(R.id.ll_zfpay);
            LinearLayout payll = (LinearLayout) centerPopWindow.getView(R.id.payll);
            LinearLayout ll_wxpay = (LinearLayout) centerPopWindow.getView(R.id.ll_wxpay);
            LinearLayout ll_yuepay = (LinearLayout) centerPopWindow.getView(R.id.ll_yuepay);
            ImageView iv_zfpay = (ImageView) centerPopWindow.getView(R.id.iv_zfpay);
            ImageView iv_wxpay = (ImageView) centerPopWindow.getView(R.id.iv_wxpay);
            ImageView iv_yuepay = (ImageView) centerPopWindow.getView(R.id.iv_yuepay);
            TextView tv23 = (TextView) centerPopWindow.getView(R.id.tvPricebo);
            TextView tvNowBuy = (TextView) centerPopWindow.getView(R.id.tvNowBuy);


            tv23.setText("￥" +
                    StringUtils.moneyDouble(dataBean.getUnivalence(), "#0.00"));

            ll_zfpay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ispay = 1;
                    iv_wxpay.setImageResource(0);
                    iv_yuepay.setImageResource(0);
                    iv_zfpay.setImageResource(R.mipmap.ok);
                }
            });

            ll_wxpay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ispay = 2;
                    iv_wxpay.setImageResource(R.mipmap.ok);
                    iv_zfpay.setImageResource(0);
                    iv_yuepay.setImageResource(0);
                }
            });
            ll_yuepay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ispay = 3;
                    iv_yuepay.setImageResource(R.mipmap.ok);
                    iv_wxpay.setImageResource(0);
                    iv_zfpay.setImageResource(0);
                }
            });
            tvNowBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ispay == 1) {
                        paySetmeal(dataBean.getId(), ispay, dataBean.getId());
                    } else if (ispay == 3) {
                        paySetmeal(dataBean.getId(), ispay, dataBean.getId());
                    } else {
                        paySetmeal(dataBean.getId(), ispay, dataBean.getId());
                    }
                    centerPopWindow.dismissPopupWindow();
                }
            });
            payll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    centerPopWindow.dismissPopupWindow();
                }
            });
        }
    }

    /**
     * Books a live course by sending type "live", value id and a choice key derived from paytype
     * to payCourseware. skuId is used only after success, to open LiveInfo2Activity. Unlike
     * paySetmeal(int), this shows no wait dialog, and its messages go through ToastUtils.
     */
    public void paySetmeal(int id, int paytype, final int skuId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "live");
        map.put("value", id + "");
        // As in the membership request, a paytype outside 1 to 3 adds no choice key.
        switch (paytype) {
            case 1:
                map.put("choice", "ali");
                break;
            case 2:
                map.put("choice", "wx");
                break;
            case 3:
                map.put("choice", "yue");
                break;
        }
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.payCourseware(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        // data is read before the switch, so every success response must carry a
                        // "data" field whatever the choice. Without it, getString throws and the
                        // catch shows the busy toast, even for choice 3.
                        String data = jsonObject.getString("data");
                        switch (paytype) {
                            case 1:
                                alipay(data, skuId);
                                break;
                            case 2:
                                WXBean wxBean = new Gson().fromJson(response.body().toString(), WXBean.class);
                                WxConstants.wxpay(wxBean, 1, 1, 9);
                                break;
                            case 3:
                                // Choice 3 finishes without an external payment step. It confirms
                                // the booking, opens the detail screen for skuId and reloads the
                                // home data, which selects the first category again and reloads
                                // its lists.
                                ToastUtils.showInfo(getContext(), "预约成功");
                                startActivity(new Intent(getActivity(), LiveInfo2Activity.class).putExtra("ID", skuId));
                                getLiveHome();
                                break;
                        }

                    } else if (401 == code) {
                        // Code 401 is handed to DownUtil.YanZhengToken, and no message is shown.
                        DownUtil.YanZhengToken();
                    } else {
                        ToastUtils.showInfo(getContext(), msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showInfo(getContext(), "服务器繁忙");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ToastUtils.showInfo(getContext(), "服务器繁忙");
            }
        });

    }

    /**
     * The what code set on the Alipay result message in alipay(String).
     */
    private static final int SDK_PAY_FLAG = 1;

    //支付寶
    private void alipay(final String orderInfo) {

        // payV2 blocks until the payment flow returns, so it runs on a new thread. Its result map
        // is then sent as msg.obj, with what = SDK_PAY_FLAG, to handler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask is built on the payment thread, using the activity the fragment is
                // attached to at that moment.
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    //支付寶
    private void alipay(final String orderInfo, final int skuId) {

        // Course variant, reached from the three-argument paySetmeal for choice 1. Once payV2
        // returns, the follow-up opens the detail screen for skuId and reloads the home data, the
        // same steps as a choice 3 booking.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Runs on the main thread after payV2 returns, whatever the result map holds.
                handler.post(() -> {
                    startActivity(new Intent(getActivity(), LiveInfo2Activity.class).putExtra("ID", skuId));
                    getLiveHome();
                });
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}

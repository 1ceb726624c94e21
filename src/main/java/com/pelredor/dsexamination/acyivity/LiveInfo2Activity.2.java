package com.pelredor.dsexamination.acyivity;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.FaYandapter;
import com.pelredor.dsexamination.adapter.LiWuImgAdapter;
import com.pelredor.dsexamination.adapter.TextCAdapter;
import com.pelredor.dsexamination.adapter.ZaiXianDaTiAdapter;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.FaYanBean;
import com.pelredor.dsexamination.bean.LiWuBean;
import com.pelredor.dsexamination.bean.LiveInfoBean;
import com.pelredor.dsexamination.bean.ZaiXianDaTiListBean;
import com.pelredor.dsexamination.chat.HXManager;
import com.pelredor.dsexamination.util.DensityUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.view.JzvdStdSpeedLive;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.List;

/**
 * 在线直播
 */
public class LiveInfo2Activity extends AppCompatActivity {

    private WebSettings settings;
    private DisplayMetrics dm;
    private MyBroadcastReceiver mbcr;
    private FaYandapter faYandapter;
    private FaYandapter listdongtaixianshifaYandapter;
    private ZaiXianDaTiAdapter zaiXianDaTiAdapter;

    @Bind(R.id.llshow)
    RelativeLayout rlshow;
    @Bind(R.id.videoplayer)
    JzvdStdSpeedLive myJzvdStd;
    @Bind(R.id.expend_list)
    ExpandableListView expandableListView;
    @Bind(R.id.lvtaolunfayan)
    ListView lvtaolunfayan;
    @Bind(R.id.wvkechengjiangyishow)
    WebView wvkechengjiangyishow;
    @Bind(R.id.listzaixiandati)
    ListView listzaixiandati;
    @Bind(R.id.livemessage)
    ImageView livemessage;
    @Bind(R.id.liveliwu)
    ImageView liveliwu;
    @Bind(R.id.livefenxiang)
    ImageView livefenxiang;
    @Bind(R.id.livefayanzhanshi)
    ListView livefayanzhanshi;
    @Bind(R.id.imgPlay)
    ImageView imgPlay;
    @Bind(R.id.tvzaixiandatishow)
    TextView tvzaixiandatishow;
    @Bind(R.id.etfayan)
    EditText etfayan;
    @Bind(R.id.tvfayanfasong)
    TextView tvfayanfasong;
    @Bind(R.id.livejianyan)
    ImageView livejianyan;
    @Bind(R.id.liveqiehuanshipinyuan)
    ImageView liveqiehuanshipinyuan;
    @Bind(R.id.listdongtaixianshi)
    ListView listdongtaixianshi;
    private TextCAdapter textCAdapter;
    private int id = 0;
    private int kongjiankuandu = 0;//空间宽度
    private LiveInfoBean liveInfoBean;//直播全部的东西
    @Bind(R.id.gridviewliwu)
    GridView gridviewliwu;
    private List<LiWuBean.DataBean> integerList = new ArrayList<LiWuBean.DataBean>();
    private LiWuImgAdapter liWuImgAdapter;
    @Bind(R.id.tvliwunum)
    TextView tvliwunum;
    private int liwunum = 1;//礼物--默认一个
    private List<FaYanBean> yanBeanList = new ArrayList<FaYanBean>();
    private List<FaYanBean> quanpingyanBeanList = new ArrayList<FaYanBean>();//全屏显示的数据
    private List<String> stringList = new ArrayList<String>();
    private List<ZaiXianDaTiListBean.DataBean> dataBeanList = new ArrayList<ZaiXianDaTiListBean.DataBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveinfo2);
        // Binding must follow setContentView and come before any use of the @Bind fields, since
        // those fields stay null until this call.
        ButterKnife.bind(this);
        BaseApplication.addActivity(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SCREEN_ORIENTATION_LANDSCAPE1");
        intentFilter.addAction("WXPAYLIVE");
        intentFilter.addAction(HXManager.HX_MESSAGE_RECEIVER);
        mbcr = new MyBroadcastReceiver();
        // The receiver is held in a field so the same instance can be unregistered later. It
        // handles the landscape, payment and chat-message actions added above.
        registerReceiver(mbcr, intentFilter);
        //注册消息监听--记录收到的消息
        HXManager.getInstance().addMessageEventListener();
        //获取屏幕固定宽高
        dm = getResources().getDisplayMetrics();
        // Half of 100dp in pixels. For example, if dip2px returns 300 on a 3x screen, this holds
        // 150.
        kongjiankuandu = DensityUtil.dip2px(this, 100.0F) / 2;//空间宽度
        // The flag is static and shared by every player. Resetting it here lets the Wi-Fi tip
        // appear again each time this screen opens.
        JzvdStdSpeedLive.WIFI_TIP_DIALOG_SHOWED = false;
        // The hint text shows while dataBeanList is empty.
        listzaixiandati.setEmptyView(tvzaixiandatishow);
        // These adapters keep references to the list fields. Later updates must change those same
        // lists and notify the adapter, not replace the lists.
        zaiXianDaTiAdapter = new ZaiXianDaTiAdapter(this, dataBeanList, mHandler);
        listzaixiandati.setAdapter(zaiXianDaTiAdapter);
        stringList.clear();
        textCAdapter = new TextCAdapter(this, stringList);
        listdongtaixianshi.setAdapter(textCAdapter);
        //设置缩率图
        Picasso.with(this).load("http://media.example/medical/upload/729323d7-0312-4c85-a740-102813be8fab.jpg").into(myJzvdStd
                .thumbImageView);
        //默认的状态
        rlshow.setVisibility(View.VISIBLE);
        // Start with only the cover and play button visible. The player and the live controls stay
        // hidden.
        myJzvdStd.setVisibility(View.GONE);
        imgPlay.setVisibility(View.VISIBLE);
        livemessage.setVisibility(View.GONE);
        liveliwu.setVisibility(View.GONE);
        livefenxiang.setVisibility(View.GONE);
        livefayanzhanshi.setVisibility(View.GONE);
        liveqiehuanshipinyuan.setVisibility(View.GONE);
        livejianyan.setVisibility(View.GONE);
        //WebView加载页面设置
        settings = wvkechengjiangyishow.getSettings();
        settings.setAllowContentAccess(true);
        // 打开WebView页面支持JS执行
        settings.setJavaScriptEnabled(true);
        // These two file-URL setters exist only from API 16.
        if (Build.VERSION.SDK_INT >= 16) {
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
        }
        //设置扩展列表的指示符
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false would let the group expand, but the listener set below replaces
                // this one.
                return false;
            }
        });
        //扩展列表点击事件
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long
                    id) {
                clickHandle(groupPosition, childPosition);
                // Returning true marks the child click as handled.
                return true;
            }
        });
        // 替换上面的分组点击监听，返回true，点击分组不展开收起
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so groups never expand or collapse on tap.
                return true;
            }
        });
        expandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        etfayan.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button's background tracks whether the input holds any text.
                if (TextUtils.isEmpty(s.toString())) {
                    tvfayanfasong.setBackgroundResource(R.drawable.shape_text_bg_bfbfbf);
                } else {
                    tvfayanfasong.setBackgroundResource(R.drawable.shape_text_bg_f2724f);
                }
            }
        });
        listdongtaixianshifaYandapter = new FaYandapter(this, quanpingyanBeanList);
        livefayanzhanshi.setAdapter(listdongtaixianshifaYandapter);
        faYandapter = new FaYandapter(this, yanBeanList);
        lvtaolunfayan.setAdapter(faYandapter);
        lvtaolunfayan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //管理员--其它的人没有权限
                if (liveInfoBean.getData().getIs_admin() != 0) {
                    if (!"system".equals(yanBeanList.get(position).getFrom_type()) && !"admin".equals(yanBeanList
                            .get(position)
                            .getFrom_type())) {
                        showguanliyuancaozuo(yanBeanList.get(position));
                        // The state is set after the admin dialog is requested.
                        liveInfoBean.getData().setState("jinyan");
                    }
                }
            }
        });
        //礼物的点击事件
        gridviewliwu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing another gift resets the quantity to 1.
                liwunum = 1;//设置默认
                tvliwunum.setText(liwunum + "");
                // Single selection: the tapped item gets state 1 and every other item gets 0.
                for (int i = 0; i < integerList.size(); i++) {
                    if (i == position) {
                        integerList.get(i).setState(1);
                    } else {
                        integerList.get(i).setState(0);
                    }
                }
                liWuImgAdapter.notifyDataSetChanged();
            }
        });
        //获取到id
        id = getIntent().getIntExtra("ID", 0);
        //获取数据
        getStage(id);
        // Both requests start with the id read above.
        liveFlower();
        //写入发布key--
        SharedPreferencesUtils.setStringDate("tags", "live" + id);
        //获取保存的发布key--交给Handler处理一次
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getStringDate("tags", ""))) {
            // The stored key is "live" plus the id (for example "live42" when ID is 42). It goes
            // to the handler once as message 1001, with the string as obj.
            mHandler.sendMessage(mHandler.obtainMessage(1001, SharedPreferencesUtils.getStringDate("tags")));
        }
    }

}

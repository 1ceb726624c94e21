/*
 * Shows the daily past-exam screen: a banner of thumbnails, a horizontal row of type categories, a
 * row of subjects under the selected type, and the topic list for the selected subject. initData
 * configures the banner and list, then getDailyTopicTaxonomy fetches the categories. Its response
 * selects the first type and first subject and calls getDailyTopics, whose result refills list1
 * behind the list adapter. Tapping a type rebuilds the subject row and reloads topics; tapping a
 * subject reloads topics only. Opening a topic starts ADailyTopicListActivity for a result, and
 * onActivityResult bumps that row's finished count.
 */
package com.pelredor.dsexamination.acyivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.ADailyTopicListAdapter;
import com.pelredor.dsexamination.adapter.AdailyTypeAdapter;
import com.pelredor.dsexamination.adapter.AdailyTypeBAdapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.AdailyListBean;
import com.pelredor.dsexamination.bean.AdailyListInfoBean;
import com.pelredor.dsexamination.bean.FenLieLieBiaoBean;
import com.pelredor.dsexamination.util.DensityUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.view.BannerImageLoader;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 每日真题
 */
public class AdailyListPageActivity extends BaseActivity {

    /**
     * Last parsed topic response; list1 holds its data entries.
     */
    private AdailyListInfoBean adailyListInfoBean;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.mlist)
    ListView mlist;
    @Bind(R.id.tvnull)
    TextView tvnull;
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.gridv)
    GridView gridView;
    @Bind(R.id.gridv1)
    GridView gridView1;
    /**
     * Created in initData over list1, so list1 must stay the same list object: it is cleared and
     * refilled, never reassigned.
     */
    private ADailyTopicListAdapter dailyTopicListAdapter;
    private List<AdailyListInfoBean.DataBean> list1 = new ArrayList<>();
    /**
     * Taxonomy response: data feeds the type row and data1 the banner images, and banner clicks
     * index into data1.
     */
    private AdailyListBean adailyListBean;
    private ArrayList<String> imgs = new ArrayList<>();
    private ArrayList<FenLieLieBiaoBean.AdverConBean> webs = new ArrayList<>();
    /**
     * Subjects of the currently selected type, shown by gridView1; this same object is passed to
     * setGridView1 each time.
     */
    private List<AdailyListBean.DataBean.SubjectsBean> subjectsBeanList = new ArrayList<>();
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_adaily_list_page);
        ButterKnife.bind(this);
        tvTitle.setText("每日真题");
        // tvnull is shown in place of the list whenever the adapter is empty, for example after a
        // failed load clears list1.
        mlist.setEmptyView(tvnull);

        //手机的宽度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The cast assumes the banner's parent is a LinearLayout.
        LinearLayout.LayoutParams banner_lp = (LinearLayout.LayoutParams) banner.getLayoutParams();
        banner_lp.width = dm.widthPixels;
        // Divides before multiplying: on a 1080-pixel-wide screen, 1080 / 11 = 98, times 5 gives
        // 490 pixels, roughly a 11:5 ratio.
        banner_lp.height = dm.widthPixels / 11 * 5;//高度设置为屏幕比例
        banner.setLayoutParams(banner_lp);

    }

    @Override
    protected void initData() {
        this.banner.setBannerStyle(1);//设置banner样式
        this.banner.setIndicatorGravity(7);//设置指示器位置（当banner模式中有指示器时）
        this.banner.setImageLoader(new BannerImageLoader());//设置图片加载器
        this.banner.setBannerAnimation(Transformer.DepthPage);//设置banner动画效果
        this.banner.isAutoPlay(true);//设置自动轮播
        this.banner.setDelayTime(3000);//设置轮播时间
        this.banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                /**
                 * 子项类型
                 */
                //套餐
                List<AdailyListBean.Data1Bean> data1 = adailyListBean.getData1();
                // The click position is treated as 1-based: position 1 reads data1 entry 0.
                if("setmeal".equals(data1.get(position - 1).getType())){
                    //课程
                }else  if("course".equals(adailyListBean.getData1().get(position - 1).getType())){

                }

            }
        });

        // Emptied before the adapter is built, so the list starts empty until getDailyTopics fills
        // it.
        list1.clear();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The adapter receives the screen width minus 16dp in pixels, e.g. 1080 - 48 = 1032 at
        // density 3.
        dailyTopicListAdapter = new ADailyTopicListAdapter(AdailyListPageActivity.this, list1,
                dm.widthPixels - DensityUtil.dip2px(AdailyListPageActivity.this, 16));
        mlist.setAdapter(dailyTopicListAdapter);
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(AdailyListPageActivity.this, ADailyTopicListActivity.class);
                Bundle bundle = new Bundle();
                // The tapped entry goes out as a Serializable extra and its index as count, so the
                // result can point back at the same row.
                bundle.putSerializable("entity", (Serializable) list1.get(position));
                i.putExtras(bundle);
                i.putExtra("count", position);
                // onActivityResult compares resultCode, not requestCode, with 10086, so the child
                // must finish with result code 10086 for the row to update.
                startActivityForResult(i,10086);
            }
        });

        //每日真题类型分类/科目分类数据
        getDailyTopicTaxonomy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(10086==resultCode){
            //完成行数+1
           int t = data.getExtras().getInt("count");
           int count = list1.get(t).getFinished_count();
            // Adds one to the row's finished count and marks it finished, then redraws the list.
            list1.get(t).setFinished_count(count+1);
            list1.get(t).setFinished(1);
            dailyTopicListAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 每日真题类型分类/科目分类数据
     */
    public void getDailyTopicTaxonomy() {
        // The wait dialog is hidden on every path below, on some paths twice.
        showWaitDialog("获取数据中...");
        // The taxonomy request carries an empty parameter map.
        final Map<String,String> map =  new HashMap<>();
        BaseApplication.apiService.getDailyTopicTaxonomy(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A null body or a missing key throws here and lands in the catch, which shows
                    // the busy toast.
                    JSONObject jo = new JSONObject(response.body().toString());
                    int code = jo.getInt("code");
                    // The value is discarded, but getString still throws when msg is missing, so
                    // such a response is handled as an error.
                    jo.getString("msg");
                    if (200 == code) {
                        // The same body is parsed a second time, now with Gson into the full bean.
                        adailyListBean = new Gson().fromJson(response.body().toString(), AdailyListBean.class);
                        if(adailyListBean!=null&&adailyListBean.getData()!=null&&adailyListBean.getData().size()>0){
                            // The first type gets state 1 before setGridView creates its adapter
                            // over this list.
                            adailyListBean.getData().get(0).setState(1);
                            setGridView(adailyListBean.getData());
                            subjectsBeanList.clear();
                            // If the first type has subjects, the first one is selected and its
                            // topics are loaded; otherwise the subject row is rebuilt empty and
                            // list1 keeps whatever it held.
                            if(adailyListBean.getData().get(0).getSubjects()!=null&&
                                    adailyListBean.getData().get(0).getSubjects().size()>0) {
                                adailyListBean.getData().get(0).getSubjects().get(0).setState(1);
                                subjectsBeanList.addAll(adailyListBean.getData().get(0).getSubjects());
                                setGridView1(subjectsBeanList);
                                getDailyTopics(subjectsBeanList.get(0).getId());
                            }else{
                                subjectsBeanList.clear();
                                setGridView1(subjectsBeanList);
                            }

                        }
                        // Banner images follow data1's order, which the click listener relies on
                        // when it indexes data1.
                        if(adailyListBean!=null&&adailyListBean.getData1()!=null&&adailyListBean.getData1().size()>0){

                            List<String> images = new ArrayList<>();
                            for ( int i =0;i<adailyListBean.getData1().size();i++){
                                images.add(adailyListBean.getData1().get(i).getThumbnail());
                            }
                            banner.setImages(images);
                            banner.start();
                        }
                    } else {
                        showToast("服务器繁忙");
                    }
                    hideWaitDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器繁忙");
                    hideWaitDialog();
                }
                hideWaitDialog();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast("服务器繁忙");
                hideWaitDialog();
            }
        });
    }

    /**
     * 类型分类横向列表
     * @param data
     */
    private void setGridView(final List<AdailyListBean.DataBean> data) {
        int size = data.size();
        // Each cell is a third of the screen width minus 10 pixels: 1080 / 3 - 10 = 350, so three
        // types make a 1050-pixel grid and four or more make it wider than the screen.
        int width = getResources().getDisplayMetrics().widthPixels / 3 - 10; // 设置GridView每项的宽度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size * (width), LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params); // 设置GirdView布局参数
        gridView.setColumnWidth(width); // 设置列宽
        gridView.setStretchMode(GridView.NO_STRETCH);
        // One column per item keeps every item on a single row.
        gridView.setNumColumns(size); // 设置列数量=列表集合数
        final AdailyTypeAdapter tiKuTypeAAdapter = new AdailyTypeAdapter(this, data);
        gridView.setAdapter(tiKuTypeAAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                // Afterwards exactly one type has state 1, the tapped one.
                for (int i = 0; i < data.size(); i++) {
                    if (i == position1) {
                        data.get(i).setState(1);
                    } else {
                        data.get(i).setState(0);
                    }
                }
                tiKuTypeAAdapter.notifyDataSetChanged();
                // Cleared and refilled in place, so the list object handed to setGridView1 stays
                // the same.
                subjectsBeanList.clear();
                if(data!=null&&data.size()>0&&data.get(position1).getSubjects()!=null&&data.get(position1).getSubjects().size()>0){
                    subjectsBeanList.addAll(data.get(position1).getSubjects());
                    // Every subject is reset first, since one selected during an earlier visit to
                    // this type would otherwise keep state 1; then the first is selected and its
                    // topics loaded.
                    for (int i =0;i<subjectsBeanList.size();i++){
                        subjectsBeanList.get(i).setState(0);
                    }
                    subjectsBeanList.get(0).setState(1);
                    setGridView1(subjectsBeanList);
                    getDailyTopics(subjectsBeanList.get(0).getId());
                }else{
                    subjectsBeanList.clear();
                    setGridView1(subjectsBeanList);
                    list1.clear();
                    dailyTopicListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Same single-row layout as setGridView, for the subjects of the selected type; it runs again
     * on each type change and installs a new adapter each time.
     */
    private void setGridView1(final List<AdailyListBean.DataBean.SubjectsBean> data) {
        int size = data.size();
        int width = getResources().getDisplayMetrics().widthPixels / 3 - 10; // 设置GridView每项的宽度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size * (width), LinearLayout.LayoutParams.MATCH_PARENT);
        gridView1.setLayoutParams(params); // 设置GirdView布局参数
        gridView1.setColumnWidth(width); // 设置列宽
        gridView1.setStretchMode(GridView.NO_STRETCH);
        gridView1.setNumColumns(size); // 设置列数量=列表集合数
        final AdailyTypeBAdapter tiKuTypeBAdapter = new AdailyTypeBAdapter(this, data);
        gridView1.setAdapter(tiKuTypeBAdapter);
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                for (int i = 0; i < data.size(); i++) {
                    if (i == position1) {
                        data.get(i).setState(1);
                    } else {
                        data.get(i).setState(0);
                    }
                }
                tiKuTypeBAdapter.notifyDataSetChanged();
                // position1 comes from the adapter built over data, so it indexes data; the topics
                // reload for that subject's id.
                getDailyTopics(data.get(position1).getId());
            }
        });
    }

    /**
     * 科目ID
     * 用于获取每日真题列表
     */
    public void getDailyTopics(int subjectId) {
        showWaitDialog("获取数据中...");
        final Map<String,String> map =  new HashMap<>();
        // The subject id is sent as a decimal string, together with the stored api token.
        map.put("subject_id",""+subjectId);
        map.put("api_token",SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.getDailyTopics(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jo = new JSONObject(response.body().toString());
                    int code = jo.getInt("code");
                    jo.getString("msg");
                    if (200 == code) {
                        adailyListInfoBean = new Gson().fromJson(response.body().toString(), AdailyListInfoBean.class);
                        // Cleared before the data check, so an empty or missing data list leaves
                        // the topic list empty; a non-200 code, a parse error or a network failure
                        // below also empties it.
                        list1.clear();
                        if(adailyListInfoBean!=null&&adailyListInfoBean.getData()!=null&&adailyListInfoBean.getData().size()>0){
                            list1.addAll(adailyListInfoBean.getData());
                            dailyTopicListAdapter.notifyDataSetChanged();
                        }else{
                            list1.clear();
                            dailyTopicListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showToast("服务器繁忙");
                        list1.clear();
                        dailyTopicListAdapter.notifyDataSetChanged();
                    }
                    hideWaitDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器繁忙");
                    hideWaitDialog();
                    list1.clear();
                    dailyTopicListAdapter.notifyDataSetChanged();
                }
                hideWaitDialog();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast("服务器繁忙");
                hideWaitDialog();
                list1.clear();
                dailyTopicListAdapter.notifyDataSetChanged();
            }
        });
    }
}

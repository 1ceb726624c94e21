/*
 * Lists news articles by category, with an image banner above. initData sets up the banner and the
 * load-more list, then starts two unordered requests: homeArticle fetches banner slides and
 * categories, and articleList fetches page 1 of category 0. Category taps, refresh and load-more
 * all go through articleList using the shared fields count (the page) and typeid (the category); a
 * page-1 response replaces the list, and later pages append to it. Tapping a slide or an article
 * opens NewsInfoActivity with the page address in the "WZ" extra.
 */
package com.pelredor.dsexamination.acyivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.NewsLilistAdapter;
import com.pelredor.dsexamination.adapter.NewsTypeAdapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.NewsListBean;
import com.pelredor.dsexamination.bean.NewsTypeBean;
import com.pelredor.dsexamination.view.BannerImageLoader;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsMoreActivity extends BaseActivity implements OnItemClickListener, LFRecyclerView.LFRecyclerViewListener, LFRecyclerView.LFRecyclerViewScrollChange {


    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.gridv)
    GridView gridView;
    @Bind(R.id.lfRecyclerView)
    LFRecyclerView recycleview;
    /**
     * Changed only in place with clear and addAll, each time followed by notifyDataSetChanged on
     * the adapter built from it.
     */
    private ArrayList<NewsListBean.DataBeanX.DataBean> Newslist = new ArrayList<>();
    private NewsLilistAdapter newsLilistAdapter;
    /**
     * Last successful article response; onLoadMore reads its current page to find the next one.
     */
    private NewsListBean newsListBean;
    /**
     * 0 matches the fixed first category that homeArticle adds, so the first request and the first
     * selected tab agree.
     */
    private int typeid = 0;
    private int count=1;
    /**
     * Flipped each time a non-empty first page arrives, then passed to stopRefresh.
     */
    private boolean refreshing;
    /**
     * Stays null until homeArticle gets a 200 response, and the banner click checks for that.
     */
    private NewsTypeBean xinWenZiXunBean;
    private List<NewsTypeBean.DataBean.ClassListBean> classListBeans=new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_news_more);

        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        //设置指示器样式和位置
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        // 设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        // The banner position is treated as 1-based, so position 1 opens nav entry 0; before a
        // non-empty nav list is stored, taps do nothing.
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                if (xinWenZiXunBean!=null&&xinWenZiXunBean.getData().getNav()!=null&&xinWenZiXunBean.getData().getNav().size()>0){
                    startActivity(new Intent(NewsMoreActivity.this,NewsInfoActivity.class)
                            .putExtra("WZ",xinWenZiXunBean.getData().getNav().get(position-1).getUrl()));
                }
            }
        });

        // Load-more is on and triggers automatically; pull-to-refresh is switched off.
        recycleview.setLoadMore(true);
        recycleview.setRefresh(false);
        recycleview.setNoDateShow();
        recycleview.setAutoLoadMore(true);

        recycleview.setOnItemClickListener(this);
        recycleview.setLFRecyclerViewListener(this);
        recycleview.setScrollChangeListener(this);

        recycleview.setItemAnimator(new DefaultItemAnimator());
        Newslist.clear();
        newsLilistAdapter = new NewsLilistAdapter(this, Newslist);
        recycleview.setAdapter(newsLilistAdapter);
        // The two requests run independently, so articles may arrive before the categories.
        homeArticle();
        articleList(count,typeid);
    }

    /**
     * Puts every category in one row: the grid is size × (60 + 4) dp wide and each column is 60
     * dp. For example, 5 categories at density 2 give a 640 px grid with 120 px columns, and an
     * empty list gives a zero-width grid.
     */
    private void setGridView(final List<NewsTypeBean.DataBean.ClassListBean> classList) {
        int size = classList.size();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (size * (60 + 4) * density);
        int itemWidth = (int) (60 * density);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(itemWidth);
        gridView.setHorizontalSpacing(5);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size);

        final NewsTypeAdapter newsTypeAdapter = new NewsTypeAdapter(this,classList);

        gridView.setAdapter(newsTypeAdapter);
        // Marks only the tapped item with state 1 and every other item with 0, takes its
        // category_id as typeid, redraws the grid, and reloads from page 1, so a category change
        // replaces the list.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < classList.size(); i++) {
                    if (i == position) {
                        classList.get(i).setState(1);
                        typeid=classList.get(i).getCategory_id();
                    } else {
                        classList.get(i).setState(0);

                    }
                }
                newsTypeAdapter.notifyDataSetChanged();
                count=1;
                articleList(count,typeid);
            }
        });

    }


    /**
     * 初始化
     */
    public void homeArticle() {
        showWaitDialog("初始化中...");
        HashMap<String, String> params = new HashMap<>();
        BaseApplication.apiService.articleClass(params).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // The category list is rebuilt from scratch on each parsed response.
                    classListBeans.clear();
                    if (200 == code) {
                        xinWenZiXunBean = new Gson().fromJson(response.body().toString(), NewsTypeBean.class);
                        // Banner images are the nav thumbnails in nav order, which is the same
                        // index the banner click uses.
                        if (xinWenZiXunBean!=null&&xinWenZiXunBean.getData().getNav()!=null&&xinWenZiXunBean.getData().getNav().size()>0){
                            List<String> titles=new ArrayList<>();
                            for (int i = 0; i < xinWenZiXunBean.getData().getNav().size(); i++) {
                                titles.add(xinWenZiXunBean.getData().getNav().get(i).getThumb());
                            }
                            //设置图片集合
                            banner.setImages(titles);
                            //banner设置方法全部调用完毕时最后调用
                            banner.start();

                        }
                        // A fixed first category with id 0 and state 1 goes in front of the server
                        // categories, so the grid starts with it selected.
                        if (xinWenZiXunBean!=null&&xinWenZiXunBean.getData().getClassList()!=null&&xinWenZiXunBean.getData().getClassList().size()>0){
                            NewsTypeBean.DataBean.ClassListBean myclassListBean=new NewsTypeBean.DataBean.ClassListBean();
                            myclassListBean.setCategory_id(0);
                            myclassListBean.setCategory_name("最新资讯");
                            myclassListBean.setState(1);
                            classListBeans.add(myclassListBean);
                            classListBeans.addAll(xinWenZiXunBean.getData().getClassList());

                        }
                        // Runs for every 200 response, even when no categories came back.
                        setGridView(classListBeans);

                        }
                    // The server's msg is shown for any parsed response, whether or not the code
                    // is 200.
                    showToast("" + msg);
                    hideWaitDialog();
                }  catch (Exception e) {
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


    @OnClick({R.id.imggengduoxuanze, R.id.tvsousuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imggengduoxuanze:
                finish();
                break;
            case R.id.tvsousuo:
                startActivity(new Intent(NewsMoreActivity.this,NewsSelectActivity.class));
                break;
        }
    }


    @Override
    public void onRefresh() {
        // A refresh always starts over at page 1 of the current category.
        count=1;
        articleList(count,typeid);
    }

    @Override
    public void onLoadMore() {
        // Until an article response has succeeded there is no current page, so load-more just
        // ends.
        if (newsListBean==null){
            recycleview.stopLoadMore();
            return;
        }
        // For example, a current_page of 2 requests page 3 of the same typeid.
        count=newsListBean.getData().getCurrent_page()+1;
        articleList(count,typeid);
    }

    @Override
    public void onRecyclerViewScrollChange(View view, int xj, int yj) {

    }

    @Override
    public void onClick(int position) {
        // A tap and a long press both open the article at that position.
        startActivity(new Intent(this,NewsInfoActivity.class).putExtra("WZ",Newslist.get(position).getUrl()));

    }

    @Override
    public void onLongClick(int position) {
        startActivity(new Intent(this,NewsInfoActivity.class).putExtra("WZ",Newslist.get(position).getUrl()));


    }

    /**
     * 文章
     */
    public void articleList(int page, int aclickaasee) {
        // Sends page and category as strings, for example page "3" with category_id "0".
        showWaitDialog("初始化中...");
        Map<String, String> params = new HashMap<>();
        params.put("page", ""+page);
        params.put("category_id", ""+aclickaasee);

        BaseApplication.apiService.articleList(params).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        newsListBean = new Gson().fromJson(response.body().toString(), NewsListBean.class);
                        // Decided by the requested page captured here, not by count, which a later
                        // call may already have changed.
                        if (1==page){
                            Newslist.clear();

                            if (newsListBean!=null&&newsListBean.getData().getData()!=null&&newsListBean.getData().getData().size()>0){
                                Newslist.addAll(newsListBean.getData().getData());
                                refreshing=!refreshing;
                                recycleview.stopRefresh(refreshing);
                                newsLilistAdapter.notifyDataSetChanged();
                            }else{
                                recycleview.stopRefresh(refreshing);
                                newsLilistAdapter.notifyDataSetChanged();
                            }
                        }else{
                            // Later pages are appended only when non-empty; stopLoadMore then ends
                            // the indicator in either case.
                            if (newsListBean!=null&&newsListBean.getData().getData()!=null&&newsListBean.getData().getData().size()>0){
                                Newslist.addAll(newsListBean.getData().getData());
                                recycleview.stopLoadMore();
                                newsLilistAdapter.notifyDataSetChanged();
                            }
                            recycleview.stopLoadMore();
                        }
                    } else {
                        // A non-200 code leaves the list as it was and only ends load-more.
                        recycleview.stopLoadMore();
                    }
                    hideWaitDialog();
                }  catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器繁忙");
                    recycleview.stopLoadMore();
                    hideWaitDialog();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast("服务器繁忙");
                recycleview.stopLoadMore();
                hideWaitDialog();
            }
        });
    }
}

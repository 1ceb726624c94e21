/*
 * Searches articles by keyword and shows the results in a paged list. A search starts from the
 * keyboard's search action or from the search text; both store the keyword in typeid and request
 * page 1 through articleSearch. The list's refresh and load-more callbacks call articleSearch
 * again with that stored keyword. The response fills Newslist, the same list the adapter was
 * given. Tapping an item opens NewsInfoActivity with that item's URL under "WZ". initData uses
 * recycleview, so it depends on initView having bound the views first.
 */
package com.pelredor.dsexamination.acyivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.NewsLilistAdapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.NewsListBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsSelectActivity extends BaseActivity implements OnItemClickListener, LFRecyclerView.LFRecyclerViewListener, LFRecyclerView.LFRecyclerViewScrollChange {
    @Bind(R.id.etsousuo)
    EditText etsousuo;
    @Bind(R.id.lfRecyclerView)
    LFRecyclerView recycleview;
    /**
     * The adapter holds this exact instance, so it is only cleared and appended to, never
     * reassigned.
     */
    private ArrayList<NewsListBean.DataBeanX.DataBean> Newslist = new ArrayList<>();
    private NewsLilistAdapter newsLilistAdapter;
    /**
     * Flipped each time page 1 comes back with items, then passed to stopRefresh.
     */
    private boolean refreshing;
    /**
     * Last code-200 response; onLoadMore reads its current page.
     */
    private NewsListBean newsListBean;
    /**
     * Keyword reused by refresh and load-more; reset to empty when a search is attempted with no
     * text.
     */
    private String typeid = "";
    /**
     * Page number last requested.
     */
    private int count = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_news_select);
        ButterKnife.bind(this);
        etsousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = v.getText().toString();
                    // Empty text sends no request, but the keyboard is still hidden below.
                    if (TextUtils.isEmpty(content)) {
                        showToast("请输入搜索内容");
                        typeid = "";
                    } else {
                        typeid = content;
                        // The assignment resets count and passes 1 in the same step.
                        articleSearch(count = 1, typeid);
                    }
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    // Returning true consumes the search action.
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        // Load-more and auto load-more are on; pull-to-refresh is off.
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

    }



    @OnClick({R.id.imggengduoxuanze, R.id.tvsousuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imggengduoxuanze:
                // The back icon closes the screen.
                finish();
                break;
            case R.id.tvsousuo:
                // Same flow as the keyboard's search action.
                String content = etsousuo.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入搜索内容");
                    typeid = "";
                } else {
                    typeid = content;
                    articleSearch(count = 1, typeid);
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                break;
        }
    }

    //刷新数据
    @Override
    public void onRefresh() {
        // Restarts from page 1 with the current keyword, which replaces the list.
        count = 1;
        articleSearch(count,typeid);
    }

    //加载数据
    @Override
    public void onLoadMore() {
        // The next page comes from the page the server last reported, e.g. current_page 3 requests
        // page 4. Before a successful response there is no page to follow.
        if (newsListBean == null) {
            recycleview.stopLoadMore();
            return;
        }
        count = newsListBean.getData().getCurrent_page() + 1;
        articleSearch(count,typeid);
    }

    //条目点击事件
    @Override
    public void onClick(int position) {
        // The position indexes Newslist directly, so it must match the adapter's rows.
        startActivity(new Intent(this, NewsInfoActivity.class).putExtra("WZ", Newslist.get(position).getUrl()));
    }

    //条目长按事件
    @Override
    public void onLongClick(int position) {
        startActivity(new Intent(this, NewsInfoActivity.class).putExtra("WZ", Newslist.get(position).getUrl()));
    }

    @Override
    public void onRecyclerViewScrollChange(View view, int dx, int dy) {
    }
    /**
     * Page 1 replaces the list and any other page appends to it. Data changes only on code 200;
     * other codes end a load-more and hide the dialog.
     */
    public void articleSearch(int page,String keyword) {
        // Every path in both callbacks hides this dialog again.
        showWaitDialog("初始化中...");
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        // Concatenation turns a null keyword into the text "null".
        params.put("keyword", keyword + "");
        // Retrofit delivers these callbacks on Android's main thread, so the list and adapter are
        // updated directly.
        BaseApplication.apiService.articleSearch(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // The body is parsed twice: here only to read code, then again by Gson into
                    // the bean.
                    JSONObject jsonobject = new JSONObject(response.body().toString());
                    int code = jsonobject.getInt("code");
                    // The value is dropped, but getString throws if "msg" is absent, which sends
                    // the response to the catch.
                    jsonobject.getString("msg");
                    if (200 == code) {
                        // Overwritten only on code 200, so load-more continues from the last
                        // successful page.
                        newsListBean = new Gson().fromJson(response.body().toString(), NewsListBean.class);
                        // Uses the page this request was made with, not count, which may have
                        // changed since.
                        if (1 == page) {
                            Newslist.clear();
                            if (newsListBean != null && newsListBean.getData().getData() != null && newsListBean.getData().getData().size() > 0) {
                                Newslist.addAll(newsListBean.getData().getData());
                                refreshing = !refreshing;
                                recycleview.stopRefresh(refreshing);
                                newsLilistAdapter.notifyDataSetChanged();
                            } else {
                                recycleview.stopRefresh(refreshing);
                                newsLilistAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A later page with no items appends nothing and only ends the
                            // load-more.
                            if (newsListBean != null && newsListBean.getData().getData() != null && newsListBean.getData().getData().size() > 0) {
                                Newslist.addAll(newsListBean.getData().getData());
                                recycleview.stopLoadMore();
                                newsLilistAdapter.notifyDataSetChanged();
                            }
                            recycleview.stopLoadMore();
                        }
                    } else {
                        // A non-200 code leaves the list unchanged.
                        recycleview.stopLoadMore();
                    }
                    hideWaitDialog();
                } catch (Exception e) {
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

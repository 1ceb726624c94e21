/*
 * Shows the user's collected exam questions, filtered by a two-level picker of categories and
 * subjects. initData starts the chain: getTopicTaxonomy fetches the category tree, selects the
 * first category and its first subject, and builds both single-row grids. AppClassQuesCollect then
 * loads that subject's collection into bjsclist, which the list adapter displays. Tapping a grid
 * cell moves the selection and reloads the list; tapping a row opens the detail screen, and a
 * returned position removes that row. bjsclist and subjectsBeanList are shared by callbacks and
 * adapters and are only changed in place, never reassigned.
 */
package com.pelredor.dsexamination.acyivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.TiKuTypeAAdapter;
import com.pelredor.dsexamination.adapter.TiKuTypeBAdapter;
import com.pelredor.dsexamination.adapter.WrongTiAdapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.TiKuBean;
import com.pelredor.dsexamination.bean.WrongTiBean;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KaoTiscActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    RelativeLayout ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tvnull)
    TextView tvnull;
    @Bind(R.id.list_item)
    ListView listItem;
    @Bind(R.id.rd_rb)
    RadioGroup rdRb;
    @Bind(R.id.gridv)
    GridView gridView;
    @Bind(R.id.gridv1)
    GridView gridView1;

    /**
     * Backing list of the collection adapter; the adapter holds this exact instance, so it is
     * cleared and refilled rather than reassigned.
     */
    private List<WrongTiBean.DataBean> bjsclist = new ArrayList<>();
    private WrongTiAdapter wrongTopicAdapter;
    private TiKuBean tiKuBean;
    private WrongTiBean wrongTiBean;
    /**
     * The most recent collection request; responses from any older call are ignored by comparing
     * against it.
     */
    private Call<String> collectCall;

    /**
     * Subjects of the selected category, shown by the second grid; it holds the same objects as
     * the category's own subject list, so state set here is kept in tiKuBean too.
     */
    private List<TiKuBean.DataBean.SubjectsBean> subjectsBeanList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kao_tisc);
        ButterKnife.bind(this);
        tvTitle.setText("考题收藏");
        // When bjsclist is empty, the list view shows tvnull instead.
        listItem.setEmptyView(tvnull);

        listItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), CollectInfoActivity.class);
                Bundle bundle = new Bundle();
                // The row's bean and its index are passed; the index comes back in the result so
                // the row can be removed without searching.
                bundle.putSerializable("entity", (Serializable) bjsclist.get(position));
                intent.putExtra("count",position);
                intent.putExtras(bundle);
                startActivityForResult(intent,10086);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode, so the detail screen has to return 10086 as its result code
        // for the row to be dropped. The bounds check ignores a missing count (-1) or an index
        // past the end.
        if (resultCode==10086){
            if (data != null){
                // position of the item that is no longer collected
                int count = data.getIntExtra("count", -1);
                if (count >= 0 && count < bjsclist.size()) {
                    bjsclist.remove(count);
                    wrongTopicAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void initData() {
        // The adapter is created before any request, so every callback can call
        // notifyDataSetChanged on it.
        wrongTopicAdapter = new WrongTiAdapter(this, bjsclist);
        listItem.setAdapter(wrongTopicAdapter);
        DownUtil.DiBuDaoHang(rdRb);
        getTopicTaxonomy();
    }

    @OnClick({ R.id.activity_kao_tisc, R.id.iv_back})
    public void onViewClicked(View view) {
        // Only the back button acts; a click on the root layout matches no case and is ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }

    /**
     * Loads the collected questions for one subject id. The list is cleared at once, so the old
     * subject's rows vanish while the request runs. The subject id and the stored token go in the
     * request map.
     */
    public void AppClassQuesCollect(int subject) {
        bjsclist.clear();
        showWaitDialog("获取数据中...");
        Map<String, String> map = new HashMap<>();
        map.put("subject_id", subject + "");
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        // Storing the call before enqueueing lets the callbacks tell the newest request from stale
        // ones.
        collectCall = BaseApplication.apiService.getMyCollection(map);
        collectCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> res) {
                // Example: tapping subject A and then B quickly makes collectCall point at B's
                // call. If A's response arrives later, it fails this test and is dropped, so A's
                // rows never land in B's list.
                if (call != collectCall) {
                    return;
                }
                try {
                    // A null body throws here and is handled by the catch like any parse error.
                    JSONObject jsonObject = new JSONObject(res.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        wrongTiBean = new Gson().fromJson(res.body().toString(), WrongTiBean.class);
                        if (wrongTiBean != null && wrongTiBean.getData() != null && wrongTiBean.getData().size() > 0) {
                            bjsclist.addAll(wrongTiBean.getData());
                        }
                    } else if (401 == code) {
                        // Code 401 leaves the list empty and hands over to DownUtil.YanZhengToken.
                        DownUtil.YanZhengToken();
                    } else {
                        showToast("" + msg);
                    }
                    hideWaitDialog();
                } catch (Exception r) {
                    r.printStackTrace();
                    showToast("服务器繁忙");
                    hideWaitDialog();
                }
                // Runs on success and on every error path, so the view always matches bjsclist,
                // which was cleared before the request.
                wrongTopicAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (call != collectCall) {
                    return;
                }
                hideWaitDialog();
                showToast("服务器繁忙");
                wrongTopicAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fetches the category tree with no parameters. On success, the first category and its first
     * subject are marked selected (state 1) before the grids are built, so they are drawn
     * highlighted.
     */
    public void getTopicTaxonomy() {
        showWaitDialog("初始化中...");
        HashMap<String, String> map = new HashMap<>();
        BaseApplication.apiService.getTopicTaxonomy(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> res) {
                try {
                    JSONObject jsonObject = new JSONObject(res.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        tiKuBean = new Gson().fromJson(res.body().toString(), TiKuBean.class);
                        if (tiKuBean != null && tiKuBean.getData() != null && tiKuBean.getData().size() > 0) {
                            tiKuBean.getData().get(0).setState(1);
                            setGridView(tiKuBean.getData());
                            subjectsBeanList.clear();
                            if (tiKuBean.getData().get(0).getSubjects() != null && tiKuBean.getData().get(0).getSubjects().size() > 0) {
                                tiKuBean.getData().get(0).getSubjects().get(0).setState(1);
                                subjectsBeanList.addAll(tiKuBean.getData().get(0).getSubjects());
                                setGridView1(subjectsBeanList);
                                // Only this branch issues the collection request; a first category
                                // with no subjects leaves the question list empty.
                                AppClassQuesCollect(subjectsBeanList.get(0).getId());
                            } else {
                                subjectsBeanList.clear();
                                setGridView1(subjectsBeanList);
                            }
                        }
                    } else {
                        showToast("" + msg);
                    }
                    hideWaitDialog();
                } catch (Exception r) {
                    r.printStackTrace();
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
     * Lays the categories out as one row. Each cell is a third of the screen width minus 10 px: a
     * 1080 px screen gives 350 px cells, and 5 categories give a 1750 px grid with 5 columns.
     * NO_STRETCH keeps cells at that width instead of sharing the grid's width.
     */
    private void setGridView(final List<TiKuBean.DataBean> dataList) {
        int size = dataList.size();
        int itemWidth = getResources().getDisplayMetrics().widthPixels / 3 - 10;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size * itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(itemWidth);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size);
        final  TiKuTypeAAdapter tiKuTypeAAdapter = new TiKuTypeAAdapter(this, dataList);
        gridView.setAdapter(tiKuTypeAAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Exactly one category ends with state 1, the tapped one, and the redraw below
                // shows the change.
                for (int i = 0; i < dataList.size(); i++) {
                    if (i == arg2) {
                        dataList.get(i).setState(1);
                    } else {
                        dataList.get(i).setState(0);
                    }
                }
                tiKuTypeAAdapter.notifyDataSetChanged();
                subjectsBeanList.clear();
                if (dataList != null && dataList.size() > 0 && dataList.get(arg2).getSubjects() != null && dataList.get(arg2).getSubjects().size() > 0) {
                    subjectsBeanList.addAll(dataList.get(arg2).getSubjects());
                    // All subjects are reset first because they may keep state 1 from an earlier
                    // visit to this category; then the first one is selected and its collection
                    // loaded.
                    for (int i = 0; i < subjectsBeanList.size(); i++) {
                        subjectsBeanList.get(i).setState(0);
                    }
                    subjectsBeanList.get(0).setState(1);
                    setGridView1(subjectsBeanList);
                    AppClassQuesCollect(dataList.get(arg2).getSubjects().get(0).getId());
                } else {
                    // A category without subjects gets an empty subject grid and an empty question
                    // list, and no request is sent.
                    subjectsBeanList.clear();
                    setGridView1(subjectsBeanList);
                    bjsclist.clear();
                    wrongTopicAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Same sizing as setGridView. It is rebuilt with a new adapter and listener each time the
     * category changes.
     */
    private void setGridView1(final List<TiKuBean.DataBean.SubjectsBean> dataList) {
        int size = dataList.size();
        int itemWidth = getResources().getDisplayMetrics().widthPixels / 3 - 10;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size * itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView1.setLayoutParams(params);
        gridView1.setColumnWidth(itemWidth);
        gridView1.setStretchMode(GridView.NO_STRETCH);
        gridView1.setNumColumns(size);
        final TiKuTypeBAdapter tiKuTypeBAdapter = new TiKuTypeBAdapter(this, dataList);
        gridView1.setAdapter(tiKuTypeBAdapter);
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                for (int i = 0; i < dataList.size(); i++) {
                    if (i == arg2) {
                        dataList.get(i).setState(1);
                    } else {
                        dataList.get(i).setState(0);
                    }
                }
                tiKuTypeBAdapter.notifyDataSetChanged();
                // Selecting a subject always reloads, even if it was already selected.
                AppClassQuesCollect(dataList.get(arg2).getId());
            }
        });
    }
}

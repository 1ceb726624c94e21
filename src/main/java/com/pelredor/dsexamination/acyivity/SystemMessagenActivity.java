/*
 * Shows the user's messages in two tabbed lists that are filled from a single request. initView
 * binds the views and wires item clicks, and initData calls getMyMessages, which parses the reply
 * into systenMessageBean and builds one adapter per list: getData for the first tab and getData1
 * for the second. Tapping an entry whose read flag is 1 first calls messagesRead, which sets the
 * flag to 2 once the server succeeds, refreshes that list and opens SystemMessageInfoActivity.
 * Other entries open it directly. The "type" extra, 1 or 2, records which list the entry came
 * from.
 */
package com.pelredor.dsexamination.acyivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.SystemMessage1Adapter;
import com.pelredor.dsexamination.adapter.SystemMessageAdapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.SystenMessageBean;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SystemMessagenActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in initView and are null before that call.
     */
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tvClass)
    TextView tvClass;
    @Bind(R.id.classLine)
    View classLine;
    @Bind(R.id.tvSystem)
    TextView tvSystem;
    @Bind(R.id.systemLine)
    View systemLine;
    @Bind(R.id.tvnull)
    TextView tvnull;
    @Bind(R.id.list_item)
    ListView listItem;
    @Bind(R.id.list_item1)
    ListView listItem1;
    /**
     * Each adapter is created only when its list in the reply is non-empty, so it can still be
     * null after a load.
     */
    private SystemMessageAdapter systemMessageAdapter;
    private SystemMessage1Adapter systemMessage1Adapter;
    /**
     * Holds the last successful reply; item clicks index into its lists by position, so adapter
     * positions must match getData and getData1 indexes.
     */
    private SystenMessageBean systenMessageBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_messagen);
        // bind must follow setContentView because it searches the inflated layout for each id.
        ButterKnife.bind(this);

        tvTitle.setText("消息通知");

        // Both lists share tvnull; the list that last called setEmptyView decides whether tvnull
        // is visible, because AdapterView shows it and hides itself when its adapter is null or
        // empty.
        listItem.setEmptyView(tvnull);
        listItem1.setEmptyView(tvnull);

        listItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An entry flagged 1 goes through the server first, and the detail screen opens
                // only from the messagesRead reply; any other value opens it at once with type 1.
                if (1 == systenMessageBean.getData().get(position).getRead()) {
                    messagesRead(systenMessageBean.getData().get(position).getId(), position, 1);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("entity", systenMessageBean.getData().get(position));
                    Intent intent = new Intent(SystemMessagenActivity.this, SystemMessageInfoActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);

                }


            }
        });
        listItem1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same rule for the second tab, using getData1 and type 2.
                if (1 == systenMessageBean.getData1().get(position).getRead()) {
                    messagesRead(systenMessageBean.getData1().get(position).getId(), position, 2);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("entity", systenMessageBean.getData1().get(position));
                    Intent intent = new Intent(SystemMessagenActivity.this, SystemMessageInfoActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        getMyMessages();
    }

    /**
     * Tab switch: the chosen label and underline turn fec995, the other turns text_color and
     * cccccc, and the matching list is shown while the other is hidden. Calling setEmptyView again
     * re-evaluates tvnull for the list now visible; for example, an empty second tab leaves
     * listItem1 without an adapter, so tvnull shows.
     */
    @OnClick({R.id.iv_back, R.id.tvClass, R.id.tvSystem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tvClass:
                tvClass.setTextColor(getResources().getColor(R.color.fec995));
                tvSystem.setTextColor(getResources().getColor(R.color.text_color));
                classLine.setBackgroundResource(R.color.fec995);
                systemLine.setBackgroundResource(R.color.cccccc);
                listItem.setVisibility(View.VISIBLE);
                listItem1.setVisibility(View.GONE);
                listItem.setEmptyView(tvnull);
                break;
            case R.id.tvSystem:
                tvClass.setTextColor(getResources().getColor(R.color.text_color));
                tvSystem.setTextColor(getResources().getColor(R.color.fec995));
                classLine.setBackgroundResource(R.color.cccccc);
                systemLine.setBackgroundResource(R.color.fec995);
                listItem1.setVisibility(View.VISIBLE);
                listItem.setVisibility(View.GONE);
                listItem1.setEmptyView(tvnull);

                break;
        }
    }

    /**
     * The saved api token is the only parameter. The body is parsed twice: first as a JSONObject
     * to read code, then by Gson into the bean. Only code 200 changes the screen, and a missing
     * field or a malformed body lands in the catch and shows a toast.
     */
    public void getMyMessages() {
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.getMyMessages(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        systenMessageBean = new Gson().fromJson(response.body().toString(), SystenMessageBean.class);
                        // A null or empty list gets no new adapter, so that ListView keeps its
                        // previous adapter (none on first load) and tvnull covers it.
                        if (systenMessageBean != null && systenMessageBean.getData() != null && systenMessageBean.getData().size() > 0) {
                            systemMessageAdapter = new SystemMessageAdapter(SystemMessagenActivity.this, systenMessageBean.getData());
                            listItem.setAdapter(systemMessageAdapter);
                        }
                        if (systenMessageBean != null && systenMessageBean.getData1() != null && systenMessageBean.getData1().size() > 0) {
                            systemMessage1Adapter = new SystemMessage1Adapter(SystemMessagenActivity.this, systenMessageBean.getData1());
                            listItem1.setAdapter(systemMessage1Adapter);
                        }
                        // Each successful load ends on the first tab's list, with tvnull tied to
                        // it.
                        listItem1.setVisibility(View.GONE);
                        listItem.setVisibility(View.VISIBLE);
                        listItem.setEmptyView(tvnull);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器繁忙");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast("服务器繁忙");
            }
        });
    }

    /**
     * pos and type are captured so the reply can find the entry again: type 1 means getData with
     * systemMessageAdapter, and any other value means getData1 with systemMessage1Adapter. The id
     * is sent as a string.
     */
    public void messagesRead(int id, int pos, int type) {
        Map map = new HashMap<>();
        map.put("id", id + "");
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.messagesRead(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(SystemMessagenActivity.this, SystemMessageInfoActivity.class);
                        if (1 == type) {
                            bundle.putSerializable("entity", systenMessageBean.getData().get(pos));
                            // Setting read to 2 in memory makes the next tap on this row skip the
                            // server call. For example, an entry at position 3 with read 1 becomes
                            // read 2 here, so a second tap opens it directly. notifyDataSetChanged
                            // redraws the row.
                            systenMessageBean.getData().get(pos).setRead(2);
                            systemMessageAdapter.notifyDataSetChanged();
                            intent.putExtra("type", 1);
                        } else {
                            bundle.putSerializable("entity", systenMessageBean.getData1().get(pos));
                            systenMessageBean.getData1().get(pos).setRead(2);
                            systemMessage1Adapter.notifyDataSetChanged();
                            intent.putExtra("type", 2);
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器繁忙");
                }
            }

            // A network failure shows the same toast as a parse error, and the detail screen is
            // not opened.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast("服务器繁忙");
            }
        });
    }
}

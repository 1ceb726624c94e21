/*
 * Lists the units of one subject, reloading them from the server on every resume, and lets a
 * logged-in user pick a unit and an answer mode before opening TiKuInfoActivity. initData reads
 * the subject id and title from the intent, attaches the adapter to dataBeanList and installs the
 * item-click handling. getUnitList then clears and refills that same list and tells the adapter to
 * redraw. Tapping a unit checks the login flag first, then skips units with zero count; otherwise
 * it opens a popup whose two choices start the question screen with type 1 or 2.
 */
package com.pelredor.dsexamination.acyivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.DanYuanLianXiListAdapter;
import com.pelredor.dsexamination.adapter.DanYuanLianXiListBean;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.ToastUtils;
import com.pelredor.dsexamination.view.popwindow.CenterPopWindow;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TiKuDanYuanLianXiActivity extends BaseActivity {

    @Bind(R.id.list_item)
    ListView listItem;
    @Bind(R.id.rd_rb)
    RadioGroup rdRb;
    @Bind(R.id.tv_title)
    TextView tv_title;

    // 课程id
    private int subjectid;
    // 列表适配器
    private DanYuanLianXiListAdapter danYuanLianXiListAdapter;
    // 题库分组信息列表
    private List<DanYuanLianXiListBean.DataBean> dataBeanList = new ArrayList<>();
    // 题库分组信息列表信息实体
    private DanYuanLianXiListBean danYuanLianXiListBean;
    // 提示框
    private CenterPopWindow centerPopWindow;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ti_ku_dan_yuan_lian_xi);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // 获取数据
        Intent intent = getIntent();
        // Falls back to 0 when the extra is missing, so the request would then send subject_id
        // "0".
        subjectid = intent.getIntExtra("subjectid", 0);
        tv_title.setText(intent.getStringExtra("name"));

        // 手动添加标题底部导航
        DownUtil.DiBuDaoHang(rdRb);

        // 初始化单元列表
        dataBeanList.clear();
        // The list is empty here; rows appear only after getUnitList succeeds.
        danYuanLianXiListAdapter = new DanYuanLianXiListAdapter(TiKuDanYuanLianXiActivity.this, dataBeanList);
        listItem.setAdapter(danYuanLianXiListAdapter);

        // 列表点击(弹出提示框)
        listItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 检查是否登录
                if (!SharedPreferencesUtils.getBooleanDate("login")) {
                    new AlertDialog.Builder(TiKuDanYuanLianXiActivity.this)
                            .setTitle("提示").setIcon(R.mipmap.logoicon).setMessage("请先登录，登录后可以查看更多内容！")
                            .setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 关闭当前提示框
                                    dialog.dismiss();
                                    // 关闭所有Activity
                                    BaseApplication.getApplication().AppExit();
                                    // 打开登录界面
                                    Intent intent = new Intent(TiKuDanYuanLianXiActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                            }).create().show();
                    // Stops users who are not logged in from reaching the count check or the
                    // popup.
                    return;
                }

                // 无小题跳过
                if (dataBeanList.get(position).getCount() == 0) {
                    showToast("该单元暂时没有题目！");
                } else {
                    // Unit id and name are captured by the popup's listeners and forwarded as
                    // extras.
                    showbuypop(dataBeanList.get(position).getId(), dataBeanList.get(position).getName());
                }
            }
        });

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        // Refetching on each resume refreshes the units after returning from the question screen
        // or from login.
        super.onResume();
        // 获取题库分组信息列表
        getUnitList(subjectid);
    }

    /**
     * 获取题库分组信息列表
     *
     * @param subjectid 课程id
     */
    public void getUnitList(int subjectid) {
        // The wait dialog is hidden on every path: after the code branches, in the catch block and
        // in onFailure.
        showWaitDialog("初始化中...");
        // 创建一个集合用于存放请求参数
        Map<String, String> map = new HashMap<>();
        // The parameter map holds only strings, so the id is concatenated, e.g. 12 becomes "12".
        map.put("subject_id", subjectid + "");
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        // 调用ApiService接口并传入参数
        Call<String> call = BaseApplication.apiService.getUnitList(map);
        // 使用异步请求
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                // 处理响应文件
                try {
                    // 转换为json对象
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    // 获得错误码
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // 检查接口错误码
                    if (200 == code) {
                        // 解析为实体对象
                        danYuanLianXiListBean = new Gson().fromJson(response.body().toString(), DanYuanLianXiListBean.class);

                        // 判断是否存在数据
                        dataBeanList.clear();
                        // A null bean, null data or an empty array all leave the list empty, so
                        // the adapter shows no rows.
                        if (danYuanLianXiListBean != null && danYuanLianXiListBean.getData() != null && danYuanLianXiListBean.getData().size() > 0) {
                            // 添加信息到列表
                            dataBeanList.addAll(danYuanLianXiListBean.getData());
                        } else {
                            dataBeanList.clear();
                        }
                        // 刷新单元列表
                        danYuanLianXiListAdapter.notifyDataSetChanged();
                    } else if (401 == code) {
                        // 验证Token
                        DownUtil.YanZhengToken();
                    } else {
                        ToastUtils.showInfo(TiKuDanYuanLianXiActivity.this, msg);
                    }
                    hideWaitDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showInfo(TiKuDanYuanLianXiActivity.this, "服务器繁忙");
                    hideWaitDialog();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Reached on network or conversion failure, where there is no response to inspect.
                ToastUtils.showInfo(TiKuDanYuanLianXiActivity.this, "服务器繁忙");
                hideWaitDialog();
            }
        });
    }

    /**
     * 答题方式选择框
     */
    private void showbuypop(final int groupid, final String name) {
        // A new popup is built on each tap, and the field is overwritten with it.
        centerPopWindow = new CenterPopWindow(TiKuDanYuanLianXiActivity.this, R.layout.alertdialog_chutitype);
        // The view with id llt only dismisses the popup and starts nothing.
        centerPopWindow.getView(R.id.llt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
            }
        });
        centerPopWindow.getView(R.id.tvshunxu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
                // 开始答题
                Intent intent = new Intent(TiKuDanYuanLianXiActivity.this, TiKuInfoActivity.class);
                intent.putExtra("id", groupid);
                // tvshunxu sends type 1 and tvsuiji sends type 2; the id, type and name are all
                // the target activity receives about the choice.
                intent.putExtra("type", 1);
                intent.putExtra("name", name);
                startActivity(intent);
            }
        });
        centerPopWindow.getView(R.id.tvsuiji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
                // 开始答题
                Intent intent = new Intent(TiKuDanYuanLianXiActivity.this, TiKuInfoActivity.class);
                intent.putExtra("id", groupid);
                intent.putExtra("type", 2);
                intent.putExtra("name", name);
                startActivity(intent);
            }
        });
    }

}

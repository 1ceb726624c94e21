/*
 * Lists the course files found in a fixed folder on external storage and opens PlayVideoActivity
 * with the tapped FileBean. fileBeanList is one list shared by the activity and its adapter:
 * initView builds the adapter around it, initData refills it and notifies the adapter, and the
 * click handler reads it by position. initView must run before initData, since initData uses the
 * adapter that initView creates.
 */
package com.pelredor.dsexamination.acyivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.bean.FileBean;
import com.pelredor.dsexamination.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的下载：DownServer 存在 /hukaotongjiamiwenjian 的课程，点一条交给 PlayVideoActivity 播放
 */
public class MyDonwlondActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lvxiazai)
    ListView lvxiazai;
    @Bind(R.id.tvnull)
    TextView tvnull;
    /**
     * Same instance the adapter holds, so it must be changed in place, never reassigned, or the
     * list view stops seeing updates.
     */
    private List<FileBean> fileBeanList = new ArrayList<>();
    private XiaZaiAdapter xiaZaiAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_donwlond);
        ButterKnife.bind(this);
        tvTitle.setText("我的下载");
        // tvnull is shown instead of the list whenever the adapter reports zero rows.
        lvxiazai.setEmptyView(tvnull);
        xiaZaiAdapter = new XiaZaiAdapter(this, fileBeanList);
        lvxiazai.setAdapter(xiaZaiAdapter);
        lvxiazai.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Position indexes fileBeanList directly, which matches the adapter rows because
                // both use the same list.
                bundle.putSerializable("entity", fileBeanList.get(position));
                Intent intent = new Intent(MyDonwlondActivity.this, PlayVideoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Cleared first so repeated calls don't pile up duplicates.
        fileBeanList.clear();
        String fileMi = Environment.getExternalStorageDirectory().getPath() + "/hukaotongjiamiwenjian";
        List<FileBean> fianames = FileUtils.getFileList(fileMi);
        // A null result from getFileList leaves the list empty, so tvnull is shown.
        if (fianames != null) {
            fileBeanList.addAll(fianames);
        }
        xiaZaiAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private class XiaZaiAdapter extends BaseAdapter {
        private Context context;
        private List<FileBean> list;

        public XiaZaiAdapter(Context context, List<FileBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates only when no row is recycled; a recycled row brings its ViewHolder in the
            // tag, saving the findViewById call.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_my_donwlond, parent, false);
                holder = new ViewHolder();
                holder.tvname = (TextView) convertView.findViewById(R.id.tvname);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // replace drops every ".dse" in the name, not just a trailing one, so "a.dse.dse"
            // shows as "a".
            holder.tvname.setText(list.get(position).getFilename().replace(".dse", ""));
            return convertView;
        }

        /**
         * 存放控件的 ViewHolder
         */
        private class ViewHolder {
            TextView tvname;
        }
    }
}

/*
 * Backs a list of topic rows, each showing a title, a finished count, a whole-number percent of
 * error count over finished count, and a collect icon. Tapping the icon calls
 * unitExercisesCollect, which posts the item's id to the collect endpoint through Retrofit. On a
 * 200 code it flips that item's collected flag and calls notifyDataSetChanged, so getView redraws
 * the icon. The list is held by reference, so the caller's list sees these flag changes too.
 */
package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.WrongListBean;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.ToastUtils;
import com.pelredor.dsexamination.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WrongTopicListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied; unitExercisesCollect writes the collected flag straight into
     * these items.
     */
    private List<WrongListBean.DataBean> list;

    public WrongTopicListAdapter(Context context, List<WrongListBean.DataBean> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A view is inflated only for a new row; recycled rows reuse the holder stored in the tag
        // and skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wrong_topic_list_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.iv = (CircleImageView) convertView.findViewById(R.id.iv);
            viewHolder.tvnum = (TextView) convertView.findViewById(R.id.tvnum);
            viewHolder.tvname = (TextView) convertView.findViewById(R.id.tvname);
            viewHolder.tvnumber = (TextView) convertView.findViewById(R.id.tvnumber);
            viewHolder.imgcollect = (ImageView) convertView.findViewById(R.id.imgcollect);
            viewHolder.llCollect = (LinearLayout) convertView.findViewById(R.id.llCollect);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every row loads the same local icon, whatever its data.
        Picasso.with(context).load(R.mipmap.new_cuotipaihangico).into(viewHolder.iv);
        viewHolder.tvname.setText(list.get(position).getTitle());
        // Appending an empty string turns the int into text; passing a bare int to setText would
        // make Android treat it as a resource id.
        viewHolder.tvnumber.setText(list.get(position).getFinished_count() + "");
        // A finished count of zero is shown as 0% so the division below never runs with a zero
        // divisor.
        if (list.get(position).getFinished_count() == 0) {
            viewHolder.tvnum.setText("0%");
        } else {
            // Integer arithmetic truncates: 3 errors of 7 finished gives 300 / 7 = 42, shown as
            // "42%". Multiplying before dividing keeps the fraction, since 3 / 7 * 100 would be 0.
            viewHolder.tvnum.setText((list.get(position).getError_count() * 100 / (list.get(position).getFinished_count())) + "%");
        }

        // Only 0 counts as not collected; any other value shows the collected icon.
        if (list.get(position).getCollected() == 0) {
            viewHolder.imgcollect.setImageResource(R.mipmap.wrongcollectno);
        } else {
            viewHolder.imgcollect.setImageResource(R.mipmap.wrongcollectyes);
        }


        // A fresh listener is set on each bind, so a recycled view reports the position it now
        // shows, not the one it was built for.
        viewHolder.imgcollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unitExercisesCollect(list.get(position).getId(), position);
            }
        });


        return convertView;
    }

    private class ViewHolder {
        CircleImageView iv;
        TextView tvnum, tvname, tvnumber;
        ImageView imgcollect;
        LinearLayout llCollect;
    }

    //收藏接口
    public void unitExercisesCollect(int id, final int pos) {
        // Sends the id, a fixed type of unit and the stored api token as a field map. The call is
        // asynchronous, so the flag changes only later in onResponse.
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + id);
        map.put("type", "unit");
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        Call<String> call = BaseApplication.apiService.unitExercisesCollect(map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A null body throws here and ends in the catch branch, as do missing code or
                    // msg keys.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        // Toggle: 1 becomes 0 and any other value becomes 1, which agrees with
                        // getView drawing only 0 as not collected.
                        if (1 == list.get(pos).getCollected()) {
                            list.get(pos).setCollected(0);
                        } else {
                            list.get(pos).setCollected(1);
                        }
                        notifyDataSetChanged();
                    }
                    // The server's msg is shown for every reply that parses, whether or not the
                    // code was 200.
                    ToastUtils.showInfo(context, "" + msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showInfo(context, "服务器繁忙");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network or conversion failure shows the same fixed busy message as a parse
                // error.
                ToastUtils.showInfo(context, "服务器繁忙");
            }
        });


    }
}

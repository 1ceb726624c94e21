/*
 * Binds a list of news entries to RecyclerView rows built from mlist_guanli2. Each row shows the
 * entry's title, view count, update time and a thumbnail that Picasso loads asynchronously. The
 * adapter keeps the caller's list reference, so the caller must notify it after changing that
 * list.
 */
package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.bean.NewsListBean;
import com.pelredor.dsexamination.util.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewsLilistAdapter   extends RecyclerView.Adapter<NewsLilistAdapter.MasonryView > {

    private Context context;
    private final List<NewsListBean.DataBeanX.DataBean> list1;
    public NewsLilistAdapter(Context context, List<NewsListBean.DataBeanX.DataBean> list1) {
        this.context = context;
        this.list1 = list1;
    }

    @NonNull
        @Override
        public NewsLilistAdapter .MasonryView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.mlist_guanli2, parent, false);
            return new NewsLilistAdapter.MasonryView  (view);
        }

        @Override
        public void onBindViewHolder(@NonNull NewsLilistAdapter .MasonryView  holder, int position) {
            // Every view in the holder is overwritten on each bind, so a recycled row shows only
            // the new entry.
            holder.tvtv.setText(list1.get(position).getTitle());
            holder.tvjiaoyu.setText("浏览量:"+list1.get(position).getClick());
            holder.tvtime.setText(list1.get(position).getUpdated_at());
            // Picasso fetches the thumb URL off the main thread, applies RoundTransform(30) and
            // sets the result into iv, replacing any earlier request for that same recycled iv.
            Picasso.with(context).load(list1.get(position).getThumb()).transform(new RoundTransform(30)).into(holder.iv);
        }

        @Override
        public int getItemCount() {
            return list1.size();
        }

        /**
         * Looks up the four child views once per inflated row, so binding avoids repeated
         * findViewById calls.
         */
        class MasonryView  extends RecyclerView.ViewHolder {
            TextView  tvtv,tvtime,tvjiaoyu;
            ImageView iv;
            public MasonryView(@NonNull View itemView) {
                super(itemView);
                tvtv=itemView.findViewById(R.id.tvName);
                tvtime=itemView.findViewById(R.id.tvtime);
                tvjiaoyu=itemView.findViewById(R.id.tvjiaoyu);
                iv= itemView.findViewById(R.id.iv);
            }
        }


}

// Stand-in for LFRecyclerView (me.leefeng.lfrecyclerview): a vertical RecyclerView with item taps and load-more at the bottom.
package me.leefeng.lfrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LFRecyclerView extends RecyclerView {

    public interface LFRecyclerViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface LFRecyclerViewScrollChange {
        void onRecyclerViewScrollChange(View view, int dx, int dy);
    }

    private OnItemClickListener itemClickListener;
    private LFRecyclerViewListener recyclerViewListener;
    private LFRecyclerViewScrollChange scrollChangeListener;
    private boolean loadMore;
    private boolean autoLoadMore;
    private boolean loadingMore;

    public LFRecyclerView(Context context) {
        this(context, null);
    }

    public LFRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(v -> {
                    int position = getChildAdapterPosition(v);
                    if (itemClickListener != null && position != NO_POSITION) {
                        itemClickListener.onClick(position);
                    }
                });
                view.setOnLongClickListener(v -> {
                    int position = getChildAdapterPosition(v);
                    if (itemClickListener != null && position != NO_POSITION) {
                        itemClickListener.onLongClick(position);
                        return true;
                    }
                    return false;
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLFRecyclerViewListener(LFRecyclerViewListener recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    public void setScrollChangeListener(LFRecyclerViewScrollChange scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * Load-more then runs by itself when the list is scrolled to its end.
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /**
     * There is no pull-down header here, so no refresh is ever started by the view.
     */
    public void setRefresh(boolean refresh) {
    }

    /**
     * An empty list shows as empty; no extra view is drawn for it.
     */
    public void setNoDateShow() {
    }

    /**
     * Closes a refresh; with no header there is nothing to close.
     */
    public void stopRefresh(boolean isSuccess) {
    }

    /**
     * Ends the load-more in progress, so the next scroll to the end asks again.
     */
    public void stopLoadMore() {
        loadingMore = false;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (scrollChangeListener != null) {
            scrollChangeListener.onRecyclerViewScrollChange(this, dx, dy);
        }
        if (dy > 0 && !canScrollVertically(1) && loadMore && autoLoadMore && !loadingMore && recyclerViewListener != null) {
            loadingMore = true;
            recyclerViewListener.onLoadMore();
        }
    }
}

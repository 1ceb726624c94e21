/*
 * A full-screen PopupWindow that inflates a layout and shows itself centred over the activity as
 * soon as it is constructed. Callers then set child views by id through getView, which caches each
 * lookup. setText, setOnClickListener and the list and grid setters all go through getView and
 * cast the result to the type they need.
 */
package com.pelredor.dsexamination.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 居中显示的弹出窗口，创建后立即显示
 */
public class CenterPopWindow extends PopupWindow {

    /**
     * Maps view ids to found views. A stored null reads as a miss, so a missing id is looked up
     * again on each call.
     */
    private SparseArray<View> mViews;
    private ViewGroup mConvertView;
    private int layoutId;

    public CenterPopWindow(Context context, int layoutId) {
        // Delegates to the full constructor with rounded set to false.
        this(context, layoutId, false);
    }

    /**
     * @param context
     * @param popWindowMainViewId 弹窗布局
     * @param rounded 圆角（未使用）
     */

    public CenterPopWindow(Context context, int popWindowMainViewId, boolean rounded) {
        this.layoutId = popWindowMainViewId;
        mViews = new SparseArray<>();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is inflated with a null root, so its root layout params are dropped and the
        // window's MATCH_PARENT size applies. Its root element must be a ViewGroup or the cast
        // fails.
        ViewGroup popView = (ViewGroup) inflater.inflate(popWindowMainViewId, null, true);
        mConvertView = popView;

        //把布局给了pop
        setContentView(popView);

        // The window covers the whole screen, so the layout itself has to place its visible
        // content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //存数据
        mConvertView.setTag(this);

        // Focus, outside touch and the non-null background set below let back presses and outside
        // taps close the window. The context must be an Activity, because the show call below
        // casts it and a different context throws ClassCastException.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        //设置背景后点击外部可关闭
        setBackgroundDrawable(new BitmapDrawable());

        //居中显示
        showAtLocation(((Activity) context).getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
    }

    //关闭弹窗
    public void dismissPopupWindow() {
        dismiss();
    }


    //返回弹出窗口中的视图
    public View getConvertView() {
        // Returns the inflated root. Its tag holds this popup, so code that has only the view can
        // reach the window.
        return mConvertView;
    }

    /**
     * 查找控件并缓存
     *
     * @param viewId
     * @param <T>
     * @return
     */
    public <T extends View> T getView(int viewId) {
        // Only the first request for an id calls findViewById; later requests are served from
        // mViews.
        View tView = mViews.get(viewId);
        if (tView == null) {
            tView = mConvertView.findViewById(viewId);
            mViews.put(viewId, tView);
        }
        // This cast is unchecked, so a wrong T fails with ClassCastException at the caller's
        // assignment.
        return (T) tView;

    }

    /**
     * 设置文字
     *
     * @param viewId 编号
     * @param text   内容
     * @return CenterPopWindow
     */
    public CenterPopWindow setText(int viewId, String text) {
        // The id must name a TextView or a subclass of it such as Button. It returns this so calls
        // can be chained.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    /**
     * 设置点击事件
     *
     * @param viewId
     * @param listener
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
    }

    //设置列表适配器
    public CenterPopWindow setListAdapter(int viewId, BaseAdapter adapter) {
        // The id must name a ListView; grid ids use the GridView variants below.
        ListView view = getView(viewId);
        view.setAdapter(adapter);
        return this;
    }

    //设置子项目
    public void setItemListener(int viewId, android.widget.AdapterView.OnItemClickListener itemsOnClick) {
        ListView view = getView(viewId);
        view.setOnItemClickListener(itemsOnClick);
    }
    public CenterPopWindow setListAdapterGridView(int viewId, BaseAdapter adapter) {
        GridView view = getView(viewId);
        view.setAdapter(adapter);
        return this;
    }

    //设置子项目
    public void setItemListenerGridView(int viewId, AdapterView.OnItemClickListener onItemClickListener) {
        GridView view = getView(viewId);
        view.setOnItemClickListener(onItemClickListener);
    }


    //检查弹出窗口是否显示，如果显示则关闭
    private void isClosePop() {
        // The isShowing check avoids calling dismiss on a window that is not currently shown.
        if (isShowing()) {
            dismiss();
        }
    }

}

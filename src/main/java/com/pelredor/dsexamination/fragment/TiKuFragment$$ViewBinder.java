/*
 * Binds TiKuFragment's views and clicks with ButterKnife: bind looks up each view by id in source,
 * casts it to the field's type and stores it on the target, then attaches click listeners that all
 * call the target's single onViewClicked, which has to tell taps apart by view id. unbind clears
 * only the stored fields. bind must run once the layout exists and before the fields are used;
 * after unbind the fields read as null.
 */
package com.pelredor.dsexamination.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.view.MyGridView;
import com.zhouwei.mzbanner.MZBannerView;

public class TiKuFragment$$ViewBinder<T extends TiKuFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when the id is absent from the layout, and castView throws when
        // the view is not of the expected class; the quoted text names the field in that error
        // message.
        target.tvTitle = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'"), R.id.tv_title, "field \'tvTitle\'");
        target.mMZBanner = (MZBannerView)finder.castView((View)finder.findRequiredView(source, R.id.banner, "field \'mMZBanner\'"), R.id.banner, "field \'mMZBanner\'");
        target.gridView = (GridView)finder.castView((View)finder.findRequiredView(source, R.id.gridv, "field \'gridView\'"), R.id.gridv, "field \'gridView\'");
        target.gridView1 = (GridView)finder.castView((View)finder.findRequiredView(source, R.id.gridv1, "field \'gridView1\'"), R.id.gridv1, "field \'gridView1\'");
        // This view is both stored in a field and given a click listener, so one lookup serves
        // both, and the description names the field and the method for that reason.
        View view = (View)finder.findRequiredView(source, R.id.imghuiyuantequan, "field \'imghuiyuantequan\' and method \'onViewClicked\'");
        target.imghuiyuantequan = (ImageView)finder.castView(view, R.id.imghuiyuantequan, "field \'imghuiyuantequan\'");
        // DebouncingOnClickListener drops taps that arrive right after one it has just passed on,
        // so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.imgxiaoshiniudao, "field \'imgxiaoshiniudao\' and method \'onViewClicked\'");
        target.imgxiaoshiniudao = (ImageView)finder.castView(view, R.id.imgxiaoshiniudao, "field \'imgxiaoshiniudao\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mygridview = (MyGridView)finder.castView((View)finder.findRequiredView(source, R.id.mygridview, "field \'mygridview\'"), R.id.mygridview, "field \'mygridview\'");
        target.sl = (ScrollView)finder.castView((View)finder.findRequiredView(source, R.id.sl, "field \'sl\'"), R.id.sl, "field \'sl\'");
        target.imgtop = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.imgtop, "field \'imgtop\'"), R.id.imgtop, "field \'imgtop\'");
        // From here on, the six layouts are click targets only: they are not kept in fields, so
        // unbind has nothing to clear for them.
        view = (View)finder.findRequiredView(source, R.id.lldanyuanlianxi, "method \'onViewClicked\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.llzhentixunlian, "method \'onViewClicked\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.lltupiantiku, "method \'onViewClicked\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.llshipintiku, "method \'onViewClicked\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.llkaoqianmiti, "method \'onViewClicked\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.llcuotipaihang, "method \'onViewClicked\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }
    @Override
    public void unbind(T target) {
        // Nulls the nine fields that bind assigned, dropping the fragment's references to its
        // views; the click listeners set on the views are not removed here.
        target.tvTitle = null;
        target.mMZBanner = null;
        target.gridView = null;
        target.gridView1 = null;
        target.imghuiyuantequan = null;
        target.imgxiaoshiniudao = null;
        target.mygridview = null;
        target.sl = null;
        target.imgtop = null;
    }
}

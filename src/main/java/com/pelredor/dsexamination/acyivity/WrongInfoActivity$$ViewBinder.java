/*
 * Wires WrongInfoActivity's layout into its view fields and click handler through ButterKnife.
 * bind looks up each required view in source by id, casts it to the field's type and stores it on
 * the target. It then attaches click listeners to the back, analysis and submit views, and all
 * three forward to onViewClicked. unbind clears the same eleven fields that bind sets.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.view.JzvdStdSpeedSmall;
import com.pelredor.dsexamination.view.MyListView;

/**
 * The target is WrongInfoActivity or a subtype, so the assignments below can reach its
 * package-visible view fields.
 */
public class WrongInfoActivity$$ViewBinder<T extends WrongInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void unbind(T target) {
        // Nulls every view field set in bind so the activity stops holding its views after
        // unbinding; the click listeners set in bind are not removed here.
        target.tvType = null;
        target.tvid = null;
        target.tvdatiNumber = null;
        target.tvzql = null;
        target.ivimg = null;
        target.videoplayer = null;
        target.tvTi = null;
        target.mlist = null;
        target.tvcorrects = null;
        target.tvdaanjie = null;
        target.lldaanjiexi = null;
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws an exception naming the field when the id is absent from source,
        // so a layout missing any of these ids stops binding at that view.
        view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
        target.tvType = finder.<TextView>castView(view, R.id.tvType, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.tvid, "field 'tvid'");
        target.tvid = finder.<TextView>castView(view, R.id.tvid, "field 'tvid'");
        view = finder.findRequiredView(source, R.id.tvdatiNumber, "field 'tvdatiNumber'");
        target.tvdatiNumber = finder.<TextView>castView(view, R.id.tvdatiNumber, "field 'tvdatiNumber'");
        view = finder.findRequiredView(source, R.id.tvzql, "field 'tvzql'");
        target.tvzql = finder.<TextView>castView(view, R.id.tvzql, "field 'tvzql'");
        view = finder.findRequiredView(source, R.id.ivimg, "field 'ivimg'");
        target.ivimg = finder.<ImageView>castView(view, R.id.ivimg, "field 'ivimg'");
        view = finder.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'");
        // videoplayer is cast to the custom player type so the activity can call setUp on it and
        // reach its thumbImageView.
        target.videoplayer = finder.<JzvdStdSpeedSmall>castView(view, R.id.videoplayer, "field 'videoplayer'");
        view = finder.findRequiredView(source, R.id.tvTi, "field 'tvTi'");
        target.tvTi = finder.<TextView>castView(view, R.id.tvTi, "field 'tvTi'");
        view = finder.findRequiredView(source, R.id.mlist, "field 'mlist'");
        target.mlist = finder.<MyListView>castView(view, R.id.mlist, "field 'mlist'");
        view = finder.findRequiredView(source, R.id.tvcorrects, "field 'tvcorrects'");
        target.tvcorrects = finder.<TextView>castView(view, R.id.tvcorrects, "field 'tvcorrects'");
        view = finder.findRequiredView(source, R.id.tvdaanjie, "field 'tvdaanjie'");
        target.tvdaanjie = finder.<TextView>castView(view, R.id.tvdaanjie, "field 'tvdaanjie'");
        view = finder.findRequiredView(source, R.id.lldaanjiexi, "field 'lldaanjiexi'");
        target.lldaanjiexi = finder.<LinearLayout>castView(view, R.id.lldaanjiexi, "field 'lldaanjiexi'");
        // The back, analysis and submit views share one handler, and onViewClicked tells them
        // apart by view id. Each listener is a debouncing one, which suppresses repeat taps that
        // arrive before the first has been handled.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tvjiexi, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tvtijiao, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }
}

package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.view.CircleImageView;
import com.pelredor.dsexamination.view.JzvdStdSpeed;
import com.pelredor.dsexamination.view.NestedExpandaleListView;

/**
 * Binds the activity's annotated fields and click targets to views in its layout by id.
 * ButterKnife.bind in onCreate runs it, so the fields are usable only after that call.
 */
public class JingPinKeCheng2Activity$$ViewBinder<T extends JingPinKeCheng2Activity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the layout; the quoted text names the
        // field or method in that error.
        view = finder.findRequiredView(source, R.id.videoplayer, "field 'myJzvdStd'");
        target.myJzvdStd = finder.castView(view, R.id.videoplayer, "field 'myJzvdStd'");
        view = finder.findRequiredView(source, R.id.tvKeChengName, "field 'tvKeChengName'");
        target.tvKeChengName = finder.castView(view, R.id.tvKeChengName, "field 'tvKeChengName'");
        view = finder.findRequiredView(source, R.id.tvjiage, "field 'tvjiage'");
        target.tvjiage = finder.castView(view, R.id.tvjiage, "field 'tvjiage'");
        view = finder.findRequiredView(source, R.id.tvrenshu, "field 'tvrenshu'");
        target.tvrenshu = finder.castView(view, R.id.tvrenshu, "field 'tvrenshu'");
        view = finder.findRequiredView(source, R.id.imgLaoShiTouXiang, "field 'imgLaoShiTouXiang' and method 'onViewClicked'");
        target.imgLaoShiTouXiang = finder.castView(view, R.id.imgLaoShiTouXiang, "field 'imgLaoShiTouXiang'");
        // Debouncing ignores any further click on a bound view until the main thread has run the
        // re-enable posted after the first click, so a double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvLaoShiName, "field 'tvLaoShiName'");
        target.tvLaoShiName = finder.castView(view, R.id.tvLaoShiName, "field 'tvLaoShiName'");
        view = finder.findRequiredView(source, R.id.tvLAoShiJieShao, "field 'tvLAoShiJieShao'");
        target.tvLAoShiJieShao = finder.castView(view, R.id.tvLAoShiJieShao, "field 'tvLAoShiJieShao'");
        view = finder.findRequiredView(source, R.id.tvmulu, "field 'tvmulu' and method 'onViewClicked'");
        target.tvmulu = finder.castView(view, R.id.tvmulu, "field 'tvmulu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvziliao, "field 'tvziliao' and method 'onViewClicked'");
        target.tvziliao = finder.castView(view, R.id.tvziliao, "field 'tvziliao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvjieda, "field 'tvjieda' and method 'onViewClicked'");
        target.tvjieda = finder.castView(view, R.id.tvjieda, "field 'tvjieda'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.expend_list, "field 'expandableListView'");
        target.expandableListView = finder.castView(view, R.id.expend_list, "field 'expandableListView'");
        view = finder.findRequiredView(source, R.id.imgZiLiao, "field 'imgZiLiao'");
        target.imgZiLiao = finder.castView(view, R.id.imgZiLiao, "field 'imgZiLiao'");
        view = finder.findRequiredView(source, R.id.tvnull, "field 'tvnull'");
        target.tvnull = finder.castView(view, R.id.tvnull, "field 'tvnull'");
        view = finder.findRequiredView(source, R.id.llshow, "field 'rlshow'");
        target.rlshow = finder.castView(view, R.id.llshow, "field 'rlshow'");
        view = finder.findRequiredView(source, R.id.imgPlay, "field 'imgPlay'");
        target.imgPlay = finder.castView(view, R.id.imgPlay, "field 'imgPlay'");
        view = finder.findRequiredView(source, R.id.imgqiandaodaka, "field 'imgqiandaodaka' and method 'onViewClicked'");
        target.imgqiandaodaka = finder.castView(view, R.id.imgqiandaodaka, "field 'imgqiandaodaka'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imgqiandaodakaquanping, "field 'imgqiandaodakaquanping' and method 'onViewClicked'");
        target.imgqiandaodakaquanping = finder.castView(view, R.id.imgqiandaodakaquanping, "field 'imgqiandaodakaquanping'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlvideo, "field 'rlvideo'");
        target.rlvideo = finder.castView(view, R.id.rlvideo, "field 'rlvideo'");
        // The next five views have no field; they only forward clicks to onViewClicked.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlright, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlXiaZai, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llLaoShiJianJie, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvlaoshijianjian, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are nulled; the click listeners set in bind stay on the views. The
     * activity's onDestroy also nulls myJzvdStd.
     */
    @Override
    public void unbind(T target) {
        target.myJzvdStd = null;
        target.tvKeChengName = null;
        target.tvjiage = null;
        target.tvrenshu = null;
        target.imgLaoShiTouXiang = null;
        target.tvLaoShiName = null;
        target.tvLAoShiJieShao = null;
        target.tvmulu = null;
        target.tvziliao = null;
        target.tvjieda = null;
        target.expandableListView = null;
        target.imgZiLiao = null;
        target.tvnull = null;
        target.rlshow = null;
        target.imgPlay = null;
        target.imgqiandaodaka = null;
        target.imgqiandaodakaquanping = null;
        target.rlvideo = null;
    }
}

/*
 * Connects LoginActivity's annotated fields and its click handler to the views of the inflated
 * layout. bind looks up each id, casts it into the matching field and, for nine ids, installs a
 * listener that forwards the click to the single onViewClicked method, which tells the views apart
 * by id. unbind clears the twelve fields but leaves the listeners on the views. Every lookup is
 * required, so a layout lacking any of these ids makes bind fail with an exception.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

/**
 * T is bounded by LoginActivity so the fields, which have no access modifier there, can be written
 * directly from this class in the same package.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup: the castView result goes into the field, while the raw view is
        // the one that receives the listener.
        View view;
        // The text argument only feeds the error message raised when the id is missing, naming the
        // member that needed it.
        view = finder.findRequiredView(source, R.id.etzhanghao, "field 'etzhanghao'");
        target.etzhanghao = finder.castView(view, R.id.etzhanghao, "field 'etzhanghao'");
        view = finder.findRequiredView(source, R.id.etmima, "field 'etmima'");
        target.etmima = finder.castView(view, R.id.etmima, "field 'etmima'");
        view = finder.findRequiredView(source, R.id.tvdenglu, "field 'tvdenglu' and method 'onViewClicked'");
        target.tvdenglu = finder.castView(view, R.id.tvdenglu, "field 'tvdenglu'");
        // A debounced listener: a second click that arrives before the main thread has re-enabled
        // clicking after the first is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same method with the clicked view, so onViewClicked
                // must switch on the view id.
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvzhuce, "field 'tvzhuce' and method 'onViewClicked'");
        target.tvzhuce = finder.castView(view, R.id.tvzhuce, "field 'tvzhuce'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvwangjimima, "field 'tvwangjimima' and method 'onViewClicked'");
        target.tvwangjimima = finder.castView(view, R.id.tvwangjimima, "field 'tvwangjimima'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgweixindenglu, "field 'imgweixindenglu' and method 'onViewClicked'");
        target.imgweixindenglu = finder.castView(view, R.id.imgweixindenglu, "field 'imgweixindenglu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // activity_login is bound as a field only and gets no listener.
        view = finder.findRequiredView(source, R.id.activity_login, "field 'activityLogin'");
        target.activityLogin = finder.castView(view, R.id.activity_login, "field 'activityLogin'");
        view = finder.findRequiredView(source, R.id.imgFanHui, "field 'imgFanHui' and method 'onViewClicked'");
        target.imgFanHui = finder.castView(view, R.id.imgFanHui, "field 'imgFanHui'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rlshow, "field 'rlshow'");
        target.rlshow = finder.castView(view, R.id.rlshow, "field 'rlshow'");
        view = finder.findRequiredView(source, R.id.tv_privacy_statement, "field 'tvPrivacy' and method 'onViewClicked'");
        target.tvPrivacy = finder.castView(view, R.id.tv_privacy_statement, "field 'tvPrivacy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_clause_agreement, "field 'tvAgreement' and method 'onViewClicked'");
        target.tvAgreement = finder.castView(view, R.id.tv_clause_agreement, "field 'tvAgreement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.cb_login_remember, "field 'cbLogin' and method 'onViewClicked'");
        target.cbLogin = finder.castView(view, R.id.cb_login_remember, "field 'cbLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This id has a listener but no field, so unbind below has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.imgshoujidenglu, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls only the fields; the listeners set in bind stay attached to their views and still hold
     * target through the anonymous classes.
     */
    @Override
    public void unbind(T target) {
        target.etzhanghao = null;
        target.etmima = null;
        target.tvdenglu = null;
        target.tvzhuce = null;
        target.tvwangjimima = null;
        target.imgweixindenglu = null;
        target.activityLogin = null;
        target.imgFanHui = null;
        target.rlshow = null;
        target.tvPrivacy = null;
        target.tvAgreement = null;
        target.cbLogin = null;
    }
}

/*
 * Connects a RegisterActivity instance to its layout. bind looks up each required view by id in
 * source through the Finder and casts it into the matching field of target. For the three
 * clickable views it also attaches a DebouncingOnClickListener that forwards the tap to
 * onViewClicked. unbind clears the same six fields, so it pairs with an earlier bind on the same
 * target.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local View is reused for every lookup; for the clickable ids the listener is
        // attached to that same object before the variable is reassigned.
        View view;
        // The description string names the field (and method, where one is bound) in the error
        // raised when the id is not found in source.
        view = finder.findRequiredView(source, R.id.etzhanghao, "field 'etzhanghao'");
        target.etzhanghao = finder.castView(view, R.id.etzhanghao, "field 'etzhanghao'");
        view = finder.findRequiredView(source, R.id.etyanzhengma, "field 'etyanzhengma'");
        target.etyanzhengma = finder.castView(view, R.id.etyanzhengma, "field 'etyanzhengma'");
        view = finder.findRequiredView(source, R.id.tvyanzhengma, "field 'tvyanzhengma' and method 'onViewClicked'");
        target.tvyanzhengma = finder.castView(view, R.id.tvyanzhengma, "field 'tvyanzhengma'");
        // All three listeners call the same onViewClicked, which tells the views apart by id;
        // debouncing suppresses rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.etmima, "field 'etmima'");
        target.etmima = finder.castView(view, R.id.etmima, "field 'etmima'");
        view = finder.findRequiredView(source, R.id.tvdenglu, "field 'tvdenglu' and method 'onViewClicked'");
        target.tvdenglu = finder.castView(view, R.id.tvdenglu, "field 'tvdenglu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvzhuce, "field 'tvzhuce' and method 'onViewClicked'");
        target.tvzhuce = finder.castView(view, R.id.tvzhuce, "field 'tvzhuce'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on the views.
        target.etzhanghao = null;
        target.etyanzhengma = null;
        target.tvyanzhengma = null;
        target.etmima = null;
        target.tvdenglu = null;
        target.tvzhuce = null;
    }
}

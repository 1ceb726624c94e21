/*
 * Binds the videoplayer view into PlayVideoActivity's mtd field, throwing if it is absent, and
 * sets the field back to null on unbind.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.view.JzvdStdSpeed;

public class PlayVideoActivity$$ViewBinder<T extends PlayVideoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mtd = (JzvdStdSpeed) finder.castView((View) finder.findRequiredView(source, R.id.videoplayer, "field 'mtd'"), R.id.videoplayer, "field 'mtd'");
    }

    @Override
    public void unbind(T target) {
        target.mtd = null;
    }
}

/*
 * Banner image loader that turns whatever path object the banner passes into a string and has
 * Picasso load it into the given ImageView.
 */
package com.pelredor.dsexamination.view;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图按地址加载图片
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Picasso.with(context).load(String.valueOf(path)).into(imageView);
    }
}

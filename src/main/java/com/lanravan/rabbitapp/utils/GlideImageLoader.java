/*
 * Adapts GalleryFinal's ImageLoader to Glide, so gallery thumbnails are loaded from local files.
 */
package com.lanravan.rabbitapp.utils;

import android.app.Activity;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.ImageLoader;

import com.bumptech.glide.Glide;

/**
 * GalleryFinal's thumbnails, loaded with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load("file://" + path).override(width, height).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}

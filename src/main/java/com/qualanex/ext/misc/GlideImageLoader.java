/*
 * Implements the image picker's loader with Glide: displayImage treats name as a local file path,
 * turns it into a file Uri and loads it into imageView, with the request tied to the activity;
 * width and height are not passed to Glide.
 */
package com.qualanex.ext.misc;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class GlideImageLoader implements com.lzy.imagepicker.loader.ImageLoader {

    @Override
    public void displayImage(Activity activity, String name, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(Uri.fromFile(new File(name)))
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String uri, ImageView imageView, int width, int height) {

    }

    @Override
    public void clearMemoryCache() {
    }
}

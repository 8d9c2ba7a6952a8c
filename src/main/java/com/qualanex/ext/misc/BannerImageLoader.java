/*
 * Adapts the banner library's ImageLoader so each banner page is a RoundImageView filled by the
 * toolslibrary loader; displayImage casts path to String, so banner items must be strings.
 */
package com.qualanex.ext.misc;

import android.content.Context;
import android.widget.ImageView;

import com.qualanex.ext.widgets.RoundImageView;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        com.qualanex.toolslibrary.utils.ImageLoader.loadImage(imageView, (String) path);
    }

    @Override
    public ImageView createImageView(Context context) {
        return new RoundImageView(context);
    }
}

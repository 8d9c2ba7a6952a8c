/*
 * start copies the URL list and start index into an intent. initView builds a ViewPager adapter
 * whose pages are new full-size ImageViews loaded from those URLs, then jumps to the index. Each
 * page's click finishes the activity.
 */
package com.qualanex.toolslibrary.library.picture;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qsystem.ym.water.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pages of images, opened at one index; tapping an image closes it.
 */
public class ImageBrowserActivity extends BaseActivity {

    public static void start(Context context, List<String> urls, int index) {
        Intent intent = new Intent(context, ImageBrowserActivity.class);
        // The intent extra needs an ArrayList, so any List is copied into one.
        intent.putStringArrayListExtra("urls", new ArrayList<>(urls));
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_imagebrowser;
    }

    @Override
    protected void initView() {
        // Read once and captured by the adapter below, which keeps the page count fixed for the
        // life of the activity.
        final List<String> urls = getIntent().getStringArrayListExtra("urls");
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView, so the view is compared directly with
                // the key.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each visit builds a fresh ImageView, and destroyItem removes it, so pages are
                // not reused.
                ImageView imageView = new ImageView(container.getContext());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view must be added to the container before it is returned; the pager only
                // shows views that instantiateItem added.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ImageLoader.loadImage(imageView, urls.get(position));
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the index applies to real pages; ViewPager clamps an
        // out-of-range index to the nearest page, and a missing extra opens the first.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }
}

/*
 * Inflates an icon above a title into itself, stacked vertically and centred, and makes the whole
 * button a click target that reports its index to an OnTabClickListener. The setters only store
 * the index, colours and images, and nothing visible changes until setSelectedButton applies the
 * selected or unselected pair. A host therefore sets these values first and calls
 * setSelectedButton on each tab whenever the selection changes.
 */
package com.qualanex.toolslibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qsystem.ym.water.R;

/**
 * One bottom tab: an icon over a title, in its selected or unselected image and colour.
 */
public class NativeTabButton extends LinearLayout {

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    private final ImageView iconIv;
    private final TextView titleTv;
    /**
     * Stays 0 until setIndex runs, so tabs left unset all report index 0.
     */
    private int index;
    private int selectColor;
    private int unselectColor;
    private int selectedImage;
    private int unselectedImage;
    private OnTabClickListener onTabClickListener;

    public NativeTabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // attachToRoot set to true adds the inflated views into this LinearLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.native_tab_button, this, true);
        iconIv = findViewById(R.id.native_tab_icon);
        titleTv = findViewById(R.id.native_tab_title);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTabClickListener != null) {
                    onTabClickListener.onTabClick(index);
                }
            }
        });
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Takes a colour resource id, not a colour value; setSelectedButton resolves it through
     * ContextCompat.getColor.
     */
    public void setSelectColor(int colorRes) {
        this.selectColor = colorRes;
    }

    public void setUnselectColor(int colorRes) {
        this.unselectColor = colorRes;
    }

    public void setSelectedImage(int drawableRes) {
        this.selectedImage = drawableRes;
    }

    public void setUnselectedImage(int drawableRes) {
        this.unselectedImage = drawableRes;
    }

    public void setOnTabClick(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    public void setSelectedButton(boolean selected) {
        iconIv.setImageResource(selected ? selectedImage : unselectedImage);
        // Both colour ids must be set before this runs, because 0 is not a resource id that
        // getColor can resolve.
        titleTv.setTextColor(ContextCompat.getColor(getContext(), selected ? selectColor : unselectColor));
    }
}

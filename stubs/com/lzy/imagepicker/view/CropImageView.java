// Stand-in for ImagePicker 0.6 (com.lzy.widget:imagepicker): only the crop frame styles.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}

package com.qualanex.toolslibrary.widget;

import android.content.Context;

/**
 * Same as ListDividerDecoration.
 */
public class ListItemDivider extends ListDividerDecoration {

    public ListItemDivider(Context context, int paddingLeft) {
        super(context, paddingLeft);
    }
}

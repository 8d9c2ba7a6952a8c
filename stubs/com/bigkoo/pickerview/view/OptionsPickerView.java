// Stand-in for Android-PickerView 4.1.9 (com.contrarywind:Android-PickerView): three linked lists (tap to
// choose; a new first/second choice refills the lists right of it) under the custom layout, shown over the
// decor view; returnData() reports the chosen indexes. The lists go into the layout's "optionspicker"
// container when it has one, else below the layout.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder options;
    private final FrameLayout root;
    private final List<Column> columns = new ArrayList<>();
    private final int itemHeight;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private View clickView;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        options = builder;
        Context context = builder.context;
        root = new FrameLayout(context);
        root.setBackgroundColor(0x60000000);
        root.setOnClickListener(v -> {
            if (options.outSideCancelable) dismiss();
        });
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setClickable(true);
        root.addView(content, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        ViewGroup listsParent = content;
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, content, false);
            content.addView(custom);
            int holderId = context.getResources().getIdentifier("optionspicker", "id", context.getPackageName());
            View holder = holderId == 0 ? null : custom.findViewById(holderId);
            if (holder instanceof ViewGroup) listsParent = (ViewGroup) holder;
            if (builder.customListener != null) builder.customListener.customLayout(custom);
        }
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
        itemHeight = (int) (textPx * builder.lineSpacingMultiplier);
        LinearLayout lists = new LinearLayout(context);
        lists.setBackgroundColor(builder.bgColor);
        for (int i = 0; i < 3; i++) {
            columns.add(new Column(context, i));
            lists.addView(columns.get(i).list, new LinearLayout.LayoutParams(0, itemHeight * builder.itemsVisibleCount, 1));
        }
        listsParent.addView(lists, new LinearLayout.LayoutParams(-1, -2));
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        choose(0, 0);
    }

    /**
     * The builder's isDialog setting is ignored: the picker is always added over the decor view,
     * unlike Android-PickerView, which shows it in a dialog when isDialog is set.
     */
    public void show(View v) {
        clickView = v;
        if (root.getParent() != null) return;
        ViewGroup decor = options.decorView;
        if (decor == null) decor = ((Activity) options.context).findViewById(android.R.id.content);
        decor.addView(root, new FrameLayout.LayoutParams(-1, -1));
    }

    public void dismiss() {
        if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
    }

    public void returnData() {
        if (options.selectListener != null) {
            options.selectListener.onOptionsSelect(columns.get(0).selected, columns.get(1).selected, columns.get(2).selected, clickView);
        }
    }

    /** Chooses index in column col; the columns right of it restart at their first item. */
    private void choose(int col, int index) {
        columns.get(col).selected = index;
        for (int c = col + 1; c < 3; c++) columns.get(c).selected = 0;
        int s1 = columns.get(0).selected, s2 = columns.get(1).selected;
        columns.get(0).items = items1;
        columns.get(1).items = at(items2, s1);
        columns.get(2).items = at(at(items3, s1), s2);
        for (Column c : columns) c.adapter.notifyDataSetChanged();
    }

    private static <E> List<E> at(List<List<E>> lists, int index) {
        return lists == null || index >= lists.size() ? Collections.<E>emptyList() : lists.get(index);
    }

    private class Column {
        final ListView list;
        final BaseAdapter adapter;
        List<?> items = Collections.emptyList();
        int selected;

        Column(Context context, int col) {
            list = new ListView(context);
            list.setDivider(null);
            adapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    return items == null ? 0 : items.size();
                }

                @Override
                public Object getItem(int position) {
                    return items.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView tv = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
                    Object item = items.get(position);
                    tv.setText(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tv.setGravity(Gravity.CENTER);
                    tv.setHeight(itemHeight);
                    tv.setTextColor(position == selected ? options.textColorCenter : options.textColorOut);
                    return tv;
                }
            };
            list.setAdapter(adapter);
            list.setOnItemClickListener((parent, view, position, id) -> choose(col, position));
        }
    }
}

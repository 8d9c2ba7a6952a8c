/*
 * Drop-down popup for picking a three-level goods category, shown as three side-by-side lists.
 * setData supplies the first level, and each lower list holds the children of the item chosen one
 * level up. A bean's selected flag is what both the row rendering and the confirm check read.
 * Clicks change these flags and lists in place and then notify the adapters, which are built only
 * in onCreate. Confirm needs one selected item in every column, saves their indices and reports
 * the three beans to the listener, and the next onShow rebuilds the columns from those saved
 * indices.
 */
package com.qualanex.ext.ui.main.shop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.qsystem.ym.water.R;
import com.qualanex.ext.bean.GoodsCategory1Bean;
import com.qualanex.ext.bean.GoodsCategory2Bean;
import com.qualanex.ext.bean.GoodsCategory3Bean;
import com.qualanex.toolslibrary.base.AbstractItemAdapter;
import com.qualanex.toolslibrary.base.ItemViewHolder;
import com.qualanex.toolslibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsScreenPop extends PartShadowPopupView {


    private TextView clearTv;

    private TextView confirmTv;

    private RecyclerView leftRecyclerView;
    private RecyclerView middleRecyclerView;

    private RecyclerView rightRecyclerView;

    /**
     * The three category lists are only ever cleared and refilled, never reassigned, so each
     * adapter keeps working with the list it was built with.
     */
    private AbstractItemAdapter leftAdapter;

    private AbstractItemAdapter middleAdapter;

    private AbstractItemAdapter rightAdapter;

    /**
     * Filled only by setData. Until the next setData the same beans, and the children reached
     * through them, are reused, so their selected flags persist between shows.
     */
    private List<GoodsCategory1Bean> firstCategories = new ArrayList<>();
    /**
     * Children of the first-level item last clicked, defaulted or restored; may be empty.
     */
    private List<GoodsCategory2Bean> secondCategories=new ArrayList<>();

    private List<GoodsCategory3Bean> thirdCategories=new ArrayList<>();

    /**
     * Indices of the last confirmed path. They change only in onConfirmClick, and onShow() uses them to
     * rebuild the columns.
     */
    private int firstIndex=0,secondIndex=0,thirdIndex=0;
    private GoodsFilterListener listener;

    /**
     * Only stores the listener. No views or adapters exist until onCreate, so setData may be
     * called right after construction.
     */
    public GoodsScreenPop(@NonNull Context context,GoodsFilterListener listener) {
        super(context);
        this.listener=listener;
    }
    /**
     * Leaves exactly one first-level item selected and refills the middle column from its
     * children. The right column is refilled from the first middle item only when the middle
     * column is non-empty; otherwise it keeps its old items. Newly shown middle items start
     * unselected; right-column items keep whatever selected flags they already had.
     */
    private void onFirstItemClick(View v,int position){
        for (GoodsCategory1Bean firstCategory : firstCategories) {
            firstCategory.setSelected(false);
        }
        firstCategories.get(position).setSelected(true);
        leftAdapter.notifyDataSetChanged();
        // Cleared before refilling, so a first-level item with null or no children leaves the
        // middle column empty.
        secondCategories.clear();
        if (firstCategories.get(position).getChildren1()!=null&&firstCategories.get(position).getChildren1().size()>0){
            secondCategories.addAll(firstCategories.get(position).getChildren1());
        }
        for (GoodsCategory2Bean secondCategory : secondCategories) {
            secondCategory.setSelected(false);
        }
        middleAdapter.notifyDataSetChanged();

        if (secondCategories.size()>0){
            thirdCategories.clear();
            if (secondCategories.get(0).getChildren2()!=null){
                thirdCategories.addAll(secondCategories.get(0).getChildren2());
            }
        }
        rightAdapter.notifyDataSetChanged();
    }
    /**
     * Makes the clicked middle item the only selected one and refills the right column from its
     * children. The right column is always cleared, so a middle item without children leaves it
     * empty. The refilled beans keep any selected flag they carried earlier, so a third-level
     * choice made on an earlier visit still counts at confirm.
     */
    private void onSecondItemClick(View v,int position){
        for (GoodsCategory2Bean secondCategory : secondCategories) {
            secondCategory.setSelected(false);
        }
        secondCategories.get(position).setSelected(true);
        middleAdapter.notifyDataSetChanged();
        thirdCategories.clear();
        if (secondCategories.get(position)!=null){
            if (secondCategories.get(position).getChildren2()!=null&&secondCategories.get(position).getChildren2().size()>0){
                thirdCategories.addAll(secondCategories.get(position).getChildren2());
            }
        }
        rightAdapter.notifyDataSetChanged();
    }
    /**
     * Touches only the right column; the left and middle selections stay as they are.
     */
    private void onThirdItemClick(View v,int position){
        for (GoodsCategory3Bean thirdCategory : thirdCategories) {
            thirdCategory.setSelected(false);
        }
        thirdCategories.get(position).setSelected(true);
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * 清空
     * @param v
     */
    private void onClearClick(View v){
        // Resets to the first item at each level rather than to no selection. The saved indices
        // are not changed, so closing without confirming restores the last confirmed path on the
        // next show.
        selectDefaults();
    }

    /**
     * 提交
     * @param v
     */
    private void onConfirmClick(View v){
        // Each column is scanned for its first selected item. The first column lacking one stops
        // the confirm with a prompt and leaves the popup open.
        boolean hasFirst=false,hasSeocnd=false,hasThird=false;
        int first=0,second=0,third=0;
        GoodsCategory1Bean firstBean=null;
        GoodsCategory2Bean secondBean=null;
        GoodsCategory3Bean thirdBean=null;
        for (int i = 0; i < firstCategories.size(); i++) {
            if (firstCategories.get(i).isSelected()){
                hasFirst=true;
                firstBean=firstCategories.get(i);
                first=i;
                break;
            }

        }
        if (!hasFirst){
            ToastUtil.show("请选择第一分类");
            return;
        }
        // Checked against the current middle list, so right after a first-level click this fails
        // until a middle item has been clicked, since that click clears every middle flag.
        for (int i = 0; i < secondCategories.size(); i++) {
            if (secondCategories.get(i).isSelected()){
                hasSeocnd=true;
                secondBean=secondCategories.get(i);
                second=i;
                break;
            }

        }
        if (!hasSeocnd){
            ToastUtil.show("请选择第二分类");
            return;
        }
        for (int i = 0; i < thirdCategories.size(); i++) {
            if (thirdCategories.get(i).isSelected()){
                hasThird=true;
                thirdBean=thirdCategories.get(i);
                third=i;
                break;
            }

        }
        if (!hasThird){
            ToastUtil.show("请选择第三分类");
            return;
        }
        // Indices are saved only once all three levels are found, so an incomplete attempt keeps
        // the earlier confirmed path.
        firstIndex=first;secondIndex=second;thirdIndex=third;

        // When no listener is set, dismiss() still runs without any callback.
        if(listener!=null){
            //只有在选中三个分类标签后才会进行回调
            listener.onCategorySelected(firstBean,secondBean,thirdBean);
        }
        dismiss();
    }

    /**
     * Marks the saved index at each level as the only selected item. A level is applied only when
     * its index lies inside the current list; otherwise that level's flags are left as they are.
     * For example, with secondIndex 3 and a middle list of two items, the middle flags stay
     * unchanged while the other two columns are reset if their indices fit.
     */
    private void restoreSelection(){
        if (firstCategories.size()>firstIndex){
            for (int i = 0; i < firstCategories.size(); i++) {
                firstCategories.get(i).setSelected(false);
            }
            firstCategories.get(firstIndex).setSelected(true);
        }
        if (secondCategories.size()>secondIndex){
            for (int i = 0; i < secondCategories.size(); i++) {
                secondCategories.get(i).setSelected(false);
            }
            secondCategories.get(secondIndex).setSelected(true);
        }
        if (thirdCategories.size()>thirdIndex){
            for (int i = 0; i < thirdCategories.size(); i++) {
                thirdCategories.get(i).setSelected(false);
            }
            thirdCategories.get(thirdIndex).setSelected(true);
        }
        notifyAdapters();
    }

    /**
     * The adapters are created only in onCreate(), so this may run before they exist.
     */
    private void notifyAdapters(){
        if (leftAdapter!=null){
            leftAdapter.notifyDataSetChanged();
        }
        if (middleAdapter!=null){
            middleAdapter.notifyDataSetChanged();
        }
        if (rightAdapter!=null){
            rightAdapter.notifyDataSetChanged();
        }

    }
    /**
     * 默认选择第一个分类
     */
    private void selectDefaults(){
        // Selects index 0 at every level and clears the others, refilling the middle and right
        // columns on the way. When the first item has no children, the middle column is left empty
        // and the right column keeps its old items. When the first middle item has none, the right
        // column is left empty. An empty first-level list changes nothing.
        for (int i = 0; i < firstCategories.size(); i++) {
            if (i==0){
                firstCategories.get(i).setSelected(true);
                secondCategories.clear();
                if (firstCategories.get(i).getChildren1()!=null&&firstCategories.get(i).getChildren1().size()>0){
                    secondCategories.addAll(firstCategories.get(i).getChildren1());
                    if (secondCategories.size()>0){
                        for (int j = 0; j < secondCategories.size(); j++) {
                            if (j==0){
                                secondCategories.get(j).setSelected(true);
                                thirdCategories.clear();
                                if (secondCategories.get(j).getChildren2()!=null&&secondCategories.get(j).getChildren2().size()>0){
                                    thirdCategories.addAll(secondCategories.get(j).getChildren2());
                                    for (int k = 0; k < thirdCategories.size(); k++) {
                                        if (k==0){
                                            thirdCategories.get(k).setSelected(true);
                                        }else {
                                            thirdCategories.get(k).setSelected(false);
                                        }
                                    }
                                }
                            }else {
                                secondCategories.get(j).setSelected(false);
                            }
                        }
                    }
                }
            }else {
                firstCategories.get(i).setSelected(false);
            }
        }
        notifyAdapters();
    }

    /**
     * Builds the first column's adapter over firstCategories. The middle and right columns repeat
     * this with their own lists and click handlers and the same row layout.
     */
    private void initLeftList(){
        leftAdapter = new AbstractItemAdapter<GoodsCategory1Bean>(firstCategories) {
            @Override
            protected void convert(ItemViewHolder holder, GoodsCategory1Bean item, int position) {
                TextView textView = holder.getView(R.id.item_tv);
                textView.setText(item.getTitle());
                LinearLayout areaLL=holder.getView(R.id.area_ll);
                View leftView=holder.getView(R.id.item_line_view);

                // A selected row gets the main text color on the screen background; every other
                // row gets the deep text color on white.
                if (item.isSelected()){
                    textView.setTextColor(getResources().getColor(R.color.mainColor));
                    leftView.setVisibility(View.INVISIBLE);
                    areaLL.setBackgroundColor(getResources().getColor(R.color.screenColor));
                }else {
                    textView.setTextColor(getResources().getColor(R.color.deepColor));
                    leftView.setVisibility(View.INVISIBLE);
                    areaLL.setBackgroundColor(getResources().getColor(R.color.whiteColor));
                }



            }

            @Override
            protected int getLayoutId(int position) {
                return R.layout.popup_item_layout;
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        leftRecyclerView.setLayoutManager(layoutManager);
        // The adapter passes the clicked row's position, which indexes straight into
        // firstCategories.
        leftAdapter.setOnItemClickListener((v,position)->{
            onFirstItemClick(v,position);
        });
        leftRecyclerView.setAdapter(leftAdapter);
    }

    private void initMiddleList(){
        middleAdapter = new AbstractItemAdapter<GoodsCategory2Bean> (secondCategories){
            @Override
            protected void convert(ItemViewHolder holder, GoodsCategory2Bean item, int position) {
                TextView textView = holder.getView(R.id.item_tv);
                textView.setText(item.getTitle());
                LinearLayout areaLL=holder.getView(R.id.area_ll);
                View middleView=holder.getView(R.id.item_line_view);

                if (item.isSelected()){
                    textView.setTextColor(getResources().getColor(R.color.mainColor));
                    middleView.setVisibility(View.INVISIBLE);
                    areaLL.setBackgroundColor(getResources().getColor(R.color.screenColor));
                }else {
                    textView.setTextColor(getResources().getColor(R.color.deepColor));
                    middleView.setVisibility(View.INVISIBLE);
                    areaLL.setBackgroundColor(getResources().getColor(R.color.whiteColor));
                }
            }

            @Override
            protected int getLayoutId(int position) {
                return R.layout.popup_item_layout;
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        middleRecyclerView.setLayoutManager(layoutManager);
        middleAdapter.setOnItemClickListener((v,position)->{
            onSecondItemClick(v,position);
        });
        middleRecyclerView.setAdapter(middleAdapter);
        if (secondCategories.size()>0){
            GoodsCategory2Bean secondBean =secondCategories.get(0);
            if (secondBean !=null){
                if (secondBean.isSelected()){
                    rightRecyclerView.setVisibility(View.INVISIBLE);
                }else {
                    rightRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void initRightList(){
        rightAdapter = new AbstractItemAdapter<GoodsCategory3Bean> (thirdCategories){
            @Override
            protected void convert(ItemViewHolder holder, GoodsCategory3Bean item, int position) {
                TextView textView = holder.getView(R.id.item_tv);
                textView.setText(item.getTitle());
                LinearLayout areaLL=holder.getView(R.id.area_ll);
                View rightView=holder.getView(R.id.item_line_view);

                if (item.isSelected()){
                    textView.setTextColor(getResources().getColor(R.color.mainColor));
                    rightView.setVisibility(View.INVISIBLE);
                    areaLL.setBackgroundColor(getResources().getColor(R.color.screenColor));
                }else {
                    textView.setTextColor(getResources().getColor(R.color.deepColor));
                    rightView.setVisibility(View.INVISIBLE);
                    areaLL.setBackgroundColor(getResources().getColor(R.color.whiteColor));
                }
            }

            @Override
            protected int getLayoutId(int position) {
                return R.layout.popup_item_layout;
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rightRecyclerView.setLayoutManager(layoutManager);
        rightAdapter.setOnItemClickListener((v,position)->{
            onThirdItemClick(v,position);
        });
        rightRecyclerView.setAdapter(rightAdapter);
    }

    /**
     * Finds the buttons and the three lists, then builds the adapters. The lists must be found
     * first because each init method sets a layout manager and adapter on its list, and
     * initMiddleList also reads the right list.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        clearTv=findViewById(R.id.clear_tv);
        confirmTv =findViewById(R.id.confirm_tv);
        leftRecyclerView =findViewById(R.id.left_recycler_view);
        middleRecyclerView =findViewById(R.id.middle_recycler_view);
        rightRecyclerView =findViewById(R.id.right_recycler_view);
        clearTv.setOnClickListener(v->{
            onClearClick(v);
        });
        confirmTv.setOnClickListener(v->{
            onConfirmClick(v);
        });
        initLeftList();
        initMiddleList();
        initRightList();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    /**
     * Rebuilds the middle and right columns from the saved indices and then restores the flags.
     * For example, with firstIndex 1 and secondIndex 0, the middle column becomes the children of
     * first-level item 1 and the right column becomes the children of that item's first child. An
     * index past the end of its list leaves that column, and every column below it, with its
     * previous contents.
     */
    @Override
    protected void onShow() {
        super.onShow();
        if (firstCategories.size()>firstIndex){
            secondCategories.clear();
            // Null children leave the middle column empty; the same holds for the right column
            // below.
            if (firstCategories.get(firstIndex).getChildren1()!=null){
                secondCategories.addAll(firstCategories.get(firstIndex).getChildren1());
            }
            if (secondCategories.size()>secondIndex){
                thirdCategories.clear();
                if (secondCategories.get(secondIndex).getChildren2()!=null){
                    thirdCategories.addAll(secondCategories.get(secondIndex).getChildren2());
                }
            }
        }
        restoreSelection();
        notifyAdapters();
        notifyAdapters();
    }

    /**
     * A null or empty list is ignored and the previous data kept. The saved indices are not reset
     * and the adapters are not notified, so the new data shows at the next onShow, where any index
     * past the new list's end is skipped.
     */
    public void setData(List<GoodsCategory1Bean> list){
        if (list!=null&&list.size()>0){
            firstCategories.clear();
            firstCategories.addAll(list);
        }
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_layout;
    }
}

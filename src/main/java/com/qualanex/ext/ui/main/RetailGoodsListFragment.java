/*
 * Shows retail goods as a two-column grid with a footer row after the items. The grid has retail
 * and member prices plus credit points. initAdapter builds the layout manager, spacing and adapter
 * over the shared dataList. requestPage sends categoryId, searchKeyword and a classify list of [3]
 * as the "condition" of a goods-list request. Tapping a cell opens GoodsDetailActivity with the
 * item's id. The setters change the filter and call loadData. Unlike GoodsListFragment, this class
 * has no newInstance or onCreate, so categoryId is set only through setCategoryId.
 */
package com.qualanex.ext.ui.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.Observable;

import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.GoodListBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.ui.common.RecycleListFragment;
import com.qualanex.ext.ui.main.home.GoodsDetailActivity;
import com.qualanex.toolslibrary.base.AbstractItemAdapter;
import com.qualanex.toolslibrary.base.ItemViewHolder;
import com.qualanex.toolslibrary.net.basbean.BaseListBean;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.DensityUtils;
import com.qualanex.toolslibrary.utils.ImageLoader;
import com.qualanex.toolslibrary.widget.GridSpacingItemDecoration;
import com.qualanex.toolslibrary.widget.ScrollableHelper;
import com.qsystem.ym.water.R;

import okhttp3.RequestBody;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RetailGoodsListFragment extends RecycleListFragment<GoodListBean> implements ScrollableHelper.ScrollableContainer {

    /**
     * Assigned only in initGoodsGrid; null until initAdapter runs.
     */
    private AbstractItemAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Only setCategoryId assigns it; until then requestPage sends "".
     */
    private String categoryId;
    private String searchKeyword;

    /**
     * Same grid setup as GoodsListFragment, but with the "…1" item layouts and the member and
     * credit price row.
     */
    private void initGoodsGrid() {
        gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Empty data makes each row span both columns; with 3 items, positions 0 to 2 take
                // one column each and position 3, the footer, takes two.
                if (dataList.size() == 0) {
                    return 2;
                } else {
                    if (position < dataList.size()) {
                        return 1;
                    } else {
                        //数据之后的底部项占满整行
                        return 2;
                    }
                }
            }
        });

        // 5 dp spacing converted to pixels, in the bgColor resource.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(DensityUtils.dp2px(5), getResources().getColor(R.color.bgColor));
        itemDecoration.setIncludeEdge(true);
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new AbstractItemAdapter<GoodListBean>(dataList) {
            //左右两列交替使用不同的布局类型
            @Override
            protected int getDefItemViewType(int position) {
                if (position == 0) {
                    return 1;
                }
                if (position == 1) {
                    return 2;
                }
                // Even positions get type 1 and odd positions get type 2, for example 6 gives 1
                // and 7 gives 2.
                return position % 2 == 0 ? 1 : 2;
            }

            @Override
            protected int getLayoutId(int viewType) {
                // Type 2 maps to left_goods_list_item1 and all other types to
                // right_goods_list_item1.
                if (viewType == 2) {
                    return R.layout.left_goods_list_item1;
                } else {
                    return R.layout.right_goods_list_item1;
                }
            }

            @Override
            protected void convert(ItemViewHolder holder, GoodListBean item, int position) {
                ImageView imageView = holder.getView(R.id.good_pic_iv);
                // With no thumbnail URL, no image load is started for this cell.
                if (!TextUtils.isEmpty(item.getThumb())) {
                    ImageLoader.loadImage(imageView, item.getThumb());
                }
                TextView goodNameTv = holder.getView(R.id.good_name_tv);
                TextView goodPriceTv = holder.getView(R.id.good_price_tv);
                TextView vipPriceTv = holder.getView(R.id.vip_good_price_tv);
                String goodName = item.getTitle();
                String goodPrice = item.getMarketPrice();
                goodNameTv.setText(TextUtils.isEmpty(goodName) ? "" : goodName);
                // ¥ and the price are left out when the price is empty, so "9.9" shows as
                // "零售：¥9.9".
                goodPriceTv.setText("零售：" + (TextUtils.isEmpty(goodPrice) ? "" : "¥" + goodPrice));
                // A null or empty price counts as 0. Float.parseFloat still throws on non-numeric
                // text, and nothing here catches that.
                Float memberPrice = Float.parseFloat(TextUtils.isEmpty(item.getMemberPrice()) ? "0" : item.getMemberPrice());
                Float creditPrice = Float.parseFloat(TextUtils.isEmpty(item.getCredit2Price()) ? "0" : item.getCredit2Price());
                // A zero value counts as "not offered". Both zero clears the VIP line. Only
                // credit, for example "30", shows "30积分". Only member price "12" shows "会员：¥12".
                // Both show "会员：¥12+30积分". The original strings are shown, not the parsed floats.
                if (memberPrice==0&&creditPrice==0){
                    vipPriceTv.setText("");
                }else if (memberPrice==0&&creditPrice>0){
                    vipPriceTv.setText( (creditPrice!=0 ? item.getCredit2Price()+"积分" : ""));
                }else if (memberPrice>0&&creditPrice==0){
                    vipPriceTv.setText("会员：" + (memberPrice!=0 ? "¥"+item.getMemberPrice() : ""));
                }else if (memberPrice>0&&creditPrice>0){
                    vipPriceTv.setText("会员："+ (memberPrice==0 ? "" : "¥"+item.getMemberPrice())+"+"+(creditPrice!=0 ? item.getCredit2Price()+"积分" : ""));
                }

            }
        };
        adapter.setOnItemClickListener(new AbstractItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos is used as a dataList index, so it has to be an item position, not the
                // footer.
                String id = dataList.get(pos).getId();
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("id", TextUtils.isEmpty(id) ? "" : id);
                // No isnormal extra is sent here, unlike GoodsListFragment.
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }


    @Override
    public Observable<BaseResultBean<BaseListBean<GoodListBean>>> requestPage(@NonNull Map<String, Object> param) {
        // A new JSON condition is built on every call, so changed filters take effect on the next
        // page request.
        RequestBean requestBean = new RequestBean("Goods", "1001");
        JSONObject condition = new JSONObject();
        condition.remove("categoryId");
        condition.remove("search");
        try {
            // Null or empty category is sent as "", which keeps the key present.
            condition.put("categoryId", TextUtils.isEmpty(categoryId) ? "" : categoryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            condition.put("search", TextUtils.isEmpty(searchKeyword) ? "" : searchKeyword);
            JSONArray array=new JSONArray();
            // classify holds only 3, unlike the [1, 2] sent by GoodsListFragment.
            array.put(3);
            condition.put("classify",array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The condition joins the caller's existing param entries before RequestBean wraps them
        // into the request body.
        param.put("condition", condition);
        requestBean.put(param);
        RequestBody body = requestBean.getRequestBody();
        return ApiManager.getApiService().getGoodsList(body);
    }

    @Override
    protected void initAdapter() {
        initGoodsGrid();
    }

    @Override
    public View getListView() {
        return recyclerView;
    }



    /**
     * Updates the category, then calls loadData to request the list again.
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        loadData();
    }

    /**
     * Updates the keyword, then calls loadData, so the next request carries it as
     * condition.search.
     */
    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
        loadData();
    }

    @Override
    public boolean isPullRefreshEnabled() {
        // Pull-to-refresh is disabled for this list.
        return false;
    }

    @NonNull
    @Override
    public LinearLayoutManager getLayoutManager() {
        // Works as a LinearLayoutManager because GridLayoutManager is a subclass; null before
        // initAdapter.
        return gridLayoutManager;
    }

    @NonNull
    @Override
    public AbstractItemAdapter getAdapter() {
        return adapter;
    }
}

/*
 * Shows goods for one category and an optional search keyword as a two-column grid, with a footer
 * row after the items. initAdapter builds the grid layout manager, the spacing and the adapter,
 * all over the shared dataList. requestPage turns categoryId and searchKeyword into a "condition"
 * JSON object and sends it to the goods-list API. Tapping a cell opens GoodsDetailActivity with
 * that item's id. setCategoryId and setSearchKeyword change the filter and then call loadData.
 * getLayoutManager and getAdapter return null until initAdapter has run.
 */
package com.qualanex.ext.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class GoodsListFragment extends RecycleListFragment<GoodListBean> implements ScrollableHelper.ScrollableContainer {


    /**
     * Assigned only in initGoodsGrid; getAdapter returns it, so it is null before initAdapter
     * runs.
     */
    private AbstractItemAdapter adapter;
    /**
     * Assigned only in initGoodsGrid and returned by getLayoutManager.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Read by requestPage as condition.categoryId; set from the "type" argument in onCreate or by
     * setCategoryId.
     */
    private String categoryId;
    /**
     * Set only by setSearchKeyword, so requestPage sends "" for it until that is called.
     */
    private String searchKeyword;

    /**
     * Wires layout manager, spacing, adapter and click handler in that order. The span lookup and
     * the click handler both read dataList, which is the list the adapter is built on, so a
     * position means the same item everywhere.
     */
    private void initGoodsGrid() {
        gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With no data, every position (for example an empty or loading row) fills both
                // columns. With 5 items, positions 0 to 4 take one span each (two per row) and
                // position 5 takes both.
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

        // Gap of 5 dp, converted to pixels, drawn in the bgColor resource.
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
                // Type follows parity from position 2 on: position 4 gives 1 and position 5 gives
                // 2.
                return position % 2 == 0 ? 1 : 2;
            }

            @Override
            protected int getLayoutId(int viewType) {
                // Type 2 (odd positions) uses left_goods_list_item; any other type uses
                // right_goods_list_item.
                if (viewType == 2) {
                    return R.layout.left_goods_list_item;
                } else {
                    return R.layout.right_goods_list_item;
                }
            }

            @Override
            protected void convert(ItemViewHolder holder, GoodListBean item, int position) {
                ImageView imageView = holder.getView(R.id.good_pic_iv);
                // An empty thumbnail URL skips loading, so the view keeps whatever image it
                // already shows.
                if (!TextUtils.isEmpty(item.getThumb())) {
                    ImageLoader.loadImage(imageView, item.getThumb());
                }
                TextView goodNameTv = holder.getView(R.id.good_name_tv);
                TextView goodPriceTv = holder.getView(R.id.good_price_tv);
                TextView vipPriceTv = holder.getView(R.id.vip_good_price_tv);
                String goodName = item.getTitle();
                String goodPrice = item.getMarketPrice();
                goodNameTv.setText(TextUtils.isEmpty(goodName) ? "" : goodName);
                // Empty name or price shows "" rather than null; a price of "9.9" shows as "¥9.9".
                goodPriceTv.setText(TextUtils.isEmpty(goodPrice) ? "" : "¥" + goodPrice);
            }
        };
        adapter.setOnItemClickListener(new AbstractItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos indexes dataList directly, so it must be a data position and not the footer.
                String id = dataList.get(pos).getId();
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("id", TextUtils.isEmpty(id) ? "" : id);
                // Only this list passes isnormal=true; RetailGoodsListFragment opens the same
                // screen without it.
                intent.putExtra("isnormal",true);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * The category id is stored under the argument key "type" and read back in onCreate.
     */
    public static GoodsListFragment newInstance(String categoryId) {

        Bundle args = new Bundle();
        args.putString("type", categoryId);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments categoryId stays null, and requestPage then sends "" for it.
        if (getArguments() != null) {
            categoryId = getArguments().getString("type");
        }
    }

    @Override
    public Observable<BaseResultBean<BaseListBean<GoodListBean>>> requestPage(@NonNull Map<String, Object> param) {
        // Builds the request body fresh on each call, so the latest categoryId and searchKeyword
        // are used every time.
        RequestBean requestBean = new RequestBean("Goods", "1001");
        JSONObject condition = new JSONObject();
        condition.remove("categoryId");
        condition.remove("search");
        try {
            // Null or empty values become "" so the key is always present in the condition.
            condition.put("categoryId", TextUtils.isEmpty(categoryId) ? "" : categoryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            condition.put("search", TextUtils.isEmpty(searchKeyword) ? "" : searchKeyword);
            // classify is sent as [1, 2]; the retail list sends [3] instead.
            JSONArray array=new JSONArray();
            array.put(1);
            array.put(2);
            condition.put("classify",array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The condition is added to whatever the caller already put in param, then the whole map
        // goes into the RequestBean body.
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

    @Override
    public boolean isPullRefreshEnabled() {
        // Pull-to-refresh is off; reloads come from setCategoryId and setSearchKeyword.
        return false;
    }

    @NonNull
    @Override
    public LinearLayoutManager getLayoutManager() {
        // The return type fits because GridLayoutManager extends LinearLayoutManager.
        return gridLayoutManager;
    }

    @NonNull
    @Override
    public AbstractItemAdapter getAdapter() {
        return adapter;
    }



    /**
     * Stores the new category, then calls loadData so the next requestPage uses it.
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        loadData();
    }

    /**
     * Stores the keyword, then calls loadData so the next requestPage sends it as
     * condition.search.
     */
    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
        loadData();
    }
}

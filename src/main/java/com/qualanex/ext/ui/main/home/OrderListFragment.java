/*
 * Shows a paged list of orders filtered by a status type taken from the fragment arguments. The
 * base class calls requestPage with its own params map, and this class adds a JSON condition
 * holding that status before posting through ApiManager. initAdapter stores the type and builds an
 * adapter over the base class's dataList. Each row nests its own goods RecyclerView and shows
 * action buttons according to the order status. Pay opens PayOrderActivity, while confirm-receipt
 * and delete each ask through a ConfirmDialog, post a request, toast the result and refresh the
 * list on success.
 */
package com.qualanex.ext.ui.main.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;

import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.ConditionBean;
import com.qualanex.ext.bean.OrderListBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.ui.common.RecycleListFragment;
import com.qualanex.toolslibrary.base.AbstractItemAdapter;
import com.qualanex.toolslibrary.base.ItemViewHolder;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseListBean;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ImageLoader;
import com.qualanex.toolslibrary.widget.ConfirmDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListFragment extends RecycleListFragment<OrderListBean> {

    private LinearLayoutManager layoutManager;
    private AbstractItemAdapter<OrderListBean> adapter;
    /**
     * Status filter read from the "type" argument in initAdapter and sent as the condition's
     * status on every page request.
     */
    private String type;

    /**
     * Stores the type under the "type" key that initAdapter reads back; a fragment built without
     * arguments makes getArguments() return null there.
     */
    public static OrderListFragment newInstance(String type) {
        OrderListFragment orderListFragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        orderListFragment.setArguments(args);
        return orderListFragment;
    }

    /**
     * Adds a "condition" entry to the caller's map itself, so the map still holds it after the
     * call, then merges the whole map into the request; the returned Observable is not subscribed
     * here.
     */
    @Override
    public Observable<BaseResultBean<BaseListBean<OrderListBean>>> requestPage(@NonNull Map<String, Object> params) {
        RequestBean bean = new RequestBean("Order", "2001");
        ConditionBean conditionBean = new ConditionBean();
        conditionBean.setStatus(type);
        JSONObject jsonObject = new JSONObject();
        // If put throws, the trace is printed and the request goes out with an empty condition
        // object.
        try {
            jsonObject.put("status", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("condition", jsonObject);
        bean.put(params);
        RequestBody requestBody = bean.getRequestBody();
        return ApiManager.getApiService().getOrderList(requestBody);
    }

    //确认收货
    private void confirmReceipt(String id) {
        // Posts the order id. bindUntilEvent(DESTROY) ends the stream when the fragment is
        // destroyed, so no toast or refresh runs on a dead view.
        RequestBean bean = new RequestBean("Order", "3003");
        bean.put("id", id);
        RequestBody requestBody = bean.getRequestBody();
        ApiManager.getApiService().confirmReceipt(requestBody)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        // An empty server message falls back to a fixed success text; refreshData
                        // reloads the list so the row shows the order's new status.
                        String msg = bean.getMsg();
                        showToast(TextUtils.isEmpty(msg) ? "操作成功" : msg);
                        refreshData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are turned into a readable message by ExceptionHandle and only
                        // toasted; the list is left as it was.
                        String errorMsg = ExceptionHandle.handleException(e).message;
                        showToast(errorMsg);
                    }
                });
    }

    //删除订单
    private void deleteOrder(String id) {
        // Same flow as confirmReceipt, with its own request code and its own fallback success
        // text.
        RequestBean bean = new RequestBean("Order", "3001");
        bean.put("id", id);
        RequestBody requestBody = bean.getRequestBody();
        ApiManager.getApiService().deleteOrder(requestBody)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        String msg = bean.getMsg();
                        showToast(TextUtils.isEmpty(msg) ? "删除成功" : msg);
                        refreshData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        String errorMsg = ExceptionHandle.handleException(e).message;
                        showToast(errorMsg);
                    }
                });
    }

    @Override
    protected void initAdapter() {
        // Must run before initList and before any page request, because requestPage reads this
        // field.
        type = getArguments().getString("type");
        initList();
    }

    private void initList() {
        // Binds the base class's dataList, so rows reflect whatever the paging logic has loaded
        // into that list.
        adapter = new AbstractItemAdapter<OrderListBean>(dataList) {
            @Override
            protected int getLayoutId(int type) {
                return R.layout.order_item;
            }

            @Override
            protected void convert(ItemViewHolder holder, OrderListBean orderListBean, int position) {

                TextView orderNoTv = holder.getView(R.id.order_no_tv);
                TextView orderStateTv = holder.getView(R.id.order_state_tv);
                RecyclerView goodsRecyclerView = holder.getView(R.id.goods_recycler_view);
                TextView goodsTotalAmountTv = holder.getView(R.id.goods_total_amount_tv);
                TextView totalPriceTv = holder.getView(R.id.total_price_tv);
                FrameLayout bottomInfoFl = holder.getView(R.id.bottom_info_fl);
                TextView expressNoTv= holder.getView(R.id.express_no_tv);
                TextView payNowTv = holder.getView(R.id.pay_now_tv);
                TextView confirmArrivedTv = holder.getView(R.id.confirm_arrived_tv);
                TextView deleteOrderTv = holder.getView(R.id.delete_order_tv);

                // A fresh list is built on every bind; a null or empty goods list leaves it empty,
                // so the nested list shows no rows.
                List<OrderListBean.GoodsListBean> goodsList = new ArrayList<>();
                if (orderListBean.getGoodsList() != null && orderListBean.getGoodsList().size() > 0) {
                    goodsList.clear();
                    goodsList.addAll(orderListBean.getGoodsList());
                }

                //商品列表适配器
                AbstractItemAdapter goodsAdapter = new AbstractItemAdapter<OrderListBean.GoodsListBean>(goodsList) {
                    @Override
                    protected int getLayoutId(int type) {
                        return R.layout.goods_item_item;
                    }

                    @Override
                    protected void convert(ItemViewHolder holder, OrderListBean.GoodsListBean goodsListBean, int position) {

                        ImageView goodsPicIv = holder.getView(R.id.goods_pic_iv);
                        TextView goodsNameTv = holder.getView(R.id.goods_name_tv);
                        TextView goodsPriceTv = holder.getView(R.id.goods_price_tv);
                        TextView goodsAmountTv = holder.getView(R.id.goods_amount_tv);

                        // Loads the goods thumbnail into the row image.
                        ImageLoader.loadImage(goodsPicIv, goodsListBean.getGoodsThumb());
                        String originGoodsName = goodsListBean.getGoodsTitle();
                        // Titles over 35 chars are cut to 35 chars plus "...". A 36-char title
                        // shows its first 35 chars + "...".
                        if (originGoodsName != null && originGoodsName.length() > 35) { //超过35个字截取
                            String formatGoodName = originGoodsName.substring(0, Math.min(35, originGoodsName.length())) + "...";
                            goodsNameTv.setText(TextUtils.isEmpty(originGoodsName) ? "" : formatGoodName);
                        } else {
                            goodsNameTv.setText(TextUtils.isEmpty(originGoodsName) ? "" : originGoodsName);
                        }

                        String unitPrice = goodsListBean.getUnitPrice();
                        goodsPriceTv.setText(TextUtils.isEmpty(unitPrice) ? "" : unitPrice);

                        //数量
                        String num = "" + goodsListBean.getNum();
                        goodsAmountTv.setText(TextUtils.isEmpty(num) ? "x0" : "x" + num);
                    }
                };
                // The nested list stacks goods vertically on a white background inside the order
                // row.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                goodsRecyclerView.setLayoutManager(layoutManager);
                goodsRecyclerView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                goodsRecyclerView.setAdapter(goodsAdapter);

                // An empty order number still shows the label, with a placeholder in place of the
                // number.
                String orderNo = orderListBean.getOrderNo();
                orderNoTv.setText(TextUtils.isEmpty(orderNo) ? "订单编号：无" : "订单编号：" + orderNo);

                // Status 0 shows pay and delete, 2 shows confirm receipt, 6 shows the bar without
                // buttons, and 1, 3, 5 and an unlisted status hide the bottom bar. A hidden bar's
                // buttons keep whatever the last order bound to this row view left.
                int status = orderListBean.getStatus();
                if (status == 0) { //未付款
                    bottomInfoFl.setVisibility(View.VISIBLE);
                    orderStateTv.setText("未付款");
                    deleteOrderTv.setVisibility(View.VISIBLE);
                    payNowTv.setVisibility(View.VISIBLE);
                    confirmArrivedTv.setVisibility(View.GONE);
                } else if (status == 1) { //待发货
                    deleteOrderTv.setVisibility(View.GONE);
                    bottomInfoFl.setVisibility(View.GONE);
                    deleteOrderTv.setVisibility(View.GONE);
                    orderStateTv.setText("待发货");
                } else if (status == 2) { //待收货
                    orderStateTv.setText("待收货");
                    bottomInfoFl.setVisibility(View.VISIBLE);
                    deleteOrderTv.setVisibility(View.GONE);
                    payNowTv.setVisibility(View.GONE);
                    confirmArrivedTv.setVisibility(View.VISIBLE);
                } else if (status == 3) {
                    bottomInfoFl.setVisibility(View.GONE);
                    orderStateTv.setText("已完成");
                    deleteOrderTv.setVisibility(View.GONE);
                } else if (status == 5) {
                    bottomInfoFl.setVisibility(View.GONE);
                    orderStateTv.setText("待审核");
                    deleteOrderTv.setVisibility(View.GONE);
                } else if (status == 6) {
                    bottomInfoFl.setVisibility(View.VISIBLE);
                    orderStateTv.setText("审核不通过");
                    deleteOrderTv.setVisibility(View.GONE);
                    payNowTv.setVisibility(View.GONE);
                    confirmArrivedTv.setVisibility(View.GONE);
                } else {
                    bottomInfoFl.setVisibility(View.GONE);
                    orderStateTv.setText("");
                }

                // Shows the order's goods count as returned by the bean, not the size of the
                // copied goods list.
                String goodsCount = orderListBean.getGoodsListCount() + "";
                goodsTotalAmountTv.setText(TextUtils.isEmpty(goodsCount) ? "" : goodsCount);

                String price = orderListBean.getPrice();
                totalPriceTv.setText(TextUtils.isEmpty(price) ? "" : price);


                // The express number is prefixed with a label; an empty value clears the text
                // entirely.
                String expressNo = orderListBean.getExpressNo();
                expressNoTv.setText(TextUtils.isEmpty(expressNo) ? "" : "物流信息：" + expressNo);

                //立即支付
                payNowTv.setOnClickListener(v -> {
                    Intent intent = new Intent(OrderListFragment.this.activity, PayOrderActivity.class);
                    intent.putExtra("money", orderListBean.getPrice());
                    ArrayList<String> ids = new ArrayList<>();
                    ids.add(String.valueOf(orderListBean.getId()));
                    intent.putStringArrayListExtra("ids", ids);
                    startActivity(intent);
                });

                //确认到货
                confirmArrivedTv.setOnClickListener(v -> {
                    new ConfirmDialog(getActivity(), "是否确认收货?") {
                        @Override
                        public void onConfirm() {
                            confirmReceipt(String.valueOf(orderListBean.getId()));
                        }
                    }.show();
                });

                // Delete also requires confirmation and sends this row's order id.
                deleteOrderTv.setOnClickListener(v -> {
                    new ConfirmDialog(getActivity(), "是否删除该订单?") {
                        @Override
                        public void onConfirm() {
                            deleteOrder(String.valueOf(orderListBean.getId()));
                        }
                    }.show();

                });
            }

            // Shown when the list is empty; creates the inflater from the parent's context when it
            // has not been set yet.
            @Override
            public View onCreateEmptyView(ViewGroup parent) {
                if (inflater == null) {
                    inflater = LayoutInflater.from(parent.getContext());
                }
                return inflater.inflate(R.layout.list_empty_view, parent, false);
            }
        };
        adapter.setOnItemClickListener(new AbstractItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        // The outer list is vertical with a light grey background, set apart from the white nested
        // goods lists.
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundColor(Color.parseColor("#FFEDEDED"));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns the adapter built in initList, which is still null before initAdapter has run.
     */
    @NonNull
    @Override
    public AbstractItemAdapter getAdapter() {
        return adapter;
    }
}

/*
 * cartList holds the rows the adapter shows, and savedNums holds the last quantity per row id read
 * from or sent to the server. Each onResume reloads both from Cart/2001 and then recomputes totals
 * through onCartChanged, the same callback the adapter calls as the user taps. onCartChanged
 * compares each row's quantity with savedNums and posts Cart/2003 for any difference, so savedNums
 * must be refilled on each load before that call. Deleting reloads the cart; settling passes the
 * displayed total and the new order ids to PayOrderActivity.
 */
package com.qualanex.ext.ui.main.mine;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.IdsBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.ShopCarBean;
import com.qualanex.ext.bean.SubmitOrderBean;
import com.qualanex.ext.ui.main.home.PayOrderActivity;
import com.qualanex.ext.ui.main.home.PerfectUserInfoActivity;
import com.qualanex.ext.ui.main.home.ShopCarAdapter;
import com.qualanex.ext.ui.main.home.ShopCartListener;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseListBean;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shopping cart: rows from Cart/2001, select all, quantities (saved with Cart/2003), count and
 * total of the checked rows, edit mode (top-bar option) deleting checked rows with Cart/2002, and
 * settling the checked rows into one order (Order/1001) paid in PayOrderActivity.
 */
public class ShopCartActivity extends BaseActivity implements ShopCartListener {
    @BindView(R.id.list_view)
    ExpandableListView listView;
    @BindView(R.id.check_edit_all_cb)
    CheckBox checkEditAllBox;
    @BindView(R.id.check_all_cb)
    CheckBox checkAllBox;
    @BindView(R.id.select_all_ll)
    LinearLayout selectAllLl;
    @BindView(R.id.cart_price_tv)
    TextView cartPriceTv;
    @BindView(R.id.cal_counts_tv)
    TextView calCountsTv;
    @BindView(R.id.cart_edit_ll)
    LinearLayout cartEditLl;
    @BindView(R.id.cart_buy_ll)
    LinearLayout cartBuyLl;

    /**
     * Final, so it is only cleared and refilled in place; this same list object is handed to
     * ShopCarAdapter in initView.
     */
    private final List<ShopCarBean> cartList = new ArrayList<>();
    /** Quantity the server holds for each cart row id. */
    private final Map<String, Integer> savedNums = new HashMap<>();
    private ShopCarAdapter adapter;
    /**
     * Total of the checked rows from the last onCartChanged, with two decimals, e.g. "12.50"; it
     * is "0.00" before any computation.
     */
    private String money = "0.00";

    @Override
    protected int getLayoutId() {
        return R.layout.shop_cart_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTopTitle("购物车", "编辑", v -> switchEditMode());
        adapter = new ShopCarAdapter(this, cartList, this);
        // Passing null removes the default expand and collapse arrow of the group rows.
        listView.setGroupIndicator(null);
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not only the first, so the list matches the server after
        // returning from another screen.
        loadCart();
    }

    private void switchEditMode() {
        adapter.setEditMode(!adapter.isEditMode());
        // Only one of the delete bar and the settle bar shows at a time, following the adapter's
        // edit flag.
        cartEditLl.setVisibility(adapter.isEditMode() ? View.VISIBLE : View.GONE);
        cartBuyLl.setVisibility(adapter.isEditMode() ? View.GONE : View.VISIBLE);
        // The option is rebuilt with the new label and the same handler, so each tap flips the
        // mode again.
        setTopTitle("购物车", adapter.isEditMode() ? "完成" : "编辑", v -> switchEditMode());
    }

    private void loadCart() {
        ApiManager.getApiService().getCartList(new RequestBean("Cart", "2001").getRequestBody())
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<BaseListBean<ShopCarBean>>>() {
                    @Override
                    public void onResult(BaseResultBean<BaseListBean<ShopCarBean>> bean) {
                        cartList.clear();
                        // savedNums is rebuilt from the fresh rows before onCartChanged runs, so
                        // the reload itself never looks like a quantity change and sends no
                        // Cart/2003.
                        savedNums.clear();
                        // A reply without data or without a list leaves the cart empty instead of
                        // failing.
                        if (bean.getData() != null && bean.getData().getList() != null) {
                            cartList.addAll(bean.getData().getList());
                        }
                        for (ShopCarBean row : cartList) {
                            savedNums.put(String.valueOf(row.getId()), row.getNum());
                        }
                        adapter.notifyDataSetChanged();
                        onCartChanged(cartList, adapter.isEditMode());
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(ExceptionHandle.handleException(e).message);
                    }
                });
    }

    /**
     * The adapter reports the whole cart after every redraw and quantity tap: the checked rows give
     * the count and total, and a changed quantity is saved on the server.
     */
    @Override
    public void onCartChanged(List<ShopCarBean> cart, boolean editMode) {
        int count = 0;
        BigDecimal total = BigDecimal.ZERO;
        for (ShopCarBean row : cart) {
            String id = String.valueOf(row.getId());
            // Rows missing from savedNums are skipped. The values are compared after unboxing: a
            // saved 2 with a shown 3 records 3 and sends one update. The map is written first, so
            // the next redraw does not send the same update again.
            if (savedNums.containsKey(id) && savedNums.get(id) != row.getNum()) {
                savedNums.put(id, row.getNum());
                updateNum(id, row.getNum());
            }
            if (row.isSelected()) {
                count++;
                // Each line total is market price times quantity in BigDecimal, e.g. price 12.5
                // with 3 pieces adds 37.5.
                total = total.add(new BigDecimal(row.getGoods().getMarketPrice()).multiply(BigDecimal.valueOf(row.getNum())));
            }
        }
        // Rounded half up to cents, e.g. 37.5 becomes 37.50 and 0.125 becomes 0.13; toPlainString
        // avoids exponent notation.
        money = total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        cartPriceTv.setText("¥" + money);
        calCountsTv.setText("结算(" + count + ")");
        // An empty cart never counts as all selected, so both select-all boxes stay unchecked.
        boolean all = !cart.isEmpty() && count == cart.size();
        checkAllBox.setChecked(all);
        checkEditAllBox.setChecked(all);
    }

    private void updateNum(String id, int num) {
        RequestBean bean = new RequestBean("Cart", "2003");
        bean.put("id", id);
        bean.put("num", String.valueOf(num));
        ApiManager.getApiService().updateCartNum(bean.getRequestBody())
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<Object>>() {
                    // Success needs no action, since savedNums was updated before the request was
                    // sent.
                    @Override
                    public void onResult(BaseResultBean<Object> bean) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(ExceptionHandle.handleException(e).message);
                    }
                });
    }

    private List<ShopCarBean> checkedRows() {
        List<ShopCarBean> rows = new ArrayList<>();
        for (ShopCarBean row : cartList) {
            if (row.isSelected()) {
                rows.add(row);
            }
        }
        return rows;
    }

    @OnClick({R.id.select_all_ll, R.id.select_edit_all_ll, R.id.cart_delete_tv, R.id.cal_order_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_all_ll:
                // The box shows the current state, so the tap asks for its inverse: when all rows
                // are checked it unselects them all, and otherwise it selects them all.
                adapter.selectAll(!checkAllBox.isChecked());
                break;
            case R.id.select_edit_all_ll:
                adapter.selectAll(!checkEditAllBox.isChecked());
                break;
            case R.id.cart_delete_tv:
                // checkedRows builds a fresh list on each call, in the order of cartList.
                if (checkedRows().isEmpty()) {
                    showToast("请选择要删除的商品");
                } else {
                    deleteRows(checkedRows());
                }
                break;
            case R.id.cal_order_ll:
                if (checkedRows().isEmpty()) {
                    showToast("请选择要结算的商品");
                } else {
                    submitOrder(checkedRows());
                }
                break;
        }
    }

    private void deleteRows(List<ShopCarBean> rows) {
        // Ids are sent as a JSON array of strings, e.g. rows 7 and 9 give ["7","9"].
        JSONArray ids = new JSONArray();
        for (ShopCarBean row : rows) {
            ids.put(String.valueOf(row.getId()));
        }
        RequestBean bean = new RequestBean("Cart", "2002");
        bean.put("ids", ids);
        ApiManager.getApiService().deleteCart(bean.getRequestBody())
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<Object>>() {
                    @Override
                    public void onResult(BaseResultBean<Object> bean) {
                        showToast("删除成功");
                        // The reload replaces cartList and savedNums with what the server kept.
                        loadCart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(ExceptionHandle.handleException(e).message);
                    }
                });
    }

    private void submitOrder(List<ShopCarBean> rows) {
        List<SubmitOrderBean> goods = new ArrayList<>();
        for (ShopCarBean row : rows) {
            SubmitOrderBean item = new SubmitOrderBean();
            item.setGoodsId(String.valueOf(row.getGoodsId()));
            item.setSkuId(String.valueOf(row.getSkuId()));
            item.setNum(String.valueOf(row.getNum()));
            goods.add(item);
        }
        RequestBean bean = new RequestBean("Order", "1001");
        try {
            // Gson turns the SubmitOrderBean list into JSON text, which is parsed back into a
            // JSONArray so it can sit in the request. If parsing throws, the stack trace is
            // printed and the request goes out without goodsList.
            bean.put("goodsList", new JSONArray(new Gson().toJson(goods)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The total is captured now, so the amount passed on is the one shown when settling, even
        // if money changes before the reply arrives.
        String payMoney = money;
        ApiManager.getApiService().createOrder(bean.getRequestBody())
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<IdsBean>>() {
                    @Override
                    public void onResult(BaseResultBean<IdsBean> bean) {
                        ArrayList<String> ids = new ArrayList<>();
                        // Each returned integer id becomes a string for the string-list extra;
                        // with no data the list is empty.
                        if (bean.getData() != null) {
                            for (int id : bean.getData().getIds()) {
                                ids.add(String.valueOf(id));
                            }
                        }
                        startActivity(new Intent(ShopCartActivity.this, PayOrderActivity.class)
                                .putExtra("money", payMoney)
                                .putStringArrayListExtra("ids", ids)
                                .putExtra("paytype", false));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Code 4800 opens PerfectUserInfoActivity instead of showing the message.
                        if (ExceptionHandle.handleException(e).code == 4800) {
                            startActivity(new Intent(ShopCartActivity.this, PerfectUserInfoActivity.class));
                        } else {
                            showToast(ExceptionHandle.handleException(e).message);
                        }
                    }
                });
    }
}

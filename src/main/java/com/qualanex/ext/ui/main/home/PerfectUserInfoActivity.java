/*
 * Screen where the user fills in name, phone, ID number, region and detailed address, then submits
 * them. initView starts two independent loads. loadCityData parses a bundled province/city/county
 * JSON asset into three parallel nested lists. loadAddress fetches the saved address, prefills the
 * fields and stores the three region codes. Tapping the region row opens a three-level picker over
 * those lists once they are non-empty, and a pick overwrites both the codes and the label. Submit
 * validates the inputs and sends them, with the codes held in fields, in one edit request.
 */
package com.qualanex.ext.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.AddressDetailBean;
import com.qualanex.ext.bean.ProvinceCityCountyBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.SelectCityBean;
import com.qualanex.ext.bean.SelectCountyBean;
import com.qualanex.ext.bean.SelectProvinceBean;
import com.qualanex.ext.misc.AppPrefs;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

import java.util.ArrayList;

/**
 * 完善用户信息
 */
public class PerfectUserInfoActivity extends BaseActivity {
    @BindView(R.id.user_name_et)
    EditText userNameEt;
    @BindView(R.id.user_phone_et)
    EditText userPhoneEt;
    @BindView(R.id.identity_number_et)
    EditText identityNumberEt;
    @BindView(R.id.province_city_county_tv)
    TextView provinceCityCountyTv;
    @BindView(R.id.address_detail_et)
    EditText addressDetailEt;

    /**
     * provinces, cities and counties are parallel lists. cities.get(p) holds the cities of
     * provinces.get(p), and counties.get(p).get(c) holds the counties of that city. The picker's
     * three wheel indices address them the same way. All three start empty and are filled only
     * when loadCityData's result arrives.
     */
    private ArrayList<SelectProvinceBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<SelectCityBean>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<SelectCountyBean>>> counties = new ArrayList<>();
    /**
     * Built on the first call to showCityPicker and reused by later calls.
     */
    private OptionsPickerView cityPicker;
    /**
     * Set to the activity in initView; used as the picker's context.
     */
    private Context context;
    /**
     * Region codes sent by submitInfo. They stay empty until loadAddress copies the saved codes or
     * a picker selection overwrites them. submitInfo refuses to send while provinceCode is empty.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String countyCode = "";


    //获取用户的收货地址信息
    private void loadAddress() {
        // The request carries only the module and action pair, with no user fields. Binding to
        // DESTROY disposes the subscription when the activity is destroyed, so the callbacks below
        // never touch views after that.
        RequestBean requestBean = new RequestBean("Address", "2002");
        RequestBody body = requestBean.getRequestBody();
        ApiManager.getApiService().getAddressDetail(body)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<AddressDetailBean>>() {
                    @Override
                    public void onResult(BaseResultBean<AddressDetailBean> baseResultBean) {
                        // With no data nothing changes, so the fields and codes keep their current
                        // values.
                        if (baseResultBean.getData() != null) {
                            String name = baseResultBean.getData().getName();
                            userNameEt.setText(TextUtils.isEmpty(name) ? "" : name);
                            String idNumber = baseResultBean.getData().getIdNumber();
                            identityNumberEt.setText(TextUtils.isEmpty(idNumber) ? "" : idNumber);
                            String mobile = baseResultBean.getData().getMobile();
                            userPhoneEt.setText(TextUtils.isEmpty(mobile) ? "" : mobile);

                            String province = baseResultBean.getData().getProvinceName();
                            // The codes are stored even when the names are missing. A submit
                            // without opening the picker therefore resends the saved region.
                            provinceCode = baseResultBean.getData().getProvince();
                            String city = baseResultBean.getData().getCityName();
                            cityCode = baseResultBean.getData().getCity();
                            String county = baseResultBean.getData().getCountyName();
                            countyCode = baseResultBean.getData().getCounty();

                            // Null names become empty strings and the parts are joined with no
                            // separator. For example, province "A", city null and county "C" gives
                            // "AC".
                            provinceCityCountyTv.setText((province == null ? "" : province) + (city == null ? "" : city) + (county == null ? "" : county));
                            String address = baseResultBean.getData().getAddress();
                            addressDetailEt.setText(TextUtils.isEmpty(address) ? "" : address);


                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        String errorMessage = ExceptionHandle.handleException(throwable).message;
                        showToast(errorMessage);
                    }
                });

    }


    /**
     * 解析省市区的json文件，并保存到provinces，cities，counties中
     */
    private void loadCityData() {
        // Parses city.json from the assets. The single empty string emitted at the end only
        // signals that parsing has finished; its value is never used. The parsed lists reach the
        // fields on the main thread, and only provinces with cities are kept, so indices match.
        ArrayList<SelectProvinceBean> parsedProvinces = new ArrayList<>();
        // Filled on the worker side of the Observable and copied into the fields only in onResult,
        // so the fields never hold a half-parsed result.
        ArrayList<ArrayList<SelectCityBean>> parsedCities = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<SelectCountyBean>>> parsedCounties = new ArrayList<>();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String cityData = AppPrefs.readAssetText(PerfectUserInfoActivity.this,"city.json");
                ProvinceCityCountyBean bean = new Gson().fromJson(cityData,new TypeToken<ProvinceCityCountyBean>(){}.getType());
                Log.d("AppLog","PerfectUserInfoActivity initCity = "+bean.getList().size());
                // Dropping a province without cities also drops its index, which keeps the three
                // lists aligned. For example, input [P1 with 2 cities, P2 with none, P3 with 1
                // city] yields provinces [P1, P3], cities [[c11, c12], [c31]] and two county
                // groups, one per kept province.
                if (bean.getList() != null && bean.getList().size() > 0) {
                    for (SelectProvinceBean province : bean.getList()) {
                        if (province != null) {
                            if (province.getChildren() != null && province.getChildren().size() > 0) {
                                parsedProvinces.add(province);
                                ArrayList<SelectCityBean> citiesEach = province.getChildren();
                                parsedCities.add(citiesEach);

                                ArrayList<ArrayList<SelectCountyBean>> countiesOfCity = new ArrayList<>();
                                // Each city contributes its county list, as returned and possibly
                                // empty, at the same index as the city.
                                for (int i = 0; i < citiesEach.size(); i++) {
                                    countiesOfCity.add(citiesEach.get(i).getChildren());
                                }

                                parsedCounties.add(countiesOfCity);
                            }
                        }
                    }
                }

                e.onNext("");
            }
        }).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiManager.schedulerTransformer())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onResult(String s) {
                        // addAll appends to the fields instead of replacing them. They are empty
                        // at this point because initView calls loadCityData once.
                        provinces.addAll(parsedProvinces);
                        cities.addAll(parsedCities);
                        counties.addAll(parsedCounties);
                        Log.d("AppLog","PerfectUserInfoActivity initCity onResult = "+s);
                    }
                });

    }


    private void showCityPicker() {

        // The picker is built only once, and each call then reloads its data through setPicker
        // below.
        if (cityPicker == null) {
            cityPicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    if (provinces.size() != 0 && cities.size() != 0 && counties.size() != 0) {
                        String provinceStr = provinces.get(options1).getPickerViewText();
                        provinceCode = provinces.get(options1).getValue() + "";
                        String cityStr = cities.get(options1).get(option2).getPickerViewText();
                        cityCode = cities.get(options1).get(option2).getValue() + "";
                        String countyStr = counties.get(options1).get(option2).get(options3).getPickerViewText();
                        countyCode = counties.get(options1).get(option2).get(options3).getValue() + "";
                        // The label uses the same no-separator join as loadAddress, so both paths
                        // display the region identically.
                        provinceCityCountyTv.setText(provinceStr + cityStr + countyStr);
                    } else {
                        // Reached only when a list is empty.
                        showToast("未获得数据");
                    }

                }
            })
                    .setLayoutRes(R.layout.city_picker, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            // The custom layout supplies the finish and cancel buttons. Finish
                            // calls returnData, which hands the current wheel positions to the
                            // select listener above, and then closes the picker. Cancel closes it
                            // and leaves the codes and label unchanged.
                            final TextView tvFinish = v.findViewById(R.id.tv_finish);
                            final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                            tvFinish.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cityPicker.returnData();
                                    cityPicker.dismiss();
                                }
                            });
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    cityPicker.dismiss();
                                }
                            });
                        }
                    })
                    .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                    .setTextColorCenter(0xFF101010) //设置选中项文字颜色
                    .setTextColorOut(0xFF919398)
                    .setLineSpacingMultiplier(2.0f) //item高度
                    .setOutSideCancelable(false)//点击外部dismiss
                    .setItemVisibleCount(6)//显示item的数量
                    .isDialog(false)//是否显示为对话框样式
                    .setBgColor(Color.TRANSPARENT)
                    .build();
        }

        // Runs on every open and passes the same list objects again, so the wheels reflect the
        // lists as they are at that moment.
        cityPicker.setPicker(provinces, cities, counties);
    }


    @OnClick({R.id.select_loc_ll, R.id.submit_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.select_loc_ll:

                // Only provinces is checked. While the asset parse is still running, the user gets
                // a "loading" toast instead of an empty picker.
                if (provinces.size() > 0) {
                    showCityPicker();
                    if (cityPicker != null) {
                        cityPicker.show(view);
                    }
                } else {
                    showToast("正在获取省市区信息");
                }

                break;
            case R.id.submit_tv:
                submitInfo();
                break;
        }
    }

    /**
     * 提交数据到网络
     */
    private void submitInfo() {
        // Inputs are trimmed, so whitespace-only entries count as empty in the checks below.
        String userName = userNameEt.getText().toString().trim();
        String phone = userPhoneEt.getText().toString().trim();
        String idNumber = identityNumberEt.getText().toString().trim();
        String detailAddress = addressDetailEt.getText().toString().trim();

        // The checks run in screen order and stop at the first failure. The ID number is optional
        // and sent even when empty. For the region, only provinceCode is required; cityCode and
        // countyCode are sent as they are.
        if (TextUtils.isEmpty(userName)) {
            showToast("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(provinceCode)) {
            showToast("请选择省市区");
            return;
        }
        if (TextUtils.isEmpty(detailAddress)) {
            showToast("请输入地址详情");
            return;
        }
        RequestBean requestBean = new RequestBean("Address", "2003");
        requestBean.put("name", userName);
        requestBean.put("mobile", phone);
        requestBean.put("idNumber", idNumber);
        requestBean.put("province", provinceCode);
        requestBean.put("city", cityCode);
        requestBean.put("county", countyCode);
        requestBean.put("address", detailAddress);
        // tag is always sent as an empty string.
        requestBean.put("tag", "");

        RequestBody body = requestBean.getRequestBody();
        ApiManager.getApiService().editAddress(body)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean baseResultBean) {
                        // Shows the server's message if it has one, otherwise a default success
                        // text. The screen stays open after success.
                        String message = baseResultBean.getMsg();
                        String prompt = TextUtils.isEmpty(message) ? "修改成功" : message;
                        showToast(prompt);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Failures are turned into a readable message by ExceptionHandle and shown
                        // as a toast; the inputs are kept.
                        String errorMessage = ExceptionHandle.handleException(throwable).message;
                        showToast(errorMessage);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.perfect_user_info_activity;
    }

    @Override
    protected void initView() {
        // Views must be bound before anything touches them. The two loads then run concurrently,
        // and neither depends on the other's result.
        ButterKnife.bind(this);
        context = this;
        setTopTitle("完善用户信息");
        loadCityData();
        loadAddress();
    }
}

/*
 * Declares every server call as a Retrofit method, and ApiManager turns the interface into a
 * proxy. Nearly all methods post a prebuilt JSON RequestBody, normally from
 * RequestBean.getRequestBody, to the same path, so the method only fixes the type Gson decodes the
 * answer into. Each returns a cold Observable that sends its request on subscription, and screens
 * compose it with ApiManager.applySchedulers so that a non-zero code becomes an error. uploadFile
 * and getRegions are the two calls that use another path and another encoding.
 */
package com.qualanex.ext.api;

import com.qualanex.ext.bean.AddressDetailBean;
import com.qualanex.ext.bean.BankCardInfoBean;
import com.qualanex.ext.bean.CommonQuestionBean;
import com.qualanex.ext.bean.CommonQuestionDetailBean;
import com.qualanex.ext.bean.CompanyAccountBean;
import com.qualanex.ext.bean.DeviceInfoBean;
import com.qualanex.ext.bean.DeviceListBean;
import com.qualanex.ext.bean.EarlyWarnBean;
import com.qualanex.ext.bean.GoodDetailBean;
import com.qualanex.ext.bean.GoodListBean;
import com.qualanex.ext.bean.GoodsCategoryBean;
import com.qualanex.ext.bean.HomeBannerBean;
import com.qualanex.ext.bean.IdsBean;
import com.qualanex.ext.bean.IntegralChangeInfo;
import com.qualanex.ext.bean.IntegralGoodsCategory;
import com.qualanex.ext.bean.InviteBean;
import com.qualanex.ext.bean.MyTeamInfoBean;
import com.qualanex.ext.bean.NoticeBean;
import com.qualanex.ext.bean.NoticeDetailBean;
import com.qualanex.ext.bean.OrderListBean;
import com.qualanex.ext.bean.PayResultBean;
import com.qualanex.ext.bean.RecommendBean;
import com.qualanex.ext.bean.RecommendTeamInfoBean;
import com.qualanex.ext.bean.RegionsBean;
import com.qualanex.ext.bean.RegisterBean;
import com.qualanex.ext.bean.ServicePhoneBean;
import com.qualanex.ext.bean.ShopCarBean;
import com.qualanex.ext.bean.SpecListBean;
import com.qualanex.ext.bean.SystemArticleBean;
import com.qualanex.ext.bean.UploadPicBean;
import com.qualanex.ext.bean.UseWaterListBean;
import com.qualanex.ext.bean.UserInfoBean;
import com.qualanex.ext.bean.VersionBean;
import com.qualanex.ext.bean.VideoLeftTime;
import com.qualanex.ext.bean.VipInfoBean;
import com.qualanex.ext.bean.WalletInfoBean;
import com.qualanex.ext.bean.WalletSummaryBean;
import com.qualanex.ext.bean.WalletRecordBean;
import com.qualanex.ext.bean.WaterConsumptionBean;
import com.qualanex.toolslibrary.net.basbean.BaseListBean;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.net.basbean.ResultListBean;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * Every call posts {"service","code","params"} to "api"; the server picks the answer by service/code.
 */
public interface ApiService {
    // Account, Utils
    @POST("api") Observable<BaseResultBean<RegisterBean>> login(@Body RequestBody body);
    /**
     * register decodes into RegisterBean just like login, so both answers carry tokenType and
     * accessToken.
     */
    @POST("api") Observable<BaseResultBean<RegisterBean>> register(@Body RequestBody body);
    /**
     * Object as the data type makes Gson decode any data into generic maps, lists or primitives;
     * what matters is the code that applySchedulers checks.
     */
    @POST("api") Observable<BaseResultBean<Object>> sendCaptcha(@Body RequestBody body);
    /**
     * forgetPassword and resetPassword have the same signature; only the service and code in the
     * body tell them apart for the server.
     */
    @POST("api") Observable<BaseResultBean<Object>> forgetPassword(@Body RequestBody body);
    /**
     * Like forgetPassword, the answer data is decoded as Object.
     */
    @POST("api") Observable<BaseResultBean<Object>> resetPassword(@Body RequestBody body);
    /**
     * checkVersion decodes into VersionBean, and the body must name the service and code for the
     * version check.
     */
    @POST("api") Observable<BaseResultBean<VersionBean>> checkVersion(@Body RequestBody body);

    // Content
    @POST("api") Observable<BaseResultBean<CommonQuestionDetailBean>> getQuestionDetail(@Body RequestBody body);
    /**
     * getNoticeDetail decodes into NoticeDetailBean, a title and its content.
     */
    @POST("api") Observable<BaseResultBean<NoticeDetailBean>> getNoticeDetail(@Body RequestBody body);
    /**
     * getSystemArticle decodes into SystemArticleBean, which has the same two fields as
     * NoticeDetailBean.
     */
    @POST("api") Observable<BaseResultBean<SystemArticleBean>> getSystemArticle(@Body RequestBody body);
    /**
     * getContent decodes into IntegralChangeInfo, a single content string.
     */
    @POST("api") Observable<BaseResultBean<IntegralChangeInfo>> getContent(@Body RequestBody body);
    /**
     * getHomeBanner decodes into HomeBannerBean, a list of src entries.
     */
    @POST("api") Observable<BaseResultBean<HomeBannerBean>> getHomeBanner(@Body RequestBody body);
    /**
     * getBanners shares the signature and result type of getHomeBanner; which answer comes back
     * depends only on the body.
     */
    @POST("api") Observable<BaseResultBean<HomeBannerBean>> getBanners(@Body RequestBody body);
    /**
     * List answers are wrapped twice: BaseResultBean holds code and msg, and BaseListBean inside
     * it holds the items.
     */
    @POST("api") Observable<BaseResultBean<BaseListBean<NoticeBean>>> getNoticeList(@Body RequestBody body);
    /**
     * getCommonQuestions items are CommonQuestionBean, an id and a title each.
     */
    @POST("api") Observable<BaseResultBean<BaseListBean<CommonQuestionBean>>> getCommonQuestions(@Body RequestBody body);
    /**
     * getServicePhone decodes into ServicePhoneBean.
     */
    @POST("api") Observable<BaseResultBean<ServicePhoneBean>> getServicePhone(@Body RequestBody body);
    /**
     * getAccounts returns its CompanyAccountBean items in the same BaseListBean wrapper.
     */
    @POST("api") Observable<BaseResultBean<BaseListBean<CompanyAccountBean>>> getAccounts(@Body RequestBody body);

    // User
    @POST("api") Observable<BaseResultBean<UserInfoBean>> getUserInfo(@Body RequestBody body);
    /**
     * updateUserInfo returns only code and msg, with its data decoded as Object.
     */
    @POST("api") Observable<BaseResultBean<Object>> updateUserInfo(@Body RequestBody body);
    /**
     * getInviteInfo decodes into InviteBean.
     */
    @POST("api") Observable<BaseResultBean<InviteBean>> getInviteInfo(@Body RequestBody body);
    /**
     * getUserTeamInfo and getRecommendTeamInfo decode into different beans, each with its own
     * nested UserInfoBean.
     */
    @POST("api") Observable<BaseResultBean<MyTeamInfoBean>> getUserTeamInfo(@Body RequestBody body);
    /**
     * getRecommendTeamInfo decodes into RecommendTeamInfoBean.
     */
    @POST("api") Observable<BaseResultBean<RecommendTeamInfoBean>> getRecommendTeamInfo(@Body RequestBody body);
    /**
     * getRecommendList items are RecommendBean entries inside a BaseListBean.
     */
    @POST("api") Observable<BaseResultBean<BaseListBean<RecommendBean>>> getRecommendList(@Body RequestBody body);
    /**
     * getVipInfo decodes into VipInfoBean.
     */
    @POST("api") Observable<BaseResultBean<VipInfoBean>> getVipInfo(@Body RequestBody body);
    /**
     * getStoredPaySign decodes into PayResultBean, the same type as getPayInfo, so either one
     * yields alipay_sign and wxpay_sign.
     */
    @POST("api") Observable<BaseResultBean<PayResultBean>> getStoredPaySign(@Body RequestBody body);

    // Goods, Cart, Order
    @POST("api") Observable<BaseResultBean<BaseListBean<GoodListBean>>> getGoodsList(@Body RequestBody body);
    /**
     * The categories answer is flat, a list of id and title, unlike the nested tree of
     * getGoodsCategory.
     */
    @POST("api") Observable<BaseResultBean<IntegralGoodsCategory>> getIntegralGoodsCategory(@Body RequestBody body);
    /**
     * getGoodsCategory decodes into GoodsCategoryBean.
     */
    @POST("api") Observable<BaseResultBean<GoodsCategoryBean>> getGoodsCategory(@Body RequestBody body);
    /**
     * getGoodsDetail decodes into GoodDetailBean.
     */
    @POST("api") Observable<BaseResultBean<GoodDetailBean>> getGoodsDetail(@Body RequestBody body);
    /**
     * getSpecList and getGoodsSpec decode into the same SpecListBean.
     */
    @POST("api") Observable<BaseResultBean<SpecListBean>> getSpecList(@Body RequestBody body);
    /**
     * Same result type as getSpecList.
     */
    @POST("api") Observable<BaseResultBean<SpecListBean>> getGoodsSpec(@Body RequestBody body);
    /**
     * addCart returns only code and msg.
     */
    @POST("api") Observable<BaseResultBean<Object>> addCart(@Body RequestBody body);
    /**
     * getCartList items are ShopCarBean entries inside a BaseListBean.
     */
    @POST("api") Observable<BaseResultBean<BaseListBean<ShopCarBean>>> getCartList(@Body RequestBody body);
    /**
     * deleteCart and updateCartNum return only code and msg.
     */
    @POST("api") Observable<BaseResultBean<Object>> deleteCart(@Body RequestBody body);
    /**
     * Same as deleteCart.
     */
    @POST("api") Observable<BaseResultBean<Object>> updateCartNum(@Body RequestBody body);
    /**
     * createOrder and submitOrder both return IdsBean, a list of integer ids.
     */
    @POST("api") Observable<BaseResultBean<IdsBean>> createOrder(@Body RequestBody body);
    /**
     * Same result type as createOrder.
     */
    @POST("api") Observable<BaseResultBean<IdsBean>> submitOrder(@Body RequestBody body);
    /**
     * getOrderList items are OrderListBean entries inside a BaseListBean.
     */
    @POST("api") Observable<BaseResultBean<BaseListBean<OrderListBean>>> getOrderList(@Body RequestBody body);
    /**
     * confirmReceipt, deleteOrder and payByBalance return only code and msg.
     */
    @POST("api") Observable<BaseResultBean<Object>> confirmReceipt(@Body RequestBody body);
    /**
     * Same as confirmReceipt.
     */
    @POST("api") Observable<BaseResultBean<Object>> deleteOrder(@Body RequestBody body);
    /**
     * Same as confirmReceipt.
     */
    @POST("api") Observable<BaseResultBean<Object>> payByBalance(@Body RequestBody body);
    /**
     * getPayInfo decodes into PayResultBean.
     */
    @POST("api") Observable<BaseResultBean<PayResultBean>> getPayInfo(@Body RequestBody body);

    // Finance, Payment, Lottery
    @POST("api") Observable<BaseResultBean<WalletSummaryBean>> getWalletInfo(@Body RequestBody body);
    /**
     * getWalletInfo and getWalletDetail decode into different beans: WalletSummaryBean here and
     * WalletInfoBean there.
     */
    @POST("api") Observable<BaseResultBean<WalletInfoBean>> getWalletDetail(@Body RequestBody body);
    /**
     * getWalletRecordList and getWalletRecords decode into the same list of WalletRecordBean.
     */
    @POST("api") Observable<BaseResultBean<BaseListBean<WalletRecordBean>>> getWalletRecordList(@Body RequestBody body);
    /**
     * Same result type as getWalletRecordList.
     */
    @POST("api") Observable<BaseResultBean<BaseListBean<WalletRecordBean>>> getWalletRecords(@Body RequestBody body);
    /**
     * transferCredit and withdraw return only code and msg.
     */
    @POST("api") Observable<BaseResultBean<Object>> transferCredit(@Body RequestBody body);
    /**
     * Same as transferCredit.
     */
    @POST("api") Observable<BaseResultBean<Object>> withdraw(@Body RequestBody body);
    /**
     * getBankCardInfo and getBankCard decode into the same BankCardInfoBean.
     */
    @POST("api") Observable<BaseResultBean<BankCardInfoBean>> getBankCardInfo(@Body RequestBody body);
    /**
     * Same result type as getBankCardInfo.
     */
    @POST("api") Observable<BaseResultBean<BankCardInfoBean>> getBankCard(@Body RequestBody body);
    /**
     * saveBankCard returns only code and msg.
     */
    @POST("api") Observable<BaseResultBean<Object>> saveBankCard(@Body RequestBody body);
    /**
     * getLotteryCount and getVideoLeftTime both decode into VideoLeftTime.
     */
    @POST("api") Observable<BaseResultBean<VideoLeftTime>> getLotteryCount(@Body RequestBody body);
    /**
     * Same result type as getLotteryCount.
     */
    @POST("api") Observable<BaseResultBean<VideoLeftTime>> getVideoLeftTime(@Body RequestBody body);
    /**
     * receiveVideoReward returns only code and msg.
     */
    @POST("api") Observable<BaseResultBean<Object>> receiveVideoReward(@Body RequestBody body);

    // Machine, Address
    @POST("api") Observable<BaseResultBean<Object>> bindDevice(@Body RequestBody body);
    /**
     * getDeviceInfo decodes into DeviceInfoBean.
     */
    @POST("api") Observable<BaseResultBean<DeviceInfoBean>> getDeviceInfo(@Body RequestBody body);
    /**
     * getWaterConsumption decodes into WaterConsumptionBean.
     */
    @POST("api") Observable<BaseResultBean<WaterConsumptionBean>> getWaterConsumption(@Body RequestBody body);
    /**
     * getUseWaterList returns UseWaterListBean items inside a BaseListBean.
     */
    @POST("api") Observable<BaseResultBean<BaseListBean<UseWaterListBean>>> getUseWaterList(@Body RequestBody body);
    /**
     * getDeviceList and getEarlyWarnList return their items in the same wrapper.
     */
    @POST("api") Observable<BaseResultBean<BaseListBean<DeviceListBean>>> getDeviceList(@Body RequestBody body);
    /**
     * Same wrapper as getDeviceList.
     */
    @POST("api") Observable<BaseResultBean<BaseListBean<EarlyWarnBean>>> getEarlyWarnList(@Body RequestBody body);
    /**
     * getAddressDetail decodes into AddressDetailBean.
     */
    @POST("api") Observable<BaseResultBean<AddressDetailBean>> getAddressDetail(@Body RequestBody body);
    /**
     * editAddress returns only code and msg.
     */
    @POST("api") Observable<BaseResultBean<Object>> editAddress(@Body RequestBody body);

    @Multipart
    @POST("upload") Observable<BaseResultBean<UploadPicBean>> uploadFile(@Part MultipartBody.Part file);

    /**
     * This is the only GET: each map entry becomes a query parameter on regions, and the items
     * come in ResultListBean instead of BaseListBean.
     */
    @GET("regions") Observable<BaseResultBean<ResultListBean<RegionsBean>>> getRegions(@QueryMap Map<String, String> params);
}

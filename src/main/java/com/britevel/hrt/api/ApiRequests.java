/*
 * Builds requests for the app's back-end calls and hands them to the SDK's RequestManager queue.
 * Most static methods follow one pattern. They pair a request object with a matching response
 * object and wrap both in a NetTask that also carries the caller's Context hash, an optional int
 * code and the callback behind a WeakReference. RequestFactory then turns that task, plus the
 * callback's hash, into the queued item. A few methods pick a queue priority through
 * createWithPriority, and the rest use create. init stores the Application that downloadFile
 * needs, and displayImage sets a view's image directly without the queue.
 */
package com.britevel.hrt.api;

import android.app.Application;
import android.content.Context;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.AddressInfo;
import com.britevel.hrt.bean.message.MessageInfo;
import com.britevel.hrt.bean.order.OrderPayCheckBean;
import com.britevel.hrt.bean.product.LimitedProductInfo;
import com.britevel.hrt.bean.search.SearchHotGoodsInfo;
import com.britevel.hrt.bean.search.SearchKeyInfo;
import com.britevel.hrt.bean.user.UserInfo;
import com.britevel.hrt.database.HrtDatabaseHelper;
import com.britevel.hrt.request.cart.AddReceiveAddressRequest;
import com.britevel.hrt.request.cart.GetReceiptInfoRequest;
import com.britevel.hrt.request.cart.ModifyReceiveAddressRequest;
import com.britevel.hrt.request.cart.RemoveReceiveAddressRequest;
import com.britevel.hrt.request.cart.SetDefaultAddressRequest;
import com.britevel.hrt.i.card.CardApplyRequest;
import com.britevel.hrt.i.card.GetLogisticsRequest;
import com.britevel.hrt.i.card.QueryCardApplyRecordRequest;
import com.britevel.hrt.i.card.QueryCardInfoRequest;
import com.britevel.hrt.i.card.UpdateCardApplyStatusRequest;
import com.britevel.hrt.i.city.HomePageRequest;
import com.britevel.hrt.i.config.AppStartConfigRequest;
import com.britevel.hrt.i.coupon.CouponCountRequest;
import com.britevel.hrt.i.coupon.CouponDetailRequest;
import com.britevel.hrt.i.coupon.CouponListRequest;
import com.britevel.hrt.i.coupon.CouponSyncRequest;
import com.britevel.hrt.i.device.DeviceInfoRequest;
import com.britevel.hrt.i.goods.GetChannelDataRequest;
import com.britevel.hrt.i.goods.GetChannelInfoRequest;
import com.britevel.hrt.i.goods.GetGoodsListRequest;
import com.britevel.hrt.i.goods.GetVipActivityListRequest;
import com.britevel.hrt.i.goods.GetVipInterestRequest;
import com.britevel.hrt.i.goods2.AddCartRequest;
import com.britevel.hrt.i.goods2.GetCartNumRequest;
import com.britevel.hrt.i.goods2.GetDailyOptimiListRequest;
import com.britevel.hrt.i.goods2.GetGoodsCategoriesRequest;
import com.britevel.hrt.i.goods2.GoodsDescRequest;
import com.britevel.hrt.i.goods2.GoodsDetailRequest;
import com.britevel.hrt.i.goods2.GoodsProductRequest;
import com.britevel.hrt.i.goods2.PurchaseNumRequest;
import com.britevel.hrt.i.goods2.StoreInfoRequest;
import com.britevel.hrt.i.member.AvatarUploadRequest;
import com.britevel.hrt.i.member.CheckLoginPwdRequest;
import com.britevel.hrt.i.member.CheckMobileExistRequest;
import com.britevel.hrt.i.member.LoginWithPwdRequest;
import com.britevel.hrt.i.member.LogoutRequest;
import com.britevel.hrt.i.member.MemberProfileRequest;
import com.britevel.hrt.i.member.MergeLoginRequest;
import com.britevel.hrt.i.member.ModifyUserRequest;
import com.britevel.hrt.i.member.OpenTokenRequest;
import com.britevel.hrt.i.member.PasswordSetRequest;
import com.britevel.hrt.i.member.SendSmsRequest;
import com.britevel.hrt.i.member.SmsCodeCheckRequest;
import com.britevel.hrt.i.member.StaffExistsRequest;
import com.britevel.hrt.i.member.StaffRegisterRequest;
import com.britevel.hrt.i.member2.CombineMemberRequest;
import com.britevel.hrt.i.member2.QuerySuspectCombineInfoRequest;
import com.britevel.hrt.i.message.MessageListRequest;
import com.britevel.hrt.i.message.OperationMessageRequest;
import com.britevel.hrt.i.message.StationMessageRequest;
import com.britevel.hrt.i.message.UnreadCountRequest;
import com.britevel.hrt.i.message.UpdateStationMessageRequest;
import com.britevel.hrt.i.order.CheckPointPwdRequest;
import com.britevel.hrt.i.order.CommonPayParamRequest;
import com.britevel.hrt.i.order.LogisticsRequest;
import com.britevel.hrt.i.order.OrderActionRequest;
import com.britevel.hrt.i.order.OrderDetailRequest;
import com.britevel.hrt.i.order.OrderListRequest;
import com.britevel.hrt.i.order.PagingListRequest;
import com.britevel.hrt.i.order.PaymentConfirmRequest;
import com.britevel.hrt.i.order.PaymentInfoRequest;
import com.britevel.hrt.i.order.PaymentTypeListRequest;
import com.britevel.hrt.i.paypwd.CheckPayPwdExistRequest;
import com.britevel.hrt.i.points.PointsAccountRequest;
import com.britevel.hrt.i.points.PointsTransactionDetailRequest;
import com.britevel.hrt.i.refund.AddRefundRequest;
import com.britevel.hrt.i.refund.GetRefundInfoRequest;
import com.britevel.hrt.i.refund.GetRefundListRequest;
import com.britevel.hrt.i.refund.GetRefundLogRequest;
import com.britevel.hrt.i.refund.GetRefundReasonRequest;
import com.britevel.hrt.i.refund.SaveLogisticsRequest;
import com.britevel.hrt.i.refund.UploadImageRequest;
import com.britevel.hrt.request.search.SearchHotGoodsRequest;
import com.britevel.hrt.request.search.SearchHotKeyRequest;
import com.britevel.hrt.request.search.SearchKeyRequest;
import com.britevel.hrt.request.shop.ShopDetailRequest;
import com.britevel.hrt.request.shop.ShopGoodsListRequest;
import com.britevel.hrt.response.address.AddAddressResponse;
import com.britevel.hrt.response.address.DelAddressResponse;
import com.britevel.hrt.response.address.EditAddressResponse;
import com.britevel.hrt.response.address.GetAddressListResponse;
import com.britevel.hrt.response.address.SetDefAddressResponse;
import com.britevel.hrt.response.aftersale.CommitRefundResponse;
import com.britevel.hrt.response.aftersale.GetRefundDetailResponse;
import com.britevel.hrt.response.aftersale.GetRefundListResponse;
import com.britevel.hrt.response.aftersale.GetRefundLogListResponse;
import com.britevel.hrt.response.aftersale.GetRefundReasonResponse;
import com.britevel.hrt.response.aftersale.SendBackGoodResponse;
import com.britevel.hrt.response.aftersale.UploadImageResponse;
import com.britevel.hrt.response.cardparkage.CardApplyRecordResponse;
import com.britevel.hrt.response.cardparkage.CardApplyResponse;
import com.britevel.hrt.response.cardparkage.GetCardListResponse;
import com.britevel.hrt.response.cardparkage.GetExpressInfoResponse;
import com.britevel.hrt.response.cardparkage.UpdateCardApplyStatusResponse;
import com.britevel.hrt.response.channel.GetChannelOtherDataResponse;
import com.britevel.hrt.response.channel.GetChannelResponse;
import com.britevel.hrt.response.channel.VIPInterestDetailResponse;
import com.britevel.hrt.response.channel.VIPInterestResponse;
import com.britevel.hrt.response.coupon.GetCouponDetailResponse;
import com.britevel.hrt.response.coupon.GetCouponListResponse;
import com.britevel.hrt.response.coupon.GetCouponTotalResponse;
import com.britevel.hrt.response.coupon.UseCouponInShopResponse;
import com.britevel.hrt.response.home.GetHomePageResponse;
import com.britevel.hrt.response.init.GetInitResponse;
import com.britevel.hrt.response.log.LogCollectResponse;
import com.britevel.hrt.response.login.AvataruUploadResponse;
import com.britevel.hrt.response.login.CheckCodeResponse;
import com.britevel.hrt.response.login.CheckLoginPwdExistResponse;
import com.britevel.hrt.response.login.CommitStaffCheckResponse;
import com.britevel.hrt.response.login.GetOpenTokenResponse;
import com.britevel.hrt.response.login.GetPhoneCodeResponse;
import com.britevel.hrt.response.login.GetUserInfoResponse;
import com.britevel.hrt.response.login.LoginResponse;
import com.britevel.hrt.response.login.LoginWithPWDResponse;
import com.britevel.hrt.response.login.LogoutResponse;
import com.britevel.hrt.response.login.ModifyUserResponse;
import com.britevel.hrt.response.login.PhoneLoginCheckResponse;
import com.britevel.hrt.response.login.SetPasswordResponse;
import com.britevel.hrt.response.login.StaffRegAndSetPwdResponse;
import com.britevel.hrt.response.message.MessageFindByPageResponse;
import com.britevel.hrt.response.message.MessageFindStationResponse;
import com.britevel.hrt.response.message.MessageOperationResponse;
import com.britevel.hrt.response.message.MessageUnreadResponse;
import com.britevel.hrt.response.message.MessageUpdateStationResponse;
import com.britevel.hrt.response.order.GetLogisticsTraceResponse;
import com.britevel.hrt.response.order.GetOrdePayDataResponse;
import com.britevel.hrt.response.order.GetOrdePayStringResponse;
import com.britevel.hrt.response.order.GetOrdePayTypeResponse;
import com.britevel.hrt.response.order.GetOrderCenterListResponse;
import com.britevel.hrt.response.order.GetOrderDetailResponse;
import com.britevel.hrt.response.order.GetOrderListResponse;
import com.britevel.hrt.response.order.GetOrderPaySuccResponse;
import com.britevel.hrt.response.order.GetPayCheckResponse;
import com.britevel.hrt.response.order.OrderCenterToDoWhatResponse;
import com.britevel.hrt.response.pay.CheckPayPwdExistResponse;
import com.britevel.hrt.response.personalinfo.CommitRelateMemberCardResponse;
import com.britevel.hrt.response.personalinfo.GetRelateCardListResponse;
import com.britevel.hrt.response.point.QueryPointListResponse;
import com.britevel.hrt.response.point.QuerySommaryResponse;
import com.britevel.hrt.response.product.AddGoodToCartResponse;
import com.britevel.hrt.response.product.GetCartNumResponse;
import com.britevel.hrt.response.product.GetCategoryResponse;
import com.britevel.hrt.response.product.GetDailyPromotionResponse;
import com.britevel.hrt.response.product.GetProductDetailContentResponse;
import com.britevel.hrt.response.product.GetProductDetailResponse;
import com.britevel.hrt.response.product.GetProductStandardResponse;
import com.britevel.hrt.response.product.LimitedProductResponse;
import com.britevel.hrt.response.product.StoreResponse;
import com.britevel.hrt.response.search.SearchHotKeyResponse;
import com.britevel.hrt.response.search.SearchResultResponse;
import com.britevel.hrt.response.shop.GetShopDetailResponse;
import com.britevel.hrt.response.shop.GetShopGoodsListResponse;
import com.britevel.sdk.download.DownloadListener;
import com.britevel.sdk.request.RequestFactory;
import com.britevel.sdk.request.RequestManager;
import com.britevel.sdk.request.RequestPriority;
import com.britevel.sdk.request.RequestType;
import com.britevel.sdk.request.callback.RequestCallback;
import com.britevel.sdk.request.task.DownloadTask;
import com.britevel.sdk.request.task.NetTask;
import com.britevel.sdk.task.Priority;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * 直接调接口
 */
public final class ApiRequests {
    /**
     * Set by init and read only by downloadFile, which passes it to both the DownloadTask and a
     * new HrtDatabaseHelper. It stays null until init has run at least once, so init must come
     * before any download.
     */
    protected static Application application;
    /**
     * Created on the first init call and returned by every later one. None of the static request
     * methods read it, because they all work through static calls.
     */
    private static ApiRequests instance = null;

    /**
     * Stores the Application and returns the single ApiRequests object, creating it on first use.
     * Calling it again with a different Application replaces the stored one for later downloads
     * but keeps the same instance.
     */
    public static ApiRequests init(Application context) {
        // Assigned before the null check, so every call updates the Application, not just the
        // first.
        application = context;
        // The object is built only when none exists yet, so repeated calls, for example from
        // several entry points, all get the same instance back.
        if (instance == null) {
            instance = new ApiRequests();
        }
        // Returns the object created here or on an earlier call.
        return instance;
    }

    /**
     * Sends the event id and uses the NetTask constructor without an int code. Like every method
     * that calls listener.hashCode(), it throws NullPointerException for a null listener, and
     * nothing is enqueued.
     */
    public static void getDailyPromotion(Context context, String eventId, RequestCallback listener) {
        // Java evaluates the NetTask arguments first, then listener.hashCode(), then the factory
        // call, and finally enqueue. The method is void, so any reply can only reach the caller
        // through the callback held in the WeakReference. Once no one else holds that callback, it
        // can be collected.
        RequestManager.getInstance()
            .enqueue(
                RequestFactory.getInstance().create(
                    new NetTask(context.hashCode(), new GetDailyOptimiListRequest(eventId), new GetDailyPromotionResponse(), new WeakReference<RequestCallback>(
                        listener)), listener.hashCode()));
    }

    /**
     * 修改会员卡绑定
     * @param memberIds
     */
    public static void commitRelateMemberCard(Context context, List<String> memberIds, RequestCallback listener) {
        // The member id list goes to CombineMemberRequest as given. The int code is a string
        // resource id, not one chosen by the caller.
        RequestManager.getInstance()
            .enqueue(
                RequestFactory.getInstance().create(
                    new NetTask(context.hashCode(), R.string.relate_member_loading_tip, new CombineMemberRequest(memberIds),
                        new CommitRelateMemberCardResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));

    }

    /**
     * Passes an explicit 0 as the int code, as getVipInterestDetail and getProductDetailContent
     * also do. That differs from methods that call the NetTask constructor with no code at all.
     */
    public static void getVipInterest(Context context, String activityName, RequestCallback listener) {
        // Only the activity name is sent, and VIPInterestResponse is the paired response type.
        // getVipInterestDetail uses the separate VIPInterestDetailResponse.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), 0, new GetVipActivityListRequest(activityName), new VIPInterestResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * Looks up card information by card number with the constructor that takes no int code.
     */
    public static void getCardList(Context context, String cardNo, RequestCallback listener) {
        // Queued through create, so no priority is chosen here. Only downloadFile, getHomePage,
        // getInit, getCartNum and uploadImage pick one.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new QueryCardInfoRequest(cardNo), new GetCardListResponse(), new WeakReference<RequestCallback>(
                    listener)), listener.hashCode()));

    }

    /**
     * 本地存储接口
     * @param url 下载路径
     * @param path 保存路径
     */
    public static void downloadFile(String url, String path, DownloadListener downloadListener, RequestCallback listener) {
        // Uses RequestType.DOWNLOAD at LOW priority and is the only method here that builds a
        // DownloadTask. It uses the stored Application instead of a caller Context and creates a
        // new HrtDatabaseHelper on each call. The RequestCallback itself is not handed to the
        // task; only its hash is used, and progress goes to downloadListener. A null listener
        // still throws before enqueueing.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().createWithPriority(
                RequestType.DOWNLOAD,
                RequestPriority.LOW,
                new DownloadTask(application, new HrtDatabaseHelper(application), url, path, downloadListener),
                listener.hashCode()));
    }

    /**
     * 图片显示
     * @param url 图片地址
     * @param view
     */
    public static void displayImage(String url, SimpleDraweeView view) {
        // Does not use the request queue at all. It calls Fresco's SimpleDraweeView.setImageURI
        // with the url string, so the view must be non-null.
        view.setImageURI(url);
    }

    /**
     * 获取openToken接口
     * @param context
     */
    public static void getOpenToken(Context context, RequestCallback listener) {
        // Takes no input beyond the Context and callback. OpenTokenRequest is built with no
        // arguments, and there is no int code.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new OpenTokenRequest(), new GetOpenTokenResponse(), new WeakReference<RequestCallback>(listener)),
                listener.hashCode()));
    }

    /**
     * 商品SKU
     * @param context
     * @param shopId
     * @param goodId
     */
    public static void getProductStandard(Context context, String shopId, String goodId, RequestCallback listener) {
        // The parameter order differs from the request's. Callers pass shopId before goodId, while
        // GoodsProductRequest takes goodId first. The int code is the same one getProductDetail
        // passes, so the code alone does not tell these two replies apart.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), R.string.get_products_loading, new GoodsProductRequest(goodId, shopId),
                    new GetProductStandardResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 商品详情
     * @param context
     * @param goodsId 商品id
     */
    public static void getProductDetail(Context context, String goodsId, RequestCallback listener) {
        // Only the goods id is sent. The shop id that getProductStandard also sends is not part of
        // this request.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), R.string.get_products_loading, new GoodsDetailRequest(goodsId),
                    new GetProductDetailResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 首页接口
     * @param context
     * @param cityCode
     * @param cityName
     * @param type
     */
    public static void getHomePage(Context context, final int requestCode, int cityCode, String cityName, String type, RequestCallback listener) {
        // This is queued at HIGH priority, and the code comes from the caller. cityCode is sent as
        // an int next to the two strings cityName and type.
        RequestManager.getInstance()
            .enqueue(
                RequestFactory
                    .getInstance()
                    .createWithPriority(
                        RequestType.NET,
                        RequestPriority.HIGH,
                        new NetTask(context.hashCode(), requestCode, new HomePageRequest(cityCode, cityName, type),
                            new GetHomePageResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 获取收货地址信息接口
     * @param context
     */
    public static void getAddressList(Context context, RequestCallback listener) {
        // Fetches the saved addresses with an argument-free request and no int code. The four
        // address-changing methods below each send a whole AddressInfo instead.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new GetReceiptInfoRequest(), new GetAddressListResponse(), new WeakReference<RequestCallback>(
                    listener)), listener.hashCode()));
    }

    /**
     * 新增一条收货地址信息接口
     * @param context
     * @param addressInfo
     */
    public static void addAddress(Context context, AddressInfo addressInfo, RequestCallback listener) {
        // The full AddressInfo goes to AddReceiveAddressRequest. The edit, delete and set-default
        // calls take the same bean type, so each request type decides which of its fields are
        // sent.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new AddReceiveAddressRequest(addressInfo), new AddAddressResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 修改收货信息接口
     * @param context
     * @param addressInfo
     */
    public static void editAddress(Context context, AddressInfo addressInfo, RequestCallback listener) {
        // Same shape as addAddress but with ModifyReceiveAddressRequest and EditAddressResponse.
        // The caller supplies the already-changed AddressInfo.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new ModifyReceiveAddressRequest(addressInfo), new EditAddressResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 删除一条收货地址信息接口
     * @param context
     * @param addressInfo
     */
    public static void deleteAddress(Context context, AddressInfo addressInfo, RequestCallback listener) {
        // Removes an address by passing the whole AddressInfo, not an id, to
        // RemoveReceiveAddressRequest.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new RemoveReceiveAddressRequest(addressInfo), new DelAddressResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 设置默认收货地址接口
     * @param context
     * @param addressInfo
     */
    public static void setDefaultAddress(Context context, AddressInfo addressInfo, RequestCallback listener) {
        // Marks the given address as default through SetDefaultAddressRequest. No int code is
        // passed, like the other address calls.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new SetDefaultAddressRequest(addressInfo), new SetDefAddressResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 用户模块 短信发送验证码
     * @param context
     * @param phone
     * @param type
     */
    public static void getPhoneCode(Context context, String phone, String type, RequestCallback listener) {
        // Sends the phone and an SMS type string. checkCode sends the same phone and type together
        // with the received code, so callers should pass matching type values to both.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), R.string.user_phone_code_get, new SendSmsRequest(phone, type),
                    new GetPhoneCodeResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 用户模块 校验验证码
     * @param context
     * @param phone
     * @param phoneCode
     * @param type
     */
    public static void checkCode(Context context, String phone, String phoneCode, String type, RequestCallback listener) {
        // The three strings go to SmsCodeCheckRequest in the order phone, code, type, and the int
        // code is a fixed string resource id.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), R.string.user_phone_check_smscode, new SmsCodeCheckRequest(phone, phoneCode, type),
                    new CheckCodeResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 用户模块 手机号码登入校验
     * @param context
     * @param requestCode
     * @param mobile
     */
    public static void phoneLoginCheck(Context context, final int requestCode, String mobile, RequestCallback listener) {
        // Checks whether a mobile number exists. The int code comes from the caller, so one screen
        // can tell several of these replies apart by code.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), requestCode, new CheckMobileExistRequest(mobile), new PhoneLoginCheckResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 用户模块 短信登入
     * @param context
     * @param mobile
     * @param code
     * @param clientId
     */
    public static void login(Context context, String mobile, String code, String clientId, RequestCallback listener) {
        // SMS login sends mobile, code and clientId. Its int code, R.string.logining, is also used
        // by loginWithPwd, so the code alone does not separate the two login replies.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), R.string.logining, new MergeLoginRequest(mobile, code, clientId),
                    new LoginResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 用户模块 检查店员是否已存在,通过手机号查询店员
     * @param context
     * @param map
     */
    public static void commitStaffCheck(Context context, Map<String, String> map, RequestCallback listener) {
        // The map is passed unchanged to StaffExistsRequest, so its keys and values are whatever
        // the caller put in. commitRefund takes a map in the same way.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), R.string.reg_wait_please, new StaffExistsRequest(map),
                    new CommitStaffCheckResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));

    }

    /**
     * 用户模块 店员注册并设置密码
     * @param context
     */
    public static void staffRegAndSetPwd(Context context, String password, String mobile, String smsType, String randomCode, RequestCallback listener) {
        // The four strings go to StaffRegisterRequest as password, mobile, smsType, randomCode.
        // setPassword sends the same four plus a type string.
        RequestManager.getInstance()
            .enqueue(
                RequestFactory.getInstance().create(
                    new NetTask(context.hashCode(), R.string.set_login_passord, new StaffRegisterRequest(password, mobile, smsType,
                        randomCode), new StaffRegAndSetPwdResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));

    }

    /**
     * 用户模块 修改个人用户信息
     * @param context
     * @param userInfo
     */
    public static void modifyUser(Context context, UserInfo userInfo, RequestCallback listener) {
        // Sends the whole UserInfo bean. Its int code, R.string.in_operation, is also used by
        // uploadAvatar.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), R.string.in_operation, new ModifyUserRequest(userInfo),
                    new ModifyUserResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));

    }

    /**
     * 用户模块 密码登入
     * @param context
     * @param mobile
     * @param password
     * @param clientId
     */
    public static void loginWithPwd(Context context, String mobile, String password, String clientId, RequestCallback listener) {
        // Password login passes mobile, password and clientId, matching the argument order of the
        // SMS login above but with a different request and response type.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), R.string.logining, new LoginWithPwdRequest(mobile, password,
                    clientId), new LoginWithPWDResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 用户模块 是否设置登录密码
     * @param context
     */
    public static void checkLoginPwdExist(Context context, RequestCallback listener) {
        // Argument-free request paired with CheckLoginPwdExistResponse, with no int code.
        // checkPayPwdExist follows the same shape for the payment password.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new CheckLoginPwdRequest(),
                    new CheckLoginPwdExistResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 用户模块 头像上传
     * @param context
     */
    public static void uploadAvatar(Context context, String token, String path, RequestCallback listener) {
        // Sends a token and a local path to AvatarUploadRequest. It is queued through create with
        // no chosen priority, unlike uploadImage, which asks for LOW.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), R.string.in_operation,
                    new AvatarUploadRequest(token, path), new AvataruUploadResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));

    }

    /**
     * 用户模块 列出会员基本信息
     * @param context
     */
    public static void getUserInfo(Context context, int requestCode, String token, RequestCallback listener) {
        // The caller chooses the int code and supplies the token that MemberProfileRequest sends.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), requestCode, new MemberProfileRequest(token), new GetUserInfoResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 前置请求（请求配置信息）
     * @param context
     */
    public static void getInit(Context context, RequestCallback listener) {
        // Uses RequestPriority.VERYHIGH, the only use of that level here. It takes no input beyond
        // the Context and callback.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().createWithPriority(RequestType.NET, RequestPriority.VERYHIGH,
                new NetTask(context.hashCode(), new AppStartConfigRequest(), new GetInitResponse(), new WeakReference<RequestCallback>(listener)),
                listener.hashCode()));
    }

    /**
     * 退出接口
     * @param context
     * @param version
     * @param platform
     * @param token
     * @param transactionUuid
     */
    public static void logout(Context context, String version, String platform, String token, String transactionUuid, RequestCallback listener) {
        // Four strings go to LogoutRequest in the order version, platform, token, transactionUuid.
        // The parameters are all strings, so a swapped argument compiles without error.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new LogoutRequest(version, platform, token, transactionUuid), new LogoutResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * APP日志上报接口
     * @param context
     */
    public static void logCollect(Context context, RequestCallback listener) {
        // Builds a DeviceInfoRequest with no arguments, so whatever it sends is gathered inside
        // that request type, and pairs it with LogCollectResponse.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new DeviceInfoRequest(), new LogCollectResponse(), new WeakReference<RequestCallback>(listener)),
                listener.hashCode()));
    }

    /**
     * 广告请求
     * @param context
     * @param cmNo
     */
    public static void getChannel(Context context, int requestCode, String cmNo, RequestCallback listener) {
        // The code comes from the caller.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), requestCode, new GetChannelInfoRequest(cmNo), new GetChannelResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 商品列表请求
     * @param context
     * @param cmId
     */
    public static void getChannelData(Context context, String cmId, RequestCallback listener) {
        // Pairs GetChannelDataRequest with GetChannelResponse, the same response type getChannel
        // uses. Its int code, R.string.data_loading, is also used by getOrderPayData.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), R.string.data_loading, new GetChannelDataRequest(cmId),
                    new GetChannelResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 商品列表请求
     * @param context
     * @param goodsIds 商品id
     */
    public static void getChannelOtherData(Context context, String goodsIds, RequestCallback listener) {
        // The goods ids arrive as one string, not a list, and go to GetGoodsListRequest as given.
        // No int code is passed.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new GetGoodsListRequest(goodsIds), new GetChannelOtherDataResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * VIP权益详情
     * @param context
     * @param id
     */
    public static void getVipInterestDetail(Context context, String id, String longitude, String latitude, RequestCallback listener) {
        // Passes an explicit 0 code and sends id, longitude, latitude in that order. getStore
        // takes latitude before longitude, so the coordinate order differs between the two.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), 0, new GetVipInterestRequest(id, longitude, latitude),
                    new VIPInterestDetailResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 门店商品列表
     * @param context
     * @param shopId 门店id
     */
    public static void getShopGoodsList(Context context, int requestCode, String shopId, String filter, String sort, String pageIndex,
            String keyword, RequestCallback listener) {
        // The caller chooses the int code. The filter, sort, pageIndex and keyword strings go to
        // ShopGoodsListRequest in the parameter order, and the page index is a string here.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), requestCode, new ShopGoodsListRequest(shopId, filter, sort, pageIndex, keyword),
                    new GetShopGoodsListResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 门店详情
     * @param context
     * @param shopId 门店id
     */
    public static void getShopDetail(Context context, int requestCode, String shopId, RequestCallback listener) {
        // Fetches one shop by id with a caller-chosen code, paired with GetShopDetailResponse.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), requestCode, new ShopDetailRequest(shopId), new GetShopDetailResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 分类
     * @param context
     */
    public static void getCategory(Context context, RequestCallback listener) {
        // Argument-free category request whose int code is the string resource id
        // R.string.catalog_loading.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), R.string.catalog_loading, new GetGoodsCategoriesRequest(),
                    new GetCategoryResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 商品搜索接口
     * @param context
     */
    public static void searchHotGoods(Context context, SearchHotGoodsInfo info, RequestCallback listener) {
        // Sends the SearchHotGoodsInfo bean and pairs it with SearchResultResponse, the same
        // response type that searchByKey uses for its keyword search.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new SearchHotGoodsRequest(info), new SearchResultResponse(), new WeakReference<RequestCallback>(
                    listener)), listener.hashCode()));
    }

    /**
     * 添加商品进购物车
     * @param context
     */
    public static void addGoodToCart(Context context, int goodsId, int num, String productId, int shopId, int purchaseType,
            RequestCallback listener) {
        // The goods id, quantity, shop id and purchase type are ints, while the product id is a
        // string. They go to AddCartRequest in this order.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), R.string.adding_product_to_cart, new AddCartRequest(goodsId, num, productId, shopId, purchaseType),
                    new AddGoodToCartResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 获取购物车数量
     * @param context
     */
    public static void getCartNum(Context context, Priority priority, RequestCallback listener) {
        // The caller passes the priority straight to createWithPriority with RequestType.NET, so
        // how this call ranks in the queue depends entirely on that argument.
        RequestManager.getInstance()
            .enqueue(
                RequestFactory.getInstance().createWithPriority(RequestType.NET, priority,
                    new NetTask(context.hashCode(), new GetCartNumRequest(), new GetCartNumResponse(), new WeakReference<RequestCallback>(listener)),
                    listener.hashCode()));

    }

    /**
     * 限量购商品
     * @param context
     * @param info
     */
    public static void getLimitedProduct(Context context, LimitedProductInfo info, RequestCallback listener) {
        // Sends the LimitedProductInfo bean through PurchaseNumRequest, paired with
        // LimitedProductResponse. No int code is passed.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new PurchaseNumRequest(info), new LimitedProductResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 门店
     * @param context
     */
    public static void getStore(Context context, String shopId, String latitude, String longitude, RequestCallback listener) {
        // The order is shopId, then latitude, then longitude, all strings.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new StoreInfoRequest(shopId, latitude, longitude), new StoreResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 商品详情描述接口
     * @param goodsId 商品id
     */
    public static void getProductDetailContent(Context context, String goodsId, RequestCallback listener) {
        // Passes an explicit 0 code. Only the goods id is sent, as in getProductDetail, but with
        // GoodsDescRequest and a separate response type.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), 0, new GoodsDescRequest(goodsId), new GetProductDetailContentResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 手机号码是否设置交易密码
     * @param context
     */
    public static void checkPayPwdExist(Context context, RequestCallback listener) {
        // Argument-free request for whether a payment password exists, with no int code.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new CheckPayPwdExistRequest(), new CheckPayPwdExistResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 优惠券列表
     * @param context
     */
    public static void getCouponList(Context context, String couponType, String couponStatus, int page, int pageSize, RequestCallback listener) {
        // Page and page size are ints here. The order and refund list methods take their paging
        // values as strings.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new CouponListRequest(couponType, couponStatus, page, pageSize), new GetCouponListResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 优惠券数量
     */
    public static void getCouponTotal(Context context, RequestCallback listener) {
        // Argument-free coupon count request paired with GetCouponTotalResponse.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new CouponCountRequest(), new GetCouponTotalResponse(), new WeakReference<RequestCallback>(listener)),
                listener.hashCode()));
    }

    /**
     * 优惠券详情
     * @param context
     * @param couponId
     */
    public static void getCouponDetail(Context context, String couponId, RequestCallback listener) {
        // Looks up one coupon by id with CouponDetailRequest and no int code.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new CouponDetailRequest(couponId), new GetCouponDetailResponse(), new WeakReference<RequestCallback>(
                    listener)), listener.hashCode()));
    }

    /**
     * 优惠券同步接口
     * @param couponId 优惠券券码
     * @param status 优惠券当前状态
     * @param info 描述
     */
    public static void useCouponInShop(Context context, String couponId, String status, String info, RequestCallback listener) {
        // Sends couponId, status and info in that order to CouponSyncRequest. Its int code,
        // R.string.coupon_waiting, is not used by any other method here.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), R.string.coupon_waiting,
                    new CouponSyncRequest(couponId, status, info), new UseCouponInShopResponse(), new WeakReference<RequestCallback>(
                        listener)), listener.hashCode()));
    }

    /**
     * 获取会员拥有的有效卡列表
     * @param context
     * @param memberName
     * @param certificateNo
     * @param cardNo
     */
    public static void getRelateCardList(Context context, String memberName, String certificateNo, String cardNo, RequestCallback listener) {
        // This shares its code with commitRelateMemberCard. The member name, certificate number
        // and card number are sent in that order.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), R.string.relate_member_loading_tip, new QuerySuspectCombineInfoRequest(memberName,
                    certificateNo, cardNo), new GetRelateCardListResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 我的积分（积分余额）
     * @param context
     * @param token
     */
    public static void querySummary(Context context, String token, RequestCallback listener) {
        // Sends only the token to PointsAccountRequest. queryPointList uses the same token
        // together with paging ints.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new PointsAccountRequest(token), new QuerySommaryResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 我的积分（积分明细）
     * @param context
     * @param token
     * @param currentPage 当前第几页
     * @param rows 当前页的记录条数
     */
    public static void queryPointList(Context context, String token, int currentPage, int rows, RequestCallback listener) {
        // The token, page number and row count go to PointsTransactionDetailRequest. Both paging
        // values are ints, like getCouponList's.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new PointsTransactionDetailRequest(token, currentPage, rows),
                    new QueryPointListResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 卡片申请接口
     * @param context
     * @param addressInfo
     */
    public static void applyCard(Context context, AddressInfo addressInfo, RequestCallback listener) {
        // Sends the same AddressInfo bean type as the address methods, through CardApplyRequest
        // with no int code.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new CardApplyRequest(addressInfo), new CardApplyResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 获取卡片申请记录接口
     * @param context
     * @param memberId 会员id
     */
    public static void getCardApplyRecord(Context context, String memberId, RequestCallback listener) {
        // Looks up card application records by member id, paired with CardApplyRecordResponse.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new QueryCardApplyRecordRequest(memberId), new CardApplyRecordResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 更新卡片申请状态
     * @param context
     * @param applyId
     */
    public static void updateCardApplyStatus(Context context, String applyId, RequestCallback listener) {
        // Sends only the application id to UpdateCardApplyStatusRequest. No status value is passed
        // from here.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new UpdateCardApplyStatusRequest(applyId), new UpdateCardApplyStatusResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 获取物流信息接口
     * @param context
     * @param deliverySn 物流单号
     * @param deliveryCorp 物流公司code（如：zhongtong）
     */
    public static void getExpressInfo(Context context, String deliverySn, String deliveryCorp, RequestCallback listener) {
        // Order is deliverySn then deliveryCorp. sendBackGood takes deliveryCorp before
        // deliverySn, so the two methods list these strings in opposite order. The int code is
        // shared with getLogisticsTrace.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), R.string.order_traces_loading, new GetLogisticsRequest(deliverySn,
                    deliveryCorp), new GetExpressInfoResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 用户模块 设置密码接口
     * @param context
     */
    public static void setPassword(Context context, String password, String mobile, String smsType, String randomCode, String type,
            RequestCallback listener) {
        // This shares its code with staffRegAndSetPwd. The five strings go to PasswordSetRequest
        // in the order given here.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), R.string.set_login_passord, new PasswordSetRequest(password, mobile, smsType,
                    randomCode, type), new SetPasswordResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 支付确认
     * @param context
     * @param orderId 订单号
     * @param orderType
     */
    public static void getOrderPayData(Context context, String orderId, String orderType, RequestCallback listener) {
        // Sends orderId and orderType to PaymentConfirmRequest. The int code R.string.data_loading
        // is the same one getChannelData uses.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), R.string.data_loading, new PaymentConfirmRequest(orderId, orderType),
                    new GetOrdePayDataResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 获取支付类型
     * @param context
     */
    public static void getOrderPayType(Context context, RequestCallback listener) {
        // Argument-free payment type list request with no int code.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new PaymentTypeListRequest(), new GetOrdePayTypeResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 支付成功确认接口
     * @param context
     * @param orderId 订单号
     * @param payType 支付类型
     */
    public static void getOrderPaySucc(Context context, String orderId, String payType, RequestCallback listener) {
        // The code is fixed. Only the order id and pay type are sent.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), R.string.pay_success_hint, new PaymentInfoRequest(orderId, payType),
                    new GetOrderPaySuccResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 获取支付凭证
     * @param context
     * @param orderId 订单号
     * @param payType 支付类型
     * @param orderType
     */
    public static void getOrderPayString(Context context, String orderId, String payType, String orderType, OrderPayCheckBean bean,
            RequestCallback listener) {
        // This is the only request given the Context object itself, not just its hash. The pay
        // type, order type and check bean are passed through together.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new CommonPayParamRequest(context, orderId, payType, orderType, bean),
                    new GetOrdePayStringResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 订单列表
     * @param context
     * @param requestCode 请求code
     * @param pageIndex 当前页数
     * @param pageSize 当前页数量
     */
    public static void getOrderList(Context context, int requestCode, String pageIndex, String pageSize, RequestCallback listener) {
        // Paging comes from pageIndex and pageSize, both strings.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), requestCode, new PagingListRequest(pageIndex, pageSize), new GetOrderListResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 订单中心列表
     * @param context
     * @param requestCode 请求code
     */
    public static void getOrderCenterList(Context context, int requestCode, String status, String pageIndex, String pageSize,
            RequestCallback listener) {
        // The caller chooses the code. The status, pageIndex and pageSize strings go to
        // OrderListRequest, which differs from getOrderList's PagingListRequest by the extra
        // status.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), requestCode, new OrderListRequest(status, pageIndex, pageSize),
                    new GetOrderCenterListResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 订单详情
     * @param context
     * @param requestCode 请求code
     * @param orderId 订单id
     */
    public static void getOrderDetail(Context context, int requestCode, String orderId, RequestCallback listener) {
        // Fetches one order by id with a caller-chosen code, so a screen can match this reply by
        // code.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), requestCode, new OrderDetailRequest(orderId), new GetOrderDetailResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 订单中心操作
     * @param context
     * @param orderId 订单id
     */
    public static void getOrderCenterToDoWhat(Context context, String orderId, String action, RequestCallback listener) {
        // Sends the order id and an action string to OrderActionRequest, with the fixed code
        // R.string.order_center_todoing.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), R.string.order_center_todoing, new OrderActionRequest(orderId, action),
                    new OrderCenterToDoWhatResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 搜索接口
     * @param context
     */
    public static void searchByKey(Context context, SearchKeyInfo info, RequestCallback listener) {
        // Keyword search with the SearchKeyInfo bean. It shares SearchResultResponse with
        // searchHotGoods, so both searches use the same response type.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new SearchKeyRequest(info), new SearchResultResponse(), new WeakReference<RequestCallback>(listener)),
                listener.hashCode()));
    }

    /**
     * 热搜接口
     * @param context
     */
    public static void searchHotKey(Context context, RequestCallback listener) {
        // Argument-free hot keyword request paired with SearchHotKeyResponse.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new SearchHotKeyRequest(), new SearchHotKeyResponse(), new WeakReference<RequestCallback>(listener)),
                listener.hashCode()));
    }

    /**
     * 未读消息
     * @param context
     * @param info
     */
    public static void getUnreadMessage(Context context, MessageInfo info, RequestCallback listener) {
        // Passes the MessageInfo bean to UnreadCountRequest. The four message methods below take
        // the same bean type, and each request type decides what it sends.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new UnreadCountRequest(info), new MessageUnreadResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 消息分页列表
     * @param context
     * @param info
     */
    public static void findMessageByPage(Context context, MessageInfo info, RequestCallback listener) {
        // Same MessageInfo input as getUnreadMessage, sent through MessageListRequest, with the
        // paired response being MessageFindByPageResponse.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new MessageListRequest(info), new MessageFindByPageResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 站内消息
     * @param context
     * @param info
     */
    public static void findMessageStation(Context context, MessageInfo info, RequestCallback listener) {
        // Sends the MessageInfo through StationMessageRequest with no int code.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new StationMessageRequest(info), new MessageFindStationResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 更新站内消息
     * @param context
     * @param info
     */
    public static void updateMessageStation(Context context, MessageInfo info, RequestCallback listener) {
        // Sends the MessageInfo through UpdateStationMessageRequest, paired with
        // MessageUpdateStationResponse.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new UpdateStationMessageRequest(info), new MessageUpdateStationResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 消息操作
     * @param context
     * @param info
     */
    public static void messageOperation(Context context, MessageInfo info, RequestCallback listener) {
        // Sends the MessageInfo through OperationMessageRequest. Like the other message calls, it
        // is queued through create with no priority chosen.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), new OperationMessageRequest(info), new MessageOperationResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 物流信息接口
     * @param context
     * @param oid 订单id
     */
    public static void getLogisticsTrace(Context context, String oid, RequestCallback listener) {
        // Looks up a trace by order id. Its int code, R.string.order_traces_loading, is also used
        // by getExpressInfo, which looks up by delivery number instead.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), R.string.order_traces_loading, new LogisticsRequest(oid),
                    new GetLogisticsTraceResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 下单检查密码
     * @param beanInfo
     */
    public static void getPayCheck(OrderPayCheckBean beanInfo, RequestCallback listener) {
        // Has no Context parameter, so the listener's hash fills both the NetTask slot that other
        // methods fill with the Context hash and the factory argument. The OrderPayCheckBean type
        // is the same one getOrderPayString receives.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(listener.hashCode(), new CheckPointPwdRequest(beanInfo),
                    new GetPayCheckResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 售后图片上传
     * @param context
     */
    public static void uploadImage(Context context, String imagePath, String imageName, RequestCallback listener) {
        // This is queued at LOW priority. The int code is also passed by sendBackGood,
        // commitRefund, getRefundDetail, getRefundReason and getRefundLogList, so these six
        // after-sale requests share one code.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().createWithPriority(RequestType.NET, RequestPriority.LOW,
                new NetTask(context.hashCode(), R.string.commit_refund_loading, new UploadImageRequest(imagePath, imageName), new UploadImageResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 退货寄回
     * @param context
     */
    public static void sendBackGood(Context context, String refundId, String deliveryCorp, String deliverySn,
            RequestCallback listener) {
        // The three strings go to SaveLogisticsRequest as refundId, deliveryCorp, deliverySn. They
        // are all strings, so swapping the corp and number would still compile.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), R.string.commit_refund_loading, new SaveLogisticsRequest(refundId, deliveryCorp, deliverySn),
                    new SendBackGoodResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 提交退款申请
     * @param context
     * @param map
     */
    public static void commitRefund(Context context, Map<String, String> map, RequestCallback listener) {
        // The map reaches AddRefundRequest unchanged, so the caller decides every field.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), R.string.commit_refund_loading, new AddRefundRequest(map), new CommitRefundResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 退款列表
     * @param context
     * @param requestCode 请求code
     */
    public static void getRefundList(Context context, int requestCode, String pageIndex, String pageSize, RequestCallback listener) {
        // Unlike the other refund calls, the code here comes from the caller. The paging values
        // are strings, as in getOrderList.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), requestCode, new GetRefundListRequest(pageIndex, pageSize),
                    new GetRefundListResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 退款详情
     * @param context
     */
    public static void getRefundDetail(Context context, String refundId, RequestCallback listener) {
        // Fetches one refund by id with the shared after-sale code.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), R.string.commit_refund_loading, new GetRefundInfoRequest(refundId), new GetRefundDetailResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 退款原因
     * @param context
     */
    public static void getRefundReason(Context context, String isReceive, String refundType, RequestCallback listener) {
        // This uses the shared after-sale code. Both the receipt flag and the refund type go into
        // the request.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), R.string.commit_refund_loading, new GetRefundReasonRequest(isReceive, refundType),
                    new GetRefundReasonResponse(), new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }

    /**
     * 退款记录
     * @param context
     */
    public static void getRefundLogList(Context context, String refundId, RequestCallback listener) {
        // Sends the refund id to GetRefundLogRequest with the same shared after-sale code as
        // getRefundDetail. The two differ only by request and response type.
        RequestManager.getInstance().enqueue(
            RequestFactory.getInstance().create(
                new NetTask(context.hashCode(), R.string.commit_refund_loading, new GetRefundLogRequest(refundId), new GetRefundLogListResponse(),
                    new WeakReference<RequestCallback>(listener)), listener.hashCode()));
    }
}

/*
 * Queues the app's backend calls as tasks on one shared TasksManager. createManager must run
 * first: it stores the Application, creates the single HrtHttpManager, fetches the TasksManager
 * singleton into a static field and puts an HrtDBHelper into the inherited db field. Each API
 * method then wraps a request object, a matching response object and the caller's Observer in a
 * NetTask, or builds an ImgTask or DownloadTask, and hands it to TaskItem keyed by the observer's
 * hash code. The API methods are void, so a caller gets results only through its Observer. Most
 * calls use TaskItem's two-argument form, and a few set an explicit action type and priority.
 */
package com.britevel.hrt.net;

import android.app.Application;
import android.content.Context;

import com.britevel.hrt.bean.AddressInfo;
import com.britevel.hrt.bean.log.HrtAttrs;
import com.britevel.hrt.bean.log.RequestData;
import com.britevel.hrt.bean.search.SearchKeyInfo;
import com.britevel.hrt.bean.user.UserInfo;
import com.britevel.hrt.db.HrtDBHelper;
import com.britevel.hrt.request.address.AddAddressRequest;
import com.britevel.hrt.request.address.DelAddressRequest;
import com.britevel.hrt.request.address.EditAddressRequest;
import com.britevel.hrt.request.address.GetAddressListRequest;
import com.britevel.hrt.request.address.SetDefAddressRequest;
import com.britevel.hrt.request.aftersale.CommitRefundRequest;
import com.britevel.hrt.request.aftersale.GetRefundDetailRequest;
import com.britevel.hrt.request.aftersale.GetRefundListRequest;
import com.britevel.hrt.request.aftersale.GetRefundLogListRequest;
import com.britevel.hrt.request.aftersale.GetRefundReasonRequest;
import com.britevel.hrt.request.aftersale.RefundUploadImgRequest;
import com.britevel.hrt.request.aftersale.SendBackGoodRequest;
import com.britevel.hrt.request.cardparkage.CardApplyRecordRequest;
import com.britevel.hrt.request.cardparkage.CardApplyRequest;
import com.britevel.hrt.request.cardparkage.GetCardListRequest;
import com.britevel.hrt.request.channel.GetChannelOtherDataRequest;
import com.britevel.hrt.request.channel.GetChannelRequest;
import com.britevel.hrt.request.channel.VIPInterestDetailRequest;
import com.britevel.hrt.request.channel.VIPInterestRequest;
import com.britevel.hrt.request.coupon.GetCouponDetailRequest;
import com.britevel.hrt.request.coupon.GetCouponListRequest;
import com.britevel.hrt.request.coupon.GetCouponTotalRequest;
import com.britevel.hrt.request.home.GetHomePageRequest;
import com.britevel.hrt.request.init.GetInitRequest;
import com.britevel.hrt.request.log.LogCollectRequest;
import com.britevel.hrt.request.login.AvatarUploadRequest;
import com.britevel.hrt.request.login.CheckCodeRequest;
import com.britevel.hrt.request.login.GetPhoneCodeRequest;
import com.britevel.hrt.request.login.LoginHrtRequest;
import com.britevel.hrt.request.login.LoginWithPWDRequest;
import com.britevel.hrt.request.login.LogoutRequest;
import com.britevel.hrt.request.login.ModifyUserRequest;
import com.britevel.hrt.request.login.PhoneLoginCheckRequest;
import com.britevel.hrt.request.login.SetPasswordRequest;
import com.britevel.hrt.request.login.getUserInfoRequest;
import com.britevel.hrt.request.order.GetLogisticsTraceRequest;
import com.britevel.hrt.request.order.GetOrderCenterListRequest;
import com.britevel.hrt.request.order.GetOrderDetailRequest;
import com.britevel.hrt.request.order.GetOrderListRequest;
import com.britevel.hrt.request.order.GetOrderPayDataRequest;
import com.britevel.hrt.request.order.GetOrderPayStringRequest;
import com.britevel.hrt.request.order.GetOrderPaySuccRequest;
import com.britevel.hrt.request.order.GetOrderPayTypeRequest;
import com.britevel.hrt.request.order.OrderCenterToDoWhatRequest;
import com.britevel.hrt.request.pay.CheckPayPwdExistRequest;
import com.britevel.hrt.request.point.QueryPointListRequest;
import com.britevel.hrt.request.point.QuerySummaryRequest;
import com.britevel.hrt.request.product.AddGoodToCartRequest;
import com.britevel.hrt.request.product.GetCartNumRequest;
import com.britevel.hrt.request.product.GetCategoryRequest;
import com.britevel.hrt.request.product.GetProducSkuInfoRequest;
import com.britevel.hrt.request.product.GetProductAppraisesRequest;
import com.britevel.hrt.request.product.GetProductDetailContentRequest;
import com.britevel.hrt.request.product.GetProductDetailRequest;
import com.britevel.hrt.request.product.GetProductStandardRequest;
import com.britevel.hrt.request.product.StoreRequest;
import com.britevel.hrt.request.search.SearchHotKeyRequest;
import com.britevel.hrt.request.search.SearchResultRequest;
import com.britevel.hrt.request.shop.GetShopDetailRequest;
import com.britevel.hrt.request.shop.GetShopGoodsListRequest;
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
import com.britevel.hrt.response.aftersale.RefundUploadImgResponse;
import com.britevel.hrt.response.aftersale.SendBackGoodResponse;
import com.britevel.hrt.response.cardparkage.CardApplyRecordResponse;
import com.britevel.hrt.response.cardparkage.CardApplyResponse;
import com.britevel.hrt.response.cardparkage.GetCardListResponse;
import com.britevel.hrt.response.channel.GetChannelOtherDataResponse;
import com.britevel.hrt.response.channel.GetChannelResponse;
import com.britevel.hrt.response.channel.VIPInterestDetailResponse;
import com.britevel.hrt.response.channel.VIPInterestResponse;
import com.britevel.hrt.response.coupon.GetCouponDetailResponse;
import com.britevel.hrt.response.coupon.GetCouponListResponse;
import com.britevel.hrt.response.coupon.GetCouponTotalResponse;
import com.britevel.hrt.response.home.GetHomePageResponse;
import com.britevel.hrt.response.init.GetInitResponse;
import com.britevel.hrt.response.log.LogCollectResponse;
import com.britevel.hrt.response.login.AvataruUploadResponse;
import com.britevel.hrt.response.login.CheckCodeResponse;
import com.britevel.hrt.response.login.GetPhoneCodeResponse;
import com.britevel.hrt.response.login.GetUserInfoResponse;
import com.britevel.hrt.response.login.LoginResponse;
import com.britevel.hrt.response.login.LoginWithPWDResponse;
import com.britevel.hrt.response.login.LogoutResponse;
import com.britevel.hrt.response.login.ModifyUserResponse;
import com.britevel.hrt.response.login.PhoneLoginCheckResponse;
import com.britevel.hrt.response.login.SetPasswordResponse;
import com.britevel.hrt.response.order.GetLogisticsTraceResponse;
import com.britevel.hrt.response.order.GetOrdePayDataResponse;
import com.britevel.hrt.response.order.GetOrdePayStringResponse;
import com.britevel.hrt.response.order.GetOrdePayTypeResponse;
import com.britevel.hrt.response.order.GetOrderCenterListResponse;
import com.britevel.hrt.response.order.GetOrderDetailResponse;
import com.britevel.hrt.response.order.GetOrderListResponse;
import com.britevel.hrt.response.order.GetOrderPaySuccResponse;
import com.britevel.hrt.response.order.OrderCenterToDoWhatResponse;
import com.britevel.hrt.response.pay.CheckPayPwdExistResponse;
import com.britevel.hrt.response.point.QueryPointListResponse;
import com.britevel.hrt.response.point.QuerySommaryResponse;
import com.britevel.hrt.response.product.AddGoodToCartResponse;
import com.britevel.hrt.response.product.GetCartNumResponse;
import com.britevel.hrt.response.product.GetCategoryResponse;
import com.britevel.hrt.response.product.GetProductAppraisesResponse;
import com.britevel.hrt.response.product.GetProductDetailContentResponse;
import com.britevel.hrt.response.product.GetProductDetailResponse;
import com.britevel.hrt.response.product.GetProductSkuInfoResponse;
import com.britevel.hrt.response.product.GetProductStandardResponse;
import com.britevel.hrt.response.product.StoreResponse;
import com.britevel.hrt.response.search.SearchHotKeyResponse;
import com.britevel.hrt.response.search.SearchResultResponse;
import com.britevel.hrt.response.shop.GetShopDetailResponse;
import com.britevel.hrt.response.shop.GetShopGoodsListResponse;
import com.britevel.hrt.upload.ProgressUploadListener;
import com.britevel.hrt.upload.UploadRequest;
import com.britevel.hrt.upload.UploadResponse;
import com.britevel.sdk.db.LibDBHelper;
import com.britevel.sdk.download.IDownloadCallback;
import com.britevel.sdk.netmanager.TaskEnum;
import com.britevel.sdk.netmanager.TaskItem;
import com.britevel.sdk.netmanager.TasksManager;
import com.britevel.sdk.netmanager.net.BaseHttpManager;
import com.britevel.sdk.netmanager.net.Observer;
import com.britevel.sdk.netmanager.tasktype.DownloadTask;
import com.britevel.sdk.netmanager.tasktype.ImgTask;
import com.britevel.sdk.netmanager.tasktype.NetTask;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Map;

public class HrtHttpManager extends BaseHttpManager implements IHrtHttpManager {
	/**
	 * Static, so every caller shares it. createManager overwrites it on each call. Until then it
	 * is null, and downLoadFile hands it straight to DownloadTask.
	 */
	protected static Application mApplication;

	/**
	 * Holds the TasksManager singleton once createManager has run. Before that it is null, so any
	 * method that goes through this field throws a NullPointerException. The loadImgae overloads
	 * call TasksManager.getInstance() directly instead, so they do not depend on createManager.
	 */
	protected static TasksManager tasksManager;

	/**
	 * The one instance returned by createManager. It is built lazily on the first call and reused
	 * after that.
	 */
	private static HrtHttpManager mManager = null;

	/**
	 * Repeat calls return the same object. They still replace mApplication with the new argument,
	 * fetch the TasksManager singleton again and rerun getInstance, so the latest Application wins
	 * for later downloads.
	 */
	public static HrtHttpManager createManager(Application application) {
		mApplication = application;
		if (mManager == null) {
			mManager = new HrtHttpManager();
		}
		tasksManager = TasksManager.getInstance();
		// db is not declared here, so it is a static field inherited from BaseHttpManager. Going
		// through getInstance keeps an existing HrtDBHelper rather than building a second one.
		db = HrtHttpManager.getInstance(application);
		return mManager;
	}

	/**
	 * Synchronized on the class, so two threads cannot both build a helper. The result is the
	 * database helper, not the manager. A db that is null, or that is a LibDBHelper of any type
	 * other than HrtDBHelper, is replaced by a new HrtDBHelper built from the given Application.
	 * An HrtDBHelper already in place is returned unchanged, and the argument is then ignored.
	 */
	public static synchronized LibDBHelper getInstance(Application application) {
		if (db == null || !(db instanceof HrtDBHelper)) {
			db = new HrtDBHelper(application);
		}
		return db;
	}

	/****************************** 配置信息 **********************************/
	@Override
	public void getConfigInfo(Context context, Observer observer) {
		// Uses the four-argument taskItem form to mark this as a NET action with VERYHIGH
		// priority, the highest priority named in this class. The NetTask is built from the
		// context alone, without a tip id. The observer's hashCode is the task key, so a null
		// observer throws before anything is queued.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(TaskEnum.TaskActionType.NET,
				TaskEnum.TaskPriority.VERYHIGH,
				new NetTask(context, new GetInitRequest(), new GetInitResponse(), observer), observer.hashCode()));
	}
	/****************************** 配置信息 **********************************/

	@Override
	public void loadImgae(String imgUrl, SimpleDraweeView view, Observer observer) {
		// Builds an ImgTask for the URL and target view and queues it as an IMG action with no
		// priority argument. The observer is used only for its hashCode key and is not passed into
		// the task.
		TasksManager.getInstance().addTask(TaskItem.getTaskItem().taskItem(TaskEnum.TaskActionType.IMG,
				ImgTask.getImgTask().task(imgUrl, view), observer.hashCode()));
	}

	/**
	 * Same as the plain overload, but the caller's DraweeController goes to the ImgTask together
	 * with the URL and view.
	 */
	@Override
	public void loadImgae(String imgUrl, SimpleDraweeView view, DraweeController controller, Observer observer) {
		// Each image overload fetches TasksManager.getInstance() here instead of using the static
		// field, so it works even before createManager has run.
		TasksManager.getInstance().addTask(TaskItem.getTaskItem().taskItem(TaskEnum.TaskActionType.IMG,
				ImgTask.getImgTask().task(imgUrl, view, controller), observer.hashCode()));
	}

	/**
	 * Same as the plain overload, but a ControllerListener goes to the ImgTask, letting the caller
	 * hear about the image request through the listener rather than the Observer.
	 */
	@Override
	public void loadImgae(String imgUrl, SimpleDraweeView view, ControllerListener listener, Observer observer) {
		// The observer again supplies only the task key.
		TasksManager.getInstance().addTask(TaskItem.getTaskItem().taskItem(TaskEnum.TaskActionType.IMG,
				ImgTask.getImgTask().task(imgUrl, view, listener), observer.hashCode()));
	}

	/**
	 * Queues a DOWNLOAD action at LOW priority. DownloadTask receives mApplication and db, both of
	 * which are set by createManager, so calling this earlier passes nulls. Progress and
	 * completion go to the IDownloadCallback, and the observer only keys the task.
	 */
	@Override
	public void downLoadFile(String downUrl, String savePath, IDownloadCallback callback, Observer observer) {
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(TaskEnum.TaskActionType.DOWNLOAD, TaskEnum.TaskPriority.LOW,
				new DownloadTask(mApplication, db, downUrl, savePath, callback), observer.hashCode()));
	}

	/**
	 * Queues an upload as a NET action at LOW priority. The tipId goes to both the NetTask and the
	 * UploadResponse. The ProgressUploadListener goes into UploadRequest together with the local
	 * file path.
	 */
	public void uploadFile(Context context, int tipId, String localFileUrl, ProgressUploadListener callback,
			Observer observer) {
		// The NetTask carries the caller's observer, so the observer receives the parsed
		// UploadResponse, while the listener sits inside the request.
		tasksManager.addTask(
				TaskItem.getTaskItem().taskItem(TaskEnum.TaskActionType.NET, TaskEnum.TaskPriority.LOW,
						new NetTask(context, tipId, new UploadRequest(localFileUrl, callback), new UploadResponse(tipId), observer),
						observer.hashCode()));
	}

	/****************************
	 * 首页接口 --start
	 ********************************/
	@Override
	public void getHomePage(Context context, int tipId, int cityCode, String cityName, String type, Observer observer) {
		// Queues the home-page request at HIGH priority, explicitly set, unlike the two-argument
		// calls around it. cityCode, cityName and type are passed to GetHomePageRequest in
		// parameter order.
		tasksManager.addTask(
				TaskItem.getTaskItem().taskItem(TaskEnum.TaskActionType.NET, TaskEnum.TaskPriority.HIGH,
						new NetTask(context, tipId, new GetHomePageRequest(cityCode, cityName, type), new GetHomePageResponse(),
								observer),
						observer.hashCode()));
	}

	/**************************** 首页接口 --end ********************************/

	/**************************** 商品模块接口 --start *********************************/

	@Override
	public void getProductDetailContent(Context context, int tipId, String productId, Observer observer) {
		// From here on, most methods use the two-argument taskItem form, which takes only the task
		// and the key and leaves the action type and priority to TaskItem.
		tasksManager
				.addTask(TaskItem.getTaskItem().taskItem(
						new NetTask(context, tipId, new GetProductDetailContentRequest(productId),
								new GetProductDetailContentResponse(), observer),
						observer.hashCode()));
	}

	/**
	 * Loads product reviews for one productId through GetProductAppraisesRequest and its matching
	 * response, with the tip id attached to the NetTask.
	 */
	@Override
	public void getProductAppraiseList(Context context, int tipId, String productId, Observer observer) {
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, tipId, new GetProductAppraisesRequest(productId), new GetProductAppraisesResponse(),
						observer),
				observer.hashCode()));
	}

	/**
	 * Fetches the main detail data for a product. getProductDetailContent above is a separate
	 * request pair for the content part.
	 */
	@Override
	public void getProductDetail(Context context, int tipId, String productId, Observer observer) {
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, tipId, new GetProductDetailRequest(productId), new GetProductDetailResponse(), observer),
				observer.hashCode()));
	}

	/**
	 * gId, num, pdtId and shopId are passed to AddGoodToCartRequest in that order. Mixing up the
	 * int and String ids would still compile for the two ints, gId and num.
	 */
	@Override
	public void addGoodToCart(Context context, int tipId, int gId, int num, String pdtId, int shopId, Observer observer) {
		tasksManager.addTask(
				TaskItem.getTaskItem().taskItem(new NetTask(context, tipId, new AddGoodToCartRequest(gId, num, pdtId, shopId),
						new AddGoodToCartResponse(), observer), observer.hashCode()));
	}

	/**
	 * The only API method whose priority is chosen by the caller. It takes no tipId, and its
	 * NetTask is built without one.
	 */
	@Override
	public void getCartNum(Context context, TaskEnum.TaskPriority priority, Observer observer) {
		tasksManager.addTask(
				TaskItem.getTaskItem().taskItem(TaskEnum.TaskActionType.NET, priority,
						new NetTask(context, new GetCartNumRequest(), new GetCartNumResponse(), observer), observer.hashCode()));
	}

	@Override
	public void getProductStandard(Context context, int tipId, String shopId, String productId, Observer observer) {
		// The request receives productId first and shopId second, the reverse of this method's
		// parameter order, so keep the swap if either signature changes.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, tipId, new GetProductStandardRequest(productId, shopId), new GetProductStandardResponse(),
						observer),
				observer.hashCode()));
	}

	@Override
	public void getSkuInfo(Context context, int tipId, String productId, String pdtId, String specStr, Observer observer) {
		// productId, pdtId and specStr are passed to GetProducSkuInfoRequest in parameter order
		// and paired with GetProductSkuInfoResponse.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, new GetProducSkuInfoRequest(productId, pdtId, specStr), new GetProductSkuInfoResponse(),
						observer),
				observer.hashCode()));
	}

	/**************************** 商品模块接口 --end *********************************/

	/****************************
	 * 登录接口 --start
	 ********************************/
	@Override
	public void loginWithPwd(Context context, int tipId, String mobile, String password, Observer observer) {
		// mobile and password go to LoginWithPWDRequest exactly as the caller passes them. The
		// result arrives as a LoginWithPWDResponse through the observer.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, tipId, new LoginWithPWDRequest(mobile, password), new LoginWithPWDResponse(), observer),
				observer.hashCode()));
	}

	@Override
	public void loginHrt(Context context, int tipId, String loginStr, String verifyStr, Observer observer) {
		// Pairs LoginHrtRequest with the shared LoginResponse class rather than a response type
		// named after the request.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, tipId, new LoginHrtRequest(loginStr, verifyStr), new LoginResponse(), observer),
				observer.hashCode()));
	}

	/**
	 * Four session values are passed in: app version, channel id, token and transaction uuid.
	 */
	@Override
	public void logout(Context context, int tipId, String appVersion, String channelId, String token, String transactionUuid,
			Observer observer) {
		// The four values go to LogoutRequest in parameter order.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, new LogoutRequest(appVersion, channelId, token, transactionUuid), new LogoutResponse(),
						observer), observer.hashCode()));
	}

	/**************************** 登录接口 --end ********************************/

	/****************************
	 * 支付密码接口 --start
	 ********************************/
	/**
	 * 判断支付密码是否存在
	 * 
	 * @param context
	 * @param tipId
	 * @param observer
	 */
	@Override
	public void checkPayPwdExsit(Context context, int tipId, Observer observer) {
		// CheckPayPwdExistRequest is built with no arguments from this method. Whether a pay
		// password exists comes back only through the CheckPayPwdExistResponse delivered to the
		// observer.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, new CheckPayPwdExistRequest(), new CheckPayPwdExistResponse(), observer),
				observer.hashCode()));
	}

	/**************************** 支付密码接口 --end ********************************/

	/****************************
	 * 订单模块接口 --start
	 ********************************/

	/**
	 * 获取物流信息
	 * 
	 * @param context
	 * @param tipId
	 * @param oId
	 * @param observer
	 */
	@Override
	public void getLogisticsTrace(Context context, int tipId, String oId, Observer observer) {
		// Looks up the logistics trace for a single order id oId.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, tipId, new GetLogisticsTraceRequest(oId), new GetLogisticsTraceResponse(), observer),
				observer.hashCode()));
	}

	/**
	 * 售后，提交退款
	 * 
	 * @param context
	 * @param tipId
	 * @param params
	 * @param observer
	 */

	@Override
	public void commitRefund(Context context, int tipId, Map<String, String> params, Observer observer) {
		// The caller's whole key/value map goes to CommitRefundRequest, so the refund fields are
		// whatever keys the caller put in it; nothing is added or checked here.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, tipId, new CommitRefundRequest(params), new CommitRefundResponse(), observer),
				observer.hashCode()));
	}

	/**
	 * 请求退款原因
	 * 
	 * @param context
	 * @param tipId
	 * @param isReceive
	 * @param refundType
	 * @param observer
	 */

	@Override
	public void getRefundReason(Context context, int tipId, String isReceive, String refundType, Observer observer) {
		// isReceive and refundType are both Strings and go to GetRefundReasonRequest in that
		// order.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, tipId, new GetRefundReasonRequest(isReceive,refundType), new GetRefundReasonResponse(), observer),
				observer.hashCode()));
	}

	/**
	 * 售后、退款、上传图片
	 * 
	 * @param context
	 * @param tipId
	 * @param path
	 * @param observer
	 */
	@Override
	public void uploadRefundImg(Context context, int tipId, String path, Observer observer) {
		// path is a local image file for the after-sale refund. It goes through the ordinary
		// NetTask path, not uploadFile with its progress listener.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, tipId, new RefundUploadImgRequest(path), new RefundUploadImgResponse(), observer),
				observer.hashCode()));
	}

	/**
	 * 售后、退款、寄回商品
	 * 
	 * @param context
	 * @param tipId
	 * @param orId
	 * @param company
	 * @param number
	 * @param observer
	 */
	@Override
	public void refundSendBack(Context context, int tipId, String orId, String company, String number, Observer observer) {
		// orId identifies the refund order, and company and number describe the return shipment.
		// All three go to SendBackGoodRequest in parameter order.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, tipId, new SendBackGoodRequest(orId, company, number), new SendBackGoodResponse(),
						observer),
				observer.hashCode()));
	}

	/**
	 * 获取退款单详情
	 * 
	 * @param context
	 * @param tipId
	 * @param orId
	 * @param observer
	 */
	@Override
	public void getRefundDetail(Context context, int tipId, String orId, Observer observer) {
		// Fetches one refund record by orId.
		tasksManager.addTask(
				TaskItem.getTaskItem().taskItem(new NetTask(context, tipId, new GetRefundDetailRequest(orId), new GetRefundDetailResponse(), observer), observer.hashCode()));
	}

	/**
	 * 售后，退款，获取退款单列表
	 * 
	 * @param context
	 * @param tipId
	 * @param page
	 * @param pageSize
	 * @param observer
	 */
	@Override
	public void getRefundList(Context context, int tipId, String page, String pageSize, Observer observer) {
		// page and pageSize are Strings here, as in getOrderList, while queryPointList and
		// getCouponList take int page and count.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, tipId, new GetRefundListRequest(page, pageSize), new GetRefundListResponse(), observer),
				observer.hashCode()));
	}

	/**
	 * 售后、退款，获取订单流程节点图
	 * 
	 * @param context
	 * @param tipId
	 * @param orId
	 * @param observer
	 */
	@Override
	public void getRefundLogList(Context context, int tipId, String orId, Observer observer) {
		// Uses the same orId as getRefundDetail, but fetches the refund's log nodes through its
		// own request and response pair.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, tipId, new GetRefundLogListRequest(orId), new GetRefundLogListResponse(), observer),
				observer.hashCode()));
	}

	/**
	 * 获取支付数据
	 * 
	 * @param context
	 * @param tipId
	 * @param orderId
	 * @param type
	 * @param observer
	 */
	@Override
	public void getOrderPayData(Context context, int tipId, String orderId, String type, Observer observer) {
		// orderId and type go to GetOrderPayDataRequest, and the result is parsed by
		// GetOrdePayDataResponse.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, tipId, new GetOrderPayDataRequest(orderId, type), new GetOrdePayDataResponse(),
						observer),
				observer.hashCode()));
	}

	/**
	 * 订单中心-分页订单列表
	 * 
	 * @param context
	 * @param tipId
	 * @param page
	 * @param pageSize
	 * @param observer
	 */
	@Override
	public void getOrderList(Context context, int tipId, String page, String pageSize, Observer observer) {
		// Paged order list. Both paging values are Strings passed straight through.
		tasksManager.addTask(
				TaskItem.getTaskItem().taskItem(new NetTask(context, tipId, new GetOrderListRequest(page, pageSize), new GetOrderListResponse(),
						observer), observer.hashCode()));
	}

	/**
	 * 获取订单中心列表
	 * 
	 * @param context
	 * @param tipId
	 * @param oStatus 状态
	 * @param page
	 * @param pageSize
	 * @param observer
	 */
	@Override
	public void getOrderCenterList(Context context, int tipId, String oStatus, String page, String pageSize, Observer observer) {
		// Adds an oStatus filter to the same String paging pair used by getOrderList.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, tipId, new GetOrderCenterListRequest(oStatus, page, pageSize), new GetOrderCenterListResponse(), observer),
				observer.hashCode()));
	}

	/**
	 *
	 * @param context
	 * @param tipId
	 * @param oId
	 * @param toDoWhat
	 * @param observer
	 */
	@Override
	public void orderCenterTodoWhat(Context context, int tipId, String oId, String toDoWhat, Observer observer) {
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, tipId, new OrderCenterToDoWhatRequest(oId, toDoWhat), new OrderCenterToDoWhatResponse(), observer),
				observer.hashCode()));
	}

	/**
	 * 订单中心-订单详情
	 *
	 * @param context
	 * @param tipId
	 * @param o_id 订单ID
	 * @param observer
	 */
	@Override
	public void getOrderDetail(Context context, int tipId, String o_id, Observer observer) {
		// o_id is forwarded unchanged to GetOrderDetailRequest.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, tipId, new GetOrderDetailRequest(o_id), new GetOrderDetailResponse(), observer),
				observer.hashCode()));
	}

	/**************************** 订单模块接口 --end ********************************/

	/**************************** 店铺接口 --start ********************************/
	@Override
	public void getShopInfoDetail(Context context, int tipId, String shopId, Observer observer) {
		// Fetches shop details by shopId.
		tasksManager.addTask(
				TaskItem.getTaskItem().taskItem(new NetTask(context, tipId, new GetShopDetailRequest(shopId), new GetShopDetailResponse(),
						observer), observer.hashCode()));
	}

	@Override
	public void getShopGoodsList(Context context, int tipId, String shop_id, String orderField, String orderValue, String page,
			String pageSize, Observer observer) {
		// Sort field, sort value and String paging values go to GetShopGoodsListRequest in
		// parameter order, after shop_id.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(new NetTask(context, tipId,
				new GetShopGoodsListRequest(shop_id, orderField, orderValue, page, pageSize), new GetShopGoodsListResponse(),
				observer), observer.hashCode()));
	}

	@Override
	public void getOrderPaySucc(Context context, int tipId, String orderId, String payType, Observer observer) {
		// Reports or fetches payment success for orderId and payType.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, tipId, new GetOrderPaySuccRequest(orderId, payType), new GetOrderPaySuccResponse(),
						observer),
				observer.hashCode()));
	}

	/**************************** 店铺接口 --end ********************************/

	/**************************** 帐户模块 --start *******************************/

	@Override
	public void GetPhoneCode(Context context, int tipId, String phoneNum, String smsType, Observer observer) {
		// phoneNum and smsType select the number and the kind of SMS code requested. The code
		// itself is checked later by CheckPhoneCode.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, tipId, new GetPhoneCodeRequest(phoneNum, smsType), new GetPhoneCodeResponse(), observer),
				observer.hashCode()));

	}

	@Override
	public void CheckPhoneCode(Context context, int tipId, String mobile, String code, String smsType, Observer observer) {

		// Sends the mobile, the code the user entered and the same smsType used when the code was
		// requested.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, tipId, new CheckCodeRequest(mobile, code, smsType), new CheckCodeResponse(), observer),
				observer.hashCode()));
	}

	@Override
	public void SetUserPassword(Context context, int tipId, String password, String mobile, String smstype, String randomCode,
			String setType, Observer observer) {
		// Five Strings go to SetPasswordRequest in parameter order (password, mobile, smstype,
		// randomCode, setType). Swapping any two would still compile.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, tipId, new SetPasswordRequest(password, mobile, smstype, randomCode, setType),
						new SetPasswordResponse(), observer),
				observer.hashCode()));
	}

	@Override
	public void PhoneLoginCheck(Context context, int tipId, String mobile, Observer observer) {
		// Checks the mobile number through PhoneLoginCheckRequest, and the outcome comes back as a
		// PhoneLoginCheckResponse.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, tipId, new PhoneLoginCheckRequest(mobile), new PhoneLoginCheckResponse(), observer),
				observer.hashCode()));
	}

	/**************************** 帐户模块 --end ********************************/

	/**************************** 收货地址接口 --start *******************************/
	@Override
	public void GetAddressList(Context context, int tipId, String mID, Observer observer) {
		// Lists addresses for member mID. The NetTask is built from the context without a tip id,
		// as in the four address methods below.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, new GetAddressListRequest(mID), new GetAddressListResponse(), observer),
				observer.hashCode()));
	}

	@Override
	public void AddAddress(Context context, int tipId, AddressInfo address, Observer observer) {
		// Add, edit, delete and set-default all take a whole AddressInfo and differ only in the
		// request and response classes used.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, new AddAddressRequest(address), new AddAddressResponse(), observer), observer.hashCode()));
	}

	@Override
	public void EditAddress(Context context, int tipId, AddressInfo address, Observer observer) {
		// Sends the AddressInfo through EditAddressRequest.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, new EditAddressRequest(address), new EditAddressResponse(), observer), observer.hashCode()));
	}

	@Override
	public void DelAddress(Context context, int tipId, AddressInfo address, Observer observer) {
		// Deletion also receives the full AddressInfo rather than just an id.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, new DelAddressRequest(address), new DelAddressResponse(), observer), observer.hashCode()));
	}

	@Override
	public void SetDefAddress(Context context, int tipId, AddressInfo address, Observer observer) {
		// Marks the given address as default through SetDefAddressRequest.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, new SetDefAddressRequest(address), new SetDefAddressResponse(), observer), observer.hashCode()));
	}

	/**************************** 收货地址接口 --end ********************************/

	/****************************
	 * 日志模块--start
	 ******************************/
	@Override
	public void LogCollect(Context context, int tipId, HrtAttrs attrs, RequestData data, int logType, Observer observer) {
		// Uses the explicit four-argument form with VERYLOW priority for the log upload. attrs,
		// data and logType go to LogCollectRequest in that order.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(TaskEnum.TaskActionType.NET, TaskEnum.TaskPriority.VERYLOW,
				new NetTask(context, new LogCollectRequest(attrs, data, logType), new LogCollectResponse(), observer),
				observer.hashCode()));

	}

	/**************************** 日志模块--end ******************************/

	/****************************
	 * 搜索模块--start
	 ******************************/
	@Override
	public void getSearchHotKey(Context context, Observer observer) {
		// The hot-keyword request takes no parameters, and its NetTask carries no tip id.
		tasksManager.addTask(
				TaskItem.getTaskItem().taskItem(new NetTask(context, new SearchHotKeyRequest(), new SearchHotKeyResponse(), observer),
						observer.hashCode()));
	}

	/****************************
	 * 搜索模块--end
	 ******************************/

	/****************************
	 * 提交订单--start
	 ******************************/

	@Override
	public void getOrderPayType(Context context, Observer observer) {
		// GetOrderPayTypeRequest has no parameters. The available pay types come back in
		// GetOrdePayTypeResponse.
		tasksManager.addTask(
				TaskItem.getTaskItem().taskItem(new NetTask(context, new GetOrderPayTypeRequest(), new GetOrdePayTypeResponse(), observer),
						observer.hashCode()));
	}

	@Override
	public void getOrderPayString(Context context, int tipId, String orderId, String payType, String orderType,
			Observer observer) {
		// The context is handed to GetOrderPayStringRequest itself as well as to the NetTask.
		// orderId, payType and orderType follow in parameter order.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, new GetOrderPayStringRequest(context, orderId, payType, orderType),
						new GetOrdePayStringResponse(), observer),
				observer.hashCode()));
	}

	/****************************
	 * 提交订单--end
	 ******************************/
	/****************************
	 * 首页商品搜索--start
	 ******************************/
	@Override
	public void searchGoods(Context context, SearchKeyInfo key, Observer observer) {
		// All search criteria travel in one SearchKeyInfo object, given to SearchResultRequest.
		tasksManager.addTask(
				TaskItem.getTaskItem().taskItem(new NetTask(context, new SearchResultRequest(key), new SearchResultResponse(), observer),
						observer.hashCode()));
	}

	/****************************
	 * 首页商品搜索--end
	 ******************************/

	/****************************
	 * 频道相关接口--start
	 ******************************/

	@Override
	public void getChannelData(Context context, int tipId, int cmId, Observer observer) {
		// Loads a channel by its int id cmId, with the tip id attached.
		tasksManager.addTask(
				TaskItem.getTaskItem().taskItem(new NetTask(context, tipId, new GetChannelRequest(cmId), new GetChannelResponse(), observer),
						observer.hashCode()));
	}

	@Override
	public void getChannelOtherData(Context context, String goodsIds, Observer observer) {
		// goodsIds is a single String holding whatever list of ids the caller built. It is not
		// split or checked here.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, new GetChannelOtherDataRequest(goodsIds), new GetChannelOtherDataResponse(), observer),
				observer.hashCode()));
	}

	/****************************
	 * 频道相关接口--end
	 ******************************/

	/**************************** 门店 --start *******************************/
	@Override
	public void getStore(Context context, String shopId, String storeLatitude, String storeLongitude, Observer observer) {
		// Latitude and longitude arrive as Strings and are forwarded unchanged, with shopId first.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, new StoreRequest(shopId, storeLatitude, storeLongitude), new StoreResponse(), observer),
				observer.hashCode()));
	}

	/**************************** 门店 --end ********************************/

	/**************************** 个人中心 --start *******************************/

	@Override
	public void getUserProfile(Context context, int tipId, String mid, String token, Observer observer) {
		// The overload with a tipId passes it to the NetTask.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, tipId, new getUserInfoRequest(mid, token), new GetUserInfoResponse(), observer),
				observer.hashCode()));
	}

	/**
	 * The overload without a tipId builds the same request and response pair, and its NetTask is
	 * built from the context alone.
	 */
	public void getUserProfile(Context context, String mid, String token, Observer observer) {
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, new getUserInfoRequest(mid, token), new GetUserInfoResponse(), observer), observer.hashCode()));
	}

	@Override
	public void uploadAvatar(Context context, int tipId, String mid, String token, String path, Observer observer) {
		// mid and token come first, then the local path of the avatar image, all given to
		// AvatarUploadRequest.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, tipId, new AvatarUploadRequest(mid, token, path), new AvataruUploadResponse(), observer),
				observer.hashCode()));
	}

	@Override
	public void modifyUserInfo(Context context, int tipId, String mid, String token, UserInfo userInfo, Observer observer) {
		// Sends the edited UserInfo with mid and token through ModifyUserRequest.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, tipId, new ModifyUserRequest(mid, token, userInfo), new ModifyUserResponse(), observer),
				observer.hashCode()));
	}

	/**************************** 个人中心 --end ********************************/

	@Override
	public void queryPointSummary(Context context, String mid, String token, Observer observer) {
		// QuerySummaryRequest is paired with QuerySommaryResponse.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, new QuerySummaryRequest(mid, token), new QuerySommaryResponse(), observer),
				observer.hashCode()));
	}

	@Override
	public void queryPointList(Context context, String mid, String token, int page, int count, Observer observer) {
		// Uses int page and count, unlike the String paging of the order and refund lists.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, new QueryPointListRequest(mid, token, page, count), new QueryPointListResponse(), observer),
				observer.hashCode()));
	}

	/****************************
	 * 优惠券--start
	 *******************************************/
	@Override
	public void getCouponList(Context context, String appCouponType, String couponStatusType, int page, int count,
			Observer observer) {
		// Two String filters, appCouponType and couponStatusType, plus int page and count go to
		// GetCouponListRequest in parameter order.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, new GetCouponListRequest(appCouponType, couponStatusType, page, count),
						new GetCouponListResponse(), observer),
				observer.hashCode()));
	}

	@Override
	public void getCouponDetail(Context context, String couponId, Observer observer) {
		// Fetches one coupon by couponId.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, new GetCouponDetailRequest(couponId), new GetCouponDetailResponse(), observer),
				observer.hashCode()));
	}

	@Override
	public void getCouponTotal(Context context, Observer observer) {
		// GetCouponTotalRequest takes no arguments, and the total arrives in
		// GetCouponTotalResponse.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, new GetCouponTotalRequest(), new GetCouponTotalResponse(), observer), observer.hashCode()));
	}

	/**************************** 优惠券--end ********************************/

	/** 会员卡相关 **/
	@Override
	public void getCardList(Context context, String merchantCode, Observer observer) {
		// Lists cards for merchantCode.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, new GetCardListRequest(merchantCode), new GetCardListResponse(), observer),
				observer.hashCode()));
	}

	@Override
	public void cardApply(Context context, AddressInfo address, Observer observer) {
		// A card application carries an AddressInfo, the same type used by the address methods.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, new CardApplyRequest(address), new CardApplyResponse(), observer), observer.hashCode()));
	}

	@Override
	public void cardApplyRecord(Context context, String merchantCode, Observer observer) {
		// Fetches application records by the same merchantCode used by getCardList.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, new CardApplyRecordRequest(merchantCode), new CardApplyRecordResponse(), observer),
				observer.hashCode()));
	}

	@Override
	public void getRightsList(Context context, int tipId, String IseaName, Observer observer) {
		// IseaName is passed unchanged to VIPInterestRequest, with the tip id attached.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, tipId, new VIPInterestRequest(IseaName), new VIPInterestResponse(), observer),
				observer.hashCode()));
	}

	@Override
	public void getRightsDetail(Context context, int tipId, String lseaId, Observer observer) {
		// lseaId selects one entry, fetched through VIPInterestDetailRequest.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, tipId, new VIPInterestDetailRequest(lseaId), new VIPInterestDetailResponse(), observer),
				observer.hashCode()));
	}

	/**************************** 导航分类商品列表 --start ********************************/
	@Override
	public void getGoodsCategories(Context context, int tipId, Observer observer) {
		// GetCategoryRequest takes no arguments. Only the tip id and observer vary between calls.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(
				new NetTask(context, tipId, new GetCategoryRequest(), new GetCategoryResponse(), observer), observer.hashCode()));
	}

	/**************************** 导航分类商品列表 --end ********************************/

	@Override
	public void upLoadOperationLog(Context context, Observer observer) {
		// Builds LogCollectRequest with its no-argument constructor and queues it through the
		// two-argument form, so unlike LogCollect it sets no explicit VERYLOW priority.
		tasksManager.addTask(TaskItem.getTaskItem().taskItem(new NetTask(context,
				new LogCollectRequest(), new LogCollectResponse(), observer), observer.hashCode()));

	}

}

package com.britevel.hrt.net;

import android.content.Context;

import com.britevel.hrt.bean.AddressInfo;
import com.britevel.hrt.bean.log.HrtAttrs;
import com.britevel.hrt.bean.log.RequestData;
import com.britevel.hrt.bean.search.SearchKeyInfo;
import com.britevel.hrt.bean.user.UserInfo;
import com.britevel.sdk.download.IDownloadCallback;
import com.britevel.sdk.netmanager.TaskEnum;
import com.britevel.sdk.netmanager.net.Observer;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Map;

/**
 * Every method returns void and takes an Observer as its last argument, so any result has to reach
 * the caller through that observer or another callback passed in.
 */
public interface IHrtHttpManager {
	/**
	 * This is the only request method without a Context, so an implementation has nothing here to
	 * reach resources or the app with. Progress and result have two possible paths: the
	 * IDownloadCallback and the Observer.
	 */
	void downLoadFile(String fileUrl, String saveFile, IDownloadCallback callback,
			Observer observer);

	/**
	 * cityCode is the only int beside tipId, while cityName and type travel as strings.
	 */
	void getHomePage(Context context, int tipId, int cityCode, String cityName, String type,
			Observer observer);

	/**
	 * cmId is an int here, while getChannelOtherData selects its content by a goodsIds string
	 * and takes no tipId.
	 */
	void getChannelData(Context context, int tipId, int cmId, Observer observer);

	/**
	 * The capital L is part of the contract, as are the capitals on GetAddressList, DelAddress and
	 * the other upper-case methods. Renaming any of them breaks every implementer and caller at
	 * once.
	 */
	void LogCollect(Context context, int tipId, HrtAttrs attrs, RequestData postRequestData,
			int logType, Observer observer);

	/**
	 * This is the three-argument form, with no controller or listener. Keep the spelling of
	 * loadImgae, because every implementer and caller is bound to it.
	 */
	void loadImgae(String url, SimpleDraweeView imageView, Observer observer);

	/**
	 * This overload and the next differ only in the third parameter, and DraweeController and
	 * ControllerListener are unrelated types. A bare null in that position will not compile as
	 * ambiguous, so cast it to the intended type.
	 */
	void loadImgae(String url, SimpleDraweeView imageView, DraweeController draweeController,
			Observer observer);

	void loadImgae(String url, SimpleDraweeView imageView, ControllerListener listener,
			Observer observer);

	/**
	 * 获取商品详情(顶部信息)
	 * 
	 * @param context
	 * @param tipId
	 * @param productId
	 * @param observer
	 */
	void getProductDetail(Context context, int tipId, String productId, Observer observer);

	/**
	 * 获取渠道非页面信息
	 * 
	 * 
	 * @param goodsIds
	 * @param observer
	 */
	void getChannelOtherData(Context context, String goodsIds, Observer observer);

	/**
	 * 登录
	 * 
	 * @param context
	 * @param tipId
	 * @param loginStr
	 * @param verifyStr
	 * @param observer
	 */
	void loginHrt(Context context, int tipId, String loginStr, String verifyStr, Observer observer);

	/**
	 * 商品定价,库存
	 * 
	 * @param context
	 * @param tipId
	 * @param shopId 门店号
	 * @param productId 商品编码
	 * @param observer
	 */
	void getProductStandard(Context context, int tipId, String shopId, String productId, Observer observer);

	/**
	 * 收件地址列表
	 * 
	 * @param context
	 * @param tipId
	 * @param mID
	 * @param observer
	 */
	void GetAddressList(Context context, int tipId, String mID, Observer observer);

	/**
	 * 商品规格
	 * 
	 * @param context
	 * @param tipId
	 * @param productId 商品编码
	 * @param pdtId
	 * @param specStr
	 * @param observer
	 */
	void getSkuInfo(Context context, int tipId, String productId, String pdtId, String specStr,
			Observer observer);

	/**
	 * 删除地址
	 * 
	 * @param context
	 * @param tipId
	 * @param addressInfo
	 * @param observer
	 */
	void DelAddress(Context context, int tipId, AddressInfo addressInfo, Observer observer);

	/**
	 * 设置默认地址
	 * 
	 * @param context
	 * @param tipId
	 * @param addressInfo
	 * @param observer
	 */
	void SetDefAddress(Context context, int tipId, AddressInfo addressInfo, Observer observer);

	/**
	 * 添加地址
	 * 
	 * @param context
	 * @param tipId
	 * @param addressInfo
	 * @param observer
	 */
	void AddAddress(Context context, int tipId, AddressInfo addressInfo, Observer observer);

	/**
	 * 修改地址
	 * 
	 * @param context
	 * @param tipId
	 * @param addressInfo
	 * @param observer
	 */
	void EditAddress(Context context, int tipId, AddressInfo addressInfo, Observer observer);

	/**
	 * 检测当前手机号是否有效
	 * 
	 * @param context
	 * @param tipId
	 * @param userPhone
	 * @param observer
	 */
	void PhoneLoginCheck(Context context, int tipId, String userPhone, Observer observer);

	/**
	 * 添加商品到购物车
	 * 
	 * @param context
	 * @param tipId
	 * @param gId
	 * @param num
	 * @param pdtId
	 * @param shopId
	 * @param observer
	 */
	void addGoodToCart(Context context, int tipId, int gId, int num, String pdtId,
			int shopId, Observer observer);

	/**
	 * 上传日志
	 */
	void upLoadOperationLog(Context context, Observer observer);

	/**
	 * 获取用户信息
	 * 
	 * @param context
	 * @param tipId
	 * @param mid
	 * @param token
	 * @param observer
	 */
	void getUserProfile(Context context, int tipId, String mid, String token,
			Observer observer);

	/**
	 * 获取验证码
	 * 
	 * @param context
	 * @param tipId
	 * @param userPhone
	 * @param actionType 1：登录；2：设置密码；3：修改密码；4：修改手机号；5:提交订单
	 * @param observer
	 */
	void GetPhoneCode(Context context, int tipId, String userPhone, String actionType,
			Observer observer);

	/**
	 * 校验验证码
	 * 
	 * @param context
	 * @param tipId
	 * @param userPhone
	 * @param verifyCode
	 * @param actionType
	 * @param observer
	 */
	void CheckPhoneCode(Context context, int tipId, String userPhone, String verifyCode,
			String actionType, Observer observer);

	/**
	 * 设置用户密码
	 * 
	 * @param context
	 * @param tipId
	 * @param password
	 * @param mobile
	 * @param smstype
	 * @param randomCode
	 * @param setType
	 * @param observer
	 */
	void SetUserPassword(Context context, int tipId, String password, String mobile,
			String smstype, String randomCode, String setType, Observer observer);

	/**
	 * 密码登录
	 * 
	 * @param context
	 * @param tipId
	 * @param userPhone
	 * @param password
	 * @param observer
	 */
	void loginWithPwd(Context context, int tipId, String userPhone, String password,
			Observer observer);

	/**
	 * 注销登录
	 * 
	 * @param context
	 * @param tipId
	 * @param appVersion
	 * @param channelId
	 * @param token
	 * @param transactionUuid
	 * @param observer
	 */
	void logout(Context context, int tipId, String appVersion, String channelId, String token,
			String transactionUuid, Observer observer);

	/**
	 * 获取购物车中商品数量
	 */
	void getCartNum(Context context, TaskEnum.TaskPriority priority, Observer observer);

	/**
	 * 获取商品列表
	 */
	void getShopGoodsList(Context context, int tipId, String shopId, String orderField,
			String orderValue, String page, String pageSize, Observer observer);

	/**
	 * 获取商品图文详情
	 * 
	 * @param context
	 * @param tipId
	 * @param productId
	 * @param observer
	 */
	void getProductDetailContent(Context context, int tipId, String productId, Observer observer);

	/***
	 * 获取店铺信息
	 * 
	 * @param context
	 * @param tipId
	 * @param shopId
	 * @param observer
	 */
	void getShopInfoDetail(Context context, int tipId, String shopId, Observer observer);

	/***
	 * 获取商品评价列表
	 * 
	 * @param context
	 * @param tipId
	 * @param productId
	 * @param observer
	 */
	void getProductAppraiseList(Context context, int tipId, String productId, Observer observer);

	/***
	 * 获取优惠券总数
	 * 
	 * @param context
	 * @param observer
	 */
	void getCouponTotal(Context context, Observer observer);

	/***
	 * 获取优惠券列表
	 * 
	 * @param context
	 * @param observer
	 */
	void getCouponList(Context context, String appCouponType, String couponStatusType, int page, int count,
			Observer observer);

	/***
	 * 获取优惠券详情
	 * 
	 * @param context
	 * @param couponId
	 * @param observer
	 */
	void getCouponDetail(Context context, String couponId, Observer observer);

	/***
	 * 获取搜索热词
	 * 
	 * @param context
	 * @param observer
	 */
	void getSearchHotKey(Context context, Observer observer);

	/***
	 * 搜索商品
	 * 
	 * @param context
	 * @param info
	 * @param observer
	 */
	void searchGoods(Context context, SearchKeyInfo info, Observer observer);

	/**
	 * 修改用户信息
	 * 
	 * @param context
	 * @param tipId
	 * @param mid
	 * @param token
	 * @param userInfo
	 * @param observer
	 */
	void modifyUserInfo(Context context, int tipId, String mid, String token,
			UserInfo userInfo, Observer observer);

	/***
	 * 提交退款申请
	 * 
	 * @param context
	 * @param tipId
	 * @param map
	 * @param observer
	 */
	void commitRefund(Context context, int tipId, Map<String, String> map, Observer observer);

	/**
	 * 获取退款类型，原因，预计退款金额
	 * 
	 * @param context
	 * @param tipId
	 * @param isReceive
	 * @param refundType
	 * @param observer
	 */
	void getRefundReason(Context context, int tipId, String isReceive, String refundType,
			Observer observer);

	/**
	 * 上传图片关联订单
	 */
	void uploadRefundImg(Context context, int tipId, String path, Observer observer);

	/**
	 * 获取退款详情
	 * 
	 * @param context
	 * @param tipId
	 * @param orId
	 * @param observer
	 */
	void getRefundDetail(Context context, int tipId, String orId, Observer observer);

	/**
	 * 获取退款记录
	 * 
	 * @param context
	 * @param tipId
	 * @param orId
	 * @param observer
	 */
	void getRefundLogList(Context context, int tipId, String orId, Observer observer);

	/**
	 * 填写物流信息
	 * 
	 * @param context
	 * @param tipId
	 * @param orId
	 * @param company
	 * @param number
	 * @param observer
	 */
	void refundSendBack(Context context, int tipId, String orId, String company, String number,
			Observer observer);

	/**
	 * 获取退款列表
	 * 
	 * @param context
	 * @param tipId
	 * @param page
	 * @param pageSize
	 * @param observer
	 */
	void getRefundList(Context context, int tipId, String page, String pageSize,
			Observer observer);

	/**
	 * 获取积分汇总
	 * 
	 * @param context
	 * @param memberId
	 * @param token
	 * @param observer
	 */
	void queryPointSummary(Context context, String memberId, String token, Observer observer);

	/**
	 * 获取积分列表
	 * 
	 * @param context
	 * @param memberId
	 * @param token
	 * @param page
	 * @param perPage
	 * @param observer
	 */
	void queryPointList(Context context, String memberId, String token, int page, int perPage,
			Observer observer);

	/**
	 * The card application carries its details in an AddressInfo rather than in separate fields.
	 */
	void cardApply(Context context, AddressInfo info, Observer observer);

	/**
	 * The member id is read from HrtApplication, not passed in.
	 */
	void cardApplyRecord(Context context, String merchantCode, Observer observer);

	/**
	 * merchantCode is sent together with the member id read from HrtApplication.
	 */
	void getCardList(Context context, String merchantCode, Observer observer);

	/**
	 * This takes no tipId, like getCouponTotal, getSearchHotKey and getOrderPayType.
	 */
	void getConfigInfo(Context context, Observer observer);

	/**
	 * The shop id and coordinates are passed as strings, so the caller decides their formatting
	 * and precision.
	 */
	void getStore(Context context, String shopId, String storeLatitude, String storeLongitude,
			Observer observer);

	void getLogisticsTrace(Context context, int tipId, String oId, Observer observer);

	/**
	 * page and pageSize are Strings here, as in getRefundList and getOrderCenterList.
	 */
	void getOrderList(Context context, int tipId, String page, String pageSize, Observer observer);

	/**
	 * payType and orderType are separate strings, and both must be supplied.
	 */
	void getOrderPayString(Context context, int tipId, String orderId, String payType,
			String orderType, Observer observer);

	/**
	 * This takes no tipId and no order, so it asks for pay types independent of any order.
	 */
	void getOrderPayType(Context context, Observer observer);

	void getOrderDetail(Context context, int tipId, String orderId, Observer observer);

	/**
	 * This has the same parameter list as getOrderPaySucc, so swapping the two calls still
	 * compiles.
	 */
	void getOrderPayData(Context context, int tipId, String orderId, String payType,
			Observer observer);

	void getOrderPaySucc(Context context, int tipId, String orderId, String payType,
			Observer observer);

	/**
	 * oStatus is passed together with page and pageSize, unlike getOrderList, which has no
	 * status.
	 */
	void getOrderCenterList(Context context, int tipId, String oStatus, String page,
			String pageSize, Observer observer);

	void getRightsList(Context context, int tipId, String IseaName, Observer observer);

	/**
	 * A right is fetched by its activity id, lseaId.
	 */
	void getRightsDetail(Context context, int tipId, String lseaId, Observer observer);

	/**
	 * This takes the order id and the operation to apply to it.
	 */
	void orderCenterTodoWhat(Context context, int tipId, String oId, String toDoWhat,
			Observer observer);

	/**
	 * path names the image file. The request reads that file and sends it Base64-encoded.
	 */
	void uploadAvatar(Context context, int tipId, String mid, String token,
			String path, Observer observer);

	void getGoodsCategories(Context context, int tipId, Observer observer);

	/**
	 * Keep the spelling checkPayPwdExsit, because implementers must match it exactly. Only tipId
	 * is passed, no user.
	 */
	void checkPayPwdExsit(Context context, int tipId, Observer observer);
}

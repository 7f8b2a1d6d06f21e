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
	 * appCompat is the only int beside taskId, while updateTime and nodeId travel as strings.
	 */
	void getHomePage(Context context, int taskId, int appCompat, String updateTime, String nodeId,
			Observer observer);

	/**
	 * channelId is an int here, while getChannelOtherData selects its content by a storeType
	 * string and takes no taskId.
	 */
	void getChannelData(Context context, int taskId, int channelId, Observer observer);

	/**
	 * The capital L is part of the contract, as are the capitals on GetAddressList, DelAddress and
	 * the other upper-case methods. Renaming any of them breaks every implementer and caller at
	 * once.
	 */
	void LogCollect(Context context, int taskId, HrtAttrs attrs, RequestData postRequestData,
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
	 * @param taskId
	 * @param productId
	 * @param observer
	 */
	void getProductDetail(Context context, int taskId, String productId, Observer observer);

	/**
	 * 获取渠道非页面信息
	 * 
	 * 
	 * @param storeType 判断不同终端 信息内容
	 * @param observer
	 */
	void getChannelOtherData(Context context, String storeType, Observer observer);

	/**
	 * 登录
	 * 
	 * @param context
	 * @param taskId
	 * @param memberId
	 * @param mobileNo
	 * @param observer
	 */
	void loginHrt(Context context, int taskId, String memberId, String mobileNo, Observer observer);

	/**
	 * 商品定价,库存
	 * 
	 * @param context
	 * @param taskId
	 * @param shopId 门店号
	 * @param productId 商品编码
	 * @param observer
	 */
	void getProductStandard(Context context, int taskId, String shopId, String productId, Observer observer);

	/**
	 * 收件地址列表
	 * 
	 * @param context
	 * @param taskId
	 * @param phoneNum
	 * @param observer
	 */
	void GetAddressList(Context context, int taskId, String phoneNum, Observer observer);

	/**
	 * 商品规格
	 * 
	 * @param context
	 * @param taskId
	 * @param productId 商品编码
	 * @param shopId 门店号
	 * @param observer
	 */
	void getSkuInfo(Context context, int taskId, String productId, String standard, String shopId,
			Observer observer);

	/**
	 * 删除地址
	 * 
	 * @param context
	 * @param taskId
	 * @param addressInfo
	 * @param observer
	 */
	void DelAddress(Context context, int taskId, AddressInfo addressInfo, Observer observer);

	/**
	 * 设置默认地址
	 * 
	 * @param context
	 * @param taskId
	 * @param addressInfo
	 * @param observer
	 */
	void SetDefAddress(Context context, int taskId, AddressInfo addressInfo, Observer observer);

	/**
	 * 添加地址
	 * 
	 * @param context
	 * @param taskId
	 * @param addressInfo
	 * @param observer
	 */
	void AddAddress(Context context, int taskId, AddressInfo addressInfo, Observer observer);

	/**
	 * 修改地址
	 * 
	 * @param context
	 * @param taskId
	 * @param addressInfo
	 * @param observer
	 */
	void EditAddress(Context context, int taskId, AddressInfo addressInfo, Observer observer);

	/**
	 * 检测当前手机号是否有效
	 * 
	 * @param context
	 * @param taskId
	 * @param userPhone
	 * @param observer
	 */
	void PhoneLoginCheck(Context context, int taskId, String userPhone, Observer observer);

	/**
	 * 添加商品到购物车
	 * 
	 * @param context
	 * @param taskId
	 * @param productId
	 * @param cartId
	 * @param shopId
	 * @param num
	 * @param observer
	 */
	void addGoodToCart(Context context, int taskId, int productId, int cartId, String shopId,
			int num, Observer observer);

	/**
	 * 上传日志
	 */
	void upLoadOperationLog(Context context, Observer observer);

	/**
	 * 获取用户信息
	 * 
	 * @param context
	 * @param taskId
	 * @param userPhone
	 * @param userToken
	 * @param observer
	 */
	void getUserProfile(Context context, int taskId, String userPhone, String userToken,
			Observer observer);

	/**
	 * 获取验证码
	 * 
	 * @param context
	 * @param taskId
	 * @param userPhone
	 * @param actionType 1：登录；2：设置密码；3：修改密码；4：修改手机号；5:提交订单
	 * @param observer
	 */
	void GetPhoneCode(Context context, int taskId, String userPhone, String actionType,
			Observer observer);

	/**
	 * 校验验证码
	 * 
	 * @param context
	 * @param taskId
	 * @param userPhone
	 * @param verifyCode
	 * @param actionType
	 * @param observer
	 */
	void CheckPhoneCode(Context context, int taskId, String userPhone, String verifyCode,
			String actionType, Observer observer);

	/**
	 * 设置用户密码
	 * 
	 * @param context
	 * @param taskId
	 * @param userPhone
	 * @param userPassword
	 * @param password
	 * @param passwordAgain
	 * @param verifyCode
	 * @param observer
	 */
	void SetUserPassword(Context context, int taskId, String userPhone, String userPassword,
			String password, String passwordAgain, String verifyCode, Observer observer);

	/**
	 * 密码登录
	 * 
	 * @param context
	 * @param taskId
	 * @param userPhone
	 * @param password
	 * @param observer
	 */
	void loginWithPwd(Context context, int taskId, String userPhone, String password,
			Observer observer);

	/**
	 * 注销登录
	 * 
	 * @param context
	 * @param taskId
	 * @param sourChannel
	 * @param userId
	 * @param pushToken
	 * @param appId
	 * @param observer
	 */
	void logout(Context context, int taskId, String sourChannel, String userId, String pushToken,
			String appId, Observer observer);

	/**
	 * 获取购物车中商品数量
	 */
	void getCartNum(Context context, TaskEnum.TaskPriority tURGENT, Observer observer);

	/**
	 * 获取商品列表
	 */
	void getShopGoodsList(Context context, int taskId, String shopId, String type,
			String childrenTypeId, String productCode, String pageSize, Observer observer);

	/**
	 * 获取商品图文详情
	 * 
	 * @param context
	 * @param taskId
	 * @param productId
	 * @param observer
	 */
	void getProductDetailContent(Context context, int taskId, String productId, Observer observer);

	/***
	 * 获取店铺信息
	 * 
	 * @param context
	 * @param taskId
	 * @param shopId
	 * @param observer
	 */
	void getShopInfoDetail(Context context, int taskId, String shopId, Observer observer);

	/***
	 * 获取商品评价列表
	 * 
	 * @param context
	 * @param taskId
	 * @param productId
	 * @param observer
	 */
	void getProductAppraiseList(Context context, int taskId, String productId, Observer observer);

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
	void getCouponList(Context context, String id, String type, int pageIndex, int pageSize,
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
	 * @param taskId
	 * @param userPhone
	 * @param userToken
	 * @param userInfo
	 * @param observer
	 */
	void modifyUserInfo(Context context, int taskId, String userPhone, String userToken,
			UserInfo userInfo, Observer observer);

	/***
	 * 提交退款申请
	 * 
	 * @param context
	 * @param taskId
	 * @param map
	 * @param observer
	 */
	void commitRefund(Context context, int taskId, Map<String, String> map, Observer observer);

	/**
	 * 获取退款类型，原因，预计退款金额
	 * 
	 * @param context
	 * @param taskId
	 * @param orderId
	 * @param refundType
	 * @param observer
	 */
	void getRefundReason(Context context, int taskId, String orderId, String refundType,
			Observer observer);

	/**
	 * 上传图片关联订单
	 */
	void uploadRefundImg(Context context, int taskId, String orderId, Observer observer);

	/**
	 * 获取退款详情
	 * 
	 * @param context
	 * @param taskId
	 * @param orderId
	 * @param observer
	 */
	void getRefundDetail(Context context, int taskId, String orderId, Observer observer);

	/**
	 * 获取退款记录
	 * 
	 * @param context
	 * @param taskId
	 * @param orderId
	 * @param observer
	 */
	void getRefundLogList(Context context, int taskId, String orderId, Observer observer);

	/**
	 * 填写物流信息
	 * 
	 * @param context
	 * @param taskId
	 * @param orderId
	 * @param logName
	 * @param logNo
	 * @param observer
	 */
	void refundSendBack(Context context, int taskId, String orderId, String logName, String logNo,
			Observer observer);

	/**
	 * 获取退款列表
	 * 
	 * @param context
	 * @param taskId
	 * @param memberId
	 * @param status
	 * @param observer
	 */
	void getRefundList(Context context, int taskId, String memberId, String status,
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
	 * Records are looked up by mobile number alone, with no member id or token.
	 */
	void cardApplyRecord(Context context, String mobile, Observer observer);

	/**
	 * The list is keyed by cardNumber, not by member.
	 */
	void getCardList(Context context, String cardNumber, Observer observer);

	/**
	 * This takes no taskId, like getCouponTotal, getSearchHotKey and getOrderPayType.
	 */
	void getConfigInfo(Context context, Observer observer);

	/**
	 * Coordinates and city code are passed as strings, so the caller decides their formatting and
	 * precision.
	 */
	void getStore(Context context, String longitude, String latitude, String cityCd,
			Observer observer);

	void getLogisticsTrace(Context context, int taskId, String logisticsNo, Observer observer);

	/**
	 * Status is a String here, as in getRefundList and getOrderCenterList.
	 */
	void getOrderList(Context context, int taskId, String memberId, String status, Observer observer);

	/**
	 * payWay and payType are separate strings, and both must be supplied.
	 */
	void getOrderPayString(Context context, int taskId, String orderId, String payWay,
			String payType, Observer observer);

	/**
	 * This takes no taskId and no order, so it asks for pay types independent of any order.
	 */
	void getOrderPayType(Context context, Observer observer);

	void getOrderDetail(Context context, int taskId, String orderId, Observer observer);

	/**
	 * This has the same parameter list as getOrderPaySucc, so swapping the two calls still
	 * compiles.
	 */
	void getOrderPayData(Context context, int taskId, String orderId, String payType,
			Observer observer);

	void getOrderPaySucc(Context context, int taskId, String orderId, String payType,
			Observer observer);

	/**
	 * orderType and status are passed together, unlike getOrderList, which has no orderType.
	 */
	void getOrderCenterList(Context context, int taskId, String memberId, String orderType,
			String status, Observer observer);

	void getRightsList(Context context, int taskId, String memberId, Observer observer);

	/**
	 * A right is fetched by couponNo, not by an id of its own.
	 */
	void getRightsDetail(Context context, int taskId, String couponNo, Observer observer);

	/**
	 * This takes the same memberId and orderType as getOrderCenterList, but no status.
	 */
	void orderCenterTodoWhat(Context context, int taskId, String memberId, String orderType,
			Observer observer);

	/**
	 * fileContent is a String, so the caller must turn the image bytes into text before calling.
	 * Raw binary data does not survive as a Java String.
	 */
	void uploadAvatar(Context context, int taskId, String userId, String fileName,
			String fileContent, Observer observer);

	void getGoodsCategories(Context context, int taskId, Observer observer);

	/**
	 * Keep the spelling checkPayPwdExsit, because implementers must match it exactly. Only taskId
	 * is passed, no user.
	 */
	void checkPayPwdExsit(Context context, int taskId, Observer observer);
}

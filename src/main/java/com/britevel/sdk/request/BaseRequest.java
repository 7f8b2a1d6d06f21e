/*
 * Base for API requests: parameters are added through addParam into parallel keys and values
 * lists, subclasses supply the URL and method name, and the build methods turn those lists into a
 * GET URL, a signed GET URL, a form body, a flat JSON body or an enveloped JSON body. The
 * enveloped body wraps the parameters in REQUEST next to HRT_ATTRS header fields taken from the
 * lazily created CommonHttpAttrs, then signs them with ApiSigner and AppConfig.token. Every
 * builder reads the same lists, and encodeValues switches values to TextCodec. Errors while
 * building are logged, not thrown, so a partly filled result can be returned.
 */
package com.britevel.sdk.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.britevel.sdk.bean.CommonHttpAttrs;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.sdk.task.Protocol;
import com.britevel.sdk.http.util.TimeUtil;
import com.britevel.sdk.util.CommonUtils;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.Md5Utils;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.TextCodec;
import com.britevel.sdk.k.signing.ApiRequest;
import com.britevel.sdk.k.signing.ApiSigner;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 基本请求
 */
public abstract class BaseRequest {

	public static final MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain;charset=utf-8");
	/**
	 * MEDIA_TYPE_JSON is the content type both JSON builders send.
	 */
	public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
	public static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

	// ------------------------------------------------------------------------|方法执行属性
	// 是否允许重试
	public transient boolean shouldRetry = true;

	// ------------------------------------------------------------------------|业务执行属性
	// 接口ID
	protected String apiId;
	// 公共请求属性
	protected CommonHttpAttrs commonAttrs;

	// Http请求方法，默认POST
	public int requestMethod = HttpMethod.POST;

	// 请求使用的协议，默认HTTP
	public Protocol protocol = Protocol.HTTP;

	// POST请求的Body类型，默认JSON_POST_NEW
	public int bodyType = ContentType.JSON_POST_NEW;

	// 请求参数编码格式
	public String charset = "UTF-8";

	/**
	 * When true, buildJsonBody adds AppConfig.loginToken as a "token" entry in REQUEST_DATA,
	 * unless the caller already supplied one or the login token is empty.
	 */
	public boolean useToken = true;

	// 为true时参数值使用TextCodec编码，否则使用URLEncoder
	protected boolean encodeValues = false;

	// ------------------------------------------------------------------------|私有请求属性（不需要实际的请求参数应用）
	// 缓存的请求URL
	protected transient String cachedUrl = null;

	// ------------------------------------------------------------------------|HTTP实际请求数据
	// 额外请求头
	protected Hashtable<String, String> headers = new Hashtable<String, String>();

	// 请求值列表
	protected List<Object> values = new ArrayList<Object>();

	// 请求键列表
	protected List<String> keys = new ArrayList<String>();

	// 检测是否有参数
	private boolean hasParams() {
		// True once addParam has stored a value; keys and values grow together, so either list's
		// size would do.
		return values.isEmpty() ? false : true;
	}

	// ----------------------------------------------------------------------------|Getter Setters

	/**
	 * 准备参数
	 */
	protected abstract void prepareParams();

	/**
	 * 获取URL
	 */
	public String getUrl() {
		// Subclasses override this; buildGetUrl hands the result straight to new StringBuffer,
		// which throws on null, whereas buildSignedGetUrl checks StringUtils.isEmpty first and
		// returns "".
		return null;
	}

	/**
	 * 获取请求BODY
	 */
	public RequestBody getRequestBody() {
		return null;
	}

	/**
	 * 获取请求参数名称
	 */
	public String getMethodName() {
		// Value sent as the "method" parameter of buildSignedGetUrl; if left null it is written as
		// an empty value.
		return null;
	}

	/**
	 * 设置apiId
	 */
	public final void setApiId(String apiId) {
		this.apiId = apiId;
	}

	/**
	 * 添加请求参数
	 */
	public final void addParam(String key, Object value) {
		// Both branches append the same way: key and value go to the end of the parallel lists at
		// matching indexes, duplicates are kept, and every builder later writes a null value as
		// "".
		if (value instanceof File) {
			File file = (File) value;
			keys.add(key);
			values.add(file);
		} else {
			keys.add(key);
			values.add(value);
		}
	}

	/**
	 * 获取请求头列表
	 */
	public final Hashtable<String, String> getHeaders() {
		return headers;
	}

	/**
	 * 获取请求值列表
	 */
	public final List<Object> getValues() {
		return values;
	}

	public final CommonHttpAttrs getCommonAttrs() {
		// Created on first use, so it holds whatever apiId and AppConfig.sessionId contain at that
		// moment; a later setApiId does not reach an object already built.
		if (commonAttrs == null) {
			initCommonAttrs();
		}
		return commonAttrs;
	}

	public final void initCommonAttrs() {
		// Each call replaces commonAttrs with a fresh object and a new timestamp. The branches
		// differ in Api_Version, the app and partner IDs, and Sys_ID, which only the version-two
		// branch sets.
		commonAttrs = new CommonHttpAttrs();
		if (AppConfig.isVersionTwo()) {
			commonAttrs.setApi_ID(apiId);
			commonAttrs.setApi_Version("2.0.0");
			commonAttrs.setApp_Pub_ID("YOUR_APP_PUB_ID");
			commonAttrs.setApp_Sub_ID("YOUR_APP_SUB_ID");
			commonAttrs.setApp_Token(AppConfig.sessionId);
			commonAttrs.setFormat("json");
			commonAttrs.setSign("YOUR_DEFAULT_SIGN");
			commonAttrs.setPartner_id("YOUR_PARTNER_ID");
			commonAttrs.setTime_Stamp(CommonUtils.getTimeStamp());
			commonAttrs.setSign_Method("md5");
			commonAttrs.setSys_ID("YOUR_SYS_ID");
		} else {
			commonAttrs.setApi_ID(apiId);
			commonAttrs.setApi_Version("1.0");
			commonAttrs.setApp_Pub_ID("YOUR_LEGACY_APP_PUB_ID");
			commonAttrs.setApp_Sub_ID("YOUR_LEGACY_APP_SUB_ID");
			commonAttrs.setApp_Token(AppConfig.sessionId);
			commonAttrs.setFormat("json");
			commonAttrs.setSign("YOUR_DEFAULT_SIGN");
			commonAttrs.setPartner_id("YOUR_LEGACY_PARTNER_ID");
			commonAttrs.setTime_Stamp(CommonUtils.getTimeStamp());
			commonAttrs.setSign_Method("md5");
		}

	}

	/**
	 * 构建URL KEY VALUE拼接
	 */
	private String buildQueryString() {
		// Joins pairs as key=value with & between them, encoding only the values while keys go in
		// raw. With encodeValues false, keys [a, b] and values ["x y", null] give "a=x+y&b=". If
		// encoding throws, the pairs built so far are returned.
		StringBuilder sb = new StringBuilder();
		try {
			// 组织KEY VALUE拼接
			int countKeys = keys.size();
			for (int i = 0; i < countKeys; i++) {
				Object value = values.get(i);
				sb.append(keys.get(i)).append("=");
				if (encodeValues) {
					sb.append((value == null) ? "" : TextCodec.encode(value.toString()));
				} else {
					sb.append((value == null) ? "" : URLEncoder.encode(value.toString(), charset));
				}
				// 添加分隔符
				if (i != countKeys - 1) {
					sb.append("&");
				}
			}
		} catch (Exception e) {
			Logger.errorWithTagThrowable(BaseRequest.class.getName(), "build get url error:", e);
		}
		return sb.toString();
	}

	/**
	 * 获取请求路径（包含参数）
	 */
	public final String buildGetUrl() {
		StringBuffer urlBuffer = new StringBuffer(getUrl());
		// A '?' is added only when getUrl() has no '?' after its first character.
		String extensionSign = getUrl().indexOf("?") > 0 ? "" : "?";
		urlBuffer.append(extensionSign + buildQueryString());
		Logger.debugHrtLog("fetchGet=" + urlBuffer.toString());
		return urlBuffer.toString();
	}

	/**
	 * 构建添加秘钥的GET
	 */
	public final String buildSignedGetUrl() {
		if (StringUtils.isEmpty(getUrl())) {
			return "";
		}
		StringBuffer urlBuffer = new StringBuffer(getUrl());
		// These four pairs go into the request's own lists, so each call adds them again and they
		// also appear in any body built afterwards.
		addParam("app_key", "YOUR_APP_KEY");
		addParam("format", "json");
		addParam("timestamp", TimeUtil.getCurrentDateTime());
		addParam("method", getMethodName());
		String paramsJson = "";
		// The pairs just added make hasParams true, so paramsJson is built on every call; only if
		// encoding throws does the signature cover an empty string.
		if (hasParams()) {
			try {
				// 组织KEY VALUE拼接
				int countKeys = keys.size();
				StringBuilder sb = new StringBuilder();
				sb.append("{");
				// Builds JSON-like text from the same encoded values, e.g.
				// {"app_key":"k","format":"json"}: each pair ends with a comma, and the last one
				// is cut at lastIndexOf(",") before "}" closes the text.
				for (int i = 0; i < countKeys; i++) {
					Object value = values.get(i);
					sb.append("\"");
					sb.append(keys.get(i)).append("\":");
					sb.append("\"");
					if (encodeValues) {
						sb.append((value == null) ? "" : TextCodec.encode(value.toString()));
					} else {
						sb.append((value == null) ? "" : URLEncoder.encode(value.toString(), charset));
					}
					sb.append("\"");
					sb.append(",");
				}
				paramsJson = sb.toString().substring(0, sb.toString().lastIndexOf(",")) + "}";
			} catch (Exception e) {
				Logger.errorWithTagThrowable(BaseRequest.class.getName(), "build get url error:" + "", e);
			}
		}
		urlBuffer.append((getUrl().indexOf("?") > 0 ? "" : "?") + buildQueryString());
		// The sign is the md5Hex digest of paramsJson; it is appended after the query and is not
		// itself part of the signed text.
		urlBuffer.append("&sign=" + Md5Utils.md5Hex(paramsJson));
		return urlBuffer.toString();
	}

	/**
	 * 构建POST的BODY请求体 [JSON]
	 */
	public final RequestBody buildJsonBody() {

		int countKeys = 0;
		JSONObject REQUEST = new JSONObject();
		JSONObject HRT_ATTRS = new JSONObject();

		// HRT_ATTRS and REQUEST_DATA enter REQUEST only when parameters exist; with none, REQUEST
		// stays empty, every field extracted below stays null, and the body becomes
		// {"REQUEST":{"HRT_ATTRS":{"Sign":…}}} with a signature computed over nulls.
		if (hasParams()) {
			try {
				CommonHttpAttrs commonAttrs = getCommonAttrs();
				HRT_ATTRS.put("App_Sub_ID", commonAttrs.getApp_Sub_ID());
				HRT_ATTRS.put("App_Token", commonAttrs.getApp_Token()); // 认证令牌
				HRT_ATTRS.put("Api_ID", commonAttrs.getApi_ID()); // API ID
				HRT_ATTRS.put("Api_Version", commonAttrs.getApi_Version()); // Api版本号
				HRT_ATTRS.put("Time_Stamp", commonAttrs.getTime_Stamp()); // 时间戳
				HRT_ATTRS.put("Sign_Method", commonAttrs.getSign_Method()); // 签名算法
				HRT_ATTRS.put("Sign", commonAttrs.getSign()); // 签名
				HRT_ATTRS.put("Format", commonAttrs.getFormat()); // 数据格式
				HRT_ATTRS.put("Partner_ID", commonAttrs.getPartner_id()); // 合作伙伴标识
				HRT_ATTRS.put("App_Pub_ID", commonAttrs.getApp_Pub_ID());
				// The legacy branch of initCommonAttrs leaves Sys_ID null; fastjson omits null
				// values when serializing, so the key is absent from the text parsed below and
				// sys_id stays null.
				HRT_ATTRS.put("Sys_ID", commonAttrs.getSys_ID());

				// 存放请求参数
				JSONObject requestData = new JSONObject();

				// 创建HRT
				REQUEST.put("HRT_ATTRS", HRT_ATTRS);
				// requestData is attached before it is filled; since REQUEST holds the same
				// object, the entries put below still appear under REQUEST_DATA.
				REQUEST.put("REQUEST_DATA", requestData);

				// 组织KEY VALUE拼接
				countKeys = keys.size();

				for (int i = 0; i < countKeys; i++) {
					Object value = values.get(i);
					// 判断请求参数是否需要编解码
					if (encodeValues) {
						requestData.put(keys.get(i), value == null ? "" : TextCodec.encode(value.toString()));
					} else {
						// 2.0版本下将ANDROID渠道替换为配置的平台标识
						if (keys.get(i).equals("channelId") && value != null && value.equals("ANDROID") && AppConfig.version.equals("2.0")) {
							// Applies only on the unencoded path; with encodeValues true,
							// channelId is sent encoded as given.
							requestData.put(keys.get(i), AppConfig.platform);
						} else {
							// Unencoded values keep their JSON type here, unlike
							// buildPlainJsonBody, which turns each into a string; a repeated key
							// overwrites the earlier value.
							requestData.put(keys.get(i), value == null ? "" : value);
						}
					}
				}

				// 如果useToken为true，进行参数注入
				if (useToken) {
					// Runs after the loop, so a token the caller passed as a parameter takes
					// precedence.
					if (!requestData.containsKey("token") && !TextUtils.isEmpty(AppConfig.loginToken)) {
						requestData.put("token", AppConfig.loginToken);
					}
				}
			} catch (Exception e) {
				// After a failure REQUEST may be partly filled; it is still signed and returned
				// below.
				Logger.errorWithTagThrowable(BaseRequest.class.getName(), "build post body error:", e);
			}
		}
		JSONObject postJSON = new JSONObject();
		postJSON.put("REQUEST", REQUEST);
		String postJsonText = postJSON.toJSONString();
		// The key handed to ApiSigner along with the collected fields.
		String secret_key = AppConfig.token;
		String data = null;
		String app_sub_id = null;
		String app_token = null;
		String api_id = null;
		String api_version = null;
		String timestamp = null; 
		String sign_method = null;
		String verify = null;
		String format = null;
		String partner_id = null;
		String sys_id = null;
		String app_pub_id = null;
		// 按字段顺序解析json
		JSONObject jo = (JSONObject) JSONObject.parse(postJsonText, Feature.config(JSON.DEFAULT_PARSER_FEATURE, Feature.OrderedField, true));
		if (jo.containsKey("REQUEST")) {
			// 请求信息中请求数据大包
			Map map = jo.getJSONObject("REQUEST");
			if (map.containsKey("REQUEST_DATA")) {
				// The whole REQUEST_DATA object as JSON text, later passed to the signer.
				data = String.valueOf(map.get("REQUEST_DATA"));
			}
			map = jo.getJSONObject("REQUEST").getJSONObject("HRT_ATTRS");
			// getJSONObject gives null when HRT_ATTRS is missing, as with no parameters; the empty
			// map keeps the lookups below from failing.
			if (map == null) {
				map = new JSONObject();
			}
			if (map.containsKey("App_Sub_ID")) {
				app_sub_id = String.valueOf(map.get("App_Sub_ID"));

			}
			// 认证令牌
			if (map.containsKey("App_Token")) {
				app_token = String.valueOf(map.get("App_Token"));

			}
			// API
			if (map.containsKey("Api_ID")) {
				api_id = String.valueOf(map.get("Api_ID"));

			}
			// API 版本号
			if (map.containsKey("Api_Version")) {
				api_version = String.valueOf(map.get("Api_Version"));

			}
			// 时间戳
			if (map.containsKey("Time_Stamp")) {
				timestamp = String.valueOf(map.get("Time_Stamp"));

			}
			// 签名方法
			if (map.containsKey("Sign_Method")) {
				sign_method = String.valueOf(map.get("Sign_Method"));

			}
			// 签名
			if (map.containsKey("Sign")) {
				// verify holds the initial Sign but is not set on apiRequest, so that value takes
				// no part in the new signature.
				verify = String.valueOf(map.get("Sign"));

			}
			// 数据格式
			if (map.containsKey("Format")) {
				format = String.valueOf(map.get("Format"));

			}
			// 伙伴标识
			if (map.containsKey("Partner_ID")) {
				partner_id = String.valueOf(map.get("Partner_ID"));

			}
			if (map.containsKey("App_Pub_ID")) {
				app_pub_id = String.valueOf(map.get("App_Pub_ID"));

			}
			if (map.containsKey("Sys_ID")) {
				sys_id = String.valueOf(map.get("Sys_ID"));

			}
		}
		
		ApiRequest apiRequest = new ApiRequest();
		apiRequest.setAppSubId(app_sub_id);
		apiRequest.setAppToken(app_token);
		apiRequest.setApiId(api_id);
		apiRequest.setApiVersion(api_version);
		apiRequest.setTimeStamp(timestamp);
		apiRequest.setSignMethod(sign_method);
		apiRequest.setFormat(format);
		apiRequest.setPartnerId(partner_id);
		apiRequest.setSysId(sys_id);
		apiRequest.setAppPubId(app_pub_id);
		apiRequest.setRequestData(data);
		// Signs the collected fields with AppConfig.token as the key and UTF-8 as the charset.
		String new_sign = ApiSigner.buildSignature(apiRequest, secret_key, "UTF-8");
		// HRT_ATTRS and REQUEST are the same objects held by postJSON, so the sent body now
		// carries new_sign in place of the initial Sign.
		REQUEST.remove("HRT_ATTRS");
		HRT_ATTRS.put("Sign", new_sign);
		REQUEST.put("HRT_ATTRS", HRT_ATTRS);
		postJSON.remove("REQUEST");
		postJSON.put("REQUEST", REQUEST);
		Logger.info("-------------request start---------------------------------");
		Logger.info("request content: [ " + postJSON.toJSONString() + "]");
		Logger.info("-------------request end---------------------------------");

		return RequestBody.create(MEDIA_TYPE_JSON, postJSON.toString());
	}

	/**
	 * 构建POST的BODY请求体 [FORM]
	 */
	public final RequestBody buildFormBody() {
		FormBody.Builder formBuilder = new FormBody.Builder();

		// 判断是否有参数需要添加
		if (hasParams()) {
			try {
				// 组织KEY VALUE拼接
				int countKeys = keys.size();
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < countKeys; i++) {
					Object value = values.get(i);
					sb.append(keys.get(i)).append("=");
					if (encodeValues) {
						// With encodeValues the value is TextCodec-encoded before FormBody.Builder
						// applies its own form URL encoding.
						formBuilder.add(keys.get(i), (value == null) ? "" : TextCodec.encode(value.toString()));
						sb.append((value == null) ? "" : TextCodec.encode(value.toString()));
					} else {
						Logger.debugHrtLog("(URLEncoder.encode(value.toString(), encode)))=" + URLEncoder.encode(String.valueOf(value), "unicode"));
						// Unencoded values go in as plain strings, which FormBody.Builder
						// form-encodes itself.
						formBuilder.add(keys.get(i), (value == null) ? "" : value.toString());
					}
				}
			} catch (Exception e) {
				// If anything throws partway, the fields added before it are still sent.
				Logger.errorWithTagThrowable(BaseRequest.class.getName(), "build post body error:", e);
			}
		}

		return formBuilder.build();
	}

	/**
	 * 构建POST的BODY请求体 [JSON]
	 */
	public final RequestBody buildPlainJsonBody() {
		com.alibaba.fastjson.JSONObject jsonBody = new com.alibaba.fastjson.JSONObject();

		// 判断是否有参数需要添加
		if (hasParams()) {
			try {
				// 组织KEY VALUE拼接
				int countKeys = keys.size();
				// Every value becomes a string, with no REQUEST wrapper, header fields, signature
				// or token; a repeated key keeps its last value.
				for (int i = 0; i < countKeys; i++) {
					Object value = values.get(i);
					if (encodeValues) {
						jsonBody.put(keys.get(i), value == null ? "" : TextCodec.encode(value.toString()));
					} else {
						jsonBody.put(keys.get(i), value == null ? "" : value.toString());
					}
				}
			} catch (Exception e) {
				Logger.errorWithTagThrowable(BaseRequest.class.getName(), "build post body error:", e);
			}
		}

		Logger.debug(jsonBody.toJSONString());

		return RequestBody.create(MEDIA_TYPE_JSON, jsonBody.toString());
	}

	@Override
	public String toString() {
		// fastjson serializes through public getters, so this calls getCommonAttrs and creates
		// commonAttrs if it was still null.
		return JSON.toJSONString(this);
	}
}

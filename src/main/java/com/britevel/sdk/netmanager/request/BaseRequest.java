/*
 * Bridges the older network layer's request names onto the shared request base. The parent's
 * getUrl, getMethodName and prepareParams hooks call the abstract fetchUrl, fetchMethodName and
 * buildParams. Each fetch* method returns the parent-built GET URL or POST body for one format.
 * The TaskEnum fields select transport, method and format, and needToken reaches useToken only in
 * the two JSON body builders.
 */
package com.britevel.sdk.netmanager.request;

import com.britevel.sdk.netmanager.TaskEnum;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 旧版网络层（HrtHttpManager → HttpTask）的请求基类。参数、公共请求属性和各种报文的组装都沿用
 * com.britevel.sdk.request.BaseRequest，这里只把旧版用的名字接上：fetchUrl/fetchMethodName/buildParams
 * 对应 getUrl/getMethodName/prepareParams，format、requestMethod、requestType 用 TaskEnum 的取值，
 * needToken 对应 useToken。
 */
public abstract class BaseRequest extends com.britevel.sdk.request.BaseRequest {

    /**
     * HTTPS 时 HttpTask 给客户端装上不校验域名的 HostnameVerifier。
     */
    public TaskEnum.TaskRequestType requestType = TaskEnum.TaskRequestType.HTTP;

    /**
     * 旧版的请求方式（遮住父类的 int requestMethod，那个只给新版引擎用），默认POST。
     */
    public TaskEnum.TaskRequestMothed requestMethod = TaskEnum.TaskRequestMothed.POST;

    /**
     * 参数格式，默认JSON_POST_NEW（REQUEST/HRT_ATTRS/REQUEST_DATA 报文）。
     */
    public TaskEnum.ParamFormat format = TaskEnum.ParamFormat.JSON_POST_NEW;

    /**
     * 为false时不往 REQUEST_DATA 里补登录 token（登录、短信类请求）。
     */
    public boolean needToken = true;

    /**
     * 请求地址
     */
    public abstract String fetchUrl();

    /**
     * 商城接口的 method 名，没有时为null。
     */
    public String fetchMethodName() {
        // Subclasses without a method name keep this null, which getMethodName passes on
        // unchanged.
        return null;
    }

    /**
     * 添加请求参数，子类在构造方法最后调用。
     */
    protected abstract void buildParams();

    @Override
    public String getUrl() {
        return fetchUrl();
    }

    @Override
    public String getMethodName() {
        return fetchMethodName();
    }

    @Override
    protected void prepareParams() {
        // Parameter preparation in the parent is routed to the subclass's buildParams.
        buildParams();
    }

    public Map<String, String> getHttpHeaders() {
        return getHeaders();
    }

    /**
     * 把请求头逐个放进 OkHttp 的 Request.Builder。
     */
    public void addHeaders(Request.Builder builder, Map<String, String> headers) {
        // A null map adds nothing and leaves the builder as it was.
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // OkHttp's header() replaces any earlier value of the same name, so a key already on
            // the builder is overwritten rather than repeated.
            builder.header(header.getKey(), header.getValue());
        }
    }

    /**
     * GET，参数拼在地址后面（STRING）。
     */
    public String fetchGet() {
        return buildGetUrl();
    }

    /**
     * GET，参数按JSON签名后拼在地址后面（JSON）。
     */
    public String fetchJson2Get() {
        return buildSignedGetUrl();
    }

    /**
     * POST 纯JSON：{key:value}（JSON_POST）。
     */
    public RequestBody fetchJsonRequestBody() {
        return buildPlainJsonBody();
    }

    /**
     * POST 开放平台报文（JSON_OPEN_API）。
     */
    public RequestBody fetchJson2OpenAPI() {
        // Copying needToken into useToken right before building lets the body include or skip the
        // login token per request; the other fetch* methods leave useToken as it is.
        useToken = needToken;
        return buildJsonBody();
    }

    /**
     * POST REQUEST/HRT_ATTRS/REQUEST_DATA 报文（JSON_POST_NEW）。
     */
    public RequestBody fetchRequestJsonBodyNew() {
        useToken = needToken;
        return buildJsonBody();
    }

    /**
     * 其余 POST：表单。
     */
    public RequestBody fetchRequestBody() {
        return buildFormBody();
    }
}

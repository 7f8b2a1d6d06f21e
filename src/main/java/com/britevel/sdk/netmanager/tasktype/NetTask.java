/*
 * Bundles what one request needs: the Context, the request and response objects, the Observer to
 * notify, a tipId and a flag on whether touching the loading indicator may cancel the request.
 * Every constructor chains down to the four-argument one, so those four fields are always
 * assigned.
 */
package com.britevel.sdk.netmanager.tasktype;

import android.content.Context;

import com.britevel.sdk.netmanager.net.Observer;
import com.britevel.sdk.netmanager.request.BaseRequest;
import com.britevel.sdk.netmanager.response.BaseResponse;

/**
 * post
 */

public class NetTask extends BaseRequestTask<NetTask> {
    public Context mContext;
    public int tipId;
    public boolean outTouchUnCanelRequest;//false为点击loading不能取消请求
    public BaseRequest mRequest;
    public BaseResponse mResponse;
    public Observer mObserver;


    public NetTask(Context context, BaseRequest request, BaseResponse response, Observer observer) {
        this.mContext = context;
        this.mRequest = request;
        this.mResponse = response;
        this.mObserver = observer;
    }

    /**
     * Under the shorter constructors tipId stays 0 and outTouchUnCanelRequest stays false, the
     * Java defaults.
     */
    public NetTask(Context context, int tipId, BaseRequest request, BaseResponse response, Observer observer) {
        this(context, request, response, observer);
        this.tipId = tipId;
    }

    public NetTask(Context context, boolean outTouchUnCanelRequest, BaseRequest request, BaseResponse response, Observer observer) {
        this(context, request, response, observer);
        this.outTouchUnCanelRequest = outTouchUnCanelRequest;
    }

    /**
     * Chains through the tipId constructor and then sets the flag, so both optional fields are
     * assigned together here.
     */
    public NetTask(Context context, int tipId, boolean outTouchUnCanelRequest, BaseRequest request, BaseResponse response, Observer observer) {
        this(context, tipId, request, response, observer);
        this.outTouchUnCanelRequest = outTouchUnCanelRequest;
    }
}

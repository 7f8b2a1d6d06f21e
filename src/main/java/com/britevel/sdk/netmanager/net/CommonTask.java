/*
 * Manages the optional progress dialog around one request. The constructors resolve the tip text;
 * onPreExecute shows a dialog with that text and links cancelling it to cancelByTag with
 * requestTag(); onPostExecute dismisses it. Subclasses call onPreExecute before sending and
 * onPostExecute when done.
 */
package com.britevel.sdk.netmanager.net;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

import com.britevel.sdk.R;
import com.britevel.sdk.http.HttpClient;
import com.britevel.sdk.netmanager.response.BaseResponse;

@SuppressLint("NewApi")
public abstract class CommonTask<T> {
    private String mTip;
    protected ProgressDialog progressDialog;
    protected Context mContext;
    /**
     * When true, the dialog is shown even without tip text.
     */
    protected boolean isShowEmpty = false;
    /**
     * True means a touch outside the dialog is ignored and cancelling the dialog also cancels the
     * request; false lets an outside touch close the dialog while the request goes on.
     */
    protected boolean outTouchUnCanelRequest = false;

    /**
     * 提示正在加载中
     *
     * @param context
     */
    public CommonTask(Context context, int tipId) {
        mContext = context;
        // 设置内容
        if (tipId == 0) {
            return;
        }
        try {
            mTip = context.getString(tipId);
        } catch (Exception e) {
            mTip = "";
        }
    }

    public CommonTask(Context context, int tipId, boolean outTouchUnCanelRequest) {
        mContext = context;
        this.outTouchUnCanelRequest = outTouchUnCanelRequest;
        // 设置内容
        if (tipId == 0) {
            return;
        }
        try {
            mTip = context.getString(tipId);
        } catch (Exception e) {
            mTip = "";
        }
    }

    public CommonTask(Context context, String tip) {
        mContext = context;
        mTip = tip;
    }

    public CommonTask(Context context, String tip, boolean outTouchUnCanelRequest) {
        mContext = context;
        mTip = tip;
        this.outTouchUnCanelRequest = outTouchUnCanelRequest;
    }

    protected void onPostExecute(BaseResponse mResponse) {
        try {
            // Without a context there is nothing to dismiss; errors are printed and swallowed, so
            // a subclass's observer notification still runs afterwards.
            if (mContext == null)
                return;
            // 对话框存在则隐藏
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The tag of the request this task sends, cancelled when the user cancels the dialog.
     */
    protected Object requestTag() {
        return hashCode();
    }

    protected void onPreExecute() {
        try {
            if ((mContext == null || TextUtils.isEmpty(mTip)) && !isShowEmpty)
                return;
            // 加载进度
            progressDialog = new ProgressDialog(mContext);
            if (!TextUtils.isEmpty(mTip)) {
                progressDialog.setMessage(mTip);
            }
            // The custom layout is applied after show, and the tip is then written into its
            // message view.
            progressDialog.show();
            progressDialog.setContentView(R.layout.hrt_progress_dialog);
            TextView t = (TextView) progressDialog.findViewById(R.id.message);
            t.setText(mTip);
            progressDialog.setCanceledOnTouchOutside(!outTouchUnCanelRequest);
            // The back key can always cancel the dialog; whether that also stops the request
            // depends only on outTouchUnCanelRequest.
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (outTouchUnCanelRequest) {
                        // 取消请求
                        HttpClient.getInstance().cancelByTag(requestTag());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}

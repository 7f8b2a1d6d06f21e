/*
 * Task base for the HTTP managers. Each BaseTask is an inner class instance of a manager: it holds
 * the request, response, observer and database, registers the observer on the manager that created
 * it, and when done dismisses the dialog and notifies that observer through the main-thread
 * handler. HttpTask in BaseHttpManager supplies the real execute.
 */
package com.britevel.sdk.netmanager.net;

import android.content.Context;

import com.britevel.sdk.db.LibDBHelper;
import com.britevel.sdk.http.HttpClient;
import com.britevel.sdk.netmanager.request.BaseRequest;
import com.britevel.sdk.netmanager.response.BaseResponse;

import java.io.IOException;

import okhttp3.Request;

public abstract class BaseManager extends Observable {
    /**
     * As an inner class, each task's addObserver and notifyObserver calls act on the manager that
     * created it.
     */
    public class BaseTask extends CommonTask<Void> {

        /**
         * Singleton captured at construction; HttpTask takes its OkHttp client from it.
         */
        protected HttpClient okHttpUitls = HttpClient.getInstance();
        protected LibDBHelper mDB;
        protected boolean loadCaches = false;
        protected BaseRequest mRequest;
        protected Observer mObserver;
        protected BaseResponse mResponse;
        protected Context mContext;
        /**
         * Filled in by HttpTask.execute and null until then.
         */
        protected Request.Builder okRequest;

        /**
         * The four constructors differ only in tipId (default 0, meaning no dialog text) and
         * outTouchUnCanelRequest (default false). A null observer is not registered.
         */
        public BaseTask(Context context, int tipId, BaseRequest request,
                        BaseResponse response, Observer observer, LibDBHelper mDB) {
            super(context, tipId);
            mContext = context;
            mRequest = request;
            mResponse = response;
            mObserver = observer;
            // Registration happens in the constructor, before execute, so the manager knows the
            // observer even if no reply ever comes.
            if (observer != null) {
                addObserver(observer);
            }
            this.mDB = mDB;
        }

        public BaseTask(Context context, int tipId, boolean outTouchUnCanelRequest, BaseRequest request,
                        BaseResponse response, Observer observer, LibDBHelper mDB) {
            super(context, tipId, outTouchUnCanelRequest);
            mContext = context;
            mRequest = request;
            mResponse = response;
            mObserver = observer;
            if (observer != null) {
                addObserver(observer);
            }
            this.mDB = mDB;
        }

        public BaseTask(Context context, BaseRequest request,
                        BaseResponse response, Observer observer, LibDBHelper mDB) {
            super(context, 0);
            mContext = context;
            mRequest = request;
            mResponse = response;
            mObserver = observer;
            if (observer != null) {
                addObserver(observer);
            }
            this.mDB = mDB;
        }

        public BaseTask(Context context, boolean outTouchUnCanelRequest, BaseRequest request,
                        BaseResponse response, Observer observer, LibDBHelper mDB) {
            super(context, 0, outTouchUnCanelRequest);
            mContext = context;
            mRequest = request;
            mResponse = response;
            mObserver = observer;
            if (observer != null) {
                addObserver(observer);
            }
            this.mDB = mDB;
        }

        /**
         * The base only resets code to RESPONSE_SUCC. HttpTask replaces this with the real request.
         */
        protected void execute() throws IOException {
            // Called on a plain BaseTask, this sends nothing and notifies no observer.
            mResponse.code = BaseResponse.RESPONSE_SUCC;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        // Requests are tagged with the observer's hash code (see BaseHttpManager.HttpTask).
        @Override
        protected Object requestTag() {
            return mObserver != null ? mObserver.hashCode() : super.requestTag();
        }

        @Override
        protected void onPostExecute(final BaseResponse response) {
            // The dialog is dismissed first, on the calling thread. Notification is then posted
            // through HttpClient's main-thread handler.
            super.onPostExecute(response);

            // 在主线程中更新UI
            HttpClient.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // A task without an observer only dismisses its dialog; otherwise
                    // notifyObserver gets the response passed in, which can be a newly parsed
                    // object rather than mResponse.
                    if (mObserver != null) {
                        notifyObserver(mObserver, response);
                    }
                }
            });
        }
    }
}

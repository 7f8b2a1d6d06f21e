/*
 * Runs one prepared request off the UI thread and reports to an HttpCallback on the UI thread.
 * doInBackground clears the cookie jar's stored cookies, adds the session cookie and executes the
 * call. It returns the body bytes, null or the thrown exception. onPostExecute turns bytes into
 * onSuccess and turns null or an exception into onFailed.
 */
package com.renlavik.net;

import android.os.AsyncTask;
import android.text.TextUtils;

import okhttp3.Request;
import okhttp3.Response;

final class HttpTask extends AsyncTask<Void, Void, Object>
{
    boolean cancelled = false;
    final HttpCallback callback;
    final Request.Builder request;

    HttpTask(HttpCallback callback, Request.Builder request)
    {
        this.callback = callback;
        this.request = request;
    }

    private Object executeRequest()
    {
        Object result = null;
        // The jar's cookie map is emptied before every request whenever the jar exists.
        if ((PersistentCookieJar.getInstance() != null) && (PersistentCookieJar.getInstance().cookieStore.cookies != null)) {
            PersistentCookieJar.getInstance().cookieStore.cookies.clear();
        }
        try
        {
            String sessionCookie = SessionStore.getSessionCookie();
            if (!TextUtils.isEmpty(sessionCookie))
            {
                // A value such as a=1;b=2 becomes two Cookie headers, a=1 and b=2; empty pieces
                // are skipped.
                String[] cookies = sessionCookie.split(";");
                if (cookies != null)
                {
                    for (String cookie : cookies)
                    {
                        if (!TextUtils.isEmpty(cookie)) {
                            this.request.addHeader("Cookie", cookie);
                        }
                    }
                }
            }
            Response response = HttpClient.client.newCall(this.request.build()).execute();
            // Only status 200 yields a body; any other code leaves result null, which
            // onPostExecute reports as a plain Exception.
            if ((response.code() == 200) && (this.callback != null)) {
                response.body().byteStream();
                this.cancelled = false;
                if (!this.cancelled) {
                    result = response.body().bytes();
                }
            }
            response.close();
        }
        catch (Exception e)
        {
            // Returning the exception lets onPostExecute report it on the UI thread.
            result = e;
            e.printStackTrace();
        }
        return result;
    }

    protected final Object doInBackground(Void... params)
    {
        return executeRequest();
    }

    protected final void onPostExecute(Object result)
    {
        if (this.callback != null)
        {
            // onRequestEnd runs before the outcome callback, so progress is hidden first.
            this.callback.onRequestEnd();
            if (!this.cancelled) {
                if ((result != null) && (!(result instanceof Exception)))
                {
                    // Bytes are decoded with the platform default charset.
                    String body = new String((byte[]) result);
                    this.callback.onSuccess(body);
                }
                else
                {
                    Exception error;
                    if (result == null) {
                        error = new Exception();
                    } else {
                        error = (Exception) result;
                    }
                    this.callback.onFailed(error);
                }
            }
        }
    }

    protected final void onPreExecute()
    {
        if (this.callback != null) {
            this.callback.onRequestStart();
        }
    }
}

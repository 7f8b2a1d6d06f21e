/*
 * Application base that keeps static references to itself and tracks the activity most recently
 * created or resumed. It also sets up Fresco with the library's pipeline configuration at start.
 * getCurrentActivity gives code that holds only a plain Context a live activity when one exists,
 * and otherwise returns the context it was given.
 */
package com.britevel.sdk.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.britevel.sdk.j.imagecache.ImagePipelineFactory;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.lang.ref.WeakReference;

/**
 * 库层的 Application 基类：保存全局的 Application 与 Context，并记录当前在前台的 Activity，
 * 供弹 Toast、第三方登录等只拿得到 Application Context 的地方使用；启动时初始化图片加载。
 */
public class BaseApplication extends Application {

    public static BaseApplication M_INSTANCE;
    public static Application appContext;

    /**
     * Held weakly so the tracker never keeps an activity alive. It is set to null when the tracked
     * activity is destroyed.
     */
    private static WeakReference<Activity> currentActivity;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set in attachBaseContext rather than onCreate, so the statics are filled before content
        // providers and onCreate code can read them.
        M_INSTANCE = this;
        appContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new CurrentActivityTracker());
        // 图片加载（Fresco）使用库层的缓存配置
        Fresco.initialize(this, ImagePipelineFactory.createConfig(this));
    }

    /**
     * 返回当前在前台的 Activity；没有时返回传入的 Context。
     */
    public static Context getCurrentActivity(Context context) {
        Activity activity = currentActivity == null ? null : currentActivity.get();
        // A collected or finishing activity counts as absent, and the caller's own context is
        // returned instead. Callers must therefore accept either an Activity or a plain Context.
        return activity != null && !activity.isFinishing() ? activity : context;
    }

    private static final class CurrentActivityTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Cleared only when the destroyed activity is the tracked one; destroying an older
            // activity behind it leaves the reference alone. After clearing, nothing is tracked
            // until another activity is created or resumed.
            if (currentActivity != null && currentActivity.get() == activity) {
                currentActivity = null;
            }
        }
    }
}

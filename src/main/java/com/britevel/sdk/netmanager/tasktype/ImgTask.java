/*
 * Gathers the image URI, target SimpleDraweeView and an optional Fresco controller or listener for
 * one image load, all stored on a single shared static ImgTask.
 */
package com.britevel.sdk.netmanager.tasktype;

import android.net.Uri;

import com.britevel.sdk.utils.StringUtils;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * fresco
 */

public class ImgTask extends BaseRequestTask<ImgTask> {
    public Uri url;
    public SimpleDraweeView view;
    public DraweeController controller;
    public ControllerListener controllerListener;

    public static ImgTask getImgTask() {
        return instance;
    }

    /**
     * Created eagerly and shared by all callers; each task() overload writes its fields, and
     * fields a given overload does not set keep what an earlier call stored.
     */
    private static ImgTask instance = new ImgTask();

    public ImgTask task(String urlLink, SimpleDraweeView view) {
        // An empty link leaves url as it was instead of clearing it.
        if (!StringUtils.isEmpty(urlLink))
            instance.url = Uri.parse(urlLink);
        instance.view = view;
        // Returns the receiver; reached through getImgTask(), that is the same shared instance
        // just filled.
        return this;
    }

    public ImgTask task(String urlLink, SimpleDraweeView view, DraweeController controller) {
        if (!StringUtils.isEmpty(urlLink))
            instance.url = Uri.parse(urlLink);
        instance.view = view;
        instance.controller = controller;
        return instance;
    }

    public ImgTask task(String urlLink, SimpleDraweeView view, ControllerListener controllerListener) {
        if (!StringUtils.isEmpty(urlLink))
            instance.url = Uri.parse(urlLink);
        instance.view = view;
        instance.controllerListener = controllerListener;
        return instance;
    }
}

/*
 * Carries the values for loading an image into a Fresco SimpleDraweeView: the target view, the
 * controller, the listener and the image Uri, all held in public fields.
 */
package com.britevel.sdk.request2;

import android.net.Uri;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ImageRequest extends RequestBase<ImageRequest> {
    public SimpleDraweeView view;
    public DraweeController controller;
    public ControllerListener listener;
    public Uri uri;
    private static ImageRequest instance = null;
}

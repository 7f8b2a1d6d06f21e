/*
 * Applies a finished image task to a Fresco view, or cancels HTTP calls by tag. handleResult picks
 * one of three ways to fill the view held by the task's ImageRequest callback, and keeps that
 * request in a field only for the length of the call.
 */
package com.britevel.sdk.j.handler;

import com.britevel.sdk.task.Task;
import com.britevel.sdk.http.HttpClient;
import com.britevel.sdk.request2.ImageRequest;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;

public final class DraweeLoadHandler implements ResultHandler{
    /**
     * Set at the start of handleResult and cleared at its end, so it carries nothing between
     * calls.
     */
    private ImageRequest controllerHolder;

    @Override
    public final void handleCode(int requestCode) {
        // Cancels the calls HttpClient holds under this tag; the view is not touched.
        HttpClient.getInstance().cancelByTag(requestCode);
    }

    @Override
    public final void handleResult(Task task) {
        // The task's callback must be an ImageRequest or the cast throws ClassCastException; a
        // null callback leaves the view as it is.
        controllerHolder = (ImageRequest) task.getCallback();
        if (controllerHolder != null) {
            DraweeController controller = controllerHolder.controller;
            ControllerListener listener = controllerHolder.listener;
            // A ready controller wins over a listener, and a listener wins over a bare uri; with
            // none of the three set the view keeps what it shows.
            if (controller != null) {
                controllerHolder.view.setController(controller);
            } else if (listener != null) {
                // Passing the view's current controller lets Fresco reuse it rather than allocate
                // a new one.
                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                        .setUri(controllerHolder.uri)
                        .setTapToRetryEnabled(true) // allow retry on fail
                        .setOldController(controllerHolder.view.getController());

                AbstractDraweeController draweeController = builder
                        .setControllerListener(listener)
                        .build();
                controllerHolder.view.setController(draweeController);
            } else {
                if (controllerHolder.uri != null) {
                    controllerHolder.view.setImageURI(controllerHolder.uri);
                }
            }
        }
        if (controllerHolder != null) controllerHolder = null;
    }
}

/*
 * Callback for a request without files that, on a success status, decodes the body as
 * CustomerFlags and copies isStart and liveIdentifyCount into the gallery activity.
 */
package com.renlavik.activitys;

import com.renlavik.base.activitys.BaseActivity;
import com.renlavik.model.CustomerFlags;
import com.renlavik.net.BaseJsonCallback;
import com.renlavik.net.ResponseDecoder;

import java.util.Map;

final class IdentStatusRequest extends BaseJsonCallback {
    final IdentGalleryActivity galleryActivity;

    /**
     * baseActivity receives the progress and error dialogs, while identGalleryActivity receives
     * the decoded flags.
     */
    IdentStatusRequest(IdentGalleryActivity identGalleryActivity, BaseActivity baseActivity, String url, int method, Map params) {
        super(baseActivity, url, method, params, null);
        this.galleryActivity = identGalleryActivity;
    }

    public final void onSuccess(ResponseDecoder responseDecoder) {
        CustomerFlags customerFlags = responseDecoder.decode(CustomerFlags.class);
        this.galleryActivity.liveIdentifyFlag = customerFlags.isStart;
        this.galleryActivity.liveIdentifyCount = customerFlags.liveIdentifyCount;
    }
}

/*
 * Tells Fresco to decode every second progressive JPEG scan and to treat scan 5 or later as good
 * enough, though never as full quality.
 */
package com.britevel.sdk.j.imagecache;

import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;

final class ProgressiveJpegScanConfig implements ProgressiveJpegConfig {
    @Override
    public final int getNextScanNumberToDecode(int scanNumber) {
        // Example: after scan 1 the next decode is scan 3, then 5, skipping the even scans.
        return scanNumber + 2;
    }

    @Override
    public final QualityInfo getQualityInfo(int scanNumber) {
        return ImmutableQualityInfo.of(scanNumber,
                scanNumber >= 5,
                false);
    }
}

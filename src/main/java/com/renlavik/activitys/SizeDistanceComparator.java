/*
 * Orders camera sizes by the summed width and height difference from the target size, smallest
 * first.
 */
package com.renlavik.activitys;

import android.hardware.Camera;

import java.util.Comparator;

final class SizeDistanceComparator implements Comparator {
    public int targetWidth;
    public int targetHeight;

    public SizeDistanceComparator(int width, int height) {
        this.targetWidth = width;
        this.targetHeight = height;
    }

    public final int compare(Object obj, Object other) {
        Camera.Size size = (Camera.Size) obj;
        Camera.Size otherSize = (Camera.Size) other;
        int distance = Math.abs(size.width - this.targetWidth) + Math.abs(size.height - this.targetHeight);
        int otherDistance = Math.abs(otherSize.width - this.targetWidth) + Math.abs(otherSize.height - this.targetHeight);
        // Target 1280x720: 1280x960 scores 240 and 1920x1080 scores 1000, so 1280x960 compares as
        // -1.
        return distance > otherDistance ? 1 : distance == otherDistance ? 0 : -1;
    }
}

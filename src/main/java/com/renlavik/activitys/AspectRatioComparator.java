/*
 * Orders camera sizes by the distance between their width/height ratio and targetRatio, so an
 * ascending sort puts the closest aspect match first.
 */
package com.renlavik.activitys;

import android.hardware.Camera;

import java.util.Comparator;

final class AspectRatioComparator implements Comparator {
    public double targetRatio;

    public AspectRatioComparator(double targetRatio) {
        this.targetRatio = targetRatio;
    }

    public final int compare(Object obj, Object other) {
        Camera.Size size = (Camera.Size) obj;
        Camera.Size otherSize = (Camera.Size) other;
        double first = ((double) size.width) / ((double) size.height);
        double second = ((double) otherSize.width) / ((double) otherSize.height);
        first = Math.abs(first - this.targetRatio);
        second = Math.abs(second - this.targetRatio);
        // With targetRatio 1.333, 640x480 differs by 0 and 1280x720 by about 0.444, so 640x480
        // compares as -1.
        return first > second ? 1 : first == second ? 0 : -1;
    }
}

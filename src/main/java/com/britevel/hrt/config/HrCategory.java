/*
 * Category codes whose string value repeats each constant's own name, for callers that need the
 * code as text.
 */
package com.britevel.hrt.config;

public enum HrCategory {


    /**
     * Build Quality
     */
    HR_BUILD_QUALITY("HR_BUILD_QUALITY"),

    HR_INTEGRAL("HR_INTEGRAL"),

    HR_HOME_FURNISHING("HR_HOME_FURNISHING"),

    HR_HEALTH_CARE_CENTER("HR_HEALTH_CARE_CENTER"),

    HR_MULTIPLE_POINTS("HR_MULTIPLE_POINTS"),

    /**
     * Best Brand
     */

    HR_BEST_BRAND("HR_BEST_BRAND");

    public final String value;

    private HrCategory(String value) {
        this.value = value;
    }
}

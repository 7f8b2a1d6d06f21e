package com.britevel.sdk.utils;

import com.britevel.sdk.util.DensityUtil;

/**
 * dp 换算，同 com.britevel.sdk.util.DensityUtil。
 */
public class DisplayUtil extends DensityUtil {
}

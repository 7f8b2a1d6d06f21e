package com.britevel.hrt.helper;

import com.britevel.sdk.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Rules of the first commit's string helper that screens rest on and no screen test reaches: price text and numeric
 * codes.
 */
@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {

    @Test
    public void pricesAndCodesAreShownAndCheckedAlike() {
        assertEquals("9.90", StringUtils.formatAmount("9.9"));
        assertEquals("0.00", StringUtils.formatAmount("abc"));
        assertTrue(StringUtils.isNumeric("123456"));
        assertFalse(StringUtils.isNumeric("12345a"));
    }
}

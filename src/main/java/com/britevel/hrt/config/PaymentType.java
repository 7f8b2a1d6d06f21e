/*
 * Payment kinds, cash or points, each with its string code.
 */
package com.britevel.hrt.config;

public enum PaymentType {
    CASH("cash"),
    POINT("point");
    public final String value;

    private PaymentType(String value) {
        this.value = value;
    }
}

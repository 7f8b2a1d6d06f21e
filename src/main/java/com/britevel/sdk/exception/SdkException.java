package com.britevel.sdk.exception;

/**
 * sdk异常
 */
public final class SdkException extends RuntimeException {
}

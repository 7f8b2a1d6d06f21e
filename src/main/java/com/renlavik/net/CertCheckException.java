package com.renlavik.net;

/**
 * 安全校验异常类
 *
 */
public final class CertCheckException extends Exception {

    /**
     * Holds one of the constants below. -1 means the check passed, and failures use codes from 0
     * upward.
     */
    public int errCode;

    public String msg;

    /** 校验通过*/
    public static final int CHECK_SUCCESS = -1;

    /** 证书是一个空链*/
    public static final int CHAIN_IS_NULL = 0;

    /** 证书不是使用rsa*/
    public static final int AUTH_TYPE_IS_NOT_RSA = 1;

    /** trustmanager factory exception!!! */
    public static final int EXCEPTION_IN_TRUSTMANAGER = 2;

    /** keystore init exception */
    public static final int KEYSTORE_INIT_ERROR = 3;

    /** 本地证书为空*/
    public static final int LOCAL_PUB_KEY_IS_NULL = 4;

    /** the public key is different to local*/
    public static final int PUB_KEY_IS_DIFF = 5;
}

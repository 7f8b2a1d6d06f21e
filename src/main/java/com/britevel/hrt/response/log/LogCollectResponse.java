/*
 * Maps a log collection reply: a nested RESPONSE object holding a return code, a description and a
 * sign, plus an integer resParam. All of these are filled through the plain getters and setters.
 */
package com.britevel.hrt.response.log;

import com.britevel.hrt.response.HrtBaseResponse;

public class LogCollectResponse extends HrtBaseResponse {

    private RESPONSEBean RESPONSE;
    /**
     * Stays 0 when the reply has no resParam.
     */
    private int resParam;

    public RESPONSEBean getRESPONSE() {
        return RESPONSE;
    }

    public void setRESPONSE(RESPONSEBean RESPONSE) {
        this.RESPONSE = RESPONSE;
    }

    public int getResParam() {
        return resParam;
    }

    public void setResParam(int resParam) {
        this.resParam = resParam;
    }

    /**
     * Holds the return code, description and sign carried inside RESPONSE.
     */
    public static class RESPONSEBean {

        private String RETURN_CODE;
        private String RETURN_DESC;
        private String Sign;

        public String getRETURN_CODE() {
            return RETURN_CODE;
        }

        public void setRETURN_CODE(String RETURN_CODE) {
            this.RETURN_CODE = RETURN_CODE;
        }

        public String getRETURN_DESC() {
            return RETURN_DESC;
        }

        public void setRETURN_DESC(String RETURN_DESC) {
            this.RETURN_DESC = RETURN_DESC;
        }

        public String getSign() {
            return Sign;
        }

        public void setSign(String Sign) {
            this.Sign = Sign;
        }
    }
}

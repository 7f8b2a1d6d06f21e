package com.dalvavex.szt.bean;

import java.io.Serializable;

/**
 * Result of one liveness check handed back to the calling screen under the "entitiy" extra:
 * the task guid, whether the body check passed and the best photo as Base64 text.
 */
public class EntityBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String strTaskGuid;
    private boolean bodyCheckSussess;
    private String strDataPhotoBase64;

    public String getStrTaskGuid() {
        return strTaskGuid;
    }

    public void setStrTaskGuid(String strTaskGuid) {
        this.strTaskGuid = strTaskGuid;
    }

    public boolean isBodyCheckSussess() {
        return bodyCheckSussess;
    }

    public void setBodyCheckSussess(boolean bodyCheckSussess) {
        this.bodyCheckSussess = bodyCheckSussess;
    }

    /** The best photo as Base64 text; empty when the check gave none (a failed liveness check). */
    public String getStrDataPhotoBase64() {
        return strDataPhotoBase64 == null ? "" : strDataPhotoBase64;
    }

    public void setStrDataPhotoBase64(String strDataPhotoBase64) {
        this.strDataPhotoBase64 = strDataPhotoBase64;
    }

    /**
     * Names the photo data by its length only, so logging a bean does not print the whole image.
     */
    @Override
    public String toString() {
        return "EntityBean{strTaskGuid='" + strTaskGuid + "', bodyCheckSussess=" + bodyCheckSussess
                + ", strDataPhotoBase64=" + (strDataPhotoBase64 == null ? "null"
                : strDataPhotoBase64.length() + " chars") + "}";
    }
}

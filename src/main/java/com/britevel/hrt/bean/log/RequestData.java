package com.britevel.hrt.bean.log;

import com.britevel.sdk.bean.BaseBean;

/**
 * The REQUEST_DATA block of a log upload. LogCollectRequest builds its own data (user, device
 * and event info), so nothing is read from it yet.
 */
public class RequestData extends BaseBean {
}

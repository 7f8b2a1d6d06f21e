package com.britevel.hrt.bean.log;

import com.britevel.sdk.bean.BaseBean;

/**
 * The HRT_ATTRS block of a log upload. LogCollectRequest builds its own attributes, so nothing
 * is read from it yet.
 */
public class HrtAttrs extends BaseBean {
}

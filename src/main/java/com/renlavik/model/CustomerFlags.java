package com.renlavik.model;

import com.renlavik.base.result.ApiResult;

/**
 * All flag and count values are kept as strings; parse them before doing any arithmetic.
 */
public class CustomerFlags extends ApiResult {

	public String bindFlag;
	public String batchCstFlag;
	public String photoCount;
	public String liveIdentifyCount;
	public String isStart;
	public String isGroupSalaryCst;
}

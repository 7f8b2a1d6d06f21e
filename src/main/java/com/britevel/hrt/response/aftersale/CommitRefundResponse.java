package com.britevel.hrt.response.aftersale;

import com.britevel.hrt.response.HrtBaseResponse;

/**
 * Description 提交售后申请返回信息<br>
 */
public class CommitRefundResponse extends HrtBaseResponse {



}

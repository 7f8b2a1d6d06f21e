package com.britevel.hrt.response.aftersale;

import com.britevel.hrt.response.HrtBaseResponse;

/**
 * Description 用户退货申请返回信息<br>
 */
public class SendBackGoodResponse extends HrtBaseResponse {



}

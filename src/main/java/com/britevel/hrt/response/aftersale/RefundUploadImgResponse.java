package com.britevel.hrt.response.aftersale;

import com.britevel.hrt.response.HrtBaseResponse;

/**
 * 售后-退货-上传凭证信息
 */
public class RefundUploadImgResponse extends HrtBaseResponse
{
}

/*
 * Reset-password response; the @JSONField name, not the setter name setResut, is what binds the
 * JSON key result to the inherited result field.
 */
package com.britevel.hrt.response.login;

import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.response.HrtBaseResponse;

public class ResetPasswordResponse extends HrtBaseResponse{
     
	private static final long serialVersionUID = 1467216028475350953L;

	@JSONField(name = "result")
	public void setResut(String result) {
		this.result = result;
	}
	@Override
	public String toString() {
		super.toString();
		return mBuilder.append("result:").append(result).
				toString();
	}
}

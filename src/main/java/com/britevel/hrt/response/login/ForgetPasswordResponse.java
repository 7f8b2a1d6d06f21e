/*
 * Response for the forgotten-password call; its toString appends the inherited result to the
 * inherited builder.
 */
package com.britevel.hrt.response.login;

import com.britevel.hrt.response.HrtBaseResponse;

public class ForgetPasswordResponse extends HrtBaseResponse{
	private static final long serialVersionUID = 8878334251865150238L;

	@Override
	public String toString() {
		super.toString();
		return mBuilder.append("result:").append(result).
				toString();
	}
}

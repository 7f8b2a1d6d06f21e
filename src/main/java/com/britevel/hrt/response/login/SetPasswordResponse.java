/*
 * Carries only what the base response parses; it adds nothing of its own.
 */
package com.britevel.hrt.response.login;

import com.britevel.hrt.response.HrtBaseResponse;

public class SetPasswordResponse extends HrtBaseResponse {
}

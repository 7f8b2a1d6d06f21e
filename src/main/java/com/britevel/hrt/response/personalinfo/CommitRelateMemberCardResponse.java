/*
 * Response type that adds no members, so it behaves exactly as HrtBaseResponse.
 */
package com.britevel.hrt.response.personalinfo;

import com.britevel.hrt.response.HrtBaseResponse;

public class CommitRelateMemberCardResponse extends HrtBaseResponse {
}

/*
 * Serializable holder whose three private fields copy static fields of g when an instance is
 * created.
 */
package com.igexin.sdk.message;

import com.igexin.push.core.g;

import java.io.Serializable;

public class a_2 implements Serializable {
	private String a = g.a;
	private String b = g.e;
	private String c = g.r;
}

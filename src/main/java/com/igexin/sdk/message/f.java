/*
 * Final subclass of c_2 with two string fields; the two-argument constructor passes 10009 to the
 * c_2 constructor.
 */
package com.igexin.sdk.message;

public final class f extends c_2 {
	private String a;
	private String b;

	public f() {}

	public f(String a, String b) {
		super(10009);
		this.a = a;
		this.b = b;
	}
}

/*
 * Final subclass of c_2 with four private fields; the four-argument constructor passes 10006 to
 * the c_2 constructor and stores its arguments, while the empty one leaves them null and zero.
 */
package com.igexin.sdk.message;

public final class b_2 extends c_2 {
	private String a;
	private String b;
	private String c;
	private long d;

	public b_2() {}

	public b_2(String a, String b, String c, long d) {
		super(10006);
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
	}
}

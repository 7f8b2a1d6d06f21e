/*
 * Final subclass of d holding three strings and a byte array, stored by reference by the
 * four-argument constructor or left null by the empty one.
 */
package com.igexin.sdk.message;

public final class e extends d {

	private String a;
	private String b;
	private String c;
	private byte[] d;

	public e() {}

	public e(String a, String b, String c, byte[] d) {
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
	}
}

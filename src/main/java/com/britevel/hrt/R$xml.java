/*
 * The only xml resource ID, made of package 0x7f, type 0x06, entry 0x0000.
 */
package com.britevel.hrt;

public final class R$xml {
  public static final int hexkbd = 0x7f060000;
}

/*
 * Maps each raw resource name to its integer ID, which Android's Resources API (for example,
 * openRawResource) uses to open the file's bytes. The 23 constants share 0x7f07, type byte 0x07,
 * and take entries 0x0000 upward in ASCII name order.
 */
package com.britevel.hrt;

public final class R$raw {
  public static final int anear=0x7f070000;
  public static final int beep=0x7f070001;
  public static final int check=0x7f070002;
  public static final int eye=0x7f070003;
  public static final int failed=0x7f070004;
  public static final int front=0x7f070005;
  public static final int idcardmodel=0x7f070006;
  public static final int keep=0x7f070007;
  public static final int meglive_eye_blink=0x7f070008;
  public static final int meglive_failed=0x7f070009;
  public static final int meglive_mouth_open=0x7f07000a;
  public static final int meglive_pitch_down=0x7f07000b;
  public static final int meglive_success=0x7f07000c;
  public static final int meglive_well_done=0x7f07000d;
  public static final int meglive_yaw=0x7f07000e;
  public static final int model=0x7f07000f;
  public static final int mouth=0x7f070010;
  public static final int pick_up=0x7f070011;
  public static final int region=0x7f070012;
  public static final int shake=0x7f070013;
  public static final int succeed=0x7f070014;
  public static final int tick=0x7f070015;
  /**
   * Entry 0x16 is 22, so this last field closes entries 0 through 22.
   */
  public static final int up=0x7f070016;
}

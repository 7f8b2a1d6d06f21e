/*
 * Shared integer result codes: zero means success, -1 means an unsure result, and each value from
 * -2 to -17 names a distinct failure, mismatch or timeout kind, so callers compare a returned int
 * against these constants.
 */
package com.dalvavex.szt.struct;

public class EnumInstance {
	public static final int RT_Unsure=-1;
	public static final int RT_Success=0;
	public static final int RT_Fail=-2;
	public static final int RT_Unqualified=-3;
	public static final int RT_Body_Fail=-4;
	public static final int RT_Timeout=-5;
	public static final int RT_Compare_Error=-6;
	public static final int RT_Police_Error=-7;
	public static final int RT_IDPhoto_Fail=-8;
	public static final int RT_Compare_Timeout=-9;
	public static final int RT_Police_Timeout=-10;
	public static final int RT_Session_Timeout=-11;
	public static final int RT_Name_NotMatch=-12;
	public static final int RT_Id_NotMatch=-13;
	public static final int RT_NOIdPhoto=-14;
	public static final int RT_BestPhoto_Fail=-15;
	public static final int RT_Start_Fail=-16;
	public static final int RT_Format_NotMatch = -17;
	
	/**
	 * Unlike the codes above, this is a count rather than a result value; it is set to 1.
	 */
	public static final int THREAD_TRY_COUNT=1;
}

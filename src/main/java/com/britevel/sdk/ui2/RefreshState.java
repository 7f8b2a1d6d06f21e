/*
 * Integer codes for pull-to-refresh states, numbered 1 to 7. values() returns them in the order
 * they are declared.
 */
package com.britevel.sdk.ui2;

public final class RefreshState {
	
	public static final int NONE = 1;
	public static final int RESET = 2;

	public static final int PULL_TO_REFRESH = 3;
	public static final int RELEASE_TO_REFRESH = 4;
	public static final int REFRESHING = 5;
	
	@Deprecated
	public static final int LOADING = 6;
	
	public static final int NO_MORE_DATA = 7;
	
    private static final int[] VALUES_ARRAY = new int[]{
        NONE,
        RESET,
        PULL_TO_REFRESH,
        RELEASE_TO_REFRESH,
        REFRESHING,
        LOADING,
        NO_MORE_DATA,
    };
    
    public static int[] values() {
        // Returns a copy, so callers cannot change the shared array.
        return VALUES_ARRAY.clone();
    }
	
	protected RefreshState(){
	}
}

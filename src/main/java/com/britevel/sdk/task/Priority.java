/*
 * Five priority levels; Task sorts higher values first, so VERYHIGH (10) comes ahead of the rest.
 */
package com.britevel.sdk.task;

public enum Priority{
	VERYHIGH(10), HIGH(8), NORMAL(5), LOW(3), VERYLOW(1);
	public final int value;

	Priority(int value) {
		this.value = value;
	}
}

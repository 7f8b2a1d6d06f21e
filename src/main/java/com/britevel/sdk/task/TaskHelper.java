/*
 * Declares an empty final class with no members or behaviour.
 */
package com.britevel.sdk.task;

public final class TaskHelper {
}

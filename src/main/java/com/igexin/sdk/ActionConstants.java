/*
 * Holds one public static action string for the initialize intent.
 */
package com.igexin.sdk;

public final class ActionConstants
{
  public static String ACTION_INITIALIZE = "com.igexin.action.initialize";
}

/*
 * Empty final holder class with no members.
 */
package com.britevel.hrt.config;

public final class Constants {
}

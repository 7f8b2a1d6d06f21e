/*
 * Enumerates the two schemes HTTP and HTTPS as constants.
 */
package com.britevel.sdk.task;

public enum Protocol {
	HTTP, HTTPS

}

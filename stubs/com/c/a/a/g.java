// Stand-in for the obfuscated callback type com.c.a.a.g of the megvii ID card SDK, which is not
// served on Maven Central.
package com.c.a.a;

/**
 * ScanActivity only holds a ScanCallback under this type and calls nothing on it, so it
 * declares no members.
 */
public interface g {
}

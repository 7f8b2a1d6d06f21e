/*
 * A final class with no fields, methods or constructors declared.
 */
package com.britevel.sdk;

public final class EmptyHolder
{
}

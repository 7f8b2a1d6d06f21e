/*
 * Declares no members; it is a RowBean under another type name.
 */
package com.britevel.hrt.bean.home;

public class CategoryBean extends RowBean {
}

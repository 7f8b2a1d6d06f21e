/*
 * Defines five consecutive view-type constants, C through G, numbered from one.
 */
package com.britevel.hrt.advert.adapter;

public final class ItemTypes {

    protected ItemTypes() {
    }

    public static final int ITEM_TYPE_GROUP_C = 1;
    /**
     * Each constant is the one before plus one, giving C=1, D=2, E=3, F=4, G=5.
     */
    public static final int ITEM_TYPE_GROUP_D = ITEM_TYPE_GROUP_C + 1;
    public static final int ITEM_TYPE_GROUP_E = ITEM_TYPE_GROUP_D + 1;
    public static final int ITEM_TYPE_GROUP_F = ITEM_TYPE_GROUP_E + 1;
    public static final int ITEM_TYPE_GROUP_G = ITEM_TYPE_GROUP_F + 1;

    private static final int[] ITEM_TYPE_VALUES = new int[]{ITEM_TYPE_GROUP_C, ITEM_TYPE_GROUP_D, ITEM_TYPE_GROUP_E, ITEM_TYPE_GROUP_F, ITEM_TYPE_GROUP_G};

}

/*
 * Two layout codes for BannerAdapter, which subtracts one from each to get view types 0 and 1.
 */
package com.britevel.hrt.advert.adapter;

/**
 * 数据链配置广告位布局类型.
 */
public final class ItemType {

    // 仅图片
    public static final int ITEM_TYPE_IMG = 1;
    // 图/文
    public static final int ITEM_TYPE_IMG_TITLE = 2;

    private static final int[] ITEM_TYPES = {ITEM_TYPE_IMG, ITEM_TYPE_IMG_TITLE};

    /**
     * 禁止实例化.
     */
    protected ItemType() {
    }
}

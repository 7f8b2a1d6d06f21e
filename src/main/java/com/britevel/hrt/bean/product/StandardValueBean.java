package com.britevel.hrt.bean.product;

/**
 * One selectable spec value. gsId and gsdId read 0 until set.
 */
public class StandardValueBean {
    public String value;// 显示的属性 type 2.0 显示的属性值
    // 作为 shopcar购买的key合并时的规则
    // 切割 替换 smh_xs_1 大-小-默认
    //      smh_xs_2 大-中-默认
    public boolean isDisable; //是否点击 点击后 其他选项中不能出现 productId
    public int  gsId; //商品规格key2.0 对应规格Key
    public int gsdId; //商品规格value2.0 对应此key的规格值 ID
    public String goodsID; // 商品id
    public String key; // 对应此key的key
}

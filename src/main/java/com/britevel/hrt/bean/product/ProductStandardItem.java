package com.britevel.hrt.bean.product;

import com.britevel.sdk.bean.BaseBean;

import java.util.List;

/**
 * One SKU row. Price fields mix types: costPrice, marketPrice, priceDown and salePrice are text,
 * while priceUp and collocationPrice are ints.
 */
public class ProductStandardItem extends BaseBean {
    public int status;
    public String productID; // 产品Id
    /**
     * Stock counts are ints and read 0 when unset.
     */
    public int stock;
    public int onWayStock; // 在途库存
    public String costPrice; // 成本价
    public int goodsID; // 商品ID
    public String productSN; // 商品编码
    public int isDeleted; // 是否删除
    public int thirdProductID;
    public String createTime; // 创建时间
    public String marketPrice; // 市场价
    public String place; // 发货地
    public int purchaseNum;
    public String goodsSN; // 商品编号
    public String priceDown; // 下单价格
    public String updateTime; // 更新时间
    public String weight; // 重量
    public int priceUp; // 上单价格
    public String memo; // 备注
    public int maxPurchaseNum;
    public String thirdIdentify;
    public int freezeStock; // 冻结库存
    public int collocationPrice; // 搭配价
    public int maxNum; // 最大购买数量
    public int redNum; // 取走有红包数量
    public int totalStock; // 所有sku可用库存?
    public String tinyPictureUrl; // 小图片url
    public int pdtSalePoint; // 兑换积分
    public String salePrice; // 商城售价
    public int point; // 积分
    public int isCombinationOffering;
    /**
     * minPurchaseNum, maxPurchaseNum, maxNum and purchaseNum are separate fields. Nothing here
     * enforces min ≤ max.
     */
    public int minPurchaseNum; // 起购数量(进货数量)
    /**
     * The "Detial" spelling follows the key list below. Both lists are null until set.
     */
    public List<String> goodsSpecDetialIds;
    public List<String> goodsSpecDetialNameList;
}

/*
 product_id": "",  // 产品Id;
stock": 0,
on_way_stock": 0, // 在途库存
cost_price": "",  // 成本价
good_id": 0,  // 商品ID
product_sn": "",  // 商品编码
is_deleted": 0,  // 是否删除
thirdParty_product_id": 0,
create_time": "",  // 创建时间
market_price": "", // 市场价
place": "",  // 发货地
purchaseNum": 0,
goods_sn": "",  // 商品编号
price_down": "",  // 下单价格
update_time": "",  // 更新时间
weight": "",  // 重量
price_up": 0,
memo": "",  // 备注
maxPurchaseNum": 0,
thirdIdentify": "",
freeze_stock": 0, // 冻结库存
collocationPrice": 0,  // 搭配价
max_num": 0,  // 最大购买数量
redNum": 0, // 取走有红包数量
totalStock": 0, // 所有sku可用库存?
tiny_pic_url": "",
pdtSalePoint": 0,
sale_price": "",  // 商城售价
point": 0,  // 积分
is_combination_offering": 0,
minPurchaseNum": 0, // 起购数量(进货数量)
GoodsSpecDetialIds": [],
GoodsSpecDetialNameList": [],
 */

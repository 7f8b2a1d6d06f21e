/*
 * Describes one picture with its id, large and small paths, and two flags that start false.
 */
package com.britevel.hrt.bean.product;

import java.io.Serializable;

public class PhotoBean implements Serializable {
    public String imageId; // 图片是否在服务器上的标识
    public String sourcePath; // 大图
    public String thumbnailPath; // 小图
    public boolean isSelected = false; // 默认为不是选中状态
    public boolean isNetResource = false;
}

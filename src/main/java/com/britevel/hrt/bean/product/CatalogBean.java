/*
 * Describes one catalog node with public fields; children holds nodes of the same type, so the
 * catalog forms a tree of any depth.
 */
package com.britevel.hrt.bean.product;

import com.britevel.sdk.bean.BaseBean;

import java.util.List;

public class CatalogBean extends BaseBean {
    public String displayName;
    public String imageUrl;
    public String gcName;
    public int gcIsParent;
    public int gcId;
    public int gcParentId;
    public int gcLevel;
    public List<CatalogBean> children;
}

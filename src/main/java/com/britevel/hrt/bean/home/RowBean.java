package com.britevel.hrt.bean.home;

import com.britevel.sdk.bean.BaseBean;

import java.util.List;

/**
 * One row (or category tab, or group) of a floor: its type ("list", "ad", "ads", "banner",
 * "rowList", "textlink", "columnList", "group-..."), column count, layout and its items. A
 * category tab also carries a name, an image and the search that fills it with goods.
 */
public class RowBean extends BaseBean {

    private String type;
    private String name;
    private String align;
    private String textColor;
    private int column;
    private int total;
    private AdverBean image;
    private RowMarginBean row_margin;
    private SearchBean search;
    private List<AdverBean> items;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * "horizontal" or "vertical" for ad rows; may be null.
     */
    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public AdverBean getImage() {
        return image;
    }

    public void setImage(AdverBean image) {
        this.image = image;
    }

    public RowMarginBean getRow_margin() {
        return row_margin;
    }

    public void setRow_margin(RowMarginBean row_margin) {
        this.row_margin = row_margin;
    }

    public SearchBean getSearch() {
        return search;
    }

    public void setSearch(SearchBean search) {
        this.search = search;
    }

    /**
     * The stored list itself, null until set.
     */
    public List<AdverBean> getItems() {
        return items;
    }

    public void setItems(List<AdverBean> items) {
        this.items = items;
    }

    /**
     * Row margins in design px (the views divide them by 3 for dp).
     */
    public static class RowMarginBean extends BaseBean {

        private int left;
        private int top;
        private int right;

        public int getLeft() {
            return left;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public int getRight() {
            return right;
        }

        public void setRight(int right) {
            this.right = right;
        }
    }

    /**
     * The goods search behind a category tab: sort order, sort field and the search fields; the
     * first field's value is used as the catalog id list.
     */
    public static class SearchBean extends BaseBean {

        private String sort;
        private String sortFiled;
        private List<SearchFiledBean> searchFiled;

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getSortFiled() {
            return sortFiled;
        }

        public void setSortFiled(String sortFiled) {
            this.sortFiled = sortFiled;
        }

        public List<SearchFiledBean> getSearchFiled() {
            return searchFiled;
        }

        public void setSearchFiled(List<SearchFiledBean> searchFiled) {
            this.searchFiled = searchFiled;
        }

        public static class SearchFiledBean extends BaseBean {

            private List<String> value;

            public List<String> getValue() {
                return value;
            }

            public void setValue(List<String> value) {
                this.value = value;
            }
        }
    }
}

/*
 * Event object for a tab click. It carries an int, a search bean and a first-load flag, all set by
 * a constructor and read back through getters; there are no setters.
 */
package com.britevel.hrt.event;

import com.britevel.hrt.bean.home.RowBean;

public class CategoryTabClickEvent {
    int hashCode;
    RowBean.SearchBean mSearchBean;
    /**
     * Stays true when the two-argument constructor is used; only the three-argument form can clear
     * it.
     */
    boolean firstLoad = true;

    public CategoryTabClickEvent(int hashCode, RowBean.SearchBean searchBean) {
        this.hashCode = hashCode;
        this.mSearchBean = searchBean;
    }

    public CategoryTabClickEvent(int hashCode, RowBean.SearchBean searchBean, boolean firstLoad) {
        this.hashCode = hashCode;
        this.mSearchBean = searchBean;
        this.firstLoad = firstLoad;
    }

    public int getHashCode() {
        return hashCode;
    }

    public RowBean.SearchBean getSearchBean() {
        return mSearchBean;
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }
}

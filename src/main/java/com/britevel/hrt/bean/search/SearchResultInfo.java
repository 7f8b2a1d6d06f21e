/*
 * One page of search results: paging counters, the matching ResultInfo items in data, and the
 * brand and spec filter lists in searchAttrOutputMap. ResultInfo mixes int ids and points with
 * String prices, sales counts and update times, so numeric use of those strings needs parsing
 * first.
 */
package com.britevel.hrt.bean.search;

import com.britevel.sdk.bean.BaseBean;

import java.util.List;

/**
 * 搜索 规格 品牌 列表
 */
public class SearchResultInfo extends BaseBean {
    /**
     * Shares its number with DailyPromotionResultInfo; keep it unchanged so that earlier
     * serialized forms stay readable.
     */
    private static final long serialVersionUID = 7766034761046162696L;

    public String sortFiled;
    public int pageSize;
    public int currentPage;
    /**
     * totalPages together with currentPage tells whether another page exists, e.g. page 3 of 3 is
     * the last.
     */
    public int totalPages;
    public List<ResultInfo> data;
    public SearchAttrOutputMap searchAttrOutputMap;

    /**
     * Only the paging fields and data are printed; searchAttrOutputMap is not.
     */
    @Override
    public String toString() {
        return "SearchResultInfo{" +
                "sortFiled='" + sortFiled + '\'' +
                ", pageSize=" + pageSize +
                ", currentPage=" + currentPage +
                ", totalPages=" + totalPages +
                ", data=" + data +
                '}';
    }

    /**
     * 搜索
     */
    public static class ResultInfo extends BaseBean {

        /**
         * pdtId and gId are ints and stay 0 when not set, while the serial numbers gSn and pdtSn
         * are Strings.
         */
        public int pdtId;
        public int gId;
        public String gName;
        public String gPicture;
        public String gSalenum;
        public String gSn;
        public String pdtSn;
        public String pdtSalePrice;
        public int pdtPoint;
        public String gKeywords;
        public String gUpdateTime;
        public String pdtUpdateTime;
        public int spMultiplePoint;

        /**
         * spMultiplePoint is not printed.
         */
        @Override
        public String toString() {
            return "ResultInfo{" +
                    "pdtId=" + pdtId +
                    ", gId=" + gId +
                    ", gName='" + gName + '\'' +
                    ", gPicture='" + gPicture + '\'' +
                    ", gSalenum='" + gSalenum + '\'' +
                    ", gSn='" + gSn + '\'' +
                    ", pdtSn='" + pdtSn + '\'' +
                    ", pdtSalePrice='" + pdtSalePrice + '\'' +
                    ", pdtPoint=" + pdtPoint +
                    ", gKeywords='" + gKeywords + '\'' +
                    ", gUpdateTime='" + gUpdateTime + '\'' +
                    ", pdtUpdateTime='" + pdtUpdateTime + '\'' +
                    '}';
        }
    }
}

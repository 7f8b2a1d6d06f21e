/*
 * Shows paged product results for the keyword and catalog passed in the Intent, under a
 * four-column bar: the first three columns sort, and the fourth opens a filter panel. All query
 * parameters live in searchKey. initView fills in the keyword and catalog, selectType sets the
 * sort field, order and page, positiveClick sets the price range and attribute filters, and the
 * pull callbacks move the page; each of these paths then calls requestResults. update stores the
 * reply in response and either replaces or extends results, as the refreshing flag decides. The
 * filter panel is built from the attribute lists of the last reply, so it cannot open before a
 * reply has arrived.
 */
package com.britevel.hrt.activity.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.activity.product.ProductDetailActivity;
import com.britevel.hrt.adapter.search.SearchResultAdapter;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.search.GoodsBrandAttrs;
import com.britevel.hrt.bean.search.GoodsTypeAttrs;
import com.britevel.hrt.bean.search.SearchAttrInputList;
import com.britevel.hrt.bean.search.SearchAttrOutputMap;
import com.britevel.hrt.bean.search.SearchKeyInfo;
import com.britevel.hrt.bean.search.SearchResultInfo;
import com.britevel.hrt.response.search.SearchResultResponse;
import com.britevel.hrt.ui.FlowLayout;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.ui2.OnRefreshListener;
import com.britevel.sdk.ui2.PullToRefreshBase;
import com.britevel.sdk.ui2.PullToRefreshListView;
import com.britevel.sdk.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchResultActivity extends HrtBaseActivity
        implements TextWatcher, AdapterView.OnItemClickListener,
        OnRefreshListener<ListView> {

    /**
     * Backing list shared with resultAdapter; it is replaced on a fresh load and extended on
     * load-more.
     */
    private ArrayList<SearchResultInfo.ResultInfo> results;
    /**
     * One query object, reused for every request and changed in place.
     */
    private SearchKeyInfo searchKey;
    private SearchResultAdapter resultAdapter;
    private PullToRefreshListView resultList;
    private String searchName;
    private View emptyView;
    /**
     * Null when the Intent has no matching extra, because getStringExtra returns null then.
     */
    private String catalogId;
    private String catalogLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
    }

    @Override
    protected void initView() {
        View cancel = findViewById(R.id.search_result_cancel_view);
        cancel.setVisibility(View.VISIBLE);
        TextView titleView = (TextView) findViewById(R.id.search_result_title);
        String title = "";
        if(getIntent() != null) {
            searchName = getIntent().getStringExtra("searchName");
            catalogLevel = getIntent().getStringExtra("go_search_catalog_level");
            catalogId = getIntent().getStringExtra("go_search_catalog_id");
            // A "title" extra overrides the header text; the keyword is shown when it is missing
            // or empty.
            title = getIntent().getStringExtra("title");
            if(TextUtils.isEmpty(title))
                title = searchName;
        }
        brandNames = new ArrayList<>();
        typeNames = new ArrayList<>();
        titleView.setText(title);

        searchKey = new SearchKeyInfo();
        searchKey.catalogLevel = catalogLevel;
        searchKey.catalogId = catalogId;
        searchKey.keyWords = searchName;

        // Indices 0 to 2 are the sort columns and index 3 is the filter column; selectType relies
        // on this order.
        sortTextViews = new TextView[4];
        sortArrows = new ImageView[4];
        TextView sort1 = (TextView) findViewById(R.id.sort_1_text);
        sortTextViews[0] = sort1;
        TextView sort2 = (TextView) findViewById(R.id.sort_2_text);
        sortTextViews[1] = sort2;
        TextView sort3 = (TextView) findViewById(R.id.sort_3_text);
        sortTextViews[2] = sort3;
        TextView sort4 = (TextView) findViewById(R.id.sort_4_text);
        sortTextViews[3] = sort4;
        ImageView arrow1 = (ImageView) findViewById(R.id.sort_1_arrow);
        sortArrows[0] = arrow1;
        ImageView arrow2 = (ImageView) findViewById(R.id.sort_2_arrow);
        sortArrows[1] = arrow2;
        ImageView arrow3 = (ImageView) findViewById(R.id.sort_3_arrow);
        sortArrows[2] = arrow3;
        ImageView arrow4 = (ImageView) findViewById(R.id.sort_4_arrow);
        sortArrows[3] = arrow4;

        filterPanel = findViewById(R.id.search_result_filter_panel);
        // Stays hidden until the filter column is tapped with a reply already present.
        filterPanel.setVisibility(View.GONE);

        // arrow4 carries none of the sort layout ids, so selectType takes its default branch:
        // sortIndex becomes 0, sortChanged is still false so the order is ascending, and then
        // column 0 forces "desc". The first request is therefore sort field "1", "desc", page 1.
        selectType(arrow4);

        // 结果列表
        emptyView = findViewById(R.id.search_list_empty);
        resultList = (PullToRefreshListView) findViewById(R.id.search_list);
        resultList.refreshableView.setOnItemClickListener(this);
        resultList.refreshableView.setDividerHeight(0);
        resultList.refreshableView.setVerticalScrollBarEnabled(false);
        resultList.setVerticalScrollBarEnabled(false);
        resultList.setPullLoadEnabled(false);
        // Pull-up loading starts off and load-on-scroll is on; either one ends in
        // onPullUpToRefresh asking for the next page.
        resultList.setScrollLoadEnabled(true);

        resultList.setOnRefreshListener(this);
        results = new ArrayList<>();
        resultAdapter = new SearchResultAdapter(this, results);
        resultList.refreshableView.setAdapter(resultAdapter);
    }

    public void onClick(View v) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This list has no header, so position is used directly as the index into results.
        SearchResultInfo.ResultInfo productInfo = results.get(position);
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("go_product_detail", "" + productInfo.gId);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Turns pull-up loading back on, since onPullUpToRefresh turns it off once the last page
        // is reached.
        resultList.setPullLoadEnabled(true);
        resultList.getFooterLoadingLayout().setVisibility(View.VISIBLE);
        // With refreshing true, update clears results and scrolls to the top instead of appending.
        refreshing = true;
        // The label shows the current time as month-day hour:minute.
        String label = new SimpleDateFormat("MM-dd HH:mm")
                .format(new Date(System.currentTimeMillis()));
        resultList.setLastUpdatedLabel(label);
        // A pull-down always starts again from the first page with the current sort and filters.
        searchKey.currentPage = 1;
        requestResults();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With no earlier reply there is no page count, so nothing is requested.
        if(response!=null){
            // Example: currentPage 3 of totalPages 3 stops with a toast, while currentPage 2 of 3
            // asks for page 3.
            if(response.data.currentPage==response.data.totalPages){
                ToastUtils.showToastTextIfContext(this, "没有更多数据");
                resultList.getFooterLoadingLayout().setVisibility(View.GONE);
                resultList.setPullLoadEnabled(false);
                resultList.onPullUpRefreshComplete();
            }else {
                // The only place where refreshing turns false, so that only this request's reply
                // is appended to the list.
                refreshing = false;
                searchKey.currentPage ++;
                requestResults();
            }
        }
    }

    private void requestResults() {
        ApiRequests.searchByKey(this, searchKey, this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Serves both price fields, so it cannot tell which one changed and updates both clear
        // buttons each time.
        EditText minEdit = (EditText) findViewById(R.id.filter_min_edit_text);
        View minClear = findViewById(R.id.filter_min_clear);
        if(TextUtils.isEmpty(minEdit.getText().toString())) {
            minClear.setVisibility(View.GONE);
        } else {
            minClear.setVisibility(View.VISIBLE);
        }

        EditText maxEdit = (EditText) findViewById(R.id.filter_max_edit_text);
        View maxClear = findViewById(R.id.filter_max_clear);
        if(TextUtils.isEmpty(maxEdit.getText().toString())) {
            maxClear.setVisibility(View.GONE);
        } else {
            maxClear.setVisibility(View.VISIBLE);
        }
        maxClear.postInvalidate();
    }

    /**
     * Index of the active sort column, 0 to 2.
     */
    private int sortIndex;

    private TextView[] sortTextViews;
    private ImageView[] sortArrows;

    /**
     * Flipped by a repeat tap on the active column, and reset to true on a switch to another
     * column.
     */
    private boolean sortAscending;
    /**
     * True when the tapped column was already the active one.
     */
    private boolean sortChanged;

    private View filterPanel;
    private ArrayList<String> brandNames;
    private ArrayList<String> typeNames;
    /**
     * True means the next reply replaces results; false means it is appended.
     */
    private boolean refreshing;
    /**
     * Last SearchResultResponse, whether it succeeded or not; load-more paging and the filter
     * panel read from it.
     */
    private SearchResultResponse response;

    /**
     * For columns 1 to 3, tapping the active column again flips the order and tapping a new one
     * starts ascending. Example: with column 1 active, tapping column 2 gives sortChanged false,
     * "asc" and sortFiled "2"; tapping column 2 again gives "desc". Every sort change resets to
     * page 1 and sends a request.
     */
    public void selectType(View v) {
        switch (v.getId()) {
            case R.id.sort_1_layout:
                // Compared with the old index before it is overwritten, which tells a repeat tap
                // from a switch to another column.
                sortChanged = sortIndex == 0;
                sortIndex = 0;
                break;
            case R.id.sort_2_layout:
                sortChanged = sortIndex == 1;
                sortIndex = 1;
                break;
            case R.id.sort_3_layout:
                sortChanged = sortIndex == 2;
                sortIndex = 2;
                break;
            case R.id.sort_4_layout:
                // The filter column leaves sortIndex, sortChanged and the current order as they
                // were, and sends no request.
                if(response == null || response.data == null)
                    return;
                // The filter column stays highlighted, since the reset loop below skips index 3.
                sortTextViews[3].setTextColor(Color.parseColor("#FFB400"));
                sortArrows[3].setImageResource(R.drawable.filter_icon_selected);
                sortTextViews[3].postInvalidate();
                sortArrows[3].postInvalidate();

                filterPanel.setVisibility(View.VISIBLE);

                // The names are rebuilt from the latest reply each time the panel opens, so the
                // chips follow the current result set.
                brandNames.clear();
                typeNames.clear();
                SearchAttrOutputMap searchAttr = response.data.searchAttrOutputMap;
                List<GoodsBrandAttrs> brands = searchAttr.goodsBrandAttrs;
                if(!brands.isEmpty()) {
                    for (GoodsBrandAttrs brand : brands) {
                        brandNames.add(brand.attrName);
                    }
                }
                List<GoodsTypeAttrs> types = searchAttr.goodsTypeAttrs;
                for (GoodsTypeAttrs type : types) {
                    typeNames.add(type.attrName);
                }

                FlowLayout flowLayout = (FlowLayout) findViewById(R.id.search_result_brand_panel);
                // Old chips are removed so that reopening the panel does not add them twice.
                if(0 < flowLayout.getChildCount())
                    flowLayout.removeAllViews();
                int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources()
                        .getDisplayMetrics());
                for (int j = 0, len = brandNames.size(); j < len; j++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.search_type_item, null, false);
                    FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setVerticalSpacing(spacing);
                    params.setHorizontalSpacing(spacing);
                    flowLayout.addView(view, params);
                    TextView brandText = (TextView) view.findViewById(R.id.search_type_item_text);
                    brandText.setText(brandNames.get(j));
                    // Marks the brand chosen before by its index; -1 matches no chip.
                    if(selectedBrand == j)
                        view.setSelected(true);
                    view.setTag(j);
                    view.setOnClickListener(brandClickListener);
                }
                ImageView brandArrow = (ImageView) findViewById(R.id.search_result_brand_arrow);
                brandArrow.setImageResource(R.drawable.group_open);

                flowLayout = (FlowLayout) findViewById(R.id.search_result_type_panel);
                if(0 < flowLayout.getChildCount())
                    flowLayout.removeAllViews();
                spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources()
                        .getDisplayMetrics());
                for (int j = 0, len = typeNames.size(); j < len; j++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.search_type_item, null, false);
                    FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setVerticalSpacing(spacing);
                    params.setHorizontalSpacing(spacing);
                    flowLayout.addView(view, params);
                    TextView typeText = (TextView) view.findViewById(R.id.search_type_item_text);
                    typeText.setText(typeNames.get(j));
                    if (selectedType == j)
                        view.setSelected(true);
                    view.setTag(j);
                    view.setOnClickListener(typeClickListener);
                }
                ImageView typeArrow = (ImageView) findViewById(R.id.search_result_type_arrow);
                typeArrow.setImageResource(R.drawable.group_open);

                EditText minEdit = (EditText) findViewById(R.id.filter_min_edit_text);
                minEdit.addTextChangedListener(this);
                // "0" is the stored value for no bound and is shown as an empty field. Example:
                // min "0" shows nothing, while min "100" shows "100".
                if(!TextUtils.isEmpty(searchKey.minSalePrice)&&!searchKey.minSalePrice.contentEquals("0")){
                    minEdit.setText(searchKey.minSalePrice);
                }else {
                    minEdit.setText("");
                }
                EditText maxEdit = (EditText) findViewById(R.id.filter_max_edit_text);
                maxEdit.addTextChangedListener(this);
                if(!TextUtils.isEmpty(searchKey.maxSalePrice)&&!searchKey.maxSalePrice.contentEquals("0")){
                    maxEdit.setText(searchKey.maxSalePrice);
                }else {
                    maxEdit.setText("");
                }
                filterPanel.postInvalidate();
                // Returns without a request; the chosen filters are only sent by positiveClick.
                return;
            default:
                // Any other view falls back to column 0, while sortChanged keeps its earlier
                // value.
                sortIndex = 0;
        }

        if(sortChanged) {
            sortAscending = !sortAscending;
        } else {
            sortAscending = true;
        }

        // length - 1 leaves the filter column out of the reset to grey.
        int len = sortArrows.length - 1;
        for (int i = 0; i < len; i++) {
            sortArrows[i].setImageResource(R.drawable.sort_down_icon_normal);
            sortArrows[i].postInvalidate();
            sortTextViews[i].setTextColor(Color.parseColor("#999999"));
            sortTextViews[i].postInvalidate();
        }
        // sortFiled counts from 1: column index 0 sends "1" and index 2 sends "3".
        searchKey.sortFiled = ""+(sortIndex+1);
        searchKey.currentPage = 1;
        if(sortAscending) {
            sortArrows[sortIndex].setImageResource(R.drawable.sort_up_icon_selected);
            searchKey.sort = "asc";
        } else {
            sortArrows[sortIndex].setImageResource(R.drawable.sort_down_icon_selected);
            searchKey.sort = "desc";
        }
        // The arrow chosen above stays as it is, but column 0 always sends "desc".
        if(sortIndex == 0){
            searchKey.sort = "desc";
        }
        sortArrows[sortIndex].postInvalidate();
        sortTextViews[sortIndex].setTextColor(Color.parseColor("#FFB400"));
        sortTextViews[sortIndex].postInvalidate();

        requestResults();
    }

    /**
     * -1 means nothing is chosen; otherwise the value is an index into goodsBrandAttrs or
     * goodsTypeAttrs of the last reply, in the same order as the chips.
     */
    int selectedBrand = -1;
    int selectedType = -1;
    private View.OnClickListener brandClickListener = new FirstFilterClickListener(this);
    private View.OnClickListener typeClickListener =new SecondFilterClickListener(this);

    /**
     * Only the field and its clear button change; searchKey keeps the old price until
     * positiveClick reads the fields.
     */
    public void clearText(View v) {
        switch (v.getId()) {
            case R.id.filter_min_clear:
                EditText minEdit = (EditText) findViewById(R.id.filter_min_edit_text);
                minEdit.setText("");
                break;
            case R.id.filter_max_clear:
                EditText maxEdit = (EditText) findViewById(R.id.filter_max_edit_text);
                maxEdit.setText("");
                break;
        }
        v.setVisibility(View.GONE);
        v.postInvalidate();
    }

    /**
     * Toggles the brand chips between shown and hidden, with the arrow icon matching;
     * categoryClick does the same for the type chips.
     */
    public void brandClick(View v) {
        View list = findViewById(R.id.search_result_brand_panel);
        ImageView arrow = (ImageView) findViewById(R.id.search_result_brand_arrow);
        if(list.getVisibility() == View.GONE) {
            list.setVisibility(View.VISIBLE);
            arrow.setImageResource(R.drawable.group_open);
        } else {
            list.setVisibility(View.GONE);
            arrow.setImageResource(R.drawable.group_close);
        }
        list.postInvalidate();
    }

    public void categoryClick(View v) {
        View list = findViewById(R.id.search_result_type_panel);
        ImageView arrow = (ImageView) findViewById(R.id.search_result_type_arrow);
        if(list.getVisibility() == View.GONE) {
            list.setVisibility(View.VISIBLE);
            arrow.setImageResource(R.drawable.group_open);
        } else {
            list.setVisibility(View.GONE);
            arrow.setImageResource(R.drawable.group_close);
        }
        list.postInvalidate();
    }

    public void closeFilter(View v) {
        filterPanel.setVisibility(View.GONE);
        filterPanel.postInvalidate();
    }

    /**
     * Writes "0" and null into searchKey and deselects every chip, but sends no request; the
     * cleared values go out with the next request.
     */
    public void resetClick(View v) {
        EditText minEdit = (EditText) findViewById(R.id.filter_min_edit_text);
        minEdit.setText("");
        View minClear = findViewById(R.id.filter_min_clear);
        minClear.setVisibility(View.GONE);
        searchKey.minSalePrice = "0";

        EditText maxEdit = (EditText) findViewById(R.id.filter_max_edit_text);
        maxEdit.setText("");
        View maxClear = findViewById(R.id.filter_max_clear);
        maxClear.setVisibility(View.GONE);
        searchKey.maxSalePrice = "0";

        searchKey.searchAttrInputList = null;
        selectedBrand = -1;
        selectedType = -1;
        FlowLayout flowLayout = (FlowLayout) findViewById(R.id.search_result_type_panel);
        int len = flowLayout.getChildCount();
        for (int j = 0; j < len; j++) {
            // The selected state is set on the chip's inner root view, the same view whose state
            // the chip's look follows.
            View view = flowLayout.getChildAt(j).findViewById(R.id.search_type_item_root);
            view.setSelected(false);
            view.postInvalidate();
        }

        flowLayout = (FlowLayout) findViewById(R.id.search_result_brand_panel);
        len = flowLayout.getChildCount();
        for (int j = 0; j < len; j++) {
            View view = flowLayout.getChildAt(j).findViewById(R.id.search_type_item_root);
            view.setSelected(false);
            view.postInvalidate();
        }
    }

    /**
     * An empty field becomes "0", the value for no bound, before it is stored in searchKey.
     */
    public void positiveClick(View v) {
        EditText minEdit = (EditText) findViewById(R.id.filter_min_edit_text);
        String minPrice = minEdit.getText().toString();
        if(TextUtils.isEmpty(minPrice)) {
            searchKey.minSalePrice = "0";
        } else {
            searchKey.minSalePrice = minPrice;
        }

        EditText maxEdit = (EditText) findViewById(R.id.filter_max_edit_text);
        String maxPrice = maxEdit.getText().toString();
        if(TextUtils.isEmpty(maxPrice)) {
            searchKey.maxSalePrice = "0";
        } else {
            searchKey.maxSalePrice = maxPrice;
        }

        // Both values must parse as numbers, since Double.valueOf throws otherwise. Min "10" with
        // max "50" passes and min "60" with max "50" is refused. An empty max means no bound and
        // is not compared.
        if(!TextUtils.isEmpty(maxPrice)
                && Double.valueOf(searchKey.minSalePrice) > Double.valueOf(searchKey.maxSalePrice)){
            ToastUtils.showToastTextIfContext(this, " 最小价格必须小于等于最高价格");
            return;
        }

        // The list is reused and cleared, so a filter from an earlier confirm does not linger.
        if(searchKey.searchAttrInputList == null) {
            searchKey.searchAttrInputList = new ArrayList<>();
        } else {
            searchKey.searchAttrInputList.clear();
        }
        // response is present here because the panel only opens after a reply; the selected
        // indices point into this reply's lists.
        SearchAttrOutputMap searchAttr = response.data.searchAttrOutputMap;
        if(selectedBrand != -1) {
            GoodsBrandAttrs brand = searchAttr.goodsBrandAttrs.get(selectedBrand);
            SearchAttrInputList attr = new SearchAttrInputList();
            attr.attrId = brand.attrId;
            attr.attrType = brand.attrType;
            searchKey.searchAttrInputList.add(attr);
        }
        if(selectedType != -1) {
            GoodsTypeAttrs type = searchAttr.goodsTypeAttrs.get(selectedType);
            SearchAttrInputList attr = new SearchAttrInputList();
            attr.attrId = type.attrId;
            attr.attrType = type.attrType;
            searchKey.searchAttrInputList.add(attr);
        }

        // After the panel closes, the request asks for page 1; refreshing is true after any
        // finished reply, so the results are replaced.
        closeFilter(v);

        searchKey.currentPage = 1;
        requestResults();
    }

    @Override
    public void update(Observable2 observable, final BaseResponse2 result) {
        // A null result means no network; refreshing is set so that the next reply replaces the
        // list.
        if(result == null){
            ToastUtils.showToastTextIfContext(this,getString(R.string.no_network));
            refreshing = true;
            return;
        }
        if(result instanceof SearchResultResponse){
            response = (SearchResultResponse) result;
            // Both completion calls are made whichever pull started the request, so neither
            // loading indicator is left running.
            resultList.onPullUpRefreshComplete();
            resultList.onPullDownRefreshComplete();

            if(!response.isSuccess()) {
                ToastUtils.showToastTextIfContext(this, result.getMsg());
                refreshing = true;
            } else {
                // A reply with no items hides the list and shows the empty view instead.
                if(response.data.data == null || response.data.data.isEmpty()) {
                    resultList.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    resultList.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
                // Example: after a load-more, with refreshing false, the items of page 2 are
                // appended after those of page 1; after a sort or filter change the list is
                // cleared first.
                if(refreshing)
                    results.clear();
                if(response.data.data != null)
                    results.addAll(response.data.data);
                resultAdapter.notifyDataSetChanged();
                if(refreshing)
                    resultList.refreshableView.setSelection(0);
                // Reset to true so that only the next onPullUpToRefresh leads to an append.
                refreshing = true;
            }
        }
    }
}

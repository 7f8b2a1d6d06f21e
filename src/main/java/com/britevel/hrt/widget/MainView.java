/*
 * Builds a home page into a vertical LinearLayout from a HomeBean. create() clears the page and
 * walks its floors in order, createViewByData() picks a builder by floor type, and floors made of
 * rows go on to createViewByRowBean(), which picks a builder by row type. Refreshable builders are
 * stored in mHashMap under the floor index, or under "floor,row" for row views. update() parses
 * those keys back into positions in a new HomeBean and pushes fresh lists into the same views. The
 * last banner and the last text-link switcher built are kept and can be read through the getters.
 */
package com.britevel.hrt.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.bean.home.AdverFloor;
import com.britevel.hrt.bean.home.HomeBean;
import com.britevel.hrt.bean.home.RowBean;
import com.britevel.hrt.bean.home.RowBean.RowMarginBean;
import com.britevel.hrt.bean.home.Size;
import com.britevel.hrt.event.RowListDataSourceAndIdNoNullEvent;
import com.britevel.sdk.ui2.PushMessageSwitcher;
import com.britevel.sdk.ui.autoscrollbanner.BannerLayout;
import com.britevel.sdk.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MainView{
    Context mContext;
    LinearLayout mLinerLayout;
    HomeBean homeBean;
    /**
     * Refreshable views keyed "i" for a whole floor i or "i,j" for row j of floor i; update()
     * splits these keys on the comma.
     */
    HashMap<String,BaseView> mHashMap;
    /**
     * Switcher of the text-link view built last; each addTextLinkView call overwrites it.
     */
    PushMessageSwitcher mNewPush;
    ViewGroup mTopTabView;
    String pageName;
    int pageHashCode;
    /**
     * Banner from the most recent addBanner call; a later banner floor or banner row replaces it.
     */
    BannerLayout mBanner;

    /**
     * pageName goes to every child view for navigation, and pageHashCode tags category views and
     * rowList events.
     */
    public MainView(Context context,String pageName,int pageHashCode){
        mContext = context;
        this.pageHashCode= pageHashCode;
        this.pageName =pageName;
        mHashMap = new HashMap<>();
    }

    private void add3DBannerView(ViewGroup rootView,AdverFloor adverFloor,int i) {
        createFloorAndTitle(rootView, adverFloor);
        addGallery3D(rootView, adverFloor.getData(), 1, 1);
    }

    /**
     * Adds and registers nothing when the root or the list is null or empty. Otherwise it builds
     * the same view type as addImageListView, under the row key.
     */
    private void addAdsVerticalView(ViewGroup rootView,List<AdverBean> listAdvers,int row,RowMarginBean rowMarginBean,String key,String priceType,String dataSource,String floorType) {
        if (rootView == null || listAdvers == null || listAdvers.size() <= 0) {
            return;
        }
        AdsVerticalView adsVerticalView = new AdsVerticalView(mContext);
        rootView.addView(adsVerticalView.createView(listAdvers,pageName, row,rowMarginBean,priceType,dataSource,floorType));
        mHashMap.put(key, adsVerticalView);
    }

    private void addAdsView(ViewGroup rootView,AdverFloor adverFloor,int i,String priceType,String type,String data_source) {
        createFloorAndTitle(rootView, adverFloor);
        addMiXinAdvers(rootView, adverFloor, String.valueOf(i),priceType,type,data_source);
    }
    /**
     * Appended to rootView after the rows before it. It is not put in
     * mHashMap, so update() does not refresh it.
     */
    private void addAdverHorizontalListView(ViewGroup rootView,List<AdverBean> listAdvers,int row,int i) {
        HorizontalRecyclerView adsHorizontalView = new HorizontalRecyclerView(mContext);
        rootView.addView(adsHorizontalView.createView(listAdvers, row,pageName));
    }

    /**
     * The banner is added to the parent before it is filled with data, and it is kept as mBanner.
     */
    private void addBanner(List<AdverBean> banners,int bannerHeight,ViewGroup parentView) {
        BannerView bannerView =new BannerView(mContext);
        mBanner = bannerView.createView(pageName, bannerHeight);
        parentView.addView(mBanner);
        bannerView.updateViewData(banners);
    }

    private void addBanner(List<AdverBean> banners, ViewGroup parentView){
        if(banners==null||banners.isEmpty()) return;
        // The first banner's size sets the height for the whole banner: height/3 in dp, using
        // integer division, so 361 becomes 120 dp before conversion to pixels. A missing or
        // non-positive size falls back to 72 dp.
        Size bannerSize =  banners.get(0).getSize();
        int bannerHeight;
        if(bannerSize!=null&&bannerSize.getHeight()> 0){
            bannerHeight =  DensityUtil.dpToPx(mContext,  bannerSize.getHeight()/3);
        }else{
            bannerHeight =  DensityUtil.dpToPx(mContext,  72.0F);
        }
        addBanner(banners,bannerHeight,parentView);
    }

    /**
     * The category view gets the page name of this MainView and the floor's price type.
     */
    private void addCategoryView(ViewGroup rootView, AdverFloor adverFloor, int i,String priceType) {
        CategoryView categoryView = new CategoryView(mContext,this.pageName,pageHashCode,priceType);
        categoryView.createView(rootView,mTopTabView,adverFloor);
        mHashMap.put(String.valueOf(i), categoryView);
    }

    private void addColumnListView(ViewGroup rootView, List<AdverBean> listAdvers,String key,String priceType){
        AdverListView adverListView = new AdverListView(mContext,priceType);
        RecyclerView recyclerView = adverListView.createView(listAdvers,this.pageName);
        rootView.addView(recyclerView);
        mHashMap.put(key, adverListView);
    }

    /**
     * A floor header is added only when the floor has a title; the column list of the floor's own
     * data then follows under the given key.
     */
    private void addColumnListViewAndTitle(ViewGroup rootView, AdverFloor adverFloor,String key,String priceType){
        if(adverFloor == null){
            return;
        }
        if(!TextUtils.isEmpty(adverFloor.getTitle())){
            createFloorAndTitle(rootView,adverFloor);
        }
        addColumnListView(rootView,adverFloor.getData(),key,priceType);
    }

    private LinearLayout addFloor(int i){
        FloorView floorView =new FloorView(mContext, i);
        return floorView.createView();
    }

    private LinearLayout addFloor(String typeStr){
        FloorView floorView =new FloorView(mContext, typeStr);
        return floorView.createView();
    }

    private void addFloorGroupView(ViewGroup rootView, AdverFloor adverFloor,String priceType,String key) {
        createFloorAndTitle(rootView,adverFloor);
        addGroupView(rootView, adverFloor.getGroups(),priceType,key);
    }

    /**
     * Inserting at index 0 puts the title above anything already in the floor view.
     */
    private void addFloorTitle(LinearLayout rootView,AdverFloor adverFloor){
        TitleView titleView = new TitleView(mContext);
        rootView.addView(titleView.createView(adverFloor,pageName),0);
    }

    private void addGallery3D(ViewGroup rootView, List<AdverBean> adverBeans, int rows, final int rowHashCode) {
        Gallery3DView gallery3DView = new Gallery3DView(mContext);
        rootView.addView(gallery3DView.createView(pageName, adverBeans));
       }

    private void addGroupView(ViewGroup rootView, List<RowBean> groups,String priceType,String key) {
        GroupView groupView = new GroupView(mContext,priceType);
        rootView.addView(groupView.createView(groups,this.pageName));
        mHashMap.put(key, groupView);
    }

    /**
     * Unlike addAdsVerticalView, there is no null or empty check here, so the list goes to
     * AdsVerticalView as it is. The view is registered before it is added.
     */
    private void addImageListView(ViewGroup rootView, List<AdverBean> listAdvers, int row,RowMarginBean rowMarginBean,String key,String priceType,String dataSource,String floorType){
        AdsVerticalView adverImageListView = new AdsVerticalView(mContext);
        RecyclerView recyclerView = adverImageListView.createView(listAdvers,this.pageName, row,rowMarginBean,priceType,dataSource,floorType);
        mHashMap.put(key, adverImageListView);
        rootView.addView(recyclerView);
    }

    /**
     * Each row j is built in order with key holding the floor index, so row views register as
     * "key,j". The floor's row list must not be null.
     */
    private void addMiXinAdvers(ViewGroup rootView, AdverFloor adverFloor,String key,String priceType,String type,String data_source) {
        List<RowBean> rows = adverFloor.getRows();
        RowBean rowBean;
        for (int j = 0; j <rows.size(); j++) {
            rowBean = rows.get(j);
            createViewByRowBean(rootView,  key,  j,  rowBean,  priceType,  type,  data_source);
        }
    }

    private void addMiXinView(ViewGroup rootView, AdverFloor adverFloor,String key,String priceType,String type,String data_source) {
        createFloorAndTitle(rootView, adverFloor);
        addMiXinAdvers(rootView, adverFloor, key, priceType, type, data_source);
    }

    /**
     * Both "pageNames" and "tags" floors come here. With a title, a floor header carrying the
     * title is added; without one, only a bare floor view made from the empty title goes in. The
     * tag grid follows in both cases.
     */
    private void addPageNamesView(ViewGroup rootView, AdverFloor adverFloor) {
        if (adverFloor == null) {
            return;
        }
        if(!TextUtils.isEmpty(adverFloor.getTitle())){
            createFloorAndTitle(rootView, adverFloor);
        }else {
            rootView.addView(addFloor(adverFloor.getTitle()));
        }
        addpageNameView(rootView, adverFloor);
    }

    private void addRowListView(ViewGroup rootView, AdverFloor adverFloor, int i,String priceType,String type,String dataSource) {
        createFloorAndTitle(rootView, adverFloor);
        addMiXinAdvers(rootView, adverFloor, String.valueOf(i),priceType,type,dataSource);
    }

    private void addRowlistView(ViewGroup rootView, List<AdverBean> listAdvers,int row,String key,String priceType){
        if(listAdvers==null||listAdvers.size()<=0) return;
        RowListView rowListView = new RowListView(mContext,priceType);
        RecyclerView recyclerView = rowListView.createView(listAdvers, this.pageName,row);
        mHashMap.put(key, rowListView);
        rootView.addView(recyclerView);
    }

    private void addTextLinkView(ViewGroup view, List<AdverBean> data) {
        NoticeView noticeView=new NoticeView(mContext);
        LinearLayout noticeLayout = noticeView.createView(data, pageName);
        mNewPush = noticeView.getPushMessageSwitcher();
        view.addView(noticeLayout);
    }

    /**
     * Only the first row is used: its items fill the grid and its column count sets the span
     * count. A null or empty row list adds nothing. showTitle is true exactly when the floor has a
     * title.
     */
    private void addpageNameView(ViewGroup rootView, AdverFloor adverFloor) {
        if(adverFloor==null||adverFloor.getRows()==null||adverFloor.getRows().size()<=0){
            return;
        }
        List<AdverBean> listAdverBeans = adverFloor.getRows().get(0).getItems();
        int colums = adverFloor.getRows().get(0).getColumn();
        TagView tagView = new TagView(mContext);
        boolean  showTitle=TextUtils.isEmpty(adverFloor.getTitle())?false:true;
        rootView.addView(tagView.createView(listAdverBeans, this.pageName, colums, adverFloor.isCircle(),showTitle));
    }

    /**
     * The floor view holds at most the title. The floor's content is added to rootView after it,
     * not into the floor view.
     */
    private void createFloorAndTitle(ViewGroup rootView, AdverFloor adverFloor) {
        LinearLayout floorView =addFloor(adverFloor.getTitle());
        if (!TextUtils.isEmpty(adverFloor.getTitle())) {
            addFloorTitle(floorView, adverFloor);
        }
        rootView.addView(floorView);
    }

    /**
     * Unknown floor types add nothing.
     */
    private void createViewByData(ViewGroup rootView,AdverFloor adverFloor,int i,String priceType){
        // Types are compared by calling equals on the literal, so a null type falls through every
        // branch and adds nothing.
        if("banner".equals(adverFloor.getType())){
            addBanner(adverFloor.getData(),rootView);
        }else if("group".equals(adverFloor.getType())){
            addFloorGroupView(rootView,adverFloor,priceType,String.valueOf(i));
        }else if("rowList".equals(adverFloor.getType())){
            // When a rowList floor has both a data id and a data source, it also posts an event on
            // the default EventBus. The event carries the page hash code and is posted before the
            // floor's rows are built.
            if(!TextUtils.isEmpty(adverFloor.getData_id())&&!TextUtils.isEmpty(adverFloor.getData_source())){
                EventBus.getDefault().post(new RowListDataSourceAndIdNoNullEvent(pageHashCode,adverFloor.getData_id(),adverFloor.getData_source()));
            }
            addRowListView(rootView,adverFloor,i,priceType,adverFloor.getType(),adverFloor.getData_source());
        }else if("3d_banner".equals(adverFloor.getType())){
            add3DBannerView(rootView,adverFloor,i);
        }else if("ads".equals(adverFloor.getType())){
            addAdsView(rootView,adverFloor, i,priceType,adverFloor.getType(),adverFloor.getData_source());
        }else if("pageNames".equals(adverFloor.getType())){
            addPageNamesView(rootView,adverFloor);
        }else if("mixin".equals(adverFloor.getType())||"table".equals(adverFloor.getType())){
            addMiXinView(rootView,adverFloor,String.valueOf(i),priceType,adverFloor.getType(),adverFloor.getData_source());
        }else if("tags".equals(adverFloor.getType())){
            addPageNamesView(rootView,adverFloor);
        }else if("textlink".equals(adverFloor.getType())){
            addTextLinkView(rootView, adverFloor.getData());
        }else if("category".equals(adverFloor.getType())){
            addCategoryView(rootView,adverFloor,i,priceType);
        }else if("columnList".equals(adverFloor.getType())){
            // Floor-level data takes precedence. The rows are used only when data is null or
            // empty, and a floor with neither adds nothing.
            if(adverFloor!=null&&adverFloor.getData()!=null&&!adverFloor.getData().isEmpty()){
                addColumnListViewAndTitle(rootView,adverFloor,String.valueOf(i),priceType);
            }else if(adverFloor!=null&&adverFloor.getRows()!=null&&!adverFloor.getRows().isEmpty()){
                addMiXinView(rootView, adverFloor, String.valueOf(i), priceType, adverFloor.getType(), adverFloor.getData_source());
            }
        }
    }



    /**
     * An "ad"/"ads" row follows its align: "horizontal" gives an unregistered horizontal strip,
     * and "vertical" gives a vertical ads view. With any other align, it becomes an image list
     * only when column ≥ item count, e.g. 4 columns and 3 items; otherwise nothing is added.
     */
    private void createViewByRowBean(ViewGroup rootView, String key, int j, RowBean rowBean, String priceType, String type, String dataSource){
        if("ad".equals(rowBean.getType())||"ads".equals(rowBean.getType())){
            if(!TextUtils.isEmpty(rowBean.getAlign())&&rowBean.getAlign().equals("horizontal")){
                addAdverHorizontalListView( rootView,  rowBean.getItems(),  rowBean.getColumn(),  j+1);
            }else if(!TextUtils.isEmpty(rowBean.getAlign())&&rowBean.getAlign().equals("vertical")) {
                addAdsVerticalView(rootView, rowBean.getItems(), rowBean.getColumn(), rowBean.getRow_margin(),key + "," + j, priceType, dataSource, type);
            }else if(rowBean.getColumn() >= rowBean.getItems().size()) {
                addImageListView(rootView, rowBean.getItems(), rowBean.getColumn(), rowBean.getRow_margin(),key + "," + j, priceType, dataSource, type);
            }
        }else if (rowBean.getType().contains("group-")) {
            List<RowBean> listRowBeans = new ArrayList<>();
            listRowBeans.add(rowBean);
            addGroupView(rootView, listRowBeans,priceType,key + "," + j);
        }else if("list".equals(rowBean.getType())&&!"columnList".equals(type)){
            addImageListView( rootView,  rowBean.getItems(),  rowBean.getColumn(), rowBean.getRow_margin(), key + "," + j,  priceType,  dataSource,  type);
        }else if("rowList".equals(rowBean.getType())) {
            addRowlistView(rootView, rowBean.getItems(), rowBean.getColumn(), key + "," + j, priceType);
        }else if("banner".equals(rowBean.getType())) {
            addBanner(rowBean.getItems(),rootView);
        }else if("textlink".equals(rowBean.getType())) {
            addTextLinkView(rootView, rowBean.getItems());
        }else if("columnList".equals(rowBean.getType())||"columnList".equals(type)) {
            addColumnListView(rootView,rowBean.getItems(),key + "," + j,priceType);
        }
    }

    public void create(LinearLayout rootView,ViewGroup topView,HomeBean homeBean){
        mLinerLayout = rootView;
        this.homeBean = homeBean;
        mTopTabView = topView;
        // A null page or a null floor list returns before anything is cleared, so the previous
        // views stay on screen and in the map.
        if(homeBean==null||homeBean.getData()==null){
            return;
        }
        // The top tab view is handed to category floors, so it is cleared together with the page.
        // The views registered for update() go with them, so a page of another shape never gets
        // the old keys.
        mLinerLayout.removeAllViews();
        mTopTabView.removeAllViews();
        mHashMap.clear();
        int size = homeBean.getData().size();
        for (int i = 0; i < size; i++) {
            AdverFloor adverFloor = homeBean.getData().get(i);
            // Floor index i becomes the map key.
            createViewByData(rootView,adverFloor,i,adverFloor.getPrice_type());
        }
    }

    public PushMessageSwitcher getPushMessageSwitcher() {
        return mNewPush;
    }

    public BannerLayout getWheelView() {
        return mBanner;
    }

    public void setPushMessageSwitcher(PushMessageSwitcher pushMessageSwitcher) {
        mNewPush = pushMessageSwitcher;
    }

    public void setWheelView(BannerLayout wheelView) {
        mBanner = wheelView;
    }

    /**
     * Does nothing when no view is registered. The new data must have the same shape as the data
     * passed to create(): each key is parsed back into indices that are read directly, so a
     * missing floor or row throws. Key "3" pushes floor 3's data, rows, categories and groups,
     * each only when non-null; key "3,1" pushes the items of row 1 of floor 3.
     */
    public void update(HomeBean homeBean){
        // The bean is stored even when the method returns early.
        this.homeBean = homeBean;
        if(homeBean==null||homeBean.getData()==null||mHashMap==null||mHashMap.isEmpty()){
            return;
        }
        for (Map.Entry<String,BaseView> entry :
                mHashMap.entrySet()) {
            String key = entry.getKey();
            String[] split = key.split(",");
            BaseView baseView=entry.getValue();
            if(split==null||split.length<=0||baseView==null )continue;

            if(split.length==1){
                List<AdverBean> list  =this.homeBean.getData().get(Integer.parseInt(split[0])).getData();
              if(list!=null)  baseView.updateData(list);
                List<RowBean> rowBeans =this.homeBean.getData().get(Integer.parseInt(split[0])).getRows();
                if(rowBeans!=null) {
                    baseView.updateRowBeanData(rowBeans);
                }
                List<RowBean> categoryRowBeans =this.homeBean.getData().get(Integer.parseInt(split[0])).getCategorys();
                if(categoryRowBeans!=null) {
                    baseView.updateCategoryBeanData(categoryRowBeans);
                }
                List<RowBean> groups =this.homeBean.getData().get(Integer.parseInt(split[0])).getGroups();
                if(groups!=null) {
                    baseView.updateGroupBeanData(groups);
                }

            }else if(split.length==2){
                List<AdverBean> list = null;
                    list=this.homeBean.getData().get(Integer.parseInt(split[0])).getRows().get(Integer.parseInt(split[1])).getItems();
               if(list!=null) baseView.updateData(list);

            }
        }
    }
}

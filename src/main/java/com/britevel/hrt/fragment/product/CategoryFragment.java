/*
 * Shows a two-pane category browser: top-level categories on the left and the children of the
 * selected one on the right. The data comes from AppConfig.catalogs when that list is non-empty.
 * Otherwise ApiRequests.getCategory is called with this fragment as observer, and the result comes
 * back through update. Picking a left entry refills the shared subCategories list in place and
 * records selectedIndex. CategoryItemClickListener reads both fields, together with categories,
 * when a third-level entry is tapped. rootView is cached, so inflation and loading happen once per
 * fragment instance, not once per view creation.
 */
package com.britevel.hrt.fragment.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.search.SearchActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.product.CatalogBean;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.fragment.HrtBaseFragment;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.productinfo.CategoryAdapter;
import com.britevel.hrt.productinfo.SubCategoryAdapter;
import com.britevel.hrt.response.product.GetCategoryResponse;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends HrtBaseFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private View rootView;

    private ListView categoryList;
    /**
     * Package-private so CategoryItemClickListener can read it; the adapter is built on this same
     * list object, so it is refilled rather than replaced.
     */
    List<CatalogBean> categories;
    private CategoryAdapter categoryAdapter;

    private ListView subCategoryList;
    List<CatalogBean> subCategories;
    private SubCategoryAdapter subCategoryAdapter;
    /**
     * Defaults to 0, which matches the first category that is shown after loading.
     */
    int selectedIndex;

    /**
     * Holds a back reference to this fragment so taps in the right pane can read categories,
     * subCategories and selectedIndex.
     */
    private AdapterView.OnItemClickListener subItemClickListener = new CategoryItemClickListener(
            this);

    /**
     * Clears and refills subCategories in place, because subCategoryAdapter holds this exact list.
     * A catalog with null children leaves the right pane empty. Requires onCreateView to have
     * built the adapter first.
     */
    private void showSubCategories(CatalogBean catalogBean) {
        if (subCategories != null) {
            subCategories.clear();
        }
        if (catalogBean.children != null) {
            subCategories.addAll(catalogBean.children);
        }
        subCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_backButton:
                getActivity().onBackPressed();
                break;

            case R.id.titlebar_goto_searchButton:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call inflates and loads; later calls return the cached view, which
        // onDestroyView has already detached from its old parent.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.product_category, container, false);
            categories = new ArrayList<CatalogBean>();
            subCategories = new ArrayList<CatalogBean>();
            if (rootView != null) {
                rootView.findViewById(R.id.titlebar_backButton).setOnClickListener(this);
                rootView.findViewById(R.id.titlebar_goto_searchButton).setOnClickListener(this);


                categoryList = (ListView) rootView
                        .findViewById(R.id.product_category_left_list);
                categoryAdapter = new CategoryAdapter(getActivity(), categories);
                categoryList.setAdapter(categoryAdapter);
                categoryList.setOnItemClickListener(this);

                subCategoryList = (ListView) rootView
                        .findViewById(R.id.product_category_right_list);
                subCategoryList.setVerticalScrollBarEnabled(false);
                subCategoryAdapter = new SubCategoryAdapter(getActivity(),
                        subCategories);
                subCategoryAdapter.setOnItemClickListener(subItemClickListener);
                subCategoryList.setAdapter(subCategoryAdapter);
                subCategoryList.setDividerHeight(0);
            }
            // With a cached catalog the lists fill at once and the first category's children
            // appear. Otherwise the lists stay empty until update delivers the response.
            if (AppConfig.catalogs != null && AppConfig.catalogs.size() > 0) {
                if (categories != null) {
                    categories.clear();
                    categories.addAll(AppConfig.catalogs);
                    categoryAdapter.setData(categories);
                }
                if (categories != null && categories.size() > 0) {
                    showSubCategories(categories.get(0));
                }
            } else {
                // The request is only sent when the inherited manager field is non-null.
                if (manager != null) {
                    ApiRequests.getCategory(getActivity(), this);
                }
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the cached view from its parent lets the next onCreateView return it and have
        // it attached again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (categories != null && categories.size() > 0) {
            showSubCategories(categories.get(position));
        }
        categoryAdapter.setSelectedPosition(position);
        categoryList.setSelection(position);
        // Read by CategoryItemClickListener to put the top-level name at the front of its logged
        // path.
        selectedIndex = position;
        // Logs the top-level category's gcName for each left-pane tap.
        AppNavigator.logEventWithDesc("click", "category",
                categories.get(position).gcName);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 response) {
        super.update(observable, response);
        // On failure the server message is shown and the lists are left as they were. On success
        // the children are appended without clearing, and the first category is then selected.
        // isAdded skips the adapter work once the fragment is detached.
        if (response instanceof GetCategoryResponse) {
            if (!response.isSuccess()) {
                ToastUtils.showToastTextIfContext(
                        getActivity(),
                        response.getMsg());
                return;
            }
            GetCategoryResponse getCategoryResponse = (GetCategoryResponse) response;
            if (getCategoryResponse != null && getCategoryResponse.children != null) {
                if (isAdded()) {
                    categories.addAll(getCategoryResponse.children);
                    categoryAdapter.setData(categories);
                    if (categories != null && categories.size() > 0) {
                        showSubCategories(categories.get(0));
                    }
                }
            }
        }
    }

}

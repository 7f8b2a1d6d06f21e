/*
 * Handles taps on third-level catalog entries inside the right pane of CategoryFragment. The
 * tapped inner list's tag selects a second-level catalog from the fragment's subCategories, and
 * position selects its child. It logs the three-level name path and opens SearchResultActivity for
 * that child, passing level, id, name and title as extras.
 */
package com.britevel.hrt.fragment.product;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.britevel.hrt.activity.search.SearchResultActivity;
import com.britevel.hrt.bean.product.CatalogBean;
import com.britevel.hrt.helper.AppNavigator;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final CategoryFragment fragment;

    CategoryItemClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
                                  long id) {
        // the tag of the inner list holds the index of its sub category
        int parentIndex = (Integer) parent.getTag();

        if (fragment.subCategories != null) {
            // parentIndex picks the second-level catalog; position picks the third-level child
            // inside it.
            CatalogBean subCatalog = fragment.subCategories.get(parentIndex);
            // Joins the three names with underscores; for example top "A", sub "B" and child "C"
            // give "A_B_C".
            AppNavigator.logEventWithDesc("click", "category",
                    fragment.categories.get(fragment.selectedIndex).gcName + "_" + subCatalog.gcName + "_" + subCatalog.children.get(position).gcName);
            String showTitle = "";
            // Falls back to gcName when displayName is null or empty.
            if (TextUtils.isEmpty(subCatalog.children.get(position).displayName)) {
                showTitle = subCatalog.children.get(position).gcName;
            } else {
                showTitle = subCatalog.children.get(position).displayName;
            }
            Intent intent = new Intent(fragment.getActivity(), SearchResultActivity.class);
            // Sends the child's gcLevel plus one; for example gcLevel 3 gives "4". Both numbers
            // become strings by appending "".
            intent.putExtra("go_search_catalog_level", subCatalog.children.get(position).gcLevel + 1 + "");
            intent.putExtra("go_search_catalog_id", subCatalog.children.get(position).gcId + "");
            intent.putExtra("searchName", subCatalog.children.get(position).gcName);
            intent.putExtra("title", showTitle);
            fragment.startActivity(intent);
        }
    }
}

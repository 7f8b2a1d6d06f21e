/*
 * Feeds one category's child grid and adds a collapse or expand toggle. While collapsed it reports
 * at most MAX_COUNT cells and, when there are more children, turns the last cell into the toggle.
 * Once expanded it reports every child plus one extra toggle cell at the end. A click on any
 * toggle flips the one isExpend flag for the whole grid and redraws it.
 */
package com.britevel.hrt.adapter.product;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.BaseListAdapter;
import com.britevel.hrt.bean.product.CatalogBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CategoryDetailItemAdapter extends BaseListAdapter<CatalogBean> implements View.OnClickListener {
    private static final int MAX_COUNT = 6;    //未展开的时候最多显示6个
    public CategoryDetailItemAdapter(Context context, List<CatalogBean> datas) {
        super(context, datas);
    }

    /**
     * Shared by every cell of this grid; false until the first toggle click.
     */
    private boolean isExpend; //记录是否展开

    @Override
    public int getCount() {
        // Example, if super.getCount() is the list size: with 9 children, collapsed gives 6 (five
        // names and the toggle at index 5), and expanded gives 10 (nine names and the toggle at
        // index 9). With 4 children, collapsed gives 4 and no toggle. A null or empty list gives 0
        // while collapsed.
        int count = MAX_COUNT;
        if (isExpend) {   //是否是展开状态
            count = super.getCount() + 1;
        } else {
            if (mData != null && !mData.isEmpty()) {
                if (mData.size() <= MAX_COUNT) {   //数据不多于6的时候
                    count = super.getCount();
                }
            } else {
                count = 0;
            }

        }

        return count;

    }

    @Override
    protected void updateViewContent(int position, View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        //需要展示的条目
        if (position < mData.size()) {
            // Indexes at or past the list size are toggle cells with no bean, so the name is set
            // only for real children.
            CatalogBean catalogThird = mData.get(position);
            holder.item_text_01.setText(catalogThird.gcName);
        }

        //箭头状态
        if (isExpend) {
            // Arrow and label follow the current state; they are set on every cell but show only
            // where item_layout is visible.
            holder.item_icon.setImageResource(R.mipmap.ic_down_narrow);
            holder.item_text_02.setText("收起");
        } else {
            holder.item_icon.setImageResource(R.mipmap.ic_up_narrow);
            holder.item_text_02.setText("展开");
        }
        // Starts from the plain name layout because the view may have shown a toggle when it was
        // last bound.
        holder.item_text_01.setVisibility(View.VISIBLE);
        holder.item_layout.setVisibility(View.GONE);
        //收起或者展开
        if (getCount() == MAX_COUNT && position == MAX_COUNT - 1) {
            // Collapsed with more than 6 children: index 5 shows the toggle in place of the sixth
            // name.
            holder.item_text_01.setVisibility(View.GONE);
            holder.item_layout.setVisibility(View.VISIBLE);
        }
        //展开时最后一项显示收起按钮
        if (position >= mData.size()) {
            // Expanded: the one extra index past the data shows the toggle.
            holder.item_text_01.setVisibility(View.GONE);
            holder.item_layout.setVisibility(View.VISIBLE);
        }
        if (mData.size() == 6) {
            // With exactly 6 children the collapsed count is also 6, so the check above would hide
            // the sixth name; this restores the name and leaves no toggle.
            holder.item_text_01.setVisibility(View.VISIBLE);
            holder.item_layout.setVisibility(View.GONE);
        }

        // Every cell's button gets this adapter as its click listener; onClick only logs the tag
        // position and flips the shared flag.
        holder.item_btn.setTag(position);
        holder.item_btn.setOnClickListener(this);
    }

    @Override
    protected View buildView() {
        View convertView = null;
        convertView = mInflater.inflate(R.layout.item_category_detail_item, null);
        ViewHolder holder = new ViewHolder();
        convertView.setTag(holder);
        holder.item_text_01 = (TextView) convertView.findViewById(R.id.item_text_01);
        holder.item_img = (SimpleDraweeView) convertView.findViewById(R.id.item_img);
        holder.item_layout = convertView.findViewById(R.id.item_layout);
        holder.item_btn = convertView.findViewById(R.id.item_btn);
        holder.item_text_02 = (TextView) convertView.findViewById(R.id.item_text_02);
        holder.item_icon = (ImageView) convertView.findViewById(R.id.item_icon);
        return convertView;
    }

    public class ViewHolder {
        public TextView item_text_01;
        public View item_layout;
        public SimpleDraweeView item_img;
        public View item_btn;
        public TextView item_text_02;
        public ImageView item_icon;

    }

    @Override
    public void onClick(View v) {
        int tag = (int) v.getTag();
        Log.i("TAG", "tag=" + tag);
        //改变标志位
        isExpend = !isExpend;
        //通知刷新
        notifyDataSetChanged();
    }
}

/*
 * Lists product reviews, each with the comment, the time, a masked reviewer name and a row of five
 * star icons. getView inflates a row only when no convertView is given and keeps a
 * ProdutViewHolder as the view's tag. setHolder then fills that holder from the bean at the
 * position.
 */
package com.britevel.hrt.adapter.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.product.ProductAppraiseBean;
import com.britevel.sdk.utils.DisplayUtil;

import java.util.List;

public class ProductAppraiseAdapter extends BaseAdapter {

    private Context mContext;
    private List<ProductAppraiseBean> items;

    public ProductAppraiseAdapter(Context mContext, List<ProductAppraiseBean> items) {
        this.mContext = mContext;
        this.items = items;

    }

    @Override
    public int getCount() {
        // A null list gives a count of 0.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProdutViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.hrt_product_appraise_item, null);
            holder = new ProdutViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProdutViewHolder) convertView.getTag();
        }
        setHolder(position, holder);
        return convertView;
    }

    private void setHolder(int position, ProdutViewHolder holder) {
        ProductAppraiseBean bean = items.get(position);
        holder.createComment.setText(bean.comment);
        holder.createTime.setText(bean.createTime);

        //修改名字，显示前两个字符，添加上***,然后显示后1个字符
        String name = bean.createUserName;
        // Examples: "abcdef" becomes "ab***f", "ab" becomes "a***b", "a" becomes "a***", and a
        // null or empty name shows as an empty string.
        if (TextUtils.isEmpty(name)) {
            name = "";
        } else if (name.length() >= 3) {
            name = name.substring(0, 2) + "***" + name.substring(name.length() - 1);
        } else if (name.length() >= 2) {
            name = name.substring(0, 1) + "***" + name.substring(1);
        } else {
            name = name + "***";
        }

        holder.createUser.setText(name);

        // All five icons share one layout param: a 12dp square with a 4dp right margin, converted
        // to pixels for this context.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(DisplayUtil.dip2px(mContext, 12),DisplayUtil.dip2px(mContext, 12));
        param.rightMargin = DisplayUtil.dip2px(mContext, 4);
        // A reused row still holds the previous review's icons, so they are cleared first; without
        // this, each bind would add five more.
        holder.mStartLayout.removeAllViews();

        //添加五个星级图标
        for (int i = 0; i < 5; i++) {
            ImageView view = new ImageView(mContext);
            view.setLayoutParams(param);
            // totalStar sets how many icons from the left are filled: 3 gives three selected and
            // two normal, 0 or less gives all normal, and 5 or more gives all selected.
            if (i < bean.totalStar) {
                view.setBackgroundResource(R.mipmap.ic_start_selected);
            } else {
                view.setBackgroundResource(R.mipmap.ic_start_normal);
            }
            holder.mStartLayout.addView(view);
        }
    }

    public class ProdutViewHolder {
        LinearLayout mStartLayout;
        TextView createComment;
        TextView createTime;
        TextView createUser;

        public ProdutViewHolder(View v) {
            mStartLayout = (LinearLayout) v.findViewById(R.id.starLayout);
            createComment = (TextView) v.findViewById(R.id.comment);
            createTime = (TextView) v.findViewById(R.id.createTime);
            createUser = (TextView) v.findViewById(R.id.createUser);
        }
    }

}

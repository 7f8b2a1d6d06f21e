package com.britevel.hrt.activity.product;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.bean.product.PhotoBean;

import java.util.ArrayList;

/**
 * 大图浏览：全屏翻看 "image_list" 里的图片，从 "current_img_position" 那张开始，底部显示 "n/总数"
 * （"show_photo_num" 为 false 时不显示）；点一下图片关闭。
 */
public class LookPicActivity extends HrtBaseActivity {

    ArrayList<PhotoBean> photos;
    TextView counterView;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_look_pic);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        photos = (ArrayList<PhotoBean>) getIntent().getSerializableExtra("image_list");
        if (photos == null) {
            photos = new ArrayList<PhotoBean>();
        }
        position = getIntent().getIntExtra("current_img_position", 0);
        if (position < 0 || position >= photos.size()) {
            position = 0;
        }
        counterView = (TextView) findViewById(R.id.look_pic_counter);
        if (getIntent().getBooleanExtra("show_photo_num", true) && !photos.isEmpty()) {
            counterView.setText(position + 1 + "/" + photos.size());
            counterView.setVisibility(View.VISIBLE);
        } else {
            counterView.setVisibility(View.GONE);
        }
        ViewPager pager = (ViewPager) findViewById(R.id.look_pic_pager);
        pager.setAdapter(new PhotoPagerAdapter(this));
        pager.addOnPageChangeListener(new LookPicPageListener(this));
        pager.setCurrentItem(position);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}

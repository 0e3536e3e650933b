/*
 * Shows a swipeable first-run guide of three pages, the first two being plain images and the last
 * an inflated layout holding a button. initData builds the page views once and hands them to
 * MyPagerAdapter, which adds and removes those same instances as the pager asks. When the last
 * page is selected its button is wired to open BeginGuideActivity, save "isGuide" as true through
 * LocalSave and finish. The handler takes the same exit on a message with its matching what code.
 */
package com.cysania.customer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cysania.customer.activity.BeginGuideActivity;
import com.cysania.customer.data.LocalSave;

import java.util.ArrayList;

/**
 * 引导页界面
 */
public class GuideActivity extends ActivityBaseWithoutHXListen implements
        ViewPager.OnPageChangeListener {
    private static String LOG_TAG = GuideActivity.class.getSimpleName();
    private ViewPager vpGuideImages;
    private ArrayList<View> viewList;
    private LayoutInflater inflater;
    /**
     * Takes the same exit as the last-page button, but only for this exact what code; returning
     * false leaves the message marked as not handled.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0x10103737) {
                startActivity(new Intent(GuideActivity.this,
                        BeginGuideActivity.class));
                LocalSave.save(getApplicationContext(), "isGuide", true);
                finish();
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        vpGuideImages = (ViewPager) findViewById(R.id.vp_guide_images);
        inflater = LayoutInflater.from(this);
    }

    private void initData() {
        int[] imageIds = new int[]{R.mipmap.guide1, R.mipmap.guide2,
                R.mipmap.guide3};

        viewList = new ArrayList<View>();

        // 初始化引导图片列表
        for (int i = 0; i < imageIds.length; i++) {
            // Only the final index gets the button layout; with three ids, indices 0 and 1 become
            // image views and index 2 the inflated layout.
            if (i != imageIds.length - 1) {
                ImageView iv = new ImageView(this);
                iv.setBackgroundResource(imageIds[i]);
                viewList.add(iv);
            } else {
                View view = inflater.inflate(R.layout.activity_guide_btn, null);
                viewList.add(view);
            }

        }
        // 设置ViewPager滑动监听
        vpGuideImages.setOnPageChangeListener(this);

        MyPagerAdapter pagerAdapter = new MyPagerAdapter();
        vpGuideImages.setAdapter(pagerAdapter);
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The listener is set when the last page is selected, and set again on each later visit,
        // replacing the previous one.
        if (position == viewList.size() - 1) {
            // 最后位置
            viewList.get(viewList.size() - 1)
                    .findViewById(R.id.btn_guide_openmain)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(GuideActivity.this,
                                    BeginGuideActivity.class));
                            LocalSave.save(getApplicationContext(), "isGuide",
                                    true);
                            finish();
                        }
                    });
        }
    }

    /**
     * Serves the prebuilt views in viewList; the view itself is the page key, so isViewFromObject
     * is an identity check.
     */
    class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Because the same View objects are reused, each must be removed here before
            // instantiateItem adds it again, since a view that already has a parent cannot be
            // added to another container.
            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = viewList.get(position);
            container.addView(view);
            return view;
        }
    }

    private void initEvent() {
    }
}

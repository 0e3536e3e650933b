package com.cysania.customer.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cysania.customer.data.jsonresult.IndexBannerMall;

import java.util.List;

/**
 * The home page banners. The page index only grows as the banner advances, so the pages go on
 * far past the pictures and page i shows picture i % count.
 */
public class CarouselAdapter extends PagerAdapter {
    private final List<ImageView> images;

    public CarouselAdapter(Context context, List<ImageView> images, List<IndexBannerMall> banners) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = images.get(position % images.size());
        // With few pictures the same view can still sit at a neighbouring page.
        if (image.getParent() != null) {
            ((ViewGroup) image.getParent()).removeView(image);
        }
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (((View) object).getParent() == container) {
            container.removeView((View) object);
        }
    }
}

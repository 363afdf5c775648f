/*
 * Shows a pager of images, one page per URI string. A new ImageView is built for every page, the
 * loader fetches the image into it, and the view is detached when the pager destroys the page.
 * Nothing is cached in the adapter, so paging back to a page builds and loads it again.
 */
package com.garrilix.newfarmer.adapter.welcome;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garrilix.newfarmer.utils.UILUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 引导页: one full-screen image per URI ("drawable://id", "file://..", "http://.."), loaded by
 * the image loader. Not looping: getCount is the list size.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> mImageUris;

    public ImagePagerAdapter(Context context, List<String> imageUris) {
        mContext = context;
        mImageUris = imageUris;
    }

    @Override
    public int getCount() {
        return mImageUris == null ? 0 : mImageUris.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the ImageView returned by instantiateItem, so identity matches it.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        // CENTER_CROP fills the page while keeping the aspect ratio, trimming whichever side
        // overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(mImageUris.get(position), imageView, UILUtils.getBaseImgLoaderConfig());
        // MATCH_PARENT in both directions makes each image cover the whole pager.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaching is needed, since the view is never reused.
        container.removeView((View) object);
    }
}

/*
 * A custom LinearLayout that inflates a test layout into itself and runs an auto-scrolling image
 * carousel. Every constructor funnels into init. init builds a fixed list of four Sales entries
 * holding image URLs, and addView turns each entry into an ImageView. The resulting views go to a
 * ViewPagerAdapter on the pager. Images load asynchronously through the shared ImageLoader
 * instance.
 */
package com.garrilix.newfarmer.test;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.ViewPagerAdapter;
import com.garrilix.newfarmer.entity.Sales;

import java.util.ArrayList;
import java.util.List;

public class TestLayoutHolder extends LinearLayout {

    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    private ArrayList<View> mViews;
    private AutoScrollViewPager viewPager;

    public TestLayoutHolder(Context context) {
        super(context);
        // Each constructor ends with init, so the carousel exists whether the view is created from
        // code or from XML.
        init();
    }

    public TestLayoutHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TestLayoutHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TestLayoutHolder(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void init(){

        // Inflating with this view as the root attaches the layout's children directly, so the
        // findViewById call below can locate view_pager.
        LayoutInflater.from(getContext())
                .inflate(R.layout.test_layout, this);

        inflater = LayoutInflater.from(getContext());
        imageLoader = ImageLoader.getInstance();
        viewPager = (AutoScrollViewPager) findViewById(R.id.view_pager);

        // The list order sets the page order. Two entries may share a URL, and each still gets its
        // own page.
        List<Sales> ads = new ArrayList<>();

        Sales sales = new Sales();
        String url = "http://img2.imgtn.bdimg.com/it/u=1963643567,472159355&fm=21&gp=0.jpg";
        sales.setUrl(url);
        ads.add(sales);

        sales = new Sales();
        url = "http://img2.imgtn.bdimg.com/it/u=1963643567,472159355&fm=21&gp=0.jpg";
        sales.setUrl(url);
        ads.add(sales);

        sales = new Sales();
        url = "http://www.aomy.com/attach/2011-09/1316668517kp7i_s.jpg";
        sales.setUrl(url);
        ads.add(sales);

        sales = new Sales();
        url = "http://img2.imgtn.bdimg.com/it/u=1963643567,472159355&fm=21&gp=0.jpg";
        sales.setUrl(url);
        ads.add(sales);

        //添加图片到轮播中

        addView(ads);

        //轮播
        viewPager.setAdapter(new ViewPagerAdapter(mViews));
        // Pages advance every 2000 ms once auto scrolling starts.
        viewPager.setInterval(2000);
        viewPager.startAutoScroll();

    }


    /**
     * 为ViewPage添加图片
     *
     * @param dataSource
     */
    private void addView(List<Sales> dataSource) {
        // Replaces mViews with a new list each call, so earlier views are dropped rather than
        // added to.
        mViews = new ArrayList<>();

        // Each image fills the parent's width and takes the y250 dimension as its height. All
        // images share this single params object.
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, (int) getResources().getDimension(R.dimen.y250));

        for (int i = 0; i < dataSource.size(); i++) {

            //添加ImageView
            ImageView imageView = (ImageView) inflater.inflate(R.layout.changeviewitem, null);
            // The image loads asynchronously, so the view is added before its picture appears.
            imageLoader.displayImage(dataSource.get(i).getUrl(),imageView);
            imageView.setLayoutParams(lp);

            // The click listener is empty, so tapping an image has no effect.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            mViews.add(imageView);
        }
    }
}

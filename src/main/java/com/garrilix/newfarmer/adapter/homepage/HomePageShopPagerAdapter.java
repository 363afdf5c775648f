/*
 * Shows shops in a ViewPager, three per page. Each page is a new HomePageShopItem that gets the
 * whole list plus the page index and picks its own shops. Pages are kept in pageViews by position
 * so destroyItem can find the view to remove.
 */
package com.garrilix.newfarmer.adapter.homepage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.garrilix.newfarmer.entity.Shop;
import com.garrilix.newfarmer.widget.HomePageShopItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageShopPagerAdapter extends PagerAdapter {
    private Context mContext;

    private List<Shop> mShopList;

    /**
     * Filled by instantiateItem; a page created again at the same position replaces the earlier
     * entry.
     */
    private Map<Integer, View> pageViews = new HashMap<>();

    public HomePageShopPagerAdapter(List<Shop> list, Context context) {
        mShopList = list;
        mContext = context;
    }

    // Each page shows three shops
    @Override
    public int getCount() {
        // Rounds up so a partial last page still counts: 7 shops give ceil(7 / 3.0) = 3 pages,
        // while a null or empty list gives 0.
        return mShopList == null ? 0 : (int) Math.ceil(mShopList.size() / 3.0);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        HomePageShopItem homePageShopItem = new HomePageShopItem(mContext);
        homePageShopItem.fillData(mShopList, position);
        pageViews.put(position, homePageShopItem);
        container.addView(homePageShopItem);
        return pageViews.get(position) != null ? pageViews.get(position) : null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }
}

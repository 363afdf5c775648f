/*
 * Shows a two-page image guide in an auto-scrolling pager with a circle indicator, plus a button
 * that opens ContainerActivity and closes this screen. onCreate inflates the layout, binds the
 * views and calls fillData. fillData builds the image list, attaches the adapter and indicator,
 * and registers a page listener that shows btnNext only on the last page.
 */
package com.garrilix.newfarmer.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.welcome.ImagePagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页面
 */
public class WelcomeActivity extends FragmentActivity {

    @Bind(R.id.scrollView)
    AutoScrollViewPager scrollView;
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;
    @Bind(R.id.btnNext)
    Button btnNext;
    private List<String> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Must run after setContentView and before fillData, since fillData uses the bound
        // scrollView, indicator and btnNext.
        ButterKnife.bind(this);
        fillData();
    }

    private void fillData() {
        dataList = new ArrayList<>();
        dataList.add("drawable://" + R.drawable.welcome_guide_1);
        dataList.add("drawable://" + R.drawable.welcome_guide_2);
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(this, dataList);
        scrollView.setAdapter(imagePagerAdapter);
        // The indicator is attached after setAdapter because it reads the page count from the
        // pager's adapter.
        indicator.setViewPager(scrollView);

        scrollView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int scrollPosition;
            float mPositionOffset;
            int mPositionOffsetPixels;
            // canScroll becomes true when a drag starts (state 1) and is cleared in onPageScrolled
            // whenever the offset is non-zero.
            boolean canScroll = false;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrollPosition = position;
                mPositionOffset = positionOffset;
                mPositionOffsetPixels = positionOffsetPixels;

                canScroll = canScroll && positionOffset == 0 && positionOffset == 0;
                // With two entries the button is visible only while position is 1. While dragging
                // back from page 1, position reports 0, so the button hides.
                btnNext.setVisibility(position == dataList.size()-1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageSelected(int position) {
                 scrollPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (1 == state)
                    canScroll = true;
                if (state == 0 && scrollPosition == dataList.size()-1 && canScroll) {
                    //点击了 最后一页

                }

            }
        });
    }

    @OnClick(R.id.btnNext)
    public void onClick(View view) {
        Intent intent = new Intent(this, ContainerActivity.class);
        startActivity(intent);
        finish();
    }

}

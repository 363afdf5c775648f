/*
 * Builds a test screen: a pull-to-refresh frame around a list whose header is a TestLayoutHolder
 * and whose rows come from a GoodsAdapter over seven empty GoodsEntity objects. onCreate binds the
 * views with Butter Knife, then builds four sample banner image views through addView from fixed
 * image addresses. The refresh handler ends each pull at once, so no data is reloaded.
 */
package com.garrilix.newfarmer;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garrilix.newfarmer.adapter.GoodsAdapter;
import com.garrilix.newfarmer.entity.GoodsEntity;
import com.garrilix.newfarmer.entity.Sales;
import com.garrilix.newfarmer.test.TestLayoutHolder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends FragmentActivity {
    @Bind(R.id.lvContent)
    ListView lvContent;
    private LayoutInflater inflater;
    private ArrayList<View> mViews;
    private AutoScrollViewPager view_pager_this;
    private AutoScrollViewPager scrollViewPager;

    private ImageLoader imageLoader;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Binding must follow setContentView, because Butter Knife finds lvContent and ptrFrame in
        // the inflated layout; both fields are null before this call.
        ButterKnife.bind(this);
        inflater = LayoutInflater.from(this);
        imageLoader = ImageLoader.getInstance();
        // Each refresh is completed inside onRefreshBegin itself, so the header springs back
        // without any loading.
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                ptrFrame.refreshComplete();
            }
        });
        view_pager_this=(AutoScrollViewPager)findViewById(R.id.view_pager_this);
        List<Sales> ads=new ArrayList<>();
        Sales sales=new Sales();
        sales.setUrl("http://img2.imgtn.bdimg.com/it/u=1963643567,472159355&fm=21&gp=0.jpg");
        ads.add(sales);
        Sales sales1=new Sales();
        sales1.setUrl("http://img2.imgtn.bdimg.com/it/u=1963643567,472159355&fm=21&gp=0.jpg");
        ads.add(sales1);
        Sales sales2=new Sales();
        sales2.setUrl("http://www.aomy.com/attach/2011-09/1316668517kp7i_s.jpg");
        ads.add(sales2);
        Sales sales3=new Sales();
        sales3.setUrl("http://img2.imgtn.bdimg.com/it/u=1963643567,472159355&fm=21&gp=0.jpg");
        ads.add(sales3);
        addView(ads);
        TestLayoutHolder testLayoutHolder=new TestLayoutHolder(this);
        // The header is added before setAdapter, which ListView requires on platform versions
        // before 4.4.
        lvContent.addHeaderView(testLayoutHolder);
        List<GoodsEntity> goodsEntityList=new ArrayList<>();
        goodsEntityList.add(new GoodsEntity());
        goodsEntityList.add(new GoodsEntity());
        goodsEntityList.add(new GoodsEntity());
        goodsEntityList.add(new GoodsEntity());
        goodsEntityList.add(new GoodsEntity());
        goodsEntityList.add(new GoodsEntity());
        goodsEntityList.add(new GoodsEntity());
        lvContent.setAdapter(new GoodsAdapter(this,goodsEntityList));
    }

    /**
     * Creates one image view per Sales entry, inflated from changeviewitem and filled by the image
     * loader from the entry's url, which loads in the background. Each view is sized to full width
     * and y250 high and collected in mViews, which is replaced on every call. An empty list leaves
     * mViews empty.
     */
    private void addView(List<Sales> dataSource) {
        mViews = new ArrayList<View>();
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) getResources().getDimension(R.dimen.y250));
        for (int i = 0; i < dataSource.size(); i++) {
            ImageView imageView = (ImageView) inflater.inflate(R.layout.changeviewitem, null);
            imageLoader.displayImage(dataSource.get(i).getUrl(), imageView);
            imageView.setLayoutParams(lp);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            mViews.add(imageView);
        }
    }
}

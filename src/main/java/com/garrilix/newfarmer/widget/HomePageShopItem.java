/*
 * Builds one row of a shop grid: it inflates a layout with three shop cells and fills them from
 * the slice of a shop list that starts at position * 3. All four constructors call init, so the
 * child views are cached before fillData can run. fillData first hides every cell, then shows and
 * binds as many as the list still has for that row, up to three. It stores each bound Shop as its
 * cell's tag. A click reads that tag back and starts ShopDetailActivity for that shop.
 */
package com.garrilix.newfarmer.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.entity.Shop;
import com.garrilix.newfarmer.ui.homepage.ShopDetailActivity;
import com.garrilix.newfarmer.utils.UILUtils;

import java.util.List;

public class HomePageShopItem extends LinearLayout implements View.OnClickListener {
    private RelativeLayout rl01;
    private ImageView ivShopImg1;
    private TextView tvShopName1;
    private RelativeLayout rl02;
    private ImageView ivShopImg2;
    private TextView tvShopName2;
    private RelativeLayout rl03;
    private ImageView ivShopImg3;
    private TextView tvShopName3;

    /**
     * Caches the nine child views by id. It must run after the layout is inflated into this view,
     * because before that the lookups find nothing.
     */
    private void assignViews() {
        rl01 = (RelativeLayout) findViewById(R.id.rl_01);
        ivShopImg1 = (ImageView) findViewById(R.id.ivShopImg1);
        tvShopName1 = (TextView) findViewById(R.id.tvShopName1);
        rl02 = (RelativeLayout) findViewById(R.id.rl_02);
        ivShopImg2 = (ImageView) findViewById(R.id.ivShopImg2);
        tvShopName2 = (TextView) findViewById(R.id.tvShopName2);
        rl03 = (RelativeLayout) findViewById(R.id.rl_03);
        ivShopImg3 = (ImageView) findViewById(R.id.ivShopImg3);
        tvShopName3 = (TextView) findViewById(R.id.tvShopName3);
    }
    public HomePageShopItem(Context context) {
        super(context);
        init();
    }

    public HomePageShopItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public HomePageShopItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HomePageShopItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflating with this as the root attaches the layout's views as children of this
     * LinearLayout, so assignViews can then find them through findViewById.
     */
    private void init() {

        View.inflate(getContext(), R.layout.home_page_shop_view, this);
        assignViews();

    }

    public void fillData(List<Shop> data,int position) {
        // Resets all three cells before binding because the same view may be refilled for another
        // row. INVISIBLE rather than GONE keeps the empty cells taking up layout space.
        rl01.setVisibility(View.INVISIBLE);
        rl02.setVisibility(View.INVISIBLE);
        rl03.setVisibility(View.INVISIBLE);
        if(data != null){
            // each row shows up to three shops, starting at position * 3
            int last = data.size()-position*3;
            ImageLoader imageLoader = ImageLoader.getInstance();
            // Both branches give position * 3, because 0 * 3 is already 0. t is the list index of
            // the row's first shop.
            int t = position==0?0:position*3;
            if(last > 0) {
                // last selects how many cells are filled: 1 fills cell one, 2 fills cells one and
                // two, and 3 or more falls to default and fills all three from t, t+1 and t+2.
                // Shops beyond t+2 are left for later rows.
                switch (last){
                    case 1:
                        rl01.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(data.get(t).getImg(),ivShopImg1, UILUtils.getBaseImgLoaderConfig());
                        tvShopName1.setText(data.get(t).getName());
                        // The Shop goes into the cell's tag so onClick can recover the tapped shop
                        // without tracking indices. The listener is attached only together with
                        // the tag.
                        rl01.setTag(data.get(t));
                        rl01.setOnClickListener(this);
                        break;

                    case 2:
                        rl01.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(data.get(t).getImg(),ivShopImg1, UILUtils.getBaseImgLoaderConfig());
                        tvShopName1.setText(data.get(t).getName());
                        rl01.setTag(data.get(t));
                        rl01.setOnClickListener(this);

                        rl02.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(data.get(t+1).getImg(),ivShopImg2, UILUtils.getBaseImgLoaderConfig());
                        tvShopName2.setText(data.get(t+1).getName());
                        rl02.setTag(data.get(t + 1));
                        rl02.setOnClickListener(this);
                        break;

                    case 0:
                        break;

                    default:
                        rl01.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(data.get(t).getImg(),ivShopImg1, UILUtils.getBaseImgLoaderConfig());
                        tvShopName1.setText(data.get(t).getName());
                        rl01.setTag(data.get(t));
                        rl01.setOnClickListener(this);

                        rl02.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(data.get(t+1).getImg(),ivShopImg2, UILUtils.getBaseImgLoaderConfig());
                        tvShopName2.setText(data.get(t+1).getName());
                        rl02.setTag(data.get(t+1));
                        rl02.setOnClickListener(this);

                        rl03.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(data.get(t+2).getImg(),ivShopImg3, UILUtils.getBaseImgLoaderConfig());
                        tvShopName3.setText(data.get(t+2).getName());
                        rl03.setTag(data.get(t+2));
                        rl03.setOnClickListener(this);
                        break;
                }

            }
        }
    }

    /**
     * Opens the shop detail screen from the view's own context and passes the shop's id, image and
     * name as extras under "shopId", "img" and "name".
     */
    private void rgvQualityShopsOnItemClick(Shop shop) {
        Intent intent = new Intent(getContext(), ShopDetailActivity.class);
        intent.putExtra("shopId", shop.getId());
        intent.putExtra("img", shop.getImg());
        intent.putExtra("name",shop.getName());
        getContext().startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only cells bound in fillData have this listener, and each of them was tagged with a Shop
        // first, so the cast reads the shop shown in that cell.
        rgvQualityShopsOnItemClick((Shop)v.getTag());
    }
}

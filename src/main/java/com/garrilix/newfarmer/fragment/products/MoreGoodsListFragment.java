/*
 * Shows one of three paged grids: new goods, quality goods or quality shops, chosen by the mode
 * int given to `newInstance`. `initView` sets the title and header buttons, wires pull-to-refresh
 * to reload page 1 and load-more to fetch the next page, then starts the first refresh 300 ms
 * later. Each request snapshots `page`, and a callback whose snapshot no longer matches is
 * dropped. Successful results go to `fillData` or `fillShopData`, which replace the list on page 1
 * and append on later pages. Failures go to `loadFailed`, which winds `page` back. Requests are
 * passed the fragment, and `onDestroyView` cancels by that same tag.
 */
package com.garrilix.newfarmer.fragment.products;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.GoodsAdapter;
import com.garrilix.newfarmer.adapter.ShopAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.GoodsEntity;
import com.garrilix.newfarmer.entity.GoodsEntityReturn;
import com.garrilix.newfarmer.entity.MoreShopReturn;
import com.garrilix.newfarmer.ui.homepage.GoodsDetailActivity;
import com.garrilix.newfarmer.ui.homepage.SearchActivity;
import com.garrilix.newfarmer.ui.homepage.ShopDetailActivity;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.squareup.okhttp.Request;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class MoreGoodsListFragment extends Fragment {
    /**
     * Argument key for the mode int. `ARG_PARAM2` carries a string that this class stores but does
     * not read again.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    /**
     * The mode, one of the three constants below. It stays 0 when no arguments were set, and
     * `initView` treats 0 as unknown and finishes the host activity.
     */
    private int mParam1;
    private String mParam2;

    //商品展示到listView使用
    @Bind(R.id.load_more_grid_view)
    GridViewWithHeaderAndFooter loadMoreGridView;
    @Bind(R.id.load_more_grid_view_container)
    LoadMoreGridViewContainer loadMoreGridViewContainer;
    @Bind(R.id.load_more_grid_view_ptr_frame)
    PtrClassicFrameLayout loadMoreGridViewPtrFrame;
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    /**
     * The adapter is built over this same list instance, so appending to it and calling
     * `notifyDataSetChanged` is enough to show a new page.
     */
    private List<GoodsEntity> goodsList = new ArrayList<GoodsEntity>();
    private GoodsAdapter moreAdapter;

    /**
     * One-based page of the last request sent. Refresh resets it to 1, load-more increments it
     * before requesting, and `loadFailed` decrements it on a failed later page.
     */
    private int page = 1;

    /**
     * Any mode other than these three values makes `initView` finish the activity.
     */
    public static final int MORE_NEW_GOODS = 1;
    public static final int MORE_QUALITY_GOODS = 2;
    public static final int MORE_QUALITY_SHOPS = 3;

    /**
     * Holds the shop rows for the shop mode, and is shared with `moreShopAdapter` in the same way
     * `goodsList` is shared with the goods adapter.
     */
    private List<MoreShopReturn.ShopEntity> shopList = new ArrayList<MoreShopReturn.ShopEntity>();

    private ShopAdapter moreShopAdapter;

    public MoreGoodsListFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param mode   List mode (MORE_NEW_GOODS, MORE_QUALITY_GOODS or MORE_QUALITY_SHOPS).
     * @param param2 Parameter 2.
     * @return A new instance of fragment MoreGoodsListFragment.
     */
    public static MoreGoodsListFragment newInstance(int mode, String param2) {
        MoreGoodsListFragment fragment = new MoreGoodsListFragment();
        Bundle args = new Bundle();
        // The values travel in the arguments bundle rather than in fields, so they survive the
        // fragment being recreated and are read back in `onCreate`.
        args.putInt(ARG_PARAM1, mode);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built through the public constructor has no arguments, which leaves the mode
        // at 0.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_more_goods_list, container, false);
        // Binding must happen here, before `onViewCreated` calls `initView`, because `initView`
        // dereferences every bound field.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        //根据不同的传参设置不同的标题
        switch (mParam1) {
            case MORE_NEW_GOODS:
                generalHeadLayout.setTitle("最新入库");
                break;
            case MORE_QUALITY_GOODS:
                generalHeadLayout.setTitle("优质商品");
                break;
            case MORE_QUALITY_SHOPS:
                generalHeadLayout.setTitle("优质店铺");
                break;
            default:
                // The method does not return after finishing the activity, so the handlers below
                // are still installed.
                getActivity().finish();
                break;
        }

        generalHeadLayout.setRightMenu(R.drawable.bt_title_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        generalHeadLayout.setRightMenu(R.drawable.bt_title_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                getActivity().startActivity(intent);
            }
        });

        //设置默认值
        loadMoreGridViewPtrFrame.setLoadingMinTime(1000);
        loadMoreGridViewPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the grid itself can be pulled down, that is,
                // when it is scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, loadMoreGridView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                switch (mParam1) {
                    case MORE_NEW_GOODS:
                        // Resetting `page` before fetching makes any in-flight load-more callback
                        // see a mismatch with its snapshot, so that callback is ignored.
                        page = 1;
                        getMoreNewGoods();
                        break;
                    case MORE_QUALITY_GOODS:
                        page = 1;
                        getMoreQualityGoods();
                        break;
                    case MORE_QUALITY_SHOPS:
                        page = 1;
                        getMoreQualityShops();
                        break;
                    default:
                        break;
                }
            }
        });


        // The position is used directly as an index into `goodsList` or `shopList`, depending on
        // the mode.
        loadMoreGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (mParam1) {
                    case MORE_NEW_GOODS:
                        goodsListOnItemClick(parent, view, position, id);
                        break;
                    case MORE_QUALITY_GOODS:
                        goodsListOnItemClick(parent, view, position, id);
                        break;
                    case MORE_QUALITY_SHOPS:
                        shopListOnItemClick(parent, view, position, id);
                        break;
                    default:
                        break;
                }
            }
        });



        // With auto load-more on, reaching the end of the grid triggers `onLoadMore` without a
        // tap.
        loadMoreGridViewContainer.setAutoLoadMore(true);
        loadMoreGridViewContainer.useDefaultHeader();
        loadMoreGridViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page is incremented before the request is sent. For example, after page 1
                // has loaded, scrolling to the end requests page 2. If that request fails,
                // `loadFailed` sets `page` back to 1.
                page++;
                switch (mParam1) {
                    case MORE_NEW_GOODS:
                        getMoreNewGoods();
                        break;
                    case MORE_QUALITY_GOODS:
                        getMoreQualityGoods();
                        break;
                    case MORE_QUALITY_SHOPS:
                        getMoreQualityShops();
                        break;
                    default:
                        break;
                }
            }
        });
        // 延迟触发首次刷新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadMoreGridViewPtrFrame != null) {
                    loadMoreGridViewPtrFrame.autoRefresh();
                }
            }
        }, 300);


    }


    private void shopListOnItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
        // These extras are read under the keys `shopId`, `img` and `name`, all taken from the
        // tapped row.
        intent.putExtra("shopId", shopList.get(position).getStoreId());
        intent.putExtra("img", shopList.get(position).getStoreLogo());
        intent.putExtra("name", shopList.get(position).getStoreName());
        getActivity().startActivity(intent);

    }

    private void goodsListOnItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsList.get(position).getGoodsId());
        getActivity().startActivity(intent);
    }

    private void getMoreNewGoods() {
        // The snapshot drops stale results. For example, load-more sends page 2, then a pull sets
        // `page` to 1; when the page-2 reply arrives, 2 != 1, so it is ignored.
        final int requestPage = page;
        ApiService.moreNewGoods(page, new OkHttpClientManager.ResultCallback<GoodsEntityReturn>(getActivity()) {

            @Override
            public void onError(Request request, Exception e) {
                if (requestPage != page) {
                    return;
                }
                // On a network error the list is left unchanged; a failed load-more is finished and
                // its page given back.
                loadFailed();
            }

            @Override
            public void onResponse(GoodsEntityReturn response) {
                if (requestPage != page) {
                    return;
                }
                // Code 0 is success. Any other code counts as a failure, and the server's message
                // is shown as a toast.
                if (response.getCode() == 0) {
                    List<GoodsEntity> goodsList = response.getRetval();

                    fillData(goodsList);
                } else {
                    loadFailed();
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }
        }, this);
    }

    private void getMoreQualityGoods() {
        final int requestPage = page;
        // Same flow as `getMoreNewGoods`, against the quality-goods endpoint.
        ApiService.moreQualityGoods(page, new OkHttpClientManager.ResultCallback<GoodsEntityReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                if (requestPage != page) {
                    return;
                }
                loadFailed();
            }

            @Override
            public void onResponse(GoodsEntityReturn response) {
                if (requestPage != page) {
                    return;
                }
                if (response.getCode() == 0) {
                    List<GoodsEntity> tempGoodsList = response.getRetval();
                    fillData(tempGoodsList);
                } else {
                    loadFailed();
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    private void getMoreQualityShops() {
        final int requestPage = page;
        // Same flow as the goods loaders, but its results go to `fillShopData` and `shopList`.
        ApiService.moreQualityShops(page, new OkHttpClientManager.ResultCallback<MoreShopReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                if (requestPage != page) {
                    return;
                }
                loadFailed();
            }

            @Override
            public void onResponse(MoreShopReturn response) {
                if (requestPage != page) {
                    return;
                }
                if (response.getCode() == 0) {
                    List<MoreShopReturn.ShopEntity> tempShopList = response.getRetval();
                    fillShopData(tempShopList);
                } else {
                    loadFailed();
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    private void loadFailed() {
        // The refresh indicator is ended on every failure. Only a failed later page also rolls
        // back `page` and reports "not empty, more available", so the next scroll retries the same
        // page. For example, a failure on page 3 leaves `page` at 2, and the next load-more asks
        // for page 3 again.
        loadMoreGridViewPtrFrame.refreshComplete();
        if (page > 1) {
            page--;
            loadMoreGridViewContainer.loadMoreFinish(false, true);
        }
    }

    /***********************************************************************************************
     * data display
     ***********************************************************************************************/
    private void fillData(List<GoodsEntity> tempGoods) {
        // A null result is treated as an empty page so that the size checks below still work.
        if (tempGoods == null) {
            tempGoods = new ArrayList<>();
        }

        // Page 1 replaces the list, builds a new adapter over it and ends the refresh indicator.
        // Later pages only append and notify the existing adapter.
        if (page == 1) {
            goodsList.clear();
            goodsList.addAll(tempGoods);

            moreAdapter = new GoodsAdapter(getActivity(), goodsList);
            loadMoreGridView.setAdapter(moreAdapter);
            loadMoreGridViewPtrFrame.refreshComplete();
        } else {
            goodsList.addAll(tempGoods);
            moreAdapter.notifyDataSetChanged();
        }


        // The first argument reports an empty result, and the second says whether more pages may
        // follow, judged by a full page of 10. A reply of 10 items keeps load-more on; 7 items
        // marks the end; 0 items is reported as empty.
        loadMoreGridViewContainer.loadMoreFinish(tempGoods.isEmpty(), tempGoods.size() == 10);


        //监听
        loadMoreGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (mParam1) {
                    case MORE_NEW_GOODS:
                        goodsListOnItemClick(parent, view, position, id);
                        break;
                    case MORE_QUALITY_GOODS:
                        goodsListOnItemClick(parent, view, position, id);
                        break;
                    case MORE_QUALITY_SHOPS:
                        shopListOnItemClick(parent, view, position, id);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void fillShopData(List<MoreShopReturn.ShopEntity> temShop) {
        if (temShop == null) {
            temShop = new ArrayList<>();
        }
        if (page == 1) {
            shopList.clear();
            shopList.addAll(temShop);
            moreShopAdapter = new ShopAdapter(getActivity(), shopList);
            loadMoreGridView.setAdapter(moreShopAdapter);
            loadMoreGridViewPtrFrame.refreshComplete();
            loadMoreGridViewContainer.loadMoreFinish(false, true);
        } else {
            shopList.addAll(temShop);
            moreShopAdapter.notifyDataSetChanged();
        }

        loadMoreGridViewContainer.loadMoreFinish(temShop.isEmpty(), temShop.size() == 10);

        // Same mode-based dispatch as the goods listener, so in shop mode a tap indexes
        // `shopList`.
        loadMoreGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (mParam1) {
                    case MORE_NEW_GOODS:
                        goodsListOnItemClick(parent, view, position, id);
                        break;
                    case MORE_QUALITY_GOODS:
                        goodsListOnItemClick(parent, view, position, id);
                        break;
                    case MORE_QUALITY_SHOPS:
                        shopListOnItemClick(parent, view, position, id);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Requests started with this fragment as their tag are cancelled before `unbind` nulls the
        // views those callbacks would touch.
        OkHttpClientManager.cancelTag(this);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}

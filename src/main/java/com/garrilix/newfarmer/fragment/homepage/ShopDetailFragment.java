/*
 * Shows one store's detail screen: a header with a back button and a favourite toggle, the store
 * image and name, a category list, and a child container that switches among three tab fragments.
 * Every request is keyed by the store id in mParam1; mParam2 and mParam3 only fill the image and
 * name. onViewCreated sets up the header, starts the detail and category requests, builds the tabs
 * and shows the goods tab. Each request is tagged with this fragment so onDestroyView can cancel
 * them together. A favourite toggle sends an add or drop request, and a failed request flips the
 * toggle back under the revertingFavourite guard so the flip does not send another request.
 */
package com.garrilix.newfarmer.fragment.homepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnItemClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.products.StoreCategoryAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.BaseResult;
import com.garrilix.newfarmer.entity.GoodsComment;
import com.garrilix.newfarmer.entity.GoodsEntity;
import com.garrilix.newfarmer.entity.SimpleStoreCategoryList;
import com.garrilix.newfarmer.entity.StoreDetailReturn;
import com.garrilix.newfarmer.fragment.homepage.shopdetailtab.ShopGoodsFragment;
import com.garrilix.newfarmer.fragment.homepage.shopdetailtab.ShopInfoFragment;
import com.garrilix.newfarmer.fragment.homepage.shopdetailtab.ShopProviderFragment;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.utils.UILUtils;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.garrilix.newfarmer.widget.SearchBar;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ShopDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ShopDetailFragment extends Fragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    /**
     * Argument keys: param1 carries the store id, param2 the image URL handed to ImageLoader,
     * param3 the name text shown in tvShopName.
     */
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;
    private String mParam3;
    /**
     * Bound by ButterKnife in onCreateView, so these views can only be used once onCreateView has
     * returned.
     */
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.ivShopImg)
    ImageView ivShopImg;
    @Bind(R.id.tvShopName)
    TextView tvShopName;
    /**
     * Declared as a CheckBox, unlike the other two tab buttons, so mOnCheckedChanged unchecks the
     * other buttons by hand whenever one is checked.
     */
    @Bind(R.id.rbShopGoods)
    CheckBox rbShopGoods;
    @Bind(R.id.rbProvider)
    RadioButton rbProvider;
    @Bind(R.id.rbShopInfo)
    RadioButton rbShopInfo;
    @Bind(R.id.rgShopMenu)
    RadioGroup rgShopMenu;
    @Bind(R.id.etSearch)
    TextView etSearch;
    @Bind(R.id.rlSearch)
    RelativeLayout rlSearch;
    @Bind(R.id.containerChild)
    FrameLayout containerChild;

    @Bind(R.id.searchBar)
    SearchBar searchBar;
    @Bind(R.id.lvCategory)
    ListView lvCategory;
    /**
     * Panel holding the category list; mOnCheckedChanged and onItemClick show or hide it as the
     * goods button changes state.
     */
    @Bind(R.id.rlCondition)
    RelativeLayout rlCondition;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    /**
     * All three are built once in initFragment, but a search swaps in a new shopGoodsFragment
     * instance, which later tab switches and category clicks then use.
     */
    private ShopGoodsFragment shopGoodsFragment;
    private ShopProviderFragment shopProvideFragment;
    private ShopInfoFragment shopInfoFragment;
    private StoreCategoryAdapter storeCategoryAdapter;
    /**
     * Kept so onItemClick can turn a list row position into its category id; it is the same list
     * the adapter was built from.
     */
    private List<SimpleStoreCategoryList.RetvalEntity> categoryList;

    /**
     * Null until the header toggle first reports a change; revertFavourite does nothing while it
     * is null.
     */
    private CompoundButton favouriteButton;
    /**
     * True only while revertFavourite calls setChecked, so the toggle listener skips sending a
     * request for that change.
     */
    private boolean revertingFavourite;

    private List<GoodsComment> mCommentList;
    private List<GoodsEntity> mPopularGoods;

    public ShopDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @param param3 Parameter 3.
     * @return A new instance of fragment ShopDetailFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static ShopDetailFragment newInstance(String param1, String param2, String param3) {
        // Strings are stored in the Bundle so onCreate can read them back, including when the
        // system recreates the fragment.
        ShopDetailFragment fragment = new ShopDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three fields stay null, and the null store id is still passed to
        // every request.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_shop_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        generalHeadLayout.setTitle("商家详情");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // The requests are asynchronous, so their callbacks run after the lines below.
        // initFragment must come before showFragment because it creates shopGoodsFragment.
        getShopDetail(mParam1);

        initFragment();
        showFragment(shopGoodsFragment);
        fillData();
        getCategoryList();
    }

    private void initFragment() {
        // The two empty strings are the mode and keyword slots that the search listener fills with
        // "REFRESH" and the typed words.
        shopGoodsFragment = ShopGoodsFragment.newInstance(mParam1, "", "");
        shopProvideFragment = ShopProviderFragment.newInstance(mParam1, "");
        shopInfoFragment = ShopInfoFragment.newInstance(mParam1, "");
        searchBar.configMode(SearchBar.SearchBarMode.EDIT).configSeachListener(new SearchBar.SearchListener() {
            @Override
            public void onSearch(String keyWords) {
                // A search builds a new goods fragment instead of refreshing the current one, then
                // puts the tab buttons back to the goods state.
                shopGoodsFragment = ShopGoodsFragment.newInstance(mParam1, "REFRESH", keyWords);
                showFragment(shopGoodsFragment);
                rgShopMenu.check(R.id.rbShopGoods);
                rbProvider.setChecked(false);
                rbShopInfo.setChecked(false);

            }
        });

    }

    public void showFragment(Fragment fragment) {
        // Uses the activity's fragment manager, so the tab fragment is swapped into containerChild
        // through the activity. A new transaction is started for each call.
        fragmentManager = getActivity().getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.containerChild, fragment);
        fragmentTransaction.commit();
    }

    @OnCheckedChanged({R.id.rbShopGoods, R.id.rbProvider, R.id.rbShopInfo})
    public void mOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The category panel follows the goods button whether it is checked or unchecked, while
        // tab switching only reacts to checks. For example, checking rbProvider shows the provider
        // tab and unchecks rbShopGoods, which calls this method again with isChecked false and
        // hides rlCondition.
        if (buttonView.getId() == R.id.rbShopGoods) {
            rlCondition.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.rbShopGoods:
                    showFragment(shopGoodsFragment);
                    // Each setChecked(false) calls this method again with isChecked false, which
                    // only changes rlCondition, so the calls cannot loop.
                    rbProvider.setChecked(false);
                    rbShopInfo.setChecked(false);
                    break;
                case R.id.rbProvider:
                    showFragment(shopProvideFragment);
                    rbShopGoods.setChecked(false);
                    rbShopInfo.setChecked(false);
                    break;
                case R.id.rbShopInfo:
                    showFragment(shopInfoFragment);
                    rbProvider.setChecked(false);
                    rbShopGoods.setChecked(false);
                    break;
            }
        }

    }

    private void fillData() {

        // mParam2 is the image URL and mParam3 the name, both taken straight from the arguments
        // rather than from the detail request.
        ImageLoader.getInstance().displayImage(mParam2, ivShopImg, UILUtils.getBaseImgLoaderConfig());
        tvShopName.setText(mParam3);
    }

    private void getCategoryList() {
        ApiService.simpleStoreCategoryList(mParam1, new OkHttpClientManager.ResultCallback<SimpleStoreCategoryList>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(SimpleStoreCategoryList response) {
                // A code of 0 is treated as success; any other code only shows the server message
                // and leaves the list without an adapter.
                if (response.getCode() == 0) {
                    categoryList = response.getRetval();
                    storeCategoryAdapter = new StoreCategoryAdapter(getActivity(), categoryList);
                    lvCategory.setAdapter(storeCategoryAdapter);
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);

    }

    private void addFavouriteStore() {

        ApiService.addFavouriteStore(mParam1, new OkHttpClientManager.ResultCallback<BaseResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // The add request was triggered by checking the toggle, so a failure sets it back
                // to unchecked. A non-zero code only shows the message.
                revertFavourite(false);
            }

            @Override
            public void onResponse(BaseResult response) {
                if (response.getCode() == 0) {
                    Toast.makeText(getActivity(), "收藏成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    private void dropFavouriteStore() {
        ApiService.dropFavouriteStore(mParam1, new OkHttpClientManager.ResultCallback<BaseResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // The drop request was triggered by unchecking, so a failure sets the toggle back
                // to checked.
                revertFavourite(true);
            }

            @Override
            public void onResponse(BaseResult response) {
                if (response.getCode() == 0) {
                    Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    /**
     * setChecked calls the toggle's listener right away. Raising the flag around it makes the
     * listener return before it can send a new add or drop request.
     */
    private void revertFavourite(boolean checked) {
        if (favouriteButton == null) {
            return;
        }
        revertingFavourite = true;
        favouriteButton.setChecked(checked);
        revertingFavourite = false;
    }

    @OnItemClick(R.id.lvCategory)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The row position indexes categoryList directly because the adapter wraps the same list.
        // The current goods fragment is refreshed with the search text and the chosen category id.
        storeCategoryAdapter.setChoosenPosition(position);
        shopGoodsFragment.refresh(searchBar.getValue(), categoryList.get(position).getCateId());
        // Unchecking the goods button hides the panel through mOnCheckedChanged while leaving the
        // goods tab on screen. The explicit GONE below covers the case where the button was
        // already unchecked.
        rbShopGoods.setChecked(false);
        rlCondition.setVisibility(View.GONE);

    }

    private void getShopDetail(String storeId) {
        ApiService.storeDetail(storeId, new OkHttpClientManager.ResultCallback<StoreDetailReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(StoreDetailReturn response) {
                if (response.getCode() == 0) {
                    // The toggle starts checked only when the collected value is the string "1".
                    generalHeadLayout.setRightCheckedMenu("1".equals(response.getRetval().getCollected()), R.drawable.bt_title_collect, new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // The button is stored before the flag check so revertFavourite always
                            // has the toggle that last changed.
                            favouriteButton = buttonView;
                            if (revertingFavourite) {
                                return;
                            }
                            if (isChecked) {
                                addFavouriteStore();
                            } else {
                                dropFavouriteStore();
                            }
                        }
                    });
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);

    }

    @Override
    public void onDestroyView() {
        // Cancels every request tagged with this fragment, so their callbacks do not reach views
        // that are being destroyed.
        OkHttpClientManager.cancelTag(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Releases the ButterKnife bindings only when the fragment itself is destroyed.
        ButterKnife.unbind(this);
        super.onDestroy();

    }
}

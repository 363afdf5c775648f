/*
 * Loads the goods categories from searchConditions when the view is created and shows them in two
 * lists: the parent categories on the left and the chosen parent's children on the right. The data
 * is kept in categoryList and childList, and the click handlers index into them by list position,
 * so a parent tap calls showChildren to replace childList and the right adapter. A child tap opens
 * GoodsListActivity with the condition key and the child's id as extras. A tap on the search bar
 * opens SearchActivity. Requests are tagged with the fragment and cancelled in onDestroyView.
 */
package com.garrilix.newfarmer.fragment.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.products.ProductCategoryAdapter;
import com.garrilix.newfarmer.adapter.products.ProductTypeAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.SearchConditionReturn;
import com.garrilix.newfarmer.ui.homepage.SearchActivity;
import com.garrilix.newfarmer.ui.products.GoodsListActivity;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.garrilix.newfarmer.widget.SearchBar;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * 商城: the system categories, parents on the left and the chosen parent's children on the right.
 * A child opens the goods list of that category.
 */
public class GoodsFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Condition key of GoodsListFragment for a system category id (HomePageHeader uses the same).
     */
    private static final String CONDITION_SYSTEM_TYPE = "systemType";

    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.searchBar)
    SearchBar searchBar;
    @Bind(R.id.lvCategory)
    ListView lvCategory;
    @Bind(R.id.lvType)
    ListView lvType;

    private String mParam1;
    private String mParam2;

    /**
     * Stays null until a successful reply; it may also be null when the reply has no retval.
     */
    private List<SearchConditionReturn.RetvalEntity.SystemTypeEntity> categoryList;
    /**
     * Replaced each time showChildren runs; positions in lvType index into it.
     */
    private List<SearchConditionReturn.RetvalEntity.SystemTypeEntity.ChildEntity> childList;
    private ProductCategoryAdapter productCategoryAdapter;
    private ProductTypeAdapter productTypeAdapter;

    public GoodsFragment() {
        // Required empty public constructor
    }

    public static GoodsFragment newInstance(String param1, String param2) {
        GoodsFragment fragment = new GoodsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        getCategory();
    }

    private void initView() {
        generalHeadLayout.setTitle("商城");

        // A read-only search bar: a tap opens the search screen.
        searchBar.configMode(SearchBar.SearchBarMode.SHOW).configClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                getActivity().startActivity(intent);
            }
        });

        lvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row is marked as chosen before the right list is rebuilt for it.
                productCategoryAdapter.setChoosenPosition(position);
                showChildren(position);
            }
        });

        lvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: tapping the second child puts "systemType" as param1 and
                // childList.get(1).getId() as param2.
                productTypeAdapter.setChoosenPosition(position);
                Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                intent.putExtra("param1", CONDITION_SYSTEM_TYPE);
                intent.putExtra("param2", childList.get(position).getId());
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * 获取系统分类
     */
    private void getCategory() {
        // Tagged with this so that onDestroyView can cancel the request.
        ApiService.searchConditions(new OkHttpClientManager.ResultCallback<SearchConditionReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(SearchConditionReturn response) {
                if (response.getCode() == 0) {
                    // A missing retval gives a null categoryList instead of a
                    // NullPointerException.
                    categoryList = response.getRetval() == null ? null : response.getRetval().getSystemType();
                    // ProductCategoryAdapter takes a null list as empty; its first row starts
                    // checked, so the first parent's children are shown.
                    productCategoryAdapter = new ProductCategoryAdapter(getActivity(), categoryList);
                    lvCategory.setAdapter(productCategoryAdapter);
                    // Fills the right list for the first parent; with no categories, showChildren
                    // gives an empty child list.
                    showChildren(0);
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    /**
     * Shows the children of the parent at position in the right list.
     */
    private void showChildren(int position) {
        // Guards both a null list and an out-of-range position: with 3 parents, position 3 leads
        // to a null childList.
        if (categoryList == null || position >= categoryList.size()) {
            childList = null;
        } else {
            childList = categoryList.get(position).getChild();
        }
        // A new adapter is built for every parent choice instead of changing the old one's data.
        productTypeAdapter = new ProductTypeAdapter(getActivity(), childList);
        lvType.setAdapter(productTypeAdapter);
    }

    @Override
    public void onDestroyView() {
        // Cancelling before unbind keeps a late reply from reaching lvCategory after it has been
        // set to null.
        OkHttpClientManager.cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}

/*
 * Shows the user's favourite goods as a single list loaded in one request. The list reloads on a
 * pull-down, and automatically 300 ms after the view is set up. Tapping an item opens its goods
 * detail. A long press asks for confirmation, removes the favourite on the server, and on success
 * starts another pull refresh to reload the list. favGoodsList is replaced on each successful
 * load, and both item handlers index it by position; pending requests and the delayed refresh are
 * cancelled in onDestroyView before the views are unbound.
 */
package com.garrilix.newfarmer.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.mine.MineFavGoodsListAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.dialog.TipDialog;
import com.garrilix.newfarmer.entity.BaseResult;
import com.garrilix.newfarmer.entity.GoodsEntity;
import com.garrilix.newfarmer.entity.GoodsEntityReturn;
import com.garrilix.newfarmer.ui.homepage.GoodsDetailActivity;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.squareup.okhttp.Request;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class MyFavGoodsListFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.lvContent)
    ListView lvContent;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    private String mParam1;
    private String mParam2;
    private MineFavGoodsListAdapter myFavGoodsListAdapter;
    /**
     * Replaced as a whole by each successful load. Both item handlers read it by position, so it
     * must match the list the adapter was built from.
     */
    private List<GoodsEntity> favGoodsList;
    /**
     * Kept so that onDestroyView can remove the delayed auto refresh posted in init.
     */
    private Handler mHandler;

    public MyFavGoodsListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyFavGoodsListFragment.
     */
    public static MyFavGoodsListFragment newInstance(String param1, String param2) {
        MyFavGoodsListFragment fragment = new MyFavGoodsListFragment();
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_fav_goods_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // Without a checkCanDoRefresh override, PtrDefaultHandler's default rule decides when a
        // pull may start.
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                getMyFavGoods();
            }
        });

        /**
         *  general head layout
         */
        generalHeadLayout.setTitle("收藏的商品");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Posting through a kept Handler lets onDestroyView drop this call if the view is
        // destroyed first.
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrame.autoRefresh();
            }
        }, 300);
    }

    @OnItemClick(R.id.lvContent)
    public void onItemClickListener(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
        // position indexes favGoodsList directly, the same list handed to the adapter.
        intent.putExtra("goodsId", favGoodsList.get(position).getGoodsId());
        getActivity().startActivity(intent);
    }

    @OnItemLongClick(R.id.lvContent)
    public boolean onItemLongClickListener(AdapterView<?> parent, View view, final int position, long id) {
        // position is final so the dialog's submit callback can still use it after the long press
        // has returned.
        TipDialog tipDialog = new TipDialog(getActivity(), "是否删除收藏?", "确定", "取消", new TipDialog.TipDialogListener() {
            @Override
            public void submit() {
                dropFavGoods(favGoodsList.get(position).getGoodsId());
            }

            @Override
            public void cancel() {

            }
        });
        tipDialog.show();
        // Returning true marks the long press as handled.
        return true;
    }

    private void getMyFavGoods() {
        ApiService.myFavGoods(new OkHttpClientManager.ResultCallback<GoodsEntityReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(GoodsEntityReturn response) {
                // Code 0 replaces the list and sets a new adapter. Any other code keeps the old
                // rows on screen and shows the server's message.
                if (response.getCode() == 0) {
                    MyFavGoodsListFragment.this.favGoodsList = response.getRetval();
                    myFavGoodsListAdapter = new MineFavGoodsListAdapter(getActivity(), favGoodsList);
                    lvContent.setAdapter(myFavGoodsListAdapter);
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                ptrFrame.refreshComplete();
            }
        }, this);
    }

    private void dropFavGoods(String goodsId) {
        ApiService.dropFavouriteGoods(goodsId, new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseResult response) {
                if (response.getCode() == 0) {
                    // A successful delete reloads through the pull frame, whose handler calls
                    // getMyFavGoods, instead of removing the row locally.
                    ptrFrame.autoRefresh();
                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    @Override
    public void onDestroyView() {
        // Cancels requests tagged with this fragment. It then clears mHandler's queue so the
        // delayed autoRefresh cannot run after unbind has nulled ptrFrame.
        OkHttpClientManager.cancelTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}

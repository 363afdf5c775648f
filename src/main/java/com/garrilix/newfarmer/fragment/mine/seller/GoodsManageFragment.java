/*
 * Shows a seller's goods in a pull-to-refresh, load-more list that switches between on-sale and
 * off-sale items. The radio buttons set ifShow to "1" or "0" and trigger a refresh. Refresh resets
 * page to 1 and load-more increments it, and both fetch through ApiService.storeGoods; the
 * callback passes the rows to fillData, or rolls the page back in loadFailed. Row actions arrive
 * as EventBus events carrying a goods id, and either open another fragment in SellerActivity or
 * call the server and refresh. Network callbacks are tagged with the fragment and cancelled when
 * its view is destroyed.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.mine.store.GoodsManagerItemAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.BaseResult;
import com.garrilix.newfarmer.entity.GoodsEntity;
import com.garrilix.newfarmer.entity.GoodsEntityReturn;
import com.garrilix.newfarmer.ui.mine.SellerActivity;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.squareup.okhttp.Request;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 商品管理
 */
public class GoodsManageFragment extends Fragment {

	// TODO: Rename parameter arguments, choose names that match
	// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	/**
	 * Read from the arguments in onCreate; mParam1 is handed on unchanged to
	 * CreateProductFragment.
	 */
	private String mParam1;
	private String mParam2;

	@Bind(R.id.generalHeadLayout)
	GeneralHeadLayout generalHeadLayout;

	@Bind(R.id.ibOnSale)
	RadioButton ibOnSale;
	@Bind(R.id.ibOffSale)
	RadioButton ibOffSale;
	@Bind(R.id.rgOrderState)
	RadioGroup rgOrderState;
	@Bind(R.id.line)
	View line;
	@Bind(R.id.lvContent)
	ListView lvContent;

	@Bind(R.id.loadMoreContainer)
	LoadMoreListViewContainer loadMoreContainer;

	@Bind(R.id.ptrFrame)
	PtrClassicFrameLayout ptrFrame;


	private GoodsManagerItemAdapter adapter;

	/**
	 * The page currently requested or shown, starting at 1. It is bumped before a load-more
	 * request and decremented again in loadFailed if that request fails.
	 */
	private int page = 1;
	private List<GoodsEntity> goodsList;
	/**
	 * "1" lists on-sale goods and "0" off-sale goods. It is sent as the filter in every list
	 * request and also decides which way hideGoods toggles an item.
	 */
	private String ifShow = "1";

	public GoodsManageFragment() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param param1 Parameter 1.
	 * @param param2 Parameter 2.
	 * @return A new instance of fragment GoodsManageFragment.
	 */
	// TODO: Rename and change types and number of parameters
	public static GoodsManageFragment newInstance(String param1, String param2) {
		GoodsManageFragment fragment = new GoodsManageFragment();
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
		View view = inflater.inflate(R.layout.fragment_goods_manage, container, false);
		// Fields must be bound before initView runs in onViewCreated, since it uses every bound
		// view.
		ButterKnife.bind(this, view);
		EventBus.getDefault().register(this);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initView();
	}

	private void initView() {

		generalHeadLayout.setTitle("商品管理");
		generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});

		ptrFrame.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Tests lvContent rather than the content view passed in, so a pull starts a
				// refresh only when the list is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvContent, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Every refresh restarts from the first page, so fillData replaces the list
				// instead of appending.
				page = 1;
				if (ibOnSale.isChecked()) {
					onSaleGoodsList();
				} else {
					offSaleGoodsList();
				}
			}
		});
		loadMoreContainer.useDefaultHeader();
		loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
			@Override
			public void onLoadMore(LoadMoreContainer loadMoreContainer) {
				page++;
				if (ibOnSale.isChecked()) {
					onSaleGoodsList();
				} else {
					offSaleGoodsList();
				}
			}
		});

		// Triggers onRefreshBegin, which loads page 1 for whichever radio button is checked.
		ptrFrame.autoRefresh();
	}

	@OnClick({R.id.btnSubmit})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnSubmit:
				((SellerActivity) getActivity()).showFragment(CreateProductFragment.newInstance(mParam1, ""), true);
				break;
			default:
				break;
		}
	}

	@OnCheckedChanged({R.id.ibOnSale, R.id.ibOffSale})
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		// Checking one button in the group also unchecks the other. Ignoring the unchecked event
		// means one refresh per switch, not two.
		if (isChecked) {
			switch (v.getId()) {
				case R.id.ibOnSale:
					ifShow = "1";
					ptrFrame.autoRefresh();
					break;
				case R.id.ibOffSale:
					ifShow = "0";
					ptrFrame.autoRefresh();
					break;
			}
		}
	}

	private void offSaleGoodsList() {
		// Captured so a late reply can be recognised. For example, a load-more for page 3 is in
		// flight when the user pulls to refresh; page drops to 1, so the page-3 reply fails this
		// check and is discarded.
		final int requestPage = page;
		ApiService.storeGoods(page, ifShow, new OkHttpClientManager.ResultCallback<GoodsEntityReturn>(getActivity()) {
			@Override
			public void onError(Request request, Exception e) {
				if (requestPage != page) {
					return;
				}
				loadFailed();
			}

			@Override
			public void onResponse(GoodsEntityReturn result) {
				if (requestPage != page) {
					return;
				}
				if (result.getCode() == 0) {
					List<GoodsEntity> tempGoodsList = result.getRetval();
					fillData(tempGoodsList);
				} else {
					Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
					loadFailed();
				}
			}
		}, this);
	}

	private void loadFailed() {
		// A failed first page only ends the refresh animation. A failed later page steps page
		// back, so the next load-more asks for the same page again; for example, a failed page 4
		// leaves page at 3.
		if (page == 1) {
			ptrFrame.refreshComplete();
		} else {
			page--;
			loadMoreContainer.loadMoreFinish(false, true);
		}
	}

	//获取商品列表
	private void onSaleGoodsList() {
		final int requestPage = page;
		ApiService.storeGoods(page, ifShow, new OkHttpClientManager.ResultCallback<GoodsEntityReturn>(getActivity()) {
			@Override
			public void onError(Request request, Exception e) {
				if (requestPage != page) {
					return;
				}
				loadFailed();
			}

			@Override
			public void onResponse(GoodsEntityReturn result) {
				if (requestPage != page) {
					return;
				}
				if (result.getCode() == 0) {
					List<GoodsEntity> tempGoodsList = result.getRetval();
					fillData(tempGoodsList);
				} else {
					Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
					loadFailed();
				}
			}
		}, this);
	}

	@Subscriber(tag = "showGoods")
	public void hideGoods(String goodsId) {
		// Sends the opposite of the current list's state: while viewing on-sale goods ("1") the
		// item is set to "0", and vice versa.
		changeShow(goodsId, "1".equals(ifShow) ? "0" : "1");
	}

	@Subscriber(tag = "deleteGoods")
	public void deleteGoods(String goodsId) {
		dropGoods(goodsId);
	}

	@Subscriber(tag = "suYuanGoods")
	public void suYuanGoods(String goodsId) {
		((SellerActivity) getActivity()).showFragment(SuYuanFragment.newInstance(goodsId, ""), true);
	}

	@Subscriber(tag = "checkGoods")
	public void checkGoods(String goodsId) {
		((SellerActivity) getActivity()).showFragment(QualityReportFragment.newInstance(goodsId, ""), true);
	}

	@Subscriber(tag = "editGoods")
	public void editGoods(String goodsId) {
		((SellerActivity) getActivity()).showFragment(CreateProductFragment.newInstance(mParam1, goodsId), true);
	}

	/**
	 * The ifShow parameter shadows the field, so the toast below reports the state just sent, not
	 * the list being viewed.
	 */
	private void changeShow(String goodsId, final String ifShow) {
		ApiService.changeIfShow(goodsId, ifShow, new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
			@Override
			public void onError(Request request, Exception e) {

			}

			@Override
			public void onResponse(BaseResult result) {
				if (result.getCode() == 0) {
					// On success the whole list reloads from page 1 so the changed item leaves the
					// current view. Failures show the server message, while transport errors are
					// silently ignored.
					ptrFrame.autoRefresh();

					Toast.makeText(getActivity(), "1".equals(ifShow) ? "上架成功" : "下架成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onAfter() {
				super.onAfter();
			}
		}, this);
	}

	private void dropGoods(String goodsId) {
		ApiService.dropGoods(goodsId, new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
			@Override
			public void onError(Request request, Exception e) {

			}

			@Override
			public void onResponse(BaseResult result) {
				if (result.getCode() == 0) {
					ptrFrame.autoRefresh();

					Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onAfter() {
				super.onAfter();
			}
		}, this);
	}

	private void fillData(List<GoodsEntity> tempGoodsList) {
		// A null server list is treated as empty, so the size checks below cannot throw.
		if (tempGoodsList == null) {
			tempGoodsList = new ArrayList<>();
		}
		// Page 1 builds a fresh adapter bound to the new list, with "1".equals(ifShow) telling it
		// which state the rows are in. Later pages append to that same list and only notify the
		// adapter.
		if (page == 1) {
			goodsList = tempGoodsList;
			adapter = new GoodsManagerItemAdapter(getActivity(), goodsList, "1".equals(ifShow));
			lvContent.setAdapter(adapter);
			ptrFrame.refreshComplete();
		} else {
			goodsList.addAll(tempGoodsList);
			adapter.notifyDataSetChanged();
		}
		// The first argument reports an empty page and the second whether more may follow. A page
		// of exactly 10 rows keeps load-more active, while 7 rows ends it.
		loadMoreContainer.loadMoreFinish(tempGoodsList.isEmpty(), tempGoodsList.size() == 10);
	}

	@Override
	public void onDestroyView() {
		// Cancelling tagged requests first stops callbacks from touching views that are about to
		// be unbound.
		OkHttpClientManager.cancelTag(this);
		ButterKnife.unbind(this);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// Unregistered only here, while registration happens in onCreateView, so events keep
		// arriving between view teardown and fragment destruction.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}

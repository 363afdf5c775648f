/*
 * Shows the user's delivery addresses in a pull-to-refresh list, in one of two modes chosen by the
 * string argument. In "chooseAddress" mode, tapping a row posts the picked address on the EventBus
 * and closes the activity. In any other mode, tapping a row or the submit button pushes an address
 * editor into the host activity. Loading starts automatically 300 ms after the view is set up, and
 * every refresh reloads the whole list. Each network callback first checks ptrFrame for null,
 * because the views are unbound in onDestroyView while a request may still be in flight.
 */
package com.garrilix.newfarmer.fragment.mine;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.mine.MineAddressListAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.MineAddressReturn;
import com.garrilix.newfarmer.ui.mine.AccountCenterActivity;
import com.garrilix.newfarmer.ui.mine.MineAddressActivity;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.squareup.okhttp.Request;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

@SuppressWarnings("ConstantConditions")
public class MineAddressFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.lvContent)
    ListView lvContent;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.emptyView)
    RelativeLayout emptyView;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * The mode string: "chooseAddress" selects picking, and any other value selects management.
     * initView, onItemClick and onClick all compare it, so it must be set before the view is
     * created.
     */
    private String mParam1;
    /**
     * Only used in choose mode, where it is sent back unchanged under the "position" key so the
     * receiver can tell which slot asked for an address.
     */
    private int mParam2;
    private List<MineAddressReturn.Address> addressList;
    private MineAddressListAdapter addressListAdapter;

    /**
     * Arguments go into the Bundle rather than fields so they survive the fragment being
     * recreated; onCreate reads them back.
     */
    public static MineAddressFragment newInstance(String param1, int param2) {
        MineAddressFragment fragment = new MineAddressFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public MineAddressFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mine_address, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

    }

    private void initView() {
        // The title reads "choose delivery address" in choose mode and "manage delivery addresses"
        // otherwise.
        if (mParam1.equals("chooseAddress")) {
            generalHeadLayout.setTitle("选择收货地址");
        } else {
            generalHeadLayout.setTitle("收货地址管理");
        }
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // A pull, or the autoRefresh below, always reloads the full address list; there is no
        // paging here.
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                getMyAddressList();
            }
        });
        // The 300 ms delay gives the layout time to settle before the refresh header animates. The
        // null check covers the view being destroyed within that window.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrFrame != null) {
                    ptrFrame.autoRefresh();
                }
            }
        }, 300);
    }

    private void getMyAddressList() {
        ApiService.myAddressList(new OkHttpClientManager.ResultCallback<MineAddressReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                // Once onDestroyView has unbound the views, ptrFrame is null, and touching any
                // view would fail.
                if (ptrFrame == null) {
                    return;
                }
                showEmptyView();
                ptrFrame.refreshComplete();
            }

            @Override
            public void onResponse(MineAddressReturn response) {
                if (ptrFrame == null) {
                    return;
                }
                // The list is shown only when code is 0 and retval holds at least one address. A
                // null or empty retval shows the empty view, and a nonzero code also shows the
                // server's message.
                if (response.getCode() == 0) {
                    if (response.getRetval()!=null&&response.getRetval().size() > 0) {
                        showContent();
                        addressList = response.getRetval();
                        // A new adapter is built on every successful refresh, so the shown list is
                        // always replaced, never appended to.
                        addressListAdapter = new MineAddressListAdapter(getActivity(), addressList);
                        lvContent.setAdapter(addressListAdapter);
                    } else {
                        showEmptyView();
                    }
                } else {
                    showEmptyView();
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }

                // Reached on every path that had a view, so the refresh header never stays
                // spinning.
                ptrFrame.refreshComplete();
            }
        }, this);
    }

    /**
     * Row positions index addressList directly. A tap can only happen after a successful load has
     * set both the list and the adapter.
     */
    @OnItemClick(R.id.lvContent)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
//        刷新选择的收货地址之前的界面
        if (mParam1.equals("chooseAddress")) {
            // The receiver subscribes with the tag "chooseAddress" and gets a map with "position"
            // (the caller's int) and "address" (the tapped entry). The activity then closes and
            // returns to that screen.
            Map<String, Object> contentMap = new HashMap<>();
            contentMap.put("position", mParam2);
            contentMap.put("address", addressList.get(position));
            EventBus.getDefault().post(contentMap, "chooseAddress");
            getActivity().finish();
        } else {
            ((AccountCenterActivity) getActivity()).addFragment(ModifyNewAddressFragment.newInstance(ModifyNewAddressFragment.MODIFY_ADDRESS, addressList.get(position)));
        }
    }

    /**
     * Choose mode opens a blank editor through MineAddressActivity.startFragment, and management
     * mode through AccountCenterActivity.addFragment. The host activity must match the mode, or
     * the cast throws ClassCastException.
     */
    @OnClick(R.id.btnSubmit)
    public void onClick(View v) {
        if (mParam1.equals("chooseAddress")) {
            ((MineAddressActivity) getActivity()).startFragment(ModifyNewAddressFragment.newInstance(ModifyNewAddressFragment.NEW_ADDRESS, null));
        } else {
            ((AccountCenterActivity) getActivity()).addFragment(ModifyNewAddressFragment.newInstance(ModifyNewAddressFragment.NEW_ADDRESS, null));
        }
    }

    /**
     * showEmptyView and showContent keep exactly one of emptyView and lvContent visible.
     */
    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        lvContent.setVisibility(View.GONE);
    }

    private void showContent() {
        emptyView.setVisibility(View.GONE);
        lvContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, every bound field is null, which is what the ptrFrame checks in the
        // callbacks test for.
        ButterKnife.unbind(this);
    }

}

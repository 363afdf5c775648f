/*
 * Shows the home page as a list whose only visible part is a HomePageHeader, inside a
 * pull-to-refresh frame. onCreateView inflates and binds the views, then initView wires the
 * refresh handler and starts a first refresh 300 ms later. Each refresh calls getHomePageIndex; a
 * successful reply fills the header and onAfter ends the refresh animation. onDestroyView cancels
 * requests tagged with the fragment or the header before the bound views are cleared.
 */
package com.garrilix.newfarmer.fragment.index;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.HomePageIndexReturn;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.HomePageHeader;
import com.squareup.okhttp.Request;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

/**
 * 首页. The whole page is the HomePageHeader, the header of an otherwise empty list, so that
 * pull-to-refresh can reload it; the header handles all of its clicks itself.
 */
public class HomePageFragment extends Fragment {
    /**
     * Keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.lvContent)
    ListView lvContent;

    private String mParam1;
    private String mParam2;

    private HomePageHeader homePageHeader;

    public HomePageFragment() {
        // Required empty public constructor
    }

    /**
     * Passes the strings through the arguments Bundle, which the system keeps when it recreates
     * the fragment through the empty constructor.
     */
    public static HomePageFragment newInstance(String param1, String param2) {
        HomePageFragment fragment = new HomePageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the constructor alone; both fields
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        // Sets ptrFrame and lvContent, which initView needs when onViewCreated runs next.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        homePageHeader = new HomePageHeader(getActivity());
        // The header must be added before setAdapter; the list itself has no rows.
        lvContent.addHeaderView(homePageHeader, null, false);
        // An adapter, even an empty one, is needed for the list to draw its header.
        lvContent.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>()));

        // The banner and the shop pager scroll sideways; such moves must not start a pull.
        ptrFrame.disableWhenHorizontalMove(true);
        // Keeps the refresh indicator up for at least 1000 ms even when the reply comes sooner.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only while lvContent is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvContent, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getHomePageIndex();
            }
        });

        // The first load starts 300 ms after setup; ptrFrame is null by then if the view was
        // destroyed and unbound in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrFrame != null) {
                    ptrFrame.autoRefresh();
                }
            }
        }, 300);
    }

    private void getHomePageIndex() {
        // Tagged with the fragment, so cancelTag(this) in onDestroyView drops it.
        ApiService.homePageIndex(new OkHttpClientManager.ResultCallback<HomePageIndexReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(HomePageIndexReturn response) {
                // Code 0 is success; any other code shows the server's message and leaves the
                // header as it was.
                if (response.getCode() == 0) {
                    // fillData ignores null and keeps any section whose list is missing.
                    homePageHeader.fillData(response.getRetval());
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Ends the pull animation so the frame accepts the next pull.
                ptrFrame.refreshComplete();
            }
        }, this);
    }

    @Override
    public void onDestroyView() {
        // The header tags its own requests (member info, presell code) with itself.
        OkHttpClientManager.cancelTag(this);
        OkHttpClientManager.cancelTag(homePageHeader);
        // Nulls ptrFrame and lvContent; the delayed autoRefresh checks ptrFrame for this.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}

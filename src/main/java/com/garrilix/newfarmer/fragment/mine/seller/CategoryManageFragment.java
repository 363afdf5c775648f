/*
 * Shows a seller's store categories as a paged list with pull-to-refresh and load-more, lets the
 * user create a category through a dialog, and handles delete and rename requests that arrive over
 * EventBus by list position. Views are bound and the bus registered in onCreateView, then initView
 * wires the handlers and schedules a first refresh. Each fetch reads the shared page counter, and
 * fillData either replaces or extends storeCategoryList, which the adapter shows. All requests are
 * tagged with the fragment so onDestroyView can cancel them before the views are unbound.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.mine.store.StoreCategoryListAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.dialog.ModifyCreateCategoryDialog;
import com.garrilix.newfarmer.entity.BaseResult;
import com.garrilix.newfarmer.entity.StoreCategoryReturn;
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

public class CategoryManageFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.lvContent)
    ListView lvContent;
    @Bind(R.id.loadMoreContainer)
    LoadMoreListViewContainer loadMoreContainer;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * One-based number of the page last requested. A refresh resets it to 1, load-more raises it
     * before fetching, and a failed load-more lowers it again.
     */
    private int page = 1;
    private String mParam1;
    private String mParam2;
    private StoreCategoryListAdapter categoryListAdapter;
    /**
     * The same list object the adapter displays. Page 1 replaces it, later pages append to it, and
     * delete removes from it.
     */
    private List<StoreCategoryReturn.StoreCategoryEntity> storeCategoryList;
    /**
     * Entity that the open dialog or pending request works on. Create, rename and delete each
     * overwrite it, so only one edit is tracked at a time.
     */
    private StoreCategoryReturn.StoreCategoryEntity modifyCategoryEntity;
    /**
     * Only used for the delayed auto-refresh, so onDestroyView can drop a post that has not run
     * yet.
     */
    private final Handler handler = new Handler();

    public CategoryManageFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static CategoryManageFragment newInstance(String param1, String param2) {
        CategoryManageFragment fragment = new CategoryManageFragment();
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
        View view = inflater.inflate(R.layout.fragment_category_manage, container, false);
        // Views are bound before the bus is registered, so any event handler that runs finds
        // lvContent and the adapter fields in place once data has loaded.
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
        generalHeadLayout.setTitle("分类管理");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                });

        //下拉刷新
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is judged on lvContent rather than the given content view, so a refresh
                // starts only while the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvContent, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Going back to page 1 makes fillData replace the list instead of appending.
                page = 1;
                storeCategoryList();
            }
        });
        //加载更多
        loadMoreContainer.useDefaultHeader();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The counter moves before the request; loadFailed moves it back if the page
                // cannot be loaded.
                page++;
                storeCategoryList();
            }
        });

        //开始请求数据
        refresh();
    }

    private void refresh() {
        // autoRefresh shows the pull header and calls onRefreshBegin, so every refresh goes
        // through the same page-1 path. The 500 ms delay comes before it starts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrame.autoRefresh();
            }
        }, 500);
    }

    private void storeCategoryList() {
        // The requested page is kept so a late answer can be dropped. If load-more asks for page 2
        // and a pull sets page back to 1 first, the page-2 reply sees 2 != 1 and returns without
        // touching the list.
        final int requestPage = page;
        // Passing the fragment as the tag lets cancelTag in onDestroyView cancel this call.
        ApiService.storeCategoryList(page, new OkHttpClientManager.ResultCallback<StoreCategoryReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception response) {
                if (requestPage != page) {
                    return;
                }
                loadFailed();
            }

            @Override
            public void onResponse(StoreCategoryReturn response) {
                if (requestPage != page) {
                    return;
                }
                // A code of 0 means success and retval holds the page's categories. Any other code
                // is shown to the user and handled as a failed load.
                if (response.getCode() == 0) {
                    List<StoreCategoryReturn.StoreCategoryEntity> tempStoreCategoryList = response.getRetval();
                    fillData(tempStoreCategoryList);
                } else {
                    loadFailed();
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    /**
     * The refresh indicator is always stopped. Only for a later page is the counter rolled back
     * and load-more marked as not empty with more to come, so the next scroll asks for that page
     * again. For example, if page 3 fails, page becomes 2 and the next load-more requests 3. A
     * failed page 1 leaves the current list as it was.
     */
    private void loadFailed() {
        ptrFrame.refreshComplete();
        if (page > 1) {
            page--;
            loadMoreContainer.loadMoreFinish(false, true);
        }
    }

    private void fillData(List<StoreCategoryReturn.StoreCategoryEntity> tempStoreCategoryList) {
        if (tempStoreCategoryList == null) {
            // A null result counts as an empty page, so the size checks below do not fail.
            tempStoreCategoryList = new ArrayList<>();
        }
        if (page == 1) {
            // Page 1 gets a new adapter over the new list. Only this branch ends the pull
            // indicator, since load-more does not start it.
            storeCategoryList = tempStoreCategoryList;
            categoryListAdapter = new StoreCategoryListAdapter(getActivity(), storeCategoryList);
            lvContent.setAdapter(categoryListAdapter);
            ptrFrame.refreshComplete();
        } else {
            storeCategoryList.addAll(tempStoreCategoryList);
            categoryListAdapter.notifyDataSetChanged();
        }
        // The first argument tells the container the page came back empty. The second says more
        // may follow only when exactly 10 items arrived. With 10 items, load-more stays on; with 7
        // it stops; with 0 it stops and is flagged empty.
        loadMoreContainer.loadMoreFinish(tempStoreCategoryList.isEmpty(), tempStoreCategoryList.size() == 10);
    }

    @OnClick(R.id.btnSubmit)
    public void onClick(View view) {
        // A new entity is sent with only its name set from the dialog.
        modifyCategoryEntity = new StoreCategoryReturn.StoreCategoryEntity();
        ModifyCreateCategoryDialog dialog = new ModifyCreateCategoryDialog(getActivity(), "新建分类", "请输入分类名称", new ModifyCreateCategoryDialog.ModifyCreateDialogListener() {
            @Override
            public void submit(String content) {
                modifyCategoryEntity.setCateName(content);
                ApiService.addStoreCategory(modifyCategoryEntity, new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
                    @Override
                    public void onError(Request request, Exception response) {
                        Toast.makeText(getActivity(), "新建失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(BaseResult response) {
                        if (response.getCode() == 0) {
                            Toast.makeText(getActivity(), "新建成功", Toast.LENGTH_SHORT).show();
                            // After a successful create the list is reloaded from page 1 instead
                            // of inserting the item locally.
                            refresh();
                        } else {
                            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, CategoryManageFragment.this);
            }
        });
        dialog.show();
    }

    @Subscriber(tag = "deleteCategory")
    public void deleteCategory(final int position) {
        // position indexes storeCategoryList as it is now, and a position outside it throws. The
        // entity is captured so the success callback removes that object rather than whatever sits
        // at the index by then.
        final StoreCategoryReturn.StoreCategoryEntity deleteEntity = storeCategoryList.get(position);
        modifyCategoryEntity = deleteEntity;
        ApiService.deleteStoreCategory(modifyCategoryEntity.getCateId(), new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
            @Override
            public void onError(Request request, Exception response) {
                Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseResult response) {
                if (response.getCode() == 0) {
                    storeCategoryList.remove(deleteEntity);
                    categoryListAdapter.notifyDataSetChanged();
                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    @Subscriber(tag = "modifyCategory")
    public void modifyCategory(final int position) {
        // The entity in the list is renamed in place before the request is sent, so a successful
        // response only needs the adapter refreshed.
        modifyCategoryEntity = storeCategoryList.get(position);
        ModifyCreateCategoryDialog dialog = new ModifyCreateCategoryDialog(getActivity(), "修改分类", "请输入分类名称", new ModifyCreateCategoryDialog.ModifyCreateDialogListener() {
            @Override
            public void submit(String content) {
                modifyCategoryEntity.setCateName(content);
                modifyCategory();
            }
        });
        dialog.show();
    }

    private void modifyCategory() {
        // Sends whatever modifyCategoryEntity holds, so it must be called only after
        // modifyCategory(int) has set and renamed that field.
        ApiService.modifyStoreCategory(modifyCategoryEntity, new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
            @Override
            public void onError(Request request, Exception response) {
                Toast.makeText(getActivity(), "修改失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseResult response) {
                if (response.getCode() == 0) {
                    categoryListAdapter.notifyDataSetChanged();
                    Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    @Override
    public void onDestroyView() {
        // Tagged requests are cancelled first so no callback reaches views that unbind is about to
        // null. Then the pending autoRefresh is removed, and only then are the views unbound.
        OkHttpClientManager.cancelTag(this);
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The bus is unregistered here, after the view is gone, so delete or rename events that
        // arrive in between still reach this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

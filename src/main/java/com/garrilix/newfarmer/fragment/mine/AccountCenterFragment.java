/*
 * Shows the account center screen: a header whose back button finishes the host activity, the
 * user's head image loaded from the first argument, and rows that open sub-screens through
 * AccountCenterActivity.addFragment. Tapping the head row opens a single-image picker, and the
 * chosen file is previewed at once. The file is then passed through PictureUtils.encodeFile and
 * uploaded, and the returned server path is sent to modifyUserHead. mParam1 is the shared state
 * for this chain: every failure restores it, and it is replaced only after the server accepts the
 * new head. Each request is tagged with the fragment so onDestroy can cancel it.
 */
package com.garrilix.newfarmer.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.BaseResult;
import com.garrilix.newfarmer.entity.UploadImgReturn;
import com.garrilix.newfarmer.ui.mine.AccountCenterActivity;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.utils.PictureUtils;
import com.garrilix.newfarmer.utils.UILUtils;
import com.garrilix.newfarmer.utils.UserUtils;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AccountCenterFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AccountCenterFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.tvMoreTip)
    TextView tvMoreTip;
    @Bind(R.id.rlHead)
    RelativeLayout rlHead;
    @Bind(R.id.ivUserHead)
    ImageView ivUserHead;
    @Bind(R.id.rlUserInfo)
    RelativeLayout rlUserInfo;
    @Bind(R.id.rlModifyPwd)
    RelativeLayout rlModifyPwd;
    @Bind(R.id.rlAddressManage)
    RelativeLayout rlAddressManage;

    /**
     * mParam1 is the head image source handed to ImageLoader; it starts as the first argument and
     * changes only after a successful modifyUserHead.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    private int REQUEST_IMAGE = 100;
    private String filePath;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AccountCenterFragment.
     */
    public static AccountCenterFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle so the system can restore them when it re-creates the
        // fragment with the no-argument constructor.
        AccountCenterFragment fragment = new AccountCenterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public AccountCenterFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without newInstance there are no arguments, and both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_account_center, container, false);
        // Binding here fills the @Bind fields before onViewCreated runs initView, which depends on
        // them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        generalHeadLayout.setTitle("账户中心");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // This uses the same loader call and options as every revert in the upload callbacks, so a
        // revert looks like the first load.
        ImageLoader.getInstance().displayImage(mParam1, ivUserHead, UILUtils.getIconLoaderConfig(0));
    }

    @OnClick({R.id.rlHead, R.id.rlUserInfo, R.id.rlModifyPwd, R.id.rlAddressManage})
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.rlHead:
                // The picker offers the camera and allows one image, so onActivityResult can rely
                // on element 0 of the result list.
                Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", true);
                intent.putExtra("max_select_count", 1);
                intent.putExtra("select_count_mode", 1);
                startActivityForResult(intent, REQUEST_IMAGE);
                break;
            // Each remaining row casts the host activity to AccountCenterActivity; hosting this
            // fragment anywhere else makes these taps throw ClassCastException.
            case R.id.rlUserInfo:
                ((AccountCenterActivity) getActivity()).addFragment(UserBaseInfoFragment.newInstance("", ""));
                break;
            case R.id.rlModifyPwd:
                ((AccountCenterActivity) getActivity()).addFragment(ModifyPwdFragment.newInstance("", ""));
                break;
            case R.id.rlAddressManage:
                ((AccountCenterActivity) getActivity()).addFragment(MineAddressFragment.newInstance("", -1));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Not in onDestroyView: a sub screen (addFragment) destroys the view, and a head change
        // started here must still go through.
        OkHttpClientManager.cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code leaves the image and mParam1 untouched.
        if (requestCode == REQUEST_IMAGE && resultCode == getActivity().RESULT_OK) {
            List<String> path = data.getStringArrayListExtra("select_result");
            // The local file shows at once as a preview, before any upload. A failed request
            // puts the current head image back.
            ImageLoader.getInstance().displayImage("file://" + path.get(0), ivUserHead, UILUtils.getIconLoaderConfig(0));
            filePath = path.get(0);
            // The upload starts only from the encode listener, so the File sent is the one
            // encodeFile hands back, not the raw picked path.
            PictureUtils.encodeFile(filePath, new PictureUtils.TaskFinishedListener() {
                @Override
                public void onFinished(File file) {
                    uploadFile(file);
                }
            });
        }
    }

    private void uploadFile(File file) {
        // The trailing this is the request tag that cancelTag(this) in onDestroy matches.
        ApiService.uploadFile(file, new OkHttpClientManager.ResultCallback<UploadImgReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                // Upload errors are logged and the preview goes back. The user sees no message.
                e.printStackTrace();
                ImageLoader.getInstance().displayImage(mParam1, ivUserHead, UILUtils.getIconLoaderConfig(0));
            }

            @Override
            public void onResponse(UploadImgReturn response) {
                // Code 0 is success: the returned upload path becomes the input of modifyUserHead,
                // while the local preview stays on screen. Any other code reverts the image to
                // mParam1 and shows the server message.
                if (response.getCode() == 0) {
                    modifyUserHead(response.getRetval().getUploadImg());
                } else {
                    ImageLoader.getInstance().displayImage(mParam1, ivUserHead, UILUtils.getIconLoaderConfig(0));
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    private void modifyUserHead(final String userHeadPath) {
        ApiService.modifyUserHead(userHeadPath, new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                // A failed head update reverts silently; mParam1 still holds the previous head, so
                // the old image returns.
                ImageLoader.getInstance().displayImage(mParam1, ivUserHead, UILUtils.getIconLoaderConfig(0));
            }

            @Override
            public void onResponse(BaseResult response) {
                if (response.getCode() == 0) {
                    // mParam1 is set first so that any later failure in this fragment reverts to
                    // the new head rather than the old one. The stored user record then gets the
                    // same path.
                    mParam1 = userHeadPath;
                    UserUtils.getUser(getActivity()).setHeadImg(userHeadPath);
                    UserUtils.updateUser(getActivity(), UserUtils.getUser(getActivity()));
                    Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
                } else {
                    ImageLoader.getInstance().displayImage(mParam1, ivUserHead, UILUtils.getIconLoaderConfig(0));
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }
}

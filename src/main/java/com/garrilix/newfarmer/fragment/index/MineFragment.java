/*
 * Shows the signed-in member's profile page, with name, avatar, balance and counts of favourites,
 * comments and quotes, plus rows that open the related screens. Views are bound in onCreateView.
 * onViewCreated then sets the title bar and the locally stored user name and asks the server for
 * member data, and onResume asks again. Each successful reply updates the labels through fillData
 * and caches the member info and the two apply states, which onClick and the seller and logistics
 * flows read later. The seller and logistics rows fetch the data again first, so the screen they
 * open gets the current state rather than a cached one.
 */
package com.garrilix.newfarmer.fragment.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.MemberCenterReturn;
import com.garrilix.newfarmer.ui.mine.AccountCenterActivity;
import com.garrilix.newfarmer.ui.mine.LogisticsActivity;
import com.garrilix.newfarmer.ui.mine.MineActivity;
import com.garrilix.newfarmer.ui.mine.MineNeedsActivity;
import com.garrilix.newfarmer.ui.mine.MoreActivity;
import com.garrilix.newfarmer.ui.mine.MyOrderActivity;
import com.garrilix.newfarmer.ui.mine.SellerActivity;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.utils.UILUtils;
import com.garrilix.newfarmer.utils.UserUtils;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.garrilix.newfarmer.widget.LoadingDialog;
import com.garrilix.newfarmer.fragment.mine.MineNeedsFragment;
import com.squareup.okhttp.Request;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MineFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MineFragment extends Fragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    /**
     * These Bundle keys are shared by newInstance and onCreate, so the arguments survive when the
     * system recreates the fragment.
     */
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    //use butterknife's bind
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.ivUserHead)
    ImageView ivUserHead;
    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.tvMoney)
    TextView tvMoney;
    @Bind(R.id.tvFavouriteGoodsNum)
    TextView tvFavouriteGoodsNum;
    @Bind(R.id.rlFavGoodsNum)
    RelativeLayout rlFavGoodsNum;
    @Bind(R.id.tvFavouriteShopNum)
    TextView tvFavouriteShopNum;
    @Bind(R.id.rlFavShopNum)
    RelativeLayout rlFavShopNum;
    @Bind(R.id.tvCommentNum)
    TextView tvCommentNum;
    @Bind(R.id.rlMyCommentsNum)
    RelativeLayout rlMyCommentsNum;
    @Bind(R.id.tvMyPrice)
    TextView tvMyPrice;
    @Bind(R.id.rlMyPriceNum)
    RelativeLayout rlMyPriceNum;
    @Bind(R.id.rlMyOrder)
    RelativeLayout rlMyOrder;
    @Bind(R.id.rlMyNeeds)
    RelativeLayout rlMyNeeds;
    @Bind(R.id.rlMyProvide)
    RelativeLayout rlMyProvide;
    @Bind(R.id.rlShoper)
    RelativeLayout rlShoper;
    @Bind(R.id.rlTransfer)
    RelativeLayout rlTransfer;
    @Bind(R.id.rlMyAccount)
    RelativeLayout rlMyAccount;
    @Bind(R.id.llMoney)
    LinearLayout llMoney;

    /**
     * Holds the member info from the latest successful reply. It stays null until one arrives, and
     * until then the account row passes a null portrait.
     */
    private MemberCenterReturn.MemberCenter.MemberInfoEntity userInfo;

    public MineFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MineFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static MineFragment newInstance(String param1, String param2) {
        // Arguments go through setArguments rather than fields because the system recreates
        // fragments with the empty constructor and restores only the Bundle.
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the plain constructor instead of
        // newInstance; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Inflates without attaching to container, since the fragment manager attaches the view. It
     * then binds the fields so that onViewCreated, which runs next, can use them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mine, container, false);

        //use butterknife's binding
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView reads the bound fields, so it runs here, after onCreateView has returned the
        // bound tree.
        initView();
    }

    private void initView() {
        generalHeadLayout.setTitle("个人中心");
        generalHeadLayout.setRightMenu(R.drawable.bt_title_fit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MoreActivity.class);
                getActivity().startActivity(intent);
            }
        });
        // Shows the stored user name at once so the header is not empty while the request is in
        // flight; fillData later replaces it with the server's value.
        tvUserName.setText(UserUtils.getUser(getActivity()).getUserName());
        memberCenter();
    }

    @Override
    public void onDestroyView() {
        // Passes the same object that each ApiService.mineInfo call receives, so pending profile
        // requests can be dropped before the views are torn down.
        OkHttpClientManager.cancelTag(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The fields are cleared here rather than in onDestroyView, so between those two callbacks
        // they still point at the old views.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick({R.id.rlFavGoodsNum, R.id.rlFavShopNum, R.id.rlMyCommentsNum, R.id.rlMyPriceNum, R.id.rlMyOrder, R.id.rlMyNeeds, R.id.rlMyProvide, R.id.rlShoper, R.id.rlTransfer, R.id.rlMyAccount,R.id.llMoney})
    public void onClick(View view) {
        // intent stays null for the seller and logistics rows, which start their activity from the
        // network callback instead, so the final null check skips them.
        Intent intent = null;
        // Four rows and the money block share MineActivity and differ only in the MODE extra. The
        // needs and provides rows share MineNeedsActivity in the same way.
        switch (view.getId()) {
            case R.id.llMoney:
                        intent = new Intent(getActivity(), MineActivity.class);
                        intent.putExtra("MODE", MineActivity.MONEY_LIST);
                break;
            case R.id.rlFavGoodsNum:
                intent = new Intent(getActivity(), MineActivity.class);
                intent.putExtra("MODE", MineActivity.MY_FAV_PRODUCTS);
                break;
            case R.id.rlFavShopNum:
                intent = new Intent(getActivity(), MineActivity.class);
                intent.putExtra("MODE", MineActivity.MY_FAV_SHOPS);
                break;
            case R.id.rlMyCommentsNum:
                intent = new Intent(getActivity(), MineActivity.class);
                intent.putExtra("MODE", MineActivity.MY_COMMENTS);
                break;
            case R.id.rlMyPriceNum:
                intent = new Intent(getActivity(), MineActivity.class);
                intent.putExtra("MODE", MineActivity.MY_OFFERS);
                break;
            case R.id.rlMyOrder:
                intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("MODE", MyOrderActivity.MODE_MY_ORDER);
                break;
            case R.id.rlMyNeeds:
                intent = new Intent(getActivity(), MineNeedsActivity.class);
                intent.putExtra("MODE", MineNeedsFragment.MINE_NEEDS);
                break;
            case R.id.rlMyProvide:
                intent = new Intent(getActivity(), MineNeedsActivity.class);
                intent.putExtra("MODE", MineNeedsFragment.MINE_PROVIDES);
                break;
            case R.id.rlShoper:
                // The loading dialog shown here is dismissed in the callback's onAfter, because
                // the next screen starts only once the refresh returns.
                LoadingDialog.getInstance().show(getActivity());
                refreshStoreApplyStatus();

                break;
            case R.id.rlTransfer:
                LoadingDialog.getInstance().show(getActivity());
                refreshLogisticsApplyStatus();
                break;
            case R.id.rlMyAccount:
                intent = new Intent(getActivity(), AccountCenterActivity.class);
                // userInfo is still null if no profile reply has succeeded yet, and the portrait
                // extra is then null.
                intent.putExtra("userHead", userInfo != null ? userInfo.getPortrait() : null);
                break;
        }
        if (intent != null)
            getActivity().startActivity(intent);
    }
    /**
     * state and dstate hold the seller and logistics apply states copied in fillData. Both are 0
     * until the first successful reply.
     */
    private int state;
    private int dstate;

    /**
     * 获取会员信息
     */
    private void memberCenter() {
        // Errors are ignored here: the labels keep what they showed before and no message appears.
        ApiService.mineInfo(new OkHttpClientManager.ResultCallback<MemberCenterReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(MemberCenterReturn memberCenterReturn) {
                // A code of 0 marks success. Any other code shows the server's message and leaves
                // the cached fields untouched.
                if (memberCenterReturn.getCode() == 0) {
                    userInfo = memberCenterReturn.getRetval().getMemberInfo();
                    fillData(memberCenterReturn.getRetval());
                } else {
                    Toast.makeText(getActivity(), memberCenterReturn.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }


    /**
     * 重新获取店铺申请状态后跳转到申请界面
     */
    private void refreshStoreApplyStatus() {
        // Sends the same request as memberCenter, but here the result drives navigation, so a
        // network failure gets a toast.
        ApiService.mineInfo(new OkHttpClientManager.ResultCallback<MemberCenterReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(MemberCenterReturn memberCenterReturn) {
                if (memberCenterReturn.getCode() == 0) {
                    MineFragment.this.userInfo = memberCenterReturn.getRetval().getMemberInfo();
                    // fillData must run before the extra is added because it is what copies the
                    // fresh seller state into state. For example, if the previous reply held 0 and
                    // this one holds 1, this order sends 1, while the reverse order would send 0.
                    fillData(memberCenterReturn.getRetval());
                    Intent intent = new Intent(getActivity(), SellerActivity.class);//此方法已经在申请界面判断过是否申请

                    intent.putExtra("MODE",state);

                    getActivity().startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), memberCenterReturn.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Putting the dismissal in onAfter keeps it out of both the success and the error
                // branch, so one place closes the dialog.
                LoadingDialog.getInstance().dismiss();
            }
        }, this);
    }

    /**
     * 重新获取物流申请状态后跳转到申请界面
     */
    private void refreshLogisticsApplyStatus() {
        // Mirrors refreshStoreApplyStatus, with LogisticsActivity and dstate in place of
        // SellerActivity and state.
        ApiService.mineInfo(new OkHttpClientManager.ResultCallback<MemberCenterReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(MemberCenterReturn memberCenterReturn) {
                if (memberCenterReturn.getCode() == 0) {

                    userInfo = memberCenterReturn.getRetval().getMemberInfo();
                    fillData(memberCenterReturn.getRetval());
                    Intent intent = new Intent(getActivity(), LogisticsActivity.class);//此方法已经在申请界面判断过是否申请

                    // dstate was just refreshed by fillData, so the mode reflects this reply.
                    intent.putExtra("MODE",dstate);

                    getActivity().startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), memberCenterReturn.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                LoadingDialog.getInstance().dismiss();
            }
        }, this);
    }

    /**
     * Copies the reply into the labels and avatar and stores the two apply states. It reads the
     * fields bound by ButterKnife, so it needs the view to still be bound when a reply arrives.
     */
    private void fillData(MemberCenterReturn.MemberCenter retval) {
        tvUserName.setText(retval.getMemberInfo().getUserName());
        tvCommentNum.setText(retval.getMyComments());
        tvFavouriteGoodsNum.setText(retval.getGoodsCollected());
        tvFavouriteShopNum.setText(retval.getStoreCollected());
        tvMyPrice.setText(retval.getMyBaojia());
        tvMoney.setText(retval.getMemberInfo().getMoney());

        // The avatar is loaded into ivUserHead through ImageLoader, using the icon display options
        // from UILUtils.
        ImageLoader.getInstance().displayImage(retval.getMemberInfo().getPortrait(), ivUserHead, UILUtils.getIconLoaderConfig(0));
        state = retval.getMemberInfo().getState();
        dstate = retval.getMemberInfo().getDState();
    }

    @Override
    public void onResume() {
        // Refreshes on each resume, so counts changed on screens opened from here show up on
        // return. On the first display this follows the request already sent from initView, so two
        // requests go out.
        memberCenter();
        super.onResume();
    }


}

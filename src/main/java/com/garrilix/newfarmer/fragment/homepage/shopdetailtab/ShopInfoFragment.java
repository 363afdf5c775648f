/*
 * Shows one shop's profile: when the view is created it fetches storeDetail for the store id, and
 * on success fillData puts the text, with Chinese labels, into the text views and loads the
 * images. Missing text is shown as an empty string through textOf, and an image view with no URI
 * is hidden through showImage. A reply with a non-zero code shows its message as a toast, and a
 * failed request leaves the views as the layout has them. The request is tagged with the fragment
 * and cancelled in onDestroyView before the views are unbound.
 */
package com.garrilix.newfarmer.fragment.homepage.shopdetailtab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.StoreDetailReturn;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.utils.UILUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;

/**
 * 店铺详情 -- 店铺信息. Shows the shop's profile from storeDetail.
 */
public class ShopInfoFragment extends Fragment {
    /**
     * Bundle keys written by newInstance and read in onCreate; the first holds the store id.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Bind(R.id.tvDescription)
    TextView tvDescription;
    @Bind(R.id.tvOwnerName)
    TextView tvOwnerName;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvPraiseRate)
    TextView tvPraiseRate;
    @Bind(R.id.tvCreditValue)
    TextView tvCreditValue;
    @Bind(R.id.tvCommentNum)
    TextView tvCommentNum;
    @Bind(R.id.ivImage1)
    ImageView ivImage1;
    @Bind(R.id.ivImage2)
    ImageView ivImage2;
    @Bind(R.id.ivImage3)
    ImageView ivImage3;
    @Bind(R.id.ivLicense)
    ImageView ivLicense;

    /**
     * Store id.
     */
    private String mParam1;
    private String mParam2;

    public ShopInfoFragment() {
        // Required empty public constructor
    }

    /**
     * The store id is stored under ARG_PARAM1 and sent as the id for storeDetail.
     */
    public static ShopInfoFragment newInstance(String storeId, String param2) {
        ShopInfoFragment fragment = new ShopInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, storeId);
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
        View view = inflater.inflate(R.layout.fragment_shop_info, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fetch runs each time the view is created, so a view that is built again loads the
        // shop again.
        getShopInfo();
    }

    private void getShopInfo() {
        // Passing this as the tag lets onDestroyView cancel the request.
        ApiService.storeDetail(mParam1, new OkHttpClientManager.ResultCallback<StoreDetailReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(StoreDetailReturn response) {
                // Only code 0 fills the views; any other code shows the server's message instead.
                if (response.getCode() == 0) {
                    fillData(response.getRetval());
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    private void fillData(StoreDetailReturn.StoreDetailEntity store) {
        // A successful reply with no retval leaves the views unchanged.
        if (store == null) {
            return;
        }
        // textOf keeps a null from reaching string concatenation, where "店主：" + null would show
        // the word null.
        tvDescription.setText(textOf(store.getDescription()));
        tvOwnerName.setText("店主：" + textOf(store.getOwnerName()));
        // The mobile number is preferred; the fixed line stands in when there is none.
        tvPhone.setText("电话：" + (TextUtils.isEmpty(store.getMobile()) ? textOf(store.getTel()) : store.getMobile()));
        // Region name and street address are joined directly, with no separator.
        tvAddress.setText("地址：" + textOf(store.getRegionName()) + textOf(store.getAddress()));
        tvPraiseRate.setText("好评率：" + textOf(store.getPraiseRate()));
        tvCreditValue.setText("信用值：" + textOf(store.getCreditValue()));
        tvCommentNum.setText("评价数：" + textOf(store.getCommentNum()));
        // Each image is shown or hidden on its own, so a shop with only image1 shows one picture
        // and hides the other three.
        showImage(store.getImage1(), ivImage1);
        showImage(store.getImage2(), ivImage2);
        showImage(store.getImage3(), ivImage3);
        showImage(store.getCompanyLicensePic(), ivLicense);
    }

    /**
     * An absent image hides its view instead of leaving an empty frame.
     */
    private void showImage(String uri, ImageView imageView) {
        // TextUtils.isEmpty covers both null and "".
        if (TextUtils.isEmpty(uri)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // Image loading runs through the shared ImageLoader singleton with the display options
            // from UILUtils.
            ImageLoader.getInstance().displayImage(uri, imageView, UILUtils.getBaseImgLoaderConfig());
        }
    }

    private String textOf(String value) {
        // Maps null to "" and passes every other value through unchanged.
        return value == null ? "" : value;
    }

    @Override
    public void onDestroyView() {
        // Cancelling first keeps a late reply from reaching fillData after unbind has nulled the
        // views.
        OkHttpClientManager.cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}

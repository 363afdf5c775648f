/*
 * Lets a seller edit their store's details, logo and map position, and save them to the server.
 * Once the view exists, each input widget gets a label and a validator and is prefilled from the
 * store passed as an argument. A myStore request then refreshes the form from the server.
 * modifyStoreEntity holds the values to send: logo, id and coordinates are seeded up front, and
 * the text fields are copied in just before saving. A new location arrives through the EventBus
 * tag chooseLocation, and a picked logo path arrives in onActivityResult. Submit validates the
 * form, uploads a new logo first if one was picked, then saves, posts refreshShopInfo and
 * navigates back.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.baidumap.AddressLocationActivity;
import com.garrilix.newfarmer.entity.ApplyStoreInfoReturn;
import com.garrilix.newfarmer.entity.BaseResult;
import com.garrilix.newfarmer.entity.MyStoreReturn;
import com.garrilix.newfarmer.entity.UploadImgReturn;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.utils.PictureUtils;
import com.garrilix.newfarmer.utils.UILUtils;
import com.garrilix.newfarmer.utils.UserUtils;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.garrilix.newfarmer.widget.LoadingDialog;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class StoreManagerFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    /**
     * Store read from the arguments in onCreate; when it is null, initView skips the prefill, the
     * logo picker and creating modifyStoreEntity.
     */
    private MyStoreReturn.MyStore myStore;
    private String mParam2;
    @Bind(R.id.tvCompanyName)
    TextView tvCompanyName;
    @Bind(R.id.ewcCompanyAddress)
    EditLayoutWithClearWidget ewcCompanyAddress;
    @Bind(R.id.ivClear)
    ImageView ivClear;
    @Bind(R.id.ewcContact)
    EditLayoutWithClearWidget ewcContact;
    @Bind(R.id.ewcPhone)
    EditLayoutWithClearWidget ewcPhone;
    @Bind(R.id.ewcTel)
    EditLayoutWithClearWidget ewcTel;
    @Bind(R.id.ewcFax)
    EditLayoutWithClearWidget ewcFax;
    @Bind(R.id.ewcQQ)
    EditLayoutWithClearWidget ewcQQ;
    @Bind(R.id.ewcWebSite)
    EditLayoutWithClearWidget ewcWebSite;
    @Bind(R.id.ivAdd)
    ImageView ivAdd;
    @Bind(R.id.ewcInfo)
    EditLayoutWithClearWidget ewcInfo;
    @Bind(R.id.btnLocation)
    Button btnLocation;
    @Bind(R.id.tvLanLng)
    TextView tvLanLng;

    private String imagePath = "";

    /**
     * Local path of the logo picked in the image selector; it stays empty until onActivityResult
     * sets it, and upload uses that emptiness to decide whether a logo must be uploaded before
     * saving.
     */
    private String filePath = "";
    /**
     * Request code linking the image picker started from the logo view to its result in
     * onActivityResult.
     */
    private static final int REQUEST_IMAGE = 100;

    /**
     * Request body for the save call; initView creates it only when a store argument exists, and
     * later steps overwrite its coordinates, logo and text fields.
     */
    private ApplyStoreInfoReturn.ApplyInfoEntity modifyStoreEntity;

    public StoreManagerFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment StoreManagerFragment.
     */
    public static StoreManagerFragment newInstance(MyStoreReturn.MyStore param1, String param2) {
        // The store is stored as a Parcelable, so the arguments survive the fragment being
        // recreated; onCreate reads both values back.
        StoreManagerFragment fragment = new StoreManagerFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            myStore = getArguments().getParcelable(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_manager, container, false);
        // Must run before initView reads any @Bind field; onDestroyView undoes it.
        ButterKnife.bind(this, view);

        // Needed so chooseLocation receives coordinates; it is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first so the widgets and modifyStoreEntity exist before the myStore
        // response can arrive and update them.
        initView();

        // The server's store data replaces whatever the argument prefilled.
        myStore();
    }

    private void initView() {
        generalHeadLayout.setTitle("店铺管理");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Validators: address and contact must be non-empty, phone must pass UserUtils.isMobileNO,
        // and tel, fax, QQ, website and description accept any text.
        ewcCompanyAddress.initWidget("公司地址: ", "请输入公司地址", -1
                , new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String content) {
                        return !content.isEmpty();
                    }
                });
        ewcContact.initWidget("联系人: ", "请输入联系人", -1
                , new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String content) {
                        return !content.isEmpty();
                    }
                });
        ewcPhone.initWidget("手机: ", "请输入手机号", -1
                , new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String content) {
                        return UserUtils.isMobileNO(content);
                    }
                });
        ewcTel.initWidget("电话: ", "请输入电话", -1
                , new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String content) {
                        return true;
                    }
                });
        ewcFax.initWidget("传真: ", "请输入传真", -1
                , new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String content) {
                        return true;
                    }
                });
        ewcQQ.initWidget("QQ: ", "请输入QQ", -1
                , new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String content) {
                        return true;
                    }
                });
        ewcWebSite.initWidget("网址: ", "请输入网址", -1
                , new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String content) {
                        return true;
                    }
                });
        ewcInfo.initWidget("店铺介绍: ", "说点什么", -1
                , new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String content) {
                        return true;
                    }
                });

        // Without a store argument the form stays blank and logo taps do nothing.
        if (myStore != null) {
            tvCompanyName.setText(myStore.getStoreName());

            fillData(myStore);

            ImageLoader.getInstance().displayImage(myStore.getStoreLogo(), ivAdd, UILUtils.getBaseImgLoaderConfig());
            // Opens the picker for a single image with the camera allowed; the chosen path comes
            // back under REQUEST_IMAGE.
            ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
                    // 是否显示拍摄图片
                    intent.putExtra("show_camera", true);
                    // 最大图片选择数量
                    intent.putExtra("max_select_count", 1);
                    // 设置选择模式
                    intent.putExtra("select_count_mode", 1);
                    startActivityForResult(intent, REQUEST_IMAGE);
                }
            });

            // Seeds the entity with values that have no text field (logo, id, latitude,
            // longitude); the myStore response and chooseLocation later overwrite these.
            modifyStoreEntity = new ApplyStoreInfoReturn.ApplyInfoEntity();
            modifyStoreEntity.setStoreLogo(myStore.getStoreLogo());
            modifyStoreEntity.setStoreId(myStore.getStoreId());
            modifyStoreEntity.setLat(myStore.getLat());
            modifyStoreEntity.setLng(myStore.getLng());
        }
    }

    /**
     * Validates the fields in screen order and stops at the first failure; for example, an empty
     * address returns false without looking at contact or phone. Each field's getContent() is
     * called right before its isChecked(), and a new field should keep that pairing.
     */
    private boolean check() {
        ewcCompanyAddress.getContent();
        if (ewcCompanyAddress.isChecked()) {
            ewcContact.getContent();
            if (ewcContact.isChecked()) {
                ewcPhone.getContent();
                if (ewcPhone.isChecked()) {
                    ewcTel.getContent();
                    if (ewcTel.isChecked()) {
                        ewcFax.getContent();
                        if (ewcFax.isChecked()) {
                            ewcQQ.getContent();
                            if (ewcQQ.isChecked()) {
                                ewcWebSite.getContent();
                                if (ewcWebSite.isChecked()) {
                                    ewcInfo.getContent();
                                    if (ewcInfo.isChecked()) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Copies every text field into modifyStoreEntity without validating anything and always
     * returns true, so callers run check() first.
     */
    private boolean getSellerApply() {
        modifyStoreEntity.setAddress(ewcCompanyAddress.getContent());
        modifyStoreEntity.setOwnerName(ewcContact.getContent());
        modifyStoreEntity.setMobile(ewcPhone.getContent());
        modifyStoreEntity.setTel(ewcTel.getContent());
        modifyStoreEntity.setImFax(ewcFax.getContent());
        modifyStoreEntity.setImQq(ewcQQ.getContent());
        modifyStoreEntity.setDomain(ewcWebSite.getContent());
        modifyStoreEntity.setDescription(ewcInfo.getContent());
        return true;
    }

    /**
     * Resets each widget with the stored value and the same validators that initView uses. It is
     * called with the argument store from initView and again with the server data from myStore.
     */
    private void fillData(MyStoreReturn.MyStore myStore) {
        ewcCompanyAddress.initDataWidget("公司地址: ", myStore.getAddress(), -1
                , new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String content) {
                        return !content.isEmpty();
                    }
                });
        ewcContact.initDataWidget("联系人: ", myStore.getOwnerName(), -1
                , new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String content) {
                        return !content.isEmpty();
                    }
                });
        ewcPhone.initDataWidget("手机: ", myStore.getMobile(), -1
                , new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String content) {
                        return UserUtils.isMobileNO(content);
                    }
                });
        ewcTel.initDataWidget("电话: ", myStore.getTel(), -1
                , new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String content) {
                        return true;
                    }
                });
        ewcFax.initDataWidget("传真: ", myStore.getImFax(), -1
                , new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String content) {
                        return true;
                    }
                });
        ewcQQ.initDataWidget("QQ: ", myStore.getImQq(), -1
                , new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String content) {
                        return true;
                    }
                });
        ewcWebSite.initDataWidget("网址: ", myStore.getDomain(), -1
                , new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String content) {
                        return true;
                    }
                });
        ewcInfo.initDataWidget("店铺介绍: ", myStore.getDescription(), -1
                , new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String content) {
                        return true;
                    }
                });

        // Shows latitude on the first line and longitude on the second, concatenated exactly as
        // the store returns them.
        tvLanLng.setText("当前描点：\n纬度：" + myStore.getLat() + "\n经度：" + myStore.getLng());
    }

    /**
     * Uploads the compressed logo file. On success it puts the returned image URL into the entity
     * and continues straight into the save.
     */
    private void uploadFile(File file) {
        ApiService.uploadFile(file, new OkHttpClientManager.ResultCallback<UploadImgReturn>(getActivity()) {
            // Set once the save has been started, so onAfter leaves the loading dialog open for
            // modifyStoreInfo's onAfter to close.
            private boolean saving;

            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(UploadImgReturn result) {
                if (result.getCode() == 0) {
                    LoadingDialog.getInstance().show(getActivity());
                    saving = true;
                    modifyStoreEntity.setStoreLogo(result.getRetval().getUploadImg());
                    // The text fields are copied at this point, after the upload; upload() already
                    // ran check() before calling this method.
                    getSellerApply();
                    modifyStoreInfo();
                } else {
                    Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // On an error or a non-zero code no save was started, so the dialog opened in
                // upload() is closed here.
                if (!saving) {
                    LoadingDialog.getInstance().dismiss();
                }
            }
        }, this);
    }

    private void myStore() {
        // A failed refresh is silently ignored, so the form keeps the values prefilled from the
        // argument.
        ApiService.myStore(new OkHttpClientManager.ResultCallback<MyStoreReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(MyStoreReturn result) {
                if (result.getCode() == 0) {
                    // Refreshes the form; coordinates and logo reach the entity only if initView
                    // created it.
                    fillData(result.getRetval());
                    if (modifyStoreEntity != null) {
                        modifyStoreEntity.setLat(result.getRetval().getLat());
                        modifyStoreEntity.setLng(result.getRetval().getLng());
                        modifyStoreEntity.setStoreLogo(result.getRetval().getStoreLogo());
                    }
                } else {
                    Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    private void modifyStoreInfo() {
        // Saves the entity. A zero code shows success, notifies subscribers of refreshShopInfo and
        // goes back. A non-zero code shows the server message. onAfter closes the loading dialog
        // in every outcome, including the logo path, where uploadFile left it open.
        ApiService.applySeller(true, modifyStoreEntity, new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseResult result) {
                if (result.getCode() == 0) {
                    Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(true, "refreshShopInfo");
                    getActivity().onBackPressed();
                } else {
                    Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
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
     * Receives coordinates posted on the default bus under tag chooseLocation. It does nothing
     * unless the entity exists, and it stores each double as a string, so 39.9 becomes "39.9".
     */
    @Subscriber(tag = "chooseLocation")
    public void chooseLocation(LatLng latLng) {
        if (latLng != null && modifyStoreEntity != null) {
            modifyStoreEntity.setLat("" + latLng.latitude);
            modifyStoreEntity.setLng("" + latLng.longitude);
            tvLanLng.setText("当前描点：\n纬度：" + latLng.latitude + "\n经度：" + latLng.longitude);
        }
    }

    /**
     * Shared handler for both buttons, called through the generated binder.
     */
    @OnClick({R.id.btnSubmit, R.id.btnLocation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLocation:
                Intent intent = new Intent(getActivity(), AddressLocationActivity.class);
                // Started without a result code; the chosen point comes back through
                // chooseLocation instead.
                startActivity(intent);
                break;
            case R.id.btnSubmit:
                upload();
                break;
        }
    }

    /**
     * Without a newly picked logo, it validates and then saves directly with the existing logo
     * URL. With one, it shows the loading dialog, encodes the file through PictureUtils and only
     * then validates. A failed check or a null file closes the dialog without uploading.
     */
    private void upload() {
        if (TextUtils.isEmpty(filePath)) {
            if (check()) {
                getSellerApply();
                modifyStoreInfo();
            }
        } else {
            LoadingDialog.getInstance().show(getActivity());
            PictureUtils.encodeFile(filePath, new PictureUtils.TaskFinishedListener() {
                @Override
                public void onFinished(File file) {
                    if (file != null) {
                        if (check()) {
                            uploadFile(file);
                        } else {
                            LoadingDialog.getInstance().dismiss();
                        }
                    } else {
                        LoadingDialog.getInstance().dismiss();
                        // A null result from encoding is reported to the user as a missing store
                        // logo.
                        Toast.makeText(getActivity(), "请上传店铺Logo", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE:
                if (resultCode == getActivity().RESULT_OK) {
                    // The picker returns its paths under select_result. With a maximum of one
                    // image, only the first entry is used.
                    List<String> path = data.getStringArrayListExtra("select_result");

                    ImageLoader.getInstance().displayImage("file://" + path.get(0), ivAdd);

                    filePath = path.get(0);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Every ApiService call passes this fragment as its tag, so pending callbacks are
        // cancelled before they can touch views that are about to be unbound.
        OkHttpClientManager.cancelTag(this);
        // Runs the generated unbind, which nulls every view field.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Balances the register call in onCreateView so the bus stops delivering chooseLocation to
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

/*
 * Shows a pending store application (mode 1) or logistics application (mode 2) and, when editing
 * is allowed, lets the user change and resubmit it. newInstance stores the mode, status text and
 * edit flag; onCreate reads them back, and onViewCreated sets up the widgets and starts the mode's
 * server requests. Their responses keep the returned entity in a field and fill the widgets
 * through fillData. A submit click copies the widget contents back into that entity. If a new
 * license image was picked, it is encoded and uploaded first, then the application is posted. Map
 * coordinates arrive as EventBus "chooseLocation" events, and the loading dialog opened on submit
 * is closed on every ending path.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.garrilix.newfarmer.entity.LicenseReturn;
import com.garrilix.newfarmer.entity.LogisticsApplyWaitReturn;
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

/**
 * 物流申请 / 店铺申请.
 * Use the {@link WaitToReviewFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WaitToReviewFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Argument key for the status text, which is shown as both the status and the title.
     */
    private static final String ARG_PARAM2 = "param2";
    /**
     * Argument key for the edit flag read into isModify.
     */
    private static final String ARG_PARAM3 = "param3";

    /**
     * Request code for the image picker, matched again in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 100;

    /**
     * 1 - 店铺
     * 2 - 物流
     */
    private int mode;
    /**
     * Status text from the arguments, shown in tvStatus and as the header title.
     */
    private String mParam2;
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.tvInfo)
    TextView tvInfo;
    @Bind(R.id.llInfo)
    LinearLayout llInfo;
    @Bind(R.id.ewcCompanyName)
    EditLayoutWithClearWidget ewcCompanyName;
    @Bind(R.id.ewcCompanyAddress)
    EditLayoutWithClearWidget ewcCompanyAddress;
    @Bind(R.id.ewcName)
    EditLayoutWithClearWidget ewcName;
    @Bind(R.id.ewcPhone)
    EditLayoutWithClearWidget ewcPhone;
    @Bind(R.id.ivAdd)
    ImageView ivAdd;
    @Bind(R.id.tvAgreement)
    TextView tvAgreement;
    @Bind(R.id.llAgreement)
    LinearLayout llAgreement;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    @Bind(R.id.tvApplyName)
    TextView tvApplyName;
    @Bind(R.id.tvStatus)
    TextView tvStatus;
    @Bind(R.id.tvLanLng)
    TextView tvLanLng;
    @Bind(R.id.rlLocation)
    RelativeLayout rlLocation;
    @Bind(R.id.btnLocation)
    Button btnLocation;

    /**
     * Local path of a newly picked license image. It stays empty until onActivityResult sets it,
     * and onClick then submits without uploading.
     */
    private String filePath = "";
    /**
     * When true, the fields stay editable, the image and location pickers are wired up and the
     * submit button is visible. When false, everything is read-only.
     */
    private boolean isModify = false;

    /**
     * Logistics application from the server; null until getLogisticApplyInfo succeeds. On submit,
     * getLogisticsApply and uploadFile change it in place before it is sent.
     */
    private LogisticsApplyWaitReturn.LogisticsEntity logisticsEntity;
    /**
     * Store application from the server; null until getApplyInfo succeeds. On submit it is changed
     * in place and then sent, just like logisticsEntity.
     */
    private ApplyStoreInfoReturn.ApplyInfoEntity applyStoreInfoEntity;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param mode     1 - 店铺, 2 - 物流.
     * @param param2   Status text, also used as the title.
     * @param isModify Whether the data may be edited and resubmitted.
     * @return A new instance of fragment WaitToReviewFragment.
     */
    public static WaitToReviewFragment newInstance(int mode, String param2, boolean isModify) {
        // The values go into the arguments Bundle, not into fields, so they are available again
        // when the framework recreates the fragment through the empty constructor.
        WaitToReviewFragment fragment = new WaitToReviewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, mode);
        args.putString(ARG_PARAM2, param2);
        args.putBoolean(ARG_PARAM3, isModify);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs this no-argument constructor to recreate the fragment; it then gets its
     * values from the arguments.
     */
    public WaitToReviewFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mode stays 0 and no case in onViewCreated matches, so no data is
        // loaded; isModify stays false.
        if (getArguments() != null) {
            mode = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            isModify = getArguments().getBoolean(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_wait_to_review, container, false);
        // Bound before anything touches a view. onDestroyView unbinds, so the fields are null
        // after the view is destroyed.
        ButterKnife.bind(this, view);
        // Registers for the chooseLocation subscriber; the matching unregister is in onDestroy,
        // not onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With an empty status, tvStatus keeps its layout text; null is not equal to "" and is
        // passed on to setText.
        if (!"".equals(mParam2))
            tvStatus.setText(mParam2);
        // Starts each field empty with its validator. fillData later installs the same label and
        // validator together with the loaded value, and submit checks validity through isChecked.
        ewcName.initWidget("联系人: ", "", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String content) {
                return !content.isEmpty();
            }
        });
        ewcPhone.initWidget("手机号: ", "", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String content) {
                // Phone validity is decided by UserUtils.isMobileNO rather than a non-empty check.
                return UserUtils.isMobileNO(content);
            }
        });
        ewcCompanyName.initWidget("公司名称: ", "", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String content) {
                return !content.isEmpty();
            }
        });
        ewcCompanyAddress.initWidget("公司地址: ", "", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String content) {
                return !content.isEmpty();
            }
        });

        // The license image can only be replaced in edit mode; otherwise ivAdd just shows the
        // server image.
        if (isModify) {
            ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);

                    // Only one image may be picked, with a camera option; the result comes back to
                    // onActivityResult under REQUEST_IMAGE.
                    int maxNum = 1;
                    // 是否显示拍摄图片
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
                    // 最大可选择图片数量
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxNum);
                    // 选择模式
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, 1);
                    startActivityForResult(intent, REQUEST_IMAGE);
                }
            });
        }

        // In read-only mode the submit button is removed, so onClick cannot start a submission.
        btnSubmit.setVisibility(isModify? View.VISIBLE: View.GONE);

        generalHeadLayout.setTitle(mParam2);
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Mode 1 hides the agreement and the location row and loads the store application. Mode 2
        // shows both and makes two separate requests, whose responses can arrive in either order.
        switch (mode) {
            case 1:
                tvInfo.setText("（开店审核将在5个工作日审核完毕，请留意提醒信息）");
                llAgreement.setVisibility(View.GONE);
                getApplyInfo();
                rlLocation.setVisibility(View.GONE);
                break;
            case 2:
                tvInfo.setText("（物流审核将在5个工作日审核完毕，请留意提醒信息）");
                llAgreement.setVisibility(View.VISIBLE);
                tvApplyName.setText("物流服务&协议");
                getLicense();
                getLogisticApplyInfo();
                rlLocation.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the requests sent with this fragment as their tag (the last argument of each
        // ApiService call) before the views are unbound.
        OkHttpClientManager.cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, ending chooseLocation deliveries.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 获取物流协议
     */
    private void getLicense() {
        // "distribution" selects which agreement text the server returns; it fills tvAgreement,
        // which only mode 2 shows.
        ApiService.getLicense("distribution", new OkHttpClientManager.ResultCallback<LicenseReturn>(getActivity()) {

            // A network failure is ignored, so tvAgreement keeps its layout text.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(LicenseReturn response) {
                // A code of 0 counts as success; any other code shows the server's message and
                // changes nothing.
                if (response.getCode() == 0) {
                    tvAgreement.setText(response.getRetval().getContent());
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    /**
     * 获取开店单信息
     */
    private void getApplyInfo() {
        ApiService.getStoreApplyInfo(new OkHttpClientManager.ResultCallback<ApplyStoreInfoReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ApplyStoreInfoReturn response) {
                if (response.getCode() == 0) {
                    // The entity is kept because submit edits and resends this same object.
                    applyStoreInfoEntity = response.getRetval();
                    fillData(applyStoreInfoEntity, null);
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        }, this);
    }

    /**
     * 获取物流申请信息
     */
    private void getLogisticApplyInfo() {
        // The logistics counterpart of getApplyInfo: on success it keeps the entity for submit and
        // fills the widgets. A network error is ignored.
        ApiService.waitApplyLogisticsReview(new OkHttpClientManager.ResultCallback<LogisticsApplyWaitReturn>(getActivity()) {

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(LogisticsApplyWaitReturn response) {
                if (response.getCode() == 0) {
                    logisticsEntity = response.getRetval();
                    fillData(null, logisticsEntity);
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    /**
     * Only the argument for the current mode is read: mode 1 callers pass (entity, null), mode 2
     * callers pass (null, entity). Each field is given its loaded value and validator, then locked
     * with readOnly unless isModify.
     */
    private void fillData(ApplyStoreInfoReturn.ApplyInfoEntity applyStoreInfoEntity,
                          LogisticsApplyWaitReturn.LogisticsEntity logisticsEntity) {
        switch (mode) {
            case 1:
                // Shows the license image already on the server; a locally picked image later
                // replaces it in ivAdd.
                ImageLoader.getInstance().displayImage(applyStoreInfoEntity.getCompanyLicensePic(),
                        ivAdd, UILUtils.getBaseImgLoaderConfig());
                ewcName.initDataWidget("联系人: ", applyStoreInfoEntity.getOwnerName(), -1,
                        new EditLayoutWithClearWidget.ValidChecker() {
                            @Override
                            public boolean check(String content) {
                                return !content.isEmpty();
                            }
                        });
                if (!isModify) ewcName.readOnly();

                ewcPhone.initDataWidget("手机号: ", applyStoreInfoEntity.getMobile(), -1, new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String content) {
                        return UserUtils.isMobileNO(content);
                    }
                });
                if (!isModify) ewcPhone.readOnly();

                ewcCompanyName.initDataWidget("公司名称: ", applyStoreInfoEntity.getStoreName(), -1,
                        new EditLayoutWithClearWidget.ValidChecker() {
                            @Override
                            public boolean check(String content) {
                                return !content.isEmpty();
                            }
                        });
                if (!isModify) ewcCompanyName.readOnly();

                ewcCompanyAddress.initDataWidget("公司地址: ", applyStoreInfoEntity.getAddress(), -1,
                        new EditLayoutWithClearWidget.ValidChecker() {
                            @Override
                            public boolean check(String content) {
                                return !content.isEmpty();
                            }
                        });
                if (!isModify) ewcCompanyAddress.readOnly();

                break;
            case 2:
                ImageLoader.getInstance().displayImage(logisticsEntity.getCompanyLicensePic(),
                        ivAdd, UILUtils.getBaseImgLoaderConfig());
                ewcName.initDataWidget("联系人: ", logisticsEntity.getContact(), -1,
                        new EditLayoutWithClearWidget.ValidChecker() {
                            @Override
                            public boolean check(String content) {
                                return !content.isEmpty();
                            }
                        });
                if (!isModify) ewcName.readOnly();

                ewcPhone.initDataWidget("手机号: ", logisticsEntity.getMobile(), -1, new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String content) {
                        return UserUtils.isMobileNO(content);
                    }
                });
                if (!isModify) ewcPhone.readOnly();

                ewcCompanyName.initDataWidget("公司名称: ", logisticsEntity.getCompanyName(), -1,
                        new EditLayoutWithClearWidget.ValidChecker() {
                            @Override
                            public boolean check(String content) {
                                return !content.isEmpty();
                            }
                        });
                if (!isModify) ewcCompanyName.readOnly();

                ewcCompanyAddress.initDataWidget("公司地址: ", logisticsEntity.getAddress(), -1,
                        new EditLayoutWithClearWidget.ValidChecker() {
                            @Override
                            public boolean check(String content) {
                                return !content.isEmpty();
                            }
                        });
                if (!isModify) ewcCompanyAddress.readOnly();

                // Shows the stored point with longitude first; chooseLocation rewrites this text
                // in the same format.
                tvLanLng.setText("当前描点：\n经度：" + logisticsEntity.getLng() + "\n纬度：" + logisticsEntity.getLat());
                // The location button only gets a listener in edit mode, and only after the
                // logistics data has loaded.
                if (isModify) {
                    btnLocation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), AddressLocationActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result that was cancelled leaves filePath as it was.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == getActivity().RESULT_OK) {
                List<String> path = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                filePath = path.get(0);
                ImageLoader.getInstance().displayImage("file://" + path.get(0), ivAdd);
            }
        }
    }

    /**
     * Uploads the encoded image. On success it stores the returned image reference in the current
     * mode's entity and starts that mode's application, which closes the dialog itself.
     */
    private void uploadFile(File file) {
        ApiService.uploadFile(file, new OkHttpClientManager.ResultCallback<UploadImgReturn>(getActivity()) {
            // Set once the follow-up application has started. onAfter then leaves the dialog open
            // for that request's own onAfter to dismiss.
            private boolean applyStarted;

            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "上传失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(UploadImgReturn response) {
                if (response.getCode() == 0) {
                    // 上传成功显示提交loading
                    LoadingDialog.getInstance().show(getActivity());
                    applyStarted = true;
                    switch (mode) {
                        case 1:
                            // The uploaded image replaces the license picture in the entity just
                            // before it is submitted.
                            applyStoreInfoEntity.setCompanyLicensePic(response.getRetval().getUploadImg());
                            applySeller();
                            break;
                        case 2:
                            logisticsEntity.setCompanyLicensePic(response.getRetval().getUploadImg());
                            applyLogistics();
                            break;
                    }
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // On an upload error or a non-zero code, no application started, so the dialog
                // from onClick is closed here.
                if (!applyStarted) LoadingDialog.getInstance().dismiss();
            }
        }, this);
    }

    /**
     * 申请物流单.
     */
    private void applyLogistics() {
        // Posts the edited logistics entity. On success it finishes the host activity; on failure
        // it stays on the page with a message.
        ApiService.applyLogistics(true, logisticsEntity, new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getActivity(), "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseResult response) {
                if (response.getCode() == 0) {
                    Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // onAfter dismisses the dialog whatever the outcome, so every submission path that
                // reaches here closes it.
                LoadingDialog.getInstance().dismiss();
            }
        }, this);
    }

    /**
     * The store counterpart of applyLogistics, posting applyStoreInfoEntity with the same success
     * and failure handling.
     */
    private void applySeller() {
        ApiService.applySeller(true, applyStoreInfoEntity, new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {

            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getActivity(), "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseResult response) {
                if (response.getCode() == 0) {
                    Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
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
     * Returns false with a prompt if the data has not loaded. Otherwise it writes all four fields
     * into the entity, even when some are invalid, and returns true only if each widget's
     * validator passes.
     */
    private boolean getSellerApply() {
        if (applyStoreInfoEntity == null) {
            Toast.makeText(getActivity(), "申请信息尚未加载，请稍后重试", Toast.LENGTH_SHORT).show();
            return false;
        }
        applyStoreInfoEntity.setOwnerName(ewcName.getContent());
        applyStoreInfoEntity.setStoreName(ewcCompanyName.getContent());
        applyStoreInfoEntity.setAddress(ewcCompanyAddress.getContent());
        applyStoreInfoEntity.setMobile(ewcPhone.getContent());
        return ewcName.isChecked() && ewcCompanyName.isChecked() &&
                ewcCompanyAddress.isChecked() && ewcPhone.isChecked();
    }

    /**
     * Like getSellerApply, but it also requires a location point. If lat or lng is empty, it
     * prompts, leaves the mobile number unchanged and returns false.
     */
    private boolean getLogisticsApply() {
        boolean isChecked = false;
        if (logisticsEntity == null) {
            Toast.makeText(getActivity(), "申请信息尚未加载，请稍后重试", Toast.LENGTH_SHORT).show();
            return false;
        }
        logisticsEntity.setContact(ewcName.getContent());
        logisticsEntity.setCompanyName(ewcCompanyName.getContent());
        logisticsEntity.setAddress(ewcCompanyAddress.getContent());
        if ("".equals(logisticsEntity.getLat()) || "".equals(logisticsEntity.getLng())) {
            Toast.makeText(getActivity(), "请描点标记您的位置!", Toast.LENGTH_SHORT).show();
        } else {
            logisticsEntity.setMobile(ewcPhone.getContent());
            isChecked = ewcName.isChecked() && ewcCompanyName.isChecked() &&
                    ewcCompanyAddress.isChecked() && ewcPhone.isChecked();
        }
        return isChecked;
    }


    /**
     * Receives a map point posted under the "chooseLocation" tag. It is ignored if null or if
     * logistics data has not loaded yet; otherwise it is stored as strings and shown.
     */
    @Subscriber(tag = "chooseLocation") public void chooseLocation(LatLng latLng) {
        if(latLng != null && logisticsEntity != null) {
            logisticsEntity.setLat("" + latLng.latitude);
            logisticsEntity.setLng("" + latLng.longitude);
            tvLanLng.setText("当前描点：\n经度：" + latLng.longitude + "\n纬度：" + latLng.latitude);
        }
    }

    /**
     * Shows the loading dialog first; every path that does not reach a network call dismisses it
     * again. Without a new image, a valid form is submitted directly and keeps the existing
     * license picture. With one, the file is encoded, the form is checked, and uploadFile submits
     * after the upload.
     */
    @OnClick({R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                LoadingDialog.getInstance().show(getActivity());
                if (TextUtils.isEmpty(filePath)) {
                    switch (mode) {
                        case 1:
                            if (getSellerApply()) {
                                applySeller();
                            } else {
                                LoadingDialog.getInstance().dismiss();
                            }
                            break;
                        case 2:
                            if (getLogisticsApply()) {
                                applyLogistics();
                            } else {
                                LoadingDialog.getInstance().dismiss();
                            }
                            break;
                    }
                } else {
                    // Validation waits for the encode callback, so edits made meanwhile are
                    // included; a null file stops the submission with a prompt to upload the
                    // license.
                    PictureUtils.encodeFile(filePath, new PictureUtils.TaskFinishedListener() {
                        @Override
                        public void onFinished(File file) {
                            if (file != null) {
                                switch (mode) {
                                    case 1:
                                        if (getSellerApply()) {
                                            uploadFile(file);
                                        } else {
                                            LoadingDialog.getInstance().dismiss();
                                        }
                                        break;
                                    case 2:
                                        if (getLogisticsApply()) {
                                            uploadFile(file);
                                        } else {
                                            LoadingDialog.getInstance().dismiss();
                                        }
                                        break;
                                }
                            } else {
                                LoadingDialog.getInstance().dismiss();
                                Toast.makeText(getActivity(), "请上传营业执照.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
            // Opens the map screen with startActivity, so no result returns here; this fragment
            // changes coordinates only in chooseLocation.
            case R.id.btnLocation:
                Intent intent = new Intent(getActivity(), AddressLocationActivity.class);
                startActivity(intent);
                break;
        }
    }
}

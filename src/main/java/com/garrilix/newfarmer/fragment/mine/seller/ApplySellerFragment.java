/*
 * Runs a form for applying either to open a store (mode 1) or for a logistics service (mode 2).
 * newInstance stores the mode and a modify flag as arguments. On view creation the fragment sets
 * labels and fetches the matching agreement text. The user picks a license picture through an
 * image-selector result, and in logistics mode a map position arrives later as a "chooseLocation"
 * event. Submit encodes the picture, copies and checks the form, uploads the picture, writes the
 * returned picture value into the mode's entity, then posts the application. All steps share
 * filePath, the two entities and the singleton LoadingDialog.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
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
 * A simple {@link Fragment} subclass.
 * Use the {@link ApplySellerFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ApplySellerFragment extends Fragment {
    /**
     * Argument key under which newInstance stores the mode that onCreate reads back.
     */
    private static final String ARG_PARAM1 = "mode";
    /**
     * Argument key for the boolean that onCreate reads into isModify.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Either APPLY_SHOPER or APPLY_LOGISTCS; it picks the labels, the agreement code, the entity
     * and the request. Any other value leaves the title and agreement name empty, and submit does
     * nothing after encoding.
     */
    private int mode;
    /**
     * When true the four input widgets are not set up in onViewCreated, and applySeller passes the
     * flag on to ApiService.applySeller.
     */
    private boolean isModify = false;
    /**
     * Request code that onActivityResult matches to recognise the image selector's reply.
     */
    private int REQUEST_IMAGE = 100;
    /**
     * Local path of the chosen license picture; submit refuses to continue while it is null or
     * empty.
     */
    private String filePath;
    private String title = "", applyName = "";

    public final static int APPLY_SHOPER = 1;
    public final static int APPLY_LOGISTCS = 2;

    private File file;
    /**
     * Collects the store application fields; it is recreated at the end of onViewCreated.
     */
    private ApplyStoreInfoReturn.ApplyInfoEntity sellerApplyEntity;
    /**
     * Collects the logistics fields, including the lat/lng strings written by chooseLocation.
     */
    private LogisticsApplyWaitReturn.LogisticsEntity logisticsEntity;

    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.tvInfo)
    TextView tvInfo;
    @Bind(R.id.tvApplyName)
    TextView tvApplyName;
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
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    @Bind(R.id.tvLanLng)
    TextView tvLanLng;
    @Bind(R.id.rlLocation)
    RelativeLayout rlLocation;


    public ApplySellerFragment() {
        // Required empty public constructor
    }


    /**
     * Puts both values into the argument bundle rather than into fields, so they survive when the
     * system recreates the fragment with the empty constructor.
     */
    public static ApplySellerFragment newInstance(int mode, boolean param2) {
        ApplySellerFragment fragment = new ApplySellerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, mode);
        args.putBoolean(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without arguments, mode stays 0, which matches neither case, and isModify stays false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mode = getArguments().getInt(ARG_PARAM1);
            isModify = getArguments().getBoolean(ARG_PARAM2);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_apply_seller, container, false);
        // Fields are bound here, so every later method that touches a view depends on this call
        // having run.
        ButterKnife.bind(this, view);
        // Registration lets chooseLocation receive location events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                });
        // Each widget gets a label, a hint and a checker whose result isChecked later reports. The
        // three text fields only require non-empty input, and the phone field requires
        // UserUtils.isMobileNO to accept it.
        if (!isModify) {
            ewcName.initWidget("联系人: ", "请输入联系人", -1,
                    new EditLayoutWithClearWidget.ValidChecker() {
                        @Override
                        public boolean check(String s) {
                            return !s.isEmpty();
                        }
                    });
            ewcPhone.initWidget("手机号: ", "请输入手机号", -1,
                    new EditLayoutWithClearWidget.ValidChecker() {
                        @Override
                        public boolean check(String s) {
                            return UserUtils.isMobileNO(s);
                        }
                    }).setInputType(InputType.TYPE_CLASS_PHONE);
            ewcCompanyName.initWidget("公司名称: ", "请输入公司名称", -1,
                    new EditLayoutWithClearWidget.ValidChecker() {
                        @Override
                        public boolean check(String s) {
                            return !s.isEmpty();
                        }
                    });
            ewcCompanyAddress.initWidget("公司地址: ", "请输入公司地址", -1,
                    new EditLayoutWithClearWidget.ValidChecker() {
                        @Override
                        public boolean check(String s) {
                            return !s.isEmpty();
                        }
                    });
        }
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 启动图片选择
                Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
                // Asks the selector for camera access and a single pick; only the first entry of
                // the result list is used in onActivityResult.
                intent.putExtra("show_camera", true);
                intent.putExtra("max_select_count", 1);
                intent.putExtra("select_count_mode", 1);
                startActivityForResult(intent, REQUEST_IMAGE);
            }
        });
        // Sets labels, agreement code, button text and map-row visibility for the mode. Only
        // logistics mode shows the location row, because only getLogisticsApply requires
        // coordinates.
        switch (mode) {
            case APPLY_SHOPER:
                title = "开店申请";
                applyName = "开店协议";
                getLicense("openStore");
                btnSubmit.setText("申请开店");
                rlLocation.setVisibility(View.GONE);
                break;
            case APPLY_LOGISTCS:
                title = "物流申请";
                applyName = "物流服务&协议";
                getLicense("distribution");
                btnSubmit.setText("申请物流");
                rlLocation.setVisibility(View.VISIBLE);
                break;
        }
        generalHeadLayout.setTitle(title);
        tvApplyName.setText(applyName);
        // Fresh entities are created after the switch, so anything a previous view instance stored
        // in them is dropped.
        sellerApplyEntity = new ApplyStoreInfoReturn.ApplyInfoEntity();
        logisticsEntity = new LogisticsApplyWaitReturn.LogisticsEntity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled pick leaves filePath and the preview unchanged.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            List<String> path = data.getStringArrayListExtra("select_result");
            filePath = path.get(0);
            ImageLoader.getInstance().displayImage("file://" + path.get(0), ivAdd);
        }
    }

    /**
     * Second stage of submit: it runs only after the form has passed its checks, and on code 0 it
     * starts the mode's application request.
     */
    private void uploadFile(File file) {
        ApiService.uploadFile(file, new OkHttpClientManager.ResultCallback<UploadImgReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "网络错误，提交失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(UploadImgReturn response) {
                if (response.getCode() == 0) {
                    // Shows the loading dialog again for the application request that follows,
                    // since this callback's onAfter dismisses it when the upload finishes.
                    LoadingDialog.getInstance().show(getActivity());
                    switch (mode) {
                        case APPLY_SHOPER:
                            // The picture value returned by the server, not the local path, is
                            // what the store application carries.
                            sellerApplyEntity.setCompanyLicensePic(response.getRetval().getUploadImg());
                            applySeller();
                            break;
                        case APPLY_LOGISTCS:
                            logisticsEntity.setCompanyLicensePic(response.getRetval().getUploadImg());
                            applyLogistics();
                            break;
                    }
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            // Dismisses the dialog after success or failure, so an error never leaves it spinning.
            @Override
            public void onAfter() {
                super.onAfter();
                LoadingDialog.getInstance().dismiss();
            }
        }, this);
    }

    /**
     * Posts logisticsEntity with a constant false where applySeller passes isModify. Code 0 closes
     * the host activity, and any other code shows the server message.
     */
    private void applyLogistics() {
        ApiService.applyLogistics(false, logisticsEntity, new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getActivity(), "网络错误，提交失败", Toast.LENGTH_SHORT).show();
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
     * Same outcome handling as applyLogistics, but for the store application and with isModify
     * passed through.
     */
    private void applySeller() {
        ApiService.applySeller(isModify, sellerApplyEntity, new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getActivity(), "网络错误，提交失败", Toast.LENGTH_SHORT).show();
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
     * Copies all four inputs into the entity before checking, so the entity is filled even when
     * false is returned. The result is true only if every widget's checker passed.
     */
    private boolean getSellerApply() {
        sellerApplyEntity.setOwnerName(ewcName.getContent());
        sellerApplyEntity.setStoreName(ewcCompanyName.getContent());
        sellerApplyEntity.setAddress(ewcCompanyAddress.getContent());
        sellerApplyEntity.setMobile(ewcPhone.getContent());
        return ewcName.isChecked() && ewcCompanyName.isChecked() && ewcCompanyAddress.isChecked() && ewcPhone.isChecked();
    }

    /**
     * Coordinates are checked first. For example, lat "30.5" with lng "" shows the mark-location
     * toast and returns false without copying the phone or running the widget checks.
     */
    private boolean getLogisticsApply() {
        boolean isCorrect = false;
        logisticsEntity.setContact(ewcName.getContent());
        logisticsEntity.setCompanyName(ewcCompanyName.getContent());
        logisticsEntity.setAddress(ewcCompanyAddress.getContent());
        if (logisticsEntity.getLat() != null && !"".equals(logisticsEntity.getLat()) && logisticsEntity.getLng() != null && !"".equals(logisticsEntity.getLng())) {
            logisticsEntity.setMobile(ewcPhone.getContent());
            isCorrect = ewcName.isChecked() && ewcCompanyName.isChecked() && ewcCompanyAddress.isChecked() && ewcPhone.isChecked();
        } else {
            Toast.makeText(getActivity(), "请描点标记您的位置!", Toast.LENGTH_SHORT).show();
        }
        return isCorrect;
    }

    /**
     * Shared handler for the submit and location buttons, which the binder wires through debounced
     * listeners.
     */
    @OnClick({R.id.btnSubmit, R.id.btnLocation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // The dialog is shown before any check, so every exit path below has to dismiss
                // it.
                LoadingDialog.getInstance().show(getActivity());
                if (TextUtils.isEmpty(filePath)) {
                    Toast.makeText(getActivity(), "请选择营业执照!", Toast.LENGTH_SHORT).show();
                    LoadingDialog.getInstance().dismiss();
                } else {
                    // Encoding is done by PictureUtils and reports back through onFinished; a null
                    // file means encoding produced nothing and is reported as a missing license.
                    PictureUtils.encodeFile(filePath, new PictureUtils.TaskFinishedListener() {
                        @Override
                        public void onFinished(File file) {
                            if (file != null) {
                                switch (mode) {
                                    case APPLY_SHOPER:
                                        // A failed form check dismisses the dialog here; the
                                        // widgets or getLogisticsApply handle any message to the
                                        // user.
                                        if (getSellerApply()) {
                                            uploadFile(file);
                                        } else {
                                            LoadingDialog.getInstance().dismiss();
                                        }
                                        break;
                                    case APPLY_LOGISTCS:
                                        if (getLogisticsApply()) {
                                            uploadFile(file);
                                        } else {
                                            LoadingDialog.getInstance().dismiss();
                                        }
                                        break;
                                }
                            } else {
                                LoadingDialog.getInstance().dismiss();
                                Toast.makeText(getActivity(), "请上传营业执照!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
            case R.id.btnLocation:
                // Opens the map screen; the chosen point comes back as a chooseLocation event, not
                // as an activity result.
                Intent intent = new Intent(getActivity(), AddressLocationActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * Loads the agreement text for the given code into tvInfo; on error the text stays as it is.
     */
    private void getLicense(String code) {
        ApiService.getLicense(code, new OkHttpClientManager.ResultCallback<LicenseReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(LicenseReturn response) {
                if (response.getCode() == 0) {
                    tvInfo.setText(response.getRetval().getContent());
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    /**
     * Receives events tagged "chooseLocation". For LatLng(30.5, 114.3) it stores lat "30.5" and
     * lng "114.3" as strings and shows both values, so the coordinate check in getLogisticsApply
     * passes.
     */
    @Subscriber(tag = "chooseLocation")
    public void chooseLocation(LatLng location) {
        if (location != null && logisticsEntity != null) {
            logisticsEntity.setLat("" + location.latitude);
            logisticsEntity.setLng("" + location.longitude);
            tvLanLng.setText("当前描点：\n纬度：" + location.latitude + "\n经度：" + location.longitude);
        }
    }


    /**
     * Cancels requests tagged with this fragment before unbinding, so their callbacks do not reach
     * views that unbind has cleared.
     */
    @Override
    public void onDestroyView() {
        OkHttpClientManager.cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    /**
     * Unregistering in onDestroy, not onDestroyView, keeps location events arriving for as long as
     * the fragment exists.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

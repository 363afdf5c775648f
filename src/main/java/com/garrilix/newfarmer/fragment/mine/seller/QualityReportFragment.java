/*
 * Shows and submits the quality report image for the record whose key arrives as mParam1, which is
 * sent with both the fetch and the submit calls. Once the view exists, it titles the header and
 * fetches the current report, then shows its review status and stored image. Tapping the header
 * row opens a single-image picker. The picked image is previewed at once, encoded by PictureUtils
 * and uploaded, and the returned path is then submitted as the report, under a shared loading
 * dialog. Pending requests are cancelled by tag when the view is destroyed, before the bindings
 * are cleared.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.app.Activity;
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
import com.garrilix.newfarmer.entity.BaseResult;
import com.garrilix.newfarmer.entity.QualityReportReturn;
import com.garrilix.newfarmer.entity.UploadImgReturn;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.utils.PictureUtils;
import com.garrilix.newfarmer.utils.UILUtils;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.garrilix.newfarmer.widget.LoadingDialog;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 质检报告
 */
public class QualityReportFragment extends Fragment {
    /**
     * Bundle keys, written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * mParam1 is the key sent to getGoodsReport and submitGoodsReport. It stays null if the
     * fragment was created without arguments.
     */
    private String mParam1;
    private String mParam2;

    /**
     * These fields are set by ButterKnife.bind in onCreateView and nulled in onDestroyView, so
     * they are valid only between those two calls.
     */
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.tvStatus)
    TextView tvStatus;
    @Bind(R.id.ll_01)
    LinearLayout ll01;
    @Bind(R.id.ivUserHead)
    ImageView ivUserHead;
    @Bind(R.id.tvMoreTip)
    TextView tvMoreTip;
    @Bind(R.id.rlHead)
    RelativeLayout rlHead;

    /**
     * Request code used to match the picker's result in onActivityResult.
     */
    private int REQUEST_IMAGE = 100;
    private String filePath = "";
    /**
     * status holds the label written to tvStatus, and isReadOnly decides whether rlHead accepts
     * taps.
     */
    private String status = "";
    private boolean isReadOnly = false;
    /**
     * Codes compared against reportStatus after it is parsed to an int in initStatus.
     */
    private static final int WAIT = 0;//待审核
    private static final int APPLY_SUCCESS = 1;
    private static final int CLOSED = 2;
    private static final int REFUSED = 3;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment QualityReportFragment.
     */
    public static QualityReportFragment newInstance(String param1, String param2) {
        QualityReportFragment fragment = new QualityReportFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments are kept by the framework and survive recreation, unlike constructor
        // parameters.
        fragment.setArguments(args);
        return fragment;
    }

    public QualityReportFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the bare constructor.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_quality_report, container, false);
        // Binding happens before the view is returned, so onViewCreated can already use the
        // fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView and getReport run here because both need the views bound in onCreateView; the
        // report's response writes to tvStatus and rlHead.
        initView();
        getReport();
    }

    private void initView() {
        generalHeadLayout.setTitle("质检报告");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The back button passes the press to the host activity's own back
                        // handling.
                        getActivity().onBackPressed();
                    }
                });
    }



    @OnClick({R.id.rlHead})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlHead:
                Intent intentHead = new Intent(getActivity(), MultiImageSelectorActivity.class);
                // The picker is opened with a camera entry, a single-image limit and
                // select_count_mode 1.
                intentHead.putExtra("show_camera", true);
                intentHead.putExtra("max_select_count", 1);
                intentHead.putExtra("select_count_mode", 1);
                // Starting the picker from the fragment returns its result to this fragment's
                // onActivityResult under REQUEST_IMAGE.
                startActivityForResult(intentHead, REQUEST_IMAGE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                // The picker returns its paths under select_result; because the limit is one, only
                // the first entry is used.
                List<String> path = data.getStringArrayListExtra("select_result");
                ImageLoader.getInstance().displayImage("file://" + path.get(0), ivUserHead, UILUtils.getBaseImgLoaderConfig());
                filePath = path.get(0);
                // encodeFile works asynchronously and hands the resulting File to uploadFile in
                // its callback.
                PictureUtils.encodeFile(filePath, new PictureUtils.TaskFinishedListener() {
                    @Override
                    public void onFinished(File file) {
                        uploadFile(file);
                    }
                });
            }
        }
    }

    /**
     * Submitting takes two steps: upload the image, then register its returned path as the report.
     * The loading dialog stays up across both and closes on an upload error or a non-zero upload
     * code, or in the submit's onAfter.
     */
    private void uploadFile(File file) {
        LoadingDialog.getInstance().show(getActivity());
        ApiService.uploadFile(file, new OkHttpClientManager.ResultCallback<UploadImgReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                LoadingDialog.getInstance().dismiss();
                Toast.makeText(getActivity(), "上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(UploadImgReturn response) {
                // A code of 0 means the upload succeeded, so the returned server path is passed
                // straight on to the submit step.
                if (response.getCode() == 0) {
                    modifyUserHead(response.getRetval().getUploadImg());
                } else {
                    LoadingDialog.getInstance().dismiss();
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    private void modifyUserHead(String userHeadPath) {
        // Links the uploaded image path to the record keyed by mParam1.
        ApiService.submitGoodsReport(mParam1,userHeadPath, new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseResult response) {
                if (response.getCode() == 0) {
                    Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            // The loading dialog shown in uploadFile is closed here rather than in onResponse, so
            // it closes on the success path too.
            @Override
            public void onAfter() {
                super.onAfter();
                LoadingDialog.getInstance().dismiss();
            }
        }, this);
    }

    private void getReport() {
        // No dialog is shown before this call, yet onAfter still dismisses the shared
        // LoadingDialog singleton.
        ApiService.getGoodsReport(mParam1, new OkHttpClientManager.ResultCallback<QualityReportReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(QualityReportReturn response) {
                if (response.getCode() == 0) {
                    // A successful reply with no retval means nothing has been submitted yet, so
                    // the row stays tappable for a first upload.
                    if(response.getRetval()==null){
                        status="未提交";
                        isReadOnly=false;
                        tvStatus.setText(status);
                        rlHead.setClickable(!isReadOnly);
                    }else{
                        initStatus(response);
                    }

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
     * Maps the server's reportStatus to a label and, for statuses 0 and 1, loads the stored report
     * image into ivUserHead.
     */
    private void initStatus(QualityReportReturn entity){
        try{
            // An empty status string counts as not submitted and skips parsing.
            if("".equals(entity.getRetval().getReportStatus())){
                status="未提交";
            }else{
                // Integer.valueOf throws on non-numeric text such as "x", which the catch absorbs.
                // A number matching no case, such as 7, also leaves status unchanged. For example,
                // "1" selects APPLY_SUCCESS and shows the stored image.
                switch (Integer.valueOf(entity.getRetval().getReportStatus())){
                    case WAIT:
                        status="待审核";
                        isReadOnly=false;
                        // getQualityReport supplies the stored image location for the preview.
                        ImageLoader.getInstance().displayImage(entity.getRetval().getQualityReport(), ivUserHead, UILUtils.getIconLoaderConfig(0));
                        break;
                    case APPLY_SUCCESS:
                        isReadOnly=false;
                        status="审核成功";
                        ImageLoader.getInstance().displayImage(entity.getRetval().getQualityReport(), ivUserHead, UILUtils.getIconLoaderConfig(0));

                        break;
                    // REFUSED and CLOSED get the same label and load no image.
                    case REFUSED:
                        isReadOnly=false;
                        status="审核不通过";
                        break;
                    case CLOSED:
                        isReadOnly=false;
                        status="审核不通过";
                        break;
                }
            }

        }catch(Exception e){
            e.printStackTrace();
        }
        // These lines run after the try block even when parsing failed, so the last status and the
        // row's clickability are always applied.
        tvStatus.setText(status);
        rlHead.setClickable(!isReadOnly);
    }

    @Override
    public void onDestroyView() {
        // Requests tagged with this fragment are cancelled before unbind, so a late response does
        // not write to fields that unbind is about to clear.
        OkHttpClientManager.cancelTag(this);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}

/*
 * Shows and updates the quality report for the item whose id arrives as param1. Once the view
 * exists it fetches the current report, then renders a status label and the report image. Tapping
 * the report row opens a one-image picker. The picked file is previewed at once, encoded through
 * PictureUtils and uploaded, and the returned image path is submitted against the same id. On
 * success the fragment backs out. Every request is tagged with the fragment so onDestroyView can
 * cancel it. One loading dialog covers the encode-and-upload chain.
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
import com.garrilix.newfarmer.entity.GetGoodsReportReturn;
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

import org.simple.eventbus.EventBus;

public class GoodsReportFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // 未申请  申请成功
    private static final int NEED_APPLY = -1;
    /**
     * Status codes matched against the server's reportStatus after fillData parses it to an int.
     */
    private static final int APPLY_SUCCESS = 1;
    private static final int WAIT = 0;
    private static final int CLOSED = 2;
    private static final int REFUSED = 3;

    /**
     * mParam1 is the id sent as the first argument to both getGoodsReport and submitGoodsReport.
     */
    private String mParam1;
    private String mParam2;

    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;

    @Bind(R.id.llStatus)
    LinearLayout llStatus;

    @Bind(R.id.ivReport)
    ImageView ivReport;

    @Bind(R.id.rlQualityReport)
    RelativeLayout rlQualityReport;

    @Bind(R.id.tvStatus)
    TextView tvStatus;

    /**
     * Request code that onActivityResult checks to recognise the picker's result.
     */
    private int REQUEST_IMAGE = 100;
    /**
     * Local path of the most recently picked image, set in onActivityResult just before encoding.
     */
    private String filePath = "";

    public GoodsReportFragment() {
        // Required empty public constructor
    }


    /**
     * Keeps both strings in the fragment's arguments rather than in fields, so the framework
     * restores them when it recreates the fragment.
     */
    public static GoodsReportFragment newInstance(String param1, String param2) {
        GoodsReportFragment fragment = new GoodsReportFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null if the fragment was built with the bare constructor; mParam1 then
        // stays null and is sent that way to both requests.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_goods_report, container, false);
        // Views must be bound before init runs, because fillData writes to tvStatus and ivReport.
        ButterKnife.bind(this, view);
        // Registers for EventBus delivery; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs the first fetch only after onCreateView has bound the views the response will fill.
        init();
    }

    private void init() {
        getGoodsReport();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any other request code, falls through and changes nothing.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            List<String> path = data.getStringArrayListExtra("select_result");
            // The picker is started with a maximum of one image, so the first entry of
            // select_result is the chosen file.
            filePath = path.get(0);
            ImageLoader.getInstance().displayImage("file://" + path.get(0), ivReport);
            // This dialog is dismissed in one of two places: the null-file branch below, or the
            // upload callback's onAfter.
            LoadingDialog.getInstance().show(getActivity());
            PictureUtils.encodeFile(filePath, new PictureUtils.TaskFinishedListener() {
                @Override
                public void onFinished(File file) {
                    // A null file means encoding produced nothing. The chain stops there, the
                    // dialog closes, and the user is prompted to upload a report.
                    if (file != null) {
                        uploadFile(file);
                    } else {
                        LoadingDialog.getInstance().dismiss();
                        Toast.makeText(getActivity(), "请上传质检报告.", Toast.LENGTH_SHORT).show();
                    }
                }

            });
        }
    }


    @OnClick(R.id.rlQualityReport)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlQualityReport:
                // The extras ask the picker for camera access, at most maxNum (1) image, and
                // selection mode 1.
                int maxNum = 1;
                Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
                // 是否显示拍摄图片
                intent.putExtra("show_camera", true);
                // 选择图片数量
                intent.putExtra("max_select_count", maxNum);
                // 默认选择模式
                intent.putExtra("select_count_mode", 1);
                startActivityForResult(intent, REQUEST_IMAGE);
                break;
        }
    }



    private void uploadFile(File file) {
        // The callback is built with the current activity and tagged with this fragment so
        // onDestroyView can cancel it.
        ApiService.uploadFile(file, new OkHttpClientManager.ResultCallback<UploadImgReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                // Checks for a null activity because an error can arrive after the fragment has
                // detached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "上传失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(UploadImgReturn response) {
                // Code 0 is success. The server's stored image path is then chained straight into
                // the submit request, so a report is only submitted after its image is uploaded.
                if (response.getCode() == 0) {
                    submitGoodsReport(response.getRetval().getUploadImg());
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Closes the dialog opened in onActivityResult. The dialog covers only encode and
                // upload, not the following submit.
                LoadingDialog.getInstance().dismiss();
            }
        }, this);
    }

    private void submitGoodsReport(String imagePath) {
        // Submits the uploaded image path against the same id that getGoodsReport used.
        ApiService.submitGoodsReport(mParam1, imagePath, new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseResult response) {
                if (response.getCode() == 0) {
                    Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
                    // On a successful submit the fragment leaves through the host's back handling,
                    // returning to the previous screen.
                    getActivity().onBackPressed();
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

    private void getGoodsReport() {
        // A failed fetch is only logged, so the status and image keep whatever the layout shows by
        // default.
        ApiService.getGoodsReport(mParam1, new OkHttpClientManager.ResultCallback<GetGoodsReportReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(GetGoodsReportReturn response) {
                if (response.getCode() == 0) {
                    fillData(response.getRetval());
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

    private void fillData(GetGoodsReportReturn.ReportEntity retval) {
        // The default label remains when reportStatus is empty, cannot be parsed, or matches none
        // of the four codes. For example, "" gives 未提交, "3" gives 已拒绝, and "-1" also gives 未提交
        // because no case matches it.
        String status = "未提交";

        // A null status passes the empty check, but Integer.valueOf then throws
        // NumberFormatException. Non-numeric text throws the same way. The catch below swallows
        // both and keeps the default label.
        try {
            if (!"".equals(retval.getReportStatus())) {
                switch (Integer.valueOf(retval.getReportStatus())) {
                    case WAIT:
                        status = "待审核";
                        break;
                    case APPLY_SUCCESS:
                        status = "申请成功";
                        break;
                    case CLOSED:
                        status = "已关闭";
                        break;
                    case REFUSED:
                        status = "已拒绝";
                        break;
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        tvStatus.setText(status);

        // The report image loads whatever the status is, using the shared image-loader options
        // from UILUtils.
        ImageLoader.getInstance().displayImage(retval.getQualityReport(), ivReport, UILUtils.getBaseImgLoaderConfig());
    }

    @Override
    public void onDestroyView() {
        // Cancels the tagged requests before unbinding, so a late callback does not write into
        // views whose fields are about to be nulled.
        OkHttpClientManager.cancelTag(this);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // Balances the EventBus registration made in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

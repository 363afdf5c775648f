/*
 * Shows a warehouse rental form and sends the filled-in application to the server. onCreateView
 * inflates and binds the views and gives each input widget a label, a hint and a validity check.
 * onViewCreated then asks the server for the warehouse description and the area free to rent,
 * which fill tvInfo and tvUseArea. The date pickers store their choices in beginDate and endDate,
 * which the submit branch of onClick reads. That branch checks the fields, the dates and the area
 * in turn and only then calls submitApply. Every request passes this fragment as its tag, and
 * onDestroyView cancels by that tag.
 */
package com.garrilix.newfarmer.fragment.homepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.BaseResult;
import com.garrilix.newfarmer.entity.LicenseReturn;
import com.garrilix.newfarmer.entity.WarehouseInfoReturn;
import com.garrilix.newfarmer.utils.AppUtils;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.utils.UserUtils;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.squareup.okhttp.Request;

import java.util.Date;

/**
 * 库房租赁
 */
public class WarehouseActivityFragment extends Fragment {


    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.tvInfo)
    TextView tvInfo;
    @Bind(R.id.ewcName)
    EditLayoutWithClearWidget ewcName;
    @Bind(R.id.ewcPhone)
    EditLayoutWithClearWidget ewcPhone;
    @Bind(R.id.ewcSquare)
    EditLayoutWithClearWidget ewcSquare;
    @Bind(R.id.tvBeginTime)
    TextView tvBeginTime;
    @Bind(R.id.tvEndTime)
    TextView tvEndTime;
    @Bind(R.id.tvUseArea)
    TextView tvUseArea;
    @Bind(R.id.ewcMark)
    EditLayoutWithClearWidget ewcMark;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Both stay null until the user picks a time in the matching picker, and submit refuses to go
     * on while either is null.
     */
    private Date beginDate;
    private Date endDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_warehouse, container, false);
        ButterKnife.bind(this, view);

        ewcName.initWidget("预订人姓名: ", "请输入预订人姓名", -1, new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String content) {
                        // Any non-empty text passes, and nothing is trimmed, so a single space
                        // counts as a name.
                        return !content.isEmpty();
                    }
                })
                ;

        ewcPhone.initWidget("手机号: ", "请输入手机号", -1, new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String content) {
                        return UserUtils.isMobileNO(content);
                    }
                })
                .setInputType(InputType.TYPE_CLASS_PHONE);

        ewcSquare.initWidget("租赁面积: ", "请输入有效租赁面积", -1, new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String content) {
                        // Parses both the free area shown in tvUseArea, after stripping the ㎡ sign
                        // and spaces, and the entered area. For example, "500 ㎡" with "300" gives
                        // u = 500 and n = 300, which is valid, while "600" is rejected. If either
                        // text is not an integer, it returns false.
                        if (!content.isEmpty()) {
                            int u = 0, n = 0;
                            try {
                                u = Integer.valueOf(tvUseArea.getText().toString()
                                        .replace("㎡", "")
                                        .replace(" ", ""));
                                n = Integer.valueOf(content);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                return false;
                            }
                            return n <= u;
                        } else {
                            return false;
                        }
                    }
                })
                .setInputType(InputType.TYPE_CLASS_NUMBER);

        // The remark accepts any text, including empty, and setSingline(false) lets it span
        // several lines.
        ewcMark.initWidget("备注: ", "说点什么...", 120, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String content) {
                return true;
            }
        })
        .setSingline(false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        generalHeadLayout.setTitle("库房租赁");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        getWarehouseInfo();

        tvInfo.requestFocus();
    }

    @Override
    public void onDestroyView() {
        // Every ApiService call in this class passes this fragment as its last argument, the same
        // object handed to cancelTag here. This happens before super.onDestroyView.
        OkHttpClientManager.cancelTag(this);
        super.onDestroyView();
    }

    @OnClick({R.id.btnSubmit, R.id.tvBeginTime, R.id.tvEndTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // reading the content refreshes each widget's checked state
                ewcName.getContent();
                ewcPhone.getContent();
                ewcSquare.getContent();
                ewcMark.getContent();

                // The remark is left out here because its check always returns true.
                if (!ewcName.isChecked() || !ewcPhone.isChecked() || !ewcSquare.isChecked()) {
                    break;
                }

                // Checking for null first keeps before() from being called on a missing date.
                // Equal begin and end times pass, because before() is false for them.
                if (beginDate == null || endDate == null) {
                    Toast.makeText(getActivity(), "去输入租赁时间", Toast.LENGTH_SHORT).show();
                    break;
                } else if (endDate.before(beginDate)) {
                    Toast.makeText(getActivity(), "租赁结束时间需晚于开始时间", Toast.LENGTH_SHORT).show();
                    break;
                }

                // The square check has already parsed both numbers and required entered <= free,
                // so this repeats that comparison. For example, free 500 and entered 600 gives 500
                // < 600 and shows the toast.
                int use_area = Integer.valueOf(tvUseArea.getText().toString()
                        .replace("㎡", "")
                        .replace(" ", ""));
                int total_area = Integer.valueOf(ewcSquare.getContent());
                if (use_area < total_area) {
                    Toast.makeText(getActivity(), "租赁面积不得大于当前可租赁面积", Toast.LENGTH_SHORT).show();
                    break;
                }

                // The dates go to the server as the text shown in the two TextViews, formatted by
                // AppUtils.applyDateFormat, not as the Date objects.
                submitApply(ewcName.getContent(),
                        ewcPhone.getContent(),
                        tvBeginTime.getText().toString(),
                        tvEndTime.getText().toString(),
                        ewcSquare.getContent(),
                        ewcMark.getContent());
                break;

            case R.id.tvBeginTime:
                // Each tap builds a new picker that starts at the current time and does not allow
                // earlier ones. The chosen date is stored and shown at the same time.
                new SlideDateTimePicker.Builder(getActivity().getSupportFragmentManager())
                        .setListener(new SlideDateTimeListener() {
                            @Override
                            public void onDateTimeSet(Date date) {
                                beginDate = date;
                                tvBeginTime.setText(AppUtils.applyDateFormat(date));
                            }
                        })
                        .setInitialDate(new Date())
                        .setMinDate(new Date())
                        .build()
                        .show();
                break;

            case R.id.tvEndTime:
                // The end picker's lower limit is also the current time, not beginDate. End before
                // begin is caught only by the submit check.
                new SlideDateTimePicker.Builder(getActivity().getSupportFragmentManager())
                        .setListener(new SlideDateTimeListener() {
                            @Override
                            public void onDateTimeSet(Date date) {
                                endDate = date;
                                tvEndTime.setText(AppUtils.applyDateFormat(date));
                            }
                        })
                        .setInitialDate(new Date())
                        .setMinDate(new Date())
                        .build()
                        .show();
                break;
        }
    }

    private void submitApply(String name, String phone, String begin, String end, String square, String remark) {
        // Note the order: square comes third here, ahead of begin and end, while submitApply takes
        // it fifth.
        ApiService.applyWarehouseInfo(name, phone, square, begin, end, remark, new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getActivity(), "提交失败,请检查网络后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseResult response) {
                // A code of 0 means the application was accepted, and the page closes. Any other
                // code shows the server's message and leaves the form as it was, so the user can
                // retry.
                if (response.getCode() == 0) {
                    Toast.makeText(getActivity(), "申请成功", Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        }, this);
    }

    private void getWarehouseInfo() {
        // On success this fills tvInfo and tvUseArea. The tvUseArea text is what the square check
        // and the submit check later parse as the free area. On a network error nothing is shown,
        // and tvUseArea keeps its layout text.
        ApiService.warehouseInfo(new OkHttpClientManager.ResultCallback<WarehouseInfoReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {}

            @Override
            public void onResponse(WarehouseInfoReturn response) {
                if (response.getCode() == 0) {
                    tvInfo.setText(response.getRetval().getLoanDepotDescription());
                    tvUseArea.setText(response.getRetval().getLoanDepotArea());
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    private void getLicense(String type) {
        // Fetches the text for the given type and puts it into tvInfo, writing over whatever
        // description is there. A non-zero code shows the server's message instead.
        ApiService.getLicense(type, new OkHttpClientManager.ResultCallback<LicenseReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {}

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
}

/*
 * Loads a record from the server by the param1 argument, shows it in a form of input widgets and
 * six date labels, and sends the edited record back. onViewCreated first gives every widget its
 * label, hint and checker, then starts the load. The response callback either shows the record
 * through initDataView or starts from a new empty SuYuanInfoReturn.SuYuanEntity, and that object
 * becomes the shared suYuanEntity state. Date labels are filled from a picker opened in onClick.
 * Tapping submit runs check(), which validates the form and copies it into suYuanEntity, and only
 * a true result leads submitInfo to send that entity under the same key.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.garrilix.newfarmer.entity.SuYuanInfoReturn;
import com.garrilix.newfarmer.utils.AppUtils;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.squareup.okhttp.Request;

import java.util.Date;

public class SuYuanFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * This record key is read from the arguments in onCreate and passed first to both showGoodsSu
     * and submitGoodsSu, so the load and the submit address the same record. It is null when the
     * fragment was created without arguments.
     */
    private String mParam1;
    private String mParam2;

    /**
     * ButterKnife.bind assigns these fields in onCreateView and ButterKnife.unbind nulls them in
     * onDestroyView, so they are non-null only between those two calls. They are package-private
     * because the binder in this package assigns them directly.
     */
    @Bind(R.id.ewcZiZhiSn)
    EditLayoutWithClearWidget ewcZiZhiSn;
    @Bind(R.id.ewcZiZhiName)
    EditLayoutWithClearWidget ewcZiZhiName;
    @Bind(R.id.ewcShengChanPiCi)
    EditLayoutWithClearWidget ewcShengChanPiCi;
    @Bind(R.id.ewcSaveTime)
    EditLayoutWithClearWidget ewcSaveTime;
    @Bind(R.id.ewcCheckResult)
    EditLayoutWithClearWidget ewcCheckResult;
    @Bind(R.id.ewcCheckReportNum)
    EditLayoutWithClearWidget ewcCheckReportNum;
    @Bind(R.id.ewcCheckProjectName)
    EditLayoutWithClearWidget ewcCheckProjectName;
    @Bind(R.id.ewcPhone)
    EditLayoutWithClearWidget ewcPhone;
    @Bind(R.id.ewcAddress)
    EditLayoutWithClearWidget ewcAddress;
    @Bind(R.id.ewcCompanyName)
    EditLayoutWithClearWidget ewcCompanyName;
    /**
     * Date labels like this one are not typed into: onClick opens a picker that writes formatted
     * text here, and check() copies that text into the entity and refuses to continue while it is
     * empty.
     */
    @Bind(R.id.tvFaZhengTime)
    TextView tvFaZhengTime;
    @Bind(R.id.ewcFaZhengOrigination)
    EditLayoutWithClearWidget ewcFaZhengOrigination;
    @Bind(R.id.ewcProjectPerson)
    EditLayoutWithClearWidget ewcProjectPerson;
    @Bind(R.id.ewcJiDiName)
    EditLayoutWithClearWidget ewcJiDiName;
    @Bind(R.id.ewcZhongZhiJiDi)
    EditLayoutWithClearWidget ewcZhongZhiJiDi;
    @Bind(R.id.tvCheckTime)
    TextView tvCheckTime;
    @Bind(R.id.ewcEndAddress)
    EditLayoutWithClearWidget ewcEndAddress;
    @Bind(R.id.ewcFromAddress)
    EditLayoutWithClearWidget ewcFromAddress;
    @Bind(R.id.ewcSaleNum)
    EditLayoutWithClearWidget ewcSaleNum;
    @Bind(R.id.ewcCheckPerson)
    EditLayoutWithClearWidget ewcCheckPerson;
    @Bind(R.id.ewcJiaGongCheckResult)
    EditLayoutWithClearWidget ewcJiaGongCheckResult;
    @Bind(R.id.ewcJiaGongCheckPerson)
    EditLayoutWithClearWidget ewcJiaGongCheckPerson;
    @Bind(R.id.ewcYuanLiaoPiCi)
    EditLayoutWithClearWidget ewcYuanLiaoPiCi;
    @Bind(R.id.ewcZaiPeiCheckPerson)
    EditLayoutWithClearWidget ewcZaiPeiCheckPerson;
    @Bind(R.id.tvCaiZhaiTime)
    TextView tvCaiZhaiTime;
    @Bind(R.id.tvZhongZhiTime)
    TextView tvZhongZhiTime;
    @Bind(R.id.tvBaoZhuangDate)
    TextView tvBaoZhuangDate;
    @Bind(R.id.ewcEmail)
    EditLayoutWithClearWidget ewcEmail;
    @Bind(R.id.ewcProductCheckPerson)
    EditLayoutWithClearWidget ewcProductCheckPerson;
    @Bind(R.id.ewcProductName)
    EditLayoutWithClearWidget ewcProductName;
    @Bind(R.id.ewcProductSn)
    EditLayoutWithClearWidget ewcProductSn;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    @Bind(R.id.tvCreateTime)
    TextView tvCreateTime;
    @Bind(R.id.tvStatus)
    TextView tvStatus;
    @Bind(R.id.ewcZhongZhiCategory)
    EditLayoutWithClearWidget ewcZhongZhiCategory;
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.ewcZiZhiCompanyName)
    EditLayoutWithClearWidget ewcZiZhiCompanyName;

    /**
     * These are the codes matched against the integer parsed from getReviewStatus in initDataView.
     * CLOSED and REFUSED display the same text, "审核不通过". A parsed value outside 0 to 3 matches no
     * case and leaves the status label empty.
     */
    private static final int WAIT = 0;
    private static final int APPLY_SUCCESS = 1;
    private static final int CLOSED = 2;
    private static final int REFUSED = 3;

    /**
     * The record being edited. It is assigned only in getSuYuanInfo's callbacks, filled field by
     * field in check() and sent as it stands by submitInfo(). It is null until the first callback
     * arrives, and check() dereferences it as soon as the first date label is non-empty.
     */
    private SuYuanInfoReturn.SuYuanEntity suYuanEntity;

    public SuYuanFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both parameters in the arguments Bundle rather than in fields, so they survive the
     * framework recreating the fragment. onCreate reads them back under the same keys.
     */
    public static SuYuanFragment newInstance(String param1, String param2) {
        SuYuanFragment fragment = new SuYuanFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the public no-argument constructor is used directly. In that
        // case mParam1 stays null and is still passed to both API calls.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_su_yuan, container, false);
        // Binding must happen before onViewCreated runs initView, because every widget field is
        // null until this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first so every widget has its label, hint and checker even when the
        // response leaves the entity empty. getSuYuanInfo then starts the request whose response
        // may replace the hints with stored values through initDataView.
        initView();
        getSuYuanInfo();
    }

    /**
     * Sets the header, then configures every input widget for an empty form. initDataView later
     * re-initialises the same widgets with stored values in place of these hints.
     */
    private void initView() {
        generalHeadLayout.setTitle("溯源管理");
        // The back button delegates to the host activity's back handling, the same path submitInfo
        // takes after a successful submit.
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Each widget takes a label, a hint, -1 and a checker. Every checker in this method
        // returns true for any string of length one or more, such as "a" or a single space, and
        // false for "". check() later asks each widget isChecked() before accepting the form.
        ewcCompanyName.initWidget("公司名称: ", "请输入公司名称", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
        ewcAddress.initWidget("地址: ", "请输入地址", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
        ewcPhone.initWidget("电话: ", "请输入电话", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
        ewcEmail.initWidget("邮件: ", "请输入邮件", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
        ewcProductCheckPerson.initWidget("负责人: ", "请输入负责人", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
        ewcProductName.initWidget("产品名称: ", "请输入产品名称", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
        ewcProductSn.initWidget("产品代码: ", "请输入产品代码", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
        ewcZhongZhiJiDi.initWidget("种植基地: ", "请输入种植基地", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
        // This widget and ewcCompanyName share the label "公司名称: ", and ewcProductCheckPerson and
        // ewcProjectPerson share "负责人: ". The entity field each one maps to is fixed only by the
        // getter in initDataView and the setter in check().
        ewcZiZhiCompanyName.initWidget("公司名称: ", "请输入公司名称", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
        ewcZiZhiName.initWidget("资质名称: ", "请输入资质名称", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
        ewcZiZhiSn.initWidget("资质编号: ", "请输入资质编号", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
        ewcFaZhengOrigination.initWidget("发证单位: ", "请输入发证单位", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
        ewcJiDiName.initWidget("基地名称: ", "请输入基地名称", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
        ewcZhongZhiCategory.initWidget("种植品种: ", "请输入种植品种", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
        ewcZaiPeiCheckPerson.initWidget("栽培负责人: ", "请输入栽培负责人", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
        ewcYuanLiaoPiCi.initWidget("原料批次: ", "请输入原料批次", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
        ewcJiaGongCheckPerson.initWidget("验收人: ", "请输入验收人", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
        ewcJiaGongCheckResult.initWidget("验收结论: ", "请输入验收结论", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
        ewcShengChanPiCi.initWidget("生产批次: ", "请输入生产批次", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
        ewcSaveTime.initWidget("保质期: ", "请输入保质期", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
        ewcCheckProjectName.initWidget("检验项目: ", "请输入检验项目名称", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
        ewcCheckReportNum.initWidget("检验报告号: ", "请输入检验报告号", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
        ewcCheckPerson.initWidget("检验人: ", "请输入检验人", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
        ewcCheckResult.initWidget("检验结论: ", "请输入检验结论", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
        ewcSaleNum.initWidget("销售批次号: ", "请输入销售批次号", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
        ewcFromAddress.initWidget("始发地: ", "请输入始发地", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
        ewcEndAddress.initWidget("目的地: ", "请输入目的地", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
        ewcProjectPerson.initWidget("负责人: ", "请输入负责人", -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                });
    }

    /**
     * Shows a loaded record. It derives the status text from getReviewStatus, sets the six date
     * labels directly, and re-initialises every input widget with its stored value in place of the
     * hint, chaining configLayoutMode(notEditable). It is called only from onResponse when the
     * status is not exactly "". Worked case: "1" parses to APPLY_SUCCESS, statusStr becomes "审核成功"
     * and notEditable stays false, so btnSubmit is VISIBLE and each widget gets
     * configLayoutMode(false).
     */
    private void initDataView(SuYuanInfoReturn.SuYuanEntity suYuanEntity) {
        String statusStr = "";
        boolean notEditable = false;
        // The try guards only the status parsing. Integer.valueOf throws NumberFormatException for
        // text such as "abc" and for a null status, which passes the "" test; the catch logs it
        // and statusStr stays "". A value such as "7" parses but matches no case, so statusStr
        // also stays "". In every case the method goes on to fill the fields.
        try {
            if (!"".equals(suYuanEntity.getReviewStatus())) {
                switch (Integer.valueOf(suYuanEntity.getReviewStatus())) {
                    case WAIT:
                        statusStr = "待审核";
                        notEditable = false;
                        break;
                    case APPLY_SUCCESS:
                        statusStr = "审核成功";
                        notEditable = false;
                        break;
                    case CLOSED:
                        statusStr = "审核不通过";
                        notEditable = false;
                        break;
                    case REFUSED:
                        statusStr = "审核不通过";
                        notEditable = false;
                        break;
                }
            } else {
                statusStr = "未提交";
            }

        }catch (Exception e){
            e.printStackTrace();
        }


        // Runs after the try, so the label, the button and all fields are set even when status
        // parsing failed.
        tvStatus.setText(statusStr);
        btnSubmit.setVisibility(notEditable ? View.GONE : View.VISIBLE);
        // Date labels take the stored strings verbatim. check() later requires each to be
        // non-empty and copies the text back, so a stored date round-trips unchanged in whatever
        // format it came in, unless the user picks a new one.
        tvFaZhengTime.setText(suYuanEntity.getIssuingTime());
        tvZhongZhiTime.setText(suYuanEntity.getPlantDate());
        tvCaiZhaiTime.setText(suYuanEntity.getPickDate());
        tvBaoZhuangDate.setText(suYuanEntity.getPackDate());
        tvCheckTime.setText(suYuanEntity.getCheckDate());
        tvCreateTime.setText(suYuanEntity.getFactoryDate());
        // Uses the same label as initView, but the second argument is now the stored value.
        // configLayoutMode is applied in the same statement to whatever initDataWidget returns.
        ewcCompanyName.initDataWidget("公司名称: ", suYuanEntity.getCompanyName(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);
        ewcAddress.initDataWidget("地址: ", suYuanEntity.getCAddress(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);
        ewcPhone.initDataWidget("电话: ", suYuanEntity.getCTel(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);
        ewcEmail.initDataWidget("邮件: ", suYuanEntity.getCEmail(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);
        ewcProductCheckPerson.initDataWidget("负责人: ", suYuanEntity.getCChief(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);
        ewcProductName.initDataWidget("产品名称: ", suYuanEntity.getGoodsName(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);
        ewcProductSn.initDataWidget("产品代码: ", suYuanEntity.getGoodsCode(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);
        ewcZhongZhiJiDi.initDataWidget("种植基地: ", suYuanEntity.getOrigin(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);

        ewcZiZhiCompanyName.initDataWidget("公司名称: ", suYuanEntity.getQualificationCompany(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);
        ewcZiZhiName.initDataWidget("资质名称: ", suYuanEntity.getQualification(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);
        ewcZiZhiSn.initDataWidget("资质编号: ", suYuanEntity.getQualificationCode(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);
        ewcFaZhengOrigination.initDataWidget("发证单位: ", suYuanEntity.getIssuingUnit(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);
        ewcJiDiName.initDataWidget("基地名称: ", suYuanEntity.getOriginName(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);
        ewcZhongZhiCategory.initDataWidget("种植品种: ", suYuanEntity.getPlantVariety(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);
        ewcZaiPeiCheckPerson.initDataWidget("栽培负责人: ", suYuanEntity.getPlantChief(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);
        ewcYuanLiaoPiCi.initDataWidget("原料批次: ", suYuanEntity.getIngredientBatch(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);
        ewcJiaGongCheckPerson.initDataWidget("验收人: ", suYuanEntity.getSurveyor(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);
        ewcJiaGongCheckResult.initDataWidget("验收结论: ", suYuanEntity.getSampledResult(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);
        ewcShengChanPiCi.initDataWidget("生产批次: ", suYuanEntity.getProductionBatch(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);
        ewcSaveTime.initDataWidget("保质期: ", suYuanEntity.getQualityLife(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);
        ewcCheckProjectName.initDataWidget("检验项目: ", suYuanEntity.getCheckType(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);
        ewcCheckReportNum.initDataWidget("检验报告号: ", suYuanEntity.getReportCode(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);
        ewcCheckPerson.initDataWidget("检验人: ", suYuanEntity.getChecker(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);
        ewcCheckResult.initDataWidget("检验结论: ", suYuanEntity.getCheckResult(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);
        ewcSaleNum.initDataWidget("销售批次号: ", suYuanEntity.getSalesBatch(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);
        ewcFromAddress.initDataWidget("始发地: ", suYuanEntity.getOriginLand(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);
        ewcEndAddress.initDataWidget("目的地: ", suYuanEntity.getDestination(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);
        // ewcProjectPerson maps to transChief, while ewcProductCheckPerson, with the same label,
        // maps to cChief. For every widget, the getter used here and the setter used in check()
        // must stay paired.
        ewcProjectPerson.initDataWidget("负责人: ", suYuanEntity.getTransChief(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {
                    @Override
                    public boolean check(String s) {
                        return !s.isEmpty();
                    }
                }).configLayoutMode(notEditable);
    }


    /**
     * 检查信息
     */
    public boolean check() {
        // Copies the form into suYuanEntity while validating it, in a fixed order: the six date
        // labels, then three chains of input widgets. Each widget's content is stored before its
        // isChecked() is tested, so a failure still leaves that widget's value and every earlier
        // one written into the entity. Only the date steps show a toast here. Example: with all
        // dates set and ewcPhone failing, companyName, cAddress and cTel are updated and false is
        // returned.
        boolean checkResult = false;
        // TextView.getText() returns an empty CharSequence for a blank label, which equals ""
        // here. A label holding only spaces passes this test.
        if ("".equals(tvFaZhengTime.getText().toString())) {
            Toast.makeText(getActivity(), "请选择发证时间", Toast.LENGTH_SHORT).show();
        } else {
            // Each date is written only after its own test passes. When an earlier date is
            // missing, the later dates keep their previous entity values.
            suYuanEntity.setIssuingTime(tvFaZhengTime.getText().toString());
            if ("".equals(tvZhongZhiTime.getText().toString())) {
                Toast.makeText(getActivity(), "请选择种植时间", Toast.LENGTH_SHORT).show();
            } else {
                suYuanEntity.setPlantDate(tvZhongZhiTime.getText().toString());
                if ("".equals(tvCaiZhaiTime.getText().toString())) {
                    Toast.makeText(getActivity(), "请选择采摘时间", Toast.LENGTH_SHORT).show();
                } else {
                    suYuanEntity.setPickDate(tvCaiZhaiTime.getText().toString());
                    if ("".equals(tvBaoZhuangDate.getText().toString())) {
                        Toast.makeText(getActivity(), "请选择包装时间", Toast.LENGTH_SHORT).show();
                    } else {
                        suYuanEntity.setPackDate(tvBaoZhuangDate.getText().toString());
                        if ("".equals(tvCheckTime.getText().toString())) {
                            Toast.makeText(getActivity(), "请选择检验时间", Toast.LENGTH_SHORT).show();
                        } else {
                            suYuanEntity.setCheckDate(tvCheckTime.getText().toString());
                            if ("".equals(tvCreateTime.getText().toString())) {
                                Toast.makeText(getActivity(), "请选择生产时间", Toast.LENGTH_SHORT).show();
                            } else {
                                suYuanEntity.setFactoryDate(tvCreateTime.getText().toString());
                                // This is the first chain. Some widgets appear in more than one
                                // chain (ewcJiDiName again in the second, ewcZhongZhiCategory
                                // again in the third); each appearance stores the content and
                                // tests the widget again.
                                suYuanEntity.setCompanyName(ewcCompanyName.getContent());
                                if (ewcCompanyName.isChecked()) {
                                    suYuanEntity.setCAddress(ewcAddress.getContent());
                                    if (ewcAddress.isChecked()) {
                                        suYuanEntity.setCTel(ewcPhone.getContent());
                                        if (ewcPhone.isChecked()) {
                                            suYuanEntity.setCEmail(ewcEmail.getContent());
                                            if (ewcEmail.isChecked()) {
                                                suYuanEntity.setCChief(ewcProductCheckPerson.getContent());
                                                if (ewcProductCheckPerson.isChecked()) {
                                                    suYuanEntity.setGoodsName(ewcProductName.getContent());
                                                    if (ewcProductName.isChecked()) {
                                                        suYuanEntity.setGoodsCode(ewcProductSn.getContent());
                                                        if (ewcProductSn.isChecked()) {
                                                            suYuanEntity.setOriginName(ewcJiDiName.getContent());
                                                            if (ewcJiDiName.isChecked()) {
                                                                suYuanEntity.setQualificationCompany(ewcZiZhiCompanyName.getContent());
                                                                if (ewcZiZhiCompanyName.isChecked()) {
                                                                    suYuanEntity.setQualification(ewcZiZhiName.getContent());
                                                                    if (ewcZiZhiName.isChecked()) {
                                                                        suYuanEntity.setOrigin(ewcZhongZhiJiDi.getContent());
                                                                        if (ewcZhongZhiJiDi.isChecked()) {
                                                                            suYuanEntity.setQualificationCode(ewcZiZhiSn.getContent());
                                                                            if (ewcZiZhiSn.isChecked()) {
                                                                                suYuanEntity.setPlantVariety(ewcZhongZhiCategory.getContent());
                                                                                if (ewcZhongZhiCategory.isChecked()) {
                                                                                    suYuanEntity.setPlantChief(ewcZaiPeiCheckPerson.getContent());
                                                                                    if (ewcZaiPeiCheckPerson.isChecked()) {
                                                                                        // Setting the flag here opens the second chain. Any
                                                                                        // earlier failure leaves checkResult false, and both
                                                                                        // following if blocks are skipped.
                                                                                        checkResult = true;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // Each later chain first resets the flag, so a true from the
                                // previous chain only gets execution into this block. The flag
                                // ends true only if every widget in this chain passes.
                                if (checkResult) {
                                    checkResult = false;
                                    // The second chain runs from the issuing unit through the
                                    // inspection report number and stores each value before
                                    // testing it, like the first chain.
                                    suYuanEntity.setIssuingUnit(ewcFaZhengOrigination.getContent());
                                    if (ewcFaZhengOrigination.isChecked()) {
                                        suYuanEntity.setOriginName(ewcJiDiName.getContent());
                                        if (ewcJiDiName.isChecked()) {
                                            suYuanEntity.setIngredientBatch(ewcYuanLiaoPiCi.getContent());
                                            if (ewcYuanLiaoPiCi.isChecked()) {
                                                suYuanEntity.setSurveyor(ewcJiaGongCheckPerson.getContent());
                                                if (ewcJiaGongCheckPerson.isChecked()) {
                                                    suYuanEntity.setSampledResult(ewcJiaGongCheckResult.getContent());
                                                    if (ewcJiaGongCheckResult.isChecked()) {
                                                        suYuanEntity.setProductionBatch(ewcShengChanPiCi.getContent());
                                                        if (ewcShengChanPiCi.isChecked()) {
                                                            suYuanEntity.setQualityLife(ewcSaveTime.getContent());
                                                            if (ewcSaveTime.isChecked()) {
                                                                suYuanEntity.setCheckType(ewcCheckProjectName.getContent());
                                                                if (ewcCheckProjectName.isChecked()) {
                                                                    suYuanEntity.setReportCode(ewcCheckReportNum.getContent());
                                                                    if (ewcCheckReportNum.isChecked()) {
                                                                        checkResult = true;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // The third chain's outcome is the method's return value.
                                if (checkResult) {
                                    checkResult = false;
                                    suYuanEntity.setChecker(ewcCheckPerson.getContent());
                                    if (ewcCheckPerson.isChecked()) {
                                        suYuanEntity.setCheckResult(ewcCheckResult.getContent());
                                        if (ewcCheckResult.isChecked()) {
                                            suYuanEntity.setSalesBatch(ewcSaleNum.getContent());
                                            if (ewcSaleNum.isChecked()) {
                                                suYuanEntity.setOriginLand(ewcFromAddress.getContent());
                                                if (ewcFromAddress.isChecked()) {
                                                    suYuanEntity.setDestination(ewcEndAddress.getContent());
                                                    if (ewcEndAddress.isChecked()) {
                                                        suYuanEntity.setTransChief(ewcProjectPerson.getContent());
                                                        if (ewcProjectPerson.isChecked()) {
                                                            // plantVariety is written a second time from the
                                                            // same widget it was set from in the first chain.
                                                            suYuanEntity.setPlantVariety(ewcZhongZhiCategory.getContent());
                                                            if (ewcZhongZhiCategory.isChecked()) {
                                                                checkResult = true;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }

        }
        // Returns false whenever a date was empty or any widget failed, and true only when the
        // innermost test of the third chain passed.
        return checkResult;
    }

    /**
     * Loads the record for mParam1. Every path that gets a response assigns suYuanEntity. If the
     * request fails, onError logs and starts editing from a new empty entity.
     */
    private void getSuYuanInfo() {
        // The last argument, this, tags the request; onDestroyView passes the same object to
        // cancelTag.
        ApiService.showGoodsSu(mParam1, new OkHttpClientManager.ResultCallback<SuYuanInfoReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                suYuanEntity = new SuYuanInfoReturn.SuYuanEntity();
            }

            @Override
            public void onResponse(SuYuanInfoReturn response) {
                // Code 0 is treated as success. Any other code shows the server message and starts
                // from an empty entity.
                if (response.getCode() == 0) {
                    if (response.getRetval() != null) {
                        // A record is treated as existing only when its status is not exactly "".
                        // An empty status discards the returned data, so widgets keep initView's
                        // hints and the label reads "未提交". A null status passes this test, reaches
                        // initDataView and fails to parse there, leaving the label blank.
                        if (!"".equals(response.getRetval().getReviewStatus())) {
                            // The response object itself becomes the edited entity, so check()
                            // writes into the same instance that initDataView displayed.
                            suYuanEntity = response.getRetval();
                            initDataView(response.getRetval());
                        } else {
                            tvStatus.setText("未提交");
                            suYuanEntity = new SuYuanInfoReturn.SuYuanEntity();
                        }
                    } else {
                        tvStatus.setText("未提交");
                        suYuanEntity = new SuYuanInfoReturn.SuYuanEntity();
                    }
                } else {
                    suYuanEntity = new SuYuanInfoReturn.SuYuanEntity();
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                // Only defers to the base callback; this class adds nothing after a request
                // completes.
                super.onAfter();
            }
        }, this);
    }

    /**
     * Sends the entity exactly as check() left it, under the same mParam1 key used for loading. It
     * is called only from onClick after check() returned true, which means suYuanEntity was
     * non-null and every widget value had been copied in.
     */
    private void submitInfo() {
        ApiService.submitGoodsSu(mParam1, suYuanEntity, new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                // A transport failure is only logged. The form and the entity keep their values,
                // so another tap on btnSubmit runs check() again and resubmits.
                e.printStackTrace();
            }

            @Override
            public void onResponse(BaseResult response) {
                if (response.getCode() == 0) {
                    Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
                    // On success the fragment leaves through the host activity's back handling,
                    // the same as the header's back button.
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

    /**
     * This is the single entry point for the seven views the binder wires up. The ids listed here
     * must match the ids that binder attaches listeners to.
     */
    @OnClick({R.id.tvFaZhengTime, R.id.tvZhongZhiTime, R.id.tvCaiZhaiTime, R.id.tvBaoZhuangDate, R.id.tvCheckTime, R.id.tvCreateTime, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // submitInfo runs only when check() returns true. A failure leaves the entity
                // partly updated but sends nothing.
                if (check())
                    submitInfo();
                break;
            case R.id.tvFaZhengTime:
                // Each date case opens a picker through the host activity's support
                // FragmentManager. The picker always starts at new Date(), the current moment,
                // whatever the label currently shows.
                new SlideDateTimePicker.Builder(getActivity().getSupportFragmentManager()).setListener(new SlideDateTimeListener() {
                    @Override
                    public void onDateTimeSet(Date date) {
                        // The formatted text is what check() later copies into issuingTime. Its
                        // format is whatever AppUtils.applyDateFormat produces, and the server
                        // receives that string unchanged.
                        tvFaZhengTime.setText(AppUtils.applyDateFormat(date));
                    }
                })
                        .setInitialDate(new Date())
                        .build()
                        .show();
                break;
            // Same pattern; the result is written into tvZhongZhiTime and reaches plantDate
            // through check().
            case R.id.tvZhongZhiTime:
                new SlideDateTimePicker.Builder(getActivity().getSupportFragmentManager()).setListener(new SlideDateTimeListener() {
                    @Override
                    public void onDateTimeSet(Date date) {
                        tvZhongZhiTime.setText(AppUtils.applyDateFormat(date));
                    }
                })
                        .setInitialDate(new Date())
                        .build()
                        .show();
                break;
            // Same pattern; the result is written into tvCaiZhaiTime and reaches pickDate through
            // check().
            case R.id.tvCaiZhaiTime:
                new SlideDateTimePicker.Builder(getActivity().getSupportFragmentManager()).setListener(new SlideDateTimeListener() {
                    @Override
                    public void onDateTimeSet(Date date) {
                        tvCaiZhaiTime.setText(AppUtils.applyDateFormat(date));
                    }
                })
                        .setInitialDate(new Date())
                        .build()
                        .show();
                break;
            // Same pattern; the result is written into tvBaoZhuangDate and reaches packDate
            // through check().
            case R.id.tvBaoZhuangDate:
                new SlideDateTimePicker.Builder(getActivity().getSupportFragmentManager()).setListener(new SlideDateTimeListener() {
                    @Override
                    public void onDateTimeSet(Date date) {
                        tvBaoZhuangDate.setText(AppUtils.applyDateFormat(date));
                    }
                })
                        .setInitialDate(new Date())
                        .build()
                        .show();
                break;
            // Same pattern; the result is written into tvCheckTime and reaches checkDate through
            // check().
            case R.id.tvCheckTime:
                new SlideDateTimePicker.Builder(getActivity().getSupportFragmentManager()).setListener(new SlideDateTimeListener() {
                    @Override
                    public void onDateTimeSet(Date date) {
                        tvCheckTime.setText(AppUtils.applyDateFormat(date));
                    }
                })
                        .setInitialDate(new Date())
                        .build()
                        .show();
                break;
            // Same pattern; the result is written into tvCreateTime and reaches factoryDate
            // through check().
            case R.id.tvCreateTime:
                new SlideDateTimePicker.Builder(getActivity().getSupportFragmentManager()).setListener(new SlideDateTimeListener() {
                    @Override
                    public void onDateTimeSet(Date date) {
                        tvCreateTime.setText(AppUtils.applyDateFormat(date));
                    }
                })
                        .setInitialDate(new Date())
                        .build()
                        .show();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // cancelTag receives the same object passed as the tag to showGoodsSu and submitGoodsSu.
        // It runs before ButterKnife.unbind nulls the view fields that those callbacks write to.
        OkHttpClientManager.cancelTag(this);
        super.onDestroyView();
        // Unbinding last clears all 37 view fields. After this, nothing in the fragment may touch
        // them until onCreateView binds again.
        ButterKnife.unbind(this);
    }
}

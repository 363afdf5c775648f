/*
 * Edits the signed-in user's basic profile. It shows the account name, loads the current profile
 * into the form, and lets the user set name, email, QQ number, address, birthday and gender before
 * submitting. initView sets up the widgets and starts getProfileInfo, whose response fills the
 * form through initData. The shared baseInfo object collects values from the date listener, the
 * gender spinner listener and getValue, and saveUserBaseInfo sends it when submit is clicked.
 * Requests carry the fragment as their tag, and onDestroyView passes that tag to cancelTag before
 * unbinding the views.
 */
package com.garrilix.newfarmer.fragment.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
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
import com.garrilix.newfarmer.entity.UserBaseInfo;
import com.garrilix.newfarmer.entity.UserProfileInfoReturn;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.utils.UserUtils;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.garrilix.newfarmer.widget.ProvinceCityDistrictChoosenWidget;
import com.squareup.okhttp.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link UserBaseInfoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class UserBaseInfoFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.tvAccount)
    TextView tvAccount;
    @Bind(R.id.ivClear)
    ImageView ivClear;
    @Bind(R.id.ewcRealName)
    EditLayoutWithClearWidget ewcRealName;
    @Bind(R.id.tvBirthday)
    TextView tvBirthday;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    @Bind(R.id.ewcEmail)
    EditLayoutWithClearWidget ewcEmail;
    @Bind(R.id.ewcQQ)
    EditLayoutWithClearWidget ewcQQ;
    @Bind(R.id.addressChoosenWidget)
    ProvinceCityDistrictChoosenWidget addressChoosenWidget;
    @Bind(R.id.tvSex)
    Spinner tvSex;

    private String mParam1;
    private String mParam2;
    /**
     * Formats birthdays as a four-digit year, a two-digit month and a two-digit day joined by
     * hyphens. The same format is used for the text shown and the value stored.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Created fresh in initView and filled piece by piece by the date listener, the gender spinner
     * and getValue. It is the object that saveUserBaseInfo sends.
     */
    private UserBaseInfo baseInfo;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment UserBaseInfoFragment.
     */
    public static UserBaseInfoFragment newInstance(String param1, String param2) {
        UserBaseInfoFragment fragment = new UserBaseInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public UserBaseInfoFragment() {
        // Required empty public constructor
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user_base_info, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        tvAccount.setText(UserUtils.getUser(getActivity()).getUserName());
        // Must exist before initSexSpinner attaches its listener, because the spinner reports its
        // initial selection through onItemSelected, which writes gender into baseInfo.
        baseInfo = new UserBaseInfo();
        generalHeadLayout.setTitle("基本信息");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Each checker accepts every string, so these fields get no validation through the widget.
        ewcRealName.initWidget("真实姓名: ", "请输入真实姓名", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return true;
            }
        });

        // initWidget returns an object with setInputType, which is used to give the email field an
        // email keyboard and the QQ field a digits-only one.
        ewcEmail.initWidget("邮箱: ", "请输入邮箱", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return true;
            }
        }).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        ewcQQ.initWidget("QQ: ", "请输入QQ", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return true;
            }
        }).setInputType(InputType.TYPE_CLASS_NUMBER);

        initSexSpinner();

        // Loading runs last, after the spinner and inputs are configured, because its response
        // writes into all of them through initData.
        getProfileInfo();
    }

    @OnClick({R.id.tvBirthday, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBirthday:
                // The picker opens on today's date each time rather than on the birthday already
                // shown, and its result arrives in listener.
                new SlideDateTimePicker.Builder(getActivity().getSupportFragmentManager())
                        .setListener(listener)
                        .setInitialDate(new Date())
                        .build()
                        .show();
                break;
            case R.id.btnSubmit:
                // getValue copies the form into baseInfo, and the save runs only when it returns
                // true.
                if (getValue()) {
                    saveUserBaseInfo();
                }
                break;
        }
    }

    /**
     * When a date is picked, the same formatted string is stored in baseInfo and shown in
     * tvBirthday. Cancelling changes neither.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date)
        {
            baseInfo.setBirthday(mFormatter.format(date));
            tvBirthday.setText(mFormatter.format(date));
        }

        @Override
        public void onDateTimeCancel()
        {
        }
    };

    private boolean getValue() {
        baseInfo.setRealName(ewcRealName.getContent());
        baseInfo.setEmail(ewcEmail.getContent());
        baseInfo.setImQq(ewcQQ.getContent());
        // The address is the text of the three spinner selections joined with no separator, so
        // selections "A", "B" and "C" give "ABC".
        baseInfo.setAddress(addressChoosenWidget.getTvProvince().getSelectedItem().toString()
        + addressChoosenWidget.getTvCity().getSelectedItem().toString()
        + addressChoosenWidget.getTvDistrict().getSelectedItem().toString());
        baseInfo.setRegionId(addressChoosenWidget.getSelectedDistrict().getRegionId());
        // Birthday is re-read from the displayed text, so a date loaded by initData is sent even
        // if the picker was never opened.
        baseInfo.setBirthday(tvBirthday.getText().toString());
        // ArrayAdapter uses the position as the item id, so the first entry gives "1" and the
        // second gives "0", matching onItemSelected.
        baseInfo.setGender(tvSex.getSelectedItemId() == 0 ? "1" : "0") ;
        return true;
    }

    private void initSexSpinner() {
        // Order matters: position 0 maps to gender "1" and position 1 maps to "0", both here and
        // in getValue and initData.
        List<String> sexList = new ArrayList<String>();
        sexList.add("男");
        sexList.add("女");
        ArrayAdapter<String> ad = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sexList);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tvSex.setAdapter(ad);
        tvSex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                baseInfo.setGender(position == 0 ? "1" : "0");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void saveUserBaseInfo() {
        // On success the form closes through onBackPressed. A non-zero code shows the server's
        // message and keeps the form open.
        ApiService.saveUserBaseInfo(baseInfo, new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getActivity(), "修改失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseResult response) {
                if (response.getCode() == 0) {
                    Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
                    getActivity().onBackPressed();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        }, this);
    }

    private void getProfileInfo() {
        // Failures are ignored and the form keeps its defaults. A non-zero code shows the server's
        // message.
        ApiService.getProfileInfo(new OkHttpClientManager.ResultCallback<UserProfileInfoReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(UserProfileInfoReturn response) {
                if (response.getCode() == 0) {
                    initData(response.getRetval());
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        }, this);
    }

    private void initData(UserProfileInfoReturn.RetvalEntity retval) {
        ewcRealName.initData(retval.getRealName());
        ewcEmail.initData(retval.getEmail());
        ewcQQ.initData(retval.getImQq());
        tvBirthday.setText(retval.getBirthday());
        // Inverts the spinner mapping: gender "1" selects position 0, and any other value, null
        // included, selects position 1. For example, "0" gives position 1, which onItemSelected
        // turns back into "0".
        tvSex.setSelection("1".equals(retval.getGender()) ? 0 : 1);
        // The address is restored from its region name string, and the widget decides how that
        // maps onto its three spinners.
        addressChoosenWidget.initSelection(retval.getRegionName());
    }

    @Override
    public void onDestroyView() {
        // The same fragment object was the last argument to both ApiService calls here, and this
        // runs before the views are unbound.
        OkHttpClientManager.cancelTag(this);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}

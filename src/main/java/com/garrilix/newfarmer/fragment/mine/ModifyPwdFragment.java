/*
 * Shows a password-change form with three masked fields. On submit, getValue reads and validates
 * them in order and requires both new entries to match. modifyPwd then sends all three strings to
 * ApiService. A code of 0 gives a toast and returns to the previous screen; any other code shows
 * the server's message. getValue fills the three string fields that modifyPwd reads, so it must
 * succeed first.
 */
package com.garrilix.newfarmer.fragment.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.BaseResult;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.squareup.okhttp.Request;

/**
 * A simple {@link Fragment} subclass for changing the password. Use the
 * {@link ModifyPwdFragment#newInstance} factory method to create an instance of
 * this fragment.
 */
public class ModifyPwdFragment extends Fragment {
	@Bind(R.id.generalHeadLayout)
	GeneralHeadLayout generalHeadLayout;
	@Bind(R.id.ewcCurrentPwd)
	EditLayoutWithClearWidget ewcCurrentPwd;
	@Bind(R.id.ewcNewPwd)
	EditLayoutWithClearWidget ewcNewPwd;
	@Bind(R.id.ewcNewPwdConfirm)
	EditLayoutWithClearWidget ewcNewPwdConfirm;
	@Bind(R.id.btnSubmit)
	Button btnSubmit;

	/**
	 * Set by getValue and read by modifyPwd; they start as empty strings until the first submit.
	 */
	private String currentPwd = "";
	private String newPwd = "";
	private String newPwdConfirm = "";

	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private String mParam1;
	private String mParam2;

	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 * @return A new instance of fragment ModifyPwdFragment.
	 */
	public static ModifyPwdFragment newInstance(String param1, String param2) {
		ModifyPwdFragment fragment = new ModifyPwdFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	public ModifyPwdFragment() {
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
		View view = inflater.inflate(R.layout.fragment_modify_pwd, container,
				false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
	}

	private void initView() {
		generalHeadLayout.setTitle("修改密码");
		generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white,"返回",  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
		ewcCurrentPwd.initWidget("当前密码: ", "请输入当前密码", -1,
				new EditLayoutWithClearWidget.ValidChecker() {

					@Override
					public boolean check(String content) {
						return !content.isEmpty();
					}
				});
		// Masks the typed characters; each of the three fields gets the same treatment.
		ewcCurrentPwd.getEtInputContent().setTransformationMethod(
				PasswordTransformationMethod.getInstance());
		ewcNewPwd.initWidget("新密码: ", "请输入新密码", -1,
				new EditLayoutWithClearWidget.ValidChecker() {

					@Override
					public boolean check(String content) {
						return !content.isEmpty();
					}
				});
		ewcNewPwd.getEtInputContent().setTransformationMethod(
				PasswordTransformationMethod.getInstance());
		ewcNewPwdConfirm.initWidget("确认密码: ", "请确认新密码", -1,
				new EditLayoutWithClearWidget.ValidChecker() {

					@Override
					public boolean check(String content) {
						return !content.isEmpty();
					}
				});
		ewcNewPwdConfirm.getEtInputContent().setTransformationMethod(
				PasswordTransformationMethod.getInstance());
	}

	@OnClick({ R.id.btnSubmit })
	public void onClick(View view) {
		// Only the submit button is bound to this handler.
		switch (view.getId()) {
		case R.id.btnSubmit:
			if (getValue()) {
				modifyPwd();
			}
			break;
		default:
		}
	}

	/**
	 * Reads each field only after the previous one passed. An empty field returns false with no
	 * toast from this method, while a mismatch such as "abc" and "abd" shows the mismatch toast
	 * and returns false.
	 */
	private boolean getValue() {
		currentPwd = ewcCurrentPwd.getContent();
		if (ewcCurrentPwd.isChecked()) {
			newPwd = ewcNewPwd.getContent();
			if (ewcNewPwd.isChecked()) {
				newPwdConfirm = ewcNewPwdConfirm.getContent();
				if (ewcNewPwdConfirm.isChecked()) {
					// The comparison is exact and case-sensitive, so "Abc" and "abc" do not match.
					if (newPwd.equals(newPwdConfirm)) {
						return true;
					} else {
						Toast.makeText(getActivity(),  "两次密码输入不一致!", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}

		return false;
	}

	private void modifyPwd() {
		// The confirmation is sent as well, even though getValue has already checked that it
		// equals the new password.
		ApiService.modifyPwd(currentPwd, newPwd, newPwdConfirm,
				new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
					@Override
					public void onError(Request request, Exception e) {

					}

					@Override
					public void onResponse(BaseResult response) {
						// Code 0 means the change succeeded; the screen then closes through
						// onBackPressed.
						if (response.getCode() == 0) {
							Toast.makeText(
									getActivity(),
									"修改成功",
									Toast.LENGTH_SHORT).show();
							getActivity().onBackPressed();
						} else {
							Toast.makeText(getActivity(),
									response.getMessage(), Toast.LENGTH_SHORT)
									.show();
						}
					}
				}, this);
	}

	@Override
	public void onDestroyView() {
		// Cancels requests tagged with this fragment, the object passed as the last argument to
		// ApiService.modifyPwd, before the bound fields are cleared.
		OkHttpClientManager.cancelTag(this);
		super.onDestroyView();
		ButterKnife.unbind(this);
	}
}

/*
 * Shows a form for creating a delivery address, or for editing or deleting an existing one. The
 * mode is the int passed to newInstance and stored with the address in the argument bundle. Both
 * are read back in onCreate. initView sets up the header and the widgets for that mode. On submit
 * the fields are validated and copied into the shared address object mParam2, which is then sent
 * to ApiService to add or modify it. Every network callback shows a toast and, when the code is 0,
 * leaves the screen through onBackPressed.
 */
package com.garrilix.newfarmer.fragment.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.dialog.TipDialog;
import com.garrilix.newfarmer.entity.BaseResult;
import com.garrilix.newfarmer.entity.MineAddressReturn;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.utils.UserUtils;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.garrilix.newfarmer.widget.ProvinceCityDistrictChoosenWidget;
import com.squareup.okhttp.Request;

/**
 * A simple {@link Fragment} subclass for creating or editing a delivery
 * address. Use the {@link ModifyNewAddressFragment#newInstance} factory method
 * to create an instance of this fragment.
 */
public class ModifyNewAddressFragment extends Fragment {
	/**
	 * Mode values for newInstance's type argument; any other value makes initView leave the screen
	 * immediately.
	 */
	public static final int NEW_ADDRESS = 1;
	public static final int MODIFY_ADDRESS = 2;
	@Bind(R.id.generalHeadLayout)
	GeneralHeadLayout generalHeadLayout;
	@Bind(R.id.ewcName)
	EditLayoutWithClearWidget ewcName;
	@Bind(R.id.ewcPhone)
	EditLayoutWithClearWidget ewcPhone;
	@Bind(R.id.countryAddressChooseWidget)
	ProvinceCityDistrictChoosenWidget countryAddressChooseWidget;
	@Bind(R.id.ewcPost)
	EditLayoutWithClearWidget ewcPost;
	@Bind(R.id.ewcMark)
	EditLayoutWithClearWidget ewcMark;
	@Bind(R.id.btnSubmit)
	Button btnSubmit;
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private int mParam1;
	/**
	 * Address being edited; in NEW_ADDRESS mode initView replaces it with a fresh object, and
	 * onCheckedChanged and getValue write into whichever object it holds.
	 */
	private MineAddressReturn.Address mParam2;
	@Bind(R.id.cbIsDefault)
	CheckBox cbIsDefault;
	/**
	 * Created only in MODIFY_ADDRESS mode and shown from the header's delete menu.
	 */
	private TipDialog deleteTipDialog;

	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 *
	 * @return A new instance of fragment ModifyNewAddressFragment.
	 */
	public static ModifyNewAddressFragment newInstance(int type,
			MineAddressReturn.Address address) {
		ModifyNewAddressFragment fragment = new ModifyNewAddressFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PARAM1, type);
		// In NEW_ADDRESS mode the address passed here is overwritten in initView, so its value
		// does not matter.
		args.putParcelable(ARG_PARAM2, address);

		fragment.setArguments(args);
		return fragment;
	}

	public ModifyNewAddressFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments mParam1 stays 0, which falls to the default branch in initView and
		// closes the screen.
		if (getArguments() != null) {
			mParam1 = getArguments().getInt(ARG_PARAM1);
			mParam2 = getArguments().getParcelable(
					ARG_PARAM2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.modify_new_address, container,
				false);
		// Fields must be bound here, before onViewCreated calls initView, which uses them.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
	}

	private void initView() {
		generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white,"返回",  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
		// The mode picks the title and widget setup; for example, type 2 pre-fills the form and
		// adds the delete menu.
		switch (mParam1) {
		case NEW_ADDRESS:
			countryAddressChooseWidget.initSpinnerProvince();
			// A new empty address gives the checkbox handler and getValue an object to fill.
			mParam2 = new MineAddressReturn.Address();
			generalHeadLayout.setTitle("新增地址");
			initWidget();
			break;
		case MODIFY_ADDRESS:
			// MODIFY_ADDRESS requires a non-null address argument, since its region name is read
			// here to preselect the spinners.
			countryAddressChooseWidget.initSelection(mParam2.getRegionName());
			generalHeadLayout.setTitle("修改地址");
			// Confirming the dialog calls deleteAddress; cancelling does nothing, so the address
			// is deleted only after explicit confirmation.
			deleteTipDialog = new TipDialog(getActivity(),
					"确定删除收获地址?"
							+ "此操作不可逆!", "", "", new TipDialog.TipDialogListener() {

				@Override
				public void submit() {
					deleteAddress();
				}

				@Override
				public void cancel() {

				}
			});
			generalHeadLayout.setRightMenu(-1, "删除",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteTipDialog.show();
                        }
                    });
			// initWidget sets labels, hints and validators first, then initDataWidget fills in the
			// stored values with the same validators.
			initWidget();
			initDataWidget();
			break;
		default:
			getActivity().onBackPressed();
		}
	}

	/**
	 * Sets up the empty form: name, detail address and postcode only need to be non-empty, while
	 * the phone must pass UserUtils.isMobileNO.
	 */
	private void initWidget() {
		ewcName.initWidget("收货人: ", "请输入收货人姓名", -1,
				new EditLayoutWithClearWidget.ValidChecker() {

					@Override
					public boolean check(String content) {
						return !content.isEmpty();
					}
				});
		ewcPhone.initWidget("手机号: ", "请输入手机号", -1,
                new EditLayoutWithClearWidget.ValidChecker() {

                    @Override
                    public boolean check(String content) {
                        return UserUtils.isMobileNO(content);
                    }
                }).setInputType(InputType.TYPE_CLASS_PHONE);
		ewcMark.initWidget("详细地址: ", "请输入详细地址...", 120,
				new EditLayoutWithClearWidget.ValidChecker() {

					@Override
					public boolean check(String content) {
						return !content.isEmpty();
					}
				});
		ewcPost.initWidget("邮政编码: ", "请输入邮政编码...", -1,
				new EditLayoutWithClearWidget.ValidChecker() {

					@Override
					public boolean check(String content) {
						return !content.isEmpty();
					}
				}).setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	/**
	 * Same validators as initWidget, but each field starts with the stored address's value.
	 */
	private void initDataWidget() {
		ewcName.initDataWidget("收货人: ", mParam2.getConsignee(), -1,
				new EditLayoutWithClearWidget.ValidChecker() {

					@Override
					public boolean check(String content) {
						return !content.isEmpty();
					}
				});
		ewcPhone.initDataWidget("手机号: ", mParam2.getPhoneMob(), -1,
                new EditLayoutWithClearWidget.ValidChecker() {

                    @Override
                    public boolean check(String content) {
                        return UserUtils.isMobileNO(content);
                    }
                }).setInputType(InputType.TYPE_CLASS_PHONE);
		ewcMark.initDataWidget("详细地址: ", mParam2.getAddress(), 120,
				new EditLayoutWithClearWidget.ValidChecker() {

					@Override
					public boolean check(String content) {
						return !content.isEmpty();
					}
				});
		ewcPost.initDataWidget("邮政编码: ", mParam2.getZipcode(), -1,
				new EditLayoutWithClearWidget.ValidChecker() {

					@Override
					public boolean check(String content) {
						return !content.isEmpty();
					}
				}).setInputType(InputType.TYPE_CLASS_NUMBER);
		// An isDefault of 1 checks the box; any other value, such as 0, leaves it unchecked.
		cbIsDefault.setChecked(mParam2.getIsDefault() == 1);
	}

	@OnCheckedChanged(R.id.cbIsDefault)
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		// Keeps the address's isDefault flag in step with the checkbox, encoded as 1 or 0.
		mParam2.setIsDefault(isChecked ? 1 : 0);
	}

	@OnClick({ R.id.btnSubmit })
	public void onClick(View view) {
		// check covers name, phone and postcode; getValue then reads every field and fills mParam2
		// before anything is sent.
		if (check()) {
			getValue();
			// The detail-address widget's state is refreshed only by getValue's getContent call,
			// so it is tested here after getValue has run.
			if (ewcName.isChecked() && ewcPhone.isChecked()
					&& ewcMark.isChecked() && ewcPost.isChecked()) {
				// The same submit button adds a new address or updates the existing one, depending
				// on the mode.
				switch (mParam1) {
				case NEW_ADDRESS:
					addAddress();
					break;
				case MODIFY_ADDRESS:
					modifyAddress();
					break;
				default:
				}
			}
		}
	}

	// getContent() refreshes each widget's validation state read by isChecked()
	private boolean check() {
		// Each later field is read only if the earlier one passed, so the first invalid field ends
		// the check with false.
		ewcName.getContent();
		if (ewcName.isChecked()) {
			ewcPhone.getContent();
			if (ewcPhone.isChecked()) {
				ewcPost.getContent();
				if (ewcPost.isChecked()) {
					ewcPost.getContent();
					return ewcPost.isChecked();
				}
			}
		}
		return false;
	}

	private void getValue() {
		mParam2.setConsignee(ewcName.getContent());
		// The region name joins the province, city and district names with no separator, for
		// example "A", "B" and "C" give "ABC". All three spinners must have a selected item.
		mParam2.setRegionName(String.valueOf(countryAddressChooseWidget
				.getTvProvince().getSelectedItem().toString()
				+ countryAddressChooseWidget.getTvCity().getSelectedItem()
						.toString()
				+ countryAddressChooseWidget.getTvDistrict().getSelectedItem()
						.toString()));
		mParam2.setPhoneMob(ewcPhone.getContent());
		mParam2.setZipcode(ewcPost.getContent());
		mParam2.setZipCode(ewcPost.getContent());
		mParam2.setAddress(ewcMark.getContent());
		// The region id comes only from the selected district, not from the province or city.
		mParam2.setRegionId(countryAddressChooseWidget.getSelectedDistrict()
				.getRegionId());
	}

	private void addAddress() {
		// The callback gets the activity and the fragment is passed as the last argument. A code
		// of 0 means success: toast, then go back; otherwise the server's message is shown.
		ApiService.addAddress(mParam2,
				new OkHttpClientManager.ResultCallback<MineAddressReturn>(
						getActivity()) {
					@Override
					public void onError(Request request, Exception e) {
						Toast.makeText(getActivity(), "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(MineAddressReturn response) {
						if (response.getCode() == 0) {
							Toast.makeText(
									getActivity(),
									"新建成功",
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

	private void modifyAddress() {
		// Sends the same mParam2 object that getValue just filled, with the same success and
		// failure handling as addAddress.
		ApiService.modifyAddress(mParam2,
				new OkHttpClientManager.ResultCallback<MineAddressReturn>(
						getActivity()) {
					@Override
					public void onError(Request request, Exception e) {
						Toast.makeText(getActivity(), "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(MineAddressReturn response) {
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

	private void deleteAddress() {
		// Deletion sends only the address id, not the rest of the form.
		ApiService.deleteAddress(mParam2.getAddrId(),
				new OkHttpClientManager.ResultCallback<BaseResult>(
						getActivity()) {
					@Override
					public void onError(Request request, Exception e) {
						Toast.makeText(getActivity(), "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(BaseResult response) {
						if (response.getCode() == 0) {
							Toast.makeText(
									getActivity(),
									"删除成功",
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
		super.onDestroyView();
		// Clears the bound view fields, so no code may touch them after this point.
		ButterKnife.unbind(this);
	}
}

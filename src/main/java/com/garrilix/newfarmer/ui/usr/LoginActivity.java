/*
 * Login screen. Typing into the account and password fields re-checks both on every edit to enable
 * or disable the sign-in button. Typing into the account field also loads any stored avatar for
 * that name. Sign-in, by button or keyboard action, validates the input and sends the credentials
 * through ApiService. On success it stores the returned user, registers a push alias, opens
 * ContainerActivity and closes itself. Register and forgot-password both open
 * ForgetPasswordActivity in different modes, and pending requests tied to this activity are
 * cancelled when it is destroyed.
 */
package com.garrilix.newfarmer.ui.usr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.CheckVersionReturnClass;
import com.garrilix.newfarmer.entity.LoginReturn;
import com.garrilix.newfarmer.ui.index.ContainerActivity;
import com.garrilix.newfarmer.utils.AppUtils;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.utils.UILUtils;
import com.garrilix.newfarmer.utils.UmengPushUtils;
import com.garrilix.newfarmer.utils.UserUtils;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.garrilix.newfarmer.fragment.usr.ForgetPasswordActivityFragment;
import com.squareup.okhttp.Request;

public class LoginActivity extends FragmentActivity implements View.OnClickListener {

	private static final String[] DUMMY_CREDENTIALS = {"foo@example.com:hello", "bar@example.com:world"};

	// UI references.
	private AutoCompleteTextView mEmailView;
	private EditText mPasswordView;
	private View mProgressView;
	private View mLoginFormView;
	private Button mEmailSignInButton;
	private Button btnRegist;
	/**
	 * Set only by the auto-login callback, which stores the saved login serial number here while
	 * the password field shows a mask.
	 */
	private String mPassword;
	private TextView tvForgetPassword;
	private CheckVersionReturnClass checkVersionInfo;
	private ImageView ivUserHead;
	private GeneralHeadLayout generalHeadLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		tvForgetPassword = (TextView) findViewById(R.id.tvForgetPassword);
		ivUserHead = (ImageView) findViewById(R.id.ivUserHead);
		mEmailView = (AutoCompleteTextView) findViewById(R.id.email);
		// Forgot-password opens ForgetPasswordActivity in reset mode as a new task.
		tvForgetPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
				intent.putExtra(ForgetPasswordActivityFragment.ARG_PARAM1, ForgetPasswordActivityFragment.MODE_RESET);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
		mPasswordView = (EditText) findViewById(R.id.password);
		mPasswordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
				// The listener fires for the custom R.id.login action or for IME_NULL, which is
				// sent for a hardware Enter key; returning true consumes the event so the editor
				// does nothing further.
				if (id == R.id.login || id == EditorInfo.IME_NULL) {
					attemptLogin();
					return true;
				}
				return false;
			}
		});
		mEmailSignInButton = (Button) findViewById(R.id.email_sign_in_button);
		btnRegist = (Button) findViewById(R.id.btnRegist);
		btnRegist.setOnClickListener(this);
		mEmailSignInButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				attemptLogin();
			}
		});

		mLoginFormView = findViewById(R.id.login_form);
		mProgressView = findViewById(R.id.login_progress);

		generalHeadLayout = (GeneralHeadLayout) findViewById(R.id.generalHeadLayout);
		// initView must run after generalHeadLayout and mEmailSignInButton are looked up above,
		// because it calls methods on both.
		initView();
	}

	/**
	 * True disables the sign-in button and false enables it; enabled and clickable are always set
	 * together so the two flags never disagree.
	 */
	private void disableSignInButton(boolean isDisabel) {
		if (!isDisabel) {
			mEmailSignInButton.setEnabled(true);
			mEmailSignInButton.setClickable(true);
		} else {
			mEmailSignInButton.setEnabled(false);
			mEmailSignInButton.setClickable(false);
		}
	}

	private void initView() {
		generalHeadLayout.setTitle("登录");
		generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		// The button starts disabled and is enabled only once both text watchers find valid input.
		mEmailSignInButton.setEnabled(false);
		mEmailSignInButton.setClickable(false);
		mEmailView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// isEmailValid always returns true, so the button depends only on a non-empty
				// account and a password with at least one non-space character. For example,
				// account "a" with password "  " keeps the button disabled.
				disableSignInButton(TextUtils.isEmpty(s.toString())
						|| !isEmailValid(s.toString())
						|| TextUtils.isEmpty(mPasswordView.getText().toString())
						|| !isPasswordValid(mPasswordView.getText().toString()));
				// Every account edit triggers an avatar lookup, so the picture follows the name as
				// it is typed.
				queryUserInfo(s.toString());
			}
		});
		mPasswordView.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				disableSignInButton(TextUtils.isEmpty(s.toString())
						|| !isPasswordValid(s.toString())
						|| TextUtils.isEmpty(mEmailView.getText().toString())
						|| !isEmailValid(mEmailView.getText().toString()));

			}
		});
	}

	/**
	 * getBoolean defaults to true here, so any extras bundle without "notAutoLogin" takes the
	 * prefill branch. Auto-login runs only when there are no extras or the flag is explicitly
	 * false. It then fills in the saved user name, a masked password and the saved serial number.
	 */
	private void initLogin() {
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().getBoolean("notAutoLogin", true)) {
			mEmailView.setText(getIntent().getExtras().getString("account"));
			queryUserInfo(mEmailView.getText().toString());
		} else {
			UserUtils.autoLogin(LoginActivity.this, new UserUtils.AutoLoginCallBack() {
				@Override
				public void withoutLoginData() {
				}

				@Override
				public void autoLogin() {
					mEmailView.setText(UserUtils.getUser(LoginActivity.this).getUserName());
					mPasswordView.setText("*******");
					mPassword = UserUtils.getUser(LoginActivity.this).getLoginSerialNumber();
				}
			});
		}
	}

	/**
	 * Both fields are trimmed before checking. The email checks run last, so their message
	 * overwrites a password error and only one toast is shown. For example, with both fields empty
	 * the user sees the "field required" text.
	 */
	public void attemptLogin() {
		String email = mEmailView.getText().toString().trim();
		String password = mPasswordView.getText().toString().trim();
		boolean cancel = false;
		String err = "";
		if (TextUtils.isEmpty(password) || !isPasswordValid(password)) {
			err = getString(R.string.error_invalid_password);
			cancel = true;
		}
		if (TextUtils.isEmpty(email)) {
			err = getString(R.string.error_field_required);
			cancel = true;
		} else if (!isEmailValid(email)) {
			err = getString(R.string.error_invalid_email);
			cancel = true;
		}
		if (cancel) {
			Toast.makeText(this, err, Toast.LENGTH_LONG).show();
		} else {
			mEmailSignInButton.requestFocus();
			AppUtils.closeBoard(this, mEmailView);
			AppUtils.closeBoard(this, mPasswordView);
			try {
				login(email, password);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * The activity is passed to ApiService.login, and onDestroy passes the same object to
	 * OkHttpClientManager.cancelTag. A response code of 0 is treated as success; any other code
	 * shows the server's message and keeps the screen open.
	 */
	private void login(final String email, final String password) {

		ApiService.login(email, password,
				new OkHttpClientManager.ResultCallback<LoginReturn>(this) {
					@Override
					public void onError(Request request, Exception e) {
						Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(LoginReturn loginReturn) {
						if (loginReturn.getCode() == 0) {
							// The user is saved before ContainerActivity starts, so the next
							// screen can read it from UserUtils.
							UserUtils.updateUser(LoginActivity.this, loginReturn.getUser());
							UmengPushUtils.addAlias(LoginActivity.this, loginReturn.getUser()
									.getUserName());
							Intent intent = new Intent(LoginActivity.this, ContainerActivity.class);
							startActivity(intent);
							finish();
							Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();

						} else {
							Toast.makeText(LoginActivity.this, loginReturn.getMessage(),
									Toast.LENGTH_SHORT).show();
						}

					}
				}, this);
	}

	private boolean isEmailValid(String email) {
		return true;
	}

	/**
	 * Whitespace-only input is rejected: "   " trims to length 0.
	 */
	private boolean isPasswordValid(String password) {
		return password.trim().length() > 0;
	}

	/**
	 * A null or blank stored avatar leaves the current image untouched. Otherwise the icon is
	 * sized at 60 dp converted to pixels, for example 120 px at density 2.0.
	 */
	private void queryUserInfo(String userName) {
		String userHead = UserUtils.queryUserHead(this, userName);
		if (userHead != null && userHead.trim().length() > 0) {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			UILUtils.newInstance();
			ImageLoader.getInstance().displayImage(userHead, ivUserHead,
					UILUtils.getIconLoaderConfig((int) (dm.density * 60)));
		}
	}

	/**
	 * Only the register button is routed here; it opens the same ForgetPasswordActivity as
	 * forgot-password, but in register mode.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnRegist:
				Intent intent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
				intent.putExtra(ForgetPasswordActivityFragment.ARG_PARAM1, ForgetPasswordActivityFragment.MODE_REGISTER);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// Pending login requests are cancelled before the activity is torn down, so their
		// callbacks do not run against a finished screen.
		OkHttpClientManager.cancelTag(this);
		super.onDestroy();
	}
}

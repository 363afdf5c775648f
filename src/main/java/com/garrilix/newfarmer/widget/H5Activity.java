/*
 * Shows a web page in a WebView under a GeneralHeadLayout, taking the page address and the header
 * title from the "url" and "from" intent extras. The header's back text and the hardware back key
 * both step back through the WebView history first, and close the activity only when no history is
 * left. The lifecycle callbacks pause, resume, stop loading and destroy the WebView along with the
 * activity.
 */
package com.garrilix.newfarmer.widget;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garrilix.newfarmer.R;

public class H5Activity extends FragmentActivity {

	private GeneralHeadLayout generalHeadLayout;
	WebView wv_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_h5);
		generalHeadLayout = (GeneralHeadLayout) findViewById(R.id.generalHeadLayout);
		wv_content = (WebView)findViewById(R.id.wv_content);

		// getExtras() is null when the intent carries no extras, so the starting intent must
		// supply them.
		setData(getIntent().getExtras().getString("url"), getIntent().getExtras().getString("from"));
	}

	public void setData(String url,String title) {

		generalHeadLayout.setTitle(title);
		// This listener replaces the header's default finish-on-click with history-aware back
		// navigation.
		generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(wv_content.canGoBack()) {
					wv_content.goBack();
				}else{
					finish();
				}
			}
		});

		wv_content.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		wv_content.getSettings().setAllowFileAccess(false);
		wv_content.getSettings().setAllowFileAccessFromFileURLs(false);
		wv_content.getSettings().setAllowUniversalAccessFromFileURLs(false);
		wv_content.getSettings().setDefaultTextEncodingName("UTF-8");
		wv_content.getSettings().setBlockNetworkImage(false);
		wv_content.getSettings().setBlockNetworkLoads(false);
		wv_content.getSettings().setDomStorageEnabled(true);
		wv_content.getSettings().setSupportMultipleWindows(true);
		wv_content.getSettings().setJavaScriptEnabled(true);
		wv_content.setWebViewClient(new HelloWebViewClient());
		wv_content.setWebChromeClient(new MyWebChromeClient());

		wv_content.loadUrl(url);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK && wv_content.canGoBack()) {
			wv_content.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		wv_content.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		wv_content.onResume();
	}


	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();


	}

	@Override
	protected void onStop() {
		super.onStop();
		wv_content.stopLoading();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Child views are removed before destroy() releases the WebView; it must not be used after
		// this.
		wv_content.removeAllViews();
		wv_content.destroy();
	}

	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every navigation loads into this same WebView instead of being handed to another
			// app.
			view.loadUrl(url);
			return true;
		}
	}

	private class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
			// The default implementation returns false, so window-opening requests from pages
			// create no new window even though multiple windows are enabled.
			return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
		}
	}
}

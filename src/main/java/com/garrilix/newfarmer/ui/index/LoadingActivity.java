/*
 * Splash screen that checks the installed version with the server before moving on. getVersion
 * sends the version string through ApiService. Depending on the reply, it proceeds at once, offers
 * an optional update, or demands an update; an error or a non-zero code also proceeds. next sends
 * a first launch to WelcomeActivity and records in preferences that it happened. Later launches go
 * to ContainerActivity, and next then finishes this screen.
 */
package com.garrilix.newfarmer.ui.index;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.VersionEntity;
import com.garrilix.newfarmer.utils.AppUtils;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.JustTipDialog;
import com.garrilix.newfarmer.widget.TipView;
import com.squareup.okhttp.Request;

public class LoadingActivity extends FragmentActivity {

    private JustTipDialog tipDialog;
    private String versionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        // The value from getVersionCode is stored and sent as versionName to the version check.
        versionName = AppUtils.getVersionCode(this);
        getVersion(versionName);
    }

    private void next() {
        SharedPreferences sharedPreferences = getSharedPreferences("welcomeLoad", 0);
        // A missing key defaults to true, so a fresh install counts as a first load.
        boolean isFirstLoad = sharedPreferences.getBoolean("isFirstLoad", true);
        if (isFirstLoad) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isFirstLoad", false);
            // commit writes synchronously, so the flag is stored before the welcome screen starts,
            // and that screen appears only once.
            editor.commit();
            Intent intent = new Intent(LoadingActivity.this, WelcomeActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(LoadingActivity.this, ContainerActivity.class);
            startActivity(intent);
        }
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish();
    }

    //获取软件版本状态
    private void getVersion(final String versionName) {
        ApiService.checkVersion(versionName, new OkHttpClientManager.ResultCallback<VersionEntity>(this) {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request does not block startup. The app continues as if no update
                // exists.
                next();
            }

            @Override
            public void onResponse(final VersionEntity response) {
                if (response.getCode() == 0) {//成功报文
                    if (response.getRetval().getIsUpadte() == 0) {//不升级
                        next();
                    } else if (1 == response.getRetval().getIsUpadte()) {//手动更新
                        TipView tipView = new TipView(LoadingActivity.this, new TipView.ClearTipListener() {
                            @Override
                            public void onSubmit(View mView) {
                                // In the optional case, accepting opens the download URL but does
                                // not call next. Only the cancel button proceeds into the app.
                                tipDialog.dismiss();
                                try {
                                    Intent intentBrowser = new Intent();
                                    intentBrowser.setData(Uri.parse(response.getRetval().getUrl()));
                                    intentBrowser.setAction("android.intent.action.VIEW");
                                    startActivity(intentBrowser);
                                } catch (Exception e) {
                                    Toast.makeText(LoadingActivity.this, "下载地址无效", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onCancleClick(View mView) {
                                tipDialog.dismiss();
                                next();
                            }
                        }, "更新提示", "有新的版本,是否更新?");
                        // tipDialog is assigned after the TipView is built. The listeners read it
                        // only on click, by which time it is set.
                        tipDialog = new JustTipDialog(LoadingActivity.this, tipView);
                        // Touching outside cannot dismiss the dialog, so the user has to choose
                        // one of the two buttons.
                        tipDialog.setCanceledOnTouchOutside(false);
                        tipDialog.show();
                    } else if (2 == response.getRetval().getIsUpadte()) {//强制升级
                        TipView tipView = new TipView(LoadingActivity.this, new TipView.ClearTipListener() {
                            @Override
                            public void onSubmit(View mView) {
                                // In the forced case, accepting opens the URL and declining closes
                                // this screen. Neither path calls next, so the main screen is not
                                // reached here.
                                tipDialog.dismiss();
                                Intent intentBrowser = new Intent();
                                intentBrowser.setData(Uri.parse(response.getRetval().getUrl()));
                                intentBrowser.setAction("android.intent.action.VIEW");
                                startActivity(intentBrowser);
                            }

                            @Override
                            public void onCancleClick(View mView) {
                                tipDialog.dismiss();
                                finish();
                            }
                        }, "更新提示", "有新的版本,是否更新?");
                        tipDialog = new JustTipDialog(LoadingActivity.this, tipView);
                        tipDialog.setCanceledOnTouchOutside(false);
                        tipDialog.show();
                    }
                } else {//查询失败，正常跳入主界面
                    next();
                }
            }
        }, this);
    }
}

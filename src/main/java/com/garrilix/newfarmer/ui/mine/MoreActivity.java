/*
 * Settings-style screen with rows for sharing, contact info, help, feedback, clearing the image
 * cache and logging out, all dispatched by one onClick on the view id. initView sets up the
 * header's back button and creates the share helper. onActivityResult passes results to that
 * helper's sign-on handler so share logins can complete. Logout clears the stored user, tells
 * subscribers to switch tabs, drops the push alias for that user, and closes the screen.
 */
package com.garrilix.newfarmer.ui.mine;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.MApplication;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.fragment.AboutUsActivity;
import com.garrilix.newfarmer.utils.UmengPushUtils;
import com.garrilix.newfarmer.utils.UserUtils;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.garrilix.newfarmer.widget.H5Activity;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.utils.SocialShareUtils;

import org.simple.eventbus.EventBus;

/**
 * 更多页面
 */
public class MoreActivity extends FragmentActivity {

    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.rlShare)
    RelativeLayout rlShare;
    @Bind(R.id.rlContactUs)
    RelativeLayout rlContactUs;
    @Bind(R.id.rlHelp)
    RelativeLayout rlHelp;
    @Bind(R.id.rlFeedBack)
    RelativeLayout rlFeedBack;
    @Bind(R.id.rlClearCache)
    RelativeLayout rlClearCache;

    /**
     * Created in initView and needed later by onActivityResult to find the handler for a share
     * login's result.
     */
    private SocialShareUtils socialShareUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        generalHeadLayout.setTitle("更多");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        socialShareUtils = new SocialShareUtils(this);
    }

    @OnClick({R.id.rlShare, R.id.rlContactUs, R.id.rlHelp, R.id.rlFeedBack, R.id.rlClearCache, R.id.btnLogOut})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlShare:
                // Shares a title, a description, a download page address and the launcher icon,
                // decoded to a bitmap, as the share image.
                socialShareUtils.openShare("新良农家园", "新良农家园，购买让百姓放心的农产品，下载APP立即享受。",
                        "http://www.farmshop.example/index.php?app=down", new UMImage(this, BitmapFactory.decodeResource(this.getResources(),R.mipmap.ic_launcher)));
                break;
            case R.id.rlContactUs: {
                Intent intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.rlHelp: {
                Intent intentHelp = new Intent(this,H5Activity.class);
                // The help page address is the server base with the help query appended. "from"
                // carries the help label to H5Activity.
                intentHelp.putExtra("url", ApiService.SERVERURL + "?app=help");
                intentHelp.putExtra("from","使用帮助");
                startActivity(intentHelp);
            }
            break;
            case R.id.rlFeedBack: {
                Intent intentFeedBack = new Intent(this,FeedBackActivity.class);
                startActivity(intentFeedBack);
            }
            break;
            case R.id.rlClearCache: {
                // Clears both the memory and disk caches of the shared image loader, so images
                // across the app reload from their sources afterwards.
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiskCache();
                Toast.makeText(this,"清除成功",Toast.LENGTH_SHORT).show();
            }
            break;

            case R.id.btnLogOut: {
                String userName = UserUtils.logOut(this);
                // Posts the home tab's id under the "changeTab" tag so that a subscriber for that
                // tag can switch to the home page.
                EventBus.getDefault().post(R.id.ibHomePage, "changeTab");
                //移除别名
                if (!"".equals(userName)){
                    // logOut gives the name of the user it cleared ("" when none was stored).
                    UmengPushUtils.removeAlias(MApplication.getContext(), userName);
                }
                finish();
            }
            break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null !=socialShareUtils){
            // getSsoHandler returns null for request codes that belong to no share login, and such
            // results are ignored.
            UMSsoHandler ssoHandler = socialShareUtils.getmController().getConfig().getSsoHandler(requestCode);
            if(ssoHandler !=null){
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // ButterKnife.unbind reaches the binder's unbind, which nulls the bound view fields.
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}

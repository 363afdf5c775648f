/*
 * Wraps one Umeng social share controller for an Activity, registers share platforms on it and
 * opens its share panel. The constructor runs init, which registers the Sina and Tencent Weibo SSO
 * handlers and two WeChat handlers, then fixes the panel to five platforms in a set order. Each
 * openShare call first registers the QQ and QZone handlers with that call's target URL. It then
 * builds one content object per platform from the same title, text, URL and image, and only then
 * shows the panel. All methods work on the single shared controller, which the getter exposes so
 * callers can adjust it further.
 */
package com.umeng.utils;

import android.app.Activity;

import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class SocialShareUtils{

    /**
     * Host Activity, passed to every handler constructor and used to show the panel.
     */
    private Activity mContext;

    /**
     * Fetched by a fixed descriptor key, and every setting in this class goes to this one
     * instance.
     */
    private final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    public UMSocialService getmController() {
        return mController;
    }

    public SocialShareUtils(Activity context) {
        this.mContext = context;
        // Runs in the constructor so the handlers and the platform order exist before any
        // openShare call.
        init();
    }

    private void init() {

        // Calls the private no-argument overload, not the public varargs one, because Java prefers
        // a match without varargs.
        configPlatforms();//设置分享的平台
        // Runs after the handlers are registered; a later call to the public configPlatforms
        // passes its own list to the same config.
        configSimplePlatforms();//设置平台间的排列
    }

    /**
     * 开启分享面板
     * @param title
     * @param targetText
     * @param targetUrl
     * @param umImage
     */
    public void openShare(String title, String targetText, String targetUrl, UMImage umImage) {
        // Content is rebuilt on every call, so the panel always carries the arguments of the
        // latest call.
        setShareContent(title,targetText,targetUrl,umImage);

        mController.openShare(mContext, false);
    }

    /**
     * 设置要显示的分享平台
     * @param medias
     */
    public void configPlatforms(SHARE_MEDIA ...medias) {
        // With no arguments, medias is an empty array rather than null.
        mController.getConfig()
                .setPlatforms(medias);
    }

    /**
     * 设置平台间的排列
     */
    public void configSimplePlatforms(){

        mController.getConfig()
                .setPlatforms(
                        SHARE_MEDIA.WEIXIN,//微信
                        SHARE_MEDIA.WEIXIN_CIRCLE,//微信朋友圈
                        SHARE_MEDIA.QQ,//qq
                        SHARE_MEDIA.TENCENT,//腾讯微博
                        SHARE_MEDIA.SINA
                );
    }

    /**
     * 添加新的分享平台
     */
    public void addShrePlatforms(String name, int iconId, SocializeListeners.OnSnsPlatformClickListener listener) {
        CustomPlatform qzone = new CustomPlatform(name,iconId); //(显示名字，图标)
        // The caller's listener is attached to the entry's public field, so the caller handles
        // taps on this entry.
        qzone.mClickListener = listener;
        mController.getConfig().addCustomPlatform(qzone);
    }

    /**
     * 设置分享内容
     * @param title
     * @param targetText
     * @param targetUrl
     * @param umImage
     */
    private void setShareContent(String title,String targetText,String targetUrl,UMImage umImage) {
        // 配置需要分享的相关平台
        addQQQZonePlatform(targetUrl);
        // The Sina SSO handler is set again on every share, after the QQ and QZone handlers.
        mController.getConfig().setSsoHandler(new SinaSsoHandler());
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(mContext,"YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
        qZoneSsoHandler.addToSocialSDK();

        // Sets plain text on the controller itself, separately from the per-platform content
        // objects below.
        mController.setShareContent(targetText);

        //设置微信好友分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(targetText);
        weixinContent.setTitle(title);
        weixinContent.setTargetUrl(targetUrl);
        weixinContent.setShareMedia(umImage);
        // WeChat friends get the title, text, target URL and image together.
        mController.setShareMedia(weixinContent);


        // 设置微信朋友圈分享内容
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(targetText);
        circleMedia.setTitle(title);
        circleMedia.setShareMedia(umImage);
        circleMedia.setTargetUrl(targetUrl);
        mController.setShareMedia(circleMedia);

        //设置QQ空间分享内容
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setShareContent(targetText);
        qzone.setTargetUrl(targetUrl);
        qzone.setTitle(title);
        qzone.setShareMedia(umImage);
        mController.setShareMedia(qzone);


        //设置QQ好友分享内容
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(targetText);
        qqShareContent.setTitle(title);
        qqShareContent.setShareMedia(umImage);
        qqShareContent.setTargetUrl(targetUrl);
        mController.setShareMedia(qqShareContent);

        //设置新浪微博
        SinaShareContent sinaContent = new SinaShareContent();
        sinaContent.setShareContent(targetText);
        sinaContent.setShareImage(umImage);
        // Sina content gets only text and image, so title and targetUrl are not passed to it.
        mController.setShareMedia(sinaContent);


    }

    /**
     * 配置分享平台参数
     */
    private void configPlatforms() {

        //设置新浪微博
        mController.getConfig().setSsoHandler(new SinaSsoHandler());

        //设置腾讯微博sso登录分享
        mController.getConfig().setSsoHandler(new TencentWBSsoHandler());

        // 添加微信和微信朋友圈的支持
        addWXPlatform();

    }
    /**
     * @return void
     * @Title: addWXPlatform
     * @Description: 添加微信平台分享
     */
    private void addWXPlatform() {
        // The same credentials serve both WeChat handlers below.
        String appId = "YOUR_WEIXIN_APP_ID";
        String appSecret = "YOUR_WEIXIN_APP_SECRET";
        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(mContext, appId, appSecret);
        wxHandler.addToSocialSDK();
        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(mContext, appId, appSecret);
        // This second handler differs from the first only by this flag, which makes it the Moments
        // target.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();


    }
    /**
     * @param targetUrl
     * @return void
     * @Title: addQQQZonePlatform
     * @Description: 添加QQ、QZone平台
     */
    private void addQQQZonePlatform(String targetUrl) {
        String appId = "YOUR_QQ_APP_ID";
        String appKey = "YOUR_QQ_APP_KEY";
        // 添加QQ支持, 并且设置QQ分享内容的target url
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(mContext, appId,appKey);
        // Bound anew on each share, so QQ uses the URL of the current openShare call.
        qqSsoHandler.setTargetUrl(targetUrl);

        qqSsoHandler.addToSocialSDK();
        // 添加QZone平台

        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(mContext,appId,appKey);
        // QZone is registered with the same app id and key as QQ.
        qZoneSsoHandler.addToSocialSDK();
    }
}

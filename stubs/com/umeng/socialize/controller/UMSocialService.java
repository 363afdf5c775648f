// Stand-in for the Umeng social share SDK (com.umeng.socialize.controller.UMSocialService), which no registry serves.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Share service kept in memory: it holds the share text and one share content per content
 * type. openShare shows a plain dialog listing the configured platforms; choosing a platform
 * shares nothing (no network), choosing a custom platform calls its listener. The last opened
 * share stays readable through {@link #getLastOpened()}.
 */
public class UMSocialService {

    private static UMSocialService lastOpened;

    private final String descriptor;
    private final SocializeConfig config = new SocializeConfig();
    private final Map<Class<?>, BaseShareContent> shareMedias = new LinkedHashMap<Class<?>, BaseShareContent>();
    private String shareContent;
    private AlertDialog shareDialog;
    private SHARE_MEDIA chosenPlatform;

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    /** Keeps the content; a later content of the same type replaces it. */
    public void setShareMedia(BaseShareContent media) {
        if (media != null) {
            shareMedias.put(media.getClass(), media);
        }
    }

    public void openShare(final Activity activity, boolean forceShowPanel) {
        final List<Object> entries = new ArrayList<Object>(config.getPlatforms());
        entries.addAll(config.getCustomPlatforms());
        String[] names = new String[entries.size()];
        for (int i = 0; i < names.length; i++) {
            Object e = entries.get(i);
            names[i] = e instanceof SHARE_MEDIA ? displayName((SHARE_MEDIA) e) : ((CustomPlatform) e).getName();
        }
        chosenPlatform = null;
        shareDialog = new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Object e = entries.get(which);
                        if (e instanceof CustomPlatform) {
                            CustomPlatform p = (CustomPlatform) e;
                            if (p.mClickListener != null) {
                                p.mClickListener.onClick(activity);
                            }
                        } else {
                            chosenPlatform = (SHARE_MEDIA) e;
                            Toast.makeText(activity, displayName(chosenPlatform) + "分享暂不可用", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        shareDialog.show();
        lastOpened = this;
    }

    /** The service whose share panel was opened last, or null. */
    public static UMSocialService getLastOpened() {
        return lastOpened;
    }

    public String getDescriptor() {
        return descriptor;
    }

    public String getShareContent() {
        return shareContent;
    }

    public List<BaseShareContent> getShareMedias() {
        return new ArrayList<BaseShareContent>(shareMedias.values());
    }

    /** The dialog of the last openShare call, or null. */
    public AlertDialog getShareDialog() {
        return shareDialog;
    }

    /** The platform chosen in the last opened panel, or null. */
    public SHARE_MEDIA getChosenPlatform() {
        return chosenPlatform;
    }

    private static String displayName(SHARE_MEDIA media) {
        switch (media) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "微信朋友圈";
            case QQ:
                return "QQ";
            case TENCENT:
                return "腾讯微博";
            case SINA:
                return "新浪微博";
            default:
                return media.name();
        }
    }
}

// Stand-in for the Umeng social share SDK (com.umeng.socialize.media.SinaShareContent), which no registry serves.
package com.umeng.socialize.media;

/** Share content for Sina Weibo: text and image. */
public class SinaShareContent extends BaseShareContent {

    public void setShareImage(UMImage image) {
        setShareMedia(image);
    }
}

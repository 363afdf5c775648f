// Stand-in for the Umeng social share SDK (com.umeng.socialize.media.QQShareContent), which no registry serves.
package com.umeng.socialize.media;

/** Share content for QQ. */
public class QQShareContent extends BaseShareContent {
}

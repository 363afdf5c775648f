// Stand-in for the Umeng social share SDK (com.umeng.socialize.media.QZoneShareContent), which no registry serves.
package com.umeng.socialize.media;

/** Share content for QQ zone. */
public class QZoneShareContent extends BaseShareContent {
}

// Stand-in for the Umeng social share SDK (com.umeng.socialize.weixin.media.CircleShareContent), which no registry serves.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/** Share content for WeChat moments. */
public class CircleShareContent extends BaseShareContent {
}

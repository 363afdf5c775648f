// Stand-in for the Umeng social share SDK (com.umeng.socialize.weixin.media.WeiXinShareContent), which no registry serves.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/** Share content for WeChat friends. */
public class WeiXinShareContent extends BaseShareContent {
}

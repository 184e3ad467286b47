/*
 * Constants for third-party sharing: app IDs, the file-provider authority used for shared files,
 * key names for invite actions and their results, and data keys for a message display screen.
 */
package com.dalriria.uyoung.socialize.bean;

public class ThirdConstants {

    /**
     * qq分享需要的id
     */
    public static final String APP_ID = "YOUR_QQ_APP_ID";
    /**
     * qq分享需要的authorities
     */
    public static final String APP_AUTHORITIES = "com.dalriria.uyoung.fileprovider";
    /**
     * 微信分享需要的APP_ID
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Key names for an action, its invite value, and a result with its code and message.
     */
    public static final String WX_ACTION = "action";
    public static final String WX_ACTION_INVITE = "invite";
    public static final String WX_RESULT = "result";
    public static final String WX_RESULT_CODE = "ret";
    public static final String WX_RESULT_MSG = "msg";

    /**
     * ShowMsgActivity 使用的数据键
     */
    public static class ShowMsgActivity {
        public static final String STitle = "showmsg_title";
        public static final String SMessage = "showmsg_message";
        public static final String BAThumbData = "showmsg_thumb_data";
    }

}

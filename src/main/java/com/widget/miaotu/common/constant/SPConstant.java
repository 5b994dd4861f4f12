/*
 * Lists the String keys under which user, location, company, VIP, invite and web page values are
 * stored and read. Interface fields are implicitly public static final.
 */
package com.widget.miaotu.common.constant;

public interface SPConstant {
    /**
     * Key text follows no single style (camelCase, snake_case, upper case) and sometimes differs
     * from the constant name, so always refer to the constant instead of retyping the string.
     */
    String NICK_NAME = "nickname";
    String LONGITUDE = "longitude";
    String LATITUDE = "latitude";
    String ADDRESS = "address";
    String LOCALHOST_CITY = "localhost_city";//app开启城市
    /**
     * No two keys here share a value; a repeated string would make two constants read and
     * overwrite one stored entry.
     */
    String USER_ID = "userId";
    String USER_NAME = "user_name";
    String GARDEN_ID = "garden_id";
    String GARDEN_NAME = "garden_name";
    String GARDEN_POSITION = "garden_position";
    String AUTHORIZATION = "authorization";
    String NEW_TOKEN = "newToken";
    String GET_MONEY_HELP = "get_money_help";
    String SEX = "sex";
    String EMAIL = "email";
    String AVATAR = "heed_image_url";
    String DEPARTMENT = "department";
    String POSITION = "position";
    String TITLE_LABEL = "titleLabel";
    String MOBILE = "mobile";
    String ISAUTH = "isAuth";
    String PROVINCE = "province";
    String CITY = "city";
    String POSITION_CUSTOM = "position_custom";
    String COMPANY_ID = "company_id";
    String COMPANY_NAME = "company_name";
    String BALANCE = "balance";
    String ISCOMPANY = "isCompany";
    String LOGO = "logo";
    String SHOW_TITLE = "show_title";
    String POSITION_TYPE = "position_type";
    String POSITION_TYPE_ID = "position_type_id";
    /**
     * These keys equal their constant names in upper case, unlike most entries here.
     */
    String WEB_TITLE = "WEB_TITLE";
    String WEB_URL = "WEB_URL";
    String ADD_VIP_URL = "add_vip_url";
    String INVITE_FRIENDS_URL = "invite_friends_url";
    String INVITE_SHARE_URL = "invite_share_url";
    String PARTNER_RULE_URL = "partner_rule_url";
    String IS_VIP = "isVip";//是否vip
    String SEARCH_INFO = "SEARCH_INFO";
    String INVITE_CODE = "invite_code";
    String CLASSIFY_NAME = "classifyName";
    String TRANSTENT_CONTENT = "TRANSTENT_CONTENT";
    String VIP_END_TIME = "vip_end_time";
    String HX_USER_NAME = "hx_user_name";
    String HX_PASS_WORD = "hx_password";
    String HOME_INFO = "home_info";
    String ADDTREE_TYPE = "addtree_type";
    String OPEN_APP_COUNT = "open_app_count";
}

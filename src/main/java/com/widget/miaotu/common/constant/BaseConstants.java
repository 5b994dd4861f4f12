/*
 * Gathers app-wide constants: numeric-string codes under feature names, Android request codes, a
 * few short string labels and a nested set of community scope values. Interface fields are
 * implicitly public static final, so callers use them without any instance.
 */
package com.widget.miaotu.common.constant;

public interface BaseConstants {
    /**
     * Codes are Strings, so compare them with equals; no two codes below share a value, and a new
     * one must stay distinct for a lookup by code to stay unambiguous.
     */
    String ADD_VIP_CITY_PARTNER = "2002";
    String PURCHASE_OFFER = "3035";
    String RECOMMEND_TEACHER_CODE = "1026";
    String NEWS_CODE = "1001";
    String NURSERY_MAP_CODE = "1004";
    String ME_LEARN_CODE = "3001";
    String INVITE_FRIENDS_CODE = "3032";
    String ME_MESSAGE_CODE = "3030";
    String NEW_PRODUCT_CODE = "1015";
    String BIND_INVITE_CODE = "3031";
    String MY_COLLECTION = "3003";
    String MY_RELEASE = "3004";
    String ME_PARTY_CODE = "3005";
    String MY_MAP = "3006";
    String LEADER_BOARD_CODE = "3007";
    String FEED_BACK_CODE = "3010";
    String EXCHANGE_VIP_CODE = "3029";
    String BECOME_PARTNER_CODE = "3027";
    String SEARCH_PARTY_CODE = "1003";
    String SEARCH_SEEDLING_CODE = "1005";
    String OFFLINE_PARTY_CODE = "1028";
    String EXPERT_IDENTIFICATION_CODE = "1023";
    String MY_LEARN_ORDER_CODE = "1030";
    String COMMUNITY_CODE = "1031";
    String MT_VIP_GOOD = "1033";
    String CARD_CODE = "3012";
    String POINTS_CODE = "3013";
    String FANS_NUM_CODE = "3014";
    String FOLLOW_NUM_CODE = "3015";
    String CONTACT_CUSTOMER_SERVICE_CODE = "3009";
    String CUSTOMER_SERVICE_PHONE = "12345678900";
    String GARDENING_LIST = "1024";
    String HEAD_MENU_RELEASE = "2019";

    //分享投票详情页
    String SHARE_VOTE_DETAIL="http://share.example/zmh/H5Page/vote/voter/voter.html";

    /**
     * Boxed Integer: comparing with an int unboxes it, but == between two Integer objects checks
     * identity for values outside the cached range -128 to 127, such as 10001.
     */
    Integer REQUEST_CODE_CHOOSE_2 = 10001;
    String APP_SHARE_USER = "app_user_share";
    String APP_IMAGE = "image";
    String APP_SHARE = "app_share";
    String APP_TMP = "temp";

    Integer REQUEST_CODE_CHOOSE = 10086;//选照片
    Integer REQUEST_CODE_POSITION = 19980;//位置
    Integer REQUEST_CODE_TITLE_LABEL = 19981;//专业标签
    Integer REQUEST_TAKE_PHOTO_CODE = 19982;//拍照
    Integer REQUEST_TAKE_PHOTO_CODE_2 = 19983;//拍照

    /**
     * Plain int constants, so they can serve as switch case labels.
     */
    interface CommunityType {
        int ALL_COUNTRY = 0;
        int MY_FRIENDS = 1;
        int CITY = 2;
    }
}

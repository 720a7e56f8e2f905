/*
 * Binds each numeric server error code to a pair of Android string resource ids, one for the alert
 * title and one for its message, held in public final fields that callers read directly. A
 * constant's name and ordinal carry no number, so matching a server response to a constant goes
 * through the code field, which is distinct for every constant below. Titles and messages are
 * shared across many constants, so neither resource id leads back to a single constant.
 */
package app.viewer;

import com.calvotor.mage2.R;

/**
 * Maps server error codes to the alert title and message string resources. Codes are grouped by
 * thousands: 1xxx request and server, 2xxx account, 3xxx content, 4xxx purchase, 6xxx comments,
 * 7xxx video, 8xxx comics.
 */
public enum ErrorCode {
    /**
     * Codes 1001 to 1004 and 1099 use the mail title, which no constant outside the 1xxx range
     * uses.
     */
    REQUEST_PARAMETER_INVALID(1001, R.string.error_alert_title_mail, R.string.error_1001),
    UNDEFINED_PLATFORM(1002, R.string.error_alert_title_mail, R.string.error_1002),
    INVALID_HASH(1003, R.string.error_alert_title_mail, R.string.error_1003),
    INVALID_DEVICE(1004, R.string.error_alert_title_mail, R.string.error_1004),
    /**
     * Codes whose message is error_common show the same text, so only the code tells these alerts
     * apart.
     */
    DEPRECATED_API(1095, R.string.error_alert_title_app, R.string.error_common),
    /**
     * FORCE_UPDATE and SERVER_MAINTENANCE each have a title that no other constant uses, so their
     * alerts read differently from the app-titled ones.
     */
    FORCE_UPDATE(1097, R.string.error_alert_title_update, R.string.error_1097),
    SERVER_MAINTENANCE(1098, R.string.error_alert_title_maintenance, R.string.error_1098),
    SERVER_ERROR(1099, R.string.error_alert_title_mail, R.string.error_1099),
    /**
     * Both web token codes, 1101 and 1102, fall back to the generic message with the app title,
     * the same pair as DEPRECATED_API.
     */
    WEB_TOKEN_INVALID(1101, R.string.error_alert_title_app, R.string.error_common),
    WEB_TOKEN_CREATE_FAILED(1102, R.string.error_alert_title_app, R.string.error_common),
    /**
     * From 2000 to 2015 every constant uses the app title with its own numbered message, except
     * ACCOUNT_BANNED at 2014.
     */
    USER_NOT_EXIST(2000, R.string.error_alert_title_app, R.string.error_2000),
    ACCOUNT_NOT_ACTIVE(2001, R.string.error_alert_title_app, R.string.error_2001),
    USER_LOGIN_FAILED(2002, R.string.error_alert_title_app, R.string.error_2002),
    USER_CONNECT_DEVICE_OVER(2003, R.string.error_alert_title_app, R.string.error_2003),
    USER_LOGOUT_FAILED(2004, R.string.error_alert_title_app, R.string.error_2004),
    ACCOUNT_INVALID_EMAIL(2005, R.string.error_alert_title_app, R.string.error_2005),
    ACCOUNT_INVALID_PASSWORD(2006, R.string.error_alert_title_app, R.string.error_2006),
    ACCOUNT_ALREADY_REGISTERED(2007, R.string.error_alert_title_app, R.string.error_2007),
    ACCOUNT_EMAIL_USED(2008, R.string.error_alert_title_app, R.string.error_2008),
    ACCOUNT_SAVE_FAILED(2009, R.string.error_alert_title_app, R.string.error_2009),
    EXISTS_ORIGINAL_UUID(2010, R.string.error_alert_title_app, R.string.error_2010),
    USER_NOT_LOGIN(2011, R.string.error_alert_title_app, R.string.error_2011),
    ACCOUNT_UNREGISTERED(2012, R.string.error_alert_title_app, R.string.error_2012),
    ACCOUNT_RESIGNED(2013, R.string.error_alert_title_app, R.string.error_2013),
    /**
     * ACCOUNT_BANNED is the only constant with the unauthorized title, though its message is
     * numbered like its neighbours.
     */
    ACCOUNT_BANNED(2014, R.string.error_alert_title_unauthorized, R.string.error_2014),
    ACCOUNT_EMAIL_RESIGNED(2015, R.string.error_alert_title_app, R.string.error_2015),
    /**
     * SERVICE_SUSPEND and ACCOUNT_SUSPENDED share one message. The suspension jobs in this package
     * pass these constants under "key_type".
     */
    SERVICE_SUSPEND(2016, R.string.error_alert_title_app, R.string.suspension_account_common_text),
    /**
     * 2017 is the one code between 2000 and 2019 with the generic message; 2016 and 2019 use the
     * suspension text instead.
     */
    ACCOUNT_MODIFY_INVALID_TOKEN(2017, R.string.error_alert_title_app, R.string.error_common),
    /**
     * COMMON_BAN is the only constant using the access_denied title and message pair.
     */
    COMMON_BAN(2018, R.string.error_alert_title_access_denied, R.string.error_alert_message_access_denied),
    ACCOUNT_SUSPENDED(2019, R.string.error_alert_title_app, R.string.suspension_account_common_text),
    /**
     * 2100 and 2101 report shortages with the app title, while 2102 beside them switches to the
     * insufficientpoints title.
     */
    ACCOUNT_POINT_SHORTAGE(2100, R.string.error_alert_title_app, R.string.error_2100),
    ACCOUNT_TICKET_SHORTAGE(2101, R.string.error_alert_title_app, R.string.error_2101),
    /**
     * Several non-point codes here and in the 3xxx magazine and 4xxx purchase ranges still use the
     * insufficientpoints title.
     */
    ACCOUNT_HAS_EPISODE(2102, R.string.error_alert_title_insufficientpoints, R.string.error_2102),
    /**
     * The support title is used only by 2200 and 2201.
     */
    ALREADY_FREE_SUPPORTED(2200, R.string.error_alert_title_support, R.string.error_2200),
    SUPPORT_NOT_ALLOWED(2201, R.string.error_alert_title_support, R.string.error_2201),
    PROFILE_UPDATE_FAILED(2300, R.string.error_alert_title_app, R.string.error_2300),
    /**
     * The invalidnickname title covers only 2301 and 2302; 2300 and the later nickname codes 2303
     * to 2305 use the app title.
     */
    INVALID_NICKNAME(2301, R.string.error_alert_title_invalidnickname, R.string.error_2301),
    NICKNAME_CHARACTER_LIMIT_OVER(2302, R.string.error_alert_title_invalidnickname, R.string.error_2302),
    NICKNAME_PROHIBITED_WORD(2303, R.string.error_alert_title_app, R.string.error_2303),
    NICKNAME_VIOLATED_ACCOUNT(2304, R.string.error_alert_title_app, R.string.error_2304),
    NICKNAME_OVER_LIMIT_PER_TERM(2305, R.string.error_alert_title_app, R.string.error_2305),
    /**
     * The miniroulette title appears only on 2400 and 2401, and the sharingfeatures title only on
     * 2500 to 2502.
     */
    MINIGAME_OVER_LIMIT_PER_DAY(2400, R.string.error_alert_title_miniroulette, R.string.error_2400),
    MINIGAME_ALREADY_RECEIVED(2401, R.string.error_alert_title_miniroulette, R.string.error_2401),
    NOTICE_PRIVILEGE_NOT_EXIST(2500, R.string.error_alert_title_sharingfeatures, R.string.error_2500),
    NOTICE_ALREADY_RECEIVED(2501, R.string.error_alert_title_sharingfeatures, R.string.error_2501),
    ACCOUNT_NOTICE_NOT_EXIST(2502, R.string.error_alert_title_sharingfeatures, R.string.error_2502),
    /**
     * A failed profile icon update shows the generic message, unlike PROFILE_UPDATE_FAILED at
     * 2300, which has its own text.
     */
    PROFILE_ICON_UPDATE_FAILED(2600, R.string.error_alert_title_app, R.string.error_common),
    TITLE_NOT_FOUND(3000, R.string.error_alert_title_app, R.string.error_3000),
    TITLE_TICKET_IS_NOT_SAME(3001, R.string.error_alert_title_app, R.string.error_3001),
    TITLE_POINT_BACK_IS_NOT_SAME(3002, R.string.error_alert_title_app, R.string.error_3002),
    EPISODE_NOT_FOUND(3100, R.string.error_alert_title_app, R.string.error_3100),
    EPISODE_POINT_IS_NOT_SAME(3101, R.string.error_alert_title_app, R.string.error_3101),
    /**
     * Within 3100 to 3107 only EPISODE_BOUGHT_FAILED takes the insufficientpoints title; the rest
     * use the app title.
     */
    EPISODE_BOUGHT_FAILED(3102, R.string.error_alert_title_insufficientpoints, R.string.error_3102),
    EPISODE_CAN_NOT_READ_TICKET(3103, R.string.error_alert_title_app, R.string.error_3103),
    EPISODE_UNRELEASED(3104, R.string.error_alert_title_app, R.string.error_3104),
    EPISODE_UNPACHASED(3105, R.string.error_alert_title_app, R.string.error_3105),
    ACCOUNT_VIEW_EPISODE_REGISTERED(3106, R.string.error_alert_title_app, R.string.error_3106),
    TITLE_TICKET_ALREADY_USED_BY_SAME_UUID(3107, R.string.error_alert_title_app, R.string.error_3107),
    WEEKLY_TITLE_NOT_FOUND(3200, R.string.error_alert_title_app, R.string.error_3200),
    MAGAZINE_NOT_FOUND(3300, R.string.error_alert_title_app, R.string.error_3300),
    MAGAZINE_POINT_NOT_EXIST(3301, R.string.error_alert_title_insufficientpoints, R.string.error_3301),
    MAGAZINE_POINT_IS_NOT_SAME(3302, R.string.error_alert_title_insufficientpoints, R.string.error_3302),
    /**
     * No constant has 3303. Other numbers such as 3500, 4005 and 5203 are also skipped, so the
     * codes are not contiguous.
     */
    MAGAZINE_ALREADY_PURCHASED(3304, R.string.error_alert_title_insufficientpoints, R.string.error_3304),
    /**
     * The bookmark title is used by exactly the four codes 3400 to 3403.
     */
    FAVORITE_TITLE_REGISTERED(3400, R.string.error_alert_title_bookmark, R.string.error_3400),
    FAVORITE_TITLE_UPPER_LIMIT(3401, R.string.error_alert_title_bookmark, R.string.error_3401),
    FAVORITE_TITLE_SAVE_FAILED(3402, R.string.error_alert_title_bookmark, R.string.error_3402),
    FAVORITE_TITLE_DELETE_FAILED(3403, R.string.error_alert_title_bookmark, R.string.error_3403),
    /**
     * The 35xx range starts at 3501, and SUBSCRIPTION_NOT_FOUNT is its only constant.
     */
    SUBSCRIPTION_NOT_FOUNT(3501, R.string.error_alert_title_insufficientpoints, R.string.error_3501),
    /**
     * The eventshop title covers 3600, 3602, 3603 and all of 3700 to 3708, but 3601 uses
     * insufficientpoints instead.
     */
    EVENT_NOT_FOUND(3600, R.string.error_alert_title_eventshop, R.string.error_3600),
    EVENT_POINT_IS_NOT_SAME(3601, R.string.error_alert_title_insufficientpoints, R.string.error_3601),
    EVENT_NOT_FOR_SALE(3602, R.string.error_alert_title_eventshop, R.string.error_3602),
    EVENT_ALREADY_PURCHASED(3603, R.string.error_alert_title_eventshop, R.string.error_3603),
    LOTTERY_CAMPAIGN_NOT_FOUND(3700, R.string.error_alert_title_eventshop, R.string.error_3700),
    LOTTERY_CAMPAIGN_IS_INACTIVE(3701, R.string.error_alert_title_eventshop, R.string.error_3701),
    LOTTERY_CAMPAIGN_JOIN_LIMIT(3702, R.string.error_alert_title_eventshop, R.string.error_3702),
    LOTTERY_CAMPAIGN_POINT_LIMIT(3703, R.string.error_alert_title_eventshop, R.string.error_3703),
    LOTTERY_CAMPAIGN_RECEIVE_REWARD_FAILED(3704, R.string.error_alert_title_eventshop, R.string.error_3704),
    LOTTERY_CAMPAIGN_RECEIVE_POINTREWARD_FAILED(3705, R.string.error_alert_title_eventshop, R.string.error_3705),
    LOTTERY_CAMPAIGN_RECEIVE_TICKETREWARD_FAILED(3706, R.string.error_alert_title_eventshop, R.string.error_3706),
    LOTTERY_CAMPAIGN_REWARD_NOT_RECEIVABLE(3707, R.string.error_alert_title_eventshop, R.string.error_3707),
    LOTTERY_CAMPAIGN_REWARD_NOT_FOUND(3708, R.string.error_alert_title_eventshop, R.string.error_3708),
    RANKING_NOT_EXISTS(3800, R.string.error_alert_title_app, R.string.error_3800),
    /**
     * 3900 shows the generic message with the app title, the same pair as 4009 among the purchase
     * codes.
     */
    TORVENOR_ALREADY_DISTRIBUTED(3900, R.string.error_alert_title_app, R.string.error_common),
    /**
     * In 4001 to 4010, SHOP_IS_INACTIVE, ALREADY_HAVE_ENOUGH_POINT and GCP_SHOP_ITEM_IS_ZERO use
     * the app title; every other purchase code uses insufficientpoints.
     */
    INVALID_RECEIPT(4001, R.string.error_alert_title_insufficientpoints, R.string.error_4001),
    ASSET_NOT_FOUND(4002, R.string.error_alert_title_insufficientpoints, R.string.error_4002),
    SUBSCRIBE_OTHER_PLACE(4003, R.string.error_alert_title_insufficientpoints, R.string.error_4003),
    ACKNOWLEDGE_RECEIPT_FAILED(4004, R.string.error_alert_title_insufficientpoints, R.string.error_4004),
    SHOP_IS_INACTIVE(4006, R.string.error_alert_title_app, R.string.error_4006),
    ASSET_IS_NOT_AVAILABLE_TO_PURCHASE(4007, R.string.error_alert_title_insufficientpoints, R.string.error_4007),
    /**
     * PointShopCheckHandler compares a failing check's response code with the literal 4008, this
     * constant's code, to decide whether to show the purchase limit dialog.
     */
    PURCHASE_AMOUNT_LIMIT_OVER(4008, R.string.error_alert_title_insufficientpoints, R.string.error_4008),
    ALREADY_HAVE_ENOUGH_POINT(4009, R.string.error_alert_title_app, R.string.error_common),
    /**
     * GCP_SHOP_ITEM_IS_ZERO reuses the message of 4006, so it shows the same text as
     * SHOP_IS_INACTIVE.
     */
    GCP_SHOP_ITEM_IS_ZERO(4010, R.string.error_alert_title_app, R.string.error_4006),
    /**
     * The NOAH-named 5xxx codes all use the app title with their own numbered messages.
     */
    NOAH_OFFER_COMMIT_FAILED(5100, R.string.error_alert_title_app, R.string.error_5100),
    NOAH_CALLBACK_REWARD_DUPLICATE(5200, R.string.error_alert_title_app, R.string.error_5200),
    NOAH_CALLBACK_OAUTH_UNAUTHORIZED(5201, R.string.error_alert_title_app, R.string.error_5201),
    NOAH_CALLBACK_INVALID_CONSUMERKEY(5202, R.string.error_alert_title_app, R.string.error_5202),
    NOAH_CALLBACK_SAVE_FAILED(5204, R.string.error_alert_title_app, R.string.error_5204),
    /**
     * Comment codes are sparse: 6100, 6200, 6300, 6301 and 6500, each with the app title and its
     * own message.
     */
    POST_COMMENT_IMMORTALITY_ACTION(6100, R.string.error_alert_title_app, R.string.error_6100),
    POST_COMMENT_INFORMAL_ACTION(6200, R.string.error_alert_title_app, R.string.error_6200),
    POST_COMMENT_OVER_COMMENT_CHARACTER_LIMIT(6300, R.string.error_alert_title_app, R.string.error_6300),
    POST_COMMENT_OVER_POST_CONTINUE_LIMIT(6301, R.string.error_alert_title_app, R.string.error_6301),
    POST_COMMENT_POST_FAILED(6500, R.string.error_alert_title_app, R.string.error_6500),
    /**
     * The four video codes 7000 to 7003 are contiguous and all use the app title.
     */
    VIDEO_EPISODE_OVER_LIMIT_PER_DAY(7000, R.string.error_alert_title_app, R.string.error_7000),
    TITLE_VIDEO_EPISODE_IS_NOT_ENABLED(7001, R.string.error_alert_title_app, R.string.error_7001),
    ACCOUNT_TICKET_IS_NOT_SHORTAGE(7002, R.string.error_alert_title_app, R.string.error_7002),
    VIDEO_EPISODE_TOKEN_INVALID(7003, R.string.error_alert_title_app, R.string.error_7003),
    /**
     * Comic codes 8100 to 8104 all show the generic message. Only 8105 to 8107 have their own
     * text.
     */
    COMIC_NOT_FOUND(8100, R.string.error_alert_title_app, R.string.error_common),
    COMIC_POINT_IS_NOT_SAME(8101, R.string.error_alert_title_app, R.string.error_common),
    COMIC_ALREADY_PURCHASED(8102, R.string.error_alert_title_app, R.string.error_common),
    COMIC_UNPURCHASED(8103, R.string.error_alert_title_app, R.string.error_common),
    ACCOUNT_VIEW_COMIC_REGISTERED(8104, R.string.error_alert_title_app, R.string.error_common),
    /**
     * 8105 is the only constant using the trivial title and message pair.
     */
    COMIC_RESERVATION_IS_INACTIVE(8105, R.string.error_alert_title_trivial, R.string.error_alert_message_trivial),
    COMIC_ALREADY_RESERVED(8106, R.string.error_alert_title_app, R.string.error_8106),
    COMIC_NOT_RESERVED(8107, R.string.error_alert_title_app, R.string.error_8107),
    /**
     * Code 1 sits far below every server range in this enum, so it never matches a server code
     * listed here.
     */
    COMMON_NETWORK_ERROR(1, R.string.error_alert_title_app, R.string.error_common);
    
    /**
     * Server number of the constant; no two constants share one, so it is the only field that can
     * be matched against a response code.
     */
    public final int code;
    /**
     * String resource id of the alert body; many constants share one, error_common among them.
     */
    public final int messageRes;
    /**
     * String resource id of the alert heading, also shared between constants.
     */
    public final int titleRes;

    /**
     * The arguments come in the order code, title, message, but the fields are declared message
     * before title. Both are int resource ids, so a swapped pair in a constant still compiles.
     */
    private ErrorCode(int i, int i2, int i3) {
        // Each argument is assigned by role, not by field order; SERVER_MAINTENANCE thus gets code
        // 1098, titleRes the maintenance title and messageRes error_1098.
        this.code = i;
        this.titleRes = i2;
        this.messageRes = i3;
    }
}

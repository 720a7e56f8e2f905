/*
 * Defines a fixed catalogue of analytics events. Each enum constant binds one tracking string made
 * of mgev_, a four-digit part and snake_case words. The constants hold data only: the constructor
 * stores each string in the public final eventName field, and callers read that field to get the
 * name they log. getAll hands back a new array holding every constant in declaration order, the
 * same sequence values() gives. Nothing here sends events or checks the strings, so a new event
 * needs both a declared constant and an entry in getAll.
 */
package analytics;

/**
 * The order of the constants below can be observed from outside. ordinal() and values() follow it,
 * and getAll repeats it by hand. Inserting a constant mid-list shifts the ordinal of every later
 * one, so any stored ordinal would then name a different event.
 */
public enum AnalyticsEvent {

  /**
   * ホーム画面 - イベント
   */

  SV_TOP_TOP("mgev_0101_top_top"),
  /**
   * This string is the SV_TOP_TOP string plus _launch_app. A prefix match on mgev_0101_top_top
   * therefore counts both events, and also the TOP_TOP_CLICK_* and TOP_TOP_OFFLINE strings
   * declared later.
   */
  TOP_TOP_LAUNCH_APP("mgev_0101_top_top_launch_app"),

  /**
   * 起動直後 - イベント
   */

  SV_TUTORIAL_TOP("mgev_0000_tutorial_top"),
  /**
   * The tutorial strings use the 0000 part, the same one the header, footer and push constants
   * below use, even though SV_TOP_TOP above uses 0101.
   */
  TUTORIAL_TOP_CLICK_START("mgev_0000_tutorial_top_click_start"),

  /**
   * 共通 ヘッダー - イベント
   */

  HEADER_TOP_CLICK_SEARCH("mgev_0000_header_top_click_search"),

  /**
   * 共通 フッター - イベント
   */

  FOOTER_TOP_CLICK_TOP("mgev_0000_footer_top_click_top"),
  /**
   * Each footer string is mgev_0000_footer_top_click_ plus a target word. For most of these
   * constants the word is the lower-cased last part of the name; the FAV and MAG cases below
   * differ.
   */
  FOOTER_TOP_CLICK_SERIAL("mgev_0000_footer_top_click_serial"),
  /**
   * The name ends in FAV but the string ends in favorite, so log queries must use
   * mgev_0000_footer_top_click_favorite, not a form built from the constant name.
   */
  FOOTER_TOP_CLICK_FAV("mgev_0000_footer_top_click_favorite"),
  FOOTER_TOP_CLICK_BOOKS("mgev_0000_footer_top_click_books"),
  FOOTER_TOP_CLICK_MYPAGE("mgev_0000_footer_top_click_mypage"),
  /**
   * MAG in the name appears as magazine in the string.
   */
  FOOTER_TOP_CLICK_MAG("mgev_0000_footer_top_click_magazine"),
  FOOTER_TOP_CLICK_RANKING("mgev_0000_footer_top_click_ranking"),

  /**
   * These two push constants sit under no block comment of their own; their strings use the 0000
   * part like the footer ones.
   */
  COMIC_PUSH_DISPLAY("mgev_0000_comic_push_display"),
  COMIC_PUSH_LAUNCH_APP("mgev_0000_comic_push_launch_app"),

  /**
   * ホーム画面 - イベント
   */

  //メインバナーエリア
  TOP_BANNER_CLICK_BANNER("mgev_0101_top_banner_click_banner"),

  //ランキングエリア
  TOP_RANK_CLICK_TITLE("mgev_0101_top_ranking_click_title"),
  /**
   * RANK in these names appears as ranking in the strings, for example
   * mgev_0101_top_ranking_select_tab.
   */
  TOP_RANK_SELECT_TAB("mgev_0101_top_ranking_select_tab"),

  TOP_RANK_CLICK_MORE("mgev_0101_top_ranking_click_more"),

  //更新エリア
  TOP_UPDATE_CLICK_TITLE("mgev_0101_top_update_click_title"),
  TOP_UPDATE_CLICK_MORE("mgev_0101_top_update_click_more"),

  //イベントエリア
  TOP_EVENT_CLICK_EVENT("mgev_0101_top_event_click_event"),
  /**
   * This string repeats event (top_event_event_click_more). It cannot be built from the pattern
   * TOP_UPDATE_CLICK_MORE follows, where the area word appears once.
   */
  TOP_EVENT_CLICK_MORE("mgev_0101_top_event_event_click_more"),
  TOP_EVENT_CLICK_POINTPRESENT("mgev_0101_top_event_click_pointpresent"),

  //お得エリア
  TOP_TOP_CLICK_VIDEOAD("mgev_0101_top_top_click_videoad"),
  /**
   * The name ends in NOAH while the string ends in offerwall; POINTSHOP_TOP_CLICK_NOAH below pairs
   * the same two words.
   */
  TOP_TOP_CLICK_NOAH("mgev_0101_top_top_click_offerwall"),

  //編集部オススメエリア
  TOP_EDIT_CLICK_TITLE("mgev_0101_top_edit_click_title"),
  /**
   * The _A to _E constants append one lower-case letter to the TOP_EDIT_CLICK_TITLE string.
   * Together with the plain one they give six distinct strings for title clicks in this area.
   */
  TOP_EDIT_CLICK_TITLE_A("mgev_0101_top_edit_click_title_a"),
  TOP_EDIT_CLICK_TITLE_B("mgev_0101_top_edit_click_title_b"),
  TOP_EDIT_CLICK_TITLE_C("mgev_0101_top_edit_click_title_c"),
  TOP_EDIT_CLICK_TITLE_D("mgev_0101_top_edit_click_title_d"),
  TOP_EDIT_CLICK_TITLE_E("mgev_0101_top_edit_click_title_e"),
  /**
   * Though declared among the edit-area constants, this string has no edit or click segment: it is
   * mgev_0101_top_res_comic_block.
   */
  TOP_RES_COMIC_BLOCK("mgev_0101_top_res_comic_block"),
  TOP_EDIT_CLICK_MORE("mgev_0101_top_edit_click_more"),

  //フッター「その他」メニュー
  TOP_TOP_CLICK_BLOG("mgev_0101_top_top_click_blog"),
  TOP_TOP_CLICK_TWITTER("mgev_0101_top_top_click_twitter"),
  TOP_TOP_CLICK_USAGE("mgev_0101_top_top_click_usage"),
  TOP_TOP_CLICK_HELP("mgev_0101_top_top_click_help"),
  TOP_TOP_CLICK_ABJ("mgev_0101_top_top_click_abj"),

  /**
   * ヘルプページ - イベント
   */

  SV_HELP_TOP("mgev_1401_help_top"),

  /**
   * ランキング - イベント
   */

  SV_RANKING_TOP("mgev_1901_ranking_top"),
  /**
   * The two ranking-page actions extend the SV_RANKING_TOP string with _click_title and
   * _select_tab, the same suffixes the home ranking area uses under 0101.
   */
  RANKING_TOP_CLICK_TITLE("mgev_1901_ranking_top_click_title"),
  RANKING_TOP_SELECT_TAB("mgev_1901_ranking_top_select_tab"),

  /**
   * イベントページ - イベント
   */

  SV_EVENT_TOP("mgev_2001_event_top"),
  EVENT_TOP_CLICK_EVENT("mgev_2001_event_top_click_event"),

  /**
   * 連載一覧 - イベント
   */

  SV_SEIRIAL_TOP("mgev_0201_serial_top"),
  /**
   * The SERIAL_TOP_* strings extend mgev_0201_serial_top, the string of the constant above, so
   * search logs by that string rather than by the constant name.
   */
  SERIAL_TOP_CLICK_TITLE("mgev_0201_serial_top_click_title"),
  SERIAL_TOP_CLICK_FREE("mgev_0201_serial_top_click_free"),
  SERIAL_TOP_CLICK_LATEST("mgev_0201_serial_top_click_latest"),

  /**
   * お気に入りページ 全て - イベント
   */

  SV_FAV_ALL("mgev_0301_fav_all"),

  /**
   * お気に入りページ 無料 - イベント
   */

  SV_FAV_FREE("mgev_0301_fav_free"),

  /**
   * お気に入りページ 有料 - イベント
   */

  SV_FAV_CHARGED("mgev_0301_fav_charged"),

  /**
   * お気に入りページ A - イベント
   */

  SV_FAV_PAID("mgev_0301_fav_paid"),
  /**
   * Each FAV_REG action has a BOOKS_ twin whose string inserts books_ right after 0301_. The two
   * stay apart in logs while sharing the same four-digit part.
   */
  FAV_REG_CLICK_TITLE("mgev_0301_fav_reg_click_title"),
  BOOKS_FAV_REG_CLICK_TITLE("mgev_0301_books_fav_reg_click_title"),
  FAV_REG_CLICK_UPVOTE("mgev_0301_fav_reg_click_upvote"),
  BOOKS_FAV_REG_CLICK_UPVOTE("mgev_0301_books_fav_reg_click_upvote"),
  FAV_REG_DELETE_TITLE("mgev_0301_fav_reg_delete_title"),
  /**
   * Unlike FAV_REG_DELETE_TITLE, whose string ends in delete_title, this one ends in delete_fav.
   */
  BOOKS_FAV_REG_DELETE_TITLE("mgev_0301_books_fav_reg_delete_fav"),
  /**
   * The two pin constants exist only in BOOKS_ form, with no FAV_REG_ counterpart.
   */
  BOOKS_FAV_REG_PIN("mgev_0301_books_fav_reg_pin"),
  BOOKS_FAV_REG_DELETE_PIN("mgev_0301_books_fav_reg_delete_pin"),

  /**
   * お気に入りページ オススメ - イベント
   */

  SV_FAV_RECOMMEND("mgev_0302_fav_recommend"),
  FAV_RECOMMEND_CLICK_TITLE("mgev_0302_fav_recommend_click_title"),

  /**
   * 本棚ページ イベント
   */
  //購入済タイトル
  BOOKS_PURCHASE_TITLE_CLICK("mgev_0302_books_purchased_title_click"),
  /**
   * The BOOKS_PURCHASE_* strings say purchased and put click last. They share the 0302 part with
   * SV_FAV_RECOMMEND above.
   */
  BOOKS_PURCHASE_TITLESBK_CLICK("mgev_0302_books_purchased_titlesbk_click"),
  BOOKS_PURCHASE_MAGAZINE_CLICK("mgev_0302_books_purchased_magazine_click"),

  //閲覧履歴
  BOOKS_BROWSE_HISTORY_TITLE_CLICK("mgev_0306_books_browsehistory_title"),
  /**
   * The browse-history strings here use 0306 and write del for delete. The title-click string
   * above ends in browsehistory_title with no click word.
   */
  BOOKS_BROWSE_HISTORY_DELETE_TITLE("mgev_0306_books_browsehistory_del_title"),
  BOOKS_BROWSE_HISTORY_DELETE_ALL("mgev_0306_books_browsehistory_del_all"),

  /**
   * マイページ - イベント
   */

  SV_MYPAGE_TOP("mgev_0401_mypage_top"),

  /**
   * ポイントショップ - イベント
   */

  SV_POINTSHOP_TOP("mgev_0501_pointshop_top"),
  POINTSHOP_TOP_PURCHASE_POINT("mgev_0501_pointshop_top_purchase_point"),
  POINTSHOP_TOP_CLICK_VIDEOAD("mgev_0501_pointshop_top_click_videoad"),
  POINTSHOP_TOP_CLICK_NOAH("mgev_0501_pointshop_top_click_offerwall"),
  /**
   * This string is mgev_0501_pointshop_top_pointpresent, with no click or bonus word, unlike its
   * constant name.
   */
  POINTSHOP_TOP_CLICK_BONUS_POINT_PRESENT("mgev_0501_pointshop_top_pointpresent"),
  POINTSHOP_TOP_CLICK_CLOSE("mgev_0501_pointshop_top_click_close"),

  /**
   * マイページ お知らせ - イベント
   */

  SV_INFO_TOP("mgev_0901_info_top"),

  /**
   * マイページ 閲覧履歴 - イベント
   */

  SV_BROWSEHIST_TOP("mgev_1001_browsehistory_top"),
  /**
   * These browse-history action strings extend mgev_1001_browsehistory_top. TITLE_DELETE becomes
   * delete_title and DELETE_ALL becomes a bare delete, so both the word order and the wording
   * differ from the constant names.
   */
  BROWSEHIST_TOP_CLICK_TITLE("mgev_1001_browsehistory_top_click_title"),
  BROWSEHIST_TOP_CLICK_TITLE_DELETE("mgev_1001_browsehistory_top_delete_title"),
  BROWSEHIST_TOP_CLICK_DELETE_ALL("mgev_1001_browsehistory_top_delete"),

  /**
   * NEWBOOK_COMIC shares the 1001 part with the browse-history constants but none of their other
   * words.
   */
  NEWBOOK_COMIC("mgev_1001_newbook_comic"),

  /**
   * マイページ 購入履歴（コミックス）- イベント
   */

  SV_PURCHASED_TOP("mgev_1101_purchased_top"),
  PURCHASED_TITLES_CLICK_TITLE("mgev_1101_purchased_titles_click_title"),
  PURCHASED_TITLESBK_CLICK_TITLE("mgev_1101_purchased_titlesbk_click_title"),
  /**
   * The string says magazines and ends in click_mag.
   */
  PURCHASED_MAG_CLICK_MAG("mgev_1101_purchased_magazines_click_mag"),

  /**
   * 設定ページ - イベント
   */

  CONFIG_TOP_TOGGLE_PUSH("mgev_1301_config_top_toggle_push"),

  /**
   * プロフィールページ - イベント
   */

  PROFILE_TOP_CLICK_SAVE("mgev_0601_profile_top_click_save"),

  /**
   * サインアップページ - イベント
   */

  SIGNUP_TOP_CLICK_SIGNUP("mgev_0705_signup_top_click_signup"),

  /**
   * ポップアップページ	- イベント
   */

  SV_POPUP_TOP("mgev_2201_popup_top"),
  POPUP_TOP_CLICK_DETAIL("mgev_2201_popup_top_click_detail"),



  /**
   * 雑誌一覧 A - イベント
   */

  SV_MAG_TOP("mgev_1501_mag_top"),
  /**
   * The magazine-list actions extend mgev_1501_mag_top; MAG_TOP_ENQUETE, declared much later,
   * extends the same string.
   */
  MAG_TOP_SELECT_MAG("mgev_1501_mag_top_select_mag"),
  MAG_TOP_PURCHASE_MAG("mgev_1501_mag_top_purchase_mag"),

  /**
   * 雑誌詳細 購入済 - イベント
   */

  SV_MAG_PURCHASED("mgev_1501_mag_purchased"),

  /**
   * This string uses 1504, while SV_MAG_PURCHASED declared just above uses 1501.
   */
  SV_MAG_SUBSCRIBEINFO("mgev_1504_mag_subscribeinfo"),

  /**
   * 雑誌詳細 有料A - イベント
   */

  SV_MAG_SUBSCRIBED("mgev_1502_mag_subscribed"),

  /**
   * 雑誌詳細 バックナンバーB - イベント
   */

  //別タブのバックナンバーページのイベント
  SV_MAG_TITLES("mgev_1506_mag_titles"),
  /**
   * The 1506 and 1507 actions each extend their page's string, mgev_1506_mag_titles and
   * mgev_1507_mag_backnumber.
   */
  MAG_TITLES_CLICK_TITLE("mgev_1506_mag_titles_click_title"),

  //バックナンバーページのイベント
  SV_MAG_BACKNUMBER("mgev_1507_mag_backnumber"),
  MAG_BACKNUMBER_SELECT_MAG("mgev_1507_mag_backnumber_select_mag"),

  /**
   * These two share the MAG_TITLES name with the 1506 constants, but their strings use 1501 and
   * read mag_titles_click_..., so they do not start with the SV_MAG_TITLES string.
   */
  MAG_TITLES_CLICK_PURCHASE("mgev_1501_mag_titles_click_purchase"),
  MAG_TITLES_CLICK_SUBSCRIBEINFO("mgev_1501_mag_titles_click_subscribeinfo"),

  /**
   * ビューアページ トップ - イベント
   */

  SV_VIEWER_TOP("mgev_1601_viewer_top"),
  /**
   * The viewer-top actions extend mgev_1601_viewer_top and the menu actions extend
   * mgev_1601_viewer_menu; both keep the 1601 part.
   */
  VIEWER_TOP_CLICK_NEXT("mgev_1601_viewer_top_click_next"),
  VIEWER_TOP_CLICK_PREV("mgev_1601_viewer_top_click_prev"),
  /**
   * Only a backward swipe is declared for the viewer top. Swipe-next events exist only in the
   * completed-page constants under 1604.
   */
  VIEWER_TOP_SWIPE_PREV("mgev_1601_viewer_top_swipe_prev"),
  VIEWER_MENU_CLICK_NEXT("mgev_1601_viewer_menu_click_next"),
  VIEWER_MENU_CLICK_PREV("mgev_1601_viewer_menu_click_prev"),
  VIEWER_MENU_CLICK_EPISODE("mgev_1601_viewer_menu_click_episode"),
  VIEWER_MENU_SWITCH_ORIENTATION("mgev_1601_viewer_menu_switch_orientation"),
  VIEWER_MENU_CLICK_TITLE("mgev_1601_viewer_menu_click_title"),
  VIEWER_TOP_CLICK_UPVOTE("mgev_1601_viewer_top_click_upvote"),
  VIEWER_TOP_CLICK_FAV("mgev_1601_viewer_top_click_fav"),
  VIEWER_TOP_CLICK_SHARE("mgev_1601_viewer_top_click_share"),

  /**
   * ビューアページ ラスト - イベント
   */

  SV_VIEWER_LAST("mgev_1601_viewer_last"),

  /**
   * ビューアページ コンプリートB - イベント
   */

  SV_VIEWER_AD("mgev_1601_viewer_ad"),
  VIEWER_CLICK_AD("mgev_1601_viewer_click_ad"),

  /**
   * ビューアページ コンプリートA - イベント
   */

  SV_VIEWER_SUPPORT("mgev_1601_viewer_support"),
  /**
   * This string carries top_ (viewer_top_click_recommend), although neither the constant name nor
   * SV_VIEWER_SUPPORT does.
   */
  VIEWER_CLICK_RECOMMEND("mgev_1601_viewer_top_click_recommend"),

  /**
   * ビューアページ スクロールタイプ静止画 - イベント
   */

  VIEWER_C_STATICAD("mgev_1601_viewer_c_staticad"),
  /**
   * The string ends in click_reco rather than a full recommend word;
   * VIEWER_STATICAD_CLICK_RECOMMEND ends the same way.
   */
  VIEWER_C_STATICAD_CLICK_RECOMMEND("mgev_1601_viewer_c_staticad_click_reco"),
/**
 * ビューアページ 最終話 - イベント
 */

  SV_VIEWER_COMPLETED("mgev_1604_viewer_completed"),
  /**
   * The completed-page strings extend mgev_1604_viewer_completed with a swipe or click suffix.
   */
  VIEWER_COMPLETED_SWIPE_NEXT("mgev_1604_viewer_completed_swipe_next"),
  VIEWER_COMPLETED_CLICK_SHARE("mgev_1604_viewer_completed_click_share"),
  /**
   * Although declared in the 1604 block, this string uses 1601 like the other viewer-top strings.
   */
  VIEWER_TOP_CLICK_CLOSE("mgev_1601_viewer_top_click_close"),


  /**
   * ビューアページ 動画静止画A - イベント
   */

  VIEWER_C_TABLE("mgev_1602_viewer_c_table"),

  /**
   * ビューアページ 動画広告静止画B - イベント
   */

  VIEWER_C_AD("mgev_1603_viewer_c_ad"),
  /**
   * The VIEWER_C_AD pair uses the 1603 part.
   */
  VIEWER_C_CLICK_AD("mgev_1603_viewer_c_click_ad"),
  /**
   * The static-ad pair here uses 1603, while VIEWER_C_STATICAD and its click use 1601. The two
   * pairs therefore differ in the four-digit part as well as in the c_ segment.
   */
  VIEWER_STATICAD("mgev_1603_viewer_staticad"),
  VIEWER_STATICAD_CLICK_RECOMMEND("mgev_1603_viewer_staticad_click_reco"),

  /**
   * ビューアページ 続編- イベント
   */

  VIEWER_C_SEQUEL("mgev_1605_viewer_c_sequel"),

  /**
   * ビューアページ ラスト- イベント
   */

  VIEWER_C_SHARE("mgev_1605_viewer_c_share"),
  VIEWER_C_NEXT_VOLUME("mgev_1605_viewer_c_next_volume"),
  /**
   * This gives mgev_1605_viewer_c_purchase_dialog. It shares 1605 with SV_PURCHASE_DIALOG further
   * down but is a different string from that constant's mgev_1605_purchase_dialog.
   */
  VIEWER_C_PURCHASE_DIALOG("mgev_1605_viewer_c_purchase_dialog"),
  VIEWER_C_FAVORITE("mgev_1605_viewer_c_favorite"),

  /**
   * ビューアページ トップ
   */

  VIEWER_C_TOP("mgev_1601_viewer_c_top"),

  //クリックラスト
  VIEWER_C_TOP_CLICK_NEXT_COMIC("mgev_1601_viewer_c_top_click_next"),
  /**
   * NEXT_COMIC strings end in next and NEXT_EPISODE strings end in nexte, so the trailing e is the
   * only difference within each pair. The menu and completed-swipe pairs below follow the same
   * rule.
   */
  VIEWER_C_TOP_CLICK_NEXT_EPISODE("mgev_1601_viewer_c_top_click_nexte"),

  VIEWER_C_MENU_CLICK_NEXT_COMIC("mgev_1601_viewer_c_menu_click_next"),
  VIEWER_C_MENU_CLICK_NEXT_EPISODE("mgev_1601_viewer_c_menu_click_nexte"),
  VIEWER_C_MENU_CLICK_PREV("mgev_1601_viewer_c_menu_click_prev"),
  //ビューアトップ共通
  VIEWER_C_TOP_CLICK_SHARE("mgev_1601_viewer_c_top_click_share"),
  /**
   * VIEWER_C_LAST uses 1601, while VIEWER_C_COMPLETED, the next constant, uses 1604.
   */
  VIEWER_C_LAST("mgev_1601_viewer_c_last"),

  VIEWER_C_COMPLETED("mgev_1604_viewer_c_completed"),
  /**
   * The close string keeps 1601 and the top segment, matching VIEWER_TOP_CLICK_CLOSE apart from
   * the c_ segment.
   */
  VIEWER_C_TOP_CLICK_CLOSE("mgev_1601_viewer_c_top_click_close"),

  VIEWER_C_COMPLETED_SWIPE_NEXT_COMIC("mgev_1604_viewer_c_completed_swipe_next"),
  VIEWER_C_COMPLETED_SWIPE_NEXT_EPISODE("mgev_1604_viewer_c_completed_swipe_nexte"),


  /**
   * タイトル詳細
   */

  SV_TITLEDETAIL_TOP("mgev_1701_titledetail_top"),
  /**
   * The title-detail top actions extend mgev_1701_titledetail_top. Some add click_ before the
   * action word and others, such as the bulk-purchase one, do not, so check each string rather
   * than inferring it from the name.
   */
  TITLEDETAIL_TOP_CLICK_UPVOTE("mgev_1701_titledetail_top_click_upvote"),
  TITLEDETAIL_TOP_CLICK_REG("mgev_1701_titledetail_top_click_reg"),
  TITLEDETAIL_TOP_CLICK_UNREG("mgev_1701_titledetail_top_click_unreg"),
  TITLEDETAIL_TOP_CLICK_START("mgev_1701_titledetail_top_click_start"),
  TITLEDETAIL_TOP_CLICK_CONTINUE("mgev_1701_titledetail_top_click_continue"),
  /**
   * The string is titledetail_top_bulkpurchase, without the click_ the constant name implies.
   */
  TITLEDETAIL_TOP_CLICK_BULKPURCHASE("mgev_1701_titledetail_top_bulkpurchase"),
  TITLEDETAIL_TOP_CLICK_EVENT("mgev_1701_titledetail_top_click_event"),
  TITLEDETAIL_TOP_EPISODE("mgev_1701_titledetail_top_episode"),
  TITLEDETAIL_TOP_CLICK_GENRE("mgev_1701_titledetail_top_click_genre"),
  TITLEDETAIL_TOP_CLICK_SHARE("mgev_1701_titledetail_top_click_share"),
  /**
   * TITLEDETAIL_TOP_CLICK_SHARE and this constant are separate events whose strings differ only by
   * click_.
   */
  TITLEDETAIL_TOP_SHARE("mgev_1701_titledetail_top_share"),
  TITLEDETAIL_TOP_GENTM("mgev_1701_titledetail_top_gentm"),
  TITLEDETAIL_TOP_INFO("mgev_1701_titledetail_top_info"),
  TITLEDETAIL_TOP_AUTHORTEXT("mgev_1701_titledetail_top_authortext"),
  TITLEDETAIL_TOP_AUTHOR("mgev_1701_titledetail_top_author"),
  TITLEDETAIL_TOP_RECOMMEND("mgev_1701_titledetail_top_recommend"),
  TITLEDETAIL_TOP_POINTPRESENT("mgev_1701_titledetail_top_pointpresent"),
  /**
   * The string reads titledetail_topli_pointpresent. mgev_1701_titledetail_top is a prefix of it,
   * so a prefix match meant for the top actions also catches this event.
   */
  TITLEDETAIL_TOPLI_POINTPRESENT("mgev_1701_titledetail_topli_pointpresent"),
  TITLEDETAIL_EPISODELIST("mgev_1701_titledetail_episodelist"),
  /**
   * The episode-list strings extend mgev_1701_titledetail_episodelist with bulkp and epi.
   */
  TITLEDETAIL_EPISODELIST_BULKP("mgev_1701_titledetail_episodelist_bulkp"),
  TITLEDETAIL_EPISODELIST_EPI("mgev_1701_titledetail_episodelist_epi"),

  /**
   * タイトル詳細コミックタグ
   */

  SV_TITLEDETAIL_COMIC("mgev_1701_titledetail_comic"),
  /**
   * The SV_TITLEDETAIL_COMIC_* strings all use 1701, while the TITLEDETAIL_COMIC_* groups further
   * down use 1707, 1708 and 1709.
   */
  SV_TITLEDETAIL_COMIC_FREE("mgev_1701_titledetail_comic_free"),
  SV_TITLEDETAIL_COMIC_BOUGHT("mgev_1701_titledetail_comic_bought"),
  SV_TITLEDETAIL_COMIC_TRY("mgev_1701_titledetail_comic_try"),
  SV_TITLEDETAIL_COMIC_BUY("mgev_1701_titledetail_comic_buy"),
  SV_TITLEDETAIL_COMIC_BULKPURCHASE("mgev_1701_titledetail_comic_bulkpurchase"),
  SV_TITLEDETAIL_COMIC_VOLUMEDETAIL("mgev_1701_titledetail_comic_volumedetail"),

  SV_TITLEDETAIL_COMIC_BEGINNING("mgev_1701_titledetail_comic_beginning"),
  SV_TITLEDETAIL_COMIC_SUCCESSION("mgev_1701_titledetail_comic_succession"),
  /**
   * The string writes tryvolume1 with no underscore inside it.
   */
  SV_TITLEDETAIL_COMIC_TRY_VOLUME1("mgev_1701_titledetail_comic_tryvolume1"),

  /**
   * まとめ買い詳細画面
   */

  SV_BULKPURCHASE_TOP("mgev_1703_bulkpurchase_top"),
  BULKPURCHASE_TOP_PURCHASE("mgev_1703_bulkpurchase_top_purchase"),

  /**
   * タイトル詳細-あらすじ詳細
   */

  TITLEDETAIL_DETAILEDINFO("mgev_1704_titledetail_detailedInfo"),

  TITLEDETAIL_COMIC_BULKPURCHASE("mgev_1707_titledetail_comic_bulkpurchase"),
  TITLEDETAIL_COMIC_BULKP_BUY("mgev_1707_titledetail_comic_bulkp_buy"),

  /**
   * The ALL series uses 1708 and ends its strings in all_free, all_bought, all_try, all_buy and
   * all_bulkp.
   */
  TITLEDETAIL_COMIC_ALL("mgev_1708_titledetail_comic_all"),
  TITLEDETAIL_COMIC_ALL_FREE("mgev_1708_titledetail_comic_all_free"),
  TITLEDETAIL_COMIC_ALL_BOUGHT("mgev_1708_titledetail_comic_all_bought"),
  TITLEDETAIL_COMIC_ALL_TRY("mgev_1708_titledetail_comic_all_try"),
  TITLEDETAIL_COMIC_ALL_BUY("mgev_1708_titledetail_comic_all_buy"),
  TITLEDETAIL_COMIC_ALL_BULKP("mgev_1708_titledetail_comic_all_bulkp"),

  /**
   * The VOLDETAIL series uses 1709 and ends each string in the same two lower-case letters as its
   * constant name, unlike the full words of the ALL series.
   */
  TITLEDETAIL_COMIC_VOLDETAIL("mgev_1709_titledetail_comic_voldetail"),
  TITLEDETAIL_COMIC_VOLDETAIL_FR("mgev_1709_titledetail_comic_voldetail_fr"),
  TITLEDETAIL_COMIC_VOLDETAIL_BO("mgev_1709_titledetail_comic_voldetail_bo"),
  TITLEDETAIL_COMIC_VOLDETAIL_TR("mgev_1709_titledetail_comic_voldetail_tr"),
  TITLEDETAIL_COMIC_VOLDETAIL_BU("mgev_1709_titledetail_comic_voldetail_bu"),


  /**
   * 検索トップ - イベント
   */

  SV_SEARCH_TOP("mgev_1801_search_top"),
  /**
   * The search-top actions extend mgev_1801_search_top with click_ and a target word.
   */
  SEARCH_TOP_CLICK_GENRE("mgev_1801_search_top_click_genre"),
  SEARCH_TOP_CLICK_TAG("mgev_1801_search_top_click_tag"),
  SEARCH_TOP_CLICK_MAG("mgev_1801_search_top_click_mag"),

  SEARCH_TOP_CLICK_SEARCH("mgev_1801_search_top_click_search"),
  SEARCH_TOP_CLICK_TITLE("mgev_1801_search_top_click_title"),

  /**
   * SEARCH_ALLTITLE uses 1801, while the ALLTITLE_TOP_* strings below use 1804.
   */
  SEARCH_ALLTITLE("mgev_1801_search_alltitle"),

  /**
   * 検索結果なし - イベント
   */

  SV_SEARCH_NORESULT("mgev_1802_search_noresult"),
  SEARCH_NORESULT_CLICK_TITLE("mgev_1802_search_noresult_click_title"),

  /**
   * 検索結果あり - イベント
   */
  SEARCH_RESULT_CLICK_SEARCH("mgev_1803_search_result_click_search"),
  /**
   * No SV_ constant is declared for the with-results case; only its two click constants exist,
   * under 1803.
   */
  SEARCH_RESULT_CLICK_TITLE("mgev_1803_search_result_click_title"),

  ALLTITLE_TOP_INDEXWORD("mgev_1804_alltitle_top_indexword"),
  ALLTITLE_TOP_TITLE("mgev_1804_alltitle_top_title"),

  /**
   * プッシュ設定ON
   */

  PUSH_CONFIG_ON("mgev_0000_push_config_on"),

  /**
   * プッシュ設定OFF
   */

  PUSH_CONFIG_OFF("mgev_0000_push_config_off"),

  /**
   * その他 - 単発イベント
   */

  //コイン購入ダイアログ
  SV_PURCHASE_DIALOG("mgev_1605_purchase_dialog"),

  /**
   * 購入ポップアップ
   */

  PURCHASE_DIALOG_USE_TICKET("mgev_1605_purchase_dialog_use_ticket"),
  /**
   * The three USE constants form a family: the plain one ends in use, and the other two add
   * _ticket or _point.
   */
  PURCHASE_DIALOG_USE_POINT("mgev_1605_purchase_dialog_use_point"),
  PURCHASE_DIALOG_USE("mgev_1605_purchase_dialog_use"),

  PURCHASE_DIALOG_CLICK_CANCEL("mgev_1605_purchase_dialog_click_cancel"),

  //Tチケット
  PURCHASE_DIALOG_T_TICKET_USE("mgev_1605_purchase_dialog_tticket_use"),
  /**
   * The T and P ticket strings join the letter to the word, as tticket and pticket.
   */
  PURCHASE_DIALOG_T_TICKET_CANCEL("mgev_1605_purchase_dialog_tticket_cancel"),

  //Pチケット
  PURCHASE_DIALOG_P_TICKET_USE("mgev_1605_purchase_dialog_pticket_use"),
  PURCHASE_DIALOG_P_TICKET_CANCEL("mgev_1605_purchase_dialog_pticket_cancel"),

  //動画＋コイン
  PURCHASE_DIALOG_V_P_V_USE("mgev_1605_purchase_dialog_vp_vuse"),
  /**
   * In these strings V_P in the name becomes vp, and V_USE and P_USE become vuse and puse.
   */
  PURCHASE_DIALOG_V_P_P_USE("mgev_1605_purchase_dialog_vp_puse"),
  PURCHASE_DIALOG_V_P_CANCEL("mgev_1605_purchase_dialog_vp_cancel"),
  //動画＋コイン（不足状態）
  PURCHASE_DIALOG_V_LACK_P_V_USE("mgev_1605_purchase_dialog_vlackp_vuse"),
  /**
   * The lack variants write vlackp in the string for V_LACK_P in the name.
   */
  PURCHASE_DIALOG_V_LACK_P_SHOP("mgev_1605_purchase_dialog_vlackp_shop"),
  PURCHASE_DIALOG_V_LACK_P_CANCEL("mgev_1605_purchase_dialog_vlackp_cancel"),

  //コイン
  PURCHASE_DIALOG_POINT_USE("mgev_1605_purchase_dialog_point_use"),
  PURCHASE_DIALOG_POINT_CANCEL("mgev_1605_purchase_dialog_point_cancel"),
  //コイン(不足状態）
  PURCHASE_DIALOG_LACK_P_SHOP("mgev_1605_purchase_dialog_lackp_shop"),
  PURCHASE_DIALOG_LACK_P_CANCEL("mgev_1605_purchase_dialog_lackp_cancel"),

  //立ち読み不足
  PURCHASE_DIALOG_SHORTAGE("mgev_1605_purchase_dialog_shortage"),
  /**
   * This string ends in shortagecancel with no underscore, while the next string keeps
   * shortage_point.
   */
  PURCHASE_DIALOG_SHORTAGE_CANCEL("mgev_1605_purchase_dialog_shortagecancel"),
  PURCHASE_DIALOG_SHORTAGE_POINT("mgev_1605_purchase_dialog_shortage_point"),




  /**
   * ログインボーナスポップアップ
   */
  SV_TORVENOR_TOP("mgev_2301_torvenor_top"),
  /**
   * The two TORVENOR constants are the only ones whose strings use the 2301 part.
   */
  TORVENOR_TOP_CLICK_OK("mgev_2301_torvenor_top_click_ok"),

  /**
   * オフライン起動
   */
  TOP_TOP_OFFLINE("mgev_0101_top_top_offline"),

  /**
   * どこからでもコメント
   */

  PURCHASE_DIALOG_CLICK_COMMENT("mgev_1605_purchase_dialog_click_comment"),
  /**
   * These comment-entry strings reuse the 1605 dialog and 1601 viewer parts, so they sit beside
   * their screens' other strings rather than under a separate part.
   */
  VIEWER_MENU_CLICK_COMMENT("mgev_1601_viewer_menu_click_comment"),
  VIEWER_TOP_CLICK_COMMENT("mgev_1601_viewer_top_click_comment"),
  VIEWER_UPVOTE_CLICK_COMMENT("mgev_1601_viewer_upvote_click_comment"),
  /**
   * The post ok and cancel strings use 2101, separate from the 3301 and 3401 parts that the later
   * comment-screen constants use.
   */
  COMMENT_POST_OK("mgev_2101_comment_post_ok"),
  COMMENT_POST_CANCEL("mgev_2101_comment_post_cancel"),

  /**
   * おすすめレコメンド
   */
  RECOMMEND_CLICK_TITLE("mgev_0000_recommend_click_title"),
  RECOMMEND_VIEWER_LAST("mgev_0000_recommend_viewer_last"),

  /**
   * These four use the 0000 part. CLICK_VIDEO_AD is distinct from the home and point-shop video-ad
   * clicks, whose strings use 0101 and 0501.
   */
  CLICK_VIDEO_AD("mgev_0000_click_videoad"),
  CLICK_POINT_PRESENT("mgev_0000_click_pointpresent"),
  GACHA_TOP("mgev_0000_gacha_top"),
  GACHA_END("mgev_0000_gacha_end"),

  /**
   * PROFILE_ICON_CHANGE uses 0601 and extends profile_top_click like PROFILE_TOP_CLICK_SAVE. The
   * apply-back string uses 3001 and reads profileicon_click_back.
   */
  PROFILE_ICON_CHANGE("mgev_0601_profile_top_click_profileicon"),
  PROFILE_ICON_APPLY_BACK("mgev_3001_profileicon_click_back"),

  COMMENT_HISTORY_CLICK("mgev_3101_commenthistory_click_comment"),

  /**
   * The string is mgev_0801_account_delete_ok, with delete and no click word.
   */
  ACCOUNT_DELETED_CLICK_OK("mgev_0801_account_delete_ok"),

  /**
   * The comment-screen strings extend mgev_3301_comment_top or mgev_3301_comment_menu. The hide
   * and report answers add hide_click_ or report_click_ before yes or no.
   */
  COMMENT_TOP("mgev_3301_comment_top"),
  COMMENT_TOP_CLICK_NEW("mgev_3301_comment_top_click_new"),
  COMMENT_TOP_CLICK_GOOD("mgev_3301_comment_top_click_good"),
  COMMENT_TOP_CLICK_UPVOTE("mgev_3301_comment_top_click_upvote"),
  COMMENT_TOP_CLICK_INPUT("mgev_3301_comment_top_click_input"),
  COMMENT_TOP_CLICK_MENU("mgev_3301_comment_top_click_menu"),
  COMMENT_MENU_CLICK_HIDE("mgev_3301_comment_menu_click_hide"),
  COMMENT_MENU_CLICK_REPORT("mgev_3301_comment_menu_click_report"),
  COMMENT_MENU_HIDE_CLICK_YES("mgev_3301_comment_menu_hide_click_yes"),
  COMMENT_MENU_HIDE_CLICK_NO("mgev_3301_comment_menu_hide_click_no"),
  COMMENT_MENU_REPORT_CLICK_YES("mgev_3301_comment_menu_report_click_yes"),
  COMMENT_MENU_REPORT_CLICK_NO("mgev_3301_comment_menu_report_click_no"),

  /**
   * The input, cancel and check strings use the 3401 part.
   */
  COMMENT_INPUT_CLICK_NAME_CHANGE("mgev_3401_comment_input_click_namechange"),
  COMMENT_INPUT_CLICK_POST("mgev_3401_comment_input_click_post"),
  COMMENT_CANCEL_CLICK_CONTINUE("mgev_3401_comment_cancel_click_continue"),
  COMMENT_CANCEL_CLICK_YES("mgev_3401_comment_cancel_click_yes"),
  COMMENT_INPUT_CHECK_CLICK_POST("mgev_3401_comment_input_check_click_post"),
  COMMENT_INPUT_CHECK_CLICK_MOD("mgev_3401_comment_input_check_click_mod"),
  /**
   * Although declared among the 3401 constants, this string uses 3301 and puts click after share.
   */
  COMMENT_TOP_SHARE_CLICK("mgev_3301_comment_top_share_click"),

  /**
   *  雑誌アンケート
   */

  MAG_TOP_ENQUETE("mgev_1501_mag_top_enquete"),

  /**
   * データ連携
   */
  DATA_SHARING("mgev_1302_data_sharing"),

  /**
  *  プロアクションボタン(ビューワー見開き)
  */
  COMIC_PURCHASE_DIALOG_BUY("mgev_1712_comic_purchase_dialog_buy"),
  /**
   * These dialog strings use 1712; the bulk-purchase trio below uses 1713 with the same buy, shop
   * and cancel endings.
   */
  COMIC_PURCHASE_DIALOG_SHOP("mgev_1712_comic_purchase_dialog_shop"),
  COMIC_PURCHASE_DIALOG_CANCEL("mgev_1712_comic_purchase_dialog_cancel"),

  /**
   *  プロアクションボタン(まとめて買い)
   */
  COMIC_BULKPURCAHSE_BUY("mgev_1713_comic_bulkpurchase_buy"),
  COMIC_BULKPURCAHSE_SHOP("mgev_1713_comic_bulkpurchase_shop"),
  COMIC_BULKPURCAHSE_CANCEL("mgev_1713_comic_bulkpurchase_cancel"),

  /**
   * タイトル詳細
   */
  // 単体購入
  // パターンA
  TITLEDETAIL_COMIC_CLICK_RES("mgev_1701_titledetail_res"),
  /**
   * Patterns A, B and C repeat one six-constant set under 1701, 1708 and 1709. In each,
   * DIALOG_CLICK_CLOSE sends res_dialog_cancel and DIALOG_CLICK_CANCEL sends res_cancel, so the
   * CLOSE and CANCEL words in the names do not match the words in the strings.
   */
  TITLEDETAIL_COMIC_RES_DIALOG("mgev_1701_titledetail_res_dialog"),
  TITLEDETAIL_COMIC_RES_DIALOG_CLICK_BUY("mgev_1701_titledetail_res_dialog_buy"),
  TITLEDETAIL_COMIC_RES_DIALOG_CLICK_CLOSE("mgev_1701_titledetail_res_dialog_cancel"),// 購入ダイアログまで表示された状態で✕押下
  TITLEDETAIL_COMIC_RES_DIALOG_CLICK_SHOP("mgev_1701_titledetail_res_dialog_shop"),
  TITLEDETAIL_COMIC_RES_DIALOG_CLICK_CANCEL("mgev_1701_titledetail_res_cancel"),// 購入ダイアログから遷移した先の購入画面を✕押下して戻る
  // パターンB
  TITLEDETAIL_COMIC_ALL_CLICK_RES("mgev_1708_titledetail_res"),
  /**
   * Pattern B mirrors pattern A word for word in its strings, with 1708 in place of 1701.
   */
  TITLEDETAIL_COMIC_ALL_RES_DIALOG("mgev_1708_titledetail_res_dialog"),
  TITLEDETAIL_COMIC_ALL_RES_DIALOG_CLICK_BUY("mgev_1708_titledetail_res_dialog_buy"),
  TITLEDETAIL_COMIC_ALL_RES_DIALOG_CLICK_CLOSE("mgev_1708_titledetail_res_dialog_cancel"),
  TITLEDETAIL_COMIC_ALL_RES_DIALOG_CLICK_SHOP("mgev_1708_titledetail_res_dialog_shop"),
  TITLEDETAIL_COMIC_ALL_RES_DIALOG_CLICK_CANCEL("mgev_1708_titledetail_res_cancel"),
  // パターンC
  TITLEDETAIL_COMIC_VOLDETAIL_CLICK_RES("mgev_1709_titledetail_res"),
  /**
   * Pattern C mirrors pattern A the same way, with 1709.
   */
  TITLEDETAIL_COMIC_VOLDETAIL_RES_DIALOG("mgev_1709_titledetail_res_dialog"),
  TITLEDETAIL_COMIC_VOLDETAIL_RES_DIALOG_CLICK_BUY("mgev_1709_titledetail_res_dialog_buy"),
  TITLEDETAIL_COMIC_VOLDETAIL_RES_DIALOG_CLICK_CLOSE("mgev_1709_titledetail_res_dialog_cancel"),
  TITLEDETAIL_COMIC_VOLDETAIL_RES_DIALOG_CLICK_SHOP("mgev_1709_titledetail_res_dialog_shop"),
  TITLEDETAIL_COMIC_VOLDETAIL_RES_DIALOG_CLICK_CANCEL("mgev_1709_titledetail_res_cancel"),

  /**
   * 全話一覧ページバナー
   */
  TITLEDETAIL_MEDIA_BANNER("mgev_1701_titledetail_media_banner"),
  /**
   * The banner pair uses 1701 and extends titledetail_media_banner, just as the movie pair below
   * extends titledetail_media_movie.
   */
  TITLEDETAIL_MEDIA_BANNER_CLICK("mgev_1701_titledetail_media_banner_click"),

  /**
   * アニメーションムービー
   */
  TITLEDETAIL_MEDIA_MOVIE("mgev_1701_titledetail_media_movie"),
  /**
   * The semicolon ends the constant list. A new constant goes before it with a comma and must also
   * be appended to the array in getAll to keep that listing complete.
   */
  TITLEDETAIL_MEDIA_MOVIE_CLOSE("mgev_1701_titledetail_media_movie_close");



  /**
   * 全イベントを宣言順で返す
   */
  public static final AnalyticsEvent[] getAll() {
    // A new array is built on each call, so a caller may sort or overwrite its copy without
    // touching the constants or other callers. The list names every constant in declaration order,
    // as values() does, but it is kept by hand. A constant declared above and not added here is
    // silently left out of the result.
    return new AnalyticsEvent[]{
        SV_TOP_TOP, TOP_TOP_LAUNCH_APP, SV_TUTORIAL_TOP,
        TUTORIAL_TOP_CLICK_START,
        HEADER_TOP_CLICK_SEARCH,
        FOOTER_TOP_CLICK_TOP, FOOTER_TOP_CLICK_SERIAL, FOOTER_TOP_CLICK_FAV,
        FOOTER_TOP_CLICK_BOOKS, FOOTER_TOP_CLICK_MYPAGE, FOOTER_TOP_CLICK_MAG,
        FOOTER_TOP_CLICK_RANKING, COMIC_PUSH_DISPLAY, COMIC_PUSH_LAUNCH_APP,
        TOP_BANNER_CLICK_BANNER,
        TOP_RANK_CLICK_TITLE, TOP_RANK_SELECT_TAB, TOP_RANK_CLICK_MORE, TOP_UPDATE_CLICK_TITLE,
        TOP_UPDATE_CLICK_MORE, TOP_EVENT_CLICK_EVENT, TOP_EVENT_CLICK_MORE,
        TOP_EVENT_CLICK_POINTPRESENT,
        TOP_TOP_CLICK_VIDEOAD, TOP_TOP_CLICK_NOAH, TOP_EDIT_CLICK_TITLE, TOP_EDIT_CLICK_TITLE_A,
        TOP_EDIT_CLICK_TITLE_B, TOP_EDIT_CLICK_TITLE_C, TOP_EDIT_CLICK_TITLE_D,
        TOP_EDIT_CLICK_TITLE_E, TOP_RES_COMIC_BLOCK, TOP_EDIT_CLICK_MORE, TOP_TOP_CLICK_BLOG,
        TOP_TOP_CLICK_TWITTER, TOP_TOP_CLICK_USAGE, TOP_TOP_CLICK_HELP, TOP_TOP_CLICK_ABJ,
        SV_HELP_TOP,
        SV_RANKING_TOP, RANKING_TOP_CLICK_TITLE, RANKING_TOP_SELECT_TAB,
        SV_EVENT_TOP, EVENT_TOP_CLICK_EVENT,
        SV_SEIRIAL_TOP, SERIAL_TOP_CLICK_TITLE, SERIAL_TOP_CLICK_FREE, SERIAL_TOP_CLICK_LATEST,
        SV_FAV_ALL,
        SV_FAV_FREE,
        SV_FAV_CHARGED,
        SV_FAV_PAID, FAV_REG_CLICK_TITLE, BOOKS_FAV_REG_CLICK_TITLE, FAV_REG_CLICK_UPVOTE,
        BOOKS_FAV_REG_CLICK_UPVOTE,
        FAV_REG_DELETE_TITLE, BOOKS_FAV_REG_DELETE_TITLE, BOOKS_FAV_REG_PIN, BOOKS_FAV_REG_DELETE_PIN,
        SV_FAV_RECOMMEND, FAV_RECOMMEND_CLICK_TITLE,
        BOOKS_PURCHASE_TITLE_CLICK, BOOKS_PURCHASE_TITLESBK_CLICK, BOOKS_PURCHASE_MAGAZINE_CLICK,
        BOOKS_BROWSE_HISTORY_TITLE_CLICK, BOOKS_BROWSE_HISTORY_DELETE_TITLE,
        BOOKS_BROWSE_HISTORY_DELETE_ALL,
        SV_MYPAGE_TOP,
        SV_POINTSHOP_TOP, POINTSHOP_TOP_PURCHASE_POINT, POINTSHOP_TOP_CLICK_VIDEOAD,
        POINTSHOP_TOP_CLICK_NOAH, POINTSHOP_TOP_CLICK_BONUS_POINT_PRESENT,
        POINTSHOP_TOP_CLICK_CLOSE,
        SV_INFO_TOP,
        SV_BROWSEHIST_TOP, BROWSEHIST_TOP_CLICK_TITLE, BROWSEHIST_TOP_CLICK_TITLE_DELETE,
        BROWSEHIST_TOP_CLICK_DELETE_ALL, NEWBOOK_COMIC,
        SV_PURCHASED_TOP, PURCHASED_TITLES_CLICK_TITLE, PURCHASED_TITLESBK_CLICK_TITLE,
        PURCHASED_MAG_CLICK_MAG,
        CONFIG_TOP_TOGGLE_PUSH,
        PROFILE_TOP_CLICK_SAVE,
        SIGNUP_TOP_CLICK_SIGNUP,
        SV_POPUP_TOP, POPUP_TOP_CLICK_DETAIL,
        SV_MAG_TOP, MAG_TOP_SELECT_MAG, MAG_TOP_PURCHASE_MAG,
        SV_MAG_PURCHASED,
        SV_MAG_SUBSCRIBEINFO,
        SV_MAG_SUBSCRIBED,
        SV_MAG_TITLES, MAG_TITLES_CLICK_TITLE,
        SV_MAG_BACKNUMBER, MAG_BACKNUMBER_SELECT_MAG, MAG_TITLES_CLICK_PURCHASE,
        MAG_TITLES_CLICK_SUBSCRIBEINFO,
        SV_VIEWER_TOP, VIEWER_TOP_CLICK_NEXT, VIEWER_TOP_CLICK_PREV, VIEWER_TOP_SWIPE_PREV,
        VIEWER_MENU_CLICK_NEXT, VIEWER_MENU_CLICK_PREV, VIEWER_MENU_CLICK_EPISODE,
        VIEWER_MENU_SWITCH_ORIENTATION, VIEWER_MENU_CLICK_TITLE, VIEWER_TOP_CLICK_UPVOTE,
        VIEWER_TOP_CLICK_FAV,
        VIEWER_TOP_CLICK_SHARE,
        SV_VIEWER_LAST,
        SV_VIEWER_AD, VIEWER_CLICK_AD,
        SV_VIEWER_SUPPORT, VIEWER_CLICK_RECOMMEND,
        VIEWER_C_STATICAD, VIEWER_C_STATICAD_CLICK_RECOMMEND,
        SV_VIEWER_COMPLETED, VIEWER_COMPLETED_SWIPE_NEXT, VIEWER_COMPLETED_CLICK_SHARE,
        VIEWER_TOP_CLICK_CLOSE,
        VIEWER_C_TABLE,
        VIEWER_C_AD, VIEWER_C_CLICK_AD, VIEWER_STATICAD, VIEWER_STATICAD_CLICK_RECOMMEND,
        VIEWER_C_SEQUEL, VIEWER_C_SHARE, VIEWER_C_NEXT_VOLUME, VIEWER_C_PURCHASE_DIALOG,
        VIEWER_C_FAVORITE,
        VIEWER_C_TOP, VIEWER_C_TOP_CLICK_NEXT_COMIC, VIEWER_C_TOP_CLICK_NEXT_EPISODE,
        VIEWER_C_MENU_CLICK_NEXT_COMIC, VIEWER_C_MENU_CLICK_NEXT_EPISODE, VIEWER_C_MENU_CLICK_PREV,
        VIEWER_C_TOP_CLICK_SHARE, VIEWER_C_LAST,
        VIEWER_C_COMPLETED, VIEWER_C_TOP_CLICK_CLOSE, VIEWER_C_COMPLETED_SWIPE_NEXT_COMIC,
        VIEWER_C_COMPLETED_SWIPE_NEXT_EPISODE,
        SV_TITLEDETAIL_TOP,
        TITLEDETAIL_TOP_CLICK_UPVOTE, TITLEDETAIL_TOP_CLICK_REG, TITLEDETAIL_TOP_CLICK_UNREG,
        TITLEDETAIL_TOP_CLICK_START,
        TITLEDETAIL_TOP_CLICK_CONTINUE,
        TITLEDETAIL_TOP_CLICK_BULKPURCHASE,
        TITLEDETAIL_TOP_CLICK_EVENT, TITLEDETAIL_TOP_EPISODE, TITLEDETAIL_TOP_CLICK_GENRE,
        TITLEDETAIL_TOP_CLICK_SHARE, TITLEDETAIL_TOP_SHARE, TITLEDETAIL_TOP_GENTM, TITLEDETAIL_TOP_INFO,
        TITLEDETAIL_TOP_AUTHORTEXT, TITLEDETAIL_TOP_AUTHOR, TITLEDETAIL_TOP_RECOMMEND,
        TITLEDETAIL_TOP_POINTPRESENT,TITLEDETAIL_TOPLI_POINTPRESENT, TITLEDETAIL_EPISODELIST,
        TITLEDETAIL_EPISODELIST_BULKP,
        TITLEDETAIL_EPISODELIST_EPI,
        SV_TITLEDETAIL_COMIC, SV_TITLEDETAIL_COMIC_FREE, SV_TITLEDETAIL_COMIC_BOUGHT,
        SV_TITLEDETAIL_COMIC_TRY, SV_TITLEDETAIL_COMIC_BUY, SV_TITLEDETAIL_COMIC_BULKPURCHASE,
        SV_TITLEDETAIL_COMIC_VOLUMEDETAIL, SV_TITLEDETAIL_COMIC_BEGINNING,
        SV_TITLEDETAIL_COMIC_SUCCESSION, SV_TITLEDETAIL_COMIC_TRY_VOLUME1,
        SV_BULKPURCHASE_TOP, BULKPURCHASE_TOP_PURCHASE,
        TITLEDETAIL_DETAILEDINFO,
        TITLEDETAIL_COMIC_BULKPURCHASE, TITLEDETAIL_COMIC_BULKP_BUY,
        TITLEDETAIL_COMIC_ALL, TITLEDETAIL_COMIC_ALL_FREE, TITLEDETAIL_COMIC_ALL_BOUGHT,
        TITLEDETAIL_COMIC_ALL_TRY,TITLEDETAIL_COMIC_ALL_BUY,TITLEDETAIL_COMIC_ALL_BULKP,
        TITLEDETAIL_COMIC_VOLDETAIL,
        TITLEDETAIL_COMIC_VOLDETAIL_FR, TITLEDETAIL_COMIC_VOLDETAIL_BO, TITLEDETAIL_COMIC_VOLDETAIL_TR, TITLEDETAIL_COMIC_VOLDETAIL_BU,
        SV_SEARCH_TOP, SEARCH_TOP_CLICK_GENRE, SEARCH_TOP_CLICK_TAG, SEARCH_TOP_CLICK_MAG,
        SEARCH_TOP_CLICK_SEARCH, SEARCH_TOP_CLICK_TITLE,
        SEARCH_ALLTITLE,
        SV_SEARCH_NORESULT, SEARCH_NORESULT_CLICK_TITLE, SEARCH_RESULT_CLICK_SEARCH,
        SEARCH_RESULT_CLICK_TITLE,
        ALLTITLE_TOP_INDEXWORD, ALLTITLE_TOP_TITLE,
        PUSH_CONFIG_ON,
        PUSH_CONFIG_OFF,
        SV_PURCHASE_DIALOG,PURCHASE_DIALOG_USE_TICKET, PURCHASE_DIALOG_USE_POINT,
        PURCHASE_DIALOG_USE, PURCHASE_DIALOG_CLICK_CANCEL,
        PURCHASE_DIALOG_T_TICKET_USE, PURCHASE_DIALOG_T_TICKET_CANCEL,
        PURCHASE_DIALOG_P_TICKET_USE, PURCHASE_DIALOG_P_TICKET_CANCEL,
        PURCHASE_DIALOG_V_P_V_USE, PURCHASE_DIALOG_V_P_P_USE, PURCHASE_DIALOG_V_P_CANCEL,
        PURCHASE_DIALOG_V_LACK_P_V_USE, PURCHASE_DIALOG_V_LACK_P_SHOP,PURCHASE_DIALOG_V_LACK_P_CANCEL,
        PURCHASE_DIALOG_POINT_USE, PURCHASE_DIALOG_POINT_CANCEL, PURCHASE_DIALOG_LACK_P_SHOP,
        PURCHASE_DIALOG_LACK_P_CANCEL, PURCHASE_DIALOG_SHORTAGE, PURCHASE_DIALOG_SHORTAGE_CANCEL,
        PURCHASE_DIALOG_SHORTAGE_POINT,
        SV_TORVENOR_TOP,
        TORVENOR_TOP_CLICK_OK,
        TOP_TOP_OFFLINE,
        PURCHASE_DIALOG_CLICK_COMMENT, VIEWER_MENU_CLICK_COMMENT, VIEWER_TOP_CLICK_COMMENT,
        VIEWER_UPVOTE_CLICK_COMMENT, COMMENT_POST_OK, COMMENT_POST_CANCEL,
        RECOMMEND_CLICK_TITLE, RECOMMEND_VIEWER_LAST,
        CLICK_VIDEO_AD, CLICK_POINT_PRESENT, GACHA_TOP, GACHA_END,
        PROFILE_ICON_CHANGE, PROFILE_ICON_APPLY_BACK,
        COMMENT_HISTORY_CLICK,
        ACCOUNT_DELETED_CLICK_OK,
        COMMENT_TOP, COMMENT_TOP_CLICK_NEW, COMMENT_TOP_CLICK_GOOD,
        COMMENT_TOP_CLICK_UPVOTE, COMMENT_TOP_CLICK_INPUT, COMMENT_TOP_CLICK_MENU,
        COMMENT_MENU_CLICK_HIDE, COMMENT_MENU_CLICK_REPORT,
        COMMENT_MENU_HIDE_CLICK_YES, COMMENT_MENU_HIDE_CLICK_NO,
        COMMENT_MENU_REPORT_CLICK_YES, COMMENT_MENU_REPORT_CLICK_NO,
        COMMENT_INPUT_CLICK_NAME_CHANGE,
        COMMENT_INPUT_CLICK_POST, COMMENT_CANCEL_CLICK_CONTINUE,
        COMMENT_CANCEL_CLICK_YES, COMMENT_INPUT_CHECK_CLICK_POST, COMMENT_INPUT_CHECK_CLICK_MOD,
        COMMENT_TOP_SHARE_CLICK,
        MAG_TOP_ENQUETE,
        DATA_SHARING,
        COMIC_PURCHASE_DIALOG_BUY, COMIC_PURCHASE_DIALOG_SHOP, COMIC_PURCHASE_DIALOG_CANCEL,
        COMIC_BULKPURCAHSE_BUY, COMIC_BULKPURCAHSE_SHOP, COMIC_BULKPURCAHSE_CANCEL,
        TITLEDETAIL_COMIC_CLICK_RES,
        TITLEDETAIL_COMIC_RES_DIALOG,
        TITLEDETAIL_COMIC_RES_DIALOG_CLICK_BUY, TITLEDETAIL_COMIC_RES_DIALOG_CLICK_CLOSE,
        TITLEDETAIL_COMIC_RES_DIALOG_CLICK_SHOP, TITLEDETAIL_COMIC_RES_DIALOG_CLICK_CANCEL,
        TITLEDETAIL_COMIC_ALL_CLICK_RES,
        TITLEDETAIL_COMIC_ALL_RES_DIALOG,
        TITLEDETAIL_COMIC_ALL_RES_DIALOG_CLICK_BUY, TITLEDETAIL_COMIC_ALL_RES_DIALOG_CLICK_CLOSE,
        TITLEDETAIL_COMIC_ALL_RES_DIALOG_CLICK_SHOP, TITLEDETAIL_COMIC_ALL_RES_DIALOG_CLICK_CANCEL,
        TITLEDETAIL_COMIC_VOLDETAIL_CLICK_RES,
        TITLEDETAIL_COMIC_VOLDETAIL_RES_DIALOG,
        TITLEDETAIL_COMIC_VOLDETAIL_RES_DIALOG_CLICK_BUY, TITLEDETAIL_COMIC_VOLDETAIL_RES_DIALOG_CLICK_CLOSE,
        TITLEDETAIL_COMIC_VOLDETAIL_RES_DIALOG_CLICK_SHOP, TITLEDETAIL_COMIC_VOLDETAIL_RES_DIALOG_CLICK_CANCEL,
        TITLEDETAIL_MEDIA_BANNER,
        TITLEDETAIL_MEDIA_BANNER_CLICK,
        TITLEDETAIL_MEDIA_MOVIE,
        TITLEDETAIL_MEDIA_MOVIE_CLOSE
    };
  }

  /**
   * Public and final, so callers read the tracking string straight from a constant:
   * SV_TOP_TOP.eventName is mgev_0101_top_top. name() and toString() are not overridden and still
   * give SV_TOP_TOP, so code that logs must pass eventName, not the constant itself.
   */
  public final String eventName;

  /**
   * Enum constructors are implicitly private, so only the constant declarations above call this,
   * once each during class initialisation. Every one passes a string literal, so eventName is
   * never null for the declared constants.
   */
  AnalyticsEvent(String eventName) {
    this.eventName = eventName;
  }
}

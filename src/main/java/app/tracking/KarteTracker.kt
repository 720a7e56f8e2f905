/*
 * Sends events, screen views and collected user properties to Karte through its Tracker.
 * EventDispatcher calls trackEvent while flushing its queue and calls trackView on the main
 * thread. It writes pendingProperties from store and reads them back in identifyUser. trackView
 * turns a screen number into a fixed title and passes that title with the name AppUtils gives for
 * the same number.
 */
package app.tracking

import analytics.AnalyticsEvent
import io.karte.android.tracking.Tracker
import ui.extensions.AppUtils

/**
 * タグイベントのKarteトラッキング実装
 *
 */
object KarteTracker {

    /**
     * Filled by EventDispatcher.store for the mapped types 0 and 2, keyed by AppUtils.getParamKey,
     * and sent whole by identifyUser; a later store with the same key replaces the earlier value.
     */
    val pendingProperties = hashMapOf<String, Any?>()

    fun trackEvent(eventName: AnalyticsEvent, properties: LinkedHashMap<String, Any?>?) {
        // The event's eventName string becomes the Karte event name; properties pass through
        // unchanged, null included.
        Tracker.track(eventName.eventName, properties)
    }

    // Karteにpageを送る
    fun trackView(value: Any?, screen: Int, attr : Map<*,*>?) {
        // Set exactly once by the when below, which either assigns or throws.
        var title: String

        // Only screens 1 through 66 have a title; any other number throws NullPointerException
        // before anything reaches Karte.
        when(screen) {
            1 -> title = "トップ"
            2 -> title = "チュートリアル"
            3 -> title = "ヘルプ"
            4 -> title = "ランキングトップ"
            5 -> title = "イベントトップ"
            6 -> title = "連載トップ"
            7 -> title = "本棚_お気に入り"
            8 -> title = "お気に入り_全て"
            9 -> title = "お気に入り_無料配信"
            10 -> title = "お気に入り_チャージ完了"
            11 -> title = "お気に入り_有料更新"
            12 -> title = "お気に入り_新刊発売"
            13 -> title = "お気に入り_あなたへのオススメ"
            14 -> title = "本棚_購入作品TOP"
            15 -> title = "本棚_購入作品_作品タブ"
            16 -> title = "本棚_購入作品_単行本タブ"
            17 -> title = "本棚_閲覧履歴"
            18 -> title = "マイページトップ"
            19 -> title = "ポイント購入"
            20 -> title = "マイページ_お知らせ"
            21 -> title = "マイページ_閲覧履歴"
            22 -> title = "新刊一覧_表示"
            23 -> title = "マイページ_購入作品"
            24 -> title = "マイページ_購入作品_作品詳細"
            25 -> title = "マイページ_購入作品_作品詳細_単行本タブ"
            26 -> title = "ポップアップ"
            27 -> title = "マガジントップ"
            28 -> title = "マガジン_購入完了_OK"
            29 -> title = "マガジン_定期購読"
            30 -> title = "マガジン_定期購読画面_購読完了_OK"
            31 -> title = "マガジン_掲載作品一覧"
            32 -> title = "マガジン_バックナンバー"
            33 -> title = "マンガビューワー_起動"
            34 -> title = "マンガビューワー_マンガファイル最終ページ"
            35 -> title = "マンガビューワー_自社広告"
            36 -> title = "マンガ単行本ビューワー_起動"
            37 -> title = "マンガビューワー_単行本_目次"
            38 -> title = "マンガビューワー_読了"
            39 -> title = "作品詳細"
            40 -> title = "作品詳細_単行本タブ"
            41 -> title = "話読み一覧"
            42 -> title = "作品詳細_まとめ買い画面"
            43 -> title = "作品詳細_作品詳細リンク_作品詳細情報画面を表示した"
            44 -> title = "作品詳細_単行本タブ_まとめ買い画面を表示した"
            45 -> title = "作品詳細_単行本タブ_単行本一覧画面を表示した"
            46 -> title = "作品詳細_単行本タブ_単行本詳細画面を表示した"
            47 -> title = "作品検索"
            48 -> title = "作品検索_結果0件"
            49 -> title = "すべての作品を見る"
            50 -> title = "購入ダイアログ"
            51 -> title = "ログインボーナス"
            52 -> title = "非対応OSの予告または告知"
            53 -> title = "強制アップデート"
            54 -> title = "ガチャ"
            55 -> title = "マイページ_プロフィール"
            56 -> title = "マイページ_アイコン設定"
            57 -> title = "マイページ_コメント履歴 "
            58 -> title = "話コメントTOP"
            59 -> title = "話コメント_コメント投稿"
            60 -> title = "話コメント_コメント投稿_投稿内容確認"
            61 -> title = "アカウントBAN画面"
            62 -> title = "単行本購入ダイアログを見る"
            63 -> title = "単行本まとめ買い購入ダイアログを見る"
            64 -> title = "作品詳細_単行本タブ_購入予約ダイアログ表示"
            65 -> title = "作品詳細_単行本一覧_購入予約ダイアログ表示"
            66 -> title = "作品詳細_単行本詳細_購入予約ダイアログ表示"
            else -> throw NullPointerException()
        }
        // Example: screen 39 sends the title 作品詳細 with the view name
        // AppUtils.getScreenTrackingName(39).
        Tracker.view(AppUtils.getScreenTrackingName(screen), title)

    }
}

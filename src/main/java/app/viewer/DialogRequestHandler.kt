/*
 * Turns viewer requests into dialogs or helper objects. Each of the twelve shared instances in the
 * companion object holds a fixed case index, and invoke casts the untyped payload to the type that
 * case expects, so a payload of another type, or a null payload, makes the cast throw. Most cases
 * build a dialog, post it through GlobalEvents and return Unit. Cases 3, 5, 9, 10 and 11 instead
 * return whatever their helper produces.
 */
package app.viewer

import android.os.Bundle
import analytics.AnalyticsEvent
import app.comic.purchase.ComicPurchaseDialogFragment
import app.zentetix.DownloadError
import app.dialog.ComposeDialogFragment
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.dialog.OkCancelDialog2
import app.network.ResultStatus
import app.tracking.EventDispatcher
import app.util.createIntBundle
import app.util.EnumUtils
import com.calvotor.mage2.R

// functions: DialogRequestHandler.invoke
class DialogRequestHandler private constructor(
    private val caseIndex: Int
) : (Any?) -> Any {

    /**
     * The constructor is private, so these instances are the only handlers; index 11 matches no
     * explicit case and falls through to invoke's final branch.
     */
    companion object {
        @JvmField
        val bookmarkHandler = DialogRequestHandler(0)

        @JvmField
        val episodeStatusHandler = DialogRequestHandler(1)

        @JvmField
        val downloadConfirmHandler = DialogRequestHandler(2)

        @JvmField
        val freePointMovieHandler = DialogRequestHandler(3)

        @JvmField
        val miniGameHandler = DialogRequestHandler(4)

        @JvmField
        val buyEpisodeHandler = DialogRequestHandler(5)

        @JvmField
        val buyComicHandler = DialogRequestHandler(6)

        @JvmField
        val errorTypeHandler = DialogRequestHandler(7)

        @JvmField
        val messageHandler = DialogRequestHandler(8)

        @JvmField
        val torveNorHandler = DialogRequestHandler(9)

        @JvmField
        val typeResetHandler = DialogRequestHandler(10)

        @JvmField
        val bookmarkEventHandler = DialogRequestHandler(11)
    }

    /**
     * The branch comes from caseIndex and never from the payload, so a payload handed to the wrong
     * instance fails at that case's cast instead of being rerouted.
     */
    override fun invoke(payload: Any?): Any {
        when (caseIndex) {
            0 -> {
                val notify = payload as BookmarkNotify
                // notifyType 0 and 3 both open an OK/Cancel confirmation under the same request
                // key but with different messages, 1 shows a plain error dialog, 2 only clears
                // ViewingStateStore.viewingFlag without any dialog, and any other value does
                // nothing.
                when (notify.notifyType) {
                    0 -> GlobalEvents.postMessage(
                        DialogFactory.createDialogByResId(
                            R.string.bookmark_dialog_title,
                            R.string.bookmark_confirm_message,
                            true,
                            DialogType.DIALOG_OK_CANCEL,
                            resultListenerKey = "request_key_bookmark_confirm_dialog"
                        )
                    )

                    1 -> GlobalEvents.postMessage(
                        DialogFactory.createDialogByResId(
                            R.string.bookmark_dialog_title,
                            R.string.bookmark_error_message,
                            resultListenerKey = "request_key_bookmark_error_dialog"
                        )
                    )

                    2 -> {
                        ViewingStateStore.viewingFlag = false
                    }

                    3 -> GlobalEvents.postMessage(
                        DialogFactory.createDialogByResId(
                            R.string.bookmark_dialog_title,
                            R.string.bookmark_confirm_message_2,
                            true,
                            DialogType.DIALOG_OK_CANCEL,
                            resultListenerKey = "request_key_bookmark_confirm_dialog"
                        )
                    )
                }
                return Unit
            }

            1 -> {
                // Only ERROR_1 produces a dialog; every other DownloadError value is dropped
                // without feedback.
                when (payload as DownloadError) {
                    DownloadError.ERROR_1 -> {
                        GlobalEvents.postMessage(
                            DialogFactory.createDialogByResId(
                                R.string.dialog_title_error,
                                R.string.download_error_message
                            )
                        )
                    }

                    else -> Unit
                }
                return Unit
            }

            2 -> {
                // Built by hand rather than through DialogFactory: createIntBundle puts the title
                // and message resource ids into the arguments, and the start-download result key
                // is added beside them.
                val dialog = OkCancelDialog2()
                val args = createIntBundle(
                    R.string.dialog_title_notice,
                    R.string.dialog_confirm_message_default,
                    "titleResId",
                    "messageResId"
                )
                args.putString(
                    "resultListenerKey",
                    "request_key_conform_start_download_dialog"
                )
                dialog.arguments = args
                GlobalEvents.postMessage(dialog)
                return Unit
            }

            // The payload is passed on uncast, and the new FreePointMovieRequest itself is
            // returned instead of Unit.
            3 -> return FreePointMovieRequest(payload)

            4 -> {
                // The cast only checks that the payload is a ResultStatus; its value is never
                // read, so every status posts the same mini-game dialog.
                payload as ResultStatus
                val dialog = ComposeDialogFragment()
                val args = Bundle()
                args.putString("resultListenerKey", "request_key_mini_game_dialog")
                dialog.arguments = args
                GlobalEvents.postMessage(dialog)
                return Unit
            }

            // Moved out as BuyEpisodeDialogRequest.
            5 -> return BuyEpisodeDialogRequest(payload as ViewerConfirmArgument).invoke()

            6 -> {
                // Each field of the comic argument is copied into the purchase dialog's arguments
                // under its own key. confirm_id goes in as a Long and the point amounts as Ints,
                // so reading one back with another type or key yields the Bundle default.
                val arg = payload as ComicConfirmArgument
                val args = Bundle()
                args.putLong("confirm_id", arg.confirmId)
                args.putInt("comic_id", arg.comicId)
                args.putString("comic_name", arg.comicName)
                args.putString("author_name", arg.authorText)
                args.putString(
                    "cover_image_url",
                    arg.coverImageUrl
                )
                args.putInt(
                    "account_point",
                    arg.accountPoint
                )
                args.putInt("comic_point", arg.comicPoint)
                args.putInt(
                    "discount_point",
                    arg.discountPoint
                )
                args.putInt("point_back", arg.pointBack)
                args.putString(
                    "campaign_text",
                    arg.campaignText
                )
                args.putString(
                    "resultListenerKey",
                    "request_key_buy_comic_dialog"
                )
                val dialog = ComicPurchaseDialogFragment()
                dialog.arguments = args
                GlobalEvents.postMessage(dialog)
                return Unit
            }

            7 -> {
                // The when has no else, so it must cover every TicketState; adding a value to that
                // enum stops this from compiling until the value is given a message.
                val resId = when (payload as TicketState) {
                    TicketState.NO_TICKET -> {
                        R.string.ticket_state_message_1
                    }

                    TicketState.TICKET_UNAVAILABLE -> {
                        R.string.ticket_state_message_2
                    }

                    TicketState.NO_OFFLINE_DATA -> {
                        R.string.ticket_state_message_3
                    }
                }
                GlobalEvents.postMessage(
                    DialogFactory.createDialogByResId(
                        R.string.dialog_title_error,
                        resId
                    )
                )
                return Unit
            }

            8 -> {
                val message = payload as String
                ViewerLauncher.successEvent.value = message
                return Unit
            }

            9 -> return TorveNorHandler(payload)

            // Case 10 returns what QueueTaskListener.instance gives for the DownloadError. Index
            // 11, the only remaining one, reaches QueueTaskCallbacks.stateObserver with the
            // payload uncast.
            10 -> return QueueTaskListener.instance(payload as DownloadError)

            else -> return QueueTaskCallbacks.stateObserver(payload)
        }
    }
}

/*
 * Builds the login bonus dialog from a TorveNorDialogData in the arguments and the Torvenor that
 * NoticeStore holds for its bonusId. onCreateDialog finds the bonus item for receiveDays and fills
 * the binding from it. It hands a copy of the bonus list to a TorveNorAdapter shown in a grid of
 * up to four columns, and composes the background bitmap in code. The binding and adapter stay in
 * fields until onDestroyView, which ends the adapter's stored animator sets, removes its pending
 * runnable and drops the binding.
 */
package app.torvenor

import app.util5.ViewUtil
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.content.res.Resources
import android.util.TypedValue
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Torvenor
import com.calvotor.mage2.generated.model.TorvenorItem
import com.calvotor.mage2.ui.common.dialog.torveNor.TorveNorDialogData

import app.databinding.TorveNorDialogBinding
import app.dialog.BaseDialogFragment
import androidx.core.os.BundleCompat
import app.viewer.NoticeStore

import java.text.NumberFormat

/**
 * Shows the login bonus whose id comes in the arguments, built from the Torvenor stored in
 * NoticeStore under that id.
 */
class TorveNorDialog : BaseDialogFragment() {
    /**
     * Set in onCreateDialog and cleared in onDestroyView; the content block reads it with !!,
     * which holds because it was inflated just before.
     */
    private var binding: TorveNorDialogBinding? = null
    /**
     * Kept so onDestroyView can stop the animations and the queued callback of this adapter.
     */
    private var adapter: TorveNorAdapter? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = TorveNorDialogBinding.inflate(layoutInflater)
        val builder = createAlertDialogBuilder(
            R.style.TorveNorDialogTheme,
            context
        )
        // Missing arguments or missing data throw, so this dialog can never be shown without a
        // TorveNorDialogData.
        val data: TorveNorDialogData = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and up use the typed getter; older releases fall back to the untyped one.
                BundleCompat.getParcelable(bundle, "login_bonus_data", TorveNorDialogData::class.java)
            } else {
                bundle.getParcelable<TorveNorDialogData>("login_bonus_data")
            }
        } ?: throw IllegalArgumentException("ログインボーナスのダイアログ表示に必要なデータがnullです。")
        // With no stored Torvenor, or no item matching receiveDays, layout stays null and the
        // dialog is created without this content view.
        val torvenorKey = NoticeStore.pagesByKey[data.bonusId] as Torvenor?
        val layout = torvenorKey?.let { bonus ->
            var bonusFromList: TorvenorItem? = null
            // Takes the first item whose days equals receiveDays; later items with the same days
            // are ignored.
            outer@ for (item in bonus.bonusList) {
                if (bonus.receiveDays == item.days) {
                    bonusFromList = item
                    break@outer
                }
            }
            bonusFromList?.let { bonusData ->
                this.binding!!.let { b ->
                    ViewUtil.loadImageWithLifecycle(this@TorveNorDialog, b.bonusImage, bonus.torvenorImage, placeHolder = false, clearImage = false)
                    val bonusList = arrayListOf<TorvenorItem>()
                    // Columns are capped at 4: a 7-item list gives 4 and a 3-item list gives 3.
                    // The list cannot be empty here, since an item was just found in it, so the
                    // span count is at least 1.
                    val itemCount = (if (bonus.bonusList.size > 4) 4 else bonus.bonusList.size)
                    // The adapter gets its own ArrayList holding the same items, not
                    // bonus.bonusList itself.
                    bonusList.addAll(bonus.bonusList)
                    val resourcesObj = requireContext().resources
                    val adapter = TorveNorAdapter(
                        resourcesObj,
                        bonusList,
                        bonus.receiveDays
                    ).also {
                        this@TorveNorDialog.adapter = it
                    }
                    b.bonusRecyclerView.adapter = adapter
                    val layoutManager = GridLayoutManager(
                        b.bonusRecyclerView.context,
                        itemCount
                    )
                    b.bonusRecyclerView.layoutManager = layoutManager
                    // Scrolling happens only with 4 columns, that is, more than 3 items. indexOf
                    // finds the matched item because it came from this same list, and offset 0
                    // puts its row at the top edge.
                    if (itemCount > 3) {
                        layoutManager.scrollToPositionWithOffset(bonusList.indexOf(bonusData), 0)
                    }

                    // 背景画像の上部に縦方向のグラデーションを乗算する
                    val bitmap = BitmapFactory.decodeResource(resources, R.drawable.dialog_bg)
                    val gradientBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas()
                    canvas.setBitmap(gradientBitmap)
                    val mPaint = Paint()
                    canvas.drawBitmap(bitmap, 0f, 0f, mPaint)
                    mPaint.isAntiAlias = true
                    // MULTIPLY multiplies alpha as well. The gradient runs from opaque white at
                    // 62dp to transparent white at 72dp and is clamped beyond those points. So
                    // pixels above 62dp keep their look, pixels below 72dp become transparent, and
                    // the band between fades out.
                    mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
                    // Both ends share one x, so the gradient is purely vertical; dp are converted
                    // with the system display metrics and truncated to whole pixels.
                    mPaint.setShader(
                        LinearGradient(
                            bitmap.width.toFloat(),
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 62f, Resources.getSystem().displayMetrics).toInt().toFloat(),
                            bitmap.width.toFloat(),
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72f, Resources.getSystem().displayMetrics).toInt().toFloat(),
                            -0x1,
                            0x00FFFFFF,
                            Shader.TileMode.CLAMP
                        )
                    )
                    canvas.drawRect(Rect(0, 0, bitmap.width, bitmap.height), mPaint)
                    b.backgroundImage.setImageBitmap(gradientBitmap)

                    // Type 1 puts the formatted amount into the title and hides the amount views.
                    // Type 2 uses a fixed title and shows the amount beside its icon. Any other
                    // type leaves these views as the layout set them. Amounts are grouped for the
                    // default locale, for example 12000 as 12,000 in a US locale.
                    when (bonusData.bonusType) {
                        1 -> {
                            b.titleText.text = (getString(
                                R.string.mo2_9495,
                                NumberFormat.getNumberInstance().format(bonusData.amount)
                            ))

                            b.amountIcon.visibility = View.GONE
                            b.amountText.visibility = View.GONE
                        }
                        2 -> {
                            b.titleText.setText(R.string.mo2_9012)

                            b.amountIcon.visibility = View.VISIBLE
                            b.amountText.visibility = View.VISIBLE
                            b.amountText.text = (NumberFormat.getNumberInstance().format(bonusData.amount))
                        }
                        else -> {}
                    }

                    // A footer image URL replaces the footer text; without one, torvenorText is
                    // shown instead.
                    bonus.torvenorFooterImage?.let { footerImgUrl ->
                        b.footerImage.visibility = View.VISIBLE
                        ViewUtil.loadImageWithLifecycle(
                            this@TorveNorDialog,
                            b.footerImage,
                            footerImgUrl,
                            placeHolder = false,
                            clearImage = false
                        )
                        b.footerText.visibility = View.GONE
                    } ?: run {
                        b.footerImage.visibility = View.GONE
                        b.footerText.visibility = View.VISIBLE
                        b.footerText.text = (bonus.torvenorText)
                    }

                    b.okButton.setOnClickListener(
                        LoginBonusClickListener(
                            data,
                            this@TorveNorDialog
                        )
                    )
                    dismissListeners.add(UpdateBadgeAction)
                    // This root is the value of the whole let chain and becomes layout.
                    b.rootLayout
                }
            }
        }
        if (layout != null) {
            builder.setView(layout)
        }
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(
                ResourcesCompat.getColor(
                    resources,
                    R.color.dialog_background,
                    null
                )
            )
        )
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // end() jumps each set to its final values and calls its end listeners, so both adapter
        // flags end up true. The pending runnable is then removed from mainHandler and the field
        // is cleared.
        adapter?.let { adapter ->
            for (set in adapter.visitedDays) {
                set.end()
            }
            adapter.pendingRunnable?.let {
                adapter.mainHandler.removeCallbacks(it)
                adapter.pendingRunnable = null
            }
        }
        binding = null
    }
}

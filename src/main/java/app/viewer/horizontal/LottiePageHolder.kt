package app.viewer.horizontal

import app.viewer.item.ButtonItem
import viewer.LottieItemHolder

/** The support page, kept so the viewer can bind it again when the support status changes. */
class LottiePageHolder(val lottieItemHolder: LottieItemHolder,
                       index: Int,
                       page: ButtonItem) :
        ViewerPageHolder(lottieItemHolder) {

	init {
		// Binding also sets the support button's click, which goes to the viewer's support handler.
		lottieItemHolder.bindLottiePage(page)
	}
}

package app.viewer.horizontal

import com.airbnb.lottie.LottieAnimationView
import app.torvenor.ClickListener
import app.viewer.page.LottiePage
import viewer.LottieItemHolder

class LottiePageHolder(val lottieItemHolder: LottieItemHolder,
                       index: Int,
                       page: LottiePage) :
        ViewerPageHolder(lottieItemHolder) {

	init {
		// Binding runs first; the !! after it requires dataStore to be set, and its index must be
		// a LottieAnimationView.
		lottieItemHolder.bindLottiePage(page)

		val image = lottieItemHolder.dataStore!!.index as LottieAnimationView
		image.setOnClickListener(
                ClickListener(
				11,
				page,
				lottieItemHolder
		))
	}
}

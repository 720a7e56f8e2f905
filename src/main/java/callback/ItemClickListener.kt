package callback

import app.viewmodel.UriNavigation
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.Grid

/** A tap on one grid cell of a top block: the block and the tapped grid. */
typealias ItemClickListener = (Block, Grid) -> Unit

/** A tap on a top block header's "see more" button, with the header's navigation data. */
typealias HeaderButtonClickListener = (UriNavigation) -> Unit

package app.point.ticket

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.teltera.ui.Content as TitleAuthorHeader

@Composable
fun LazyItemScope.ProfileItemContent(
    vararg params: Any,
    variant: Int
) {
    // params are read by position and cast: variant 0 needs two actions, any
    // other variant needs two Strings. A wrong type throws ClassCastException, and fewer than two
    // entries throws an index error.
    when (variant) {
        0 -> LoginSection(
            params[0] as () -> Unit,
            params[1] as () -> Unit,
            null,
        )
        else -> TitleAuthorHeader(
            params[0] as String,
            params[1] as String,
            )
    }
}

package app.point.ticket

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.teltera.ui.TitleAuthorHeader
import profile.MyPageNavigationAction
import java.io.Serializable

@Composable
fun LazyItemScope.ProfileItemContent(
    vararg params: Serializable,
    variant: Int
) {
    // params are read by position and cast: variant 0 needs two MyPageNavigationAction values, any
    // other variant needs two Strings. A wrong type throws ClassCastException, and fewer than two
    // entries throws an index error.
    when (variant) {
        0 -> MyPageLoginSections.LoginSection(
            loginAction = params[0] as MyPageNavigationAction,
            logoutAction = params[1] as MyPageNavigationAction,
            null,
        )
        else -> TitleAuthorHeader.Content(
            title = params[0] as String,
            subTitle = params[1] as String,
            null
            )
    }
}

/*
 * Turns an author tap into navigation. A single name, whether it comes as case 0's string or as
 * case 1's one-element array, opens SearchResultFragment with search_type 6 and the name as
 * search_word. A case 1 array of any other size, including empty, opens AuthorListFragment with
 * the names under authors. Each screen goes through Navigation.showFragment with the owning
 * fragment's interaction, and nothing opens when that interaction is null.
 */
package app.titledetail

import android.os.Bundle
import com.moloco.sdk.internal.publisher.Navigation
import kotlin.jvm.internal.Lambda
import search.SearchResultFragment

/**
 * An author tap (cases 0 and 1 of [SwitchLambda], moved out of that grab-bag): case 0 is a row of
 * [AuthorListFragment], case 1 the author names of [TitleDetailInfoFragment].
 */
class AuthorItemClickAction(val capturedValue: Any?, val caseIndex: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val author = obj as String
                // capturedValue must be an AuthorListFragment in case 0 and a
                // TitleDetailInfoFragment in case 1, otherwise the cast throws.
                val interaction = (capturedValue as AuthorListFragment).interaction
                if (interaction != null) {
                    val bundle = Bundle()
                    bundle.putInt("search_type", 6)
                    bundle.putString("search_word", author)
                    val searchResultFragment = SearchResultFragment()
                    searchResultFragment.arguments = bundle
                    Navigation.showFragment(interaction, searchResultFragment, false, 6)
                }
                return Unit
            }
            1 -> {
                val authors = obj as Array<String>
                val fragment = capturedValue as TitleDetailInfoFragment
                // Exactly one author skips the list and searches that name directly; zero or
                // several names go to the author list.
                if (authors.size == 1) {
                    val interaction = fragment.interaction
                    if (interaction != null) {
                        val author = authors[0]
                        val bundle = Bundle()
                        bundle.putInt("search_type", 6)
                        bundle.putString("search_word", author)
                        val searchResultFragment = SearchResultFragment()
                        searchResultFragment.arguments = bundle
                        Navigation.showFragment(interaction, searchResultFragment, false, 6)
                    }
                } else {
                    val interaction = fragment.interaction
                    if (interaction != null) {
                        val bundle = Bundle()
                        bundle.putStringArray("authors", authors)
                        val authorListFragment = AuthorListFragment()
                        authorListFragment.arguments = bundle
                        Navigation.showFragment(interaction, authorListFragment, false, 6)
                    }
                }
                return Unit
            }
            else -> return Unit
        }
    }
}

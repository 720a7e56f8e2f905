/*
 * When invoked in a coroutine, animates owner's scroll state to index with the shared tween.
 */
package app.ui.compose

internal class ScrollAnimationTask(
    private val owner: ScrollStateHolder,
    private val index: Int
) {
    suspend operator fun invoke() {
        owner.scrollState.animateScrollTo(index, ScrollTweenSpecs.scrollTween)
    }
}

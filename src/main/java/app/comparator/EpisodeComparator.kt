package app.comparator

import com.calvotor.mage2.generated.model.Episode

/** Orders a title's episodes by their number: kind 5 first to latest, kind 6 latest first. */
class EpisodeComparator(private val kind: Int) : Comparator<Episode> {
    override fun compare(a: Episode, b: Episode): Int =
        if (kind == 6) b.index.compareTo(a.index) else a.index.compareTo(b.index)
}

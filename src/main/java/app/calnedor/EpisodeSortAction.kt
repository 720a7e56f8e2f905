package app.calnedor

import app.comic.EpisodeSortOrder
import app.viewmodel.EvdaNorViewModel

/**
 * The bulk purchase's sort bar (ViewerLambda mode 7, moved out of that grab-bag): a chosen order is
 * stored for the title and the episodes are regrouped by volume in it.
 */
class EpisodeSortAction(private val vm: EvdaNorViewModel, private val sortOrder: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val selection = p1 as EpisodeSortOrder
        // The current selection is saved before the new sort is applied and published. The
        // volume map is then regrouped with the new selection.
        vm.saveSelection()
        vm.evdaNorRepository.applySort(sortOrder, selection, vm.getBaseContext2())
        vm.selectedVolumes.value = selection
        vm.volumeMap.value = vm.groupEpisodesByVolume(vm.volumes, selection)
    }
}

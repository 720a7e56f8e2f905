package app.repository

import component.Callback

/**
 * The magazine repository that AppComponent hands out (ValueSupplier's selector 11) and clears
 * with the others. The calls the magazine screens make on it come with those screens.
 */
class MagazineRepository : Callback {

    override fun clear() {
    }
}

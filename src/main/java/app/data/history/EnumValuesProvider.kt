/*
 * Singleton function that returns a fresh array of every PlanTier constant on each call.
 */
package app.data.history

object EnumValuesProvider : () -> Array<PlanTier> {
    override fun invoke(): Array<PlanTier> = PlanTier.values()
}

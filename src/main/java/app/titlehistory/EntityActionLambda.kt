package app.titlehistory

import app.data.history.ViewedTitleEntity
import kotlin.jvm.internal.Lambda

/** Adapts a (viewedTitleEntity) → Unit click handler into a () → Unit lambda bound to one entity. */
class EntityActionLambda : Lambda<Unit>, () -> Unit {
	private val action: (ViewedTitleEntity) -> Unit
	private val entity: ViewedTitleEntity
	private val kind: Int

	constructor(
		action: (ViewedTitleEntity) -> Unit,
		entity: ViewedTitleEntity,
		kind: Int,
	) : super(0) {
		this.action = action
		this.entity = entity
		this.kind = kind
	}

	override fun invoke() {
		// Both branches call action with the bound entity, so kind does not change behaviour. It
		// is 0 for item clicks and 1 for menu clicks.
		when (kind) {
			0 -> action(entity)
			else -> action(entity)
		}
	}
}

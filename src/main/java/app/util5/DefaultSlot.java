/*
 * A state that hands control to the machine's root state on init and reports every event as
 * handled.
 */
package app.util5;

public final class DefaultSlot extends HierarchicalState {
    public DefaultSlot(int id) {
        super(id);
    }

    @Override
    public final void onInit() {
        transitionTo((HierarchicalState) getStateMachine().rootState);
    }

    @Override
    public final void onDestroy() {
        getStateMachine();
    }

    @Override
    public final boolean handleEvent(int i, Object data) {
        return true;
    }
}

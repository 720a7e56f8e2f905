/*
 * Holds one object value that clear drops; the switch falls through from every case, so value ends
 * up null for any classId.
 */
package app.repository;

import component.Callback;

public final class ClearableHolder implements Callback {
    public Object value;
    public final int classId;

    public ClearableHolder(final int classId) {
        this.classId = classId;
    }

    @Override
    public final void clear() {
        switch (this.classId) {
            default: {
                this.value = null;
            }
            case 0: {
                this.value = null;
            }
        }
    }
}

/*
 * Joins the List and Collection types with two marker interfaces from markers and declares no
 * members of its own.
 */
package app.collection;

import java.util.Collection;
import java.util.List;

import markers.BaseDialogFragment2;
import markers.DialogShownTracker;

public interface MergedTrackedList<E> extends List<E>, Collection<E>, DialogShownTracker, BaseDialogFragment2 {
}

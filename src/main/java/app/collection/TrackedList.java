package app.collection;

import java.util.Collection;
import java.util.List;

import markers.LoginBonusClickListener;

/**
 * A List that also has the LoginBonusClickListener type and declares nothing else.
 */
public interface TrackedList<E> extends List<E>, Collection<E>, LoginBonusClickListener {
}

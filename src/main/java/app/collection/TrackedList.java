package app.collection;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * A List that also has the Kotlin read-only marker type and declares nothing else.
 */
public interface TrackedList<E> extends List<E>, Collection<E>, KMappedMarker {
}

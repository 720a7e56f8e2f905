/*
 * A bounded blocking queue that uses 256 array slots as a ring. tail is where the next item goes,
 * head is where a take normally reads, and count is the number of items held. Every public
 * operation takes the one ReentrantLock, and enqueue, dequeue and removeAt assume it is already
 * held. Producers wait on notFull and consumers on notEmpty, and removals wake producers. Takes
 * through dequeue prefer the highest-priority PriorityItem, while drainTo, toArray and toString
 * follow slot order from head. Removals are reported to an optional QueueListener, and removeAt
 * also rewrites the slot positions saved by live iterators.
 */
package app.ads2;

import app.ads1.QueueListener;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractQueue;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class RingBlockingQueue extends AbstractQueue
        implements Serializable, BlockingQueue {
    /**
     * Optional observer of removals. When it is null nobody is told, and removeAt sets it back to
     * null once it tracks no iterators.
     */
    public transient QueueListener listener = null;

    /**
     * Its length, 256, is the capacity that offer, put and remainingCapacity check against.
     */
    public final Object[] items;

    // main lock guarding all access
    public final ReentrantLock lock;

    // condition for waiting takes
    public final Condition notEmpty;

    // condition for waiting puts
    public final Condition notFull;
    /**
     * Ranges from 0 to items.length; head equals tail both when empty and when full, so count is
     * what tells these two apart.
     */
    public int count;

    public int head;
    public int tail;

    public RingBlockingQueue() {
        super();
        items = new Object[256];
        // A non-fair lock, so waiting threads are not guaranteed to get it in arrival order.
        lock = new ReentrantLock(false);
        notEmpty = lock.newCondition();
        notFull =  lock.newCondition();
    }

    public final int drainTo(Collection paramCollection) {
        return this.drainTo(paramCollection, Integer.MAX_VALUE);
    }

    public final boolean offer(Object paramObject) {
        // Nulls are rejected, so a null result from poll can only mean the queue was empty.
        Objects.requireNonNull(paramObject);
        lock.lock();
        try {
            // A full queue returns false at once, without waiting.
            if (count != items.length) {
                enqueue(paramObject);
                return true;
            }
            return false;
        } finally {
            lock.unlock();
        }
    }

    public final Object poll() {
        lock.lock();
        try {
            // Returns null when empty instead of waiting.
            return (this.count == 0 ? null : this.dequeue());
        } finally {
            lock.unlock();
        }
    }

    public final Object[] toArray() {
        Object[] items = this.items;
        this.lock.lock();

        Object[] objArray;
        try {
            int i = this.count;
            objArray = new Object[i];
            int j = items.length;
            int k = this.head;
            // l is the number of slots from head to the end of the array. With head 250 and count
            // 10, l is 6, so slots 250..255 are copied first and then slots 0..3.
            int l = j - k;
            if (i <= l) {
                System.arraycopy(items, k, objArray, 0, i);
            } else {
                System.arraycopy(items, k, objArray, 0, l);
                System.arraycopy(items, 0, objArray, l, i - l);
            }
            return objArray;
        } finally {
            this.lock.unlock();
        }
    }

    public final int drainTo(Collection paramCollection, int paramInt) {
        Objects.requireNonNull(paramCollection);
        // Draining into itself is refused with IllegalArgumentException, and a non-positive limit
        // drains nothing.
        if (paramCollection == this) {
            throw new IllegalArgumentException();
        } else if (paramInt <= 0) {
            return 0;
        } else {
            Object[] itemsArray = this.items;
            ReentrantLock locks = this.lock;
            locks.lock();
            try {
                // Takes items in slot order from head and skips the priority scan that dequeue
                // performs.
                int notEmpties = Math.min(paramInt, this.count);
                int m = head;
                int n = 0;
                try {
                    for (; n < notEmpties; ++n) {
                        paramCollection.add(itemsArray[m]);
                        itemsArray[m] = null;
                        m = this.nextIndex(m);
                    }
                    return notEmpties;
                } finally {
                    // keep the queue consistent even when add() failed part way
                    if (n > 0) {
                        this.count -= n;
                        head = m;
                        QueueListener listener = this.listener;
                        if (listener != null) {
                            // Tells the listener that the queue emptied, or otherwise, when n > m,
                            // that the take index wrapped past the end: head 254 with 4 items
                            // drained leaves m at 2.
                            if (count == 0) {
                                listener.queueIsEmpty();
                            } else if (n > m) {
                                listener.takeIndexWrapped();
                            }
                        }

                        // Wakes at most one waiting producer per drained item and stops early once
                        // none are waiting.
                        while (n > 0 && locks.hasWaiters(this.notFull)) {
                            this.notFull.signal();
                            --n;
                        }
                    }
                }
            } finally {
                locks.unlock();
            }
        }
    }

    public final Object poll(long paramLong, TimeUnit paramTimeUnit) throws InterruptedException {
        long l = paramTimeUnit.toNanos(paramLong);
        ReentrantLock locks = this.lock;
        locks.lockInterruptibly();
        try {
            long nanos = l;
            // Loops because a wake-up does not guarantee an item. awaitNanos returns the time
            // left, and a non-positive value ends the wait with null.
            while (this.count == 0) {
                if (nanos <= 0L) {
                    return null;
                }

                nanos = this.notEmpty.awaitNanos(nanos);
            }
            return this.dequeue();
        } finally {
            locks.unlock();
        }
    }

    public final Object[] toArray(Object[] parameterArray) {
        Object[] items = this.items;
        ReentrantLock locks = this.lock;
        locks.lock();

        try {
            int j = count;
            int k = parameterArray.length;
            Object[] toReturn = parameterArray;
            // An array that is too small is replaced by a new one of the same component type,
            // sized to count; a larger one gets null just after the last element.
            if (k < j) {
                toReturn = (Object[]) Array.newInstance(parameterArray.getClass().getComponentType(), j);
            } else if (k > j) {
                toReturn[j] = null;
            }

            int l = items.length;
            int ind = head;
            int i1 = l - ind;
            if (j <= i1) {
                System.arraycopy(items, ind, toReturn, 0, j);
            } else {
                System.arraycopy(items, ind, toReturn, 0, i1);
                System.arraycopy(items, 0, toReturn, i1, j - i1);
            }

            return toReturn;
        } finally {
            locks.unlock();
        }
    }

    public final boolean offer(Object paramObject, long paramLong, TimeUnit paramTimeUnit) throws InterruptedException {
        Objects.requireNonNull(paramObject);
        long l = paramTimeUnit.toNanos(paramLong);
        ReentrantLock locks = this.lock;
        locks.lockInterruptibly();
        try {
            long nanos = l;
            // Uses the same timed wait as poll, returning false if time runs out while the queue
            // is still full.
            while (this.count == this.items.length) {
                if (nanos <= 0L) {
                    return false;
                }

                nanos = this.notFull.awaitNanos(nanos);
            }
            this.enqueue(paramObject);
            return true;
        } finally {
            locks.unlock();
        }
    }

    public final int nextIndex(int paramInt) {
        ++paramInt;
        // Advances one slot, wrapping 255 back to 0.
        return paramInt == this.items.length ? 0 : paramInt;
    }

    public final void clear() {
        Condition conditions = this.notFull;
        Object[] items = this.items;
        ReentrantLock locks = this.lock;
        locks.lock();
        try {
            int count = this.count;
            if (count > 0) {
                int tail = this.tail;
                int ind = head;
                // The do-while clears one slot before comparing with tail, so a full queue, where
                // head equals tail, is cleared all the way round.
                do {
                    items[ind] = null;
                    ind = this.nextIndex(ind);
                } while (ind != tail);

                head = tail;
                this.count = 0;
                QueueListener listener = this.listener;
                if (listener != null) {
                    listener.queueIsEmpty();
                }

                // Wakes up to one waiting producer per removed item.
                while (count > 0 && locks.hasWaiters(conditions)) {
                    conditions.signal();
                    --count;
                }
            }
        } finally {
            locks.unlock();
        }
    }

    public final boolean contains(Object paramObject) {
        // Null is never stored, so it is reported absent without locking.
        if (paramObject == null) {
            return false;
        } else {
            Object[] itemsArray = this.items;
            ReentrantLock locks = this.lock;
            locks.lock();
            try {
                int ind = this.count;
                // Scans from head to tail; the do-while form also covers the full case, where head
                // equals tail.
                if (ind > 0) {
                    int k = this.tail;
                    int l = head;
                    do {
                        if (paramObject.equals(itemsArray[l])) {
                            return true;
                        }
                        l = this.nextIndex(l);
                    } while (l != k);
                }
                return false;
            } finally {
                locks.unlock();
            }
        }
    }

    // Takes the PriorityItem with the highest priority, or the item at head if there is none.
    public final Object dequeue() {
        // The caller must hold the lock and must have checked that count > 0. The scan covers all
        // 256 slots, not just the live range, and the strict comparison keeps the lowest slot
        // among equal priorities: priority 2 at slot 3 and priority 5 at slots 7 and 9 move head
        // to 7.
        final Object[] items = this.items;
        int i = 0;
        final int length = items.length;
        int priority = Integer.MIN_VALUE;;
        while (i < length) {
            final Object element = items[i];
            if (element instanceof PriorityItem) {
                final int currentPriority = ((PriorityItem) element).priority.value();
                if (priority < currentPriority) {
                    priority = currentPriority;
                    this.head = i;
                }
            }
            i++;
        }
        final Object[] items2 = this.items;
        final int head = this.head;
        // The item at head, whether it was picked by priority or is simply the oldest, is removed,
        // and head moves one slot past it.
        final Object object = items2[head];
        items2[head] = null;
        this.head = this.nextIndex(head);
        --this.count;
        final QueueListener listener = this.listener;
        if (listener != null) {
            // Checks the listener's own queue: an empty queue is reported first, and otherwise a
            // head of 0 is reported as a wrap.
            final RingBlockingQueue owner = (RingBlockingQueue) listener.queue;
            if (owner.count == 0) {
                listener.queueIsEmpty();
            }
            else if (owner.head == 0) {
                listener.takeIndexWrapped();
            }
        }
        // Wakes one producer waiting for space.
        this.notFull.signal();
        return object;
    }

    /**
     * Removes the item in slot paramInt, which must lie in the live range; the lock must be held,
     * as remove does.
     */
    public final void removeAt(int paramInt) {
        final int nextIndex = this.head;
        final Object[] items2 = this.items;
        // Removing the head item is a plain take, without the priority scan.
        if (paramInt == nextIndex) {
            items2[nextIndex] = null;
            this.head = this.nextIndex(nextIndex);
            --this.count;
            QueueListener listener = this.listener;
            if (listener != null) {
                RingBlockingQueue owner = (RingBlockingQueue) listener.queue;
                if (owner.count == 0) {
                    listener.queueIsEmpty();
                } else if (owner.head == 0) {
                    listener.takeIndexWrapped();
                }
            }
        } else {
            final int n = this.tail;
            int n2 = paramInt;
            // Later items shift back one slot to close the gap. With head 2 and tail 6, removing
            // slot 3 copies 4 to 3 and 5 to 4, then nulls 5 and sets tail to 5.
            while (true) {
                final int nextIndex2 = this.nextIndex(n2);
                if (nextIndex2 == n) {
                    break;
                }
                items2[n2] = items2[nextIndex2];
                n2 = nextIndex2;
            }
            items2[n2] = null;
            this.tail = n2;
            --this.count;
            final QueueListener listener2 = this.listener;
            if (listener2 != null) {
                WeakNode prevNode = null;
                WeakNode next;
                // Walks the listener's weak list of iterators and adjusts each one's saved slots
                // for the shift. It unlinks nodes whose iterator was collected or cleared, or has
                // nothing left to track.
                for (WeakNode nextNode = (WeakNode) listener2.refs; nextNode != null; nextNode = next) {
                    final ConditionalUpdater itr = (ConditionalUpdater) nextNode.get();
                    next = nextNode.next;
                    if (itr != null && !itr.isCleared()) {
                        RingBlockingQueue queue = itr.queue;
                        int version = queue.listener.version;
                        int ind = queue.head;
                        int wrapBase = itr.wrapBase;
                        int min = itr.baseIndex;
                        final Object[] items3 = queue.items;
                        int n4 = items3.length;
                        // n6 is the listener's version minus the iterator's wrapBase, plus one
                        // when the removed slot lies before head. Multiplying it by the array
                        // length turns the removed slot into a distance from baseIndex that can be
                        // compared with n8, n11 and n13.
                        int n6 = version - wrapBase;
                        if (paramInt < ind) {
                            n6++;
                        }
                        // distance of the removed slot from the iterator's base index
                        int n7 = paramInt - min + n6 * n4;
                        int value = itr.value;
                        if (value >= 0) {
                            // Each saved slot is measured from baseIndex modulo the length. A slot
                            // at the removed slot's distance pointed at the removed item; a slot
                            // beyond it shifts back one, wrapping 0 to 255.
                            int n8 = value - min;
                            if (n8 < 0) {
                                n8 += n4;
                            }
                            if (n8 == n7) {
                                // The next-item slot keeps its index because the following item
                                // moved into it. If it is now the tail, nothing follows it, and it
                                // becomes -1.
                                if (value == queue.tail) {
                                    value = -1;
                                    itr.value = value;
                                }
                            } else if (n8 > n7) {
                                if (value == 0) {
                                    value = items3.length;
                                }
                                value--;
                                itr.value = value;
                            }
                        }
                        int rightPadding = itr.rightPadding;
                        if (rightPadding >= 0) {
                            int n11 = rightPadding - min;
                            if (n11 < 0) {
                                n11 += n4;
                            }
                            if (n11 == n7) {
                                // A saved slot that held the removed item becomes -2.
                                itr.rightPadding = -2;
                                rightPadding = -2;
                            } else if (n11 > n7) {
                                if (rightPadding == 0) {
                                    rightPadding = items3.length;
                                }
                                rightPadding--;
                                itr.rightPadding = rightPadding;
                            }
                        }
                        int ascendedIndex = itr.ascendedIndex;
                        if (ascendedIndex >= 0) {
                            int n13 = ascendedIndex - min;
                            if (n13 < 0) {
                                n13 += n4;
                            }
                            if (n13 == n7) {
                                itr.ascendedIndex = -2;
                            } else if (n13 > n7) {
                                if (ascendedIndex == 0) {
                                    ascendedIndex = items3.length;
                                }
                                ascendedIndex--;
                                itr.ascendedIndex = ascendedIndex;
                            }
                            // Any iterator still tracking ascendedIndex stays in the list.
                            prevNode = nextNode;
                            continue;
                        }
                        // Otherwise the iterator stays only while value or rightPadding is still
                        // non-negative.
                        if (value >= 0 || ascendedIndex >= 0 || rightPadding >= 0) {
                            prevNode = nextNode;
                            continue;
                        }
                        // no index left to track: mark the iterator detached
                        itr.baseIndex = -3;
                    }
                    // Unlinks this node, from the head of the list when it is the first node.
                    nextNode.clear();
                    nextNode.next = null;
                    if (prevNode == null) {
                        listener2.refs = next;
                    } else {
                        prevNode.next = next;
                    }
                }
                // With no iterators left, the queue drops its listener.
                if ((WeakNode) listener2.refs == null) {
                    ((RingBlockingQueue) listener2.queue).listener = null;
                }
            }
        }
        // Wakes one producer, since a slot was freed.
        notFull.signal();
    }

    /**
     * The caller must hold the lock and must have checked that the queue is not full; one waiting
     * consumer is woken.
     */
    public final void enqueue(Object o) {
        items[this.tail] = o;
        this.tail = this.nextIndex(this.tail);
        ++this.count;

        notEmpty.signal();
    }

    public final Iterator iterator() {
        return new ConditionalUpdater(this);
    }

    /**
     * Reads the slot at head without removing it and without the priority scan that dequeue uses.
     */
    public final Object peek() {
        ReentrantLock locks = this.lock;
        locks.lock();
        try {
            return items[this.head];
        } finally {
            locks.unlock();
        }
    }

    public final void put(Object paramObject) throws InterruptedException {
        Objects.requireNonNull(paramObject);
        ReentrantLock locks = this.lock;
        locks.lockInterruptibly();
        try {
            // Waits with no time limit until a slot frees; an interrupt ends the wait with
            // InterruptedException.
            while (count == items.length) {
                this.notFull.await();
            }

            this.enqueue(paramObject);
        } finally {
            locks.unlock();
        }
    }

    public final int remainingCapacity() {
        ReentrantLock locks = this.lock;
        locks.lock();

        int z;
        try {
            int y = items.length;
            int x = this.count;
            z = y - x;
        } finally {
            locks.unlock();
        }
        return z;
    }

    public final boolean remove(Object o) {
        if (o == null) {
            return false;
        } else {
            Object[] itemsArray = this.items;
            ReentrantLock locks = this.lock;
            locks.lock();
            try {
                int ind = this.count;
                if (ind > 0) {
                    int k = this.tail;
                    int l = head;
                    do {
                        // Removes only the first equal item in slot order from head.
                        if (o.equals(itemsArray[l])) {
                            this.removeAt(l);
                            return true;
                        }
                        l = this.nextIndex(l);
                    } while (l != k);
                }
                return false;
            } finally {
                locks.unlock();
            }
        }
    }

    public final int size() {
        ReentrantLock locks = this.lock;
        locks.lock();
        try {
            return count;
        } finally {
            locks.unlock();
        }
    }

    public final Object take() throws InterruptedException {
        ReentrantLock locks = this.lock;
        locks.lockInterruptibly();
        try {
            // Re-checks count after each wake-up and waits with no time limit.
            while (this.count == 0) {
                this.notEmpty.await();
            }
            return this.dequeue();
        } finally {
            locks.unlock();
        }
    }

    public final String toString() {
        ReentrantLock locks = this.lock;
        locks.lock();
        try {
            int k = count;
            String toReturn = null;
            if (k != 0) {
                final StringBuilder sb = new StringBuilder();
                sb.append('[');
                // Walks count items from head, wrapping at the end; the output looks like "[a,
                // b]", and an empty queue gives "[]".
                for (int i = head; ; i = this.nextIndex(i)) {
                    Object o = items[i];
                    // A queue that contains itself prints a marker instead of recursing into its
                    // own toString.
                    if (o == this) {
                        o = "(this Collection)";
                    }

                    sb.append(o);
                    k--;
                    if (k == 0) {
                        break;
                    }
                    sb.append(',');
                    sb.append(' ');
                }
                sb.append(']');
                toReturn = sb.toString();
            } else {
                toReturn = "[]";
            }

            return toReturn;
        } finally {
            locks.unlock();
        }
    }
}

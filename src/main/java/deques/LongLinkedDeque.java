package deques;

import gnu.trove.list.linked.TLongLinkedList;

import java.util.NoSuchElementException;

/**
 * LongDeque over Trove's linked list: offer adds at the tail; element, peek and poll read the head.
 * On an empty queue peek and poll give getNoEntryValue() and element throws.
 */
public class LongLinkedDeque extends TLongLinkedList implements LongDeque {

    @Override
    public boolean offer(long value) {
        return add(value);
    }

    @Override
    public long element() {
        // Only element signals an empty queue by exception; a stored value equal to
        // getNoEntryValue() looks the same as empty to peek and poll.
        if (isEmpty()) {
            throw new NoSuchElementException();
        }
        return get(0);
    }

    @Override
    public long peek() {
        return get(0);
    }

    @Override
    public long poll() {
        // The check keeps removeAt(0) from running on an empty list.
        return isEmpty() ? getNoEntryValue() : removeAt(0);
    }
}

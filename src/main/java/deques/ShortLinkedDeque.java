package deques;

import gnu.trove.list.linked.TShortLinkedList;

import java.util.NoSuchElementException;

/**
 * ShortDeque over Trove's linked list: offer adds at the tail; element, peek and poll read the head.
 * On an empty queue peek and poll give getNoEntryValue() and element throws.
 */
public class ShortLinkedDeque extends TShortLinkedList implements ShortDeque {

    @Override
    public boolean offer(short value) {
        return add(value);
    }

    @Override
    public short element() {
        // Only element signals an empty queue by exception; a stored value equal to
        // getNoEntryValue() looks the same as empty to peek and poll.
        if (isEmpty()) {
            throw new NoSuchElementException();
        }
        return get(0);
    }

    @Override
    public short peek() {
        return get(0);
    }

    @Override
    public short poll() {
        // The check keeps removeAt(0) from running on an empty list.
        return isEmpty() ? getNoEntryValue() : removeAt(0);
    }
}

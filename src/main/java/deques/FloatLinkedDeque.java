package deques;

import gnu.trove.list.linked.TFloatLinkedList;

import java.util.NoSuchElementException;

/**
 * FloatDeque over Trove's linked list: offer adds at the tail; element, peek and poll read the head.
 * On an empty queue peek and poll give getNoEntryValue() and element throws.
 */
public class FloatLinkedDeque extends TFloatLinkedList implements FloatDeque {

    @Override
    public boolean offer(float value) {
        return add(value);
    }

    @Override
    public float element() {
        // Only element signals an empty queue by exception; a stored value equal to
        // getNoEntryValue() looks the same as empty to peek and poll.
        if (isEmpty()) {
            throw new NoSuchElementException();
        }
        return get(0);
    }

    @Override
    public float peek() {
        return get(0);
    }

    @Override
    public float poll() {
        // The check keeps removeAt(0) from running on an empty list.
        return isEmpty() ? getNoEntryValue() : removeAt(0);
    }
}

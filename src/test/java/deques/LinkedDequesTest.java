/*
 * Runs the same script against each of the seven primitive queues: two offers, reads from the head
 * in the order offered, then the empty queue's behaviour for peek, poll and element.
 */
package deques;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.NoSuchElementException;

public class LinkedDequesTest {

    @Test
    public void eachQueueGivesValuesBackInOrderThenNone() {
        ByteLinkedDeque bytes = new ByteLinkedDeque();
        // offer returns add's result, which is true for a list that accepts the value.
        assertTrue(bytes.offer((byte) 1));
        bytes.offer((byte) 2);
        // element only reads the head, so the following poll still returns the same 1.
        assertEquals(1, bytes.element());
        // poll removes that head, leaving 2 for peek.
        assertEquals(1, bytes.poll());
        assertEquals(2, bytes.peek());
        assertEquals(2, bytes.poll());
        // With the queue empty, peek and poll both give the list's no-entry value instead of
        // throwing.
        assertEquals(bytes.getNoEntryValue(), bytes.peek());
        assertEquals(bytes.getNoEntryValue(), bytes.poll());
        // element alone signals emptiness by throwing NoSuchElementException.
        assertThrows(NoSuchElementException.class, bytes::element);

        CharLinkedDeque chars = new CharLinkedDeque();
        assertTrue(chars.offer('a'));
        chars.offer('b');
        // char results widen to long in assertEquals(long, long), so 'a' is compared by its code.
        assertEquals('a', chars.element());
        assertEquals('a', chars.poll());
        assertEquals('b', chars.peek());
        assertEquals('b', chars.poll());
        assertEquals(chars.getNoEntryValue(), chars.peek());
        assertEquals(chars.getNoEntryValue(), chars.poll());
        assertThrows(NoSuchElementException.class, chars::element);

        DoubleLinkedDeque doubles = new DoubleLinkedDeque();
        assertTrue(doubles.offer(1.5));
        doubles.offer(2.5);
        // A zero delta demands exact equality, which holds since 1.5 and 2.5 are exact in binary
        // floating point.
        assertEquals(1.5, doubles.element(), 0);
        assertEquals(1.5, doubles.poll(), 0);
        assertEquals(2.5, doubles.peek(), 0);
        assertEquals(2.5, doubles.poll(), 0);
        // The no-entry value is compared with zero delta too, so the same stored constant must
        // come back.
        assertEquals(doubles.getNoEntryValue(), doubles.peek(), 0);
        assertEquals(doubles.getNoEntryValue(), doubles.poll(), 0);
        assertThrows(NoSuchElementException.class, doubles::element);

        FloatLinkedDeque floats = new FloatLinkedDeque();
        assertTrue(floats.offer(1.5f));
        floats.offer(2.5f);
        assertEquals(1.5f, floats.element(), 0);
        assertEquals(1.5f, floats.poll(), 0);
        assertEquals(2.5f, floats.peek(), 0);
        assertEquals(2.5f, floats.poll(), 0);
        assertEquals(floats.getNoEntryValue(), floats.peek(), 0);
        assertEquals(floats.getNoEntryValue(), floats.poll(), 0);
        assertThrows(NoSuchElementException.class, floats::element);

        // Ints, longs and shorts repeat the byte script with their own literals.
        IntLinkedDeque ints = new IntLinkedDeque();
        assertTrue(ints.offer(1));
        ints.offer(2);
        assertEquals(1, ints.element());
        assertEquals(1, ints.poll());
        assertEquals(2, ints.peek());
        assertEquals(2, ints.poll());
        assertEquals(ints.getNoEntryValue(), ints.peek());
        assertEquals(ints.getNoEntryValue(), ints.poll());
        assertThrows(NoSuchElementException.class, ints::element);

        LongLinkedDeque longs = new LongLinkedDeque();
        assertTrue(longs.offer(1L));
        longs.offer(2L);
        assertEquals(1L, longs.element());
        assertEquals(1L, longs.poll());
        assertEquals(2L, longs.peek());
        assertEquals(2L, longs.poll());
        assertEquals(longs.getNoEntryValue(), longs.peek());
        assertEquals(longs.getNoEntryValue(), longs.poll());
        assertThrows(NoSuchElementException.class, longs::element);

        ShortLinkedDeque shorts = new ShortLinkedDeque();
        assertTrue(shorts.offer((short) 1));
        shorts.offer((short) 2);
        // short results widen to long, so the int literal 1 matches.
        assertEquals(1, shorts.element());
        assertEquals(1, shorts.poll());
        assertEquals(2, shorts.peek());
        assertEquals(2, shorts.poll());
        assertEquals(shorts.getNoEntryValue(), shorts.peek());
        assertEquals(shorts.getNoEntryValue(), shorts.poll());
        // Every type is checked inside one test, so the first failing type stops the rest from
        // running.
        assertThrows(NoSuchElementException.class, shorts::element);
    }
}

/*
 * Declares queue-style offer, element, peek and poll over a Trove long collection.
 */
package deques;

import gnu.trove.TLongCollection;

public interface LongDeque extends TLongCollection {
    boolean offer(long value);

    long element();

    long peek();

    long poll();
}

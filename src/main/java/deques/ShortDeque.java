/*
 * Declares queue-style offer, element, peek and poll over a Trove short collection.
 */
package deques;

import gnu.trove.TShortCollection;

public interface ShortDeque extends TShortCollection {
    boolean offer(short value);

    short element();

    short peek();

    short poll();
}

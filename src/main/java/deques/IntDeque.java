/*
 * Declares queue-style offer, element, peek and poll over a Trove int collection.
 */
package deques;

import gnu.trove.TIntCollection;

public interface IntDeque extends TIntCollection {
    boolean offer(int value);

    int element();

    int peek();

    int poll();
}

/*
 * Declares queue-style element, offer, peek and poll over a Trove char collection.
 */
package deques;

import gnu.trove.TCharCollection;

public interface CharDeque extends TCharCollection {
    char element();

    boolean offer(char value);

    char peek();

    char poll();
}

/*
 * Declares queue-style element, offer, peek and poll over a Trove double collection.
 */
package deques;

import gnu.trove.TDoubleCollection;

public interface DoubleDeque extends TDoubleCollection {
    double element();

    boolean offer(double value);

    double peek();

    double poll();
}

/*
 * Declares queue-style element, offer, peek and poll over a Trove float collection.
 */
package deques;

import gnu.trove.TFloatCollection;

public interface FloatDeque extends TFloatCollection {
    float element();

    boolean offer(float value);

    float peek();

    float poll();
}

/*
 * Declares queue-style element, offer, peek and poll over a Trove byte collection.
 */
package deques;

import gnu.trove.TByteCollection;

public interface ByteDeque extends TByteCollection {
    byte element();

    boolean offer(byte value);

    byte peek();

    byte poll();
}

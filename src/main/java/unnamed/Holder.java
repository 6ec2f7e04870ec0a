/*
 * Keeps one HeldObject reference, fixed at construction.
 */
package unnamed;

public final class Holder {
    public final HeldObject delegate;

    public Holder(final HeldObject disruptor) {
        this.delegate = disruptor;
    }
}

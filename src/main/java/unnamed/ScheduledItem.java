/*
 * Queue entry ordered by sortKey, with sequence breaking ties, that owns its own ItemQueue.
 */
package unnamed;

public final class ScheduledItem implements Comparable {
    public long sequence;
    public long sortKey;
    public final ItemQueue queue;

    public ScheduledItem() {
        // Starts at Long.MIN_VALUE plus 1, so a fresh item sorts before any item with a larger
        // key.
        this.sortKey = -9223372036854775807L;
        this.queue = new ItemQueue();
    }

    @Override
    public final int compareTo(Object other) {
        ScheduledItem otherItem = (ScheduledItem) other;
        return Long.compare(sortKey, otherItem.sortKey) != 0 ?
                Long.compare(sortKey, otherItem.sortKey) :
                Long.compare(sequence, otherItem.sequence);
    }
}

/*
 * Prints an exception's stack trace, then any suppressed throwables recorded for it in a weak
 * identity map, after first purging entries whose keys were collected.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class SuppressedLogger extends SuppressionStrategy {
    public final WeakIdentityMap suppressedMap = new WeakIdentityMap(12);

    @Override
    public final void printSuppressed(Exception e) {
        e.printStackTrace();
        WeakIdentityMap suppressedMap = this.suppressedMap;
        ReferenceQueue referenceQueue = (ReferenceQueue) suppressedMap.queue;
        Reference poll = referenceQueue.poll();
        ConcurrentHashMap concurrentHashMap;
        // Drop entries whose keys have been garbage collected.
        while (true) {
            concurrentHashMap = (ConcurrentHashMap) suppressedMap.map;
            if (poll == null) {
                break;
            }
            concurrentHashMap.remove(poll);
            poll = referenceQueue.poll();
        }
        // The lookup uses a fresh key wrapping the same exception; no entry means only the main
        // trace is printed.
        List list = (List) concurrentHashMap.get(new WeakIdentityKey(e));
        if (list != null) {
            // Iteration holds the list's own lock, so writers that lock the list cannot change it
            // mid-print.
            synchronized (list) {
                for (Throwable next : (List<Throwable>) list) {
                    System.err.print("Suppressed: ");
                    next.printStackTrace();
                }
            }
        }
    }
}

/*
 * Stand-in for an internal of the ads SDK's logging (not served), under the name AdUtils.kt uses. The pieces of a long message, 4000 characters at most each.
 */
package unnamed;

import java.util.Iterator;

public class ChunkIterable implements Iterable<String> {
    private final String text;

    public ChunkIterable(Chunker chunker, String text) {
        this.text = text;
    }

    @Override
    public Iterator<String> iterator() {
        return new SplitIterator(text);
    }
}

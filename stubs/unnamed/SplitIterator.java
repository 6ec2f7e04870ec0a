/*
 * Stand-in for an internal of the ads SDK's logging (not served), under the name AdUtils.kt uses. Walks a long message 4000 characters at a time.
 */
package unnamed;

import java.util.Iterator;

public class SplitIterator implements Iterator<String> {
    private final String text;
    private int start;

    SplitIterator(String text) {
        this.text = text;
    }

    @Override
    public boolean hasNext() {
        return start < text.length();
    }

    @Override
    public String next() {
        int end = Math.min(text.length(), start + Chunker.PIECE);
        String piece = text.substring(start, end);
        start = end;
        return piece;
    }
}

/*
 * Stand-in for an internal of the ads SDK's logging (not served), under the name AdUtils.kt uses.
 */
package unnamed;

public class SplitStrategy {
    public Object split(Chunker chunker, String text) {
        return new SplitIterator(text);
    }
}

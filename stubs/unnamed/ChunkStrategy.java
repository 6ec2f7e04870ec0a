/*
 * Stand-in for an internal of the ads SDK's logging (not served), under the name AdUtils.kt uses. It only tells the chunker how to split.
 */
package unnamed;

public class ChunkStrategy {
    public ChunkStrategy(int kind, byte separator) {
    }
}

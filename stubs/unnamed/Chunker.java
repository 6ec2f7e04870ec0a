/*
 * Stand-in for an internal of the ads SDK's logging (not served), under the name AdUtils.kt uses. It splits long log messages into pieces the log accepts.
 */
package unnamed;

public class Chunker {
    public static final int PIECE = 4000;
    public Object strategy;

    public Chunker(ChunkStrategy strategy, int kind) {
        this.strategy = new SplitStrategy();
    }
}

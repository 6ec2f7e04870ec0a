/*
 * Reads a media duration in milliseconds from the movie header box under the movie box in a byte
 * buffer, caching the first positive result.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class MediaDurationReader {
  public long cachedDuration;

  public MediaDurationReader() {
    cachedDuration = TimeConstants.UNSET;
  }

  public MediaDurationReader(MediaDurationReader other) {
    cachedDuration = other.cachedDuration;
  }

  /**
   * Leaves cachedDuration at 0, so the first readDuration call parses.
   */
  public MediaDurationReader(int i) {}

  public long readDuration(ByteBuffer inputBuffer) {
    // Only a positive value counts as cached; a failed parse returns 0 without storing it, so
    // later calls retry.
    if (cachedDuration > 0) return cachedDuration;
    try {
      // Flipping a duplicate exposes the bytes written so far without moving the caller's position
      // or limit.
      ByteBuffer duplicate = inputBuffer.duplicate();
      ((Buffer) duplicate).flip();
      ByteBufferSource source = new ByteBufferSource(duplicate);
      BoxContainer root = new RootContainer(source, BoxParserRegistry.DEFAULT);
      // Children still backed by the source are read lazily.
      Iterable rootChildren = root.source != null && root.cursor != BoxContainer.END
          ? new LazyChildList(root.children, root) : root.children;
      MovieContainer movie = null;
      for (Object child : rootChildren) {
        if (child instanceof MovieContainer) {
          movie = (MovieContainer) child;
          break;
        }
      }
      Iterable movieChildren = movie.source != null && movie.cursor != BoxContainer.END
          ? new LazyChildList(movie.children, movie) : movie.children;
      MovieHeader header = null;
      for (Object child : movieChildren) {
        if (child instanceof MovieHeader) {
          header = (MovieHeader) child;
          break;
        }
      }
      // A missing box or zero timescale ends up in the catch below and yields 0.
      cachedDuration = (header.duration * 1000L) / header.timescale;
    } catch (RuntimeException | IOException e) {
      return 0;
    }
    return cachedDuration;
  }
}

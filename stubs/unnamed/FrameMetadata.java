/*
 * Stand-in for the size metadata of a recognizer frame (Play Services Vision, not served).
 */
package unnamed;

public class FrameMetadata {
    public int width;
    public int height;
}

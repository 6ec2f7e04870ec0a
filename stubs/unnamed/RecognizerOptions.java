/*
 * Stand-in for the options object of the text recognizer (Play Services Vision, not served).
 * The project passes null to it; it carries nothing.
 */
package unnamed;

public class RecognizerOptions {
    public RecognizerOptions(Object options) {
    }
}

/*
 * Stand-in for an internal of the Google Mobile Ads SDK (not served), under the name DataHolder uses; nothing the app runs goes through it.
 */
package unnamed;

public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();
    public final ErrorReporter errorReporter = new ErrorReporter();

    public static final class ErrorReporter {
        public void report(String where, Throwable failure) {
        }
    }
}

/*
 * Checked exception carrying an optional message and an optional cause.
 */
package unnamed;

public final class AppException extends Exception {
    public AppException() {
    }

    public AppException(String str) {
        super(str);
    }

    public AppException(String str, Throwable th) {
        super(str, th);
    }
}

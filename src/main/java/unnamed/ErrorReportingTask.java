/*
 * Runnable that calls doWork and hands any thrown Exception to the callback. When the callback is
 * null, the exception is dropped, and Errors are not caught.
 */
package unnamed;

public abstract class ErrorReportingTask implements Runnable {
    public final ErrorHandler callback;

    public ErrorReportingTask(ErrorHandler callback) {
        this.callback = callback;
    }

    public ErrorReportingTask() {
        this.callback = null;
    }

    public abstract void doWork();

    @Override
    public final void run() {
        try {
            doWork();
        } catch (Exception ex) {
            if (callback != null) {
                callback.onError(ex);
            }
        }
    }
}

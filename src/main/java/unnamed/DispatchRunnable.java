/*
 * Queued action that hands a stored string to a target, with kind choosing which callback receives
 * it.
 */
package unnamed;

public final class DispatchRunnable implements QueuedAction {
    public final int kind;
    public final ActionTarget target;
    public final String value;

    public DispatchRunnable(ActionTarget target, String value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // Kind 0 calls onStarted, kind 1 calls onStopped, and any other value calls onUpdated.
        switch (kind) {
            case 0:
                target.onStarted(value);
                return;
            case 1:
                target.onStopped(value);
                return;
            default:
                target.onUpdated(value);
        }
    }
}

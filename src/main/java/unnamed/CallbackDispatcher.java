/*
 * Adapts one task-completion callback to one kind of listener and runs the listener's work on the
 * given executor. The constructor that is used fixes kind, and onTaskComplete switches on it.
 * Kinds 0 to 3 first check the relevant task state, then check under lock that the delegate
 * listener is non-null, then post a runnable. Kind 4 holds a PendingTask as delegate. Its
 * onSuccess, onFailure and onCanceled forward results into that task, and its completion posts a
 * TaggedRunnable.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class CallbackDispatcher implements TaskCallback, SuccessListener, FailureListener, CanceledListener {
    public final int kind;
    public final Object lock;
    public final Executor executor;
    public final Object delegate;
    public CallbackDispatcher(Executor executor, CanceledListener listener) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = executor;
        this.delegate = listener;
    }
    public CallbackDispatcher(Executor executor, CompleteListener listener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.delegate = listener;
    }
    public CallbackDispatcher(Executor executor, FailureListener listener) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.delegate = listener;
    }
    public CallbackDispatcher(Executor executor, SuccessListener listener) {
        this.kind = 3;
        this.lock = new Object();
        this.executor = executor;
        this.delegate = listener;
    }

    public CallbackDispatcher(Executor executor, ResultContinuation continuation, PendingTask task) {
        this.kind = 4;
        this.executor = executor;
        // In kind 4 the lock field carries the continuation and delegate carries the task to
        // complete. The listener-style fields are reused for these instead.
        this.lock = continuation;
        this.delegate = task;
    }

    private final void dispatchComplete(PendingTask task) {
        synchronized (this.lock) {
            if (((CompleteListener)this.delegate) == null) {
                return;
            }
        }
        this.executor.execute(new SwitchRunnable(15, this, false, task));
    }

    private final void dispatchFailure(PendingTask task) {
        // Returns early for tasks that succeeded or were canceled, so the failure listener only
        // sees tasks that ended any other way.
        if (task.isSuccessful() || task.canceled) {
            return;
        }
        synchronized (this.lock) {
            if (((FailureListener)this.delegate) == null) {
                return;
            }
        }
        this.executor.execute(new SwitchRunnable(19, this, false, task));
    }

    private final void dispatchCancel(PendingTask task) {
        // Posts only when the task succeeded, and goes to the success listener that was stored as
        // delegate.
        if (task.isSuccessful()) {
            synchronized (this.lock) {
                if (((SuccessListener)this.delegate) == null) {
                    return;
                }
            }
            this.executor.execute(new SwitchRunnable(23, this, false, task));
        }

    }

    @Override
    public void onFailure(Exception exception) {
        ((PendingTask)this.delegate).setException(exception);
    }

    @Override
    public void onSuccess(Object object) {
        ((PendingTask)this.delegate).setResult(object);
    }

    @Override
    public void onCanceled() {
        ((PendingTask)this.delegate).setCanceled();
    }

    @Override
    public final void onTaskComplete(PendingTask object) {
        switch (this.kind) {
            case 0: {
                // The canceled listener is reached only for canceled tasks. Completed or failed
                // tasks return here.
                if (!object.canceled) return;
                synchronized (this.lock) {
                    if (((CanceledListener)this.delegate) == null) {
                        return;
                    }
                }
                this.executor.execute(new IndexedRunnable(this, 5));
                return;
            }
            case 1: {
                dispatchComplete(object);
                return;
            }
            case 2: {
                dispatchFailure(object);
                return;
            }
            case 3: {
                dispatchCancel(object);
                return;
            }
        }
        // Reached only when kind is 4, since kinds 0 to 3 each return inside their case.
        TaggedRunnable taggedRunnable = new TaggedRunnable(24, this, object);
        this.executor.execute(taggedRunnable);
    }
}

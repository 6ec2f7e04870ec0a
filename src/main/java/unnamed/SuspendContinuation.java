/*
 * Continuation frame for EntryProcessor.process whose fields carry that method's state across
 * suspensions.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class SuspendContinuation extends ContinuationFrame {
    public Map pending;
    public Iterator iterator;
    public ItemRecord currentRecord;
    public ItemHandle currentHandle;
    public Map cache;
    public Object currentKey;
    public Object result;
    public int state;
    public final EntryProcessor outer;

    public SuspendContinuation(EntryProcessor owner, ContinuationHandle completion) {
        super(completion);
        this.outer = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of state marks the frame as resumed, which process can test before
        // reading the label in the lower bits.
        this.state |= Integer.MIN_VALUE;
        return this.outer.process(this);
    }
}

/*
 * Handles one ShareCommand per invocation as a suspend lambda: invoke makes a fresh copy through
 * create that holds the command, then runs invokeSuspend. Command 0 collects the flow into the
 * collector and may suspend, and label records this so that a resume only rethrows a failure and
 * finishes.
 */
package unnamed

class CollectSuspendLambda(flow: Wf, collector: SharedCollector, initialValue: Float?, completion: b9?) : Fz(2, completion), Rg {
    /**
     * 0 before the first run and 1 after collection has started; any other value throws on resume.
     */
    var label: Int = 0
    var command: Any? = null
    val flow: Wf = flow
    val collector: Collector = collector
    val initialValue: Any? = initialValue

    override fun create(value: Any?, completion: b9?): b9 {
        val collector: SharedCollector = this.collector as SharedCollector
        val initialValue: Float? = this.initialValue as Float?
        val lambda = CollectSuspendLambda(flow, collector, initialValue, completion)
        lambda.command = value
        return lambda
    }

    override fun invoke(o: Any?, o2: Any?): Any? {
        return (create(o as ShareCommand?, o2 as b9?) as CollectSuspendLambda).invokeSuspend(dD.a)
    }

    // Command 0 starts collecting the upstream flow, command 2 resets the collector to its initial value.
    override fun invokeSuspend(result: Any?): Any? {
        val suspended: Any = s9.COROUTINE_SUSPENDED
        val state: Int = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultSupport.throwOnFailure(result)
        } else {
            ResultSupport.throwOnFailure(result)
            val ordinal = (command as ShareCommand).ordinal
            val collector: Collector = this.collector
            // Ordinals other than 0 and 2 do nothing and complete at once.
            if (ordinal != 0) {
                if (ordinal == 2) {
                    val noValue = Unset.value
                    val initial: Any? = initialValue
                    // Identity check against Unset.value: without an initial value the collector
                    // is cleared, otherwise the initial value is emitted.
                    if (initial === noValue) {
                        collector.reset()
                    } else {
                        collector.emitValue(initial)
                    }
                }
            } else {
                // Set before collect so that a resume after suspension takes the label-1 branch.
                label = 1
                if (flow.collect(collector, this) === suspended) {
                    return suspended
                }
            }
        }
        return dD.a
    }
}

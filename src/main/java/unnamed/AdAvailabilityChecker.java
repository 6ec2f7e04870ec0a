/*
 * Decides whether an ad may be shown and can also run that check as a background task. canShow
 * needs both a current entry from the request's source state and approval from the ad requestor,
 * and a flag turns on writing both inputs to the debug log. scheduleCheck wraps the request and
 * response in a DeferredTask of kind 9 and submits it to the executor, returning the pending
 * result at once.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class AdAvailabilityChecker implements AdReadinessCheck {
    public final AdSettings config;
    public final AdRequestor adRequestor;
    public final ClockSource clock;
    public final ScheduledExecutorService scheduler;
    /**
     * Declared as TaskExecutor but always assigned a BackgroundExecutor by the constructor, which
     * the cast in scheduleCheck relies on.
     */
    public final TaskExecutor executor;
    public final SignalLog debugLog;

    public AdAvailabilityChecker(AdSettings config, AdRequestor adRequestor, ClockSource clock,
                                 ScheduledExecutorService scheduler, BackgroundExecutor executor, SignalLog debugLog) {
        this.config = config;
        this.adRequestor = adRequestor;
        this.clock = clock;
        this.scheduler = scheduler;
        this.executor = executor;
        this.debugLog = debugLog;
    }

    @Override
    public final PendingResult scheduleCheck(AdRequestInfo request, AdResponseInfo response) {
        final DeferredTask task = new DeferredTask(this, request, response, 9);
        return ((BackgroundExecutor) executor).submit(task);
    }

    @Override
    public final boolean canShow(AdRequestInfo request, AdResponseInfo response) {
        AdSourceEntry entry = ((AdSourceState) request.params.source).current();
        // The requestor is asked even when there is no current entry, so its check runs on every
        // call.
        boolean permits = adRequestor.canShow(request, response);
        FlagStore config = FlagRegistry.instance.store;
        Flag key = Flags.logAdAvailability;
        if (((Boolean) config.get(key)).booleanValue()) {
            SignalLog log = debugLog;
            String streamsVal = entry != null ? "1" : "0";
            log.values.put("", streamsVal);
            String permitsVal = permits ? "1" : "0";
            log.values.put("", permitsVal);
        }
        return entry != null && permits;
    }
}

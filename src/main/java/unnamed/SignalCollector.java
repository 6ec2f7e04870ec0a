/*
 * Starts each signal source in the set whose id is not ignored and joins their results into one
 * future. A comma-separated flag lists ignored ids, another flag skips id 44, and a third stamps a
 * wall-clock start time into the caller's bundle. Each fetch gets a timing listener that writes
 * into one shared bundle, and a CombinedFuture runs a SignalMerger over the futures, the caller's
 * bundle and that shared bundle on the executor. lastStartTime keeps the elapsed-realtime start of
 * the latest collection.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public final class SignalCollector {
    public long lastStartTime = 0L;
    public int count = 0;
    public final Context context;
    public final Executor executor;
    public final Set signals;
    public final TraceRecorder clientSignals;
    public final SignalSettings settings;

    public SignalCollector(Context context, BackgroundExecutor executor, Set signals,
                           TraceRecorder clientSignals, SignalSettings settings) {
        this.context = context;
        this.executor = executor;
        this.signals = signals;
        this.clientSignals = clientSignals;
        this.settings = settings;
    }

    public final CombinedFuture collectSignals(Bundle bundle, Object extra) {
        TraceSpan signalTrace = Traces.create(context, 8);
        signalTrace.begin();
        Set signals = this.signals;
        // Capacity is sized for the case where no source is filtered out.
        ArrayList futures = new ArrayList(signals.size());
        List emptyKeys = new ArrayList();
        List keysToIgnore;
        Flag keysKey = Flags.ignoredSignalIds;
        FlagRegistry registry = FlagRegistry.instance;
        FlagStore config = registry.store;
        // Ids are compared as strings from String.valueOf and split on commas without trimming, so
        // "12, 44" ignores 12 but not 44, because the second token is " 44".
        if (!((String) config.get(keysKey)).isEmpty()) {
            List splitKeys = Arrays.asList(((String) config.get(keysKey)).split(","));
            keysToIgnore = splitKeys;
        } else {
            keysToIgnore = emptyKeys;
        }

        AdsRuntime.INSTANCE.clock.getClass();
        // elapsedRealtime keeps counting through deep sleep and is not moved by wall-clock
        // changes.
        this.lastStartTime = SystemClock.elapsedRealtime();
        Bundle newSignalsBundle = new Bundle();
        Flag isLatencyKey = Flags.recordSignalStart;
        if (((Boolean) config.get(isLatencyKey)).booleanValue() && bundle != null) {
            AdsRuntime.INSTANCE.clock.getClass();
            long now = System.currentTimeMillis();
            // The type of extra picks the key: a Bundle extra marks client signals, and anything
            // else, null included, marks the other set.
            String key = extra instanceof Bundle ? "client-signals-start" : "gms-signals-start";
            bundle.putLong(key, now);
        }

        for (SignalSource signal : (Set<SignalSource>) signals) {
            String key = String.valueOf(signal.getId());
            boolean isIgnored = keysToIgnore.contains(key);
            if (!isIgnored) {
                boolean checkException = ((Boolean) FlagRegistry.instance.store.get(Flags.skipSignal44)).booleanValue() && signal.getId() == 44;
                if (!checkException) {
                    AdsRuntime.INSTANCE.clock.getClass();
                    long start = SystemClock.elapsedRealtime();
                    PendingResult future = signal.fetch();
                    // Each source is timed from its own start; the listener receives that start,
                    // the source and the shared bundle.
                    future.addListener(new SignalTimingListener(this, start, signal, newSignalsBundle), ExecutorPool.direct);
                    futures.add(future);
                }
            }
        }

        FutureList nodeFuture = FutureList.copyOf(futures);
        SignalMerger callback = new SignalMerger(futures, extra, bundle, newSignalsBundle, 2);
        CombinedFuture future = new CombinedFuture(nodeFuture, true, false);
        future.task = new CombineTask(future, callback, this.executor);
        future.start();

        // The trace is attached only after the future has started, and not at all when
        // TraceSettings is off.
        if (TraceSettings.isEnabled()) {
            TraceHelper.attachTrace(future, clientSignals, signalTrace, false);
        }

        return future;
    }
}

/*
 * Provides static helpers for an ads layer: tag-based Android logging that splits long messages,
 * composition of futures with executors and timeouts, copying collections into arrays, instant-app
 * detection, and Firebase Analytics revenue tracking. Every log method goes through isLoggable,
 * which always passes warn and error levels, and long messages go through the shared chunker. Each
 * future helper builds a wrapper, registers it as a listener on the input and returns it, so the
 * result passes from the input to the wrapper on the given executor. The revenue methods share the
 * "dd_ad_pref" preferences file and RevenueState.pendingMicros, and logPaidImpression calls
 * logRevenueEvent after it updates the stored total.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.IOException
import java.util.Arrays
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object AdUtils {

    /**
     * Shared zero-length result that toObjectArray returns for an empty collection or an iterator
     * that yields nothing, so callers must not expect a fresh array.
     */
    val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)
    val objectPool: ObjectPool = ObjectPool(8)
    val cache: Cache = Cache(14)
    /**
     * Splitter used by every chunked logging method; verboseLog reaches its strategy directly,
     * while the others iterate it through ChunkIterable.
     */
    val chunker: Chunker = Chunker(ChunkStrategy(6, 0.toByte()), 22)
    val dispatcher: Dispatcher = Dispatcher(5)

    // Messages longer than 4000 characters are logged in chunks; follow-up chunks use the "Ads-cont" tag.
    @JvmStatic
    fun warnChunked(s: String?) {
        // Level 5 always passes isLoggable, so warnings are written whatever level is configured
        // for the Ads tag.
        if (isLoggable(5)) {
            // Null messages and messages of 4000 characters or fewer skip chunking and go to a
            // single Log.w call.
            if (s != null && s.length > 4000) {
                var first = true
                for (chunk in ChunkIterable(chunker, s) as Iterable<String>) {
                    if (first) {
                        Log.w("Ads", chunk)
                    } else {
                        Log.w("Ads-cont", chunk)
                    }
                    first = false
                }
            } else {
                Log.w("Ads", s)
            }
        }
    }

    /**
     * The task is attached before execute because an executor may run the future at once on the
     * calling thread; the returned future is the same object that was submitted.
     */
    fun executeFuture(callable: jq0, executor: Executor): ExecutingFuture {
        val future = ExecutingFuture()
        future.task = ExecutingTask(future, callable)
        executor.execute(future)
        return future
    }

    /**
     * Logs at warn level with the throwable's stack trace; unlike warnChunked, the message is
     * never split.
     */
    fun warnWithCause(s: String?, e: Throwable?) {
        if (isLoggable(5)) {
            Log.w("Ads", s, e)
        }
    }

    /**
     * With an exception, the message goes with its stack trace through warnWithCause and is not
     * chunked; without one, it goes through warnChunked. In both cases the line number from
     * withCallerLine is appended.
     */
    fun warnWithLocation(s: String?, e: Exception?) {
        if (isLoggable(5)) {
            if (e != null) {
                warnWithCause(withCallerLine(s), e)
                return
            }
            var s2: String? = withCallerLine(s)
            warnChunked(s2)
        }
    }

    /**
     * Registers the returned future as a listener on input, so function runs on executor once
     * input completes; ExecutorSupport.propagatingExecutor receives the chained future as well as
     * the executor.
     */
    fun chainFuture(input: Rm, function: hn0, executor: Executor): ChainedFuture {
        val chained = ChainedFuture(input, function)
        input.addListener(chained, ExecutorSupport.propagatingExecutor(executor, chained))
        return chained
    }

    /**
     * Levels follow the android.util.Log constants, from 2 for verbose to 6 for error. Any level
     * of 5 or more returns true without asking Log.isLoggable; for example, isLoggable(3) depends
     * on the tag setting, while isLoggable(6) never does.
     */
    fun isLoggable(i: Int): Boolean {
        return if (i >= 5 || Log.isLoggable("Ads", i)) true else false
    }

    /**
     * Wired the same way as chainFuture, but with a kq0 function and an AsyncChainedFuture
     * wrapper.
     */
    fun chainFutureAsync(input: Rm, function: kq0, executor: Executor): AsyncChainedFuture {
        val chained = AsyncChainedFuture(input, function)
        input.addListener(chained, ExecutorSupport.propagatingExecutor(executor, chained))
        return chained
    }

    fun withTimeout(delegate: Rm, timeout: Long, unit: TimeUnit, service: ScheduledExecutorService): Rm {
        // A delegate that is already finished is returned as it is, so no timer is scheduled and
        // no wrapper is created.
        if (delegate.isDone) return delegate
        val timeoutFuture = TimeoutFuture()
        timeoutFuture.delegate = delegate
        val timeoutTask = TimeoutTask(6)
        timeoutTask.target = timeoutFuture
        // The scheduled handle is stored on the wrapper, so the wrapper holds both the delegate
        // and its timer.
        timeoutFuture.timer = service.schedule(timeoutTask, timeout, unit)
        // The task is registered with InlineExecutor as well as scheduled on service, so
        // timeoutTask is triggered both by the timer and by completion of the delegate.
        delegate.addListener(timeoutTask, InlineExecutor.INSTANCE)
        return timeoutFuture
    }

    @Throws(ExecutionException::class)
    fun getDone(future: Future<*>): Any? {
        // A future that is not yet done is rejected with IllegalStateException carrying its
        // toString before awaitResult is ever called; a done one yields awaitResult's value or its
        // ExecutionException.
        if (!future.isDone) {
            throw IllegalStateException(LenientFormat.format("Future was expected to be done: %s", future))
        }
        return LanguageCodes.awaitResult(future)
    }

    fun getUnchecked(future: ResultFuture): Any? {
        try {
            return LanguageCodes.awaitResult(future)
        } catch (e: ExecutionException) {
            val cause: Throwable? = e.cause
            if (cause is Error) {
                throw UncheckedError(cause)
            }
            throw ExecutionFailure(cause)
        }
    }

    fun addCallback(future: Rm, callback: wq0, executor: Executor) {
        // The callback task holds both the future and the callback, and runs on executor when the
        // future completes.
        future.addListener(CallbackTask(0, future, callback), executor)
    }

    fun checkRadix(i: Int) {
        // Accepts 2 to 36 inclusive; for example, 16 passes, while 1 or 37 throws
        // IllegalArgumentException with a message that includes the range text "2..36".
        if (!IntRange(2, 36).contains(i)) {
            throw IllegalArgumentException("radix $i was not in valid range " + IntRange(2, 36))
        }
    }

    // Bits of defaults select the default context, capacity (-3) and mode (1).
    fun flowWithDefaults(holder: FlowHolder, context: ContextSet?, capacity: Int, mode: Int, defaults: Int): Wf {
        // Bit 1 replaces the context with EmptyContext.INSTANCE, bit 2 replaces the capacity and
        // bit 4 replaces the mode; for example, defaults = 6 keeps the context but passes capacity
        // -3 and mode 1 to fuse.
        val fusedContext: ContextSet? = if ((defaults and 1) != 0) EmptyContext.INSTANCE else context
        val fusedCapacity: Int = if ((defaults and 2) != 0) -3 else capacity
        val fusedMode: Int = if ((defaults and 4) != 0) 1 else mode
        return holder.fuse(fusedContext, fusedCapacity, fusedMode)
    }

    // Caches the result per application context.
    @Synchronized
    fun isInstantApp2(context: Context): Boolean {
        val applicationContext: Context = context.getApplicationContext()
        // The cached result is reused only when the stored application context is the same object
        // as the current one and a result is present; any other context clears the cache and
        // recomputes it.
        val a: Context? = appContext
        if (a != null) {
            val cached: Boolean? = cachedInstantApp
            if (cached != null && a === applicationContext) {
                return cached
            }
        }
        cachedInstantApp = null
        // When SdkLevels.isAtLeastO() holds, the package manager answers directly; otherwise the
        // presence of the InstantAppsRuntime class on the caller's class loader counts as an
        // instant app.
        if (SdkLevels.isAtLeastO()) {
            cachedInstantApp = applicationContext.getPackageManager().isInstantApp()
        } else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                cachedInstantApp = true
            } catch (e: ClassNotFoundException) {
                cachedInstantApp = false
            }
        }
        // The context is stored after the result so the next call can match it; here both fields
        // are written while this method holds the object lock.
        appContext = applicationContext
        return cachedInstantApp!!
    }

    /**
     * Writes a debug line and one Analytics event carrying the ad unit id; nothing is stored
     * locally.
     */
    fun logUserClick(context: Context, adUnitId: String?) {
        Log.d("RIVA", "User click ad for ad unit $adUnitId.")
        val bundle = Bundle()
        bundle.putString("ad_unit_id", adUnitId)
        FirebaseAnalytics.getInstance(context).logEvent("event_user_click_ads", bundle)
    }

    fun logRevenueEvent(context: Context, eventName: String?) {
        // Reads the running revenue total that logPaidImpression keeps, or 0 when it is absent,
        // and sends it as "value" under the given event name.
        val total: Float = context.getSharedPreferences("dd_ad_pref", Context.MODE_PRIVATE).getFloat("KEY_CURRENT_TOTAL_REVENUE_AD", 0f)
        val bundle = Bundle()
        bundle.putFloat("value", total)
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
    }

    fun logPaidImpression(context: Context, value: AdValue, adUnitId: String?, network: String?) {
        // Micros from AdValue are converted to Float; for example, 6000 micros gives f = 6000 and
        // a revenue below of 0.006.
        val f: Float = value.getValueMicros().toFloat()
        val i: Int = value.getPrecisionType()
        Log.d("RIVA", String.format("Paid event of value %.0f microcents in currency USD of precision %s%n occurred for ad unit %s from ad network %s.mediation provider: %s%n", f, i, adUnitId, network, 0))
        val bundle = Bundle()
        val d: Double = f.toDouble()
        bundle.putDouble("valuemicros", d)
        bundle.putString("currency", "USD")
        bundle.putInt("precision", i)
        bundle.putString("adunitid", adUnitId)
        bundle.putString("network", network)
        // Dividing by 1,000,000 turns micros into currency units; both bundles report USD, one in
        // micros and one in units.
        val revenue: Double = d / 1000000.0
        val revenueBundle = Bundle()
        revenueBundle.putDouble("value", revenue)
        revenueBundle.putString("currency", "USD")
        revenueBundle.putInt("precision", i)
        revenueBundle.putString("adunitid", adUnitId)
        revenueBundle.putString("network", network)
        FirebaseAnalytics.getInstance(context).logEvent("paid_ad_impression_value", revenueBundle)
        FirebaseAnalytics.getInstance(context).logEvent("paid_ad_impression", bundle)
        val sharedPreferences = context.getSharedPreferences("dd_ad_pref", Context.MODE_PRIVATE)
        // The stored total is a Float, summed as a Double and then narrowed; for example, a stored
        // 0.02 plus 0.006 saves about 0.026.
        val total: Float = (revenue + sharedPreferences.getFloat("KEY_CURRENT_TOTAL_REVENUE_AD", 0f)).toFloat()
        sharedPreferences.edit().putFloat("KEY_CURRENT_TOTAL_REVENUE_AD", total).apply()
        // apply updates the in-memory preferences at once, so logRevenueEvent reads the total just
        // written even before it reaches disk.
        logRevenueEvent(context, "event_current_total_revenue_ad")
        // pendingMicros accumulates across calls and is mirrored into
        // KEY_CURRENT_TOTAL_REVENUE_001_AD, so the saved value follows it.
        RevenueState.pendingMicros += f
        val pending: Float = RevenueState.pendingMicros
        context.getSharedPreferences("dd_ad_pref", Context.MODE_PRIVATE).edit().putFloat("KEY_CURRENT_TOTAL_REVENUE_001_AD", pending).apply()
        val pendingRevenue: Float = RevenueState.pendingMicros / 1000000f
        // Fires once the pending amount reaches a cent. For example, two impressions of 6000
        // micros give 12000, which is 0.012 >= 0.01, so the event is sent with 0.012 and both the
        // counter and its saved copy return to 0.
        if (pendingRevenue >= 0.01) {
            RevenueState.pendingMicros = 0f
            context.getSharedPreferences("dd_ad_pref", Context.MODE_PRIVATE).edit().putFloat("KEY_CURRENT_TOTAL_REVENUE_001_AD", 0f).apply()
            val pendingBundle = Bundle()
            pendingBundle.putFloat("value", pendingRevenue)
            FirebaseAnalytics.getInstance(context).logEvent("paid_ad_impression_value_001", pendingBundle)
        }
        // 259200000 ms is 3 days since KEY_INSTALL_TIME. A missing install time reads as 0, so the
        // elapsed time is measured from the epoch and the check passes. The boolean flag makes the
        // event fire at most once.
        val l2 = context.getSharedPreferences("dd_ad_pref", Context.MODE_PRIVATE).getLong("KEY_INSTALL_TIME", 0L)
        if (!context.getSharedPreferences("dd_ad_pref", Context.MODE_PRIVATE).getBoolean("KEY_PUSH_EVENT_REVENUE_3_DAY", false) && System.currentTimeMillis() - l2 >= 259200000L) {
            Log.d("RIVA", "logTotalRevenueAdAt3DaysIfNeed: ")
            logRevenueEvent(context, "event_total_revenue_ad_in_3_days")
            context.getSharedPreferences("dd_ad_pref", Context.MODE_PRIVATE).edit().putBoolean("KEY_PUSH_EVENT_REVENUE_3_DAY", true).apply()
        }
        val l3 = context.getSharedPreferences("dd_ad_pref", Context.MODE_PRIVATE).getLong("KEY_INSTALL_TIME", 0L)
        // The same one-time check for 7 days, which is 604800000 ms, under its own flag.
        if (!context.getSharedPreferences("dd_ad_pref", Context.MODE_PRIVATE).getBoolean("KEY_PUSH_EVENT_REVENUE_7_DAY", false) && System.currentTimeMillis() - l3 >= 604800000L) {
            Log.d("RIVA", "logTotalRevenueAdAt7DaysIfNeed: ")
            logRevenueEvent(context, "event_total_revenue_ad_in_7_days")
            context.getSharedPreferences("dd_ad_pref", Context.MODE_PRIVATE).edit().putBoolean("KEY_PUSH_EVENT_REVENUE_7_DAY", true).apply()
        }
    }

    // Copies the collection, growing the array by half when the collection yields more than its size.
    fun toObjectArray(collection: Collection<*>): Array<Any?> {
        val size: Int = collection.size
        var elementData: Array<Any?> = EMPTY_ARRAY
        // A reported size of 0 returns EMPTY_ARRAY without touching the iterator.
        if (size != 0) {
            val it = collection.iterator()
            if (it.hasNext()) {
                elementData = arrayOfNulls(size)
                var i = 0
                while (true) {
                    val newLength: Int = i + 1
                    elementData[i] = it.next()
                    // When the array is full, it is returned if the iterator is exhausted;
                    // otherwise it grows by about half, for example from length 4 to (4*3+1) ushr
                    // 1 = 6.
                    if (newLength >= elementData.size) {
                        if (!it.hasNext()) {
                            return elementData
                        }
                        var newCapacity: Int = (newLength * 3 + 1) ushr 1
                        // When the computed capacity is not larger than the current length,
                        // capacity falls back to 2147483645, and a length already at that limit
                        // throws OutOfMemoryError.
                        if (newCapacity <= newLength) {
                            newCapacity = 2147483645
                            if (newLength >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                        }
                        elementData = Arrays.copyOf(elementData, newCapacity)
                    } else if (!it.hasNext()) {
                        elementData = Arrays.copyOf(elementData, newLength)
                        return elementData
                    }
                    i = newLength
                }
            }
        }
        return elementData
    }

    /**
     * Writes into array when the collection fits, setting the slot after the last element to null
     * if room remains; otherwise it allocates a new array of array's component type, sized to the
     * collection.
     */
    fun toTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size: Int = collection.size
        var i = 0
        if (size == 0) {
            // For an empty collection, the first slot is set to null and the same array is
            // returned.
            if (array.size > 0) {
                array[0] = null
            }
        } else {
            val it = collection.iterator()
            if (it.hasNext()) {
                var elementData: Array<Any?> = if (size <= array.size) {
                    array
                } else {
                    java.lang.reflect.Array.newInstance(array.javaClass.getComponentType(), size) as Array<Any?>
                }
                while (true) {
                    val newLength: Int = i + 1
                    elementData[i] = it.next()
                    // Growing copies into a new array, so from that point the result is never the
                    // caller's array.
                    if (newLength >= elementData.size) {
                        if (!it.hasNext()) {
                            return elementData
                        }
                        var newCapacity: Int = (newLength * 3 + 1) ushr 1
                        if (newCapacity <= newLength) {
                            newCapacity = 2147483645
                            if (newLength >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                        }
                        elementData = Arrays.copyOf(elementData, newCapacity)
                    } else if (!it.hasNext()) {
                        // For example, with an array of length 5 and 3 elements, slot 3 becomes
                        // null and array itself is returned; a newly allocated array is instead
                        // trimmed to 3.
                        if (elementData === array) {
                            array[newLength] = null
                            return array
                        }
                        return Arrays.copyOf(elementData, newLength)
                    }
                    i = newLength
                }
            }
            // Reached when size was nonzero but the iterator yielded nothing, and handled like an
            // empty collection.
            if (array.size > 0) {
                array[0] = null
            }
        }
        return array
    }

    @Throws(IOException::class)
    fun encodeMessage(message: kl, output: xl) {
        // The value of SchemaHolder.instance is discarded, so only the effect of accessing it
        // before MessageSerializer.writeTo matters; an IOException from output propagates.
        SchemaHolder.instance
        MessageSerializer.writeTo(message, output)
    }

    // Maps a zero-based index to its one-based value, defaulting to 1.
    fun indexToValue(i: Int): Int {
        // Returns i + 1 for i from 0 through 5; for example, 3 gives 4, while 6 or -1 finds no
        // match and gives 1.
        val values: IntArray = intArrayOf(1, 2, 3, 4, 5, 6)
        var index = 0
        while (index < 6) {
            val value: Int = values[index]
            val ordinal: Int = value - 1
            if (value == 0) {
                throw NullPointerException()
            }
            if (ordinal == i) {
                return value
            }
            index++
        }
        return 1
    }

    /**
     * When node is null, null keys give null, one key gives the map entry itself, several keys
     * give a new Node holding each entry in key order, and an empty array gives null. When node is
     * present, each looked-up entry, null included, is added to it and the same node is returned.
     */
    fun collectNodes(node: Node?, keys: Array<String>?, map: Map<*, *>): Node? {
        if (node == null) {
            if (keys == null) {
                return null
            }
            val length = keys.size
            if (length == 1) {
                return map.get(keys[0]) as Node?
            }
            if (length > 1) {
                val merged = Node()
                var i = 0
                val length2 = keys.size
                while (i < length2) {
                    merged.add(map.get(keys[i]) as Node?)
                    i++
                }
                return merged
            }
        } else {
            if (keys != null && keys.size == 1) {
                node.add(map.get(keys[0]) as Node?)
                return node
            }
            if (keys != null) {
                val length3 = keys.size
                if (length3 > 1) {
                    var i2 = 0
                    val length4 = keys.size
                    while (i2 < length4) {
                        node.add(map.get(keys[i2]) as Node?)
                        i2++
                    }
                }
            }
        }
        return node
    }

    fun logException(wrapped: WrappedObject, e: Throwable?, s: String?) {
        // Unwraps the object to a Context for CrashReporter and reports with the sample rate read
        // from CrashFlags, narrowed from Double to Float; the cast throws if the unwrapped object
        // is not a Context.
        CrashReporter.forContext(ObjectUnwrapper.unwrap(wrapped) as Context).report(e, s, (CrashFlags.sampleRate.value() as Double).toFloat())
    }

    @JvmStatic
    fun verboseLog(s: String?) {
        // The gate needs level 2 enabled for the Ads tag as well as the verbose flag; chunks come
        // from the chunker's SplitStrategy directly rather than from ChunkIterable, with the same
        // Ads then Ads-cont tagging.
        if (isVerboseLoggable()) {
            if (s != null && s.length > 4000) {
                val iterator = (chunker.strategy as SplitStrategy).split(chunker, s)
                var first = true
                while (true) {
                    val splitIterator = iterator as SplitIterator
                    if (!splitIterator.hasNext()) {
                        return
                    }
                    val chunk = splitIterator.next() as String
                    if (first) {
                        Log.v("Ads", chunk)
                    } else {
                        Log.v("Ads-cont", chunk)
                    }
                    first = false
                }
            } else {
                Log.v("Ads", s)
            }
        }
    }

    fun objectsEqual(o: Any?, o2: Any?): Boolean {
        // True for the same reference, including when both are null; otherwise it delegates to
        // o.equals, so a null o with a non-null o2 gives false.
        return o === o2 || o != null && o.equals(o2)
    }

    fun verboseLogWithCause(s: String?, e: Throwable?) {
        if (isVerboseLoggable()) {
            Log.v("Ads", s, e)
        }
    }

    fun isVerboseLoggable(): Boolean {
        // Log.isLoggable is checked first, so the flag is read only when verbose logging is
        // enabled for the tag.
        return if (isLoggable(2) && LogFlags.verboseEnabled.value() as Boolean) true else false
    }

    // Appends the line number of the caller's caller.
    fun withCallerLine(s: String?): String? {
        // A null message becomes "null @" followed by the number through string concatenation, and
        // a stack shorter than 4 frames leaves the message unchanged.
        val stackTraceElement = Thread.currentThread().getStackTrace()
        var s: String? = s
        if (stackTraceElement.size >= 4) {
            s = s + " @" + stackTraceElement[3].getLineNumber()
        }
        return s
    }

    /**
     * Wired like chainFuture, but it also passes type to CastFuture.
     */
    fun chainCast(input: Rm, type: Class<*>, function: hn0, executor: Executor): CastFuture {
        val cast = CastFuture(input, type, function)
        input.addListener(cast, ExecutorSupport.propagatingExecutor(executor, cast))
        return cast
    }

    @JvmStatic
    fun debugLog(s: String?) {
        // Debug output needs level 3 enabled for the Ads tag; long messages are split as in
        // warnChunked.
        if (isLoggable(3)) {
            if (s != null && s.length > 4000) {
                var first = true
                for (chunk in ChunkIterable(chunker, s) as Iterable<String>) {
                    if (first) {
                        Log.d("Ads", chunk)
                    } else {
                        Log.d("Ads-cont", chunk)
                    }
                    first = false
                }
            } else {
                Log.d("Ads", s)
            }
        }
    }

    /**
     * Wired like chainCast, with a kq0 function and an AsyncCastFuture wrapper.
     */
    fun chainCastAsync(input: Rm, type: Class<*>, function: kq0, executor: Executor): AsyncCastFuture {
        val cast = AsyncCastFuture(input, type, function)
        input.addListener(cast, ExecutorSupport.propagatingExecutor(executor, cast))
        return cast
    }

    fun debugLogWithCause(s: String?, e: Throwable?) {
        if (isLoggable(3)) {
            Log.d("Ads", s, e)
        }
    }

    fun failedFuture(e: Throwable): FailedFuture {
        val future = FailedFuture()
        // The future is finished with e before it is returned.
        future.setException(e)
        return future
    }

    @JvmStatic
    fun errorLog(s: String?) {
        // The error level always passes isLoggable, so these messages are never filtered by the
        // tag level.
        if (isLoggable(6)) {
            if (s != null && s.length > 4000) {
                var first = true
                for (chunk in ChunkIterable(chunker, s) as Iterable<String>) {
                    if (first) {
                        Log.e("Ads", chunk)
                    } else {
                        Log.e("Ads-cont", chunk)
                    }
                    first = false
                }
            } else {
                Log.e("Ads", s)
            }
        }
    }

    fun wrapValue(o: Any?): WrappedValue {
        val wrappedValue: WrappedValue = WrappedValue.EMPTY
        // Null maps to the shared WrappedValue.EMPTY instance; any other value gets a new wrapper.
        return if (o == null) wrappedValue else WrappedValue(o)
    }

    @JvmStatic
    fun errorLogWithCause(s: String?, e: Throwable?) {
        if (isLoggable(6)) {
            Log.e("Ads", s, e)
        }
    }

    fun infoLog(s: String?) {
        // Info output needs level 4 enabled for the Ads tag; chunking matches the other log
        // methods.
        if (isLoggable(4)) {
            if (s != null && s.length > 4000) {
                var first = true
                for (chunk in ChunkIterable(chunker, s) as Iterable<String>) {
                    if (first) {
                        Log.i("Ads", chunk)
                    } else {
                        Log.i("Ads-cont", chunk)
                    }
                    first = false
                }
            } else {
                Log.i("Ads", s)
            }
        }
    }

    /**
     * Cached result for isInstantApp2, paired with appContext; null means it has not been computed
     * yet.
     */
    var cachedInstantApp: Boolean? = null
    var appContext: Context? = null
}

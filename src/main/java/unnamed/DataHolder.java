/*
 * Holds one untyped value whose meaning depends on the constructor or setter that filled it, and
 * implements many unrelated callback and factory interfaces on top of it. Each method casts value
 * to the type it needs, such as a transcoder list, a consent map, a URL, an AssetManager, a cache
 * client or a mediation callback, so a holder works only through the methods matching how it was
 * built; other calls fail with ClassCastException. The type field is a numeric tag fixed at
 * construction that toString and createFetcher switch on. Setters such as setAnalyticsReceiver and
 * setCallback replace value, changing what later calls see.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdFormat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import voice.translator.voicetranslate.Ads.StartActivity;
import voice.translator.voicetranslate.NewAds.application.MyApplication;

public final class DataHolder implements LoaderFactory, EventReceiverRegistry, AnalyticsEventListener, AdClickListener, AssetLoaderFactory, CacheConnectionCallbacks, DelayedTaskScheduler, InstanceProvider, CompletionListener, ConnectionFailureListener, SuccessFailureCallback, ReleaseCallback, AdErrorListener, NullAdHandler, ObjectConstructor, TaskContinuation {
    public static final OptionSet defaultOptions = new OptionSet(false, 0, false, 0, 0);
    public static DataHolder fallbackInstance;
    public static DataHolder instance;
    /**
     * Tag fixed by the constructor; toString treats 18 as a consent map and createFetcher treats 3
     * as an AssetManager holder.
     */
    public final int type;
    public Object value;

    /**
     * Stores only the tag; the flag is not kept and value stays null until a setter assigns it.
     */
    public DataHolder(int i, boolean z) {
        this.type = i;
    }

    /**
     * Reads value as a list of TranscoderEntry in registration order. If fromClass is already a
     * toClass, the result is just toClass and the list is not scanned. Otherwise it collects each
     * entry output that accepts fromClass and fits toClass, skipping duplicates, so two entries
     * with the same output add it once; an empty result means no route exists.
     */
    public final synchronized ArrayList getTranscodeTypes(Class fromClass, Class toClass) {
        ArrayList types;
        types = new ArrayList();
        if (toClass.isAssignableFrom(fromClass)) {
            types.add(toClass);
        } else {
            for (TranscoderEntry entry : (ArrayList<TranscoderEntry>) this.value) {
                if (entry.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(entry.toClass) && !types.contains(entry.toClass)) {
                    types.add(entry.toClass);
                }
            }
        }
        return types;
    }

    /**
     * Reads the whole body of the URL in value as UTF-8, one character at a time, then parses it
     * as a JSON object. The finally block closes the stream even when reading or parsing fails; a
     * body that is not a JSON object surfaces as JSONException.
     */
    public final JSONObject fetchJson() throws IOException, JSONException {
        InputStream stream = ((URL) this.value).openStream();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            while (true) {
                int ch = reader.read();
                if (ch == -1) {
                    return new JSONObject(sb.toString());
                }
                sb.append((char) ch);
            }
        } finally {
            stream.close();
        }
    }

    /**
     * Returns the first matching entry in list order, so earlier registrations win. When fromClass
     * already fits toClass, no conversion is needed and the pass-through transcoder is returned;
     * no match throws IllegalArgumentException naming both classes.
     */
    public final synchronized Transcoder findTranscoder(Class fromClass, Class toClass) {
        if (toClass.isAssignableFrom(fromClass)) {
            return PassThroughTranscoder.INSTANCE;
        }
        for (TranscoderEntry entry : (ArrayList<TranscoderEntry>) this.value) {
            if (entry.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(entry.toClass)) {
                return entry.transcoder;
            }
        }
        throw new IllegalArgumentException("No transcoder registered to transcode from ".concat(String.valueOf(fromClass)).concat(" to ").concat(String.valueOf(toClass)));
    }

    public final void setStatus(ConsentType consentType, ConsentSource source) {
        ((EnumMap) this.value).put(consentType, source);
    }

    /**
     * Maps the code to a source: -30 gives TCF, -20 and 0 give API, -10 gives MANIFEST, 30 gives
     * INITIALIZATION, and any other code, for example 10, stays UNSET. The result overwrites any
     * earlier entry for that consent type.
     */
    public final void setStatusFromCode(ConsentType consentType, int i) {
        ConsentSource source = ConsentSource.UNSET;
        if (i != -30) {
            if (i != -20) {
                if (i != -10) {
                    if (i == 0) {
                        source = ConsentSource.API;
                    } else if (i == 30) {
                        source = ConsentSource.INITIALIZATION;
                    }
                } else {
                    source = ConsentSource.MANIFEST;
                }
            } else {
                source = ConsentSource.API;
            }
        } else {
            source = ConsentSource.TCF;
        }
        ((EnumMap) this.value).put(consentType, source);
    }

    @Override
    public final String toString() {
        // For tag 18, writes "1" and then one code per ConsentType in enum order, using UNSET's
        // code for types with no entry. For example, with two types where the first is API and the
        // second is absent, the result is "1" + API.code + UNSET.code.
        switch (this.type) {
            case 18:
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentSource source = (ConsentSource) ((EnumMap) this.value).get(consentType);
                    if (source == null) {
                        source = ConsentSource.UNSET;
                    }
                    sb.append(source.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public DataHolder(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }

    /**
     * Copies into a fresh EnumMap, so later changes to the caller's map do not alter this holder.
     */
    public DataHolder(EnumMap enumMap) {
        this.type = 18;
        EnumMap copy = new EnumMap(ConsentType.class);
        this.value = copy;
        copy.putAll(enumMap);
    }

    /**
     * The reference starts empty, and a ProviderCallback bound to this holder is registered with
     * the provider.
     */
    public DataHolder(DeferredProvider provider) {
        this.type = 1;
        this.value = new AtomicReference();
        provider.whenAvailable(new ProviderCallback(this, 0));
    }

    /**
     * Keeps only the mediation callback, which onNullAd and reportAdError report to; the adapter
     * and config are not stored.
     */
    public DataHolder(MediationAdapter adapter, MediationCallback callback, AdapterConfig config) {
        this.type = 26;
        this.value = callback;
    }

    /**
     * Wraps the context, params and string as fixed factories and combines them with the
     * component's providers in a ComponentFactory, which is itself wrapped by
     * CachingProvider.wrap.
     */
    public DataHolder(AdsComponent component, Context context, String str, RequestParams params) {
        this.type = 29;
        InstanceFactory contextFactory = InstanceFactory.of(context);
        InstanceFactory paramsFactory = InstanceFactory.of(params);
        InstanceFactory stringFactory = InstanceFactory.of(str);
        CachingProvider executorBound = CachingProvider.wrap(new SingleDependencyFactory(component.executorProvider, 24));
        CachingProvider configBound = CachingProvider.wrap(new ConfigFactory(component.configProvider, 7));
        this.value = CachingProvider.wrap(new ComponentFactory(contextFactory, paramsFactory, stringFactory, CachingProvider.wrap(new ServiceFactory(component.contextProvider)), executorBound, configBound, component.loggerProvider, component.storageProvider, component.executorProvider, 2));
    }

    @Override
    public Fetcher createAssetLoader(AssetManager assetManager, String str) {
        return new AssetFetcher(assetManager, str, 1);
    }

    /**
     * Tag 3 reads value as an AssetManager and passes this holder, so asset reads go through
     * createAssetLoader. Any other tag reads value as Resources and builds on the registry's Uri
     * to AssetFileDescriptor loader.
     */
    @Override
    public Loader createFetcher(LoaderRegistry registry) {
        switch (this.type) {
            case 3:
                AssetManager assetManager = (AssetManager) this.value;
                return new UriLoader(assetManager, this);
            default:
                Loader loader = registry.build(Uri.class, AssetFileDescriptor.class);
                Resources resources = (Resources) this.value;
                return new UriLoader(resources, loader);
        }
    }

    /**
     * Returns the sink renderer first and the codec renderer second, each with its own
     * CodecSelector and both on the given handler; sinkListener goes to the first and
     * codecListener to the second.
     */
    public MediaRenderer[] createRenderers(Handler handler, RendererListener codecListener, RendererListener sinkListener) {
        RendererSetup setup = (RendererSetup) this.value;
        Context context = setup.context;
        SinkBuilder sinkBuilder = new SinkBuilder(context);
        // A SinkBuilder builds only once: checkState fails if it was already built. Missing parts
        // then get defaults, namely an empty processor chain and a CapabilitiesProvider.
        MediaUtil.checkState(!sinkBuilder.built);
        sinkBuilder.built = true;
        if (((ProcessorChain) sinkBuilder.processorChain) == null) {
            MediaProcessor[] processors = new MediaProcessor[0];
            sinkBuilder.processorChain = new ProcessorChain(processors);
        }
        if (((CapabilitiesProvider) sinkBuilder.capabilities) == null) {
            sinkBuilder.capabilities = new CapabilitiesProvider(context, 24);
        }
        MediaSink sink = new MediaSink(sinkBuilder);
        CodecSelector selector = new CodecSelector(context, 9);
        SinkRenderer sinkRenderer = new SinkRenderer(context, selector, handler, sinkListener, sink);
        Context context2 = setup.context;
        CodecSelector selector2 = new CodecSelector(context2, 9);
        return new MediaRenderer[]{sinkRenderer, new CodecRenderer(context2, selector2, handler, codecListener)};
    }

    @Override
    public Object createEnumSet() {
        // value must be a declared type. For EnumSet<E> whose argument is a concrete enum class,
        // an empty set of that class is returned. A raw type, a wildcard or a type variable throws
        // TypeConstructionException.
        Type type = (Type) this.value;
        if (type instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (argument instanceof Class) {
                return EnumSet.noneOf((Class) argument);
            }
        }
        throw new TypeConstructionException("Invalid EnumSet type: ".concat(type.toString()));
    }

    @Override
    public void logBreadcrumb(Bundle bundle, String str) {
        // Does nothing until setAnalyticsReceiver has stored a receiver. The event is serialized
        // by bundleToJson, prefixed, stamped with milliseconds since the core's start time and
        // queued on the background worker; a serialization failure is logged and the event is
        // dropped.
        BreadcrumbReceiver receiver = (BreadcrumbReceiver) this.value;
        if (receiver != null) {
            try {
                String breadcrumb = "$A$:" + bundleToJson(bundle, str);
                CrashCore core = receiver.core;
                long elapsed = System.currentTimeMillis() - core.startTime;
                ((TaskQueue) core.backgroundWorker.queue).submit(new BreadcrumbTask(core, elapsed, breadcrumb, 0));
            } catch (JSONException unused) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionFailure result) {
        ((ConnectionFailureHandler) this.value).onConnectionFailed(result);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Clears the service under the client's lock and wakes every thread waiting on that lock.
        synchronized (((CacheClient) this.value).lock) {
            CacheClient cacheClient = (CacheClient) this.value;
            cacheClient.cacheService = null;
            cacheClient.lock.notifyAll();
        }
    }

    @Override
    public void onInitializationComplete(TaskResult task) {
        // On failure only the exception is logged and earlier settings stay. If ads are enabled,
        // the ids are copied and adsLoaded is set before configureAds runs, so it sees them. If
        // ads are disabled, the ids become empty strings and adsLoaded is false.
        if (task.isSuccessful()) {
            ((Boolean) task.getResult()).getClass();
            MyApplication myApplication = (MyApplication) this.value;
            LanguageCodes.adsEnabled = myApplication.adManager.getBoolean("Ads_status");
            Log.e(myApplication.logTag, "onComplete: " + LanguageCodes.adsEnabled);
            if (LanguageCodes.adsEnabled) {
                Log.e(myApplication.logTag, "onComplete:15 " + LanguageCodes.adsEnabled);
                LanguageCodes.appOpenResumeId = myApplication.adManager.getString("Appopen_Resume");
                LanguageCodes.appOpenSplashId = myApplication.adManager.getString("Appopen_Splash");
                LanguageCodes.interstitialSplashId = myApplication.adManager.getString("Interstitial_Splash");
                LanguageCodes.splashAppOpenEnabled = myApplication.adManager.getBoolean("Ad_Splash_Appopen");
                LanguageCodes.bannerAdId = myApplication.adManager.getString("Banner_All");
                LanguageCodes.interstitialAdId = myApplication.adManager.getString("Interstitial_All");
                LanguageCodes.nativeId = myApplication.adManager.getString("Native_All");
                LanguageCodes.adsLoaded = true;
                myApplication.configureAds();
                return;
            }
            LanguageCodes.appOpenResumeId = "";
            LanguageCodes.appOpenSplashId = "";
            LanguageCodes.interstitialSplashId = "";
            LanguageCodes.bannerAdId = "";
            LanguageCodes.interstitialAdId = "";
            LanguageCodes.nativeId = "";
            LanguageCodes.adsLoaded = false;
            return;
        }
        Log.e(((MyApplication) this.value).logTag, "onComplete: " + task.getException());
    }

    @Override
    public Object onNullAd(Object obj) {
        // Consumes the null result, warns, and reports the failure to the stored callback; a
        // RemoteException is only logged, and the method always returns null.
        AdResults.consume(obj);
        AdUtils.warnChunked("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
        try {
            ((MediationCallback) this.value).reportFailure("Adapter returned null.");
        } catch (RemoteException e) {
            AdUtils.errorLogWithCause("", e);
        }
        return null;
    }

    @Override
    public void onWebViewFailed(Throwable th) {
        AdsRuntime.instance.errorReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", th);
        SignalGenerator generator = (SignalGenerator) this.value;
        // sgi_rn carries the attempt count before this failure's increment.
        AdEvents.report(generator.reportingContext, "sgf", new Pair("sgf_reason", th.getMessage()), new Pair("se", "query_g"), new Pair("ad_format", AdFormat.BANNER.name()), new Pair("rtype", Integer.toString(6)), new Pair("scar", "true"), new Pair("sgi_rn", Integer.toString(generator.initAttempts.get())));
        AdUtils.errorLogWithCause("Failed to initialize webview for loading SDKCore. ", th);
        ConfigFlag enabledFlag = ConfigFlags.webViewSignalsEnabled;
        // The check short-circuits, so the counter only moves when signals are enabled and the
        // webview is not ready. With a limit of 3, failures at counts 0, 1 and 2 retry; at count 3
        // the check fails and the counter becomes 4.
        FlagStore flags = FlagStore.instance;
        // Retry the webview initialization until the configured attempt limit is reached
        if (((Boolean) flags.flags.get(enabledFlag)).booleanValue() && !generator.webViewReady.get() && generator.initAttempts.getAndIncrement() < ((Integer) flags.flags.get(ConfigFlags.webViewInitMaxRetries)).intValue()) {
            generator.retryWebViewInit();
        }
    }

    @Override
    public void onWebViewReady(Object obj) {
        SdkCoreWebView webView = (SdkCoreWebView) obj;
        AdUtils.debugLog("Initialized webview successfully for SDKCore.");
        ConfigFlag enabledFlag = ConfigFlags.webViewSignalsEnabled;
        // Readiness is only recorded when signals are enabled, and it stops further retries in
        // onWebViewFailed.
        if (((Boolean) FlagStore.instance.flags.get(enabledFlag)).booleanValue()) {
            SignalGenerator generator = (SignalGenerator) this.value;
            AdEvents.report(generator.reportingContext, "sgs", new Pair("se", "query_g"), new Pair("ad_format", AdFormat.BANNER.name()), new Pair("rtype", Integer.toString(6)), new Pair("scar", "true"), new Pair("sgi_rn", Integer.toString(generator.initAttempts.get())));
            generator.webViewReady.set(true);
        }
    }

    @Override
    public void reportAdError(AdError adError) {
        try {
            ((MediationCallback) this.value).reportError(adError);
        } catch (RemoteException e) {
            AdUtils.errorLogWithCause("", e);
        }
    }

    @Override
    public void scheduleTask(long delay, DelayedTask task) {
        MediaUtil.schedule(delay, task, ((PlaybackController) this.value).handler);
    }

    @Override
    public void setAnalyticsReceiver(BreadcrumbReceiver receiver) {
        // Storing the receiver enables logBreadcrumb; the confirmation logs only at debug level
        // (3).
        this.value = receiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    public void setCallback(StateCallback callback) {
        this.value = callback;
    }

    @Override
    public void updateCacheService() {
        // Under the lock, takes the service from the client when one exists. A dead remote process
        // is logged and handled by handleDisconnect, and in both cases all waiters are notified
        // afterwards.
        synchronized (((CacheClient) this.value).lock) {
            try {
                CacheClient cacheClient = (CacheClient) this.value;
                ServiceClient client = (CacheServiceClient) cacheClient.serviceClient;
                if (client != null) {
                    cacheClient.cacheService = (CacheService) client.getService();
                }
            } catch (DeadObjectException e) {
                AdUtils.errorLogWithCause("Unable to obtain a cache service instance.", e);
                CacheClient.handleDisconnect((CacheClient) this.value);
            }
            ((CacheClient) this.value).lock.notifyAll();
        }
    }

    /**
     * Produces an object with "name" and "parameters" keys; for example, a bundle {count=2} named
     * "tap" gives name "tap" and parameters {"count":2}. A value JSON cannot hold, such as a NaN
     * double, throws JSONException.
     */
    public static String bundleToJson(Bundle bundle, String str) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", str);
        event.put("parameters", parameters);
        return event.toString();
    }

    /**
     * Fills value with the 256 byte values in order, then permutes them in one pass of swaps whose
     * index j accumulates entries and key bytes, cycling through the key. The key must be
     * non-empty, because a zero length makes the modulo throw ArithmeticException.
     */
    public DataHolder(byte[] key) {
        this.type = 21;
        byte[] state = new byte[256];
        this.value = state;
        for (int i = 0; i < 256; i++) {
            ((byte[]) this.value)[i] = (byte) i;
        }
        int length = key.length;
        int j = 0;
        for (int i = 0; i < 256; i++) {
            byte[] table = (byte[]) this.value;
            byte b = table[i];
            // Masking with 255 keeps the key byte unsigned and wraps j to a valid index.
            j = ((key[i % length] & 255) + b + j) & 255;
            table[i] = table[j];
            table[j] = b;
        }
    }

    /**
     * Tag 14 starts with an empty ArrayList, 18 with an empty consent map, 22 with an immutable
     * empty list and 25 with a false AtomicBoolean; any other tag gets a ValueHolder.
     */
    public DataHolder(int i) {
        this.type = i;
        switch (i) {
            case 14:
                this.value = new ArrayList();
                break;
            case 18:
                this.value = new EnumMap(ConsentType.class);
                break;
            case 22:
                this.value = Collections.emptyList();
                break;
            case 25:
                this.value = new AtomicBoolean(false);
                break;
            default:
                this.value = new ValueHolder(23);
                break;
        }
    }

    @Override
    public Object wrapInner() {
        return new NodeWrapper((Node) ((Node) this.value).inner);
    }

    @Override
    public void releaseEngine(Object obj) {
        EngineReference reference = (EngineReference) obj;
        AdUtils.verboseLog("Releasing engine reference.");
        ((EngineHolder) this.value).engine.release();
    }

    @Override
    public Object toImmutableList(TaskResult task) {
        // Ignores the task and copies value into a fresh list first, so later changes to the
        // source collection are not reflected.
        ArrayList list = new ArrayList();
        list.addAll((Collection) this.value);
        return ListUtils.immutableCopy(list);
    }

    @Override
    public void ClickAds() {
        StartActivity.selectTab((StartActivity) this.value, "gallery");
    }

    /**
     * Synchronized on the class, so concurrent first calls create one holder, with tag 0 and a
     * null value.
     */
    public static synchronized DataHolder getInstance() {
        if (instance == null) {
            instance = new DataHolder(0, false);
        }
        return instance;
    }
}

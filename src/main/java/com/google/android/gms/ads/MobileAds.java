/*
 * A static entry point for the ads SDK that forwards most calls to a process-wide MobileAdsManager
 * singleton. Most methods take the manager's lock, optionally require that initialize() has
 * already created its remote service, call that service, and log a RemoteException instead of
 * throwing it. WebView and custom tab registration skip the lock and instead go through a
 * QueryInfoGenerator on the main thread. startPreload validates a list of preload configurations
 * and clamps their buffer sizes using flag values. It then sends them to a preload service that is
 * created lazily under a separate lock.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsSession;

import com.google.android.gms.ads.mediation.rtb.RtbAdapter;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import unnamed.AdFlags;
import unnamed.AdComponents;
import unnamed.AdRequestBuilder;
import unnamed.AdRequestParcel;
import unnamed.AdServiceBuilder;
import unnamed.AdUtils;
import unnamed.FlagStore;
import unnamed.InitializationStatus;
import unnamed.MapUtils;
import unnamed.MobileAdsManager;
import unnamed.OnInitializationCompleteListener;
import unnamed.OpenAdInspectorRequest;
import unnamed.PreloadConfiguration;
import unnamed.PreloadConfigurationParcel;
import unnamed.PreloadCallbackStub;
import unnamed.PreloadOptions;
import unnamed.PreloadService;
import unnamed.PreloadStateHolder;
import unnamed.Preconditions;
import unnamed.QueryInfoFactory;
import unnamed.QueryInfoGenerator;
import unnamed.RemoteServiceFactory;
import unnamed.RequestConfigurationParcel;
import unnamed.StringUtils;

/**
 * Non-instantiable holder of static methods; all state lives in MobileAdsManager, so calls from
 * any thread share one manager.
 */
public class MobileAds {
    @NonNull
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    /**
     * The private constructor prevents instances, because callers only use the static methods.
     */
    private MobileAds() {
    }

    /**
     * Unlike the methods that call checkState, this one calls ensureContext with the given context
     * before using the service; a remote failure is only logged.
     */
    public static void disableMediationAdapterInitialization(@NonNull Context context) {
        MobileAdsManager mobileAdsManager = MobileAdsManager.getInstance();
        synchronized (mobileAdsManager.lock) {
            mobileAdsManager.ensureContext(context);
            try {
                mobileAdsManager.service.disableMediationAdapterInitialization();
            } catch (RemoteException e) {
                AdUtils.errorLog("Unable to disable mediation adapter initialization.");
            }
        }
    }

    @Nullable
    public static InitializationStatus getInitializationStatus() {
        // May return null; the result comes straight from the manager, which owns the
        // initialization state.
        return MobileAdsManager.getInstance().getInitializationStatus();
    }

    /**
     * Both a null version from the service and a remote failure yield "", so the caller cannot
     * tell them apart.
     */
    private static String getInternalVersion() {
        MobileAdsManager mobileAdsManager = MobileAdsManager.getInstance();
        synchronized (mobileAdsManager.lock) {
            Preconditions.checkState(mobileAdsManager.service != null, "MobileAds.initialize() must be called prior to getting version string.");
            try {
                String internalVersion = mobileAdsManager.service.getInternalVersion();
                return internalVersion == null ? "" : internalVersion;
            } catch (RemoteException e) {
                AdUtils.errorLogWithCause("Unable to get internal version.", e);
                return "";
            }
        }
    }

    @NonNull
    public static RequestConfiguration getRequestConfiguration() {
        // Returns the object most recently stored by setRequestConfiguration on the shared
        // manager.
        return MobileAdsManager.getInstance().requestConfiguration;
    }

    @NonNull
    public static VersionInfo getVersion() {
        // The returned manager is not used by this method.
        MobileAdsManager.getInstance();
        // TextUtils.split treats its second argument as a regex, so the dot is escaped; "23.4.0"
        // yields ["23","4","0"] and then VersionInfo(23, 4, 0).
        String[] split = TextUtils.split("23.4.0", "\\.");
        // Any part count other than three, or a non-numeric part below, falls back to version
        // 0.0.0 instead of throwing.
        if (split.length != 3) {
            return new VersionInfo(0, 0, 0);
        }
        try {
            return new VersionInfo(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
        } catch (NumberFormatException e) {
            return new VersionInfo(0, 0, 0);
        }
    }

    @RequiresPermission("android.permission.INTERNET")
    public static void initialize(@NonNull Context context) {
        // Passes a null listener; the overload at the end of the class supplies one.
        MobileAdsManager.getInstance().initialize(context, null);
    }

    public static void openAdInspector(@NonNull Context context, @NonNull OnAdInspectorClosedListener onAdInspectorClosedListener) {
        MobileAdsManager mobileAdsManager = MobileAdsManager.getInstance();
        synchronized (mobileAdsManager.lock) {
            // ensureContext runs before the service call, and the listener is stored on the
            // manager under the same lock, so a later close can reach it.
            mobileAdsManager.ensureContext(context);
            mobileAdsManager.inspectorListener = onAdInspectorClosedListener;
            try {
                mobileAdsManager.service.openAdInspector(new OpenAdInspectorRequest(2));
            } catch (RemoteException e) {
                AdUtils.errorLog("Unable to open the ad inspector.");
                if (onAdInspectorClosedListener != null) {
                    // On a remote failure the listener is called at once with error code 0 and
                    // this class's error domain string, so the caller always hears back.
                    onAdInspectorClosedListener.onAdInspectorClosed(new AdInspectorError(0, "Ad inspector had an internal error.", "com.google.android.gms.ads"));
                }
            }
        }
    }

    public static void openDebugMenu(@NonNull Context context, @NonNull String str) {
        MobileAdsManager mobileAdsManager = MobileAdsManager.getInstance();
        synchronized (mobileAdsManager.lock) {
            // checkState fails with this message when initialize() has not yet created the
            // service.
            Preconditions.checkState(mobileAdsManager.service != null, "MobileAds.initialize() must be called prior to opening debug menu.");
            try {
                mobileAdsManager.service.openDebugMenu(ObjectWrapper.wrap(context), str);
            } catch (RemoteException e) {
                AdUtils.errorLogWithCause("Unable to open debug menu.", e);
            }
        }
    }

    /**
     * Returns true only when the remote call returns normally and false after a RemoteException;
     * the log text switches between enable and disable to match the flag.
     */
    public static boolean putPublisherFirstPartyIdEnabled(boolean z) {
        MobileAdsManager mobileAdsManager = MobileAdsManager.getInstance();
        synchronized (mobileAdsManager.lock) {
            Preconditions.checkState(mobileAdsManager.service != null, "MobileAds.initialize() must be called prior to enable/disable the publisher first-party ID.");
            try {
                mobileAdsManager.service.setPublisherFirstPartyIdEnabled(z);
                return true;
            } catch (RemoteException e) {
                AdUtils.errorLogWithCause("Unable to " + (z ? "enable" : "disable") + " the publisher first-party ID.", e);
                return false;
            }
        }
    }

    @Nullable
    public static CustomTabsSession registerCustomTabsSession(@NonNull Context context, @NonNull CustomTabsClient customTabsClient, @NonNull String str, @Nullable CustomTabsCallback customTabsCallback) {
        MobileAdsManager.getInstance();
        // Callers must be on the main UI thread, which checkMainThread enforces before any
        // generator is looked up.
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        QueryInfoGenerator queryInfoGenerator = QueryInfoFactory.getQueryInfoGenerator(context);
        // Without a generator the method logs and returns null, so a null result does not tell the
        // caller which step failed.
        if (queryInfoGenerator == null) {
            AdUtils.errorLog("Internal error, query info generator is null.");
            return null;
        }
        try {
            // The context, client and callback are wrapped to cross the service boundary, and the
            // returned wrapper is unwrapped and cast back to a session; an
            // IllegalArgumentException is caught alongside RemoteException and also gives null.
            return (CustomTabsSession) ObjectWrapper.unwrap(queryInfoGenerator.registerCustomTabsSession(ObjectWrapper.wrap(context), ObjectWrapper.wrap(customTabsClient), str, ObjectWrapper.wrap(customTabsCallback)));
        } catch (RemoteException | IllegalArgumentException e) {
            AdUtils.errorLogWithCause("Unable to register custom tabs session. Error: ", e);
            return null;
        }
    }

    /**
     * Registers the adapter by its canonical class name, under the manager lock, with no
     * initialization check.
     */
    public static void registerRtbAdapter(@NonNull Class<? extends RtbAdapter> cls) {
        MobileAdsManager mobileAdsManager = MobileAdsManager.getInstance();
        synchronized (mobileAdsManager.lock) {
            try {
                mobileAdsManager.service.registerRtbAdapter(cls.getCanonicalName());
            } catch (RemoteException e) {
                AdUtils.errorLogWithCause("Unable to register RtbAdapter", e);
            }
        }
    }

    public static void registerWebView(@NonNull WebView webView) {
        MobileAdsManager.getInstance();
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        // A null view is logged and ignored instead of throwing.
        if (webView == null) {
            AdUtils.errorLog("The webview to be registered cannot be null.");
            return;
        }
        QueryInfoGenerator queryInfoGenerator = QueryInfoFactory.getQueryInfoGenerator(webView.getContext());
        if (queryInfoGenerator == null) {
            AdUtils.errorLog("Internal error, query info generator is null.");
            return;
        }
        try {
            queryInfoGenerator.registerWebView(ObjectWrapper.wrap(webView));
        } catch (RemoteException e) {
            // Logged with an empty message; the cause carries the detail.
            AdUtils.errorLogWithCause("", e);
        }
    }

    public static void setAppMuted(boolean z) {
        MobileAdsManager mobileAdsManager = MobileAdsManager.getInstance();
        synchronized (mobileAdsManager.lock) {
            Preconditions.checkState(mobileAdsManager.service != null, "MobileAds.initialize() must be called prior to setting app muted state.");
            try {
                mobileAdsManager.service.setAppMuted(z);
            } catch (RemoteException e) {
                AdUtils.errorLogWithCause("Unable to set app mute state.", e);
            }
        }
    }

    public static void setAppVolume(float f) {
        MobileAdsManager mobileAdsManager = MobileAdsManager.getInstance();
        // The range check runs before the lock is taken: 0 and 1 pass, while 1.5 or -0.1 fail the
        // check.
        Preconditions.checkArgument("The app volume must be a value between 0 and 1 inclusive.", f >= 0.0f && f <= 1.0f);
        synchronized (mobileAdsManager.lock) {
            Preconditions.checkState(mobileAdsManager.service != null, "MobileAds.initialize() must be called prior to setting the app volume.");
            try {
                mobileAdsManager.service.setAppVolume(f);
            } catch (RemoteException e) {
                AdUtils.errorLogWithCause("Unable to set app volume.", e);
            }
        }
    }

    private static void setPlugin(String str) {
        MobileAdsManager mobileAdsManager = MobileAdsManager.getInstance();
        synchronized (mobileAdsManager.lock) {
            Preconditions.checkState(mobileAdsManager.service != null, "MobileAds.initialize() must be called prior to setting the plugin.");
            try {
                mobileAdsManager.service.setPlugin(str);
            } catch (RemoteException e) {
                AdUtils.errorLogWithCause("Unable to set plugin.", e);
            }
        }
    }

    /**
     * The argument is checked for null before the lock, so a null never replaces the stored
     * configuration.
     */
    public static void setRequestConfiguration(@NonNull RequestConfiguration requestConfiguration) {
        MobileAdsManager mobileAdsManager = MobileAdsManager.getInstance();
        mobileAdsManager.getClass();
        Preconditions.checkArgument("Null passed to setRequestConfiguration.", requestConfiguration != null);
        synchronized (mobileAdsManager.lock) {
            RequestConfiguration requestConfiguration2 = mobileAdsManager.requestConfiguration;
            mobileAdsManager.requestConfiguration = requestConfiguration;
            // The old value is captured first so it can be compared with the new one. The service
            // is updated only when it exists and the child-directed or under-age tag changed;
            // other changes are kept only in the manager.
            if (mobileAdsManager.service != null && (requestConfiguration2.getTagForChildDirectedTreatment() != requestConfiguration.getTagForChildDirectedTreatment() || requestConfiguration2.getTagForUnderAgeOfConsent() != requestConfiguration.getTagForUnderAgeOfConsent())) {
                try {
                    mobileAdsManager.service.setRequestConfiguration(new RequestConfigurationParcel(requestConfiguration));
                } catch (RemoteException e) {
                    AdUtils.errorLogWithCause("Unable to set request configuration parcel.", e);
                }
            }
        }
    }

    /**
     * Validation runs first and fails through checkArgument if any rule is broken; only a fully
     * valid list reaches the preload service.
     */
    public static void startPreload(@NonNull Context context, @NonNull final List<PreloadConfiguration> list, @NonNull PreloadOptions preloadOptions) {
        MobileAdsManager mobileAdsManager = MobileAdsManager.getInstance();
        mobileAdsManager.getClass();
        // Errors go into a HashSet, so repeated identical messages appear once and their order in
        // the joined text is not fixed.
        HashSet errors = new HashSet();
        boolean invalid = false;
        HashMap countByKey = new HashMap();
        for (PreloadConfiguration preloadConfiguration : list) {
            // Each entry is keyed by the format's string value, a '#' and the ad unit ID; two
            // configurations with the same format and unit raise that key's count to 2.
            String key = StringUtils.concatWith(String.valueOf(preloadConfiguration.adFormat), "#", preloadConfiguration.adUnitId);
            countByKey.put(key, ((Integer) MapUtils.getCount(countByKey, key)).intValue() + 1);
        }
        Iterator it = countByKey.entrySet().iterator();
        // Stops at the first key seen more than once, so any number of duplicates adds a single
        // message.
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (((Integer) ((Map.Entry) it.next()).getValue()).intValue() > 1) {
                errors.add("Preload configurations include duplicated ad unit IDs and ad format combinations");
                invalid = true;
                break;
            }
        }
        HashMap countByFormat = new HashMap();
        for (PreloadConfiguration preloadConfiguration : list) {
            AdFormat adFormat = preloadConfiguration.adFormat;
            // Unsupported formats are reported and left out of the per-format counts used for the
            // limit check below.
            if (!MobileAdsManager.supportedAdFormats.contains(adFormat)) {
                errors.add("PreloadConfiguration ad format is not supported:" + preloadConfiguration.adFormat);
                invalid = true;
            } else {
                countByFormat.put(adFormat, ((Integer) MapUtils.getCount(countByFormat, adFormat)).intValue() + 1);
                // Buffer sizes from 0 to 15 inclusive pass; for example 16 or -1 each add an error
                // naming the format.
                int i = preloadConfiguration.bufferSize;
                if (i > 15) {
                    errors.add("Preload configurations' buffer size exceeds the maximum limit 15 for " + adFormat.name());
                    invalid = true;
                } else if (i < 0) {
                    errors.add("Preload configurations' buffer size less than 0 for " + adFormat.name());
                    invalid = true;
                }
            }
        }
        // Per-format preload count limits for app open, interstitial and rewarded ads are read
        // from flags.
        Map.Entry[] maxCountEntries = {new AbstractMap.SimpleEntry(AdFormat.APP_OPEN_AD, (Integer) FlagStore.instance.flags.get(AdFlags.APP_OPEN_MAX_PRELOAD_COUNT)), new AbstractMap.SimpleEntry(AdFormat.INTERSTITIAL, (Integer) FlagStore.instance.flags.get(AdFlags.INTERSTITIAL_MAX_PRELOAD_COUNT)), new AbstractMap.SimpleEntry(AdFormat.REWARDED, (Integer) FlagStore.instance.flags.get(AdFlags.REWARDED_MAX_PRELOAD_COUNT))};
        HashMap maxCounts = new HashMap(3);
        for (int i = 0; i < 3; i++) {
            Map.Entry maxCountEntry = maxCountEntries[i];
            Object key = maxCountEntry.getKey();
            // Each key and value must be non-null, and a repeated key throws, so the resulting map
            // has exactly these three entries.
            Objects.requireNonNull(key);
            Object value = maxCountEntry.getValue();
            Objects.requireNonNull(value);
            if (maxCounts.put(key, value) != null) {
                throw new IllegalArgumentException("duplicate key: " + key);
            }
        }
        Map unmodifiableMap = Collections.unmodifiableMap(maxCounts);
        for (Map.Entry entry : (Set<Map.Entry>) countByFormat.entrySet()) {
            AdFormat adFormat = (AdFormat) entry.getKey();
            Integer count = (Integer) entry.getValue();
            Integer maxCount = (Integer) MapUtils.get(unmodifiableMap, adFormat);
            // With a flag limit of 2 for interstitials, three interstitial configurations add an
            // error quoting the limit 2.
            if (count.intValue() > maxCount.intValue()) {
                String name = adFormat.name();
                errors.add("Preload configurations' size exceeds the maximum limit " + maxCount + " for " + name);
                invalid = true;
            }
        }
        Status status;
        if (invalid) {
            String join = TextUtils.join(", ", errors);
            AdUtils.errorLog(join);
            // A non-success Status carries the joined messages, which have also been logged.
            status = new Status(13, join);
        } else {
            status = Status.RESULT_SUCCESS;
        }
        String str = status.getStatusMessage();
        // A success status has code 0 and passes this check; an invalid status fails it with the
        // joined error text as the message.
        Preconditions.checkArgument(str == null ? "" : str, status.getStatusCode() <= 0);
        AdFlags.init(context);
        // A separate lock from the one used for general calls guards preload state; the preload
        // service is built once and then reused by later calls.
        synchronized (mobileAdsManager.preloadLock) {
            if (mobileAdsManager.preloadService == null) {
                AdServiceBuilder adServiceBuilder = AdComponents.instance.serviceBuilder;
                PreloadStateHolder preloadStateHolder = new PreloadStateHolder();
                adServiceBuilder.getClass();
                mobileAdsManager.preloadService = (PreloadService) new RemoteServiceFactory(adServiceBuilder, context, preloadStateHolder).create(context, false);
            }
            ArrayList arrayList = new ArrayList();
            for (PreloadConfiguration preloadConfiguration : list) {
                AdRequestParcel createRequest = AdRequestBuilder.createRequest(context, preloadConfiguration.adRequest);
                // Each request is built from the configuration's own ad request, and its extras
                // are flagged as an SDK preload.
                createRequest.extras.putBoolean("is_sdk_preload", true);
                // Ordinals 1, 2 and 5 are interstitial, rewarded and app open; other formats use 1.
                int bufferSize = preloadConfiguration.bufferSize;
                // Negative sizes have already failed validation, so this branch replaces a size of
                // 0 with the format's flag default, or 1 for other formats.
                if (bufferSize <= 0) {
                    int ordinal = preloadConfiguration.adFormat.ordinal();
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            bufferSize = ordinal != 5 ? 1 : ((Integer) FlagStore.instance.flags.get(AdFlags.APP_OPEN_DEFAULT_BUFFER_SIZE)).intValue();
                        } else {
                            bufferSize = ((Integer) FlagStore.instance.flags.get(AdFlags.REWARDED_DEFAULT_BUFFER_SIZE)).intValue();
                        }
                    } else {
                        bufferSize = ((Integer) FlagStore.instance.flags.get(AdFlags.INTERSTITIAL_DEFAULT_BUFFER_SIZE)).intValue();
                    }
                }
                int ordinal2 = preloadConfiguration.adFormat.ordinal();
                // Upper bound: the format's flag maximum, capped at 15 and raised to at least 1;
                // formats without flags get 1.
                int intValue = Math.max(Math.min(ordinal2 != 1 ? ordinal2 != 2 ? ordinal2 != 5 ? 1 : ((Integer) FlagStore.instance.flags.get(AdFlags.APP_OPEN_MAX_BUFFER_SIZE)).intValue() : ((Integer) FlagStore.instance.flags.get(AdFlags.REWARDED_MAX_BUFFER_SIZE)).intValue() : ((Integer) FlagStore.instance.flags.get(AdFlags.INTERSTITIAL_MAX_BUFFER_SIZE)).intValue(), 15), 1);
                int ordinal3 = preloadConfiguration.adFormat.ordinal();
                // Lower bound: the format's flag minimum, never above the upper bound, so the
                // clamp below is always well-formed.
                int min = Math.min(ordinal3 != 1 ? ordinal3 != 2 ? ordinal3 != 5 ? 1 : ((Integer) FlagStore.instance.flags.get(AdFlags.APP_OPEN_MIN_BUFFER_SIZE)).intValue() : ((Integer) FlagStore.instance.flags.get(AdFlags.REWARDED_MIN_BUFFER_SIZE)).intValue() : ((Integer) FlagStore.instance.flags.get(AdFlags.INTERSTITIAL_MIN_BUFFER_SIZE)).intValue(), intValue);
                // The final size is the requested size clamped into the range from the lower bound
                // to the upper bound; for example, with an upper bound of 8 and a lower bound of
                // 2, a request of 10 becomes 8 and a request of 1 becomes 2.
                arrayList.add(new PreloadConfigurationParcel(preloadConfiguration.adUnitId, preloadConfiguration.adFormat.getValue(), createRequest, Math.max(Math.min(bufferSize, intValue), min)));
            }
            try {
                // All parcels go to the service in one call with a callback stub built from the
                // given interface descriptor; a remote failure is only logged.
                mobileAdsManager.preloadService.startPreload(arrayList, new PreloadCallbackStub("com.google.android.gms.ads.internal.client.IAdPreloadCallback"));
            } catch (RemoteException e) {
                AdUtils.errorLogWithCause("Unable to start preload.", e);
            }
        }
    }

    public static void initialize(@NonNull Context context, @NonNull OnInitializationCompleteListener onInitializationCompleteListener) {
        // Same as the one-argument initialize, but the manager notifies the given listener when it
        // reports completion.
        MobileAdsManager.getInstance().initialize(context, onInitializationCompleteListener);
    }
}

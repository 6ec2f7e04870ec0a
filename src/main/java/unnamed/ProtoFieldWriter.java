/*
 * Wraps one target object and a kind code so that a single class can serve many callback
 * interfaces. Each constructor fixes the kind and the target. Each interface method casts the
 * target to the type it needs and, where several uses share one method, switches on the kind to
 * pick a branch. Kinds 25 and 26 bind it to a modern or a legacy coded output as a protobuf field
 * writer, and the output is linked back to this writer so nested messages and groups re-enter it.
 * Other kinds route ad load results, listener dispatch, session tracking, view-tree walks and
 * provider lookup to the target.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProtoFieldWriter
  implements JsonSource, TouchListener, SignalProvider, RequestModifier, SignalListener, RequestLoader, ListenerDispatcher, AdapterInitializer, VideoEventListener, ResultCallback, ValueFunction, ViewStateProcessor, ProviderEngine, MessageDescriptorFactory, ForegroundListener
{
  /**
   * Selects the branch taken by every method that switches on it; it is fixed per constructor, and
   * the default branch of each switch covers every kind not named there.
   */
  public final int kind;
  /**
   * The object each method casts and acts on; its runtime type must match what the kind's methods
   * expect, or the first call throws ClassCastException.
   */
  public Object target;
  
  public ProtoFieldWriter()
  {
    // Leaves the target null, so any method that dereferences the target fails until the field is
    // assigned from outside.
    this.kind = 20;
  }
  
  public ProtoFieldWriter(Object target, int kind)
  {
    this.kind = kind;
    this.target = target;
  }
  
  public ProtoFieldWriter(CallbackRegistry registry, CallbackPayload payload, CallbackContext context)
  {
    this.kind = 29;
    // Only the payload is kept, as the object handed to listeners by the default branch of
    // dispatch.
    this.target = payload;
  }
  
  public ProtoFieldWriter(LegacyCodedOutput output)
  {
    this.kind = 26;
    Charset charset = LegacyProtoInternal.CHARSET;
    if (output == null) {
      throw new NullPointerException("output");
    }
    // The null check runs before the back-link, so a null output never gets a half-built writer
    // attached.
    this.target = output;
    // Linking the output back to this writer lets writeNestedMessage and writeNestedGroup pass
    // output.fieldWriter to the layout, so nested fields go through this same object.
    output.fieldWriter = this;
  }
  
  public ProtoFieldWriter(CodedOutput output)
  {
    this.kind = 25;
    Charset charset = ProtoInternal.CHARSET;
    if (output == null) {
      throw new NullPointerException("output");
    }
    this.target = output;
    // Same back-link as the legacy constructor; writeGroup and writeMessage hand
    // output.fieldWriter to the layout for the nested body.
    output.fieldWriter = this;
  }
  
  public ProtoFieldWriter(MeasurementHost host)
  {
    this.kind = 24;
    Checks.checkNotNull(host);
    this.target = host;
  }
  
  @Override
  public final MessageDescriptor getFactory(Class messageType)
  {
    for (int i = 0; i < 2; i++) {
      MessageDescriptorFactory factory = ((MessageDescriptorFactory[]) this.target)[i];
      if (factory.hasFactory(messageType)) {
        return factory.getFactory(messageType);
      }
    }
    throw new UnsupportedOperationException("No factory is available for message type: ".concat(messageType.getName()));
  }
  
  @Override
  public final boolean hasFactory(Class messageType)
  {
    for (int i = 0; i < 2; i++) {
      if (((MessageDescriptorFactory[]) this.target)[i].hasFactory(messageType)) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public final PendingResult buildRequest(AdRequestParams params)
  {
    // Lazily pulls the request service from the components' instance source on each call and
    // passes the raw payload through unchanged.
    return ((RequestService) ((InstanceSource) ((RequestComponents) this.target).serviceSource).get()).loadAd(params.payload);
  }
  
  @Override
  public final PendingResult buildSignal()
  {
    SignalRequestContext context = (SignalRequestContext) this.target;
    AdComponentGraph graph = context.component.graph;
    RequestComponents components = new RequestComponents();
    components.context = context.context;
    RequestBuilder requestBuilder = new RequestBuilder();
    requestBuilder.adUnitId = "adUnitId";
    requestBuilder.adRequest = context.config.adRequest;
    requestBuilder.adSize = new SizeSpec();
    requestBuilder.isQuery = true;
    components.request = requestBuilder.build();
    RequestModule requestModule = new RequestModule(components);
    ModuleSlot slot = new ModuleSlot(4);
    slot.value = context.appInfo;
    ContextModule contextModule = new ContextModule(slot);
    new HashSet<>();
    new HashSet<>();
    new HashSet<>();
    new HashSet<>();
    new HashSet<>();
    new HashSet<>();
    new HashSet<>();
    new HashSet<>();
    new HashSet<>();
    new HashSet<>();
    new HashSet<>();
    new HashSet<>();
    new HashSet<>();
    new HashSet<>();
    FluentResult signal = FluentResult.from((PendingResult) new SignalComponent(graph, contextModule, requestModule).signalSource.get());
    Flag timeoutFlag = Flags.signalTimeoutMs;
    // The timeout is read from the flag store in milliseconds and enforced on the context's
    // scheduler, so a slow signal source ends in a failed future.
    FluentResult timedSignal = (FluentResult) AdUtils.withTimeout(signal, (Long) FlagStore.instance.values.get(timeoutFlag), TimeUnit.MILLISECONDS, context.scheduler);
    SignalStep transform = new SignalStep(14);
    AdExecutor executor = context.executor;
    // The timed future is mapped by step 14 on the executor; any Exception in the chain is then
    // handled by step 15 on the same executor, so callers get the handled result and not the raw
    // failure.
    return AdUtils.chainCast(AdUtils.chainFuture(timedSignal, transform, executor), Exception.class, new SignalStep(15), executor);
  }
  
  @Override
  public final JSONObject getFallbackJson()
  {
    return null;
  }
  
  @Override
  public final JSONObject getOutputDeviceStatus(View view)
  {
    // The JSON starts from a zero-sized state object, and only the noOutputDevice key is added to
    // it.
    JSONObject state = ViewStateJson.create(0, 0, 0, 0);
    UiModeManager uiModeManager = DeviceState.uiModeManager;
    int modeType;
    int deviceState;
    // 4 is the television UI mode
    if (uiModeManager != null && (modeType = uiModeManager.getCurrentModeType()) != 1 && modeType == 4) {
      deviceState = OutputDeviceState.current;
    } else {
      deviceState = 2;
    }
    // With the fallback, state 2 gives index 1, so noOutputDevice is false. A current state of 1
    // gives index 0 and true.
    int index = deviceState - 1;
    if (deviceState == 0) {
      throw null;
    }
    try {
      // A JSONException here is logged and the state is still returned without the key.
      state.put("noOutputDevice", index == 0);
    } catch (JSONException e) {
      OmidLog.error("Error with setting output device status", e);
    }
    return state;
  }
  
  @Override
  public final void walkChildren(View view, JSONObject state, NodeVisitor visitor, boolean firstPass, boolean includeHidden)
  {
    ArrayList<View> rootViews = new ArrayList<>();
    AdSessionRegistry registry = AdSessionRegistry.instance;
    if (registry != null) {
      // An unmodifiable view over the registry's sessions is iterated directly, so changes made to
      // the registry during the walk show through.
      Collection collection = Collections.unmodifiableCollection(registry.sessions);
      int size = collection.size();
      // The map is keyed by identity, so a root shared by several sessions is added once. Its
      // capacity is twice the session count plus three.
      IdentityHashMap<View, View> seen = new IdentityHashMap<>(size + size + 3);
      sessions:
      for (AdSession session : (Collection<AdSession>) collection) {
        View adView = (View) session.viewRef.get();
        if (adView != null && adView.isAttachedToWindow() && adView.isShown()) {
          // Skip views that sit under a fully transparent ancestor.
          View current = adView;
          // Walks up parents until a non-View parent ends the loop; a zero alpha anywhere skips
          // the whole session through the labelled continue.
          while (current != null) {
            if (current.getAlpha() == 0.0F) {
              continue sessions;
            }
            ViewParent parent = current.getParent();
            if (parent instanceof View) {
              current = (View) parent;
              continue;
            }
            current = null;
          }
          View rootView = adView.getRootView();
          if (rootView != null && !seen.containsKey(rootView)) {
            seen.put(rootView, rootView);
            float elevation = rootView.getZ();
            int insertAt;
            int previous;
            // Keep root views ordered by their elevation.
            for (insertAt = rootViews.size(); insertAt > 0; insertAt = previous) {
              previous = insertAt - 1;
              if (!(rootViews.get(previous).getZ() > elevation)) {
                break;
              }
            }
            rootViews.add(insertAt, rootView);
          }
        }
      }
    }
    int count = rootViews.size();
    // Lower roots are visited first; with no registry the list is empty and nothing is visited.
    for (int i = 0; i < count; i++) {
      View rootView = rootViews.get(i);
      ViewStateProcessor processor = (ViewStateProcessor) this.target;
      ((TreeWalker) visitor).visit(rootView, processor, state, includeHidden);
    }
  }
  
  @Override
  public final JSONObject getPlaceholderJson()
  {
    return null;
  }
  
  @Override
  public final void initialize(boolean enabled, Context context, InitListener listener)
    throws InitializationException
  {
    // Kind 9 initializes a mediation adapter; every other kind launches an ad overlay.
    switch (this.kind) {
      case 9: {
        AdapterHolder holder = (AdapterHolder) this.target;
        try {
          ((MediationAdapterWrapper) holder.adapter).setEnabled(enabled);
          MediationAdapterWrapper adapter = (MediationAdapterWrapper) holder.adapter;
          adapter.getClass();
          try {
            adapter.remoteAdapter.initialize(new WrappedObject(context));
            return;
          } catch (Throwable e) {
            // Any Throwable from the remote side is wrapped, then unwrapped at the outer catch, so
            // callers see InitializationException carrying the original cause.
            throw new AdapterException(e);
          }
        } catch (AdapterException e) {
          throw new InitializationException(e.getCause());
        }
      }
      default: {
        OverlayRequest request = (OverlayRequest) this.target;
        try {
          OverlayLauncher launcher = AdServices.instance.overlayLauncher;
          // The launch always passes true as its third argument.
          OverlayLauncher.launch(context, (AdOverlayInfoParcel) request.overlayInfo.get(), true);
        } catch (Exception e) {
          // Failures to open the overlay are ignored.
        }
        return;
      }
    }
  }
  
  @Override
  public final Object getSecureProvider(String name)
    throws GeneralSecurityException
  {
    // Providers are tried in this fixed order, and any that are not installed are dropped.
    String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
    ArrayList<Provider> providers = new ArrayList<>();
    for (int i = 0; i < 3; i++) {
      Provider provider = Security.getProvider(providerNames[i]);
      if (provider != null) {
        providers.add(provider);
      }
    }
    Exception firstError = null;
    // The first provider that yields an instance wins. Only the first failure is kept, as the
    // cause.
    for (Provider provider : providers) {
      try {
        return ((EngineWrapper) this.target).getInstance(name, provider);
      } catch (Exception e) {
        if (firstError == null) {
          firstError = e;
        }
      }
    }
    // When none of the three providers is installed, the loop never runs and the cause is null.
    throw new GeneralSecurityException("No good Provider found.", firstError);
  }
  
  @Override
  public final void onAppForeground()
  {
    switch (this.kind) {
      case 15:
        // Kind 15 drops the held loaded ad under the holder's lock, the same lock onSuccess uses
        // to set it.
        synchronized ((PendingAdHolder) this.target) {
          ((PendingAdHolder) this.target).loadedAd = null;
          return;
        }
      default: {
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.checkOnWorkerThread();
        MeasurementPrefs prefs = tracker.getPrefs();
        MeasurementRuntime runtime = (MeasurementRuntime) tracker.runtime;
        runtime.clock.getClass();
        // Only an expired session does anything. It is flagged for a new session, and if the
        // process is still at foreground importance the session starts at once using the wall
        // clock.
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
          tracker.getPrefs().startNewSession.set(true);
          ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
          ActivityManager.getMyMemoryState(processInfo);
          if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            tracker.getLogger().debug.log("Detected application was in foreground");
            runtime.clock.getClass();
            onSessionStart(System.currentTimeMillis());
          }
        }
        return;
      }
    }
  }
  
  /**
   * Starts a session at the given wall-clock time in milliseconds. It must run on the worker
   * thread, and it does nothing when the runtime is disabled, leaving prefs and flags untouched.
   */
  public final void onSessionStart(long timestamp)
  {
    SessionTracker tracker = (SessionTracker) this.target;
    tracker.checkOnWorkerThread();
    MeasurementRuntime runtime = (MeasurementRuntime) tracker.runtime;
    if (!runtime.isEnabled()) {
      return;
    }
    tracker.getPrefs().lastActivityTime.set(timestamp);
    runtime.clock.getClass();
    long elapsedRealtime = SystemClock.elapsedRealtime();
    MeasurementLogger logger = tracker.getLogger();
    logger.debug.logValue(Long.valueOf(elapsedRealtime), "Session started, time");
    // The session id is whole seconds of the timestamp, so 12345678 ms gives 12345; two starts
    // within the same second get the same id.
    long sessionId = timestamp / 1000L;
    tracker.getEventLogger().setUserProperty(timestamp, Long.valueOf(sessionId), "auto", "_sid");
    // The flag is cleared only after the id is stored, so onSessionUpdate will not start another
    // session for this one.
    tracker.getPrefs().sessionId.set(sessionId);
    tracker.getPrefs().startNewSession.set(false);
    Bundle sessionParams = new Bundle();
    sessionParams.putLong("_sid", sessionId);
    tracker.getEventLogger().logEvent(timestamp, sessionParams, "auto", "_s");
    // The extra event is logged only for a non-empty stored referrer; null and "" both skip it.
    String referrer = tracker.getPrefs().sessionReferrer.get();
    if (!TextUtils.isEmpty(referrer)) {
      Bundle referrerParams = new Bundle();
      referrerParams.putString("_ffr", referrer);
      tracker.getEventLogger().logEvent(timestamp, referrerParams, "auto", "_ssr");
    }
  }
  
  /**
   * Records activity at the timestamp and starts a session when one is due. The flag may also be
   * left set by onAppForeground, so a start can happen even when this update finds the session
   * unexpired.
   */
  public final void onSessionUpdate(long timestamp, boolean fromForeground)
  {
    SessionTracker tracker = (SessionTracker) this.target;
    tracker.checkOnWorkerThread();
    tracker.checkInitialized();
    // Expiry is judged before lastActivityTime is moved to the new timestamp; doing it after would
    // never see the gap.
    if (tracker.getPrefs().isSessionExpired(timestamp)) {
      tracker.getPrefs().startNewSession.set(true);
      ((MeasurementRuntime) tracker.runtime).getSessionStore().resetSession();
    }
    tracker.getPrefs().lastActivityTime.set(timestamp);
    if (tracker.getPrefs().startNewSession.get()) {
      onSessionStart(timestamp);
    }
  }
  
  @Override
  public final void onSignal(String name, int code, String value, boolean flag)
  {
    ((SignalCollector) this.target).collect();
  }
  
  @Override
  public final void onTouchEvent(MotionEvent event) {}
  
  @Override
  public final void modifyRequest(AdRequestBuilder builder)
  {
    // The builders come from the current client info; the ad unit id is set innermost, then each
    // level is rebuilt and set into its parent from the inside out.
    ProtoBuilder clientInfo = (ClientInfoBuilder) ((AdRequestProto) builder.instance).getClientInfo().toBuilder();
    ProtoBuilder adUnitInfo = (AdUnitInfoBuilder) ((AdRequestProto) builder.instance).getClientInfo().getAdUnitInfo().toBuilder();
    String adUnitId = ((AdUnitConfig) ((AdUnitLoader) this.target).session.adUnit).adUnitId;
    // Each builder is copied on write before its instance is changed, so a message already built
    // and shared elsewhere is not mutated.
    adUnitInfo.copyOnWrite();
    AdUnitInfoProto.setAdUnitId((AdUnitInfoProto) adUnitInfo.instance, adUnitId);
    clientInfo.copyOnWrite();
    ClientInfoProto.setAdUnitInfo((ClientInfoProto) clientInfo.instance, (AdUnitInfoProto) adUnitInfo.build());
    builder.copyOnWrite();
    AdRequestProto.setClientInfo((AdRequestProto) builder.instance, (ClientInfoProto) clientInfo.build());
  }
  
  @Override
  public final void reportVideoMediaView()
  {
    // Does nothing when no tracker is attached.
    AdEventTracker tracker = ((NativeAdHolder) this.target).tracker;
    if (tracker != null) {
      tracker.track("_videoMediaView");
    }
  }
  
  @Override
  public final void onSuccess(Object result)
  {
    // Kind 0 marks the service available, kind 7 forwards a file descriptor to the client, and
    // other kinds store and start the loaded ad.
    switch (this.kind) {
      case 0:
        ((AdServiceHost) this.target).status.setAvailable(true);
        return;
      case 7: {
        ParcelFileDescriptor descriptor = (ParcelFileDescriptor) result;
        try {
          ((AdRequestCallback) this.target).onResult(descriptor);
        } catch (RemoteException e) {
          // A client that cannot be reached is only logged, and the result is dropped.
          AdUtils.logError("Ad service can't call client", e);
        }
        return;
      }
      default: {
        LoadedAd loadedAd = (LoadedAd) result;
        // Storing, wiring the listener and starting happen under the holder's lock, so
        // onAppForeground cannot clear the ad in between.
        synchronized ((PendingAdHolder) this.target) {
          ((PendingAdHolder) this.target).loadedAd = loadedAd;
          Flag flag = Flags.forwardListener;
          // The holder's listener replaces the ad's own only when the flag is on.
          if ((Boolean) FlagStore.instance.values.get(flag)) {
            loadedAd.state.listener = ((PendingAdHolder) this.target).listener;
          }
          ((PendingAdHolder) this.target).loadedAd.start();
        }
        return;
      }
    }
  }
  
  @Override
  public final void onFailure(Throwable error)
  {
    switch (this.kind) {
      case 0:
        ((AdServiceHost) this.target).status.setAvailable(false);
        return;
      default:
        try {
          AdRequestCallback callback = (AdRequestCallback) this.target;
          ErrorInfo errorInfo = ErrorMapper.toErrorInfo(error);
          // The error's own message wins; when it is null or empty, the mapped message is used.
          // The code always comes from the mapping.
          String message = TextChecks.isNullOrEmpty(error.getMessage()) ? errorInfo.message : error.getMessage();
          callback.onError(new ErrorParcel(message, errorInfo.code));
        } catch (RemoteException e) {
          AdUtils.logError("Ad service can't call client", e);
        }
        return;
    }
  }
  
  @Override
  public final Object apply(Object value)
  {
    switch (this.kind) {
      case 8:
        // Kind 8 flushes the batch into the given database and yields null; other kinds pass the
        // value through, clearing the cache first when the switch is on.
        OfflineEventStore.flush((SQLiteDatabase) value, (EventBatch) this.target);
        return null;
      default:
        if ((Boolean) FeatureSwitches.autoClear.get()) {
          ((CacheStore) this.target).clear();
        }
        return value;
    }
  }
  
  @Override
  public final void dispatch(Object listener)
  {
    // The listener is cast by kind: 2 gets the config, 12 the event, and any other kind the
    // payload.
    switch (this.kind) {
      case 2:
        ((ConfigListener) listener).onConfig((AdConfig) this.target);
        return;
      case 12:
        ((AdEventListener) listener).onAdEvent((AdEvent) this.target);
        return;
      default:
        ((PayloadReceiver) listener).receive((CallbackPayload) this.target);
        return;
    }
  }
  
  public final void writeInt32(int fieldNumber, int value)
  {
    // Kind 25 writes a varint tag and value to the modern output; other kinds delegate to the
    // legacy output's own field method.
    switch (this.kind) {
      case 25: {
        CodedOutput output = (CodedOutput) this.target;
        output.writeTag(fieldNumber, 0);
        output.writeInt32NoTag(value);
        return;
      }
      default:
        ((LegacyCodedOutput) this.target).writeFixed32(fieldNumber, value);
        return;
    }
  }
  
  public final void writeFixed64(int fieldNumber, long value)
  {
    switch (this.kind) {
      case 25: {
        CodedOutput output = (CodedOutput) this.target;
        // Wire type 1 marks a fixed 8-byte field.
        output.writeTag(fieldNumber, 1);
        output.writeFixed64NoTag(value);
        return;
      }
      default:
        ((LegacyCodedOutput) this.target).writeUInt64(fieldNumber, value);
        return;
    }
  }
  
  /**
   * Writes the body between a start tag (wire type 3) and an end tag (wire type 4) with the same
   * field number, so no length is needed; the target must be a modern output.
   */
  public final void writeGroup(int fieldNumber, Object message, MessageLayout layout)
  {
    LiteMessage liteMessage = (LiteMessage) message;
    CodedOutput output = (CodedOutput) this.target;
    output.writeTag(fieldNumber, 3);
    layout.writeTo(liteMessage, output.fieldWriter);
    output.writeTag(fieldNumber, 4);
  }
  
  /**
   * A length-delimited field needs its size first, so the message's full serialized size is
   * written as a varint before the layout writes the body.
   */
  public final void writeNestedMessage(int fieldNumber, Object message, LegacyMessageLayout layout)
  {
    LegacyLiteMessage liteMessage = (LegacyLiteMessage) message;
    LegacyCodedOutput output = (LegacyCodedOutput) this.target;
    output.writeTag(fieldNumber, 2);
    // The size must match the bytes the layout then writes, or readers will split the stream at
    // the wrong place.
    output.writeUInt32NoTag(liteMessage.getSerializedSize(layout));
    layout.writeTo(liteMessage, output.fieldWriter);
  }
  
  public final void writeEnum(int fieldNumber, int value)
  {
    switch (this.kind) {
      case 25: {
        CodedOutput output = (CodedOutput) this.target;
        output.writeTag(fieldNumber, 0);
        output.writeInt32NoTag(value);
        return;
      }
      default:
        ((LegacyCodedOutput) this.target).writeInt32(fieldNumber, value);
        return;
    }
  }
  
  public final void writeUInt64(int fieldNumber, long value)
  {
    switch (this.kind) {
      case 25: {
        CodedOutput output = (CodedOutput) this.target;
        output.writeTag(fieldNumber, 0);
        output.writeUInt64NoTag(value);
        return;
      }
      default:
        ((LegacyCodedOutput) this.target).writeFixed64(fieldNumber, value);
        return;
    }
  }
  
  public final void writeFixed32(int fieldNumber, int value)
  {
    switch (this.kind) {
      case 25: {
        CodedOutput output = (CodedOutput) this.target;
        // Wire type 5 marks a fixed 4-byte field.
        output.writeTag(fieldNumber, 5);
        output.writeFixed32NoTag(value);
        return;
      }
      default:
        ((LegacyCodedOutput) this.target).writeFixed32(fieldNumber, value);
        return;
    }
  }
  
  public final void writeSFixed64(int fieldNumber, long value)
  {
    switch (this.kind) {
      case 25: {
        CodedOutput output = (CodedOutput) this.target;
        output.writeTag(fieldNumber, 1);
        output.writeFixed64NoTag(value);
        return;
      }
      default:
        // zigzag encoding
        ((LegacyCodedOutput) this.target).writeUInt64(fieldNumber, value >> 63 ^ value << 1);
        return;
    }
  }
  
  public final void writeUInt32(int fieldNumber, int value)
  {
    switch (this.kind) {
      case 25: {
        CodedOutput output = (CodedOutput) this.target;
        output.writeTag(fieldNumber, 0);
        output.writeUInt32NoTag(value);
        return;
      }
      default:
        // zigzag encoding
        ((LegacyCodedOutput) this.target).writeUInt32(fieldNumber, value >> 31 ^ value << 1);
        return;
    }
  }
  
  public final void writeSInt64(int fieldNumber, long value)
  {
    switch (this.kind) {
      // Zigzag maps small magnitudes to small varints: -1 gives -1 XOR -2 = 1, and 1 gives 0 XOR 2
      // = 2.
      case 25: {
        CodedOutput output = (CodedOutput) this.target;
        output.writeTag(fieldNumber, 0);
        // zigzag encoding
        output.writeUInt64NoTag(value >> 63 ^ value << 1);
        return;
      }
      default:
        ((LegacyCodedOutput) this.target).writeUInt64(fieldNumber, value);
        return;
    }
  }
  
  public final void writeSInt32(int fieldNumber, int value)
  {
    switch (this.kind) {
      case 25: {
        CodedOutput output = (CodedOutput) this.target;
        output.writeTag(fieldNumber, 0);
        // zigzag encoding
        output.writeUInt32NoTag(value >> 31 ^ value << 1);
        return;
      }
      default:
        ((LegacyCodedOutput) this.target).writeUInt32(fieldNumber, value);
        return;
    }
  }
  
  public final void writeDouble(double value, int fieldNumber)
  {
    switch (this.kind) {
      case 25: {
        CodedOutput output = (CodedOutput) this.target;
        output.getClass();
        // Raw bits keep any NaN pattern exactly, and the result is sent as a fixed 8-byte field.
        long bits = Double.doubleToRawLongBits(value);
        output.writeTag(fieldNumber, 1);
        output.writeFixed64NoTag(bits);
        return;
      }
      default: {
        LegacyCodedOutput output = (LegacyCodedOutput) this.target;
        output.getClass();
        output.writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
        return;
      }
    }
  }
  
  public final void writeFloat(float value, int fieldNumber)
  {
    switch (this.kind) {
      case 25: {
        CodedOutput output = (CodedOutput) this.target;
        output.getClass();
        // Raw bits keep any NaN pattern exactly, and the result is sent as a fixed 4-byte field.
        int bits = Float.floatToRawIntBits(value);
        output.writeTag(fieldNumber, 5);
        output.writeFixed32NoTag(bits);
        return;
      }
      default: {
        LegacyCodedOutput output = (LegacyCodedOutput) this.target;
        output.getClass();
        output.writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
        return;
      }
    }
  }
  
  public final void writeStartGroup(int fieldNumber)
  {
    switch (this.kind) {
      case 25:
        ((CodedOutput) this.target).writeTag(fieldNumber, 3);
        return;
      default:
        ((LegacyCodedOutput) this.target).writeTag(fieldNumber, 4);
        return;
    }
  }
  
  public final void writeSFixed32(int fieldNumber, int value)
  {
    switch (this.kind) {
      case 25: {
        CodedOutput output = (CodedOutput) this.target;
        output.writeTag(fieldNumber, 5);
        output.writeFixed32NoTag(value);
        return;
      }
      default:
        ((LegacyCodedOutput) this.target).writeInt32(fieldNumber, value);
        return;
    }
  }
  
  public final void writeInt64(int fieldNumber, long value)
  {
    switch (this.kind) {
      case 25: {
        CodedOutput output = (CodedOutput) this.target;
        output.writeTag(fieldNumber, 0);
        output.writeUInt64NoTag(value);
        return;
      }
      default:
        ((LegacyCodedOutput) this.target).writeFixed64(fieldNumber, value);
        return;
    }
  }
  
  public final void writeMessage(int fieldNumber, Object message, MessageLayout layout)
  {
    // Writes a length-delimited message on the modern output, using the message's cached size when
    // present.
    LiteMessage liteMessage = (LiteMessage) message;
    CodedOutput output = (CodedOutput) this.target;
    output.writeTag(fieldNumber, 2);
    int size = liteMessage.getCachedSize();
    // A cached size of -1 means not yet computed; it is computed once and stored, so later writes
    // of the same message skip the size pass.
    if (size == -1) {
      size = layout.getSerializedSize(liteMessage);
      liteMessage.setCachedSize(size);
    }
    output.writeUInt32NoTag(size);
    layout.writeTo(liteMessage, output.fieldWriter);
  }
  
  public final void writeNestedGroup(int fieldNumber, Object message, LegacyMessageLayout layout)
  {
    LegacyLiteMessage liteMessage = (LegacyLiteMessage) message;
    LegacyCodedOutput output = (LegacyCodedOutput) this.target;
    output.writeTag(fieldNumber, 3);
    layout.writeTo(liteMessage, output.fieldWriter);
    output.writeTag(fieldNumber, 4);
  }
  
  public final void writeBytes(int fieldNumber, ByteBlock bytes)
  {
    CodedOutput output = (CodedOutput) this.target;
    // Wire type 2 is length-delimited; the output's bytes method writes the length and then the
    // contents.
    output.writeTag(fieldNumber, 2);
    output.writeBytesNoTag(bytes);
  }
  
  public final void writeByteString(int fieldNumber, LegacyByteBlock bytes)
  {
    LegacyCodedOutput output = (LegacyCodedOutput) this.target;
    output.writeTag(fieldNumber, 2);
    output.writeBytesNoTag(bytes);
  }
  
  public final void writeBool(int fieldNumber, boolean value)
  {
    switch (this.kind) {
      case 25: {
        CodedOutput output = (CodedOutput) this.target;
        output.writeTag(fieldNumber, 0);
        // A single byte of 0 or 1 is a valid one-byte varint, so no varint encoding is needed.
        output.writeRawByte((byte) (value ? 1 : 0));
        return;
      }
      default: {
        LegacyCodedOutput output = (LegacyCodedOutput) this.target;
        output.writeTag(fieldNumber, 0);
        output.writeRawByte((byte) (value ? 1 : 0));
        return;
      }
    }
  }
  
  public final void writeEndGroup(int fieldNumber)
  {
    switch (this.kind) {
      case 25:
        ((CodedOutput) this.target).writeTag(fieldNumber, 4);
        return;
      default:
        ((LegacyCodedOutput) this.target).writeTag(fieldNumber, 3);
        return;
    }
  }
}

/*
 * Adapts one delegate object to many callback and helper interfaces at once. Each constructor
 * picks a delegate and an int type, and each method casts the delegate to the class it needs, so a
 * method meant for another role fails at the cast. Among the methods, only runReferenceCallback
 * and createLoader read type; the rest rely on the caller pairing the instance with the right
 * method. Roles include a bounded object pool, ID3 and caption-descriptor parsing over byte
 * buffers, a protobuf field writer that routes nested groups back through itself, cached settings
 * file loading, and forwarding of ad, task and connection callbacks.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.ads.mediation.facebook.rtb.FacebookRtbNativeAd;
import com.google.android.gms.ads.AdError;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProxyHolder implements LoaderFactory, ConnectionListener, StreamRewinder, AssetFetcherFactory, MediaViewListener, EventHandler, AnalyticsEventReceiver, AdErrorListener, ObjectFactory, ResultTransform, TaskCompleteListener, ValueSupplier, StateCallback, ValueConsumer {
    /**
     * Shared by every instance built through the constructor's default branch, where it sits after
     * InfoFactories.DEFAULT in the composite.
     */
    public static final InfoFactoryImpl SHARED_POOL = new InfoFactoryImpl(7);
    /**
     * Its class depends on the constructor and type; each method casts it to the one class it
     * expects.
     */
    public final Object delegate;
    /**
     * Read by runReferenceCallback, where 17 selects the video first-frame path, and by
     * createLoader, where 3 selects the asset loader.
     */
    public final int type;

    /**
     * Builds the delegate from type alone: 8, 10, 18 and 23 each get their own object, and every
     * other value gets a composite info factory.
     */
    public ProxyHolder(int type) {
        this.type = type;
        switch (type) {
            case 8: {
                this.delegate = new MultiFactory(23);
                break;
            }
            case 10: {
                // The empty deque serves as the object pool for obtainPooled and releasePooled.
                this.delegate = new ArrayDeque();
                break;
            }
            case 18: {
                // A ten-byte scratch buffer, exactly one ID3 tag header long, which parseId3
                // reuses for every header peek.
                this.delegate = new ParsableBytes(10);
                break;
            }
            case 23: {
                this.delegate = new PendingTask();
                break;
            }
            default: {
                InfoFactory[] factories = new InfoFactory[]{InfoFactories.DEFAULT, SHARED_POOL};
                CompositeFactory composite = new CompositeFactory(27);
                composite.delegate = factories;
                Charset charset = SchemaConstants.UTF_8;
                this.delegate = composite;
            }
        }
    }

    public ProxyHolder(FileStore fileStore) {
        this.type = 5;
        // The settings cache file inside the files directory; readCachedSettings reads it back.
        this.delegate = new File((File)fileStore.filesDir, "com.crashlytics.settings.json");
    }

    public ProxyHolder(ProtoOutput output) {
        this.type = 28;
        Charset charset = EncodingConstants.UTF_8;
        // Fails with NullPointerException before anything is stored.
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.delegate = output;
        // Pointing output back at this instance lets writeGroup's schema.writeTo send nested
        // fields through this adapter.
        output.writerAdapter = this;
    }

    public ProxyHolder(Handler handler) {
        this.type = 21;
        // postResponse posts deliveries through this executor's handler.
        this.delegate = new HandlerExecutor(1, handler);
    }

    public ProxyHolder(AdCallbackBinder callback, MediationConfig config) {
        this.type = 29;
        // onAdFailedToLoad and onNullAd report through this callback.
        this.delegate = callback;
    }

    public ProxyHolder(InputStream inputStream, BufferPool pool) {
        this.type = 12;
        // The stream is marked at its start with a read limit of 0x500000 bytes (5,242,880), so
        // that resetAndGet can return to it.
        this.delegate = new RewindableStream(inputStream, pool);
        ((RewindableStream)this.delegate).mark(0x500000);
    }

    public ProxyHolder(Object object, int n) {
        this.type = n;
        this.delegate = object;
    }

    public void postResponse(NetRequest request, NetResponse response, ResponseCallback callback) {
        // The delivered flag is set under the request's own lock before the response is handed to
        // the handler thread.
        synchronized (request.lock) {
            request.responseDelivered = true;
        }
        request.addMarker("post-response");
        // The runnable runs later on the handler's thread, not on the caller's thread.
        DeliveryRunnable runnable = new DeliveryRunnable(request, response, callback, 2, false);
        ((HandlerExecutor)this.delegate).handler.post(runnable);
    }

    /**
     * True only when the feature config is both available and enabled.
     */
    public boolean isEnabled() {
        FeatureConfig config = (FeatureConfig)((ConfigHolder)this.delegate).config;
        return config.available && config.enabled;
    }

    /**
     * Walks the descriptors as a tag byte, a length byte and a body. Only tag 134 is parsed; when
     * none appears, the delegate list comes back unchanged.
     */
    public List getClosedCaptionFormats(EsInfo info) {
        ParsableBytes data = new ParsableBytes((byte[])info.descriptorBytes);
        List formats = (List)this.delegate;
        while (data.bytesLeft() > 0) {
            int descriptorTag = data.readUnsignedByte();
            int descriptorLength = data.readUnsignedByte();
            // Computed before the body is read, so the position jumps past each descriptor however
            // much of it was consumed.
            int nextPosition = data.position + descriptorLength;
            if (descriptorTag == 134) {
                ArrayList list = new ArrayList<>();
                // Each tag-134 descriptor replaces formats with a fresh list, so the last one
                // found wins.
                formats = list;
                // The low five bits give the service count; for example, 0xE3 yields 3 services of
                // six bytes each.
                int count = data.readUnsignedByte() & 0x1f;
                for (int index = 0; index < count; index++) {
                    String language = data.readString(3, StandardCharsets.UTF_8);
                    int typeByte = data.readUnsignedByte();
                    boolean isDigital = (typeByte & 0x80) != 0;
                    int channel;
                    String mimeType;
                    // Bit 7 of the type byte selects CEA-708 with the low six bits as the channel,
                    // so 0x85 gives channel 5; otherwise the service is CEA-608 on channel 1.
                    if (isDigital) {
                        channel = typeByte & 0x3f;
                        mimeType = "application/cea-708";
                    } else {
                        mimeType = "application/cea-608";
                        channel = 1;
                    }
                    byte flags = (byte)data.readUnsignedByte();
                    data.skipBytes(1);
                    // Only 708 services get initialization data: a single byte 1 when bit 6 of the
                    // flags byte is set, else 0. 608 services get null.
                    List initializationData = isDigital ? Collections.singletonList((flags & 0x40) != 0 ? new byte[]{1} : new byte[]{0})
                            : null;
                    FormatBuilder builder = new FormatBuilder();
                    builder.setSampleMimeType(mimeType);
                    builder.language = language;
                    builder.accessibilityChannel = channel;
                    builder.initializationData = initializationData;
                    list.add(new TrackFormat(builder));
                }
            }
            // Moving to nextPosition also skips a descriptor whose tag is not 134.
            data.setPosition(nextPosition);
        }
        return formats;
    }

    /**
     * Passes adError.zza() to the callback; a RemoteException from it is logged as a warning and
     * not rethrown.
     */
    @Override
    public void onAdFailedToLoad(AdError adError) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((AdCallbackBinder)this.delegate).reportError(adError.zza());
            return;
        }
        catch (RemoteException remoteException) {
            AdLog.warn("", remoteException);
            return;
        }
    }

    /**
     * Forwards the event unchanged to the delegate sink.
     */
    @Override
    public void onEvent(EventData event) {
        ((EventSink)this.delegate).accept(event);
    }

    /**
     * Fullscreen, pause, play and volume events are ignored here; only onComplete reaches the ad.
     */
    @Override
    public void onFullscreenForeground(MediaView mediaView) {
    }

    @Override
    public void onFullscreenBackground(MediaView mediaView) {
    }

    @Override
    public void onEnterFullscreen(MediaView mediaView) {
    }

    @Override
    public void onExitFullscreen(MediaView mediaView) {
    }

    @Override
    public void onPause(MediaView mediaView) {
    }

    @Override
    public void onPlay(MediaView mediaView) {
    }

    @Override
    public void onVolumeChange(MediaView mediaView, float f) {
    }

    /**
     * Notifies the ad's video callback v when one is set; with none, completion is dropped.
     */
    @Override
    public void onComplete(MediaView mediaView) {
        VideoCallback callback = ((FacebookRtbNativeAd)this.delegate).v;
        if (callback != null) {
            callback.onVideoComplete();
        }
    }

    /**
     * An exception wins over the canceled flag. With an exception the call resumes with a failure;
     * without one, a canceled task cancels the call and any other task resumes it with its result.
     */
    @Override
    public void onTaskComplete(PendingTask task) {
        Exception exception = task.getException();
        if (exception == null) {
            if (task.canceled) {
                ((SuspendedCall)this.delegate).cancel(null);
            } else {
                ((SuspendedCall)this.delegate).resumeWith(task.getResult());
            }
        } else {
            ((SuspendedCall)this.delegate).resumeWith(ResultUtil.createFailure(exception));
        }
    }

    /**
     * Encodes object into a StringWriter with the delegate's encoders and null-value setting, and
     * returns the text.
     */
    public String toJson(Object object) {
        StringWriter writer = new StringWriter();
        try {
            JsonEncoderConfig config = (JsonEncoderConfig)this.delegate;
            JsonEncodingContext context = new JsonEncodingContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            context.add(object);
            context.close();
            // The JSON writer is flushed after close so buffered output reaches the StringWriter
            // before toString.
            context.jsonWriter.flush();
        }
        catch (IOException iOException) {}
        // An IOException is swallowed, so the result then holds only what was written before it.
        return writer.toString();
    }

    /**
     * Takes an entry from the pool under the deque's lock, or allocates a new one when the pool is
     * empty, so it never returns null.
     */
    public PoolEntry obtainPooled() {
        ArrayDeque arrayDeque = (ArrayDeque)this.delegate;
        synchronized (arrayDeque) {
            PoolEntry entry = (PoolEntry)((ArrayDeque)this.delegate).poll();
            if (entry == null) {
                return new PoolEntry();
            }
            return entry;
        }
    }

    /**
     * Uses the same lock as obtainPooled; an entry offered to a full pool is dropped.
     */
    public void releasePooled(PoolEntry entry) {
        ArrayDeque arrayDeque = (ArrayDeque)this.delegate;
        synchronized (arrayDeque) {
            // the pool keeps at most 10 entries
            if (arrayDeque.size() < 10) {
                arrayDeque.offer(entry);
            }
        }
    }

    /**
     * Forwards the connection event with a null argument.
     */
    @Override
    public void onConnected2() {
        ((ConnectionHandler)this.delegate).onConnected(null);
    }

    @Override
    public void onSettingsReady(Object object) {
        StatusResult result = (StatusResult)object;
        StateHolder holder = (StateHolder)this.delegate;
        // Only a successful status moves the holder to state 1; a failure leaves the state as it
        // was.
        if (result.status.isSuccess()) {
            holder.state = 1;
        }
    }

    @Override
    public void onConnectionSuspended(int n) {
        ((ConnectionHandler)this.delegate).onConnectionSuspended(n);
    }

    /**
     * getInt throws JSONException when settings_version is missing or not a number. Version 3 gets
     * the MultiHandler transform, and any other version is logged and gets the default transform.
     */
    public SettingsData parseSettings(JSONObject jSONObject) throws JSONException {
        SettingsTransform transform;
        int n = jSONObject.getInt("settings_version");
        if (n != 3) {
            Log.e("FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version " + n
                    + ". Using default settings values.", null);
            transform = new DefaultTransform(24);
        } else {
            transform = new MultiHandler(5);
        }
        // The delegate serves as the time source for the transform.
        return transform.buildFromJson((TimeSource)this.delegate, jSONObject);
    }

    /**
     * Returns the parsed cached settings, or null when the file is missing or when reading or
     * parsing fails. The stream is closed in finally on every path.
     */
    public JSONObject readCachedSettings() {
        // Level 3 is Log.DEBUG, and level 2, below, is Log.VERBOSE.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        JSONObject object = null;
        FileInputStream stream = null;
        try {
            File file = (File)this.delegate;
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
            } else {
                // The whole file is read into a string before parsing, so malformed content throws
                // in the JSONObject constructor and is caught below.
                stream = new FileInputStream(file);
                String content = IoUtils.streamToString(stream);
                object = new JSONObject(content);
            }
        }
        catch (Exception exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", exception);
        }
        finally {
            IoUtils.closeOrLog(stream, "Error while closing settings cache file.");
        }
        return object;
    }

    /**
     * Peeks consecutive ID3 tags at the input's start, decodes tags until one yields metadata and
     * skips the rest. It then leaves the peek position just past every tag seen.
     */
    public MetadataList parseId3(InputReader input, MultiHandler framePredicate) {
        ParsableBytes scratch = (ParsableBytes)this.delegate;
        MetadataList metadata = null;
        int peekedBytes = 0;
        while (true) {
            try {
                if (false) {
                    throw (EOFException) null;
                }
                // EOF while peeking the 10-byte header ends the scan as if no further tag
                // followed.
                input.peekFully(scratch.data, 0, 10, false);
            }
            catch (EOFException eOFException) {
                break;
            }
            scratch.setPosition(0);
            // 4801587 is "ID3"
            if (scratch.readUnsignedInt24() != 4801587) {
                break;
            }
            // Skips the version, revision and flags bytes to reach the synchsafe size, which
            // counts the tag without its 10-byte header.
            scratch.skipBytes(3);
            int framesLength = scratch.readSynchSafeInt();
            int tagLength = framesLength + 10;
            decode: {
                // Once a tag has produced metadata, later tags are only skipped over. A tag that
                // yields null leaves metadata null, so the next tag is still tried.
                if (metadata == null) {
                    byte[] tagData = new byte[tagLength];
                    // The 10 header bytes already peeked are copied in first, then the body is
                    // peeked after them.
                    System.arraycopy(scratch.data, 0, tagData, 0, 10);
                    input.peekFully(tagData, 10, framesLength, false);
                    ArrayList list = new ArrayList<>();
                    ParsableBytes tag = new ParsableBytes(tagData, tagLength);
                    Id3Header header;
                    readHeader: {
                        // Each header check that rejects the tag sets header to null, and the
                        // whole tag is then passed over.
                        if (tag.bytesLeft() < 10) {
                            CommonUtil.logWarning("Id3Decoder", "Data too short to be an ID3 tag");
                            header = null;
                        } else {
                            int id = tag.readUnsignedInt24();
                            if (id == 4801587) {
                                int majorVersion = tag.readUnsignedByte();
                                tag.skipBytes(1);
                                int flags = tag.readUnsignedByte();
                                int framesSize = tag.readSynchSafeInt();
                                if (majorVersion == 2) {
                                    // Version 2 with flag bit 6 set has no defined compression
                                    // scheme, so the tag is rejected.
                                    if ((flags & 0x40) != 0) {
                                        CommonUtil.logWarning("Id3Decoder",
                                                "Skipped ID3 tag with majorVersion=2 and undefined compression scheme");
                                        header = null;
                                        break readHeader;
                                    }
                                } else if (majorVersion == 3) {
                                    // A version 3 extended header has a plain 4-byte size that
                                    // does not count itself: size 6 skips 6 bytes and takes 10 off
                                    // framesSize.
                                    if ((flags & 0x40) != 0) {
                                        int extendedHeaderSize = tag.readInt();
                                        tag.skipBytes(extendedHeaderSize);
                                        framesSize -= extendedHeaderSize + 4;
                                    }
                                } else {
                                    if (majorVersion != 4) {
                                        TextUtil.logWarningWithValue(majorVersion, "Skipped ID3 tag with unsupported majorVersion=", "Id3Decoder");
                                        header = null;
                                        break readHeader;
                                    }
                                    // A version 4 extended header size is synchsafe and includes
                                    // its own 4 bytes: size 10 skips 6 more bytes and takes 10 off
                                    // framesSize.
                                    if ((flags & 0x40) != 0) {
                                        int extendedHeaderSize = tag.readSynchSafeInt();
                                        tag.skipBytes(extendedHeaderSize - 4);
                                        framesSize -= extendedHeaderSize;
                                    }
                                    // Footer flag 0x10 removes the 10-byte footer from the frame
                                    // data.
                                    if ((flags & 0x10) != 0) {
                                        framesSize -= 10;
                                    }
                                }
                                // Tag-wide unsynchronization through flag 0x80 applies only to
                                // versions below 4.
                                boolean unsynchronized = majorVersion < 4 && (flags & 0x80) != 0;
                                header = new Id3Header(majorVersion, unsynchronized, framesSize);
                            } else {
                                CommonUtil.logWarning("Id3Decoder",
                                        "Unexpected first three bytes of ID3 tag header: 0x"
                                        .concat(String.format("%06X", Integer.valueOf(id))));
                                header = null;
                            }
                        }
                    }
                    if (header != null) {
                        int startPosition = tag.position;
                        int majorVersion = header.majorVersion;
                        int frameHeaderSize;
                        // Version 2 frame headers take 6 bytes; versions 3 and 4 take 10.
                        if (majorVersion == 2) {
                            frameHeaderSize = 6;
                        } else {
                            frameHeaderSize = 10;
                        }
                        boolean unsynchronized = header.isUnsynchronized;
                        int framesSize = header.framesSize;
                        if (unsynchronized) {
                            // framesSize takes the length returned once unsynchronization is
                            // removed.
                            framesSize = Id3Util.removeUnsynchronization(framesSize, tag);
                        }
                        // The limit keeps frame decoding inside this tag's frame data.
                        tag.setLimit(startPosition + framesSize);
                        boolean unsignedIntFrameSize;
                        if (!Id3Util.validateFrames(tag, majorVersion, frameHeaderSize, false)) {
                            // Only version 4 gets a second validation with the final flag set. If
                            // that passes, frames are decoded with unsignedIntFrameSize true;
                            // otherwise the tag is logged and gives no metadata.
                            if (majorVersion != 4 || !Id3Util.validateFrames(tag, 4, frameHeaderSize, true)) {
                                TextUtil.logWarningWithValue(majorVersion, "Failed to validate ID3 tag with majorVersion=", "Id3Decoder");
                                metadata = null;
                                break decode;
                            }
                            unsignedIntFrameSize = true;
                        } else {
                            unsignedIntFrameSize = false;
                        }
                        // Decodes while a full frame header still fits; frames for which
                        // decodeFrame returns null are left out.
                        while (tag.bytesLeft() >= frameHeaderSize) {
                            Id3Frame frame = Id3Util.decodeFrame(majorVersion, tag, unsignedIntFrameSize, frameHeaderSize, framePredicate);
                            if (frame != null) {
                                list.add(frame);
                            }
                        }
                        metadata = new MetadataList(list);
                    } else {
                        metadata = null;
                    }
                } else {
                    // Skips the body of a tag that comes after metadata has been found.
                    input.advancePeekPosition(framesLength, false);
                }
            }
            // Counts each tag with its header: tags with sizes 100 and 50 add 110 and 60, 170 in
            // all.
            peekedBytes += tagLength;
        }
        // Resets the peek to the start and advances by peekedBytes, so the caller's next peek
        // begins after the last tag.
        input.peekPosition = 0;
        input.advancePeekPosition(peekedBytes, false);
        return metadata;
    }

    @Override
    public void releaseSurface() {
        VideoRenderer renderer = (VideoRenderer)this.delegate;
        // Does nothing while the renderer has no surface.
        if (renderer.surface != null) {
            renderer.updateOutputState(0, 1);
        }
    }

    @Override
    public void clearBuffer() {
        ((RewindableStream)this.delegate).release();
    }

    @Override
    public Object resetAndGet() {
        // Rewinds to the mark set in the constructor and returns the same stream.
        RewindableStream stream = (RewindableStream)this.delegate;
        stream.reset();
        return stream;
    }

    @Override
    public void runReferenceCallback() {
        switch (this.type) {
            // Type 17 posts a first-frame event, stamped with elapsedRealtime, to the dispatcher's
            // handler when it has one. It marks the first frame as rendered whenever a surface
            // exists, handler or not.
            case 17: {
                VideoRenderer renderer = (VideoRenderer)this.delegate;
                Surface surface = renderer.surface;
                if (surface != null) {
                    VideoEventDispatcher dispatcher = renderer.eventDispatcher;
                    Handler handler = (Handler)dispatcher.handler;
                    if (handler != null) {
                        long l = SystemClock.elapsedRealtime();
                        handler.post(new FirstFrameTask(dispatcher, surface, l));
                    }
                    renderer.renderedFirstFrame = true;
                }
                return;
            }
            default: {
                AdLog.info("Rejecting reference for JS Engine.");
                FlagKey key = Flags.REPORT_JS_ENGINE_REJECTION;
                // The flag decides whether the rejection is reported as a failure with an
                // IllegalStateException or only as onRejected.
                boolean enabled = (Boolean)FlagRegistry.INSTANCE.store.get(key);
                JsEngineCallback callback = (JsEngineCallbackImpl)this.delegate;
                if (enabled) {
                    callback.reportFailure("SdkJavascriptFactory.createNewReference.FailureCallback",
                            new IllegalStateException("Unable to create JS engine reference."));
                } else {
                    callback.onRejected();
                }
                return;
            }
        }
    }

    @Override
    public AssetFetcher openAsset(AssetManager assetManager, String path) {
        // Each call builds a new fetcher.
        AssetStreamFetcher fetcher = new AssetStreamFetcher(assetManager, path, 0);
        return fetcher;
    }

    @Override
    public Loader createLoader(LoaderRegistry registry) {
        // Type 3 falls out of the switch to the asset loader, using the delegate as the
        // AssetManager and this as its fetcher factory. Every other type returns a FactoryLoader
        // over the MultiFactory delegate.
        switch (this.type) {
            default: {
                return new FactoryLoader((MultiFactory)this.delegate, 1);
            }
            case 3: 
        }
        return new AssetLoader((AssetManager)this.delegate, this);
    }

    @Override
    public Object newInstance() {
        Constructor constructor = (Constructor)this.delegate;
        try {
            // A null argument array is taken as no arguments, so this calls the no-argument
            // constructor.
            return constructor.newInstance(null);
        }
        catch (InstantiationException instantiationException) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", instantiationException);
        }
        catch (InvocationTargetException invocationTargetException) {
            // Unwraps the InvocationTargetException so the cause is the exception the constructor
            // itself threw.
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", invocationTargetException.getTargetException());
        }
        catch (IllegalAccessException illegalAccessException) {
            throw new AssertionError(illegalAccessException);
        }
    }

    /**
     * Always returns null after logging the adapter error and reporting a failure to the callback;
     * a RemoteException while reporting is only logged.
     */
    @Override
    public Object onNullAd(Object object) {
        ValueChecks.check(object);
        AdLog.error("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((AdCallbackBinder)this.delegate).onAdFailure("Adapter returned null.");
        }
        catch (RemoteException remoteException) {
            AdLog.warn("", remoteException);
        }
        return null;
    }

    @Override
    public void logAppEvent(Bundle bundle) {
        ((AnalyticsBridgeImpl)((AnalyticsBridge)this.delegate)).logEvent("clx", "_ae", bundle);
    }

    /**
     * The field writers below forward to the ProtoOutput delegate. Paired names map to the same
     * call; for example, writeInt64Field and writeInt64 both use writeUInt64.
     */
    public void writeUInt32Field(int n, int n2) {
        ((ProtoOutput)this.delegate).writeInt32(n, n2);
    }

    public void writeInt32(int n, int n2) {
        ((ProtoOutput)this.delegate).writeInt32(n, n2);
    }

    public void writeFixed32Field(int n, int n2) {
        ((ProtoOutput)this.delegate).writeFixed32(n, n2);
    }

    public void writeFixed32(int n, int n2) {
        ((ProtoOutput)this.delegate).writeFixed32(n, n2);
    }

    public void writeBool(int n, boolean bl) {
        ((ProtoOutput)this.delegate).writeBool(n, bl);
    }

    public void writeInt64Field(int n, long l) {
        ((ProtoOutput)this.delegate).writeUInt64(n, l);
    }

    public void writeInt64(int n, long l) {
        ((ProtoOutput)this.delegate).writeUInt64(n, l);
    }

    public void writeUInt32(int n, int n2) {
        ((ProtoOutput)this.delegate).writeUInt32(n, n2);
    }

    public void writeUInt64(int n, long l) {
        ((ProtoOutput)this.delegate).writeUInt64(n, l);
    }

    public void writeFixed64(int n, long l) {
        ((ProtoOutput)this.delegate).writeFixed64(n, l);
    }

    /**
     * Value comes first and field number second here. The raw bits keep NaN payloads as they are
     * and go out as a fixed 64-bit field.
     */
    public void writeDouble(double d, int n) {
        long l = Double.doubleToRawLongBits(d);
        ((ProtoOutput)this.delegate).writeFixed64(n, l);
    }

    /**
     * Works like writeDouble, with the 32 raw bits written as a fixed 32-bit field.
     */
    public void writeFloat(float f, int n) {
        int n2 = Float.floatToRawIntBits(f);
        ((ProtoOutput)this.delegate).writeFixed32(n, n2);
    }

    public void writeMessage(int n, Object object, ProtoSchema schema) {
        ((ProtoOutput)this.delegate).writeMessage(n, (ProtoMessage)object, schema);
    }

    /**
     * Wire type 3 starts a group, and 4, in writeEndGroup, ends it.
     */
    public void writeStartGroup(int n) {
        ((ProtoOutput)this.delegate).writeTag(n, 3);
    }

    public void writeEndGroup(int n) {
        ((ProtoOutput)this.delegate).writeTag(n, 4);
    }

    /**
     * The start tag, then the message fields through writerAdapter, then the end tag must come in
     * this order so the fields sit between the group markers.
     */
    public void writeGroup(int n, Object object, ProtoSchema schema) {
        ProtoOutput output = (ProtoOutput)this.delegate;
        ProtoMessage message = (ProtoMessage)object;
        output.writeTag(n, 3);
        schema.writeTo(message, output.writerAdapter);
        output.writeTag(n, 4);
    }

    public void writeBytes(int n, ByteSequence bytes) {
        ((ProtoOutput)this.delegate).writeBytes(n, bytes);
    }

    @Override
    public Object getFlagConfiguration() {
        // Falls back to the string {} when no configuration is stored.
        return ((SharedPreferences)this.delegate).getString("flag_configuration", "{}");
    }

    /**
     * ZigZag encoding maps signed values to unsigned ones so small negatives stay short: 0 to 0,
     * -1 to 1, 1 to 2, -2 to 3.
     */
    public void writeSInt32(int n, int n2) {
        ((ProtoOutput)this.delegate).writeUInt32(n, n2 >> 31 ^ n2 << 1);
    }

    /**
     * The 64-bit ZigZag form, using a 63-bit shift for the sign mask.
     */
    public void writeSInt64(int n, long l) {
        ((ProtoOutput)this.delegate).writeUInt64(n, l >> 63 ^ l << 1);
    }
}

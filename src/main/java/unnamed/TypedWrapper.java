/*
 * A general-purpose holder that serves many unrelated callback interfaces: the int kind and the
 * single untyped value field decide which role an instance plays, and every method casts value to
 * the type that role needs. Calling a method whose cast does not match the constructor used fails
 * with ClassCastException, because no method checks kind before casting. The roles include
 * counting down a one-shot latch, reading a wrapped ContentInfo, applying remote config entries to
 * registered handlers and listeners, starting a one-shot load task, filling and merging typed
 * maps, fetching signal tokens under timeouts, reporting install-referrer details, handling the
 * main activity's options menu and fitting an action-mode bar to window insets. Apart from value,
 * instances share no state, and no method needs calls in a set order.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;

import com.qualania.halo.R;
import com.qualania.halo.view.main.MainActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public final class TypedWrapper implements DatabaseCallback, RemoteResultCallback, FailureListener, ListenerSlot, ContentInfoSource, AsyncLoader, MenuCallback, RequestWriter, PermissionResultCallback, DelayScheduler, ConfigFunction, ValueSupplier, InsetsListener, CompletionListener, SuccessListener, EventDispatcher {

    /**
     * No method in this class reads or writes these three static fields.
     */
    public static volatile TypedWrapper instance;
    public static TypedWrapper defaultInstance;
    public static final Object lock = new Object();
    /**
     * Fixes the role of the instance; the int constructor, dispatchTo and toString switch on it.
     * Other constructors set it themselves, for example 1 for a signal collector, 4 for
     * ContentInfo and 25 for a referrer reporter.
     */
    public final int kind;
    /**
     * The one payload. Its runtime type is set by the constructor used, and each method casts it
     * without looking at kind.
     */
    public Object value;


    /**
     * Picks the empty container from kind. 5 gives the HashMap that putAllTyped fills, 13 gives
     * the latch that onComplete, onReady and onFailed count down, 14 gives the LinkedHashMap used
     * by addEntry and mergeEntries, and any other kind, such as 7, gives a CopyOnWriteArrayList.
     */
    public TypedWrapper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                this.value = new HashMap();
                return;
            case 13:
                // A count of one means the first countDown releases every waiter; later countDowns
                // find the count already at zero and change nothing.
                value = new CountDownLatch(1);
                return;
            case 14:
                value = new LinkedHashMap();
                return;
            default:
                value = new CopyOnWriteArrayList();
                return;
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // String.valueOf turns a null message into the text "null", so concat never receives null.
        String message = String.valueOf(e.getMessage());
        Logger.warn("Failed to get offline buffered ping database: ".concat(message));
    }

    /**
     * The getClass calls throw NullPointerException for a null context or executor before any
     * component is built. Kind 1 marks the signal-collector role used by fetchToken,
     * fetchTokenForView and onTouchEvent.
     */
    public TypedWrapper(Context context, BackgroundExecutor executor, SignalConfig config) {
        this.kind = 1;
        context.getClass();
        executor.getClass();
        SignalComponent component = new SignalComponent(executor, context, config);
        this.value = (SignalCollector) component.collectorProvider.get();
    }

    /**
     * Stores obj unchanged; the caller must pass the type that the methods used with this kind
     * will cast to.
     */
    public TypedWrapper(int kind, Object obj) {
        this.kind = kind;
        value = obj;
    }

    @Override
    public Object get() {
        return value;
    }

    public TypedWrapper(InstallReferrerReporter reporter) {
        // Kind 25 is the referrer role; requireNonNull rejects a null reporter before it is
        // stored, so handleReferrerResponse never casts a null.
        kind = 25;
        Objects.requireNonNull(reporter);
        value = reporter;
    }

    @Override
    public void onComplete(Object obj) {
        ((CountDownLatch) value).countDown();
    }

    public TypedWrapper(ServiceModule module, ModuleOptions options) {
        // The options argument is discarded; only the module is kept.
        kind = 12;
        value = module;
    }

    /**
     * The flag is ignored and value stays null, so a method that dereferences value throws
     * NullPointerException on such an instance.
     */
    public TypedWrapper(int kind, boolean z) {
        this.kind = kind;
    }

    /**
     * Only objB is kept; objA is discarded.
     */
    public TypedWrapper(int kind, Object objA, Object objB) {
        this.kind = kind;
        value = objB;
    }

    public TypedWrapper(ContentInfo contentInfo) {
        // Kind 4 is what makes toString print the ContentInfoCompat form. getClass throws
        // NullPointerException for a null argument.
        kind = 4;
        contentInfo.getClass();
        value = contentInfo;
    }

    @Override
    public void clearListener() {
        ListenerHolder holder = (ListenerHolder) value;
        synchronized (holder) {
            holder.listener = null;
        }
    }

    @Override
    public void setListener(ListenerBase listener) {
        ListenerHolder holder = (ListenerHolder) value;
        AttachedListener attached = (AttachedListener) listener;
        synchronized (holder) {
            holder.listener = attached;
            attached.onAttached();
        }
    }

    @Override
    public ClipData getClipData() {
        return ((ContentInfo) value).getClip();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) value).getFlags();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) value;
    }

    @Override
    public Object applyConfig(Object source) {
        ConfigApplier applier = (ConfigApplier) value;
        ConfigResponse response = (ConfigResponse) source;
        ConfigHandlers configHandlers = applier.configHandlers;
        ArrayList<ConfigEntry> entries = response.payload.entries;
        // The size is read once, so entries appended while the loop runs are not visited.
        int size = entries.size();
        int index = 0;
        while (index < size) {
            ConfigEntry entry = entries.get(index);
            index++;
            Map handlers = configHandlers.handlers;
            String key = entry.key;
            JSONObject jSONObject = entry.json;
            if (handlers.containsKey(key) && jSONObject != null) {
                ConfigHandler handler = (ConfigHandler) handlers.get(key);
                // -1 is what the consent store receives when npa_reset is true. Example:
                // {"npa_reset":true,"timestamp":5} gives update(-1, 5), and {"npa":true} gives
                // update(1, 0) because optLong defaults to 0.
                int npa = -1;
                // A handled entry is not passed on to the listeners below
                switch (handler.type) {
                    case 0: {
                        FeatureFlag flag = FeatureFlags.storeConfigEnabled;
                        // With the flag off the entry is dropped entirely: continue skips the
                        // listener step too.
                        if (!((Boolean) AdFeatures.instance.flags.get(flag)).booleanValue()) {
                            continue;
                        }
                        ConfigStore store = (ConfigStore) handler.target;
                        synchronized (store) {
                            // The store is replaced under its own monitor, so readers that lock
                            // the store see either the old or the new JSON, never a mix.
                            store.config = jSONObject;
                        }
                        continue;
                    }
                    case 1: {
                        // Each tier key is handled on its own. A code that matches no enum
                        // constant leaves that tier unchanged, and so does a missing or
                        // non-numeric value, because optInt then returns -1.
                        if (jSONObject.has("AvailableMemoryTier")) {
                            int memoryCode = jSONObject.optInt("AvailableMemoryTier", -1);
                            AvailableMemoryTier memoryTier = null;
                            for (AvailableMemoryTier candidate : AvailableMemoryTier.values()) {
                                if (candidate.code == memoryCode) {
                                    memoryTier = candidate;
                                    break;
                                }
                            }
                            if (memoryTier != null) {
                                ((DeviceTierStore) handler.target).availableMemoryTier.set(memoryTier);
                            }
                        }
                        if (jSONObject.has("AvailableProcessorTier")) {
                            int processorCode = jSONObject.optInt("AvailableProcessorTier", -1);
                            AvailableProcessorTier processorTier = null;
                            for (AvailableProcessorTier candidate : AvailableProcessorTier.values()) {
                                if (candidate.code == processorCode) {
                                    processorTier = candidate;
                                    break;
                                }
                            }
                            if (processorTier != null) {
                                ((DeviceTierStore) handler.target).availableProcessorTier.set(processorTier);
                            }
                        }
                        if (jSONObject.has("AdvertisedMemoryTier")) {
                            int advertisedCode = jSONObject.optInt("AdvertisedMemoryTier", -1);
                            AdvertisedMemoryTier advertisedTier = null;
                            for (AdvertisedMemoryTier candidate : AdvertisedMemoryTier.values()) {
                                if (candidate.code == advertisedCode) {
                                    advertisedTier = candidate;
                                    break;
                                }
                            }
                            if (advertisedTier != null) {
                                DeviceTierStore tierStore = (DeviceTierStore) handler.target;
                                // Under the store's monitor, the in-memory tier and its saved code
                                // are updated together. apply() writes the preferences file
                                // asynchronously, so the saved value may land after this method
                                // returns.
                                synchronized (tierStore) {
                                    tierStore.advertisedMemoryTier.set(advertisedTier);
                                    tierStore.context.getSharedPreferences("admob", 0).edit().putInt("advertised_memory_tier", advertisedTier.code).apply();
                                }
                            }
                        }
                        continue;
                    }
                    default: {
                        long timestamp = jSONObject.optLong("timestamp");
                        if (!jSONObject.optBoolean("npa_reset")) {
                            npa = jSONObject.optBoolean("npa") ? 1 : 0;
                        }
                        ((ConsentHolder) handler.target).consentStore.update(npa, timestamp);
                        continue;
                    }
                }
            }
            Map listeners = configHandlers.listeners;
            // Reached only when no handler matched the key. Every top-level key is copied with
            // optString, so numbers, booleans and nested objects arrive as their string form.
            if (listeners.containsKey(key) && jSONObject != null) {
                ConfigListener listener = (ConfigListener) listeners.get(key);
                HashMap map = new HashMap();
                Iterator<String> itKeys = jSONObject.keys();
                while (itKeys.hasNext()) {
                    String next = itKeys.next();
                    String strOptString = jSONObject.optString(next);
                    if (strOptString != null) {
                        map.put(next, strOptString);
                    }
                }
                listener.onConfig(map);
            }
        }
        return response;
    }

    @Override
    public AsyncResult startLoading(AdRequestParams params) {
        LoadTask task = (LoadTask) value;
        FailedResult failed;
        synchronized (task.lock) {
            int state = task.state;
            if (state == 1 || state == 2) {
                if (task.started) {
                    return task.resultFuture;
                }
                task.state = 2;
                task.started = true;
                task.request = params;
                task.timer.start();
                SettableResultFuture future = task.resultFuture;
                LoadRunnable runnable = new LoadRunnable(task, 1);
                BackgroundExecutor executor = ExecutorHolder.defaultExecutor;
                // The runnable is only registered here; it runs on the default executor once the
                // future completes, so this method returns without waiting for the load.
                future.listeners.add(runnable, executor);
                return future;
            }
            failed = FutureUtil.immediateFailed(new LoadException(2));
        }
        return failed;
    }

    public CrashSettings parseSettings(JSONObject jSONObject) throws JSONException {
        // getInt throws JSONException when settings_version is missing or not numeric. Only
        // version 3 gets the V3 transform; any other version logs an error and falls back to the
        // default transform. Either transform builds the settings from the JSON and the time
        // source held in value.
        SettingsTransform transform;
        int version = jSONObject.getInt("settings_version");
        if (version != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.", null);
            transform = new DefaultSettingsTransform(23);
        } else {
            transform = new SettingsV3Transform();
        }
        return transform.buildFromJson((TimeSource) value, jSONObject);
    }

    @Override
    public void writeRequest(RequestBuilder builder) {
        MessageBuilder contextBuilder = ((RequestMessage) builder.instance).getContextInfo().toBuilder();
        MessageBuilder appBuilder = ((RequestMessage) builder.instance).getContextInfo().getAppInfo().toBuilder();
        String appId = ((ConfigResponse) value).payload.meta.appId;
        appBuilder.copyOnWrite();
        ((AppInfo) appBuilder.instance).setId(appId);
        contextBuilder.copyOnWrite();
        ((ContextInfo) contextBuilder.instance).setAppInfo((AppInfo) appBuilder.build());
        builder.copyOnWrite();
        ((RequestMessage) builder.instance).setContextInfo((ContextInfo) contextBuilder.build());
    }

    public void putAllTyped(HashMap map) {
        // Copies entries into the kind-5 HashMap. Nulls are stored as null, accepted boxed and
        // String values as they are, and primitive arrays as new boxed arrays, so int[]{1, 2} is
        // stored as Integer[]{1, 2}. Any other type stops the copy, leaving the entries copied so
        // far in place; because HashMap order is unspecified, which entries those are is
        // unspecified too.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            HashMap typedMap = (HashMap) this.value;
            if (value == null) {
                typedMap.put(key, null);
            } else {
                Class<?> cls = value.getClass();
                // Classes are compared exactly, so Short, Character, their arrays and every other
                // type fall through to the error branch.
                if (cls == Boolean.class || cls == Byte.class || cls == Integer.class || cls == Long.class || cls == Float.class || cls == Double.class || cls == String.class || cls == Boolean[].class || cls == Byte[].class || cls == Integer[].class || cls == Long[].class || cls == Float[].class || cls == Double[].class || cls == String[].class) {
                    typedMap.put(key, value);
                } else if (cls == boolean[].class) {
                    boolean[] zArr = (boolean[]) value;
                    Boolean[] boolArr = new Boolean[zArr.length];
                    for (int i2 = 0; i2 < zArr.length; i2++) {
                        boolArr[i2] = zArr[i2];
                    }
                    typedMap.put(key, boolArr);
                } else if (cls == byte[].class) {
                    byte[] bArr = (byte[]) value;
                    Byte[] bArr2 = new Byte[bArr.length];
                    for (int i3 = 0; i3 < bArr.length; i3++) {
                        bArr2[i3] = bArr[i3];
                    }
                    typedMap.put(key, bArr2);
                } else if (cls == int[].class) {
                    int[] iArr = (int[]) value;
                    Integer[] numArr = new Integer[iArr.length];
                    for (int i4 = 0; i4 < iArr.length; i4++) {
                        numArr[i4] = Integer.valueOf(iArr[i4]);
                    }
                    typedMap.put(key, numArr);
                } else if (cls == long[].class) {
                    long[] jArr = (long[]) value;
                    Long[] lArr = new Long[jArr.length];
                    for (int i5 = 0; i5 < jArr.length; i5++) {
                        lArr[i5] = Long.valueOf(jArr[i5]);
                    }
                    typedMap.put(key, lArr);
                } else if (cls == float[].class) {
                    float[] fArr = (float[]) value;
                    Float[] fArr2 = new Float[fArr.length];
                    for (int i6 = 0; i6 < fArr.length; i6++) {
                        fArr2[i6] = Float.valueOf(fArr[i6]);
                    }
                    typedMap.put(key, fArr2);
                } else if (cls == double[].class) {
                    double[] dArr = (double[]) value;
                    Double[] dArr2 = new Double[dArr.length];
                    for (int i7 = 0; i7 < dArr.length; i7++) {
                        dArr2[i7] = Double.valueOf(dArr[i7]);
                    }
                    typedMap.put(key, dArr2);
                } else {
                    // Whether illegalArgument throws or returns, no later entry is copied.
                    Errors.illegalArgument("Key ", key, " has invalid type ", cls);
                    return;
                }
            }
        }
    }

    @Override
    public void onMenuClosed(MenuModel menu) {
    }

    @Override
    public void dispatchResult(AdResult result) {
        try {
            ((RemoteResultSink) value).onResult(result.getPayload());
        } catch (RemoteException e) {
            Logger.error("", e);
        }
    }

    public SegmentIndex mergeEntries() {
        // Concatenates the four parallel arrays of every stored index in LinkedHashMap insertion
        // order, so position i in each merged array still describes the same element. Example:
        // indexes with 3 and then 2 sizes give merged arrays of length 5, with the second index at
        // positions 3 to 4. An empty map gives four empty arrays.
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        Iterator it = ((LinkedHashMap) value).values().iterator();
        while (it.hasNext()) {
            SegmentIndex index = (SegmentIndex) it.next();
            arrayList.add(index.sizes);
            arrayList2.add(index.offsets);
            arrayList3.add(index.durations);
            arrayList4.add(index.times);
        }
        int[][] sizeArrays = (int[][]) arrayList.toArray(new int[arrayList.size()][]);
        // The total is summed as a long so that overflow can be detected: 3,000,000,000 elements
        // would cast to a negative int, and the condition passed to checkArgument would be false.
        long total = 0L;
        for (int[] sizes : sizeArrays) {
            total += (long) sizes.length;
        }
        int count = (int) total;
        Checks.checkArgument(total, "the total number of elements (%s) in the arrays must fit in an int", total == count);
        int[] mergedSizes = new int[count];
        int position = 0;
        for (int[] sizes : sizeArrays) {
            int length = sizes.length;
            // Each array is copied just after the one before it; position carries the running
            // offset.
            System.arraycopy(sizes, 0, mergedSizes, position, length);
            position += length;
        }
        long[] offsets = ArrayUtil.concat((long[][]) arrayList2.toArray(new long[arrayList2.size()][]));
        long[] durations = ArrayUtil.concat((long[][]) arrayList3.toArray(new long[arrayList3.size()][]));
        long[] times = ArrayUtil.concat((long[][]) arrayList4.toArray(new long[arrayList4.size()][]));
        return new SegmentIndex(mergedSizes, offsets, durations, times);
    }

    @Override
    public void dispatchTo(Object obj) {
        switch (kind) {
            case 21:
                ((AdEventListener) obj).onEvent((AdEvent) value);
                return;
            case 22:
                ((RequestListener) obj).onRequest((AdRequestParams) value);
                return;
            default:
                ((SignalListener) obj).onSignal((SignalEvent) value);
                return;
        }
    }

    @Override
    public void runOnDatabase(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        try {
            ((ConfigFunction) value).applyConfig(database);
        } catch (Exception e) {
            String message = String.valueOf(e.getMessage());
            // For an empty message only the base text is logged, with nothing appended.
            Logger.warn(message.length() != 0 ? "Error executing function on offline buffered ping database: ".concat(message) : "Error executing function on offline buffered ping database: ");
        }
    }

    @Override
    public void onReady() {
        ((CountDownLatch) value).countDown();
    }

    public void addEntry(SegmentIndex index) {
        // Indexes are keyed by their first time value. An index with no times is never stored, and
        // a later index with the same first time is ignored, so the first one added wins and keeps
        // its place in the merge order.
        long[] jArr = index.times;
        if (jArr.length > 0) {
            Map map = (LinkedHashMap) this.value;
            if (map.containsKey(Long.valueOf(jArr[0]))) {
                return;
            }
            map.put(Long.valueOf(jArr[0]), index);
        }
    }

    @Override
    public int getSource() {
        return ((ContentInfo) value).getSource();
    }

    public void handleReferrerResponse(int responseCode) {
        // Turns a referrer setup response code into a report, closes the referrer connection,
        // sends the Base64 report when its flag is on, and then signals completion. Any exception
        // goes to an error reporter instead, and finishCallback is then skipped.
        InstallReferrerReporter reporter = (InstallReferrerReporter) value;
        try {
            MessageBuilder builder = InstallReferrerReport.newBuilder();
            // Codes 0 to 3 map to statuses 3 to 6 and any other code to 7; for example, 2 gives 5
            // and -1 gives 7.
            int status = responseCode != 0 ? responseCode != 1 ? responseCode != 2 ? responseCode != 3 ? 7 : 6 : 5 : 4 : 3;
            builder.copyOnWrite();
            ((InstallReferrerReport) builder.instance).setStatus(status);
            // Only a response code of 0 reads the referrer details.
            if (responseCode == 0) {
                ReferrerConnection connection = reporter.connection;
                connection.getClass();
                ReferrerInfo details;
                try {
                    ReferrerServiceClient client = connection.client;
                    // Details are read only from a ready client. A missing client, one that is not
                    // ready or a RemoteException all leave details null, and the report then
                    // carries only its status.
                    if (client != null && client.isReady()) {
                        details = client.getReferrerDetails();
                    } else {
                        details = null;
                    }
                } catch (RemoteException e) {
                    details = null;
                }
                if (details != null) {
                    long clickTimestamp = details.bundle.getLong("referrer_click_timestamp_seconds");
                    builder.copyOnWrite();
                    ((InstallReferrerReport) builder.instance).setReferrerClickTimestamp(clickTimestamp);
                    long installBeginTimestamp = details.bundle.getLong("install_begin_timestamp_seconds");
                    builder.copyOnWrite();
                    ((InstallReferrerReport) builder.instance).setInstallBeginTimestamp(installBeginTimestamp);
                    boolean instant = details.bundle.getBoolean("google_play_instant");
                    builder.copyOnWrite();
                    ((InstallReferrerReport) builder.instance).setGooglePlayInstant(instant);
                    long clickServerTimestamp = details.bundle.getLong("referrer_click_timestamp_server_seconds");
                    builder.copyOnWrite();
                    ((InstallReferrerReport) builder.instance).setReferrerClickServerTimestamp(clickServerTimestamp);
                    long installBeginServerTimestamp = details.bundle.getLong("install_begin_timestamp_server_seconds");
                    builder.copyOnWrite();
                    ((InstallReferrerReport) builder.instance).setInstallBeginServerTimestamp(installBeginServerTimestamp);
                    // Empty or missing strings are left out of the report rather than set as empty
                    // fields.
                    if (!TextUtils.isEmpty(details.bundle.getString("install_referrer"))) {
                        String installReferrer = details.bundle.getString("install_referrer");
                        builder.copyOnWrite();
                        ((InstallReferrerReport) builder.instance).setInstallReferrer(installReferrer);
                    }
                    if (!TextUtils.isEmpty(details.bundle.getString("install_version"))) {
                        String installVersion = details.bundle.getString("install_version");
                        builder.copyOnWrite();
                        ((InstallReferrerReport) builder.instance).setInstallVersion(installVersion);
                    }
                }
            }
            // Close the referrer service connection
            ReferrerServiceClient client = reporter.connection.client;
            // The state is set before unbinding; the service binding is released only when one is
            // held, and the field is cleared so a second close does not unbind again.
            client.state = 3;
            if (client.serviceConnection != null) {
                ReferrerLog.verbose("Unbinding from service.");
                client.context.unbindService(client.serviceConnection);
                client.serviceConnection = null;
            }
            client.service = null;
            EventReporter eventReporter = reporter.eventReporter;
            // Flag 1 is Base64.NO_PADDING, so the encoded report has no trailing '=' characters.
            String encoded = Base64.encodeToString(((InstallReferrerReport) builder.build()).toByteArray(), 1);
            FeatureFlag flag = FeatureFlags.reportInstallReferrer;
            if (((Boolean) AdFeatures.instance.flags.get(flag)).booleanValue()) {
                ReportEvent event = eventReporter.newEvent();
                event.put("action", "irda");
                event.put("irdd", encoded);
                event.send();
            }
            // Reached only when everything above succeeded.
            reporter.finishCallback.onFinished();
        } catch (Exception e) {
            // The flag picks the unsampled or the sampled reporter. Either one is created on first
            // use and cached on the reporter, so later failures reuse it.
            FeatureFlag flag = FeatureFlags.installReferrerUnsampledErrors;
            if (((Boolean) AdFeatures.instance.flags.get(flag)).booleanValue()) {
                ErrorReporter errorReporter = reporter.unsampledErrorReporter;
                if (errorReporter == null) {
                    errorReporter = ErrorReporters.unsampled(reporter.context);
                    reporter.unsampledErrorReporter = errorReporter;
                }
                errorReporter.report("InstallReferrerUnsampled.onInstallReferrerSetupFinished", e);
                return;
            }
            ErrorReporter errorReporter2 = reporter.sampledErrorReporter;
            if (errorReporter2 == null) {
                errorReporter2 = ErrorReporters.sampled(reporter.context);
                reporter.sampledErrorReporter = errorReporter2;
            }
            errorReporter2.report("InstallReferrer.onInstallReferrerSetupFinished", e);
        }
    }

    @Override
    public void onRequestPermissionsResult(Object obj) {
        Map map = (Map) obj;
        FragmentRegistry registry = (FragmentRegistry) value;
        String[] strArr = (String[]) map.keySet().toArray(new String[0]);
        ArrayList arrayList = new ArrayList(map.values());
        int[] iArr = new int[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            iArr[i] = ((Boolean) arrayList.get(i)).booleanValue() ? 0 : -1;
        }
        PendingPermissionRequest request = (PendingPermissionRequest) registry.pendingPermissionRequests.pollFirst();
        if (request == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
        } else if (registry.fragmentStore.findByWho(request.fragmentWho) == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + request.fragmentWho);
        } else {
            registry.fragmentStore.findByWho(request.fragmentWho).onRequestPermissionsResult(request.requestCode, strArr, iArr);
        }
    }

    @Override
    public void onFailed(Exception exc) {
        ((CountDownLatch) value).countDown();
    }

    public String fetchToken(Context context) {
        // Inside the cache window (caching on and the last signal no older than cacheTtlMs) the
        // wait uses cachedTimeoutMs, and a timeout returns the cached value for lastSignalTime.
        // Example: a TTL of 60000 and a last signal 30000 ms ago take the cache path. Outside the
        // window a timeout logs event 56 and returns "17". An execution failure returns "3", and
        // an interrupt re-sets the thread's interrupt flag and returns "".
        SignalCollector collector = (SignalCollector) value;
        CollectionTracker tracker = collector.tracker;
        MetricsLogger metrics = collector.metrics;
        long lastSignalTime = collector.lastSignalTime;
        boolean useCache = collector.cacheEnabled && System.currentTimeMillis() - lastSignalTime <= collector.cacheTtlMs;
        TimerEvent timer = metrics.startTimer(3);
        String result;
        try {
            timer.start();
            SignalsLoader loader = collector.loader;
            SignalsFuture signals;
            synchronized (loader) {
                signals = loader.signals;
                if (signals == null) {
                    // The signals future must already be set; when it is null, throw null raises
                    // NullPointerException here, which the catch below records on the timer before
                    // rethrowing.
                    throw null;
                }
            }
            // The task runs on the calling thread once the signals future completes, and get
            // blocks this thread for at most the chosen timeout.
            result = (String) FutureUtil.chain(signals, new SignalTask(15, collector, context), CallerThreadExecutor.INSTANCE).get(useCache ? collector.cachedTimeoutMs : collector.timeoutMs, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            if (useCache) {
                result = ((SignalCache) collector.cacheProvider.get()).read(lastSignalTime);
            } else {
                metrics.logEvent(56);
                result = Integer.toString(17);
            }
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            timer.fail(cause != null ? cause : e);
            result = Integer.toString(3);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            timer.fail(e);
            result = "";
        } catch (Throwable th) {
            timer.fail(th);
            throw th;
        } finally {
            // Runs on every path, including rethrown errors, so the timer is always ended and the
            // tracker always finished.
            timer.end();
            tracker.finish();
        }
        return result;
    }

    public String fetchTokenForView(Context context, String request, View view) {
        // The same flow as fetchToken with the view added, but with no cache fallback: a timeout
        // always logs event 58 and returns "17".
        SignalCollector collector = (SignalCollector) value;
        CollectionTracker tracker = collector.tracker;
        MetricsLogger metrics = collector.metrics;
        TimerEvent timer = metrics.startTimer(5);
        String result;
        try {
            timer.start();
            SignalsLoader loader = collector.loader;
            SignalsFuture signals;
            synchronized (loader) {
                signals = loader.signals;
                if (signals == null) {
                    throw null;
                }
            }
            result = (String) FutureUtil.chain(signals, new ViewSignalTask(collector, context, request, view, 8), CallerThreadExecutor.INSTANCE).get(collector.timeoutMs, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            metrics.logEvent(58);
            result = Integer.toString(17);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            timer.fail(cause != null ? cause : e);
            result = Integer.toString(3);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            timer.fail(e);
            result = "";
        } catch (Throwable th) {
            timer.fail(th);
            throw th;
        } finally {
            timer.end();
            tracker.finish();
        }
        return result;
    }

    public void onTouchEvent(MotionEvent motionEvent) {
        // A touch that arrives while no sampler is current is not kept; only event 54 is logged.
        TouchHandler touchHandler = ((SignalCollector) value).touchHandler;
        TouchSampler sampler = (TouchSampler) touchHandler.currentSampler.get();
        if (sampler == null) {
            touchHandler.metrics.logEvent(54);
        } else {
            sampler.onTouch(motionEvent);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        MainActivity activity = (MainActivity) ((MenuController) value).activity;
        if (activity != null && item != null) {
            int itemId = item.getItemId();
            if (itemId == R.id.notification_settings) {
                // Notification settings dialog
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                ((AlertParams) builder.params).viewLayoutResId = R.layout.dialog_notification_settings;
                // A null listener means the close button only dismisses the dialog.
                builder.setPositiveButton(R.string.common_close, null);
                AlertDialog dialog = builder.create();
                dialog.show();
                // System notification settings button
                View systemSettingsRow = dialog.findViewById(R.id.ll_system_notification_settings);
                if (systemSettingsRow != null) {
                    systemSettingsRow.setOnClickListener(new SystemSettingsClickListener(dialog, activity));
                }
                // Notification type settings
                // 1) cover status bar, checked while this app's accessibility service is enabled
                SwitchCompat coverSwitch = (SwitchCompat) dialog.findViewById(R.id.swc_cover_status_bar);
                // The switch is stored on the activity even when the lookup returns null, which
                // clears the field.
                activity.accessibilitySwitch = coverSwitch;
                if (coverSwitch != null) {
                    Object systemService = activity.getSystemService("accessibility");
                    systemService.getClass();
                    // -1 is AccessibilityServiceInfo.FEEDBACK_ALL_MASK, so services of every
                    // feedback type are listed; a match is by package name only.
                    List<AccessibilityServiceInfo> enabledAccessibilityServiceList = ((AccessibilityManager) systemService).getEnabledAccessibilityServiceList(-1);
                    enabledAccessibilityServiceList.getClass();
                    boolean serviceEnabled = false;
                    for (AccessibilityServiceInfo accessibilityServiceInfo : enabledAccessibilityServiceList) {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(accessibilityServiceInfo.getResolveInfo().serviceInfo.packageName, activity.getPackageName())) {
                            serviceEnabled = true;
                            break;
                        }
                    }
                    coverSwitch.setChecked(serviceEnabled);
                }
                View switchView = activity.accessibilitySwitch;
                if (switchView != null) {
                    switchView.setOnClickListener(new ClickListener(activity, 3));
                }
                // 2) basic/advanced notification type
                dialog.setOnDismissListener(new DialogDismissListener(activity, 1));
                LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.ll_notification_type_advanced);
                // getClass throws NullPointerException if the advanced layout is missing from the
                // dialog.
                linearLayout.getClass();
                MainActivity.scaleView(linearLayout);
                RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.rg_notification_type);
                AppCompatRadioButton radioAdvanced = (AppCompatRadioButton) dialog.findViewById(R.id.rb_notification_type_advanced);
                // Paid tiers restore the saved type: 0, or no preferences at all, checks basic, 1
                // checks advanced, and any other value leaves the group unchecked. Unpaid tiers
                // always check basic and disable the advanced option.
                if (License.tier.isPaid) {
                    if (radioAdvanced != null) {
                        radioAdvanced.setCompoundDrawables(null, null, null, null);
                    }
                    SharedPreferences sharedPrefs = AppPreferences.preferences;
                    int prefType = sharedPrefs != null ? sharedPrefs.getInt("pref_notification_type", 0) : 0;
                    if (prefType != 0) {
                        if (prefType == 1 && radioGroup != null) {
                            radioGroup.check(R.id.rb_notification_type_advanced);
                        }
                    } else if (radioGroup != null) {
                        radioGroup.check(R.id.rb_notification_type_basic);
                    }
                } else {
                    if (radioGroup != null) {
                        radioGroup.check(R.id.rb_notification_type_basic);
                    }
                    if (radioAdvanced != null) {
                        radioAdvanced.setEnabled(false);
                    }
                }
                if (radioGroup != null) {
                    // The listener is attached only after the initial check, so restoring the
                    // saved choice does not fire it.
                    radioGroup.setOnCheckedChangeListener(new NotificationTypeChangeListener(activity));
                    return false;
                }
            } else if (itemId == R.id.app_activated) {
                boolean wasActive;
                SharedPreferences sharedPrefs2 = AppPreferences.preferences;
                if (sharedPrefs2 != null) {
                    // The flag, true while the app is active, defaults to true when it was never
                    // saved but preferences exist, and to false when preferences are null.
                    wasActive = sharedPrefs2.getBoolean("pref_is_app_disabled", true);
                } else {
                    wasActive = false;
                }
                item.setTitle(wasActive ? R.string.menu_app_activated : R.string.menu_app_deactivated);
                // The stored flag is flipped, while the title, the view state and the overlay
                // service follow the value read before the flip. Example: a stored true writes
                // false, shows menu_app_activated, applies MAIN_VIEW_DISABLED and stops the
                // overlay service.
                SharedPreferences sharedPrefs3 = AppPreferences.preferences;
                if (sharedPrefs3 != null) {
                    SharedPreferences.Editor editor = sharedPrefs3.edit();
                    editor.getClass();
                    editor.putBoolean("pref_is_app_disabled", !wasActive);
                    editor.apply();
                }
                if (!wasActive) {
                    activity.applyViewState(ViewState.MAIN_VIEW_ENABLED);
                    activity.bindOverlayService();
                    return false;
                } else {
                    activity.applyViewState(ViewState.MAIN_VIEW_DISABLED);
                    activity.stopOverlayService();
                    return false;
                }
            } else if (itemId == R.id.buy_premium) {
                activity.showPurchasePremiumDialog();
                return false;
            } else if (itemId == R.id.app_info) {
                String string = activity.getString(R.string.alert_app_info_desc);
                string.getClass();
                String versionName = "";
                // On API 33 and above the flags-object overload of getPackageInfo is used. A
                // missing package prints the stack trace and leaves the version empty, so the
                // message still formats.
                try {
                    PackageManager packageManager = activity.getPackageManager();
                    PackageInfo packageInfo = Build.VERSION.SDK_INT >= 33
                            ? packageManager.getPackageInfo(activity.getPackageName(), PackageFlags.none())
                            : packageManager.getPackageInfo(activity.getPackageName(), 0);
                    String versionName2 = packageInfo.versionName;
                    if (versionName2 != null) {
                        versionName = versionName2;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String message = String.format(string, Arrays.copyOf(new Object[]{versionName}, 1));
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                AlertParams params = (AlertParams) builder.params;
                PremiumStatus tier = License.tier;
                // Only the PRO and PREMIUM tiers get the premium app name as the dialog title.
                int dialogTitleId = tier != PremiumStatus.PRO && tier != PremiumStatus.PREMIUM ? R.string.app_name : R.string.app_name_premium;
                params.title = params.context.getText(dialogTitleId);
                params.message = message;
                DialogButtonListener rateDialogListener = new DialogButtonListener(activity, 3);
                params.neutralButtonText = params.context.getText(R.string.menu_info_rate_this_app);
                params.neutralButtonListener = rateDialogListener;
                builder.setPositiveButton(R.string.common_ok, new DenyAction(1));
                builder.create().show();
            }
        }
        return false;
    }

    @Override
    public void scheduleAt(long time, ScheduledTask task) {
        PlaybackController controller = (PlaybackController) value;
        // The task is posted to the playback controller's handler, so it runs on that handler's
        // thread at that time.
        Scheduling.post(time, task, controller.handler);
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        WindowInsetsWrapper result = insets;
        InsetsImpl impl = insets.impl;
        int originalTop = impl.getSystemWindowInsets().top;
        ActivityDelegate delegate = (ActivityDelegate) value;
        int newTop = impl.getSystemWindowInsets().top;
        View actionModeView = delegate.actionModeView;
        if (actionModeView != null && actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) delegate.actionModeView.getLayoutParams();
            int changed;
            if (delegate.actionModeView.isShown()) {
                // The two rects are created on first use and reused on every later call, so this
                // path allocates only once.
                if (delegate.tempRect1 == null) {
                    delegate.tempRect1 = new Rect();
                    delegate.tempRect2 = new Rect();
                }
                Rect rect = delegate.tempRect1;
                Rect rect2 = delegate.tempRect2;
                rect.set(impl.getSystemWindowInsets().left, impl.getSystemWindowInsets().top, impl.getSystemWindowInsets().right, impl.getSystemWindowInsets().bottom);
                InsetValues systemBars = impl.getInsets(2);
                ViewGroup viewGroup = delegate.subDecor;
                int sdk = Build.VERSION.SDK_INT;
                changed = 1;
                if (sdk >= 29) {
                    ViewInsetsApi29.computeSystemWindowInsets(viewGroup, rect, rect2);
                } else {
                    // Look up the hidden computeFitSystemWindows method once
                    if (!FitSystemWindowsHelper.methodLookedUp) {
                        // The flag is set before the lookup, so a method that is missing is
                        // searched for only once per process. If neither path writes rect2, it
                        // keeps the values it already held.
                        FitSystemWindowsHelper.methodLookedUp = true;
                        try {
                            if (!(FitSystemWindowsHelper.computeFitSystemWindowsMethod = View.class
                                    .getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class))
                                    .isAccessible()) {
                                FitSystemWindowsHelper.computeFitSystemWindowsMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method method = FitSystemWindowsHelper.computeFitSystemWindowsMethod;
                    if (method != null) {
                        try {
                            method.invoke(viewGroup, rect, rect2);
                        } catch (Exception e) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                        }
                    }
                }
                int left = rect2.left;
                int top = rect2.top;
                int right = rect2.right;
                int bottom = rect2.bottom;
                // Each margin is the bar inset not covered by the fitted insets, clamped at 0.
                // Example: a bar inset of 48 on the left with rect2.left 0 gives a left margin of
                // 48, so the content left becomes 48 - 48 = 0.
                InsetValues margins = InsetValues.of(Math.max(0, systemBars.left - left), Math.max(0, systemBars.top - top), Math.max(0, systemBars.right - right),
                        Math.max(0, systemBars.bottom - bottom));
                int rightMargin = margins.right;
                int leftMargin = marginLayoutParams.leftMargin;
                int newLeftMargin = margins.left;
                // changed stays 1 only when a margin actually differs, so setLayoutParams, and the
                // layout pass it requests, is skipped when nothing moved.
                if (leftMargin == newLeftMargin && marginLayoutParams.rightMargin == rightMargin) {
                    changed = 0;
                } else {
                    marginLayoutParams.leftMargin = newLeftMargin;
                    marginLayoutParams.rightMargin = rightMargin;
                }
                ActionBarContextView contextView = delegate.actionModeView;
                int contentLeft = rect.left - newLeftMargin;
                int contentTop = rect.top;
                int contentRight = rect.right - rightMargin;
                contextView.contentInsetLeft = contentLeft;
                contextView.contentInsetTop = contentTop;
                contextView.contentInsetRight = contentRight;
                contextView.applyContentInsets();
                // Without overlay mode a positive top inset is consumed here by setting the top to
                // 0.
                if (!delegate.actionModeOverlay && rect.top > 0) {
                    newTop = 0;
                }
            } else {
                changed = 0;
            }
            if (changed != 0) {
                delegate.actionModeView.setLayoutParams(marginLayoutParams);
            }
        }
        // The insets are rebuilt only when the top was consumed; otherwise the original wrapper
        // goes on unchanged.
        if (originalTop != newTop) {
            int left = impl.getSystemWindowInsets().left;
            int right = impl.getSystemWindowInsets().right;
            int bottom = impl.getSystemWindowInsets().bottom;
            int sdk = Build.VERSION.SDK_INT;
            InsetsBuilderImpl builder;
            // The newest builder the running SDK supports is chosen, and only the system window
            // insets are replaced.
            if (sdk >= 36) {
                builder = new InsetsBuilderApi36(insets);
            } else if (sdk >= 35) {
                builder = new InsetsBuilderApi35(insets);
            } else if (sdk >= 34) {
                builder = new InsetsBuilderApi34(insets);
            } else if (sdk >= 31) {
                builder = new InsetsBuilderApi31(insets);
            } else if (sdk >= 30) {
                builder = new InsetsBuilderApi30(insets);
            } else if (sdk >= 29) {
                builder = new InsetsBuilderApi29(insets);
            } else {
                builder = new InsetsBuilderLegacy(insets);
            }
            builder.setSystemWindowInsets(InsetValues.of(left, newTop, right, bottom));
            result = builder.build();
        }
        WindowInsets windowInsets = result.toWindowInsets();
        // When conversion gives null, the view is not asked to apply anything. When the view
        // changes the insets, its result is wrapped and returned in place of ours.
        if (windowInsets != null) {
            WindowInsets appliedInsets = view.onApplyWindowInsets(windowInsets);
            if (!appliedInsets.equals(windowInsets)) {
                result = WindowInsetsWrapper.wrap(appliedInsets, view);
            }
        }
        return result;
    }

    @Override
    public String toString() {
        switch (kind) {
            // Only kind 4 prints the wrapped ContentInfo; every other kind uses Object's default
            // form.
            case 4:
                return "ContentInfoCompat{" + (ContentInfo) value + "}";
            default:
                return super.toString();
        }
    }
}

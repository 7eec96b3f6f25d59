/*
 * TypedWrapper's roles run through its own methods: the latch, ContentInfo, the listener
 * slot, remote config (applyConfig, runOnDatabase, onFailure), startLoading, parseSettings and
 * writeRequest, with the error paths their comments describe.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.Context;
import android.view.ContentInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs TypedWrapper under Robolectric through its config-side roles, each test building the
 * wrapper around one collaborator and then checking what that collaborator holds afterwards. Log
 * checks read ShadowLog through the logged helper. Tests that write to static tables
 * (Config.COLORS, AdFeatures.instance.flags) save the old value first and put it back in a finally
 * block, because those tables are static and a leftover entry could change a later test.
 */
@RunWith(RobolectricTestRunner.class)
public class TypedWrapperConfigTest {

    /**
     * True only when some line under the tag equals the message as a whole, so a part of the text
     * does not count and each expected string below must be complete.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void latchIsReleasedByEachSignalAndWaitsOtherwise() throws Exception {
        // A fresh latch is not released: await with a 20 ms bound returns false instead of
        // blocking the test.
        TypedWrapper idle = new TypedWrapper(13);
        assertFalse(((CountDownLatch) idle.get()).await(20, TimeUnit.MILLISECONDS));

        TypedWrapper completed = new TypedWrapper(13);
        // Calling onComplete and then onReady ends with a count of 0; the test checks only that
        // end count, not which of the two calls released it.
        completed.onComplete("result");
        completed.onReady();
        assertEquals(0, ((CountDownLatch) completed.get()).getCount());
        TypedWrapper ready = new TypedWrapper(13);
        ready.onReady();
        // A zero timeout makes await return at once, true only if the count is already 0, so this
        // proves that onReady alone releases the latch.
        assertTrue(((CountDownLatch) ready.get()).await(0, TimeUnit.MILLISECONDS));
        TypedWrapper failed = new TypedWrapper(13);
        // onFailed releases the latch too, so a waiter is not left hanging when the work fails.
        failed.onFailed(new Exception("no"));
        assertTrue(((CountDownLatch) failed.get()).await(0, TimeUnit.MILLISECONDS));
    }

    @Test
    public void contentInfoIsReadThrough() {
        ClipData clip = ClipData.newPlainText("label", "text");
        ContentInfo info = new ContentInfo.Builder(clip, ContentInfo.SOURCE_CLIPBOARD)
                .setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT).build();
        TypedWrapper wrapper = new TypedWrapper(info);

        // assertSame rather than assertEquals: each getter must return the object the ContentInfo
        // holds.
        assertSame(clip, wrapper.getClipData());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, wrapper.getFlags());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, wrapper.getSource());
        assertSame(info, wrapper.getContentInfo());
        // toString wraps the platform object's own string in ContentInfoCompat{...}.
        assertEquals("ContentInfoCompat{" + info + "}", wrapper.toString());
    }

    @Test
    public void listenerSlotAttachesAndClears() {
        ListenerHolder holder = new ListenerHolder();
        TypedWrapper slot = new TypedWrapper(0, holder);
        int[] attached = {0};
        AttachedListener listener = () -> attached[0]++;

        // setListener stores the listener in the holder and calls it once, which the counter in
        // the lambda records as 1.
        slot.setListener(listener);
        assertSame(listener, holder.listener);
        assertEquals(1, attached[0]);
        slot.clearListener();
        // clearListener nulls the holder's field again.
        assertNull(holder.listener);
    }

    @Test
    public void applyConfigHandsEachEntryToItsHandlerOrListener() throws JSONException {
        // The tier store needs the real application context, because the advertised tier is
        // written to its shared preferences and checked further down.
        Context context = RuntimeEnvironment.getApplication();
        ConfigStore store = new ConfigStore();
        DeviceTierStore tiers = new DeviceTierStore(context);
        ConsentStore consent = new ConsentStore();
        // store, tiers and consent entries go to handlers keyed by entry name; colors has no
        // handler, so its entry must reach the listener map instead.
        Map<String, ConfigHandler> handlers = new HashMap<>();
        handlers.put("store", new ConfigHandler(0, store));
        handlers.put("tiers", new ConfigHandler(1, tiers));
        handlers.put("consent", new ConfigHandler(2, new ConsentHolder(consent)));
        Map<String, ConfigListener> listeners = new HashMap<>();
        listeners.put("colors", new ConfigListener(null, 0));
        JSONObject storeJson = new JSONObject("{\"a\":1}");
        List<ConfigEntry> entries = new ArrayList<>();
        entries.add(new ConfigEntry("store", storeJson));
        // The asserts below pin this input: memory tier 2 becomes MEDIUM, advertised tier 3
        // becomes HIGH, and processor tier 9 leaves that tier null without failing the other two.
        entries.add(new ConfigEntry("tiers", new JSONObject("{\"AvailableMemoryTier\":2,\"AvailableProcessorTier\":9,\"AdvertisedMemoryTier\":3}")));
        // npa_reset true ends with npa at -1, while timestamp 5 is copied as given.
        entries.add(new ConfigEntry("consent", new JSONObject("{\"npa_reset\":true,\"timestamp\":5}")));
        entries.add(new ConfigEntry("colors", new JSONObject("{\"color_night_mode_yellow\":\"#123456\"}")));
        ConfigResponse response = new ConfigResponse(entries, new AppConfig("app"));
        // Saved so that the finally block can undo the listener's write to the static color table.
        String yellow = Config.getColorHex("color_night_mode_yellow");
        try {
            // applyConfig returns the very response it was given, after handing each entry on.
            assertSame(response, new TypedWrapper(0, new ConfigApplier(new ConfigHandlers(handlers, listeners))).applyConfig(response));

            assertSame(storeJson, store.config);
            assertEquals(AvailableMemoryTier.MEDIUM, tiers.availableMemoryTier.get());
            assertNull(tiers.availableProcessorTier.get());
            assertEquals(AdvertisedMemoryTier.HIGH, tiers.advertisedMemoryTier.get());
            // The advertised tier is also stored as its raw number 3 under advertised_memory_tier;
            // the -1 default makes a missing write fail the assert.
            assertEquals(3, context.getSharedPreferences("admob", 0).getInt("advertised_memory_tier", -1));
            assertEquals(-1, consent.npa);
            assertEquals(5, consent.timestamp);
            assertEquals("#123456", Config.getColorHex("color_night_mode_yellow"));
        } finally {
            Config.COLORS.put("color_night_mode_yellow", yellow);
        }
    }

    @Test
    public void storeEntryIsDroppedWhenItsFlagIsOff() throws JSONException {
        ConfigStore store = new ConfigStore();
        Map<String, ConfigHandler> handlers = new HashMap<>();
        handlers.put("store", new ConfigHandler(0, store));
        Map<String, ConfigListener> listeners = new HashMap<>();
        // A listener is registered under the same name, so the test shows the entry reaches
        // neither the handler nor the listener.
        listeners.put("store", new ConfigListener(null, 0));
        List<ConfigEntry> entries = new ArrayList<>();
        entries.add(new ConfigEntry("store", new JSONObject("{\"color_night_mode_gray\":\"#010101\"}")));
        String gray = Config.getColorHex("color_night_mode_gray");
        // Removed again in finally, not set back to true, so later tests see the flag's default.
        AdFeatures.instance.flags.put(FeatureFlags.storeConfigEnabled, false);
        try {
            // A response whose AppConfig is null is still accepted here.
            new TypedWrapper(0, new ConfigApplier(new ConfigHandlers(handlers, listeners))).applyConfig(new ConfigResponse(entries, null));

            assertNull(store.config);
            // The gray color is unchanged, which shows the listener never saw the entry's colors.
            assertEquals(gray, Config.getColorHex("color_night_mode_gray"));
        } finally {
            AdFeatures.instance.flags.remove(FeatureFlags.storeConfigEnabled);
            Config.COLORS.put("color_night_mode_gray", gray);
        }
    }

    @Test
    public void databaseFunctionRunsAndItsFailuresAreLogged() {
        int[] runs = {0};
        // runOnDatabase hands its argument to the function once; null is enough because the lambda
        // ignores it.
        new TypedWrapper(0, (ConfigFunction) database -> runs[0]++).runOnDatabase(null);
        assertEquals(1, runs[0]);

        new TypedWrapper(0, (ConfigFunction) database -> {
            throw new IllegalStateException("locked");
        }).runOnDatabase(null);
        // The thrown exception is caught and logged under Logger.TAG with its message appended,
        // and the test goes on, so runOnDatabase does not rethrow it.
        assertTrue(logged(Logger.TAG, "Error executing function on offline buffered ping database: locked"));
        // A bare RuntimeException has a null message, and string concatenation turns it into
        // "null", hence the ": null" ending checked next.
        new TypedWrapper(0, new Object()).onFailure(new RuntimeException());
        assertTrue(logged(Logger.TAG, "Failed to get offline buffered ping database: null"));
    }

    @Test
    public void startLoadingStartsOnceAndFinishesWithTheResult() throws Exception {
        LoadTask task = new LoadTask();
        TypedWrapper loader = new TypedWrapper(0, task);
        AdRequestParams params = new AdRequestParams("unit");

        // The first call returns the task's own resultFuture, moves the task to state 2 and
        // records the request.
        AsyncResult result = loader.startLoading(params);
        assertSame(task.resultFuture, result);
        assertEquals(2, task.state);
        assertSame(params, task.request);
        // A second call returns the same result and keeps the first request, so loading starts
        // only once.
        assertSame(result, loader.startLoading(new AdRequestParams("other")));
        assertSame(params, task.request);
        // No result is set yet, so a bounded get times out instead of blocking the test.
        assertThrows(TimeoutException.class, () -> result.get(20, TimeUnit.MILLISECONDS));

        task.resultFuture.set("ad");
        assertEquals("ad", result.get(1, TimeUnit.SECONDS));
        // The finishing runnable is queued on the single default thread before this marker.
        ExecutorHolder.defaultExecutor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        // The finishing runnable has run by now and left the task in state 3.
        assertEquals(3, task.state);
    }

    @Test
    public void startLoadingFailsOnceTheTaskIsDone() {
        LoadTask task = new LoadTask();
        // With the task already in state 3, startLoading fails the result with a LoadException of
        // code 2 and never starts the task.
        task.state = 3;

        AsyncResult result = new TypedWrapper(0, task).startLoading(new AdRequestParams("unit"));
        // get wraps the failure in an ExecutionException, so the code is read from its cause.
        ExecutionException e = assertThrows(ExecutionException.class, result::get);
        assertEquals(2, ((LoadException) e.getCause()).code);
        assertFalse(task.started);
    }

    @Test
    public void parseSettingsReadsVersion3AndDefaultsOtherVersions() throws JSONException {
        // The clock is fixed at 1000 ms, so expiry is predictable: 1000 + 60 s × 1000 = 61000.
        TypedWrapper parser = new TypedWrapper(0, (TimeSource) () -> 1000L);
        // The same body follows each version number, so the two results differ only through the
        // version.
        String body = ",\"cache_duration\":60,\"features\":{\"collect_reports\":false,\"collect_anrs\":true}}";

        CrashSettings v3 = parser.parseSettings(new JSONObject("{\"settings_version\":3" + body));
        assertEquals(3, v3.settingsVersion);
        assertEquals(60, v3.cacheDurationSeconds);
        assertEquals(61_000L, v3.expiresAtMillis);
        assertFalse(v3.collectReports);
        assertTrue(v3.collectAnrs);

        // Version 2 has no transform: a warning is logged and every body value is ignored for
        // defaults, so the cache is 3600 s (expiry 1000 + 3,600,000), reports are collected and
        // ANRs are not.
        CrashSettings unknown = parser.parseSettings(new JSONObject("{\"settings_version\":2" + body));
        assertEquals(2, unknown.settingsVersion);
        assertEquals(3600, unknown.cacheDurationSeconds);
        assertEquals(1000L + 3_600_000L, unknown.expiresAtMillis);
        assertTrue(unknown.collectReports);
        assertFalse(unknown.collectAnrs);
        assertTrue(logged("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version 2. Using default settings values."));

        // An empty object has no settings_version, so a JSONException propagates rather than
        // defaults being used.
        assertThrows(JSONException.class, () -> parser.parseSettings(new JSONObject("{}")));
    }

    @Test
    public void writeRequestPutsTheAppIdIntoACopy() {
        RequestMessage original = new RequestMessage();
        RequestBuilder builder = new RequestBuilder(original);

        // writeRequest takes the app id from the response's AppConfig and sets it through the
        // builder.
        new TypedWrapper(0, new ConfigResponse(new ArrayList<>(), new AppConfig("app-1"))).writeRequest(builder);

        RequestMessage built = (RequestMessage) builder.build();
        assertEquals("app-1", built.getContextInfo().getAppInfo().getId());
        // The original message still has a null id, so the builder writes to a copy and not to the
        // message it was built from.
        assertNull(original.getContextInfo().getAppInfo().getId());
    }
}

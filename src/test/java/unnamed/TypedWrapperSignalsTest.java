/*
 * TypedWrapper's roles run through its own methods: putAllTyped, addEntry/mergeEntries,
 * dispatchTo/dispatchResult, handleReferrerResponse, onRequestPermissionsResult,
 * fetchToken/fetchTokenForView/onTouchEvent and scheduleAt, with the error paths their comments
 * describe (a timeout, an execution failure, a flag that is off, a failed report).
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs TypedWrapper's signal and dispatch roles under Robolectric, each test wiring one
 * collaborator and checking what it records: stored maps, merged indexes, listener calls, sent
 * events, log lines, metric lines and scheduled runs. The app field gives each test the
 * Robolectric application. resetFlags clears AdFeatures.instance.flags after every test, so a flag
 * set in one test cannot reach the next. The logged helper matches any part of a message, and
 * decode turns tokens back into text for the asserts.
 */
@RunWith(RobolectricTestRunner.class)
public class TypedWrapperSignalsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetFlags() {
        AdFeatures.instance.flags.clear();
    }

    /**
     * Matches any part of the message, so a test can check just a method name or a fixed phrase
     * inside a longer line.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tokens are URL-safe Base64 of UTF-8 text; decoding them lets the asserts look for key=value
     * pieces.
     */
    private static String decode(String token) {
        return new String(Base64.decode(token, Base64.URL_SAFE), StandardCharsets.UTF_8);
    }

    @Test
    public void putAllTypedBoxesPrimitiveArraysAndRejectsOtherTypes() {
        TypedWrapper data = new TypedWrapper(5);
        HashMap<String, Object> input = new HashMap<>();
        input.put("ints", new int[]{1, 2});
        input.put("name", "halo");
        input.put("none", null);
        // An int[] is stored boxed as Integer[], a String as it is, and a null value still keeps
        // its key.
        data.putAllTyped(input);
        Map<?, ?> stored = (Map<?, ?>) data.get();
        assertArrayEquals(new Integer[]{1, 2}, (Integer[]) stored.get("ints"));
        assertEquals("halo", stored.get("name"));
        assertTrue(stored.containsKey("none"));

        HashMap<String, Object> bad = new HashMap<>();
        bad.put("short", (short) 3);
        // short is not accepted: the exception names the key and its class.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> data.putAllTyped(bad));
        assertEquals("Key short has invalid type class java.lang.Short", e.getMessage());
        // The map fetched earlier is read again after the failed call, and it has no short key.
        assertFalse(stored.containsKey("short"));
    }

    @Test
    public void mergeEntriesJoinsIndexesInOrderAndFirstTimeWins() {
        TypedWrapper merger = new TypedWrapper(14);
        // Times 100, 105, 110 are kept; the second index repeats time 100, so its entry is dropped
        // and the first one wins; the empty index adds nothing; the fourth index appends its two
        // entries after 110.
        merger.addEntry(new SegmentIndex(new int[]{1, 2, 3}, new long[]{0, 10, 20}, new long[]{5, 5, 5}, new long[]{100, 105, 110}));
        merger.addEntry(new SegmentIndex(new int[]{9}, new long[]{99}, new long[]{9}, new long[]{100}));
        merger.addEntry(new SegmentIndex(new int[0], new long[0], new long[0], new long[0]));
        merger.addEntry(new SegmentIndex(new int[]{4, 5}, new long[]{30, 40}, new long[]{6, 6}, new long[]{115, 121}));
        SegmentIndex merged = merger.mergeEntries();
        assertArrayEquals(new int[]{1, 2, 3, 4, 5}, merged.sizes);
        assertArrayEquals(new long[]{0, 10, 20, 30, 40}, merged.offsets);
        assertArrayEquals(new long[]{5, 5, 5, 6, 6}, merged.durations);
        assertArrayEquals(new long[]{100, 105, 110, 115, 121}, merged.times);
        // Merging with no entries added gives an index with empty arrays, not null.
        assertEquals(0, new TypedWrapper(14).mergeEntries().times.length);
    }

    @Test
    public void dispatchToPicksTheListenerByKind() {
        List<Object> received = new ArrayList<>();
        AdEvent event = new AdEvent();
        AdRequestParams request = new AdRequestParams("unit");
        SignalEvent signal = new SignalEvent();
        // Each wrapper carries one payload, and the cast picks which listener interface the lambda
        // fills; all three land in the shared list in call order.
        new TypedWrapper(21, event).dispatchTo((AdEventListener) received::add);
        new TypedWrapper(22, request).dispatchTo((RequestListener) received::add);
        new TypedWrapper(23, signal).dispatchTo((SignalListener) received::add);
        assertEquals(List.of(event, request, signal), received);
    }

    @Test
    public void dispatchResultHandsThePayloadOnAndLogsARemoteFailure() {
        Bundle payload = new Bundle();
        List<Bundle> received = new ArrayList<>();
        new TypedWrapper(0, (RemoteResultSink) received::add).dispatchResult(new AdResult(payload));
        // The bundle is passed on as the same object, not rebuilt.
        assertSame(payload, received.get(0));

        RemoteResultSink dead = p -> {
            throw new RemoteException("gone");
        };
        // The sink's RemoteException is caught and logged under Ads with the exception attached,
        // so the test goes on.
        new TypedWrapper(0, dead).dispatchResult(new AdResult(payload));
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(i -> i.throwable instanceof RemoteException));
    }

    /**
     * Counts onFinished calls, so the tests can tell whether the reporter finished and how often.
     */
    private static final class Finish implements InstallReferrerReporter.FinishCallback {
        int calls;

        @Override
        public void onFinished() {
            calls++;
        }
    }

    /**
     * Builds a reporter whose client is already connected: the Binder answers every transaction
     * with a bundle holding the referrer and a click timestamp, so no real service is bound.
     */
    private InstallReferrerReporter connectedReporter(EventReporter events, Finish finish) {
        ReferrerServiceClient client = new ReferrerServiceClient(app);
        client.serviceConnection = new ReferrerServiceConnection(client);
        client.serviceConnection.onServiceConnected(null, new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                Bundle details = new Bundle();
                details.putString("install_referrer", "utm_source=halo");
                details.putLong("referrer_click_timestamp_seconds", 1700000000L);
                reply.writeBundle(details);
                return true;
            }
        });
        return new InstallReferrerReporter(app, new ReferrerConnection(client), events, finish);
    }

    @Test
    public void referrerIsReadReportedAndTheConnectionClosed() {
        EventReporter events = new EventReporter();
        Finish finish = new Finish();
        InstallReferrerReporter reporter = connectedReporter(events, finish);
        ReferrerServiceConnection connection = reporter.connection.client.serviceConnection;
        // Response 0 takes the success path: read the referrer, report it, close the connection.
        new TypedWrapper(reporter).handleReferrerResponse(0);

        Map<String, String> event = events.sent.get(0);
        assertEquals("irda", event.get("action"));
        // Unlike the tokens below, irdd uses the default Base64 alphabet; the report begins with
        // bytes 0x08 and 3 and ends with the referrer text.
        byte[] report = Base64.decode(event.get("irdd"), Base64.DEFAULT);
        assertEquals(0x08, report[0]);
        assertEquals(3, report[1]);
        assertTrue(new String(report, StandardCharsets.ISO_8859_1).endsWith("utm_source=halo"));
        ReferrerServiceClient client = reporter.connection.client;
        // After reporting, the client is ended: state 3, connection and service nulled, and the
        // connection unbound from the application.
        assertEquals(3, client.state);
        assertNull(client.serviceConnection);
        assertNull(client.service);
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(connection));
        assertEquals(1, finish.calls);
    }

    @Test
    public void referrerReportIsNotSentWhenItsFlagIsOff() {
        AdFeatures.instance.flags.put(FeatureFlags.reportInstallReferrer, false);
        EventReporter events = new EventReporter();
        Finish finish = new Finish();
        // With the flag off, response 2 sends no event, but finish is still called once.
        new TypedWrapper(connectedReporter(events, finish)).handleReferrerResponse(2);
        assertTrue(events.sent.isEmpty());
        assertEquals(1, finish.calls);
    }

    @Test
    public void referrerFailureGoesToTheFlaggedErrorReporterInsteadOfFinishing() {
        Finish finish = new Finish();
        // A connection with no client is enough here, since the failure path does not read a
        // referrer.
        InstallReferrerReporter reporter = new InstallReferrerReporter(app, new ReferrerConnection(null), new EventReporter(), finish);
        TypedWrapper wrapper = new TypedWrapper(reporter);
        // Response 1 fails: the sampled error reporter is created and logs under AdsErrors, while
        // the unsampled one stays null.
        wrapper.handleReferrerResponse(1);
        assertNotNull(reporter.sampledErrorReporter);
        assertNull(reporter.unsampledErrorReporter);
        assertTrue(logged("AdsErrors", "InstallReferrer.onInstallReferrerSetupFinished"));

        // Only with this flag on does the unsampled reporter appear and log under its own prefix.
        AdFeatures.instance.flags.put(FeatureFlags.installReferrerUnsampledErrors, true);
        wrapper.handleReferrerResponse(1);
        assertNotNull(reporter.unsampledErrorReporter);
        assertTrue(logged("AdsErrors", "InstallReferrerUnsampled.onInstallReferrerSetupFinished"));
        // Neither failure called finish.
        assertEquals(0, finish.calls);
    }

    @Test
    public void permissionResultGoesToTheFragmentOfTheOldestRequest() {
        FragmentRegistry registry = new FragmentRegistry();
        List<Object[]> results = new ArrayList<>();
        // Only f1 is in the active store; the second pending request names a fragment that is not
        // there.
        registry.fragmentStore.active.put("f1", (code, permissions, grants) -> results.add(new Object[]{code, permissions, grants}));
        registry.pendingPermissionRequests.add(new PendingPermissionRequest("f1", 7));
        registry.pendingPermissionRequests.add(new PendingPermissionRequest("gone", 8));
        TypedWrapper callback = new TypedWrapper(0, registry);
        // A LinkedHashMap keeps insertion order, which fixes the order of the permission and grant
        // arrays checked below.
        LinkedHashMap<String, Boolean> granted = new LinkedHashMap<>();
        granted.put("android.permission.CAMERA", true);
        granted.put("android.permission.ACCESS_FINE_LOCATION", false);
        callback.onRequestPermissionsResult(granted);
        // The oldest request (f1, code 7) gets the first result, with grants 0 for true and -1 for
        // false.
        assertEquals(7, results.get(0)[0]);
        assertArrayEquals(new String[]{"android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION"}, (String[]) results.get(0)[1]);
        assertArrayEquals(new int[]{0, -1}, (int[]) results.get(0)[2]);

        // The second call takes the gone request, finds no such fragment and only logs it.
        callback.onRequestPermissionsResult(granted);
        assertTrue(logged("FragmentManager", "unknown Fragment gone"));
        // The third call finds no pending request and logs that; f1 still received only one
        // result.
        callback.onRequestPermissionsResult(granted);
        assertTrue(logged("FragmentManager", "No permissions were requested"));
        assertEquals(1, results.size());
    }

    private TypedWrapper collector(boolean cacheEnabled, long timeoutMs) {
        // A one-thread executor; only the cache flag and the timeout in ms change between tests.
        return new TypedWrapper(app, new BackgroundExecutor(1), new SignalConfig(cacheEnabled, 60000, timeoutMs, 50));
    }

    @Test
    public void fetchTokenComputesATokenAndServesItFromTheCacheOnTimeout() {
        TypedWrapper wrapper = collector(true, 5000);
        SignalCollector collector = (SignalCollector) wrapper.get();
        // With the cache on and a 5 s timeout, the token is computed: it holds the package,
        // type=15 and a time equal to lastSignalTime, metrics logs timer 3 ok, and the tracker
        // counts one finish.
        String token = wrapper.fetchToken(app);
        String text = decode(token);
        assertTrue(text, text.contains("app=com.qualania.halo") && text.contains("type=15") && text.contains("time=" + collector.lastSignalTime));
        assertTrue(collector.metrics.log.get(0).startsWith("timer 3 ok"));
        assertEquals(1, collector.tracker.finished.get());

        // A no-op load leaves the signals pending, so the next fetch serves the cached token, and
        // the event 56 line from the no-cache timeout below does not appear.
        collector.loader.load(task -> { }, app);
        assertEquals(token, wrapper.fetchToken(app));
        assertFalse(collector.metrics.log.contains("event 56"));
    }

    @Test
    public void fetchTokenForViewAddsTheViewToTheToken() {
        TypedWrapper wrapper = collector(true, 5000);
        String text = decode(wrapper.fetchTokenForView(app, "req-1", new View(app)));
        // A new View has not been laid out, hence 0x0 hidden; the request id and type=8 are added
        // to the token.
        assertTrue(text, text.contains("request=req-1") && text.contains("view=0x0 hidden") && text.contains("type=8"));
        // lastSignalTime stays 0, so a view fetch does not update it.
        assertEquals(0, ((SignalCollector) wrapper.get()).lastSignalTime);
    }

    @Test
    public void fetchesTimeOutOrFailWithoutTheCache() {
        TypedWrapper wrapper = collector(false, 50);
        SignalCollector collector = (SignalCollector) wrapper.get();
        collector.loader.load(task -> { }, app);
        assertEquals("17", wrapper.fetchToken(app));
        assertEquals("17", wrapper.fetchTokenForView(app, "req-2", new View(app)));
        assertEquals("event 56", collector.metrics.log.get(0));
        assertEquals("event 58", collector.metrics.log.get(2));

        // Once the signals future fails, fetchToken returns "3" and logs the exception in a timer
        // 3 failed line.
        collector.loader.signals.setException(new IllegalStateException("no signals"));
        assertEquals("3", wrapper.fetchToken(app));
        assertTrue(collector.metrics.log.get(4).startsWith("timer 3 failed: java.lang.IllegalStateException: no signals"));
        // finished reaches 3 after the three fetches, the two timeouts included.
        assertEquals(3, collector.tracker.finished.get());
    }

    @Test
    public void touchesGoToTheCurrentSamplerOrAreCounted() {
        TypedWrapper wrapper = collector(true, 5000);
        SignalCollector collector = (SignalCollector) wrapper.get();
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12f, 34f, 0);
        // With no sampler set, the touch is only counted, as event 54.
        wrapper.onTouchEvent(down);
        assertEquals(List.of("event 54"), collector.metrics.log);
        TouchSampler sampler = new TouchSampler();
        collector.touchHandler.currentSampler.set(sampler);
        // Once a sampler is current, the touch is handed to it as action:x,y, here 0 for
        // ACTION_DOWN with 12 and 34.
        wrapper.onTouchEvent(down);
        assertEquals(List.of("0:12.0,34.0"), sampler.samples);
    }

    @Test
    public void scheduleAtRunsTheTaskOnTheControllersHandlerAtThatTime() {
        List<String> ran = new ArrayList<>();
        TypedWrapper scheduler = new TypedWrapper(0, new PlaybackController(new Handler(Looper.getMainLooper())));
        // The task is posted for uptime + 1000 on the controller's main-looper handler.
        scheduler.scheduleAt(SystemClock.uptimeMillis() + 1000, () -> ran.add("ran"));
        // 999 ms of idling is not enough; one more ms runs it, so it fires exactly at the given
        // uptime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of("ran"), ran);
    }
}

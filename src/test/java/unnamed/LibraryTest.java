/*
 * Tests of the small library files: TaskRunnable's three task types, BooleanParcelable through a
 * Parcel, EventForwarder's builder, HandlerExecutor's modes and ScopedFileReader.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each test builds its subject on the shared host and worker, drives the main looper by hand and
 * then checks the subject's fields, log lines or broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    Application app;
    TaskHost worker;
    MeasurementHost host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The worker posts to the main looper, which Robolectric keeps paused, so a scheduled task
        // runs only when a test idles that looper.
        worker = new TaskHost(new Handler(Looper.getMainLooper()));
        host = new MeasurementHost(app, worker);
    }

    @Test
    public void engagementTaskRecordsTimesAfterItsDelay() {
        EngagementTracker tracker = new EngagementTracker(new TrackingService(host));
        new TaskRunnable(tracker, worker, 0).schedule(1000);
        // Idling 999 of the 1000 ms leaves the task unrun; the next millisecond reaches the delay
        // exactly and runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(0, tracker.lastEngagementTime);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // Robolectric's clock moves only with the idle calls, so this is exactly the time the task
        // ran, 1000 ms after scheduling.
        long now = SystemClock.elapsedRealtime();
        assertEquals(now, tracker.lastEngagementTime);
        assertEquals(now, host.sessionRecorder.lastSessionTime);
    }

    @Test
    public void uploadTaskStartsUpload() {
        UploadScheduler scheduler = new UploadScheduler(host);
        // The count is checked right after runTask without idling, so the task must run at once on
        // the calling thread.
        new TaskRunnable(scheduler, worker, 1).runTask();
        assertEquals(1, scheduler.uploader.uploadsStarted);
        assertEquals(List.of("Starting upload from DelayedRunnable"), host.log.verbose.lines);
    }

    @Test
    public void triggerTaskTellsEachQueuedPackage() {
        TriggerService service = new TriggerService(host);
        service.triggerQueue.add("com.example.a");
        service.triggerQueue.add("com.example.b");
        // A zero delay still posts, so the idle is what drains both queued packages in order, one
        // broadcast each.
        service.sender.schedule(0);
        shadowOf(Looper.getMainLooper()).idle();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(2, sent.size());
        assertEquals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE", sent.get(0).getAction());
        assertEquals("com.example.a", sent.get(0).getPackage());
        assertEquals("com.example.b", sent.get(1).getPackage());
        assertTrue(service.triggerQueue.isEmpty());
        assertEquals(SystemClock.elapsedRealtime(), service.lastTriggerTime);
        // The second verbose line names the last package sent.
        assertEquals("Sending trigger URI notification to app: com.example.b", host.log.verbose.lines.get(1));
    }

    @Test
    public void booleanParcelableRoundTrips() {
        Parcel parcel = Parcel.obtain();
        new BooleanParcelable(true).writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is reset before reading.
        parcel.setDataPosition(0);
        // Object header 20293, its length (one field header and one int), field 1 of size 4, 1.
        assertEquals(0xFFFF4F45, parcel.readInt());
        assertEquals(8, parcel.readInt());
        assertEquals(0x00040001, parcel.readInt());
        assertEquals(1, parcel.readInt());

        // Rewound again; createFromParcel must consume all four ints, 16 bytes, leaving the
        // position at the data size.
        parcel.setDataPosition(0);
        assertTrue(BooleanParcelable.CREATOR.createFromParcel(parcel).enabled);
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
    }

    @Test
    public void eventForwarderNeverChangesABuiltMessage() {
        EventsHolder defaults = new EventsHolder();
        EventForwarder forwarder = new EventForwarder(defaults);
        EventItem a = new EventItem();
        EventItem b = new EventItem();
        forwarder.subscribe(a);
        forwarder.subscribe(b);
        // build() returns a new message each time; the cast is needed because its declared type is
        // wider.
        EventsHolder first = (EventsHolder) forwarder.build();
        // Unsubscribing after a build must leave the first message's list untouched, and the
        // defaults holder stays empty throughout.
        forwarder.unsubscribe(a);
        EventsHolder second = (EventsHolder) forwarder.build();

        assertEquals(List.of(a, b), first.subscribers);
        assertEquals(List.of(b), second.subscribers);
        assertTrue(defaults.subscribers.isEmpty());
    }

    @Test
    public void handlerExecutorModes() {
        List<String> ran = new ArrayList<>();
        // An empty HandlerOwner with the main looper's handler posts the task; it runs only at the
        // idle below.
        new HandlerExecutor(new HandlerOwner() {
        }, new Handler(Looper.getMainLooper())).execute(() -> ran.add("posted"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("posted"), ran);

        HandlerThread thread = new HandlerThread("quit");
        thread.start();
        Handler dead = new Handler(thread.getLooper());
        // Quitting the thread leaves a handler whose posts fail: mode 0 throws
        // RejectedExecutionException, mode 2 drops the task silently, so ran still holds only the
        // first entry.
        thread.quit();
        assertThrows(RejectedExecutionException.class, () -> new HandlerExecutor(dead, 0).execute(() -> ran.add("0")));
        new HandlerExecutor(dead, 2).execute(() -> ran.add("2"));
        assertEquals(List.of("posted"), ran);
    }

    /**
     * Runs the suspending read to completion on this thread through runBlocking, passing the
     * continuation through.
     */
    static Object read(ScopedFileReader reader) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> reader.read(c));
    }

    @Test
    public void scopedFileReaderReadsFileOrEmptyUntilClosed() throws Exception {
        // The parser returns the whole stream as text, and "empty" for a file that is absent, so
        // the two results can be told apart.
        StreamParser parser = new StreamParser() {
            public Object parse(java.io.InputStream input) throws java.io.IOException {
                return new String(input.readAllBytes());
            }

            public Object empty() {
                return "empty";
            }
        };
        File file = tmp.newFile("data");
        Files.writeString(file.toPath(), "content");
        ScopedFileReader reader = new ScopedFileReader(file, parser);
        assertEquals("content", read(reader));
        assertEquals("empty", read(new ScopedFileReader(new File(tmp.getRoot(), "missing"), parser)));
        reader.close();
        // After close, any further read fails with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> read(reader));
    }
}

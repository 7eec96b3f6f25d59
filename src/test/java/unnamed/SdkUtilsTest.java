/*
 * Tests of SdkUtils: JSON and Bundles, the byte-record parser, style
 * chaining, the FIPS check, Deferred-to-future adaptation, immersive mode, launchFlow, and
 * JsonFetcher's HTTPS GET against a server this test starts on localhost with a self-signed key.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Bundle;
import android.util.JsonReader;
import android.util.JsonWriter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * Most tests call SdkUtils directly; suspending entry points go through block(), and the HTTPS
 * test brings up its own TLS server and client within one JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Runs a suspending body to completion on this thread; the cast only narrows the
     * continuation's type so the body can be written as a lambda.
     */
    static Object block(Function2<CoroutineScope, Continuation<Object>, Object> body) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> body.invoke(scope, (Continuation<Object>) c));
    }

    @Test
    public void jsonReadsWritesAndBecomesBundle() throws Exception {
        JSONObject obj = SdkUtils.readJsonObject(new JsonReader(new StringReader("{\"n\":3,\"s\":\"x\",\"o\":{\"b\":true},\"a\":[1,2],\"l\":[\"p\",\"q\"]}")));
        // JSON numbers come back as doubles, so 3 reads as 3.0.
        assertEquals(3.0, obj.get("n"));
        // Writing through toJsonString and parsing again checks that strings, nested objects and
        // arrays survive the round trip.
        JSONObject back = new JSONObject(SdkUtils.toJsonString(new JsonConvertible(obj)));
        assertEquals("x", back.getString("s"));
        assertTrue(back.getJSONObject("o").getBoolean("b"));
        assertEquals(2, back.getJSONArray("a").getInt(1));

        // Numbers become doubles, nested objects become nested Bundles, a number array a double[]
        // and a string array a String[].
        Bundle bundle = SdkUtils.jsonToBundle(obj);
        assertEquals(3.0, bundle.getDouble("n"), 0);
        assertTrue(bundle.getBundle("o").getBoolean("b"));
        assertArrayEquals(new double[]{1, 2}, bundle.getDoubleArray("a"), 0);
        assertArrayEquals(new String[]{"p", "q"}, bundle.getStringArray("l"));
        // With null as the second argument the array comes back as a plain list of its strings.
        assertEquals(List.of("p", "q"), SdkUtils.jsonArrayToList(obj.getJSONArray("l"), null));
    }

    @Test
    public void jsonErrorPaths() throws Exception {
        // A JSON null is logged through JsonLogger and gives null.
        assertNull(SdkUtils.readJsonObject(new JsonReader(new StringReader("{\"k\":null}"))));
        JSONObject withNull = new JSONObject().put("k", JSONObject.NULL);
        // Writing a JSON null throws IOException, while toJsonString swallows that failure and
        // gives null instead.
        assertThrows(IOException.class, () -> SdkUtils.writeJsonObject(new JsonWriter(new StringWriter()), withNull));
        assertNull(SdkUtils.toJsonString(new JsonConvertible(withNull)));
    }

    @Test
    public void parsesFieldRecordsAndVarints() {
        // Three records come out of this buffer; the loop below checks their field numbers 3, 1, 1
        // and their payloads.
        byte[] bytes = {0x1A, 0x02, 'h', 'i', 0x0A, 0x01, 'z', 0x08, 'r', 'e', 's', 't'};
        ArrayList records = SdkUtils.parseProtoFields(ByteBuffer.wrap(bytes));
        assertEquals(3, records.size());
        int[] fields = {3, 1, 1};
        String[] payloads = {"hi", "z", "rest"};
        for (int i = 0; i < 3; i++) {
            FieldRecord record = (FieldRecord) records.get(i);
            assertEquals(fields[i], record.fieldNumber);
            assertEquals(payloads[i], StandardCharsets.US_ASCII.decode(record.payload).toString());
        }
        // A declared size past the end stops parsing.
        assertTrue(SdkUtils.parseProtoFields(ByteBuffer.wrap(new byte[]{0x1A, 0x05, 'a'})).isEmpty());
        // A varint keeps seven bits per byte, low group first: 0xAC gives 44 with its high bit set
        // to go on, 0x02 gives 2 times 128, and 44 + 256 = 300.
        assertEquals(300, SdkUtils.readVarint(ByteBuffer.wrap(new byte[]{(byte) 0xAC, 0x02})));
        // Printable bytes pass through; a newline becomes backslash n and 0xFF becomes its octal
        // escape 377.
        assertEquals("a\\n\\377", SdkUtils.escapeBytes(new byte[]{'a', '\n', (byte) 0xFF}));
    }

    @Test
    public void combineNodesChainsStyles() {
        TextStyle a = new TextStyle();
        a.attributes.put("color", "red");
        TextStyle b = new TextStyle();
        b.attributes.put("color", "blue");
        b.attributes.put("bold", true);
        HashMap<String, TextStyle> styles = new HashMap<>();
        styles.put("a", a);
        styles.put("b", b);

        // Where two named styles share a key the first one's value wins, red over blue, and keys
        // found only in a later style, such as bold, are still added.
        TextStyle combined = SdkUtils.combineNodes(null, new String[]{"a", "b"}, styles);
        assertEquals("red", combined.attributes.get("color"));
        assertEquals(true, combined.attributes.get("bold"));
        // A single name with no own style gives that style object itself, not a copy.
        assertSame(a, SdkUtils.combineNodes(null, new String[]{"a"}, styles));

        TextStyle own = new TextStyle();
        own.attributes.put("size", 1);
        // Given its own style, the call returns that object with b's keys merged in, keeps size,
        // and skips the unknown name.
        assertSame(own, SdkUtils.combineNodes(own, new String[]{"b", "missing"}, styles));
        assertEquals("blue", own.attributes.get("color"));
        assertEquals(1, own.attributes.get("size"));
        // a still holds red, so the first combine did not write b's values into a.
        assertEquals("red", a.attributes.get("color"));
    }

    @Test
    public void fipsCompatibility() {
        // Before the test provider is added both modes report compatible.
        assertTrue(SdkUtils.isFipsCompatible(1));
        assertTrue(SdkUtils.isFipsCompatible(2));
        Security.addProvider(new Provider("TestFIPS", "1", "test") {
        });
        try {
            // FIPS on: mode 1 says no, other modes need a FIPS build of Conscrypt.
            assertFalse(SdkUtils.isFipsCompatible(1));
            assertFalse(SdkUtils.isFipsCompatible(2));
        } finally {
            // Security providers are global to the JVM, so the test provider is removed in finally
            // even when an assertion fails.
            Security.removeProvider("TestFIPS");
        }
    }

    @Test
    public void deferredBecomesFuture() throws Exception {
        CompletableDeferred<Object> ok = CompletableDeferredKt.CompletableDeferred(null);
        CompleterFuture okFuture = SdkUtils.toListenableFuture(new DeferredJob(ok));
        // The future stays pending until the Deferred completes, then get() returns the same
        // value.
        assertFalse(okFuture.isDone());
        ok.complete("v");
        assertEquals("v", okFuture.get());

        CompletableDeferred<Object> failed = CompletableDeferredKt.CompletableDeferred(null);
        IllegalStateException boom = new IllegalStateException("boom");
        failed.completeExceptionally(boom);
        ExecutionException e = assertThrows(ExecutionException.class, () -> SdkUtils.toListenableFuture(new DeferredJob(failed)).get());
        // The cause is compared by message, not identity, so the check holds whether or not the
        // exception is wrapped on the way.
        assertEquals("boom", e.getCause().getMessage());

        CompletableDeferred<Object> cancelled = CompletableDeferredKt.CompletableDeferred(null);
        CompleterFuture cancelledFuture = SdkUtils.toListenableFuture(new DeferredJob(cancelled));
        // The cast picks the cancel overload that takes a CancellationException; cancelling the
        // Deferred must cancel the future.
        cancelled.cancel((CancellationException) null);
        assertTrue(cancelledFuture.isCancelled());
    }

    @Test
    public void rejectionFailsTheFuture() {
        ExecutionFuture future = new ExecutionFuture();
        RejectedExecutionException rejected = new RejectedExecutionException("full");
        // This delegate rejects every task; the wrapper must catch the rejection and complete the
        // future with that same exception, and the task itself never runs.
        Executor wrapped = SdkUtils.rejectionPropagatingExecutor(r -> {
            throw rejected;
        }, future);
        wrapped.execute(() -> fail("must not run"));
        assertTrue(future.isCompletedExceptionally());
        ExecutionException e = assertThrows(ExecutionException.class, future::get);
        assertSame(rejected, e.getCause());
    }

    @Test
    public void immersiveModeDrawsBehindTheBarsAndKeepsFlags() {
        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
        // A window flag and a system UI flag are set first so the test can show setImmersiveMode
        // adds its settings without clearing them.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        SdkUtils.setImmersiveMode(window);
        // False means the content is laid out behind the system bars.
        assertFalse(window.decorFitsSystemWindows());
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue((window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LOW_PROFILE) != 0);
    }

    @Test
    public void launchFlowDeliversEachValue() {
        List<Object> seen = new ArrayList<>();
        // The assertion right after the call needs every value delivered before launchFlow
        // returns, which the unconfined dispatcher allows by running the collection in the calling
        // thread.
        SdkUtils.launchFlow(new LaunchScope(Dispatchers.getUnconfined()), new StateSource(FlowKt.flowOf(1, 2, 3)), seen::add);
        assertEquals(List.of(1, 2, 3), seen);
    }

    @Test
    public void lockOverloadRunsBlockUnderTheLock() throws Exception {
        ScopeHolder holder = new ScopeHolder();
        // The block reports whether the holder's mutex is held while it runs; true inside and
        // unlocked afterwards shows the lock is taken around the block and released.
        Object result = block((scope, c) -> JsonFetcherKt.JsonFetcher(scope, holder, (inner, c2) -> holder.mutex.isLocked(), c));
        assertEquals(true, result);
        assertFalse(holder.mutex.isLocked());
    }

    /**
     * Records each message and drops any throwable, so the test can compare messages in order.
     */
    static class Reports implements ErrorReporter {
        final List<String> messages = new ArrayList<>();

        public void report(String message) {
            messages.add(message);
        }

        public void report(String message, Throwable throwable) {
            messages.add(message);
        }
    }

    // The JDK's own TLS (SunJSSE) serves both ends; with Robolectric's Conscrypt installed its
    // setup fails.
    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void fetchesJsonOverHttps() throws Exception {
        // keytool writes a PKCS12 store with an RSA key whose certificate names localhost in both
        // CN and SAN, so hostname checks for the localhost URLs pass.
        File ks = new File(tmp.getRoot(), "ks.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "k",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost",
                "-storetype", "PKCS12", "-keystore", ks.getPath(), "-storepass", "secret", "-keypass", "secret")
                .redirectErrorStream(true).start();
        // keytool's combined output serves as the failure message if it exits nonzero.
        assertEquals(new String(keytool.getInputStream().readAllBytes()), 0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(ks)) {
            keys.load(in, "secret".toCharArray());
        }
        // load(null, null) creates an empty store, which then trusts only the generated
        // certificate.
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("k", keys.getCertificate("k"));
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, "secret".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        tmf.init(trust);
        SSLContext server = SSLContext.getInstance("TLS", "SunJSSE");
        // The server gets only key managers and the client only trust managers, so the server
        // proves its identity and the client presents none.
        server.init(kmf.getKeyManagers(), null, null);
        SSLContext client = SSLContext.getInstance("TLS", "SunJSSE");
        client.init(null, tmf.getTrustManagers(), null);

        // Port 0 lets the system pick a free port, read back below; a backlog of 0 takes the
        // system default.
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(server));
        List<String> accepts = new ArrayList<>();
        // /ok records the Accept header it received and sends a fixed-length JSON body with a
        // newline inside.
        https.createContext("/ok", x -> {
            accepts.add(x.getRequestHeaders().getFirst("Accept"));
            byte[] body = "{\"k\":\"v\",\n\"n\":2}".getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        https.createContext("/bad", x -> {
            // A length of -1 sends the 500 status with no body.
            x.sendResponseHeaders(500, -1);
            x.close();
        });
        https.start();
        // The default socket factory is global to the JVM, so it is saved here and restored in
        // finally.
        SSLSocketFactory previous = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
        try {
            String base = "https://localhost:" + https.getAddress().getPort();
            List<JSONObject> handled = new ArrayList<>();
            Reports reports = new Reports();
            LinkedHashMap<String, String> headers = new LinkedHashMap<>();
            headers.put("Accept", "application/vnd.test+json");
            // One URL each for success, a server error and a plain http address on port 1; every
            // call runs to completion before the next starts.
            for (String url : new String[]{base + "/ok", base + "/bad", "http://localhost:1/ok"}) {
                block((scope, c) -> JsonFetcherKt.JsonFetcher(() -> URI.create(url).toURL(), headers, handled::add, reports, c));
            }
            // Only /ok reaches the handler, and it gets the parsed object with both fields.
            assertEquals(1, handled.size());
            assertEquals("v", handled.get(0).getString("k"));
            assertEquals(2, handled.get(0).getInt("n"));
            // A single entry shows the custom Accept header reached /ok, since /bad does not
            // record headers.
            assertEquals(List.of("application/vnd.test+json"), accepts);
            // Each failure is reported once, in URL order: first the 500 status, then the plain
            // http call.
            assertEquals(2, reports.messages.size());
            assertEquals("Bad response code: 500", reports.messages.get(0));
            assertTrue(reports.messages.get(1), reports.messages.get(1).contains("HttpsURLConnection"));
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(previous);
            // stop(0) closes the server without waiting for open exchanges.
            https.stop(0);
        }
    }
}

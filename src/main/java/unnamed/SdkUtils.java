/*
 * Static helpers that move data between org.json trees, Android's streaming JsonReader and
 * JsonWriter, and Bundles, plus alarm scheduling for AlarmReceiver, a small byte-record parser,
 * and glue for executors, futures and text styles. The JSON writers and readers call each other
 * recursively for nested objects and arrays. The readers rethrow checked failures undeclared
 * through sneakyThrow. scheduleAlarm, hasAlarmPendingIntent and cancelAlarm each address one
 * PendingIntent per AlarmType through the same request code, so they must keep building matching
 * intents. parseProtoFields calls readVarint to size each record, and the only shared state is the
 * static constants and AppPreferences.preferences.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.JsonWriter;
import android.view.View;
import android.view.Window;

import com.qualania.halo.receiver.AlarmReceiver;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SdkUtils {

    /**
     * Created once in the static block; APP_SET_ID_ARRAY holds the very instance stored in
     * APP_SET_ID, not a copy.
     */
    public static final ErrorCode NULL_VALUE;
    public static final FeatureFlag SDK_CORE_LOCATION;
    public static final StringKey APP_SET_ID;
    public static final StringKey[] APP_SET_ID_ARRAY;
    public static final ConfigValue DEFAULT_CONFIG;

    static {
        NULL_VALUE = new ErrorCode(4, "NULL");
        SDK_CORE_LOCATION = new FeatureFlag("gads:sdk_core_location", "https://googleads.g.doubleclick.net/mads/static/mad/sdk/native/sdk-core-v40-loader.html", 4);
        APP_SET_ID = new StringKey("app_set_id");
        APP_SET_ID_ARRAY = new StringKey[]{APP_SET_ID};
        DEFAULT_CONFIG = new ConfigValue(18);
    }

    /**
     * A null value is skipped, so any earlier mapping for key stays in the Bundle rather than
     * being cleared.
     */
    public static void putStringIfNotNull(String key, Bundle bundle, String value) {
        if (value != null) {
            bundle.putString(key, value);
        }
    }

    /**
     * Writes a JSONObject as a JSON object, recursing through writeJsonObject and writeJsonArray
     * for nested values. Only strings, numbers, booleans, objects and arrays are accepted.
     * Anything else, including org.json's explicit-null sentinel, raises a JSONException, which is
     * rethrown as IOException and leaves the writer mid-object.
     */
    public static void writeJsonObject(JsonWriter writer, JSONObject json) throws IOException {
        try {
            writer.beginObject();
            Iterator<String> keys = json.keys();

            while (keys.hasNext()) {

                String key = keys.next();
                Object value = json.get(key);

                if (value instanceof String) {
                    writer.name(key).value((String) value);
                } else if (value instanceof Number) {
                    writer.name(key).value((Number) value);
                } else if (value instanceof Boolean) {
                    writer.name(key).value((Boolean) value);
                } else if (value instanceof JSONObject) {
                    writeJsonObject(writer.name(key), (JSONObject) value);
                } else if (value instanceof JSONArray) {
                    writeJsonArray(writer.name(key), (JSONArray) value);
                } else
                    throw new JSONException("unable to write field: " + value);
            }
            writer.endObject();
        } catch (JSONException exception) {
            throw new IOException(exception);
        }
    }

    /**
     * Uses the same type dispatch as writeJsonObject but writes no names; elements go out in index
     * order, and nested containers recurse with the same writer.
     */
    public static void writeJsonArray(JsonWriter writer, JSONArray jsonArray) throws IOException {
        try {
            writer.beginArray();
            int i = 0;
            while (i < jsonArray.length()) {
                Object value = jsonArray.get(i);
                if (value instanceof String) {
                    writer.value((String) value);
                } else if (value instanceof Number) {
                    writer.value((Number) value);
                } else if (value instanceof Boolean) {
                    writer.value((Boolean) value);
                } else if (value instanceof JSONObject) {
                    writeJsonObject(writer, (JSONObject) value);
                } else if (value instanceof JSONArray) {
                    writeJsonArray(writer, (JSONArray) value);
                } else
                    throw new JSONException("unable to write field: " + value);
                i++;
            }
            writer.endArray();
        } catch (JSONException exception) {
            throw new IOException(exception);
        }
    }

    /**
     * Returns the child object at key. When key is missing or holds a non-object, a new empty
     * object replaces the old value and is returned, so later writes land inside json.
     */
    public static JSONObject getOrCreateJsonObject(String key, JSONObject json) throws JSONException {
        JSONObject child;
        try {
            return json.getJSONObject(key);
        } catch (JSONException je) {
            child = new JSONObject();
            json.put(key, child);
        }
        return child;
    }

    /**
     * Converts a JSONObject into a Bundle key by key, recursing for nested objects and arrays of
     * objects; null input returns null. Unsupported values are logged and left out, so one bad key
     * doesn't fail the whole conversion. An explicit JSON null, which opt returns as a non-null
     * sentinel, also ends up in that branch.
     */
    public static Bundle jsonToBundle(JSONObject json) {
        if (json == null) {
            return null;
        }
        Iterator<String> keys = json.keys();
        Bundle bundle = new Bundle();
        while (keys.hasNext()) {
            String key = keys.next();
            Object optObject = json.opt(key);
            if (optObject != null) {
                if (optObject instanceof Boolean) {
                    bundle.putBoolean(key, ((Boolean) optObject).booleanValue());
                } else if (optObject instanceof Double) {
                    bundle.putDouble(key, ((Double) optObject).doubleValue());
                } else if (optObject instanceof Integer) {
                    bundle.putInt(key, ((Integer) optObject).intValue());
                } else if (optObject instanceof Long) {
                    bundle.putLong(key, ((Long) optObject).longValue());
                } else if (optObject instanceof String) {
                    bundle.putString(key, (String) optObject);
                } else if (optObject instanceof JSONArray) {
                    // An empty array adds nothing for the key; the others become typed Bundle
                    // arrays.
                    JSONArray jsonArray = (JSONArray) optObject;
                    if (jsonArray.length() != 0) {
                        int length = jsonArray.length();
                        Object firstElement = null;
                        // The first non-null element decides the array type: for [null, 2, "x"], 2
                        // is found first, so the whole array is treated as numeric.
                        for (int i = 0; firstElement == null && i < length; i++) {
                            if (!jsonArray.isNull(i)) {
                                firstElement = jsonArray.opt(i);
                            }
                        }
                        if (firstElement == null) {
                            Logger.warn("Expected JSONArray with at least 1 non-null element for key:" + key);
                        } else {
                            if (firstElement instanceof JSONObject) {
                                // The array keeps its length and null slots stay null; a
                                // non-object element also becomes null, because optJSONObject
                                // yields null and jsonToBundle returns null for it.
                                Bundle[] bundles = new Bundle[length];
                                for (int i = 0; i < length; i++) {
                                    bundles[i] = jsonArray.isNull(i) ? null : jsonToBundle(jsonArray.optJSONObject(i));
                                }
                                bundle.putParcelableArray(key, bundles);
                            } else if (firstElement instanceof Number) {
                                // Every number widens to double, and elements that can't convert,
                                // nulls included, become NaN through optDouble; [null, 2, "x"]
                                // gives {NaN, 2.0, NaN}.
                                double[] doubles = new double[jsonArray.length()];
                                for (int i = 0; i < length; i++) {
                                    doubles[i] = jsonArray.optDouble(i);
                                }
                                bundle.putDoubleArray(key, doubles);
                            } else if (firstElement instanceof CharSequence) {
                                // Null slots stay null, and other elements are stored in their
                                // string form.
                                String[] strings = new String[length];
                                for (int i = 0; i < length; i++) {
                                    strings[i] = jsonArray.isNull(i) ? null : jsonArray.optString(i);
                                }
                                bundle.putStringArray(key, strings);
                            } else if (firstElement instanceof Boolean) {
                                boolean[] booleans = new boolean[length];
                                for (int i = 0; i < length; i++) {
                                    booleans[i] = jsonArray.optBoolean(i);
                                }
                                bundle.putBooleanArray(key, booleans);
                            } else {
                                String canonicalName = firstElement.getClass().getCanonicalName();
                                Logger.warn("JSONArray with unsupported type " + canonicalName + " for key:" + key);
                            }
                        }
                    }
                } else if (optObject instanceof JSONObject) {
                    bundle.putBundle(key, jsonToBundle((JSONObject) optObject));
                } else {
                    Logger.warn("Unsupported type for key:" + key);
                }
            }
        }
        return bundle;
    }

    /**
     * Returns null both for null input and when writing fails; the failure is logged.
     * JsonWriter.close also throws on an incomplete document, which leads to the same null return.
     */
    public static String toJsonString(JsonConvertible json) {
        if (json == null) {
            return null;
        }
        StringWriter writer = new StringWriter();
        try {
            JsonWriter jsonWriter = new JsonWriter(writer);
            writeJsonValue(jsonWriter, json);
            jsonWriter.close();
        } catch (IOException e) {
            Logger.error("Error when writing JSON.", e);
            return null;
        }
        return writer.toString();
    }

    /**
     * Recursively writes any supported value: a JsonConvertible through its json field, Maps as
     * objects, Lists as arrays. Null and unrecognised types both become a JSON null, so this never
     * throws for an unknown type, unlike writeJsonObject.
     */
    public static void writeJsonValue(JsonWriter jsonWriter, Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.nullValue();
        } else if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
        } else if (obj instanceof Boolean) {
            jsonWriter.value((Boolean) obj);
        } else if (obj instanceof String) {
            jsonWriter.value((String) obj);
        } else if (obj instanceof JsonConvertible) {
            writeJsonObject(jsonWriter, ((JsonConvertible) obj).json);
        } else if (obj instanceof Map) {
            jsonWriter.beginObject();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                Object key = entry.getKey();
                // Entries whose key is not a String are skipped, so a map with only Integer keys
                // writes {}.
                if (key instanceof String) {
                    Object value = entry.getValue();
                    writeJsonValue(jsonWriter.name((String) key), value);
                }
            }
            jsonWriter.endObject();
        } else if (obj instanceof List) {
            jsonWriter.beginArray();
            for (Object o : (List) obj) {
                writeJsonValue(jsonWriter, o);
            }
            jsonWriter.endArray();
        } else {
            jsonWriter.nullValue();
        }
    }

    /**
     * Follows every path segment except the last and returns the object that would hold the final
     * key, so {"a","b","c"} yields obj.a.b. A missing step yields null, and a path of zero or one
     * segment returns obj itself.
     */
    public static JSONObject getNestedJsonObject(JSONObject obj, String[] path) {
        for (int i = 0; i < path.length - 1; i++) {
            if (obj == null) {
                return null;
            }
            obj = obj.optJSONObject(path[i]);
        }
        return obj;
    }

    /**
     * Adapts a DeferredJob into a CompleterFuture by linking a FutureCompleter to the new future
     * and registering a completion handler on the job. The tag names the adapter class during
     * registration and a descriptive string after it. If onCompletion throws, the future is failed
     * with that exception instead of the exception propagating.
     */
    public static CompleterFuture toListenableFuture(DeferredJob deferred) {
        FutureCompleter completer = new FutureCompleter();
        completer.cancellationFuture = new CancellationFuture();

        CompleterFuture future = new CompleterFuture(completer);
        completer.future = future;
        completer.tag = DeferredAdapter.class;
        try {
            deferred.onCompletion(new DeferredCompletionHandler(0, completer, deferred));
            completer.tag = "Deferred.asListenableFuture";
        } catch (Exception exception) {
            future.delegate.setException(exception);
        }
        return future;
    }

    /**
     * FLAG_NO_CREATE makes getBroadcast return null when nothing is registered, so this checks
     * without creating. Intent matching ignores extras, so it finds the intent scheduleAlarm built
     * with its alarm_type extra, provided the request code (the type's ordinal) matches.
     */
    public static boolean hasAlarmPendingIntent(Context context, AlarmType alarmType) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        return PendingIntent.getBroadcast(context, alarmType.ordinal(), intent, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_NO_CREATE : PendingIntent.FLAG_NO_CREATE) != null;
    }

    /**
     * Schedules a one-shot alarm at the next occurrence of hour:minute for every type. For END
     * alarms it also returns whether the end falls on the day after the stored start time; for
     * other types it returns false.
     */
    public static boolean scheduleAlarm(Context context, AlarmType alarmType, int hour, int minute) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("alarm_type", alarmType.ordinal());
        // The ordinal as request code gives each AlarmType one PendingIntent, which rescheduling
        // updates instead of duplicating; API 31 and later require an explicit mutability flag.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmType.ordinal(), intent, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        boolean endsNextDay = false;
        if (alarmType == AlarmType.END) {
            // If preferences are not loaded yet, time stays null and the result is false.
            SharedPreferences preferences = AppPreferences.preferences;
            ReservationTime time = null;
            if (preferences != null) {
                int startHour = preferences.getInt("pref_start_hour_of_day", -1);
                int startMinute = preferences.getInt("pref_start_minute", -1);
                int startSecond = preferences.getInt("pref_start_second", -1);
                time = new ReservationTime(startHour, startMinute, startSecond, false);
                // Nothing stored yet
                if (startHour == -1 && startMinute == -1 && startSecond == -1) {
                    time = null;
                }
            }
            // Compares minutes since midnight and ignores seconds. A start of 22:00 gives 1320 and
            // an end of 06:30 gives 390, so the end lies on the next day; equal times give false.
            if (time != null && time.hour * 60 + time.minute > (hour * 60) + minute) {
                endsNextDay = true;
            }
        }
        Calendar now = Calendar.getInstance();
        now.set(Calendar.MILLISECOND, 0);
        Calendar todayAlarm = Calendar.getInstance();
        todayAlarm.set(year, month, dayOfMonth, hour, minute, 0);
        todayAlarm.set(Calendar.MILLISECOND, 0);
        AlarmDate date;
        // The time has already passed today, so the alarm goes off tomorrow
        if (now.after(todayAlarm) || !now.before(todayAlarm)) {
            // Adding a day through GregorianCalendar rolls the month and year over, so 31 Dec
            // becomes 1 Jan of the next year.
            GregorianCalendar gregorianCalendar = new GregorianCalendar(year, month, dayOfMonth);
            gregorianCalendar.add(Calendar.DAY_OF_MONTH, 1);
            // AlarmDate holds a 1-based month, hence +1 here and -1 when it is read back.
            date = new AlarmDate(gregorianCalendar.get(Calendar.YEAR), gregorianCalendar.get(Calendar.MONTH) + 1, gregorianCalendar.get(Calendar.DAY_OF_MONTH), hour, minute);
        } else {
            date = new AlarmDate(year, month + 1, dayOfMonth, hour, minute);
        }
        Calendar updated = Calendar.getInstance();
        updated.set(Calendar.YEAR, date.year);
        updated.set(Calendar.MONTH, date.month - 1);
        updated.set(Calendar.DAY_OF_MONTH, date.day);
        updated.set(Calendar.HOUR_OF_DAY, date.hour);
        updated.set(Calendar.MINUTE, date.minute);
        updated.set(Calendar.SECOND, 0);
        updated.set(Calendar.MILLISECOND, 0);
        // Exact alarms need permission from API 31. Without it the inexact variant is used and may
        // deliver late; both variants fire during idle.
        if (Build.VERSION.SDK_INT < 31 || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, updated.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, updated.getTimeInMillis(), pendingIntent);
        }

        return endsNextDay;
    }

    /**
     * The inline executor is returned unchanged, and any other is wrapped together with future. A
     * null executor fails with NullPointerException before the check.
     */
    public static Executor rejectionPropagatingExecutor(Executor executor, ExecutionFuture future) {
        Objects.requireNonNull(executor);
        if (executor == InlineExecutor.INSTANCE) {
            return executor;
        }
        return new RejectionPropagatingExecutor(executor, future, 0);
    }

    public abstract View findViewById(int id);

    public abstract boolean isReady();

    /**
     * Picks the edge-to-edge path by API level; below 30 the legacy flags are ORed into the
     * current visibility, so flags already set on the decor view are kept.
     */
    public static void setImmersiveMode(Window window) {
        if (Build.VERSION.SDK_INT >= 35) {
            EdgeToEdgeApi.applyApi35(window);
        } else if (Build.VERSION.SDK_INT >= 30) {
            EdgeToEdgeApi.applyApi30(window);
        } else {
            View view = window.getDecorView();
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Rebuilds the request code and intent that scheduleAlarm uses; FLAG_NO_CREATE makes
     * cancelling an unscheduled type a no-op. Cancelling the PendingIntent as well makes
     * hasAlarmPendingIntent report false afterwards.
     */
    public static void cancelAlarm(Context context, AlarmType alarmType) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intentCancel = new Intent(context, AlarmReceiver.class).putExtra("alarm_type", alarmType.ordinal());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmType.ordinal(), intentCancel, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_NO_CREATE : PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    /**
     * A fresh Bundle returned for a missing key is not stored in bundle, so the caller must put it
     * back for changes to persist.
     */
    public static Bundle getOrCreateBundle(String key, Bundle bundle) {
        Bundle child = bundle.getBundle(key);
        return child != null ? child : new Bundle();
    }

    /**
     * Common control and quote bytes get their backslash escape, printable ASCII 32 to 126 passes
     * through, and anything else becomes a three-digit octal escape.
     */
    public static String escapeBytes(byte[] value) {
        StringBuilder builder = new StringBuilder(value.length);
        for (int i = 0; i < value.length; i++) {
            byte b = value[i];
            switch (b) {
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '\"':
                    builder.append("\\\"");
                    break;
                case '\'':
                    builder.append("\\'");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                case 7:
                    builder.append("\\a");
                    break;
                case 8:
                    builder.append("\\b");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case 12:
                    builder.append("\\f");
                    break;
                case 11:
                    builder.append("\\v");
                    break;
                default:
                    // The masks keep only the low eight bits despite sign extension, so byte -1
                    // gives \377, 127 gives \177 and 0 gives \000.
                    if (b < 32 || b > 126) {
                        builder.append('\\');
                        builder.append((char) (((b >>> 6) & 3) + 48));
                        builder.append((char) (((b >>> 3) & 7) + 48));
                        builder.append((char) ((b & 7) + 48));
                    } else {
                        builder.append((char) b);
                    }
            }
        }
        return builder.toString();
    }

    /**
     * Works on a read-only view, so the caller's position is untouched, and each FieldRecord gets
     * a slice of its payload. Parsing stops and returns what was gathered when a header runs out
     * of bytes or a declared size is negative or overruns the limit.
     */
    public static ArrayList parseProtoFields(ByteBuffer buffer) {
        ByteBuffer asReadOnlyBuffer = buffer.asReadOnlyBuffer();
        ArrayList elements = new ArrayList();
        while (asReadOnlyBuffer.hasRemaining()) {
            int fieldNumber;
            int fieldSize;
            try {
                // Header byte: field number in the high bits, then flags for an extra byte and an explicit size
                byte prefix = asReadOnlyBuffer.get();
                // Example: prefix 0x1A gives field 3, no extra byte, and a varint size; only the
                // low four bits of the field number are kept in the record.
                fieldNumber = prefix >> 3;
                if(((prefix >> 2) & 1) != 0){
                    asReadOnlyBuffer.get();
                }

                if(((prefix >> 1) & 1) != 0){
                    fieldSize = readVarint(asReadOnlyBuffer);
                } else {
                    // Without an explicit size the payload runs to the end of the buffer, so this
                    // record is the last.
                    fieldSize = asReadOnlyBuffer.remaining();
                }
            } catch (BufferUnderflowException underflow) {
                return elements;
            }

            if(fieldSize < 0 || asReadOnlyBuffer.position() + fieldSize > asReadOnlyBuffer.limit()) {
                break;
            }

            // The slice covers exactly fieldSize bytes from the payload start; advancing the main
            // view past it reaches the next header.
            ByteBuffer fieldBuffer = asReadOnlyBuffer.duplicate();
            fieldBuffer.limit(asReadOnlyBuffer.position() + fieldSize);
            elements.add(new FieldRecord(fieldNumber & 0xf, fieldBuffer));

            asReadOnlyBuffer.position(asReadOnlyBuffer.position() + fieldSize);
        }

        return elements;
    }

    /**
     * Appends to arrayList in place, or to a new list when it is null; a null jsonArray returns
     * the list unchanged. JSONExceptions are rethrown unchecked.
     */
    public static List jsonArrayToList(JSONArray jsonArray, ArrayList arrayList) {
        try {
            List elements = arrayList;
            if (arrayList == null) {
                elements = new ArrayList();
            }
            if(jsonArray != null){
                for(int i = 0; i < jsonArray.length(); i++){
                    elements.add(jsonArray.getString(i));
                }
            }
            return elements;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Chains the styles named by keys in key order. With no result, one key returns the mapped
     * style itself, several keys chain into a new TextStyle, and null or empty keys give null.
     * With an existing result, each style is chained onto it and the same object is returned. A
     * missing key passes null to chain.
     */
    public static TextStyle combineNodes(TextStyle result, String[] keys, Map styles) {
        if(result == null) {
            if(keys == null) {
                result = null;
            } else {
                int size = keys.length;
                if(size == 1) {
                    result = (TextStyle) styles.get(keys[0]);
                } else {
                    if (size > 1) {
                        result = new TextStyle();
                        for(int i = 0; i < size; i++) {
                            result.chain((TextStyle) styles.get(keys[i]));
                        }
                    }
                }
            }
        } else {
            if(keys != null && keys.length == 1) {
                result.chain((TextStyle) styles.get(keys[0]));
            } else if(keys != null) {
                int size = keys.length;
                if(size > 1) {
                    for(int i = 0; i < size; i++)
                        result.chain((TextStyle) styles.get(keys[i]));
                }
            }
        }

        return result;
    }

    /**
     * Starts a StateCollector for source and observer in scope.
     */
    public static final void launchFlow(LaunchScope scope, StateSource source, StateObserver observer) {
        WithContext.launch(scope, new StateCollector(source, observer, null), 1);
    }

    /**
     * For mode 1 the answer is simply that FIPS is off. For other modes, FIPS off means true; with
     * FIPS on, true only if Conscrypt is present and reports a BoringSSL FIPS build. Any
     * reflection failure is logged and counts as false.
     */
    public static boolean isFipsCompatible(int mode) {
        switch (mode - 1) {
            case 0:
                return !FipsUtil.isFipsEnabled();
        }
        if (FipsUtil.isFipsEnabled()) {
            Boolean isFipsBuild;
            try {
                isFipsBuild = (Boolean) Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception e) {
                FipsUtil.logger.logp(Level.INFO, "com.google.crypto.tink.config.internal.TinkFipsUtil", "checkConscryptIsAvailableAndUsesFipsBoringSsl", "Conscrypt is not available or does not support checking for FIPS build.");
                isFipsBuild = Boolean.FALSE;
            }
            if (!isFipsBuild) {
                return false;
            }
        }
        return true;
    }

    /**
     * Consumes one array through its closing bracket; an element nextString can't read, or
     * malformed input, throws unchecked.
     */
    public static ArrayList readStringList(JsonReader reader) {
        try {
            ArrayList elements = new ArrayList();
            reader.beginArray();
            while(reader.hasNext()){
                elements.add(reader.nextString());
            }
            reader.endArray();
            return elements;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes only when condition is true and value is non-null; otherwise the bundle is unchanged.
     */
    public static void putStringIf(Bundle bundle, String key, String value, boolean condition) {
        if(condition && value != null)
            bundle.putString(key, value);
    }

    public static void putIntIf(Bundle bundle, String key, int value, boolean condition) { if(condition){ bundle.putInt(key, value); } }

    // Reads a base-128 varint of at most 8 bytes, low groups first
    public static int readVarint(ByteBuffer byteBuffer) {
        // Each byte adds its low seven bits at the next position until a byte without the high
        // bit; 0xAC 0x02 gives 44 + (2 << 7) = 300. Running out of bytes throws
        // BufferUnderflowException, which parseProtoFields treats as the end.
        int result = 0;
        for(int i = 0; i < 8; i++){
            byte b = byteBuffer.get();
            result |= (b & 0x7F) << i * 7;
            if((b & 0x80) == 0)
                break;
        }

        return result;
    }

    /**
     * Recurses through readJsonArray and readJsonObject for nested values. Every number is read as
     * a double, so 3 becomes 3.0. A JSON null or other unexpected token is logged, and null is
     * returned with the reader left on that token.
     */
    public static JSONObject readJsonObject(JsonReader reader) {
        try {
            JSONObject obj = new JSONObject();
            String nextName;

            reader.beginObject();

            while(reader.hasNext()) {
                nextName = reader.nextName();

                final JsonToken nextToken = reader.peek();
                if (JsonToken.BEGIN_ARRAY.equals(nextToken)) {
                    obj.put(nextName, readJsonArray(reader));
                } else if (JsonToken.BEGIN_OBJECT.equals(nextToken)) {
                    obj.put(nextName, readJsonObject(reader));
                } else if (JsonToken.BOOLEAN.equals(nextToken)) {
                    obj.put(nextName, reader.nextBoolean());
                } else if (JsonToken.NUMBER.equals(nextToken)) {
                    obj.put(nextName, reader.nextDouble());
                } else if (JsonToken.STRING.equals(nextToken)) {
                    obj.put(nextName, reader.nextString());
                } else {
                    JsonLogger.log("unexpected json token: " + nextToken);
                    return null;
                }
            }
            reader.endObject();

            return obj;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes only when condition is true, like putIntIf.
     */
    public static void putBooleanIf(Bundle bundle, String key, boolean value, boolean condition) {
        if(condition){
            bundle.putBoolean(key, value);
        }
    }

    /**
     * Array counterpart of readJsonObject, with the same number and null handling; elements keep
     * their order.
     */
    public static JSONArray readJsonArray(JsonReader reader) {
        try {
            JSONArray jsonArray = new JSONArray();
            reader.beginArray();
            while (reader.hasNext()) {
                JsonToken nextToken = reader.peek();
                if (JsonToken.BEGIN_ARRAY.equals(nextToken)) {
                    jsonArray.put(readJsonArray(reader));
                } else if (JsonToken.BEGIN_OBJECT.equals(nextToken)) {
                    jsonArray.put(readJsonObject(reader));
                } else if (JsonToken.BOOLEAN.equals(nextToken)) {
                    jsonArray.put(reader.nextBoolean());
                } else if (JsonToken.NUMBER.equals(nextToken)) {
                    jsonArray.put(reader.nextDouble());
                } else if (JsonToken.STRING.equals(nextToken)) {
                    jsonArray.put(reader.nextString());
                } else {
                    JsonLogger.log("unexpected json token: " + nextToken);
                    return null;
                }
            }
            reader.endArray();

            return jsonArray;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package runtime;

import android.content.Context;
import android.content.SharedPreferences;

import app.ui.util.AppUtils;

import com.google.gson.Gson;
import com.meldalio.counter.models.CounterModel;
import com.meldalio.counter.sessions.TempPreferenceKt$gCounterList$listCounter$1;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Kotlin runtime checks the converted code calls (handed on to kotlin.jvm.internal.Intrinsics),
 * and the app's storage in the "APP_PRE_NAME" preferences: all counters as one Gson list, the id of
 * the current counter, the theme key and the messaging token.
 */
public class KotlinIntrinsics {
    private static final String PREFS_NAME = "APP_PRE_NAME";
    private static final String KEY_COUNTERS = "COUNTER_LIST";
    private static final String KEY_CURRENT_ID = "CURRENT_COUNTER_ID";
    private static final String KEY_THEME = "THEME_COLOR";
    private static final String KEY_TOKEN = "MESSAGING_TOKEN";

    protected KotlinIntrinsics() {
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored counters. On a first run (nothing stored yet) one default counter is stored and
     * made current.
     */
    public static ArrayList<CounterModel> loadCounters(Context context) {
        String json = prefs(context).getString(KEY_COUNTERS, null);
        if (json == null) {
            CounterModel model = createDefaultCounter(context);
            ArrayList<CounterModel> counters = new ArrayList<>();
            counters.add(model);
            saveCounters(context, counters);
            setCurrentCounter(context, model);
            return counters;
        }
        ArrayList<CounterModel> counters = new Gson().fromJson(json, new TempPreferenceKt$gCounterList$listCounter$1().getType());
        return counters != null ? counters : new ArrayList<>();
    }

    public static void saveCounters(Context context, List<CounterModel> counters) {
        prefs(context).edit().putString(KEY_COUNTERS, new Gson().toJson(counters)).apply();
    }

    /**
     * Stores model in the list: it replaces the counter with the same id, or is appended. Which
     * counter is current does not change.
     */
    public static void saveCounter(Context context, CounterModel model) {
        ArrayList<CounterModel> counters = loadCounters(context);
        for (int i = 0; i < counters.size(); i++) {
            if (areEqual(counters.get(i).getId(), model.getId())) {
                counters.set(i, model);
                saveCounters(context, counters);
                return;
            }
        }
        counters.add(model);
        saveCounters(context, counters);
    }

    /** Only the id is stored, so the current counter is always read back from the list. */
    public static void setCurrentCounter(Context context, CounterModel model) {
        prefs(context).edit().putLong(KEY_CURRENT_ID, model.getId()).apply();
    }

    /**
     * The counter of the list whose id is stored as current; the first counter when that id is
     * missing, and a new default counter when the list is empty.
     */
    public static CounterModel getCurrentCounter(Context context) {
        ArrayList<CounterModel> counters = loadCounters(context);
        if (counters.isEmpty()) {
            CounterModel model = createDefaultCounter(context);
            onCounterCreated(context, model);
            return model;
        }
        long currentId = prefs(context).getLong(KEY_CURRENT_ID, 0L);
        for (CounterModel model : counters) {
            if (areEqual(model.getId(), currentId)) {
                return model;
            }
        }
        setCurrentCounter(context, counters.get(0));
        return counters.get(0);
    }

    /** A new counter with the model's defaults, named "Counter"; it is not stored here. */
    public static CounterModel createDefaultCounter(Context context) {
        String now = AppUtils.currentTimestamp();
        CounterModel model = new CounterModel();
        model.setId(System.currentTimeMillis());
        model.setName("Counter");
        model.setTimeCreate(now);
        model.setTimePrevious(now);
        model.setTimeMaxValue(now);
        model.setTimeMinValue(now);
        return model;
    }

    /** A new counter joins the list and becomes the current one. */
    public static void onCounterCreated(Context context, CounterModel model) {
        saveCounter(context, model);
        setCurrentCounter(context, model);
    }

    public static void saveTheme(Context context, String theme) {
        prefs(context).edit().putString(KEY_THEME, theme).apply();
    }

    /** One of "c1", "c3", "c5", "c8" and "cFBg"; "cFBg" until a theme is saved. */
    public static String getTheme(Context context) {
        return prefs(context).getString(KEY_THEME, "cFBg");
    }

    public static void saveToken(Context context, String token) {
        prefs(context).edit().putString(KEY_TOKEN, token).apply();
    }
}

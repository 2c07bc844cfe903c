package com.meldalio.counter.sessions;

import com.google.gson.reflect.TypeToken;
import com.meldalio.counter.models.CounterModel;

import java.util.ArrayList;

/**
 * Gson type token for a list of counters
 */
public final class TempPreferenceKt$gCounterList$listCounter$1 extends TypeToken<ArrayList<CounterModel>> {

}

// Kotlin access to the app's storage (runtime.KotlinIntrinsics) for the counter screen.
package app.prefs

import android.content.Context

import com.meldalio.counter.models.CounterModel

import runtime.KotlinIntrinsics

/**
 * The current counter: always one the stored list holds.
 */
fun readCounterModel(context: Context): CounterModel = KotlinIntrinsics.getCurrentCounter(context)


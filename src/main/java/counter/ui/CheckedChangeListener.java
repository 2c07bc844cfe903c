/*
 * Turns settings switch toggles into stored preferences. The kind fixed at construction picks one
 * boolean key in the private "APP_PRE_NAME" preferences file, and the new checked state is written
 * there, after which the target CounterFragment is refreshed. Kinds 0 to 6 refresh button
 * visibility, kind 8 redraws the display with AppLinks.defaultDisplay, and kind 7 only stores. Any
 * kind outside 0..8 treats the target as a Chip instead of a fragment.
 */
package counter.ui;

import android.content.Context;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import config.AppLinks;

/* Checked-change handlers for the settings switches: each stores its boolean
   in the "APP_PRE_NAME" preferences and refreshes the fragment. The last kind
   forwards the event to a Chip's own listener. */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    /** Which handler behavior this instance applies. */
    public final int kind;
    /**
     * Must be a CounterFragment for kinds 0..8 and a Chip for any other kind; the casts in
     * onCheckedChanged throw ClassCastException on a mismatch, so kind and target have to be
     * chosen together.
     */
    public final Object target;

    // kinds 0..8: the CounterFragment "set pref + refresh" family.
    // any other kind (target is a Chip): nothing to forward, see the default branch.
    public CheckedChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each case opens the same preferences file, so all switches share one store and differ
        // only in the key they write.
        switch (kind) {
            case 0: {
                CounterFragment frag = (CounterFragment) target;
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so any read of this file during the refresh that follows already
                // sees the new value.
                frag.activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE)
                        .edit().putBoolean("S_ALWAYS_SCREEN_ON", isChecked).apply();
                frag.updateButtonVisibility();
                return;
            }
            case 1: {
                CounterFragment frag = (CounterFragment) target;
                frag.activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE)
                        .edit().putBoolean("S_INCREMENT_BTN", isChecked).apply();
                frag.updateButtonVisibility();
                return;
            }
            case 2: {
                CounterFragment frag = (CounterFragment) target;
                frag.activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE)
                        .edit().putBoolean("S_DECREMENT_BTN", isChecked).apply();
                frag.updateButtonVisibility();
                return;
            }
            case 3: {
                CounterFragment frag = (CounterFragment) target;
                frag.activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE)
                        .edit().putBoolean("S_RESET_BTN", isChecked).apply();
                frag.updateButtonVisibility();
                return;
            }
            case 4: {
                CounterFragment frag = (CounterFragment) target;
                frag.activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE)
                        .edit().putBoolean("S_VIBRATION_ON", isChecked).apply();
                frag.updateButtonVisibility();
                return;
            }
            case 5: {
                CounterFragment frag = (CounterFragment) target;
                frag.activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE)
                        .edit().putBoolean("S_SOUND_ON", isChecked).apply();
                frag.updateButtonVisibility();
                return;
            }
            case 6: {
                CounterFragment frag = (CounterFragment) target;
                frag.activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE)
                        .edit().putBoolean("S_TIMER_ON", isChecked).apply();
                frag.updateButtonVisibility();
                return;
            }
            case 7: {
                CounterFragment frag = (CounterFragment) target;
                frag.activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE)
                        .edit().putBoolean("S_SOUND_ANNOUNCE", isChecked).apply();
                // Kind 7 stores S_SOUND_ANNOUNCE and returns without any refresh call, unlike
                // every other preference kind.
                return;
            }
            case 8: {
                CounterFragment frag = (CounterFragment) target;
                frag.activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE)
                        .edit().putBoolean("S_NUMBER_D", isChecked).apply();
                // The number-display switch redraws the display with AppLinks.defaultDisplay
                // rather than refreshing button visibility.
                frag.updateDisplay(AppLinks.defaultDisplay);
                return;
            }
            case 9:
            // Kind 9 and any value not listed above end up here, and the target is cast to a Chip.
            default: {
                Chip cb = (Chip) target;
                CompoundButton.OnCheckedChangeListener inner =
                        null;   /* Private in Material 1.4.0, whose Chip.setChecked calls it itself. */
                if (inner != null) {
                    inner.onCheckedChanged(buttonView, isChecked);
                }
                return;
            }
        }
    }
}

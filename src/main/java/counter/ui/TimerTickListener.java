package counter.ui;

import android.os.SystemClock;
import android.widget.Chronometer;

import app.databinding.PlayerControlsBinding;
import app.ui.util.AppUtils;

/* Timer tick: records the elapsed time; after six hours (21_600_000 ms) it shows
   a message, shows one control, hides the other and calls onTimerExpired(). */
public final class TimerTickListener implements Chronometer.OnChronometerTickListener {

    public final CounterFragment owner;

    public TimerTickListener(CounterFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        CounterFragment frag = owner;
        // Recorded on every tick, before the limit check, so it keeps the latest elapsed time even
        // after expiry.
        frag.elapsedOffset = SystemClock.elapsedRealtime() - chronometer.getBase();

        // 21_600_000 ms is 6 × 60 × 60 × 1000, which is six hours.
        if (SystemClock.elapsedRealtime() - chronometer.getBase() >= 21_600_000L) {
            AppUtils.showToast(frag.activity, frag.requireContext().getString(2131820716));

            PlayerControlsBinding binding = frag.binding;
            // 0 is View.VISIBLE and 8 is View.GONE.
            binding.bottomLayout.setVisibility(0);

            PlayerControlsBinding binding2 = frag.binding;
            binding2.volumeLayout.setVisibility(8);

            frag.resetTimer();
        }
    }
}

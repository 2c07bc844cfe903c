/*
 * Drives the counter screen of a started MainActivity as a user would. Each test stores a counter,
 * builds the activity, clicks binding buttons and dialog views, and runs the main looper after
 * each click. It then checks the digit images, backgrounds, toasts, stored counter and
 * preferences. Digits are read from the resource ids the four ImageSwitcher slots last loaded, so
 * checks follow what setImageResource was given, not pixels.
 */
package counter.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageSwitcher;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.meldalio.counter.R;
import com.meldalio.counter.TestMedia;
import com.meldalio.counter.models.CounterModel;
import com.meldalio.counter.views.activities.MainActivity;

import config.AppLinks;
import runtime.KotlinIntrinsics;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The counter screen's jobs, each driven from the started app through its buttons and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class CounterFragmentTest {
    /**
     * Indexed by digit, so DIGITS[d] is the image expected for the digit d.
     */
    private static final int[] DIGITS = {R.drawable.counter_digit_0, R.drawable.counter_digit_1, R.drawable.counter_digit_2,
            R.drawable.counter_digit_3, R.drawable.counter_digit_4, R.drawable.counter_digit_5, R.drawable.counter_digit_6,
            R.drawable.counter_digit_7, R.drawable.counter_digit_8, R.drawable.counter_digit_9};
    /**
     * The application context; counters and preferences written through it are the ones the
     * started app reads.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Set by each startApp call to the activity it built; start may run twice in one test, and
     * each run replaces it.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        TestMedia.allowSounds();
    }

    private SharedPreferences prefs() {
        return ctx.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE);
    }

    /** Stores a current counter "Laps" (start 2, max/min times "old"), then starts the app. */
    private CounterFragment start(long value, long increment) {
        // A fresh default counter with current, previous, max and min all set to value; the old
        // marker on both extreme times lets a test tell whether a time was rewritten.
        CounterModel m = KotlinIntrinsics.createDefaultCounter(ctx);
        m.setName("Laps");
        m.setValueStart(2L);
        m.setValueCurrent(value);
        m.setValuePrevious(value);
        m.setValueMax(value);
        m.setValueMin(value);
        m.setValueIncrement(increment);
        m.setTimeMaxValue("old");
        m.setTimeMinValue("old");
        KotlinIntrinsics.onCounterCreated(ctx, m);
        return startApp();
    }

    private CounterFragment startApp() {
        // Built with no extras, so no notification dialog opens; idle runs the work posted during
        // setup before the fragment is looked up.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return (CounterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.handshake_view);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    /**
     * Reads ImageView's private mResource, the id last given to setImageResource; this works on
     * each switcher child because they are ImageViews.
     */
    private static int res(Object imageView) {
        return ReflectionHelpers.getField(imageView, "mResource");
    }

    private static int icon(android.widget.ImageView v) {
        // Robolectric records which resource a drawable was created from, so button icons are
        // compared by id.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static int[] shown(CounterFragment f) {
        // Slots from left to right; the first holds a minus sign for a negative value and the
        // thousands digit otherwise, so -123 reads minus,1,2,3 and 4567 reads 4,5,6,7.
        ImageSwitcher[] slots = {f.binding.statusSwitcher, f.binding.titleSwitcher, f.binding.artworkSwitcher, f.binding.isUnits};
        int[] ids = new int[4];
        for (int i = 0; i < 4; i++) {
            ids[i] = res(slots[i].getCurrentView());
        }
        return ids;
    }

    private static int bg(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private static CounterModel stored(Context ctx) {
        return KotlinIntrinsics.getCurrentCounter(ctx);
    }

    private Dialog openFromSecondRow(View button) {
        // volumeButton is clicked first, then the given button; the result is ShadowDialog's
        // latest dialog, which would still be an older one if this click opened none.
        click(button.getRootView().findViewById(R.id.volumeButton));
        click(button);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsNameDigitsSignAndBackgrounds() {
        CounterFragment f = start(-123, 1);
        assertEquals("Laps", f.binding.titleText.getText().toString());
        // A negative value switches the top, progress and half-slot backgrounds to their negative
        // images.
        assertArrayEquals(new int[]{R.drawable.counter_minus, DIGITS[1], DIGITS[2], DIGITS[3]}, shown(f));
        assertEquals(R.drawable.counter_negative_top, bg(f.binding.controlsLayout));
        assertEquals(R.drawable.counter_progress_background_negative, bg(f.binding.progressLayout));
        assertEquals(R.drawable.counter_progress_background_negative_half, bg(f.binding.isUnits));

        f = start(4567, 1);
        assertArrayEquals(new int[]{DIGITS[4], DIGITS[5], DIGITS[6], DIGITS[7]}, shown(f));
        assertEquals(R.drawable.counter_positive_top, bg(f.binding.controlsLayout));
        assertEquals(R.drawable.counter_progress_background_positive_half, bg(f.binding.statusSwitcher));
    }

    @Test
    public void plusAndMinusStepByIncrementKeepExtremesAndSave() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        CounterFragment f = start(0, 5);
        // The binding field prevButton is the view with id nextButton, and a click adds one
        // increment: 0 plus 5 shows 0005.
        assertEquals(R.id.nextButton, f.binding.prevButton.getId());
        click(f.binding.prevButton);
        assertArrayEquals(new int[]{DIGITS[0], DIGITS[0], DIGITS[0], DIGITS[5]}, shown(f));
        CounterModel m = stored(ctx);
        assertEquals(5L, (long) m.getValueCurrent());
        assertEquals(5L, (long) m.getValueMax());
        // Beating the max rewrites its time; the min of 0 was not beaten, so its time stays old.
        assertNotEquals("old", m.getTimeMaxValue());
        assertEquals("old", m.getTimeMinValue());

        // Two minus clicks go from 5 to 0 to -5; previous keeps 0, the value before the last step,
        // and the max of 5 survives.
        click(f.binding.shuffleButton);
        click(f.binding.shuffleButton);
        assertArrayEquals(new int[]{R.drawable.counter_minus, DIGITS[0], DIGITS[0], DIGITS[5]}, shown(f));
        m = stored(ctx);
        assertEquals(-5L, (long) m.getValueCurrent());
        assertEquals(0L, (long) m.getValuePrevious());
        assertEquals(5L, (long) m.getValueMax());
        assertEquals(-5L, (long) m.getValueMin());
        assertNotEquals("old", m.getTimeMinValue());
        // Every sound player is released once its clip has played.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(players.isEmpty());
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    @Test
    public void limitsRefuseWithToastAndChangeNothing() {
        // From 9999 one step of 10998 lands exactly on -999.
        CounterFragment f = start(9999, 10998);
        // 9999 plus 10998 is 20997, over the top limit, so a toast shows and neither the stored
        // value nor the digits move.
        click(f.binding.prevButton);
        assertEquals(activity.getString(R.string.msg_value_above_max), ShadowToast.getTextOfLatestToast());
        assertEquals(9999L, (long) stored(ctx).getValueCurrent());
        assertArrayEquals(new int[]{DIGITS[9], DIGITS[9], DIGITS[9], DIGITS[9]}, shown(f));

        // 9999 minus 10998 is exactly -999, which is still allowed.
        click(f.binding.shuffleButton);
        assertEquals(-999L, (long) stored(ctx).getValueCurrent());
        // Clearing toasts makes the next assertion see only the toast from this click.
        ShadowToast.reset();
        // -999 minus 10998 would be -11997, below the bottom limit, so the value and min stay at
        // -999.
        click(f.binding.shuffleButton);
        assertEquals(activity.getString(R.string.msg_value_below_min), ShadowToast.getTextOfLatestToast());
        CounterModel m = stored(ctx);
        assertEquals(-999L, (long) m.getValueCurrent());
        assertEquals(-999L, (long) m.getValueMin());
        assertEquals(9999L, (long) m.getValueMax());
        assertArrayEquals(new int[]{R.drawable.counter_minus, DIGITS[9], DIGITS[9], DIGITS[9]}, shown(f));
    }

    @Test
    public void resetOnlyAfterConfirmationOk() {
        CounterFragment f = start(7, 1);
        click(f.binding.playButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel closes the confirmation and leaves 7 stored.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        assertEquals(7L, (long) stored(ctx).getValueCurrent());

        click(f.binding.playButton);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // OK resets to the start value 2 that start stored, shown as 0002.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
        assertEquals(2L, (long) stored(ctx).getValueCurrent());
        assertArrayEquals(new int[]{DIGITS[0], DIGITS[0], DIGITS[0], DIGITS[2]}, shown(f));
    }

    @Test
    public void timerStartsPausesResumesResetsAndStopsAfterSixHours() {
        CounterFragment f = startApp();
        Chronometer timer = f.binding.timer;
        // downloadButton toggles the timer, and its icon switches between stop while running and
        // play while paused.
        click(f.binding.downloadButton);
        assertEquals(R.drawable.ic_timer_stop, icon(f.binding.downloadButton));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        click(f.binding.downloadButton);
        assertEquals(R.drawable.ic_timer_play, icon(f.binding.downloadButton));
        // elapsedOffset keeps the running time at pause, about the 30 seconds idled.
        long paused = f.elapsedOffset;
        assertEquals(30_000L, paused, 100); // the clicks themselves take a few ms of the shadow clock
        // Ten paused seconds must not count: on resume, the base becomes now minus the kept 30
        // seconds, not the original start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        click(f.binding.downloadButton);
        assertEquals(SystemClock.elapsedRealtime() - paused, timer.getBase(), 100);
        assertEquals(R.drawable.ic_timer_stop, icon(f.binding.downloadButton));

        // shareButton resets the offset to 0, the base to now and the icon to play, leaving the
        // timer stopped at zero.
        click(f.binding.shareButton);
        assertEquals(0L, f.elapsedOffset);
        assertEquals(SystemClock.elapsedRealtime(), timer.getBase(), 100);
        assertEquals(R.drawable.ic_timer_play, icon(f.binding.downloadButton));

        click(f.binding.downloadButton);
        // queueButton shows volumeLayout, which the six-hour stop must hide again while
        // bottomLayout shows.
        click(f.binding.queueButton);
        assertEquals(View.VISIBLE, f.binding.volumeLayout.getVisibility());
        // Moving the base back six hours and firing the tick listener by hand reaches the limit
        // without idling the shadow clock that long.
        timer.setBase(SystemClock.elapsedRealtime() - 6 * 3600_000L);
        timer.getOnChronometerTickListener().onChronometerTick(timer);
        idle();
        assertEquals(activity.getString(R.string.msg_timer_six_hours), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, f.binding.bottomLayout.getVisibility());
        assertEquals(View.GONE, f.binding.volumeLayout.getVisibility());
        assertEquals(0L, f.elapsedOffset);
        assertEquals(R.drawable.ic_timer_play, icon(f.binding.downloadButton));
    }

    @Test
    public void settingsCheckBoxesAreStoredAndAppliedAtOnce() {
        CounterFragment f = startApp();
        Dialog d = openFromSecondRow(f.binding.nextButton);
        // boxes, keys and defaults are parallel arrays: entry i is a check box, the preference it
        // writes and its starting checked state.
        int[] boxes = {R.id.preAlwaysScreenOn, R.id.preIncrementButton, R.id.preDecrementButton, R.id.preResetButton,
                R.id.preVibrationOnOff, R.id.preMusicOnOff, R.id.preTimerOnOff, R.id.preSoundAnnounce, R.id.preNumberDesign};
        String[] keys = {"S_ALWAYS_SCREEN_ON", "S_INCREMENT_BTN", "S_DECREMENT_BTN", "S_RESET_BTN", "S_VIBRATION_ON",
                "S_SOUND_ON", "S_TIMER_ON", "S_SOUND_ANNOUNCE", "S_NUMBER_D"};
        boolean[] defaults = {false, true, true, true, true, true, true, false, false};
        for (int i = 0; i < boxes.length; i++) {
            android.widget.CheckBox box = d.findViewById(boxes[i]);
            assertEquals(keys[i], defaults[i], box.isChecked());
            // Each click flips its box and writes the flipped value under its key, so after the
            // loop every setting holds the opposite of its default.
            click(box);
            assertTrue(keys[i], prefs().contains(keys[i]));
            assertEquals(keys[i], !defaults[i], prefs().getBoolean(keys[i], defaults[i]));
        }
        // With all boxes flipped, the screen stays on; plus, minus and reset use INVISIBLE, so
        // they keep their space; rootLayout hides; and the units slot loads the other digit set.
        assertTrue(activity.mainLayout.getKeepScreenOn());
        assertEquals(View.INVISIBLE, f.binding.prevButton.getVisibility());
        assertEquals(View.INVISIBLE, f.binding.shuffleButton.getVisibility());
        assertEquals(View.INVISIBLE, f.binding.playButton.getVisibility());
        assertEquals(View.INVISIBLE, f.binding.rootLayout.getVisibility());
        assertEquals(R.drawable.counter_digit_0_2, res(f.binding.isUnits.getCurrentView()));

        // Clicking the increment box again shows the button again, so the setting applies both
        // ways at once.
        click(d.findViewById(R.id.preIncrementButton));
        assertEquals(View.VISIBLE, f.binding.prevButton.getVisibility());
    }

    @Test
    public void settingsSwatchReThemesAndVersionLineShows() {
        CounterFragment f = startApp();
        Dialog d = openFromSecondRow(f.binding.nextButton);
        // The version line is the app name, a colon and the version name 1.0.
        assertEquals(activity.getString(R.string.app_name) + ": 1.0",
                ((TextView) d.findViewById(R.id.textVersionInfo)).getText().toString());
        // Swatch imgColor2 stores the name c3, and the color goes at once to the dialog, the
        // fragment's content and the status bar.
        click(d.findViewById(R.id.imgColor2));
        assertEquals("c3", prefs().getString("THEME_COLOR", null));
        int c3 = activity.getColor(R.color.c3);
        assertEquals(c3, ((ColorDrawable) d.findViewById(R.id.layoutBackground).getBackground()).getColor());
        assertEquals(c3, ((ColorDrawable) f.binding.contentLayout.getBackground()).getColor());
        assertEquals(c3, activity.getWindow().getStatusBarColor());
    }

    @Test
    public void settingsShareRateAndAppLinkStartTheirActivities() {
        CounterFragment f = startApp();
        Dialog d = openFromSecondRow(f.binding.nextButton);
        // Share starts a chooser wrapping ACTION_SEND whose text ends with the store details link
        // for this package, and it closes the settings dialog.
        click(d.findViewById(R.id.layoutBackground1));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName() + "&hl=en"));
        assertFalse(d.isShowing());

        d = openFromSecondRow(f.binding.nextButton);
        // Rate closes settings and opens a rate popup; its Rate now item opens the market details
        // URI and closes the popup.
        click(d.findViewById(R.id.layoutBackground2));
        assertFalse(d.isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull(popup.findViewById(R.id.vRatePopup));
        click(popup.findViewById(R.id.tvRateNow));
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(popup.isShowing());

        d = openFromSecondRow(f.binding.nextButton);
        // The app link starts an intent wrapping an ACTION_VIEW of AppLinks.appUrl.
        click(d.findViewById(R.id.layoutBackground3));
        Intent view = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(AppLinks.appUrl, view.getDataString());
    }

    @Test
    public void valueIsSpokenOnlyWhenAnnouncementsOnAndEngineReady() {
        // Makes US an available language for the shadow engine; the last engine created is the
        // fragment's.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        CounterFragment f = startApp();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        prefs().edit().putBoolean("S_SOUND_ANNOUNCE", true).commit();
        click(f.binding.prevButton);
        // Announcements are on, but nothing is spoken before onInit reports success.
        assertNull(tts.getLastSpokenText());

        // onInit is called directly with SUCCESS; the next click's new value, 2, is spoken.
        f.onInit(TextToSpeech.SUCCESS);
        click(f.binding.prevButton);
        assertEquals("2", tts.getLastSpokenText());

        tts.clearLastSpokenText();
        prefs().edit().putBoolean("S_SOUND_ANNOUNCE", false).commit();
        // With announcements off again, a click speaks nothing.
        click(f.binding.prevButton);
        assertNull(tts.getLastSpokenText());
    }

    @Test
    public void addCounterDialogMarksBadFieldsAndShowsValidCounter() {
        CounterFragment f = startApp();
        Dialog d = openFromSecondRow(f.binding.repeatButton);
        int[] ids = {R.id.inputValueA, R.id.inputValueB, R.id.inputMinValue, R.id.inputMaxValue};
        // Each row fills the fields; the field at index bad is the one marked.
        String[][] rows = {{"", "", "", ""}, {"Laps", "", "", ""}, {"Laps", "1.5", "", ""}, {"Laps", "12", "", ""},
                {"Laps", "12", "2*", ""}, {"Laps", "12", "2", ""}, {"Laps", "12", "2", "1,0"}};
        // Fields are checked in order, and the first bad one is marked and focused: empty name,
        // empty value, value 1.5, empty third field, 2*, empty fourth field, then 1,0.
        int[] bad = {0, 1, 1, 2, 2, 3, 3};
        View apply = d.findViewById(R.id.imgApplyButton);
        for (int r = 0; r < rows.length; r++) {
            for (int i = 0; i < 4; i++) {
                EditText e = d.findViewById(ids[i]);
                e.setText(rows[r][i]);
                // Clearing errors first makes each row's mark come from this click only.
                e.setError(null);
            }
            click(apply);
            EditText marked = d.findViewById(ids[bad[r]]);
            assertNotNull("row " + r, marked.getError());
            assertTrue("row " + r, marked.isFocused());
            assertTrue(d.isShowing());
        }
        ((EditText) d.findViewById(R.id.inputMaxValue)).setText("100");
        click(apply);
        assertFalse(d.isShowing());
        CounterModel m = stored(ctx);
        assertEquals("Laps", m.getName());
        assertEquals(12L, (long) m.getValueCurrent());
        assertEquals(100L, (long) m.getValueMaxTarget());
        assertEquals("Laps", f.binding.titleText.getText().toString());
        // 12 shows as 0012; one plus click then gives 14, so the step is the 2 typed into the
        // third field.
        assertArrayEquals(new int[]{DIGITS[0], DIGITS[0], DIGITS[1], DIGITS[2]}, shown(f));
        click(f.binding.prevButton);
        assertEquals(14L, (long) stored(ctx).getValueCurrent());
    }

    @Test
    public void listButtonOpensCounterListAndBackReturns() {
        CounterFragment f = startApp();
        // favoriteButton, reached after queueButton, replaces the counter screen with the list and
        // shuts down the speech engine.
        click(f.binding.queueButton);
        click(f.binding.favoriteButton);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.handshake_view) instanceof CounterListFragment);
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
        // Back restores a visible counter screen titled Counter.
        activity.onBackPressed();
        idle();
        CounterFragment back = (CounterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.handshake_view);
        assertEquals("Counter", back.binding.titleText.getText().toString());
        assertEquals(View.VISIBLE, back.getView().getVisibility());
    }
}

/*
 * Runs MainActivity under Robolectric and drives its counter screen and counter list with clicks.
 * Each test then checks the stored counters through KotlinIntrinsics.loadCounters and the
 * APP_PRE_NAME preferences, where COUNTER_LIST holds Gson JSON and CURRENT_COUNTER_ID holds a
 * long. Helpers find whichever fragment fills handshake_view after the main looper has run, and
 * cast it to the screen the test expects. Tests that seed storage write the preferences before
 * building the activity, so its first start reads them.
 */
package runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.counter.list.CounterViewHolder;

import com.google.gson.Gson;
import com.meldalio.counter.R;
import com.meldalio.counter.TestMedia;
import com.meldalio.counter.models.CounterModel;
import com.meldalio.counter.views.activities.MainActivity;

import counter.ui.CounterFragment;
import counter.ui.CounterListFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Counter storage as the app's screens use it, from MainActivity's start. */
@RunWith(RobolectricTestRunner.class)
public class KotlinIntrinsicsTest {

    /**
     * Runs before each test, so every activity built below starts after TestMedia.allowSounds.
     */
    @Before
    public void setUp() {
        TestMedia.allowSounds();
    }

    /** Runs the main looper; the clock moves on, so counters made later get other ids (ms clock). */
    private static Fragment screen(ActivityController<MainActivity> controller) {
        // Clicks and recreate post fragment changes to the main looper. Without idling,
        // findFragmentById could still return the previous screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Callers cast this result, so a ClassCastException means a different screen is showing
        // than the test expects.
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.handshake_view);
    }

    private static CounterFragment counterScreen(ActivityController<MainActivity> controller) {
        return (CounterFragment) screen(controller);
    }

    private static CounterListFragment openList(ActivityController<MainActivity> controller) {
        // Only valid while the counter screen is showing; its favoriteButton switches to the list.
        counterScreen(controller).binding.favoriteButton.performClick();
        return (CounterListFragment) screen(controller);
    }

    private static CounterViewHolder row(CounterListFragment list, int position) {
        RecyclerView recycler = list.recyclerView;
        // RecyclerView creates view holders only during measure and layout, and
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 800);
        return (CounterViewHolder) recycler.findViewHolderForAdapterPosition(position);
    }

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; the tests expect the app to write COUNTER_LIST and
        // CURRENT_COUNTER_ID in this file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("APP_PRE_NAME", 0);
    }

    private static CounterModel counter(long id, String name) {
        CounterModel model = new CounterModel();
        model.setId(id);
        model.setName(name);
        model.setTimePrevious("2024-01-02 03:04:05");
        return model;
    }

    @Test
    public void firstRunStoresOneDefaultCounterAsCurrent() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        CounterModel shown = counterScreen(controller).model;
        // A first start on empty storage must create one counter named Counter, store it, show it
        // and save its id as current.
        assertNotNull(prefs().getString("COUNTER_LIST", null));
        ArrayList<CounterModel> stored = KotlinIntrinsics.loadCounters(controller.get());
        assertEquals(1, stored.size());
        assertEquals("Counter", stored.get(0).getName());
        assertEquals(stored.get(0).getId(), shown.getId());
        // The default of -1 makes a missing key fail the comparison instead of matching.
        assertEquals((long) shown.getId(), prefs().getLong("CURRENT_COUNTER_ID", -1));
    }

    @Test
    public void changesOnBothScreensSurviveRestart() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // One change on each screen: prevButton on the counter screen, then increment on list row
        // 0. After recreate, both must show up as the value 2.
        counterScreen(controller).binding.prevButton.performClick();
        row(openList(controller), 0).incrementButton.performClick();
        controller.recreate();
        assertEquals("2", row((CounterListFragment) screen(controller), 0).valueView.getText().toString());
        // Recreate keeps the list showing, and back returns to the counter screen, whose model
        // must also hold 2.
        controller.get().onBackPressed();
        assertEquals(2L, (long) counterScreen(controller).model.getValueCurrent());
    }

    @Test
    public void missingCurrentIdFallsBackToFirstCounter() {
        // The current id, 99, matches neither seeded counter, so the app has to pick one itself.
        prefs().edit().putString("COUNTER_LIST", new Gson().toJson(Arrays.asList(counter(1, "First"), counter(2, "Second"))))
                .putLong("CURRENT_COUNTER_ID", 99).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("First", counterScreen(controller).binding.titleText.getText().toString());
    }

    @Test
    public void deletingLastCounterLeavesNewDefaultAsCurrent() {
        prefs().edit().putString("COUNTER_LIST", new Gson().toJson(Arrays.asList(counter(1, "Only")))).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Popup item m_details opens a dialog; its tvBtn2 and then the alert's positive button
        // remove the only counter.
        row(openList(controller), 0).moreButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.m_details));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBtn2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        controller.get().onBackPressed();
        CounterModel current = counterScreen(controller).model;
        assertEquals("Counter", current.getName());
        // The replacement default must not reuse id 1; the one-second idle in screen moves the
        // millisecond clock so it gets a new id.
        assertNotEquals(1L, (long) current.getId());
        ArrayList<CounterModel> stored = KotlinIntrinsics.loadCounters(controller.get());
        assertEquals(1, stored.size());
        assertEquals(current.getId(), stored.get(0).getId());
    }

    @Test
    public void counterAddedOnCounterScreenBecomesCurrentAndJoinsList() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        counterScreen(controller).binding.repeatButton.performClick();
        // The counter dialog takes name Laps, inputValueB 5, minimum 1 and maximum 50;
        // imgApplyButton applies them.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.inputValueA)).setText("Laps");
        ((EditText) dialog.findViewById(R.id.inputValueB)).setText("5");
        ((EditText) dialog.findViewById(R.id.inputMinValue)).setText("1");
        ((EditText) dialog.findViewById(R.id.inputMaxValue)).setText("50");
        dialog.findViewById(R.id.imgApplyButton).performClick();
        // Recreate proves the new counter was stored as current, not just shown.
        controller.recreate();
        assertEquals("Laps", counterScreen(controller).binding.titleText.getText().toString());
        CounterListFragment list = openList(controller);
        // The seeded default stays at row 0 and the added counter is appended at row 1.
        assertEquals(2, list.adapter.getItemCount());
        assertEquals("Counter", row(list, 0).nameView.getText().toString());
        assertEquals("Laps", row(list, 1).nameView.getText().toString());
    }
}

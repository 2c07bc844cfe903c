/*
 * Robolectric tests that drive the counter list screen through a real MainActivity, checking
 * sorting, search, the add, edit and details dialogs, and row buttons and menus against both the
 * screen and the stored counters. Each test first calls open, which saves its counters, builds a
 * fresh activity and clicks through to the list; the context and activity fields hold the state
 * the helpers share. rows lays the window out before reading rows, and menu and confirm then press
 * views in the rows and dialogs it leaves on screen. idle flushes the main looper after each step
 * so posted UI work has finished before anything is asserted.
 */
package counter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.meldalio.counter.R;
import com.meldalio.counter.TestMedia;
import com.meldalio.counter.models.CounterModel;
import com.meldalio.counter.views.activities.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import runtime.KotlinIntrinsics;

/** The counter list, opened from the started app's list button. */
@RunWith(RobolectricTestRunner.class)
public class CounterListFragmentTest {
    /**
     * Application context set in setUp, used both for the preference file and for the counter
     * store calls.
     */
    private Context context;
    /**
     * Replaced by every open call; counterScreen and rows always read from the latest activity.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        TestMedia.allowSounds();
        // Runs before each test, so every test starts with sounds allowed and a context ready
        // before open is called.
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void listIsSortedBySavedOrderAndSortDialogSavesAndResorts() {
        // Saved before open so the list starts sorted by value, largest first: gamma 7, alpha 4,
        // beta 1.
        prefs().edit().putString("SORT_BY", "VALUE").putString("SORT_BY_ASC", "DESC").apply();
        CounterListFragment list = open(counter("gamma", 7, "01", "05"), counter("beta", 1, "03", "06"),
                counter("alpha", 4, "02", "04"));
        assertEquals(Arrays.asList("gamma", "alpha", "beta"), rows(list));

        // Each pair is a sort field button and a direction button. By creation day, descending,
        // the order is beta 03, alpha 02, gamma 01; by modified day, ascending, it is alpha 04,
        // gamma 05, beta 06.
        int[][] choices = {{R.id.rbByName, R.id.rbSortAsc}, {R.id.rbByCreate, R.id.rbSortDesc},
                {R.id.rbByModified, R.id.rbSortAsc}};
        String[][] orders = {{"alpha", "beta", "gamma"}, {"beta", "alpha", "gamma"}, {"alpha", "gamma", "beta"}};
        String[][] saved = {{"NAME", "ASC"}, {"CREATE", "DESC"}, {"MODIFIED", "ASC"}};
        for (int i = 0; i < choices.length; i++) {
            list.binding.ibSettingsBtn.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the first opening checks that the dialog starts from the preferences saved
            // above; later openings start from the previous choice.
            if (i == 0) {
                assertTrue(((RadioButton) dialog.findViewById(R.id.rbByValue)).isChecked());
                assertTrue(((RadioButton) dialog.findViewById(R.id.rbSortDesc)).isChecked());
            }
            dialog.findViewById(choices[i][0]).performClick();
            dialog.findViewById(choices[i][1]).performClick();
            dialog.findViewById(R.id.tvSaveBtn).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(Arrays.asList(orders[i]), rows(list));
            assertEquals(saved[i][0], prefs().getString("SORT_BY", null));
            assertEquals(saved[i][1], prefs().getString("SORT_BY_ASC", null));
        }

        // Closing the list leaves the counter screen in the same container.
        list.binding.ibCloseBtn.performClick();
        idle();
        assertNotNull(counterScreen());
    }

    @Test
    public void typingAndSearchActionFilterByName() {
        CounterListFragment list = open(counter("Apple", 1, "01", "01"), counter("Banana", 2, "02", "02"),
                counter("Pineapple", 3, "03", "03"));
        // Matching ignores case and finds the keyword anywhere in the name, so "APPLE" keeps Apple
        // and Pineapple and drops Banana.
        list.binding.etSearchKeyword.setText("APPLE");
        assertEquals(Arrays.asList("Apple", "Pineapple"), rows(list));

        // Saving the sort order shows the whole list again; the keyboard's search action filters it.
        list.binding.ibSettingsBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSaveBtn).performClick();
        assertEquals(3, rows(list).size());
        // The keyword is still in the field, so the search action applies it again to the full
        // list.
        list.binding.etSearchKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("Apple", "Pineapple"), rows(list));
    }

    @Test
    public void addDialogMarksBadFieldsAndAddsAndScrollsToTheNewCounter() {
        // Eight seeded counters, so that once the list scrolls to the new ninth row, the first
        // row, c0, is off screen.
        List<CounterModel> seed = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            seed.add(counter("c" + i, i, "0" + (i + 1), "01"));
        }
        CounterListFragment list = open(seed.toArray(new CounterModel[0]));
        list.binding.ibAddBtn.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each case has exactly one bad field, and marked gives its index: an empty name, an empty
        // or decimal start, an empty or negative increment, or an empty or comma-separated max.
        String[][] inputs = {{"", "5", "2", "10"}, {"New", "", "2", "10"}, {"New", "1.5", "2", "10"},
                {"New", "5", "", "10"}, {"New", "5", "-2", "10"}, {"New", "5", "2", ""}, {"New", "5", "2", "1,0"}};
        int[] marked = {0, 1, 1, 2, 2, 3, 3};
        int[] ids = {R.id.etName, R.id.etStart, R.id.etIncrement, R.id.etMax};
        for (int i = 0; i < inputs.length; i++) {
            for (int f = 0; f < 4; f++) {
                EditText field = dialog.findViewById(ids[f]);
                // Errors are cleared first so the assertion sees only the error set by this case's
                // save.
                field.setError(null);
                field.setText(inputs[i][f]);
            }
            dialog.findViewById(R.id.txtSave).performClick();
            EditText bad = dialog.findViewById(ids[marked[i]]);
            assertNotNull("case " + i, bad.getError());
            assertTrue("case " + i, bad.isFocused());
            assertTrue(dialog.isShowing());
        }
        ((EditText) dialog.findViewById(R.id.etMax)).setText("10");
        // The last case left New, 5, 2 and "1,0" in the fields; with max set to 10, every field is
        // valid and the save closes the dialog.
        dialog.findViewById(R.id.txtSave).performClick();
        assertFalse(dialog.isShowing());

        CounterModel added = KotlinIntrinsics.getCurrentCounter(context);
        assertEquals("New", added.getName());
        assertEquals(5L, (long) added.getValueCurrent());
        assertEquals(2L, (long) added.getValueIncrement());
        assertEquals(10L, (long) added.getValueMaxTarget());
        assertEquals(9, KotlinIntrinsics.loadCounters(context).size());
        // Advances the main looper clock by two seconds so work posted with a delay has run. The
        // new counter is then the last visible row, and c0 has scrolled away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<String> shown = rows(list);
        assertEquals("New", shown.get(shown.size() - 1));
        assertFalse(shown.contains("c0"));
    }

    @Test
    public void rowButtonsChangeAndSaveTheCounterAndATapMakesItCurrent() {
        CounterListFragment list = open(counter("one", 5, "01", "01"), counter("two", 0, "02", "02"));
        // Lays the list out so getChildAt returns row views.
        rows(list);
        // Row 1 holds "two" with value 0. Increment makes it 1 and two decrements make it -1, and
        // each click is stored at once.
        View row = list.recyclerView.getChildAt(1);
        row.findViewById(R.id.ibIncrementBtn).performClick();
        assertEquals("1", text(row, R.id.cell_textview_count));
        assertEquals(1L, (long) stored("two").getValueCurrent());
        row.findViewById(R.id.ibDecrementBtn).performClick();
        row.findViewById(R.id.ibDecrementBtn).performClick();
        assertEquals("-1", text(row, R.id.cell_textview_count));
        assertEquals(-1L, (long) stored("two").getValueCurrent());
        // Row 0 still shows 5, so the buttons change only their own row's counter.
        assertEquals("5", text(list.recyclerView.getChildAt(0), R.id.cell_textview_count));

        // Tapping the row body opens the counter screen on that counter and stores it as the
        // current one.
        row.performClick();
        idle();
        assertEquals("two", counterScreen().binding.titleText.getText().toString());
        assertEquals("two", KotlinIntrinsics.getCurrentCounter(context).getName());
    }

    @Test
    public void detailsDialogShowsEveryFieldAndItsEditResetAndDeleteButtonsWork() {
        // Every field gets a distinct value so each TextView below can be matched. counter() sets
        // creation to day 01 and the previous time to day 02.
        CounterModel one = counter("one", 8, "01", "02");
        one.setValueStart(3L);
        one.setValuePrevious(7L);
        one.setValueMin(2L);
        one.setValueMax(9L);
        one.setValueIncrement(4L);
        one.setValueMaxTarget(50L);
        one.setTimeMinValue("2020-01-03 10:00:00");
        one.setTimeMaxValue("2020-01-04 10:00:00");
        CounterListFragment list = open(one, counter("two", 1, "02", "02"));
        menu(list, 0, R.id.m_details);
        Dialog details = ShadowDialog.getLatestDialog();
        int[] ids = {R.id.tvName, R.id.tvValueCurrent, R.id.tvValueStart, R.id.tvValuePrevious, R.id.tvValueMin,
                R.id.tvValueMax, R.id.tvValueIncrement, R.id.tvValueMaxTarget, R.id.tvTimeCreate, R.id.tvTimePrevious,
                R.id.tvTimeCurrent, R.id.tvTimeMin, R.id.tvTimeMax};
        // Times are shown as day/month/two-digit year with a 12-hour clock, so "2020-01-03
        // 10:00:00" becomes "03/Jan/20 10:00 AM". The current-time field shows the same day 02 as
        // the previous time.
        String[] shown = {"one", "8", "3", "7", "2", "9", "4", "50", "01/Jan/20 10:00 AM", "02/Jan/20 10:00 AM",
                "02/Jan/20 10:00 AM", "03/Jan/20 10:00 AM", "04/Jan/20 10:00 AM"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) details.findViewById(ids[i])).getText().toString());
        }

        // The tvBtnEdit button, once confirmed with the positive button, sets the current value
        // back to the start value 3, both in the open dialog and in storage.
        details.findViewById(R.id.tvBtnEdit).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals("3", ((TextView) details.findViewById(R.id.tvValueCurrent)).getText().toString());
        assertEquals(3L, (long) stored("one").getValueCurrent());

        // tvBtn1 closes the details and opens the edit dialog, already showing the value 3.
        details.findViewById(R.id.tvBtn1).performClick();
        assertFalse(details.isShowing());
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("3", ((EditText) edit.findViewById(R.id.etValue)).getText().toString());
        edit.findViewById(R.id.ibCloseBtn).performClick();

        menu(list, 0, R.id.m_details);
        details = ShadowDialog.getLatestDialog();
        // tvBtn2 with a positive confirmation deletes the counter and closes the details.
        details.findViewById(R.id.tvBtn2).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertFalse(details.isShowing());
        assertNull(stored("one"));
        assertEquals(Arrays.asList("two"), rows(list));
    }

    @Test
    public void editFromRowMenuValidatesAndSaves() {
        CounterModel one = counter("one", 8, "01", "01");
        one.setValueMaxTarget(20L);
        CounterListFragment list = open(one);
        menu(list, 0, R.id.m_edit);
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText value = edit.findViewById(R.id.etValue);
        assertEquals("8", value.getText().toString());
        assertEquals("one", ((EditText) edit.findViewById(R.id.etName)).getText().toString());
        // A decimal value is rejected, and focus moves to the field that has the error.
        value.setText("1.5");
        edit.findViewById(R.id.txtSave).performClick();
        assertNotNull(value.getError());
        assertTrue(value.isFocused());
        EditText name = edit.findViewById(R.id.etName);
        // A name made only of a space is rejected too, and the dialog stays open.
        name.setText(" ");
        edit.findViewById(R.id.txtSave).performClick();
        assertNotNull(name.getError());
        assertTrue(edit.isShowing());

        name.setText("renamed");
        // Saving value 12345 with start 9 also sets the stored max to 12345 and the stored min to
        // 9.
        value.setText("12345");
        ((EditText) edit.findViewById(R.id.etStart)).setText("9");
        edit.findViewById(R.id.txtSave).performClick();
        assertFalse(edit.isShowing());
        assertEquals(12345L, (long) stored("renamed").getValueCurrent());
        assertEquals(9L, (long) stored("renamed").getValueStart());
        assertEquals(12345L, (long) stored("renamed").getValueMax());
        assertEquals(9L, (long) stored("renamed").getValueMin());
        assertEquals(Arrays.asList("renamed"), rows(list));
        assertEquals("12345", text(list.recyclerView.getChildAt(0), R.id.cell_textview_count));

        // After a restart, Reset goes back to the edited start value.
        list = open(KotlinIntrinsics.loadCounters(context).toArray(new CounterModel[0]));
        // Reopening from the stored counters builds a new activity. Reset there, confirmed with
        // the negative button, returns the value to the edited start of 9.
        menu(list, 0, R.id.m_reset);
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(9L, (long) stored("renamed").getValueCurrent());
    }

    @Test
    public void rowMenuResetAndDeleteAskFirstAndTheLastDeleteLeavesADefaultCounter() {
        CounterModel one = counter("one", 8, "01", "01");
        one.setValueStart(2L);
        CounterListFragment list = open(one, counter("two", 4, "02", "02"));
        // In this reset confirmation, the positive button leaves the value at 8 and the negative
        // button resets it to the start value 2.
        menu(list, 0, R.id.m_reset);
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals(8L, (long) stored("one").getValueCurrent());
        menu(list, 0, R.id.m_reset);
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2L, (long) stored("one").getValueCurrent());
        assertEquals("2", text(list.recyclerView.getChildAt(0), R.id.cell_textview_count));

        // A delete while a search shows only "one" also takes it out of the whole list.
        list.binding.etSearchKeyword.setText("one");
        // With the search showing only "one", row 0 is "one". Clearing the search afterwards shows
        // it is gone from the full list too.
        menu(list, 0, R.id.m_delete);
        confirm(DialogInterface.BUTTON_NEGATIVE);
        list.binding.etSearchKeyword.setText("");
        assertEquals(Arrays.asList("two"), rows(list));
        assertNull(stored("one"));
        // Deleting the last counter, "two", leaves exactly one counter, named "Counter", and it
        // becomes the current counter.
        menu(list, 0, R.id.m_delete);
        confirm(DialogInterface.BUTTON_NEGATIVE);
        List<CounterModel> left = KotlinIntrinsics.loadCounters(context);
        assertEquals(1, left.size());
        assertEquals("Counter", left.get(0).getName());
        assertEquals(left.get(0).getId(), KotlinIntrinsics.getCurrentCounter(context).getId());
    }

    /**
     * The counters are saved before the activity is built so the activity loads them. The favorite
     * button on the counter screen then replaces that screen with the list in the same
     * handshake_view container.
     */
    private CounterListFragment open(CounterModel... counters) {
        KotlinIntrinsics.saveCounters(context, Arrays.asList(counters));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        counterScreen().binding.favoriteButton.performClick();
        idle();
        return (CounterListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.handshake_view);
    }

    /**
     * The container holds the counter screen before open navigates away and again after the list
     * is closed.
     */
    private CounterFragment counterScreen() {
        return (CounterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.handshake_view);
    }

    /**
     * The id comes from the name's hash. The created and modified days become "2020-01-DD
     * 10:00:00", and the modified day goes into the previous time.
     */
    private static CounterModel counter(String name, long value, String createdDay, String modifiedDay) {
        CounterModel model = new CounterModel();
        model.setId((long) name.hashCode());
        model.setName(name);
        model.setValueCurrent(value);
        model.setTimeCreate("2020-01-" + createdDay + " 10:00:00");
        model.setTimePrevious("2020-01-" + modifiedDay + " 10:00:00");
        return model;
    }

    /**
     * Reads storage again on every call and returns the first counter with that name, or null once
     * it has been deleted.
     */
    private CounterModel stored(String name) {
        for (CounterModel model : KotlinIntrinsics.loadCounters(context)) {
            if (model.getName().equals(name)) {
                return model;
            }
        }
        return null;
    }

    private SharedPreferences prefs() {
        // The same preference file and keys that the sort dialog writes and the list reads at
        // start.
        return context.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE);
    }

    /** Lays the window out and reads the names of the rows on screen, top to bottom. */
    private List<String> rows(CounterListFragment list) {
        // Idles first so pending list updates apply. The exact 480 by 800 layout makes the
        // RecyclerView create its rows, and only rows within that height are read, which the
        // scrolling check relies on.
        idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            names.add(text(list.recyclerView.getChildAt(i), R.id.cell_textview_title));
        }
        return names;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Picks an item of the row's menu. */
    private void menu(CounterListFragment list, int row, int item) {
        rows(list);
        list.recyclerView.getChildAt(row).findViewById(R.id.cell_menu_imagebutton).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's item listener directly with the chosen item, as a tap on that menu
        // entry would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        idle();
    }

    /** Presses a button of the confirmation on top. */
    private void confirm(int button) {
        // Expects the newest dialog to be an AlertDialog. button is one of the DialogInterface
        // button constants.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        alert.getButton(button).performClick();
        idle();
        assertFalse(alert.isShowing());
    }

    private static void idle() {
        // Runs everything already queued on the main looper without moving its clock, unlike the
        // two-second idleFor used after adding a counter.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Runs MainActivity under Robolectric with one stored counter, opens both delete confirmations
 * from the list row's menu, and checks each one's Yes and No labels. It also checks that the
 * closing button leaves the counter stored.
 */
package alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.meldalio.counter.R;
import com.meldalio.counter.TestMedia;
import com.meldalio.counter.models.CounterModel;
import com.meldalio.counter.views.activities.MainActivity;

import counter.ui.CounterFragment;
import counter.ui.CounterListFragment;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import runtime.KotlinIntrinsics;

/**
 * The list's delete confirmations built with AlertBuilder: the action sits on "Yes" and "No" only closes its
 * dialog (the actions themselves are clicked in KotlinIntrinsicsTest and CounterListFragmentTest).
 */
@RunWith(RobolectricTestRunner.class)
public class AlertBuilderTest {

    @Before
    public void setUp() {
        TestMedia.allowSounds();
    }

    /**
     * closer and action are DialogInterface button constants. The main looper is idled first, so
     * the pending main-thread work that shows the dialog has run before ShadowDialog reads the
     * latest one.
     */
    private static AlertDialog confirm(int closer, int action) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No", dialog.getButton(closer).getText().toString());
        assertEquals("Yes", dialog.getButton(action).getText().toString());
        return dialog;
    }

    /**
     * Idling after the click lets the dismissal and any work it posts finish before the caller
     * checks isShowing.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteConfirmationsHaveLabelledActionAndClosingButton() {
        // One counter with the fixed id 1 lets the test detect a deletion by reading that id back.
        // commit writes synchronously, before the activity reads the list.
        CounterModel only = new CounterModel();
        only.setId(1L);
        only.setTimePrevious("2024-01-02 03:04:05");
        RuntimeEnvironment.getApplication().getSharedPreferences("APP_PRE_NAME", 0).edit()
                .putString("COUNTER_LIST", new Gson().toJson(Collections.singletonList(only))).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After idling, the favorite button opens the list in R.id.handshake_view, the container
        // that the next lookup casts to CounterListFragment.
        shadowOf(Looper.getMainLooper()).idle();
        ((CounterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.handshake_view)).binding.favoriteButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = ((CounterListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.handshake_view)).recyclerView;
        // RecyclerView creates no holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition(0) needs these two calls.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 800);
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cell_menu_imagebutton).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();

        // Row menu "delete": setNegativeButton(listener) is the action
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.m_delete));
        // Here No is the positive button, and clicking it must dismiss the confirmation.
        AlertDialog rowConfirm = confirm(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE);
        click(rowConfirm, DialogInterface.BUTTON_POSITIVE);
        assertFalse(rowConfirm.isShowing());
        // Counter 1 is still the first one stored, so the delete action did not run.
        assertEquals(1L, (long) KotlinIntrinsics.loadCounters(activity).get(0).getId());

        // Details dialog "delete": setTextButton closes only the confirmation, setActionButton is the action
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.m_details));
        // The details dialog is a plain Dialog, and its tvBtn2 view opens the second confirmation.
        Dialog details = ShadowDialog.getLatestDialog();
        details.findViewById(R.id.tvBtn2).performClick();
        AlertDialog detailsConfirm = confirm(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE);
        click(detailsConfirm, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(detailsConfirm.isShowing());
        // Only the confirmation closes, and the details dialog under it stays open.
        assertTrue(details.isShowing());
        assertEquals(1L, (long) KotlinIntrinsics.loadCounters(activity).get(0).getId());
    }
}

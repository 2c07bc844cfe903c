/*
 * Click handler for a dialog button: it cancels the dialog first, then calls the owning fragment's
 * adjustValue with 0.
 */
package counter.ui;

import android.content.DialogInterface;

/* Cancels the dialog and calls adjustValue(0) on the fragment. */
public final class CancelClickListener implements DialogInterface.OnClickListener {

    public final CounterFragment owner;

    public CancelClickListener(CounterFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CounterFragment frag = owner;
        dialogInterface.cancel();
        frag.adjustValue(0);
    }
}

package dialogs;

import android.app.Dialog;
import android.view.View;

/**
 * A view inside a dialog (close or cancel button) that dismisses the dialog. kind tells the
 * callers' buttons apart.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogDismissListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dialog.dismiss();
    }
}

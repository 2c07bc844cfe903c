package alert;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.meldalio.counter.R;

/**
 * AppCompat's AlertDialog.Builder with the labelled buttons the app's dialogs add by listener only.
 */
public class AlertBuilder extends AlertDialog.Builder {

    public AlertBuilder(Context context) {
        super(context);
    }

    /** Negative button labelled "yes" (R.string.btn_yes). */
    public AlertBuilder setNegativeButton(DialogInterface.OnClickListener listener) {
        setNegativeButton(R.string.btn_yes, listener);
        return this;
    }

    /** Negative button labelled textId. */
    public AlertBuilder setTextButton(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(textId, listener);
        return this;
    }

    /** Positive button labelled "yes" (R.string.lbl_btn_yes). */
    public AlertBuilder setActionButton(DialogInterface.OnClickListener listener) {
        setPositiveButton(R.string.lbl_btn_yes, listener);
        return this;
    }
}

/*
 * Handles the buttons of the app's info dialogs. The kind fixed at construction selects the action
 * and also decides what owner must be: kinds 0 to 2 take the activity from a CounterFragment
 * owner, while kind 3 and any other value cast owner straight to an Activity, which is how case 1
 * wires its new popup's second button. Every branch ends by dismissing the dialog this listener
 * was built with.
 */
package counter.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ui.util.AppUtils;
import config.AppLinks;
import dialogs.DialogDismissListener;

/* Dialog action buttons: share the app, show the rate-app popup, open the app
   link, and rate on the store. Each one dismisses its dialog afterwards. */
public final class DialogActionListener implements View.OnClickListener {

    /** Which handler behavior this instance applies. */
    public final int kind;
    public final Object owner;
    public final Dialog dialog;

    /**
     * The argument order is owner, dialog, kind.
     */
    public DialogActionListener(Object owner, Dialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: { // Share the app as plain text through a chooser.
                CounterFragment frag = (CounterFragment) owner;
                Activity act = frag.activity;
                android.content.Intent intent = new android.content.Intent();
                intent.setAction("android.intent.action.SEND");
                // The share text ends with the running package name in the store listing address,
                // so it points at whichever build is installed.
                intent.putExtra("android.intent.extra.TEXT",
                        "I'm using this counter app & it's free. Try it now! https://play.google.com/store/apps/details?id=" + act.getPackageName() + "&hl=en");
                intent.setType("text/plain");
                // A null chooser title leaves the system's default heading.
                act.startActivity(android.content.Intent.createChooser(intent, null));
                dialog.dismiss();
                return;
            }
            case 1: { // Rate-app popup: one button closes it, the other rates on the store.
                CounterFragment frag = (CounterFragment) owner;
                FragmentActivity act = frag.activity;
                Dialog newDialog = new Dialog(act, 2131886822);
                newDialog.setContentView(2131427436);
                newDialog.show();

                View v2 = newDialog.findViewById(2131231301);
                android.widget.LinearLayout frameM = (android.widget.LinearLayout) v2;
                View v3 = newDialog.findViewById(2131231272);
                TextView tvRate = (TextView) v3;
                View v4 = newDialog.findViewById(2131231279);
                TextView tvFeedback = (TextView) v4;

                // The popup's outer layout gets the same status-bar theming used elsewhere before
                // its buttons are wired.
                AppUtils.applyStatusBarTheme(act, frameM);
                tvRate.setOnClickListener(new DialogDismissListener(newDialog, 0));
                // Kind 3 is given the activity rather than the fragment, which matches its
                // Activity cast, and gets the popup as the dialog it dismisses after rating.
                tvFeedback.setOnClickListener(new DialogActionListener(act, newDialog, 3));
                // Only the dialog that launched the popup is dismissed here; the popup stays open.
                dialog.dismiss();
                return;
            }
            case 2: { // Open the app link through a chooser.
                CounterFragment frag = (CounterFragment) owner;
                Activity act = frag.activity;
                android.content.Intent intent = new android.content.Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(AppLinks.appUrl));
                act.startActivity(android.content.Intent.createChooser(intent, "Complete action using"));
                dialog.dismiss();
                return;
            }
            case 3:
            default: { // Rate on store (market:// with web fallback), then dismiss.
                Activity act = (Activity) owner;
                String pkg = act.getPackageName();
                try {
                    act.startActivity(new android.content.Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=" + pkg)));
                } catch (ActivityNotFoundException e) {
                    act.startActivity(new android.content.Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
                }
                dialog.dismiss();
                return;
            }
        }
    }
}

/*
 * Holds 22 typed views of a player layout as final fields, each set once by the constructor.
 * Subclasses map a layout onto these fields by passing buttons, image switchers, layouts, a
 * chronometer and a text view positionally. A subclass must therefore match the parameter order
 * exactly.
 */
package app.databinding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PlayerControlsBinding extends ViewDataBinding {
    public final LinearLayout bottomLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout controlsLayout;
    public final ImageButton downloadButton;
    public final ImageButton favoriteButton;
    public final ImageButton moreButton;
    public final ImageButton nextButton;
    public final ImageButton playButton;
    public final ImageButton prevButton;
    public final LinearLayout progressLayout;
    public final ImageButton queueButton;
    public final ImageButton repeatButton;
    /**
     * This rootLayout is a RelativeLayout field of this class, separate from
     * LinearLayoutBinding.rootLayout. FullPlayerBinding fills it from slot 4 and passes its slot 0
     * as contentLayout.
     */
    public final RelativeLayout rootLayout;
    public final ImageButton shareButton;
    public final ImageButton shuffleButton;
    public final ImageSwitcher statusSwitcher;
    public final ImageSwitcher titleSwitcher;
    public final TextView titleText;
    public final Chronometer timer;
    /**
     * isUnits is one of four ImageSwitcher fields and comes from the fifteenth constructor
     * argument, which FullPlayerBinding fills from slot 20.
     */
    public final ImageSwitcher isUnits;
    public final ImageSwitcher artworkSwitcher;
    public final LinearLayout volumeLayout;

    /**
     * The parameter order differs from the order the fields are declared in: contentLayout is
     * last, and the RelativeLayout rootLayout is second to last. Each argument is stored
     * unchanged, with no null check.
     */
    public PlayerControlsBinding(View view, ImageButton playButton, Chronometer timer,
            ImageButton nextButton, ImageButton prevButton, ImageButton repeatButton, ImageButton shuffleButton,
            ImageButton favoriteButton, ImageButton moreButton, ImageButton shareButton, ImageButton downloadButton,
            ImageButton queueButton, ImageSwitcher titleSwitcher, ImageSwitcher artworkSwitcher,
            ImageSwitcher statusSwitcher, ImageSwitcher isUnits, LinearLayout volumeLayout,
            LinearLayout controlsLayout, LinearLayout progressLayout, LinearLayout bottomLayout,
            RelativeLayout rootLayout, TextView titleText, LinearLayout contentLayout) {
        super(view);
        this.playButton = playButton;
        this.timer = timer;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.repeatButton = repeatButton;
        this.shuffleButton = shuffleButton;
        this.favoriteButton = favoriteButton;
        this.moreButton = moreButton;
        this.shareButton = shareButton;
        this.downloadButton = downloadButton;
        this.queueButton = queueButton;
        this.titleSwitcher = titleSwitcher;
        this.artworkSwitcher = artworkSwitcher;
        this.statusSwitcher = statusSwitcher;
        this.isUnits = isUnits;
        this.volumeLayout = volumeLayout;
        this.controlsLayout = controlsLayout;
        this.progressLayout = progressLayout;
        this.bottomLayout = bottomLayout;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
    }
}

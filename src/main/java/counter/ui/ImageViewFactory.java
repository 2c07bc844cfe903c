/*
 * Supplies the child views that a ViewSwitcher asks for through makeView. Each call creates a
 * fresh ImageView on the fragment's activity, stretched with FIT_XY to fill its parent in both
 * directions. The kind selects a branch, but every branch builds the same view.
 */
package counter.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

/* Creates a match-parent FIT_XY ImageView for the fragment's view switchers. */
public final class ImageViewFactory implements ViewSwitcher.ViewFactory {

    /** Which handler behavior this instance applies. */
    public final int kind;
    public final CounterFragment owner;

    public ImageViewFactory(CounterFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final View makeView() {
        switch (kind) {
            case 0: {
                CounterFragment frag = owner;
                // setFactory calls makeView twice right away, so owner.activity must already be
                // set when the factory is attached.
                ImageView img = new ImageView(frag.activity);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                // -1 is MATCH_PARENT for both width and height; FrameLayout.LayoutParams fits
                // because ViewSwitcher is a FrameLayout.
                img.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                return img;
            }
            case 1: {
                CounterFragment frag = owner;
                ImageView img = new ImageView(frag.activity);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                img.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                return img;
            }
            case 2: {
                CounterFragment frag = owner;
                ImageView img = new ImageView(frag.activity);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                img.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                return img;
            }
            case 3:
            default: {
                CounterFragment frag = owner;
                ImageView img = new ImageView(frag.activity);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                img.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                return img;
            }
        }
    }
}

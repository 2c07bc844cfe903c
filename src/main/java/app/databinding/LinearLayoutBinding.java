/*
 * Base binding that keeps a LinearLayout root in rootLayout; EditFormBinding, SummaryBinding and
 * TextListBinding pass slot 0 here and clear its tag.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;

    public LinearLayoutBinding(View view, LinearLayout linearLayout) {
        super(view);
        this.rootLayout = linearLayout;
    }
}

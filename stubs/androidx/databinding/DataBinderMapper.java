/*
 * Stand-in for the AndroidX data-binding runtime's mapper base (see ViewDataBinding): b(view, layoutId)
 * returns the binding of a layout root, or null for a layout this mapper does not know.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding b(View view, int layoutId);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}

/*
 * Stand-in for the merged mapper that the data-binding build step generates: it asks the app's mapper and,
 * in turn, every mapper that one depends on.
 */
package androidx.databinding;

import android.view.View;

public class DataBinderMapperImpl extends DataBinderMapper {
    private final DataBinderMapper appMapper = new com.meldalio.counter.DataBinderMapperImpl();

    @Override
    public ViewDataBinding b(View view, int layoutId) {
        return find(appMapper, view, layoutId);
    }

    private static ViewDataBinding find(DataBinderMapper mapper, View view, int layoutId) {
        ViewDataBinding binding = mapper.b(view, layoutId);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            if (binding != null) {
                break;
            }
            binding = find(dependency, view, layoutId);
        }
        return binding;
    }
}

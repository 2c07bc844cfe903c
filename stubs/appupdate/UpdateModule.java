// Stand-in (Play update service wiring): the context the update manager is built from.
package appupdate;

import android.content.Context;

public final class UpdateModule {
    public final Context context;

    public UpdateModule(Context context) { this.context = context; }
}

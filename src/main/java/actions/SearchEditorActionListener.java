package actions;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.firebase.messaging.FirebaseMessaging;
import com.meldalio.counter.views.activities.MainActivity;

import kotlin.jvm.functions.Function1;

import tasks.Task;

/**
 * Callbacks of MainActivity, by kind: 14 subscribes the messaging subscriber to the topic held in
 * target; 18 follows the result of the update flow (target is MainActivity); 19 hands a successful
 * result on to the function held in target.
 */
public final class SearchEditorActionListener implements Task.SuccessContinuation, ActivityResultCallback<ActivityResult>, Task.OnSuccessListener {
    private final int kind;
    private final Object target;

    public SearchEditorActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Task then(Object subscriber) {
        return ((FirebaseMessaging) subscriber).subscribe((String) target);
    }

    /** A mandatory update that did not go through closes the app; a flexible one may be skipped. */
    @Override
    public void onActivityResult(ActivityResult result) {
        MainActivity activity = (MainActivity) target;
        if (result.getResultCode() != Activity.RESULT_OK && "1".equals(activity.mandatoryFlag)) {
            activity.finish();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object result) {
        ((Function1<Object, ?>) target).invoke(result);
    }
}

/*
 * A Tasks Continuation that passes the stored TaskCompletionSource and the finished task to one of
 * three Utils methods chosen by kind: 0 picks Utils.a, 1 picks Utils.d, and any other value picks
 * Utils.b. Whatever that method returns becomes the continuation's result.
 */
package app.adapters;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.Utils;

public final class TaskContinuation implements Continuation {
    public final int kind;
    public final TaskCompletionSource taskSource;

    public TaskContinuation(int kind, TaskCompletionSource taskSource) {
        this.kind = kind;
        this.taskSource = taskSource;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0:
                return Utils.a(taskSource, task);
            case 1:
                return Utils.d(taskSource, task);
            default:
                return Utils.b(taskSource, task);
        }
    }
}

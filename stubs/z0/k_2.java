/*
 * Stand-in for Play services' task, the result that the code scanner (o1) and the store's
 * review service (W0) return. It completes on the main thread, after the caller has added its
 * listeners, and then runs each listener that fits how it ended.
 */
package z0;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class k_2 {
    public interface OnSuccess {
        void a(Object result);
    }

    public interface OnCanceled {
        void a();
    }

    public interface OnFailure {
        void a(Exception exception);
    }

    public interface OnComplete {
        void a(k_2 task);
    }

    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private Object result;
    private Exception exception;

    /** A task that ends on the main thread with a result, an exception, or canceled. */
    public static k_2 of(Object result, Exception exception, boolean canceled) {
        k_2 task = new k_2();
        new Handler(Looper.getMainLooper()).post(() -> {
            task.result = result;
            task.exception = exception;
            task.canceled = canceled;
            task.complete = true;
            for (Runnable listener : task.waiting) listener.run();
            task.waiting.clear();
        });
        return task;
    }

    private k_2 then(Runnable listener) {
        if (complete) new Handler(Looper.getMainLooper()).post(listener);
        else waiting.add(listener);
        return this;
    }

    public k_2 h(OnSuccess listener) {
        return then(() -> {
            if (m()) listener.a(result);
        });
    }

    public k_2 b(OnCanceled listener) {
        return then(() -> {
            if (canceled) listener.a();
        });
    }

    public k_2 f(OnFailure listener) {
        return then(() -> {
            if (exception != null) listener.a(exception);
        });
    }

    public k_2 d(OnComplete listener) {
        return then(() -> listener.a(this));
    }

    /** Whether the task ended with a result. */
    public boolean m() {
        return complete && !canceled && exception == null;
    }

    public Object j() {
        return result;
    }

    public Exception i() {
        return exception;
    }
}

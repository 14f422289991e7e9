/*
 * Runs a callback's onBackgroundExecute on AsyncTask's thread pool and hands the outcome back to
 * the same callback on the main thread, as either onResult or onError. Construction starts the
 * task, so the callback must be ready before the constructor is called. Once clearCallback runs,
 * as BaseActivity does on pause, the outcome is dropped.
 */
package com.ellelia.lottery.thailand.ui.base;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ellelia.lottery.thailand.R;
import com.ellelia.lottery.thailand.data.exceptions.DatabaseException;
import com.ellelia.lottery.thailand.data.exceptions.NetException;
import com.ellelia.lottery.thailand.data.exceptions.ServerException;

import java.lang.ref.WeakReference;

public class BaseTask<T> extends AsyncTask<Void, Void, T> {

    private TaskCallback<T> callback;
    /**
     * Held weakly so a running task does not keep an activity alive; used only for the
     * unknown-error string.
     */
    private WeakReference<Context> contextWeakReference;
    /**
     * Set only when the callback throws; whether it is empty decides between onResult and onError.
     */
    private String error;

    public interface TaskCallback<T> {
        T onBackgroundExecute() throws ServerException, DatabaseException, NetException;

        void onError(String error);

        void onResult(T result);
    }

    public BaseTask(TaskCallback<T> callback, Context context) {
        this.callback = callback;
        this.contextWeakReference = new WeakReference<>(context);
        executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

    public void clearCallback() {
        callback = null;
    }

    @Override
    protected T doInBackground(Void... params) {
        T result = null;
        try {
            // A callback cleared before the work starts yields a null result and no error.
            if (callback != null) {
                result = callback.onBackgroundExecute();
            }
        } catch (Exception e) {
            Context context = contextWeakReference.get();
            // Once the context is gone, the exception itself names the error.
            if (TextUtils.isEmpty(e.getMessage())) {
                error = context == null ? e.toString() : context.getString(R.string.errorUnknown);
            } else {
                error = e.getMessage();
            }
        }

        return result;
    }

    @Override
    protected void onPostExecute(T result) {
        super.onPostExecute(result);
        if (callback == null) return;
        if (TextUtils.isEmpty(error)) {
            // With no error, onResult runs even when the result is null.
            callback.onResult(result);
        } else {
            callback.onError(error);
        }
    }
}

/*
 * onNext routes each reply by its code, and onError turns a transport error into onFailure with a
 * null result.
 */
package me.welrenor.spcharedittool.http.bean;

import me.welrenor.spcharedittool.AppConstants;
import rx.Subscriber;

/**
 * Splits a reply into success (code 200) and failure; a failed request reports CODE_ERROR, or TIMEOUT_ERROR
 * for a read time-out, with a null result.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {
    private static final int SUCCESS = 200;

    @Override
    public void onNext(T t) {
        // T has to be a BaseResult, or this cast throws.
        BaseResult<?> result = (BaseResult<?>) t;
        if (result.getCode() == SUCCESS) {
            onSuccess(t);
        } else {
            // The whole reply is passed on, so a handler can still read its data.
            onFailure(t, result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Only an error whose toString() equals TIMED_OUT exactly gets the timeout code.
        int code = e.toString().equals(AppConstants.TIMED_OUT) ? AppConstants.TIMEOUT_ERROR : AppConstants.CODE_ERROR;
        // The result is always null here, so handlers must accept null.
        onFailure(null, code, e.getMessage());
    }

    @Override
    public void onCompleted() {
    }

    public abstract void onSuccess(T result);

    public abstract void onFailure(T result, int errCode, String errMsg);
}

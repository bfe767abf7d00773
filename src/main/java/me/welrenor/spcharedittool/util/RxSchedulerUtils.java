/*
 * Supplies the RxJava transformer that network calls such as CompressUtils.upload compose, so
 * their subscribers may touch views directly.
 */
package me.welrenor.spcharedittool.util;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxSchedulerUtils {

    /**
     * Requests run on the io threads; their results arrive on the main thread.
     */
    public static <T> Observable.Transformer<T, T> normalSchedulersTransformer() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}

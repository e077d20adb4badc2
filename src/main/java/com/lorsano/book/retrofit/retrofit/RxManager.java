/*
 * Process-wide singleton that groups Rx subscriptions under a string tag so that all of them can
 * be disposed with one call.
 */
package com.lorsano.book.retrofit.retrofit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RxManager {

    private static RxManager           rxManager;
    private        Map<String, CompositeDisposable> map = new HashMap<String, CompositeDisposable>();

    private RxManager() {
    }

    public static RxManager getInstance() {
        if (rxManager == null) {
            rxManager = new RxManager();
        }
        return rxManager;
    }

    /**
     * The first add for a tag creates its CompositeDisposable, and later adds with the same tag
     * join it. RxObserver calls this from onSubscribe with its key.
     */
    public void add(String tag, Disposable disposable) {
    if (map.keySet().contains(tag)) {
        map.get(tag).add(disposable);
    } else {
        CompositeDisposable disposable1 = new CompositeDisposable();
        disposable1.add(disposable);
        map.put(tag, disposable1);
    }
    }



    /**
     * CompositeDisposable.clear disposes every member. Removing the entry means a later add under
     * this tag starts a new group, and unknown tags are ignored.
     */
    public void clear(String tag) {
        if (map.keySet().contains(tag)) {
            map.get(tag).clear();
            map.remove(tag);
        }
    }

}

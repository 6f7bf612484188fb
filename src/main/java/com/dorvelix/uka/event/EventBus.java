/*
 * Routes every posted object through one shared subject to each subscriber whose requested class
 * matches, delivering it on the main thread. post can be called from any thread. subscribe filters
 * by type and ties the subscription's lifetime to a CompositeDisposable owned by the caller.
 */
package com.dorvelix.uka.event;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 应用内事件总线（RxJava）：post 的事件按类型发给订阅者，在主线程回调。
 * Events are strings such as "refresh_card_bag"; a subscription lives until its holder is cleared.
 */
public class EventBus {

    /**
     * A PublishSubject keeps no history, so a subscriber sees only events posted after it
     * subscribed; toSerialized lets several threads call onNext without their calls interleaving.
     */
    private static final Subject<Object> BUS = PublishSubject.create().toSerialized();

    // Delivers on the main thread, after the posting code has returned.
    private static final Scheduler MAIN_THREAD =
            Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));

    public interface EventListener {
        void onEvent(Object data);

        void onError(Event error);
    }

    public static void post(Object event) {
        BUS.onNext(event);
    }

    /**
     * Delivers every later event that is an instance of type; the subscription is added to
     * holder, so clearing or disposing holder ends it.
     */
    public static <T> void subscribe(Class<T> type, CompositeDisposable holder, EventListener listener) {
        // ofType also matches subclasses of type. An exception thrown by onEvent is passed to
        // onError and ends this subscription.
        holder.add(BUS.ofType(type)
                .observeOn(MAIN_THREAD)
                .subscribe(listener::onEvent, throwable -> listener.onError(new Event(throwable))));
    }
}

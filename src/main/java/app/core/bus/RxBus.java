package app.core.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/** App-wide event bus: screens post events and subscribe to the ones they react to. */
public class RxBus {

    private final PublishSubject<Object> subject = PublishSubject.create();

    public void post(Object event) {
        subject.onNext(event);
    }

    public Observable<Object> toObservable() {
        return subject;
    }

    public Observable<Object> bus() {
        return subject;
    }
}

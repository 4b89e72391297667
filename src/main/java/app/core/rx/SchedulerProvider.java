package app.core.rx;

import io.reactivex.Scheduler;

/** Where Rx work runs (io) and where its results are delivered (ui). */
public interface SchedulerProvider {
    Scheduler io();

    Scheduler ui();

    default Scheduler ioScheduler() {
        return io();
    }

    default Scheduler mainScheduler() {
        return ui();
    }
}

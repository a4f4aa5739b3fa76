/*
 * A worker thread that merges update and stop requests from other threads and delivers them to an
 * UpdateListener on its own thread. Requests set flags under lock and notify. Each loop waits for
 * a flag, pauses, takes and clears the flags, then calls handleUpdate and after that handleStop.
 */
package unnamed;

import com.nokia.maps.common.ApplicationContext$Session;

public final class UpdateThread extends Thread {
    private final UpdateListener listener;
    private final Object lock;
    private boolean stopPending;
    private boolean updatePending;
    private boolean running;
    private boolean forceFlag;

    public UpdateThread(UpdateListener listener) {
        this.listener = listener;
        this.lock = new Object();
    }

    public final void requestStop() {
        synchronized (this.lock) {
            this.stopPending = true;
            this.lock.notify();
        }
    }

    public final void requestUpdate(boolean force) {
        synchronized (this.lock) {
            if (force) {
                // force is only ever raised here, so a later plain request cannot cancel a pending
                // forced one.
                this.forceFlag = force;
            }
            this.updatePending = true;
            this.lock.notify();
        }
    }

    public final void terminate() {
        synchronized (this.lock) {
            this.running = false;
            interrupt();
        }
    }

    public final void run() {
        this.running = true;
        Object syncObject = new Object();
        try {
            while (this.running) {
                boolean requestPending;
                synchronized (this.lock) {
                    if (!(this.stopPending || this.updatePending)) {
                        // The wait is skipped when a flag is already set, so requests made during
                        // a pass are not lost.
                        this.lock.wait();
                    }
                }
                // Requests made during this pause merge into the same pass, since the flags are
                // read afterwards.
                ApplicationContext$Session.wait(syncObject, 7L);
                boolean forceRequested;
                synchronized (this.lock) {
                    requestPending = this.updatePending;
                    this.updatePending = false;
                    forceRequested = this.forceFlag;
                    this.forceFlag = false;
                }
                // listener callbacks run outside the lock
                if (requestPending) {
                    this.listener.handleUpdate(forceRequested);
                }
                synchronized (this.lock) {
                    requestPending = this.stopPending;
                    this.stopPending = false;
                }
                if (requestPending) {
                    this.listener.handleStop();
                }
            }
        } catch (InterruptedException e) {
        } catch (Throwable throwable) {
            this.listener.handleError(throwable);
        }
    }
}

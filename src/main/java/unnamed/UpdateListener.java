/*
 * Implementers get an update with its force flag, a stop, or an error.
 */
package unnamed;

/* Callbacks of UpdateThread, made on its own thread. */
public interface UpdateListener {
    void handleUpdate(boolean force);

    void handleStop();

    void handleError(Throwable throwable);
}

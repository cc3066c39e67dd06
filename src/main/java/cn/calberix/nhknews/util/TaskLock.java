package cn.calberix.nhknews.util;

/**
 * The task a loader runs once its last page has arrived.
 */
public interface TaskLock {
    /**
     * Takes and returns nothing; results go through the implementer's own state.
     */
    void executeTask();
}

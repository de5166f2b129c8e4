package logging;

import timber.log.Timber;

/**
 * Stand-in under the made-up name logging.LogTree for timber.log.Timber.Tree as the decompiled
 * app.util2.FileLogTree extends it: that file overrides log(priority, message), Timber's
 * log(priority, tag, message, t) with the tag and throwable left out (Timber has already put
 * the throwable's stack trace into message). This class is a real Timber.Tree and hands
 * Timber's call on to it.
 */
public abstract class LogTree extends Timber.Tree {

    public LogTree() {
        super();
    }

    public abstract void log(int priority, String message);

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        log(priority, message);
    }
}

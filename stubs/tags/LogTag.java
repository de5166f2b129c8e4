package tags;

/**
 * Stand-in under the made-up name tags.LogTag for the type of timber.log.Timber.Forest (the
 * decompiled files hold Timber.Forest in a variable of this type). Its members are in the
 * subclass logging.LogSink, which hands them on to Timber.Forest.
 */
public abstract class LogTag {
}

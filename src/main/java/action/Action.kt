package action

/** The state of an action the app runs in the background: pending until it completes or fails. */
interface Action

/** The action has completed. */
class CompletedAction : Action

/** The action has failed. */
class FailedAction(val error: Throwable?) : Action

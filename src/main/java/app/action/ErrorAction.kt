package app.action

/**
 * What an error the user sees offers to do (reportThreatProtection's action). It exists nowhere
 * in the first commit, whose only use passes it into the error, and the application log keeps no
 * action, so it has no members.
 */
interface ErrorAction

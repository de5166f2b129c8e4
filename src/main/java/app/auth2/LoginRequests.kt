package app.auth2

/** The login screen starts: which login it opens with (resolveLoginState). */
object StartLogin

/** Whether this is the first login, with the remote-access certificate's state (resolveLoginState). */
object CheckFirstLogin

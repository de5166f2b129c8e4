package app.database

/** A database write that failed on a constraint even after its retries. */
class DatabaseWriteException : Exception()

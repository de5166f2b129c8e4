package model

/** The category of an access-log entry: the diagnostic log's source type. */
typealias AccessType = T2.LogCategory

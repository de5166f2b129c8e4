package app.activation2

/** The DNS-issue repository (DotDao built on the etp_issue DAO) under the policy repository's name. */
typealias ErrorStateRepository = DotDao

package alerts

/** The alert ThreatProtectionManager.reportThreat builds for a blocked host: the VPN's alert item. */
typealias ThreatAlert = AlertItem

package compliance

import core.ResourcesProvider
import kotlinx.datetime.TimeZone

/**
 * The component's binding 49 (ProviderFactory `ComplianceChecker(complianceDao, timeZone,
 * resourcesProvider)`). No file reads the binding or calls a member of it, so it keeps what it is
 * built from and nothing more.
 */
class ComplianceChecker(
    @JvmField val complianceDao: app.activation2.DotDao,
    @JvmField val timeZone: TimeZone,
    @JvmField val resourcesProvider: ResourcesProvider,
)

package app.net

/** The domains tried for a domain typed on the login screen (IdpDomainValidator). */
object DomainUtils {
    /**
     * The domain itself, then each parent domain that still has two labels, e.g.
     * "vpn.corp.example.com" gives vpn.corp.example.com, corp.example.com, example.com. An IP
     * address is its own only candidate.
     */
    @JvmStatic
    fun domainCandidates(domain: String): List<String> {
        if (androidx.core.util.PatternsCompat.IP_ADDRESS.matcher(domain).matches()) {
            return listOf(domain)
        }
        val labels = domain.trimEnd('.').split('.')
        if (labels.size < 2) return listOf(domain)
        return (0..labels.size - 2).map { labels.drop(it).joinToString(".") }
    }
}

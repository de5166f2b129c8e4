package app.ui

import app.config.AuthRequestHolder

/** What IdpDomainValidator hands the IdP it found for the user's domain to. */
fun interface Callback {
    operator fun invoke(idp: AuthRequestHolder)
}

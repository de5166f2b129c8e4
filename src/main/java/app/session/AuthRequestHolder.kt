package app.session

/** The IdP to sign in against, under the name IdpDomainValidator imports (app.config's class). */
typealias AuthRequestHolder = app.config.AuthRequestHolder

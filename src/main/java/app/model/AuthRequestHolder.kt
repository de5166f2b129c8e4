package app.model

/** The IdP to sign in against, under the name the sign-in files import (app.config's class). */
typealias AuthRequestHolder = app.config.AuthRequestHolder

/** An IdP's endpoints, under the name the discovery and DPS use cases import. */
typealias AuthRequestParams = app.config.AuthEndpoints

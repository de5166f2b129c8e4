package U2

/** The sign-in types under the names the decompiler gave them in U2 (see app.config, app.model). */
typealias AuthRequestHolder = app.config.AuthRequestHolder

typealias AuthRequestParams = app.config.AuthEndpoints

typealias AuthInfo = app.model.AuthInfo

package l4

/**
 * The decompiler's name l4.c_2 for the project's app.vpn.TokenHelper (the JWT helper): the
 * component builds the registration token parser (ProviderFactory 36, JsonConverter) over one
 * and the app's Json, as RegistrationTokenParser(tokenHelper, json) takes them.
 */
typealias c_2 = app.vpn.TokenHelper

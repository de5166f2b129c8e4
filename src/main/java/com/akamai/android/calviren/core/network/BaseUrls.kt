package com.akamai.android.calviren.core.network

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The setting that points the backend base URLs somewhere else: when the system property
 * [PROPERTY] holds a URL (e.g. `https://127.0.0.1:8443/`, as the runs and tests that use the
 * backend stand-in set it), every base URL keeps its path and takes that URL's scheme, host and
 * port; unset, the URLs stay as the code gives them.
 */
object BaseUrls {
    const val PROPERTY = "calviren.backend.url"

    @JvmStatic
    fun resolve(url: String): String {
        val backend = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() } ?: return url
        val target = backend.toHttpUrl()
        return url.toHttpUrl().newBuilder().scheme(target.scheme).host(target.host).port(target.port).build().toString()
    }
}

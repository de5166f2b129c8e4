/** Stand-in under the decompiler's name F5.a_2: androidx.core's ResourcesCompat.FontCallback (the real class). */
package F5

typealias a_2 = androidx.core.content.res.ResourcesCompat.FontCallback

package core

import android.content.Context

/**
 * The application's resources as the component hands them on (binding 50): the mTLS client reads
 * its raw certificate and key through [context], and the compliance check is given it.
 */
class ResourcesProvider(@JvmField val context: Context)

/**
 * Stand-in under the decompiler's name: androidx.core.content.res.ResourcesCompat.FontCallback. It
 * is one (abstract, as the library's): a font loaded for a TextView style is handed to it.
 */
package F5;

import androidx.core.content.res.ResourcesCompat;

public abstract class a_2 extends ResourcesCompat.FontCallback {
}

package contracts;

import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableSet;

/**
 * Stand-in under a made-up readable name for kotlinx.collections.immutable.ImmutableSet, in the
 * copy that Compose runtime ships (androidx.compose.runtime.external...). It is the real
 * interface (it adds no members to java.util.Set).
 */
public interface SetContract<E> extends ImmutableSet<E> {
}

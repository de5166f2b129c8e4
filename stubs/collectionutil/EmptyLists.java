package collectionutil;

import java.util.List;

/** Stand-in under a made-up name: kotlin.collections.EmptyList. Its EMPTY is the real instance. */
public final class EmptyLists {
    public static final List EMPTY = kotlin.collections.EmptyList.INSTANCE;

    private EmptyLists() {
    }
}

/*
 * Single shared loading state: every LoadingState equals every other one, so the hash is a fixed
 * constant and the text is always Loading.
 */
package app.sync;

public final class LoadingState implements SyncUiState {
    public static final LoadingState INSTANCE = new LoadingState();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof LoadingState);
    }

    @Override
    public final int hashCode() {
        return -231822392;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}

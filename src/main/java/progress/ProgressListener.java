package progress;

/** Told the progress of a transfer, as the amount done so far. */
public interface ProgressListener {
    void onProgress(int progress);
}

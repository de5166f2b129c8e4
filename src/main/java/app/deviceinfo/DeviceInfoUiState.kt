package app.deviceinfo

/** The Info screen's state: [Loading], then the rows ([Loaded]). */
sealed class DeviceInfoUiState {
    data object Loading : DeviceInfoUiState()

    data class Loaded(val items: List<SyncContext>) : DeviceInfoUiState()
}

/** A row of the Info screen. */
sealed interface SyncContext

/** A section title. */
data class FeedbackTitleItem(val titleRes: Int) : SyncContext

/** A label and its value; [selectable] values (versions) can be selected and copied. */
data class FeedbackDataItem(val titleRes: Int, val value: String, val selectable: Boolean = false) : SyncContext {
    /** A yes/no value (the on-premises flag), shown as its text. */
    constructor(titleRes: Int, value: Boolean) : this(titleRes, value.toString())
}

package app.eaa.signal

import kotlinx.coroutines.flow.Flow

/** The flow FlowDelegate kind 1 collects (through FlowCollectorWrapper mode 17). */
interface SignalFlow : Flow<Any?>

/** The flow FlowDelegate kind 7 collects (through CollectorAdapter mode 5). */
interface StatusFlow : Flow<Any?>

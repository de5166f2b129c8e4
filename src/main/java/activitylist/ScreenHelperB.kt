@file:Suppress("UNCHECKED_CAST")

package activitylist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.activities.ui.ItemContentLambda
import app.activities.ui.SwipeDismissHandler
import app.ui.compose.ComposeItemRenderer
import app.ui.compose.ComposableSingletons
import com.akamai.android.calviren.R
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import model.ActivityEntry
import viewmodel.ItemSource

/** The Activity screen. */
object ScreenHelperB {

    /**
     * The Activity screen: two tabs, the activities grouped by day (swipe a row to the start to
     * delete it) and the alerts grouped by day with their counts; day headers and rows are the first
     * commit's row content (ItemContentLambda, ComposeItemRenderer).
     */
    @Composable
    @JvmStatic
    fun ActivitiesScreen(viewModel: ItemSource) {
        var tab by rememberSaveable { mutableIntStateOf(0) }
        val groups by viewModel.groups.collectAsStateWithLifecycle()
        val alerts by viewModel.alerts.collectAsStateWithLifecycle()
        val dateFormatter = remember { DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM) }
        val timeFormatter = remember { DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT) }
        // A composable lambda of the runtime is called through its three-argument invoke: a cast to
        // a function type with a receiver fails at run time (the runtime reports it as arity 2).
        val empty = ComposableSingletons.lambda236653980 as androidx.compose.runtime.internal.ComposableLambda
        Column(modifier = Modifier.fillMaxSize()) {
            TabRow(selectedTabIndex = tab) {
                Tab(selected = tab == 0, onClick = { tab = 0 }, text = { Text(stringResource(R.string.tab_activities)) })
                Tab(selected = tab == 1, onClick = { tab = 1 }, text = { Text(stringResource(R.string.tab_alerts)) })
            }
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                if (tab == 0) {
                    if (groups.all { it.entries.isEmpty() }) {
                        item { empty.invoke(this, currentComposer, 0) }
                    }
                    for (group in groups) {
                        if (group.entries.isEmpty()) continue
                        item(key = group.date.toString()) { ItemContentLambda(0, group, dateFormatter).invoke(this, currentComposer, 0) }
                        items(group.entries, key = { it.activity.key }) { entry -> ActivityRow(viewModel, entry, timeFormatter) }
                    }
                } else {
                    if (alerts.isEmpty()) {
                        item { empty.invoke(this, currentComposer, 0) }
                    }
                    for (day in alerts) {
                        item { ItemContentLambda(2, day, dateFormatter).invoke(this, currentComposer, 0) }
                        items(day.rows) { row -> ComposeItemRenderer(row, viewModel.timeZone, timeFormatter, 0).invoke(this, currentComposer, 0) }
                    }
                }
            }
        }
    }

    /** An activity's row (ItemContentLambda kind 1) in its swipe box: a swipe to the start deletes it. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun ActivityRow(viewModel: ItemSource, entry: ActivityEntry, timeFormatter: DateTimeFormatter) {
        val onSwipe = remember(viewModel, entry) { SwipeDismissHandler(viewModel, entry) }
        val state = rememberSwipeToDismissBoxState(confirmValueChange = { value: SwipeToDismissBoxValue -> onSwipe(value) as Boolean })
        SwipeToDismissBox(state = state, backgroundContent = {}, enableDismissFromStartToEnd = false) {
            ItemContentLambda(1, entry, timeFormatter).invoke(this, currentComposer, 0)
        }
    }
}

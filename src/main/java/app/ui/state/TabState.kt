package app.ui.state

/**
 * The state of a tab strip (ComposableColumnContent, ScreenScaffold): the tabs' labels (string
 * resources) and the selected tab's position. Written from its callers, with only what they read.
 */
class TabState(@JvmField val tabs: List<Int>, @JvmField val selectedIndex: Int)

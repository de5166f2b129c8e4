package viewmodel

/**
 * The state of the Activity screen's tab strip (RenderLambda kinds 0-2, ContentLambda): the tabs'
 * labels (string resources) and the selected tab's position. Written from its callers, with only
 * what they read.
 */
class ListState(@JvmField val entries: List<Int>, @JvmField val selectedIndex: Int)

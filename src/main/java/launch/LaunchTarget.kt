package launch

/** The screen that a notification opens (sent in the launch intent by ordinal). */
enum class LaunchTarget {
    Activity,
    Settings,
    Info,
    Diagnostics,
}

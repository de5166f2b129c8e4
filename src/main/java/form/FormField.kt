package form

/** A field of a form: its [text] and whether it is [checked] (confirmed). */
class FormField(val text: String, val checked: Boolean)

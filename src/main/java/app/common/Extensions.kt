package app.common

fun String?.hasValue(): Boolean = !isNullOrBlank()

/** A guest has no id of its own: the id is unset (-1) or 0. */
fun isGuestUser(id: Int?): Boolean = id == null || id <= 0

fun isValidUrl(url: String?): Boolean =
    url != null && (url.startsWith("http://") || url.startsWith("https://")) && url.length > url.indexOf("//") + 2

/** Whether an optional number is set at all. */
fun hasValue(value: Int?): Boolean = value != null

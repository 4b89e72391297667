package app.common

fun String?.hasValue(): Boolean = !isNullOrBlank()

/** A guest is asked to sign up: the overview's showSignUp flag is 1. */
fun isGuestUser(showSignUp: Int?): Boolean = showSignUp == 1

fun isValidUrl(url: String?): Boolean =
    url != null && (url.startsWith("http://") || url.startsWith("https://")) && url.length > url.indexOf("//") + 2

/** Whether an optional number is set at all. */
fun hasValue(value: Int?): Boolean = value != null

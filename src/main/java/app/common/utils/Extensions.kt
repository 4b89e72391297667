package app.common.utils

fun Int?.asBoolean(): Boolean = this == 1

fun String?.isValid(): Boolean = !isNullOrBlank()

package app.shared.core.ui.feature.common

fun String?.hasText(): Boolean = !isNullOrEmpty()

/** A 0/1 flag is false when it is 0. */
fun Int?.isFalse(): Boolean = this == 0

fun Boolean.negate(): Boolean = !this

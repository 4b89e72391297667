package app.extensions

fun Int?.isPositive(): Boolean = this != null && this > 0

fun Boolean?.orFalse(): Boolean = this ?: false

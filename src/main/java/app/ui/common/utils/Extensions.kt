package app.ui.common.utils

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/** A resource type of the YouTube family (a YouTube video, page or live stream). */
fun String?.isYoutubeType(): Boolean = this?.startsWith("YOUTUBE", ignoreCase = true) == true

fun Int?.toBoolean(): Boolean = this == 1

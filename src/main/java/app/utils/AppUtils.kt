package app.utils

object AppUtils {
    fun isTextNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()
}

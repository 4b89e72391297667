package app.main.core.ui.screens.common

fun isValidString(text: String?): Boolean = !text.isNullOrBlank()

package app.ui.base

/** State of a Resource. */
enum class Status {
    LOADING, SUCCESS, ERROR
}

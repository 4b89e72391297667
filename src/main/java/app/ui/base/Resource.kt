package app.ui.base

/**
 * A value that screens observe while it loads: LOADING, then SUCCESS with data, or ERROR with the
 * error (and the data it concerns, if any).
 */
class Resource<T>(val status: Status, val data: T?, val error: Throwable?) {

    fun status(): Status = status

    fun data(): T? = data

    fun error(): Throwable? = error

    companion object {
        @JvmStatic
        fun <T> loading(): Resource<T> = Resource(Status.LOADING, null, null)

        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        @JvmStatic
        fun <T> error(error: Throwable?): Resource<T> = Resource(Status.ERROR, null, error)

        @JvmStatic
        fun <T> error(error: Throwable?, data: T?): Resource<T> = Resource(Status.ERROR, data, error)

        @JvmStatic
        fun <T> exception(exception: Exception): Resource<T> = Resource(Status.ERROR, null, exception)
    }
}

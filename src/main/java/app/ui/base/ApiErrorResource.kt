package app.ui.base

import app.data.network.retrofit.RetrofitException

/** The error of a failed API call, carried by Resource.error; data is the call's RetrofitException. */
class ApiErrorResource(val data: RetrofitException?) : Throwable(data?.errorMessage, data) {

    fun exception(): RetrofitException? = data
}

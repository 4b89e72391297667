package app.network.api.response

import retrofit2.Response

/**
 * Result of a call returned as LiveData (see [LiveDataCallAdapterFactory]): a body, an empty
 * success (HTTP 204 or no body) or an error with its message.
 */
sealed class ApiResponse<T> {
    companion object {
        fun <T> create(error: Throwable): ApiErrorResponse<T> =
            ApiErrorResponse(error.message ?: "unknown error", -1)

        fun <T> create(response: Response<T>): ApiResponse<T> {
            if (response.isSuccessful) {
                val body = response.body()
                return if (body == null || response.code() == 204) ApiEmptyResponse() else ApiSuccessResponse(body)
            }
            val errorBody = response.errorBody()?.string()
            return ApiErrorResponse(if (errorBody.isNullOrEmpty()) response.message() else errorBody, response.code())
        }
    }
}

class ApiEmptyResponse<T> : ApiResponse<T>()

data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()

data class ApiErrorResponse<T>(val errorMessage: String, val code: Int) : ApiResponse<T>()

package app.ui.base

import android.app.Activity
import android.content.Intent
import app.data.network.retrofit.RetrofitException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Sends what a screen's form asks for; once it is done, returns RESULT_OK, with the data made from
 * the reply, to the screen that started this one, and closes. A failure is shown with a Retry.
 */
fun BaseActivity.submit(request: () -> Observable<*>, data: (Any?) -> Intent? = { null }) {
    request().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ reply ->
            setResult(Activity.RESULT_OK, data(reply))
            finish()
        }, { error ->
            showRetry((error as? RetrofitException)?.errorMessage ?: error.message) { submit(request, data) }
        })
}

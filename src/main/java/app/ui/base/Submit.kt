package app.ui.base

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.annotation.StringRes
import app.data.network.retrofit.RetrofitException
import co.kevin.hmnzh.R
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

/**
 * Shows the form of a screen that adds or names one thing: a name (starting from name), a detail
 * of the input type detailType (none without detailHint) and a button that hands both to save.
 */
fun BaseActivity.showForm(@StringRes nameHint: Int, name: String?, @StringRes detailHint: Int?, detailType: Int, @StringRes button: Int,
                          save: (String, String) -> Unit) {
    setContentView(R.layout.activity_form)
    val nameView = findViewById<EditText>(R.id.etName).apply {
        setHint(nameHint)
        setText(name)
    }
    val detailView = findViewById<EditText>(R.id.etDetail).apply {
        if (detailHint == null) visibility = View.GONE else setHint(detailHint)
        inputType = detailType
    }
    findViewById<Button>(R.id.btnSave).apply { setText(button) }.setOnClickListener {
        save(nameView.text.toString(), detailView.text.toString())
    }
}

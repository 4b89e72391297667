package app.locale.picker

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.MainApplication
import app.data.model.LocaleModel
import app.ui.base.BaseActivity
import co.kevin.hmnzh.R

/** The language picker: lists the app's languages; a tap keeps the language, applies it and closes. */
class LocalePickerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = LocaleAdapter { localeModel ->
            MainApplication.getInstance().getDataManager().language = localeModel.languageCode
            MainApplication.getInstance().applyLanguage()
            finish()
        }
        setContentView(RecyclerView(this).also {
            it.id = R.id.rvLanguages
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        })
        adapter.submitList(resources.getStringArray(R.array.languages).map { code -> LocaleModel().apply { languageCode = code } })
    }
}

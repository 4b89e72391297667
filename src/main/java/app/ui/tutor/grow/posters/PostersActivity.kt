package app.ui.tutor.grow.posters

import android.os.Bundle
import app.posters.ui.PostersFragment
import app.ui.base.BaseActivity

/** The marketing posters screen: PostersFragment opened on the category the intent names (-1: the first). */
class PostersActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, PostersFragment.newInstance(intent.getIntExtra(PARAM_CATEGORY_ID, -1)))
                .commit()
        }
    }

    companion object {
        const val PARAM_CATEGORY_ID = "PARAM_CATEGORY_ID"
    }
}

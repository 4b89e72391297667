package kotlinx.android.synthetic.main.room_fragment

import android.widget.EditText
import androidx.fragment.app.Fragment
import co.kevin.hmnzh.R

/** Views of room_fragment, looked up in the fragment's view. */
val Fragment.etSearch: EditText
    get() = requireView().findViewById(R.id.etSearch)

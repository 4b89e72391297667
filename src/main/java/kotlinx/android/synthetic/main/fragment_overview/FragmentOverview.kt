package kotlinx.android.synthetic.main.fragment_overview

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import co.kevin.hmnzh.R

// Views of the fragment_overview layout, looked up in the fragment's view.
val Fragment.rvFreeContent: RecyclerView get() = requireView().findViewById(R.id.rvFreeContent)
val Fragment.ivFreeContentDropDown: ImageView get() = requireView().findViewById(R.id.ivFreeContentDropDown)
val Fragment.tvViewAllFreeContent: TextView get() = requireView().findViewById(R.id.tvViewAllFreeContent)
val Fragment.cb_resale_t_c: CheckBox get() = requireView().findViewById(R.id.cb_resale_t_c)

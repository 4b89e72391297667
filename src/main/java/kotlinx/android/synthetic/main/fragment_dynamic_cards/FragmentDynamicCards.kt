package kotlinx.android.synthetic.main.fragment_dynamic_cards

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.kevin.hmnzh.R

// Views of layout fragment_dynamic_cards, looked up on the fragment's view.

val Fragment.searchView: View get() = requireView().findViewById(R.id.searchView)
val Fragment.searchOverlayButton: View get() = requireView().findViewById(R.id.searchOverlayButton)
val Fragment.view_empty_margin: View get() = requireView().findViewById(R.id.view_empty_margin)
val Fragment.et_search: EditText get() = requireView().findViewById(R.id.et_search)
val Fragment.recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)
val Fragment.swipe_refresh_layout: SwipeRefreshLayout get() = requireView().findViewById(R.id.swipe_refresh_layout)
val Fragment.ll_show_loading: View get() = requireView().findViewById(R.id.ll_show_loading)
val Fragment.ll_footer: View get() = requireView().findViewById(R.id.ll_footer)
val Fragment.fixed_content: View? get() = view?.findViewById(R.id.fixed_content)
val Fragment.img_footer: ImageView get() = requireView().findViewById(R.id.img_footer)
val Fragment.tv_heading_text: TextView get() = requireView().findViewById(R.id.tv_heading_text)
val Fragment.tv_emblem: TextView? get() = view?.findViewById(R.id.tv_emblem)

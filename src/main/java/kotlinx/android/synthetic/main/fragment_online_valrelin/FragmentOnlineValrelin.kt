package kotlinx.android.synthetic.main.fragment_online_valrelin

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import co.kevin.hmnzh.R

// Views of the fragment_online_valrelin layout, looked up in the fragment's view.
val Fragment.swipe_refresh_layout: SwipeRefreshLayout get() = requireView().findViewById(R.id.swipe_refresh_layout)
val Fragment.shimmer_view_container: ShimmerFrameLayout get() = requireView().findViewById(R.id.shimmer_view_container)
val Fragment.tvLikeCourse: TextView get() = requireView().findViewById(R.id.tvLikeCourse)
val Fragment.llLikeCourse: LinearLayout get() = requireView().findViewById(R.id.llLikeCourse)
val Fragment.tv_course_name: TextView get() = requireView().findViewById(R.id.tv_course_name)

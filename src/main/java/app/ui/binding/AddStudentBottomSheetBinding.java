package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.kevin.hmnzh.R;

public final class AddStudentBottomSheetBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout btnCta1;
    public final ConstraintLayout btnCta2;
    public final TextView cta1Text;
    public final TextView cta2Text;
    public final ImageView iv1;
    public final TextView tv1;
    public final TextView tv2;

    /**
     * The four TextView arguments map by position to cta1Text, cta2Text, tv1 and tv2. Swapping any
     * two still compiles but binds the wrong view.
     */
    public AddStudentBottomSheetBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, TextView textView, TextView textView2, ImageView imageView, TextView textView3, TextView textView4) {
        this.rootView = constraintLayout;
        this.btnCta1 = constraintLayout2;
        this.btnCta2 = constraintLayout3;
        this.cta1Text = textView;
        this.cta2Text = textView2;
        this.iv1 = imageView;
        this.tv1 = textView3;
        this.tv2 = textView4;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * There is no single-argument inflate here, so callers always pass a parent, or null with attachToParent
     * false. Passing attachToParent true with a null viewGroup fails at addView. bind runs after attaching, so
     * a failed lookup leaves the root already attached.
     */
    public static AddStudentBottomSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_add_student_bottom_sheet, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i tracks the ID being searched, so the exception names the first view that is absent. Views
     * after it are not searched. The root is cast to ConstraintLayout only after all seven lookups
     * have succeeded, so a different root type throws ClassCastException instead.
     */
    public static AddStudentBottomSheetBinding bind(View view) {
        int i = R.id.btn_cta1;
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.btn_cta1);
        if (constraintLayout != null) {
            i = R.id.btn_cta2;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) view.findViewById(R.id.btn_cta2);
            if (constraintLayout2 != null) {
                i = R.id.cta1Text;
                TextView textView = (TextView) view.findViewById(R.id.cta1Text);
                if (textView != null) {
                    i = R.id.cta2Text;
                    TextView textView2 = (TextView) view.findViewById(R.id.cta2Text);
                    if (textView2 != null) {
                        i = R.id.iv_1;
                        ImageView imageView = (ImageView) view.findViewById(R.id.iv_1);
                        if (imageView != null) {
                            i = R.id.tv_1;
                            TextView textView3 = (TextView) view.findViewById(R.id.tv_1);
                            if (textView3 != null) {
                                i = R.id.tv_2;
                                TextView textView4 = (TextView) view.findViewById(R.id.tv_2);
                                if (textView4 != null) {
                                    return new AddStudentBottomSheetBinding((ConstraintLayout) view, constraintLayout, constraintLayout2, textView, textView2, imageView, textView3, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

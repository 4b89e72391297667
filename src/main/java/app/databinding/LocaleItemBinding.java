package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import java.util.Locale;

import app.data.model.LocaleModel;
import co.kevin.hmnzh.R;

/** The data binding of locale_item: its variable localeModel fills the row. */
public final class LocaleItemBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView tvLanguage;
    private LocaleModel localeModel;

    public LocaleItemBinding(FrameLayout frameLayout, TextView tvLanguage) {
        this.rootView = frameLayout;
        this.tvLanguage = tvLanguage;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public LocaleModel getLocaleModel() {
        return localeModel;
    }

    public void setLocaleModel(LocaleModel localeModel) {
        this.localeModel = localeModel;
    }

    /** Writes the variable into the views. */
    public void executePendingBindings() {
        Locale locale = localeModel == null ? null : new Locale(localeModel.getLanguageCode());
        tvLanguage.setText(locale == null ? null : locale.getDisplayLanguage(locale));
    }

    public static LocaleItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.locale_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LocaleItemBinding bind(View view) {
        int id = R.id.tvLanguage;
        TextView tvLanguage = (TextView) view.findViewById(id);
        if (tvLanguage != null) {
            return new LocaleItemBinding((FrameLayout) view, tvLanguage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

package app.data.model;

import java.util.Objects;

/** A language the app can be shown in; equal when its fields are equal. */
public class LocaleModel {

    private String languageCode;

    public LocaleModel() {
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocaleModel)) return false;
        return Objects.equals(languageCode, ((LocaleModel) o).languageCode);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(languageCode);
    }
}

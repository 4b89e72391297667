// Stand-in for androidx.databinding.ObservableField (data-binding runtime, not served here): a value
// holder that tells its observers when the value changes.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

public class ObservableField<T> {
    /** Told of every change of the value. */
    public interface OnChangedCallback {
        void onPropertyChanged(ObservableField<?> sender);
    }

    private T value;
    private final List<OnChangedCallback> callbacks = new ArrayList<>();

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            for (OnChangedCallback callback : new ArrayList<>(callbacks)) callback.onPropertyChanged(this);
        }
    }

    public void addOnPropertyChangedCallback(OnChangedCallback callback) {
        callbacks.add(callback);
    }

    public void removeOnPropertyChangedCallback(OnChangedCallback callback) {
        callbacks.remove(callback);
    }
}

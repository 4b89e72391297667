package app.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/** A TextView that shows its text cut to trimLength characters until it is toggled open. */
public class ExpandableTextView extends AppCompatTextView {

    private int trimLength = 200;
    private CharSequence originalText;
    private boolean collapsed = true;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setText(displayed(), BufferType.NORMAL);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        originalText = text;
        super.setText(displayed(), type);
    }

    private CharSequence displayed() {
        if (originalText == null || !isTrimmed()) return originalText;
        return originalText.subSequence(0, trimLength) + "...";
    }

    public int getTrimLength() {
        return trimLength;
    }

    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        super.setText(displayed(), BufferType.NORMAL);
    }

    public int getOriginalLength() {
        return originalText == null ? 0 : originalText.length();
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    /** Whether the text shown now is cut short. */
    public boolean isTrimmed() {
        return collapsed && getOriginalLength() > trimLength;
    }

    public void toggle() {
        collapsed = !collapsed;
        super.setText(displayed(), BufferType.NORMAL);
    }
}

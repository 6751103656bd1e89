// Stand-in for the FancyButtons library's FancyButton (mehdi.sakout.fancybuttons), which no
// registry serves: a clickable bar holding one text view.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FancyButton extends LinearLayout {
    private final TextView textView;

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        textView = new TextView(context);
        addView(textView);
    }

    public TextView getTextViewObject() {
        return textView;
    }

    public void setText(String text) {
        textView.setText(text);
    }
}

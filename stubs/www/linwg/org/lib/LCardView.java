// Stand-in for LCardView (org.linwg1988:lcardview, not served): a card container; here a plain
// FrameLayout, as the app only uses it as a view type.
package www.linwg.org.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LCardView extends FrameLayout {
    public LCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

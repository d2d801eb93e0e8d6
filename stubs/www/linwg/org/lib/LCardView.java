/* Stand-in for LCardView (www.linwg.org.lib, not served by Maven Central), a card with rounded corners and a
 * shadow: here a plain FrameLayout holding the card's content. */
package www.linwg.org.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LCardView extends FrameLayout {

    /**
     * Unlike the library's card, this draws no rounded corners or shadow.
     */
    public LCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

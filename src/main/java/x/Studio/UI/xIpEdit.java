/*
 * A LinearLayout subclass that adds nothing beyond the two standard constructors, the second of
 * which allows inflation from XML.
 */
package x.Studio.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class xIpEdit extends LinearLayout {
    public xIpEdit(Context context) {
        super(context);
    }

    public xIpEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

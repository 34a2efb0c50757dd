/*
 * A linear layout holds a list of xButton views and keeps one of them selected by matching view
 * IDs. Init must run before SetSelected or SetClear, because both walk the list it stores. Init
 * also registers the toolbar with each button, which is how a tap on a button reaches SetClear.
 */
package x.Studio.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

public class xButtonBottomToolbar extends LinearLayout {
    private static final String tag = "xButtonBottomToolbar";
    private List<xButton> xButtons;
    /**
     * View ID of the selected button, or -1 until a selection is made.
     */
    public int SelectedId = -1;

    public xButtonBottomToolbar(Context context) {
        super(context);
    }

    public xButtonBottomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void Init(List<xButton> xButtonCollection) {
        // The caller's list is kept as is, not copied, so later changes to it are seen here.
        xButtons = xButtonCollection;
        if (!xButtons.isEmpty()) {
            for (int i = 0; i < xButtons.size(); i++) {
                xButton temp = xButtons.get(i);
                // Null entries are skipped here and in both selection loops.
                if (temp != null) {
                    temp.SetContainer(this);
                }
            }
        }
    }

    public void SetSelected(int Id) {
        SelectedId = Id;
        if (!xButtons.isEmpty()) {
            for (int i = 0; i < xButtons.size(); i++) {
                xButton temp = xButtons.get(i);
                if (temp != null) {
                    temp.Selected(temp.getId() == SelectedId);
                }
            }
        }
    }

    /**
     * Same result as SetSelected: the matching button gets Selected(true) and every other one
     * Selected(false). Buttons that share an ID would all be selected.
     */
    public void SetClear(int Id) {
        SelectedId = Id;
        if (!xButtons.isEmpty()) {
            for (int i = 0; i < xButtons.size(); i++) {
                xButton temp = xButtons.get(i);
                if (temp != null)
                    if (SelectedId != temp.getId()) {
                        temp.Selected(false);
                    } else {
                        temp.Selected(true);
                    }
            }
        }
    }
}

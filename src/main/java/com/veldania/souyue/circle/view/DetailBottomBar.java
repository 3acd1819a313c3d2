/*
 * Keeps two flags and, after either changes, enables every child only when the page is ready and
 * edit mode is off.
 */
package com.veldania.souyue.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The detail screen's bottom bar: its buttons work once the page is ready, not in edit mode. */
public class DetailBottomBar extends LinearLayout {

    private boolean ready;
    private boolean editMode;

    public DetailBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReady(boolean ready) {
        this.ready = ready;
        update();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        update();
    }

    public void setActionsEnabled(boolean enabled) {
        setReady(enabled);
    }

    public void setCommentMode(boolean commentMode) {
        setEditMode(commentMode);
    }

    /**
     * Child states are recomputed from both flags: setReady(true) while in edit mode still leaves
     * every child disabled. Children added later keep their own state until the next call.
     */
    private void update() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(ready && !editMode);
        }
    }
}

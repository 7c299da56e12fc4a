// Stand-in for the FlycoDialog library (com.flyco.dialog), which no registry serves: a Dialog base
// whose subclass builds the content in onCreateView() and wires it in setUiBeforShow().
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    /** Popup style: the dialog sits where showAtLocation puts it, full width. */
    private final boolean mIsPopupStyle;

    public BaseDialog(Context context, boolean isPopupStyle) {
        super(context);
        mIsPopupStyle = isPopupStyle;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /** Creates the content view; runs before it is set on the window. */
    public abstract View onCreateView();

    /** Wires the content; runs right after it is set. */
    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set on the window directly; FlycoDialog's BaseDialog instead wraps
        // it in its own layout, sized by its width and height scales, and plays show animations.
        setContentView(onCreateView());
        setUiBeforShow();
    }

    @SuppressWarnings("unchecked")
    public T dimEnabled(boolean dimEnabled) {
        if (dimEnabled) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return (T) this;
    }

    /** Shows the dialog at gravity, offset by x and y pixels. */
    public void showAtLocation(int gravity, int x, int y) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity;
        lp.x = x;
        lp.y = y;
        if (mIsPopupStyle) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        window.setAttributes(lp);
        show();
    }
}

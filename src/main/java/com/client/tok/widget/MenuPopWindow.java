/*
 * Builds PopupWindows from view_menu_pop by adding one row per action to its id_menu_layout
 * through addItem, and each row closes the popup before running its action. getMenuView picks the
 * items by menu type and returns the popup for the caller to show, and calculatePopWindowPos
 * computes where to put it. showRepostMenu builds and shows its own two-item menu under the
 * anchor.
 */
package com.client.tok.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.SpeakInfo;
import com.client.tok.constant.MessageType;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.ui.chat.speak.speaks.SpeakModel;
import com.client.tok.utils.ToastUtils;
import com.client.tok.utils.ViewUtil;
import com.google.gson.Gson;

/**
 * Small popup menus: the long-press menu of list rows and the repost menu of speaks.
 */
public class MenuPopWindow {

    public interface MenuClickListener {
        /**
         * Every menu type gets a delete item, so this is the only method implementers must supply.
         */
        void onDel();

        /** The items below are offered by the chat rows' menu types only. */
        default void onCopy() {
        }

        default void onForward() {
        }

        default void onSave() {
        }

        default void onReport() {
        }
    }

    private static PopupWindow popWindow(Activity activity) {
        // The final true makes the popup focusable, so it takes the back key and touches while
        // shown.
        PopupWindow popWindow = new PopupWindow(ViewUtil.inflateViewById(activity, R.layout.view_menu_pop),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background, here fully transparent, is needed so that outside touches and back dismiss
        // the popup on older Android versions.
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        popWindow.setOutsideTouchable(true);
        return popWindow;
    }

    /**
     * Adds an item; a tap closes the menu and runs the action.
     */
    private static void addItem(final PopupWindow popWindow, int txtId, final Runnable action) {
        // Rows are appended in call order, so the order of the addItem calls is the menu order.
        LinearLayout layout = popWindow.getContentView().findViewById(R.id.id_menu_layout);
        // Inflated with the layout as parent but not attached, so the row's XML layout params
        // apply; it is added below.
        TextView item = (TextView) ViewUtil.inflateViewById(layout.getContext(), R.layout.item_menu_pop, layout, false);
        item.setText(txtId);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is dismissed first, so the action runs with it already closed.
                popWindow.dismiss();
                action.run();
            }
        });
        layout.addView(item);
    }

    /**
     * The long-press menu for a row of kind menuType (e.g. "2" a contact or group); the caller
     * shows it.
     */
    public static PopupWindow getMenuView(Activity activity, String menuType, final MenuClickListener listener) {
        // Items by type: "1" gets copy, forward, delete; "4" forward, save, delete; "12" forward,
        // save, report, delete; "13" forward, delete; any other type, such as "2", only delete. A
        // null menuType also gets only delete, since each check calls equals on the literal.
        PopupWindow popWindow = popWindow(activity);
        // chat rows: "1" text, "4" media done, "12" media done in a public group, "13" speak
        if ("1".equals(menuType)) {
            addItem(popWindow, R.string.copy, new Runnable() {
                @Override
                public void run() {
                    listener.onCopy();
                }
            });
        }
        if ("1".equals(menuType) || "4".equals(menuType) || "12".equals(menuType) || "13".equals(menuType)) {
            addItem(popWindow, R.string.forward, new Runnable() {
                @Override
                public void run() {
                    listener.onForward();
                }
            });
        }
        if ("4".equals(menuType) || "12".equals(menuType)) {
            addItem(popWindow, R.string.save, new Runnable() {
                @Override
                public void run() {
                    listener.onSave();
                }
            });
        }
        if ("12".equals(menuType)) {
            addItem(popWindow, R.string.report, new Runnable() {
                @Override
                public void run() {
                    listener.onReport();
                }
            });
        }
        // Delete is always added, and always last.
        addItem(popWindow, R.string.delete, new Runnable() {
            @Override
            public void run() {
                listener.onDel();
            }
        });
        return popWindow;
    }

    /**
     * Where to show a popup as tall as contentView at the anchor: below it, or above it when the
     * screen has no room below. Returns {x, y} on screen.
     */
    public static int[] calculatePopWindowPos(View anchorView, View contentView) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Measured without constraints to learn its natural height, since the content is not laid
        // out yet.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = contentView.getMeasuredHeight();
        int screenHeight = anchorView.getResources().getDisplayMetrics().heightPixels;
        // Example: screen 1920 px, anchor top 1700 and 100 px tall leaves 1920-1700-100 = 120 px
        // below; a 300 px menu goes above at y = 1700-300 = 1400.
        boolean above = screenHeight - location[1] - anchorView.getHeight() < height;
        // x is the anchor's left edge in both cases.
        return new int[]{location[0], above ? location[1] - height : location[1] + anchorView.getHeight()};
    }

    /**
     * Repost to the feed (cmd 81 with the repost id) or forward to a chat; a forwarded speak is
     * its JSON, which SpeakMsgView reads back.
     */
    public static void showRepostMenu(final Activity activity, View anchor, final SpeakInfo speakInfo) {
        PopupWindow popWindow = popWindow(activity);
        addItem(popWindow, R.string.repost_to_feed, new Runnable() {
            @Override
            public void run() {
                // Success only shows a toast; the returned Long is not used.
                new SpeakModel().speakRepostReq("", speakInfo.getMsgId(), new RealCallBack<ResBean<Long>>() {
                    @Override
                    public void onSuccess(ResBean<Long> bean) {
                        ToastUtils.show(R.string.repost_success);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // An empty server message shows nothing, since ToastUtils skips empty
                        // text.
                        ToastUtils.show(msg);
                    }
                });
            }
        });
        addItem(popWindow, R.string.forward_to_chat, new Runnable() {
            @Override
            public void run() {
                // The speak travels as Gson JSON together with the SPEAK message type.
                PageJumpIn.jumpForwardPage(activity, new Gson().toJson(speakInfo), MessageType.SPEAK.getType());
            }
        });
        // Shown straight under the anchor; unlike getMenuView, the caller has nothing more to do.
        popWindow.showAsDropDown(anchor);
    }
}

/*
 * Configures a BaseTitleActivity screen with the white toolbar style, the
 * STATUS_BAR_FULL_SCREEN_TRANSLATE status bar style and the full-screen title layout.
 */
package com.client.tok.base;

import com.client.tok.R;

public class BaseTitleFullScreenActivity extends BaseTitleActivity {


    @Override
    public int getToolBarStyle() {
        return TOOL_BAR_STYLE_WHITE;
    }


    @Override
    public int getStatusBarStyle() {
        return STATUS_BAR_FULL_SCREEN_TRANSLATE;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_base_fullscreen_title;
    }


    /**
     * Reports the toolbar as not shown, even though a toolbar style is still supplied above.
     */
    @Override
    public boolean isShowToolBar() {
        return false;
    }
}

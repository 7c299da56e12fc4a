/*
 * Configures a BaseTitleActivity screen with the white toolbar style, the normal white status bar
 * style, the common-title layout and a visible toolbar.
 */
package com.client.tok.base;

import com.client.tok.R;

public class BaseCommonTitleActivity extends BaseTitleActivity {

    @Override
    public int getToolBarStyle() {
        return TOOL_BAR_STYLE_WHITE;
    }

    @Override
    public int getStatusBarStyle() {
        return  STATUS_BAR_NORMAL_WHITE;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_base_common_title;
    }


    @Override
    public boolean isShowToolBar() {
        return true;
    }
}

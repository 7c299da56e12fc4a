/*
 * Configures a BaseTitleActivity screen to use the white toolbar style, the collapsing-title
 * layout and a visible toolbar.
 */
package com.client.tok.base;

import com.client.tok.R;

public class BaseCollapsingTitleActivity extends BaseTitleActivity {


    @Override
    public int getToolBarStyle() {
        return TOOL_BAR_STYLE_WHITE;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_base_collapsing_title;
    }


    @Override
    public boolean isShowToolBar() {
        return true;
    }
}

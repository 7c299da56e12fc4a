/*
 * Serializable holder for one coin's int type, display name and unit, plus both an icon name and a
 * bundled icon resource id; only type, name and unit can be read back.
 */
package com.client.tok.ui.trade.list;

import java.io.Serializable;

/**
 * A coin: type, name, unit, the icon name from the server or a local icon resource.
 */
public class CoinInfo implements Serializable {
    private int type;
    private String name;
    private String unit;
    private String icon;
    /**
     * Bundled icon resource id; as an int it stays 0 until setIconId is called.
     */
    private int iconId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }
}

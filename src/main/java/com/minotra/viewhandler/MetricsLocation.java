/*
 * Stores an anchor point, rounded from floats to ints, with a horizontal and a vertical alignment.
 * It turns that anchor into a drawing origin for a given bounds Rect. The append methods return
 * new offset copies, while changeAlign edits this object.
 */
package com.minotra.viewhandler;

import android.graphics.Rect;

public class MetricsLocation {
    int x, y;
    HorizontalAlign ha;
    VerticalAlign va;

    public MetricsLocation(float x_, float y_, HorizontalAlign ha_, VerticalAlign va_){
        x = Math.round(x_);
        y = Math.round(y_);
        ha = ha_;
        va = va_;
    }

    public MetricsLocation(float x_, float y_){
        this(x_, y_, HorizontalAlign.center, VerticalAlign.middle);
    }

    public MetricsLocation(MetricsLocation m, float offX, float offY){
        x = Math.round(m.x + offX);
        y = Math.round(m.y + offY);
        ha = m.ha; va = m.va;
    }

    public MetricsLocation appendX(float offX){
        return new MetricsLocation(this, offX, 0);
    }

    public MetricsLocation appendY(float offY){
        return new MetricsLocation(this, 0, offY);
    }

    public MetricsLocation appendXY(float offX, float offY){
        return new MetricsLocation(this, offX, offY);
    }

    /**
     * Mutates and returns this, and takes the vertical alignment first, the reverse of the
     * constructor's order.
     */
    public MetricsLocation changeAlign(VerticalAlign va_, HorizontalAlign ha_){
        ha = ha_; va = va_;
        return this;
    }

    /**
     * With x 100 and bounds from 0 to 40 wide, center gives 100 - 20 = 80 and right gives 100 - 40
     * = 60.
     */
    public int getX(Rect bounds){
        switch(ha){
            case left: return x;
            case center: return x - bounds.centerX();
            case right: return x - bounds.width();
        }

        return x;
    }

    /**
     * For bounds with top -30 and bottom 0, centerY is -15, so middle gives y + 15 and top gives y
     * + 30.
     */
    public int getY(Rect bounds){
        switch(va){
            case top: return y + bounds.height();
            case middle: return y - bounds.centerY();
            case bottom: return y;
        }

        return y;
    }

    public enum HorizontalAlign{
        left, center, right
    }

    public enum VerticalAlign{
        top, middle, bottom
    }
}

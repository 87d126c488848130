/*
 * Draws a single line of text at a fixed screen position with a given color and font size. It
 * ignores input and accessibility events entirely. The text can be replaced later through
 * ChangeText, while the position stays where the constructor placed it.
 */
package com.minotra.elements;

import android.graphics.Canvas;

import com.minotra.misc.Storage;
import com.minotra.viewhandler.MetricsLocation;
import com.minotra.viewhandler.Painter;

public class Label extends UIelement {
    MetricsLocation location;
    float fsize;
    String value, color;

    public Label(float x, float y, String text, float fsize, String color) {
        // Defaults to centring the text horizontally and vertically on the given point.
        this(x, y, MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.middle, text, fsize, color);
    }

    public Label(float x, float y, MetricsLocation.HorizontalAlign horizontal, MetricsLocation.VerticalAlign vertical,
                 String text, float fsize, String color) {
        // The element is given zero width and height. Its pixel location is computed once from the
        // current Storage dimensions, so a later size change does not move it.
        super(x, y, 0, 0);
        location = new MetricsLocation(Storage.width * x, Storage.height * y, horizontal, vertical);
        this.value = text;
        this.fsize = fsize;
        this.color = color;
    }

    @Override
    public void onDraw(Canvas c) {
        Painter.drawString(location, value, color, fsize, "Roboto");
    }

    @Override
    public boolean onEvent(float px, float py, Action a, boolean used) {
        // Never consumes an event, so touches pass through to other elements.
        return false;
    }

    @Override
    public void onClick() {
    }

    @Override
    public boolean onUpdate() {
        return false;
    }

    /**
     * Only the text changes; colour, size and position keep their constructor values.
     */
    public void ChangeText(String text) {
        value = text;
    }

    @Override
    public boolean onAccessibility(float px, float py, Action a, boolean used) {
        return false;
    }
}

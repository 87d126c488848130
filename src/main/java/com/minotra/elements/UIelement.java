/*
 * UIelement is the abstract base for drawable elements with a position, a size and an integer
 * state field. Containers call onEvent with a used flag that reports whether an earlier handler
 * consumed the event.
 */
package com.minotra.elements;

import android.graphics.Canvas;

public abstract class UIelement {
    public enum Action {
        down, up, move, none
    };

    public abstract void onDraw(Canvas c);

    public abstract boolean onEvent(float px, float py, Action a, boolean used);

    public abstract boolean onAccessibility(float px, float py, Action a, boolean used);

    public abstract void onClick();

    public float x, y, width, height;

    /**
     * SlideY uses 0 for idle, 1 for dragging and 2 for coasting.
     */
    public int update;

    public UIelement() {
    }

    public UIelement(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public abstract boolean onUpdate();
}

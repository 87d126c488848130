/*
 * Group is a container element that draws, routes events to and updates a list of child elements
 * laid out relative to its own origin. Positions and sizes are fractions that are scaled to pixels
 * by multiplying with Storage.width and Storage.height. Draw and event calls shift coordinates
 * into the group's pixel space before reaching the children.
 */
package com.minotra.elements;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.minotra.misc.Storage;

import java.util.ArrayList;

public class Group extends
        UIelement {
    /**
     * Draw order: later entries are painted over earlier ones.
     */
    public ArrayList<UIelement> UI = new ArrayList<UIelement>();

    public Group(float x, float y, float width, float height) {
        super(x, y, width, height);
        update = 0;
    }

    public void onDraw(Canvas c) {
        c.save();
        // The clip is set before translating, so it uses screen pixels. Children are then drawn
        // relative to the group's top-left corner.
        c.clipRect(new RectF(x * Storage.width, y * Storage.height, (x + width) * Storage.width,
                (y + height) * Storage.height));
        c.translate(x * Storage.width, y * Storage.height);

        for (UIelement ui : UI)
            ui.onDraw(c);

        c.restore();
    }

    public boolean onEvent(float px, float py, Action a, boolean used) {
        for (UIelement ui : UI) {
            // Every child gets the event, even after one has consumed it. The point is shifted
            // into group-local pixels.
            if (ui.onEvent(px - x * Storage.width, py - y * Storage.height, a, used))
                used = true;
        }

        // Strict comparisons mean a point exactly on the border does not count as inside.
        if (px > x * Storage.width && px < (x + width) * Storage.width && py > y * Storage.height
                && py < (y + height) * Storage.height)
            used = true;

        return used;
    }

    public boolean onAccessibility(float px, float py, Action a, boolean used) {
        for (UIelement ui : UI) {
            if (ui.onAccessibility(px - x * Storage.width, py - y * Storage.height, a, used))
                used = true;
        }

        if (px > x * Storage.width && px < (x + width) * Storage.width && py > y * Storage.height
                && py < (y + height) * Storage.height)
            used = true;

        return used;
    }

    public void onClick() {
    }

    public boolean onUpdate() {
        boolean used = false;
        for (UIelement ui : UI)
            if (ui.onUpdate())
                used = true;

        return used;
    }

    public void Add(UIelement ui) {
        UI.add(ui);
    }

    public void Add(String key, UIelement ui) {
        UI.add(ui);
        // Also stores the element in Storage.global under the key, replacing whatever that key
        // held.
        Storage.global.put(key, ui);
    }

    public void Push(UIelement ui) {
        // Inserting at index 0 makes this child draw first, beneath the others.
        UI.add(0, ui);
    }

    public void Remove(UIelement ui) {
        UI.remove(ui);
    }

    public void Clear() {
        UI.clear();
    }
}

/*
 * SlideY is a vertically scrolling container that keeps an integer pixel offset, F_topY, and drags
 * it with the pointer. On release it keeps coasting with decaying speed. Each onUpdate eases it
 * back when it passes 0 or maxH. maxH is the pixel amount by which the lowest child extends past
 * the group's height.
 */
package com.minotra.elements;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.minotra.misc.Storage;

public class SlideY extends PostGroup {
    /**
     * Both are pixels. F_topY is the current scroll offset, and maxH is the largest valid offset.
     */
    protected int F_topY, maxH;
    public float travel, scSpeed = 0;
    /**
     * Last pointer y, truncated to whole pixels.
     */
    int oldY;

    @Override
    public void Clear() {
        super.Clear();
        F_topY = 0;
        maxH = 0;
    }

    public SlideY(float x, float y, float width, float height) {
        super(x, y, width, height);

        // Computed once from the constructor's bounds and the current Storage size.
        clipRect = new RectF(x * Storage.width, y * Storage.height, (x + width) * Storage.width,
                (y + height) * Storage.height);
    }

    RectF clipRect;

    @Override
    public void onDraw(Canvas c) {
        c.save();
        c.clipRect(clipRect);

        for (UIelement ui : UI) {
            c.save();

            c.translate(x * Storage.width, y * Storage.height - F_topY);
            // Skips children whose scrolled pixel span lies wholly outside 0 to Storage.height,
            // measured from the group's top.
            if ((ui.y + ui.height) * Storage.height - F_topY >= 0
                    && (ui.y) * Storage.height - F_topY <= Storage.height) {
                ui.onDraw(c);
            }

            c.restore();
        }

        c.restore();
    }

    @Override
    public boolean onEvent(float px, float py, Action a, boolean used) {
        if (used) {
            return used;
        }

        if (px > x * Storage.width && px < (x + width) * Storage.width && py > y * Storage.height
                && py < (y + height) * Storage.height) {

            for (UIelement ui : UI) {
                // Adding F_topY maps the screen point into unscrolled content coordinates.
                if (ui.onEvent(px - x * Storage.width, py - y * Storage.height + F_topY, a, used))
                    used = true;
            }

            if (a == Action.down) {
                oldY = (int) py;
                update = 1;
            } else if (a == Action.move && update == 1) {
                // Compound assignment narrows the float result to int, dropping fractional pixels.
                F_topY += oldY - py;
                travel += Math.abs(oldY - py);
                // Speed is a moving average that keeps 80% of the old value and adds 20% of this
                // move's delta.
                scSpeed = 0.8f * scSpeed + 0.2f * (oldY - py);
                oldY = (int) py;
            } else if (a == Action.up) {
                travel = 0;
                scSpeed *= 1.25f;
                update = 2;
            }

            used = true;
        } else {
            // Any event outside the bounds ends a drag and starts coasting at 75% of the current
            // speed.
            travel = 0;
            scSpeed *= 0.75f;
            update = 2;
        }

        return used;
    }

    @Override
    public boolean onUpdate() {
        boolean used = super.onUpdate();

        if (update == 1) {
            used = true;
        } else if (update == 2) {
            // Truncated to int, so a speed below 1 pixel moves nothing.
            F_topY += scSpeed;
            // Example: speed 10 becomes 9.5 and then 9.43; it stops at zero, ending the coast.
            scSpeed *= 0.95f;
            if (scSpeed > 0) {
                scSpeed -= 0.07f;
                if (scSpeed < 0) {
                    scSpeed = 0;
                    update = 0;
                }
            } else if (scSpeed < 0) {
                scSpeed += 0.07f;
                if (scSpeed > 0) {
                    scSpeed = 0;
                    update = 0;
                }
            } else
                update = 0;
            used = true;
        }

        if (F_topY < 0) {
            // Example: -100 becomes -91, then -86; offsets within 10 snap to 0.
            F_topY *= 0.915f;
            F_topY += 4.5f;
            if (scSpeed != 0)
                scSpeed *= 0.6f;
            used = true;
            if (Math.abs(F_topY) < 10)
                F_topY = 0;
        } else if (F_topY > maxH) {
            // Example with maxH 200: 300 drops by 8.5 to 291, then by 4.5 to 286.
            F_topY -= 0.085f * (F_topY - maxH);
            F_topY -= 4.5f;
            if (scSpeed != 0)
                scSpeed *= 0.6f;
            used = true;
            if (Math.abs(F_topY - maxH) < 10)
                F_topY = maxH;
        }

        return used;
    }

    @Override
    public void Add(UIelement ui) {
        // Example: height 0.5 and a child spanning 0.4 to 0.7 on a 1000px screen gives 200.
        int h = (int) (Math.max(0, (ui.y + ui.height - height)) * Storage.height);
        if (h > maxH)
            maxH = h;

        super.Add(ui);
    }

    @Override
    public void Push(UIelement ui) {
        int h = (int) (Math.max(0, (ui.y + ui.height - height)) * Storage.height);
        if (h > maxH)
            maxH = h;

        super.Push(ui);
    }

    @Override
    public void Remove(UIelement ui) {
        super.Remove(ui);
        // Recomputed from the remaining children, because the removed one may have set the
        // maximum.
        maxH = 0;
        for (UIelement ui1 : UI) {
            int h = (int) (Math.max(0, (ui1.y + ui1.height - height)) * Storage.height);
            if (h > maxH)
                maxH = h;
        }
    }

}

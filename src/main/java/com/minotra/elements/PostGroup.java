/*
 * PostGroup queues additions, removals and a clear instead of applying them at once. The queued
 * changes are applied at the end of each onUpdate, after the children have updated. Callers can
 * therefore change the child list without altering it while draw or event loops are iterating it.
 */
package com.minotra.elements;

import java.util.concurrent.CopyOnWriteArrayList;

public class PostGroup extends Group {
    public CopyOnWriteArrayList<UIelement> postadd = new CopyOnWriteArrayList<UIelement>(),
            postremove = new CopyOnWriteArrayList<UIelement>();
    public boolean postclear = false;

    public PostGroup(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    public void PostAdd(UIelement ui) {
        postadd.add(ui);
    }

    public void PostRemove(UIelement ui) {
        postremove.add(ui);
    }

    public void PostClear() {
        postclear = true;
    }

    @Override
    public boolean onUpdate() {
        boolean used = super.onUpdate();

        // Clear, then removals, then additions, so an element queued for adding survives a clear
        // queued in the same frame.
        if (postclear) {
            Clear();
            postclear = false;
            used = true;
        }

        if (postremove.size() > 0) {
            for (UIelement ui : postremove) {
                Remove(ui);
            }
            postremove.clear();
            used = true;
        }

        if (postadd.size() > 0) {
            for (UIelement ui : postadd) {
                // Add is virtual, so subclass overrides such as the one in SlideY still run for
                // queued elements.
                Add(ui);
            }
            postadd.clear();
            used = true;
        }

        return used;
    }

}

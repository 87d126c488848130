/*
 * Holds one screen's UI elements in draw order: onDraw paints a white background, then each
 * element from first to last, so later ones cover earlier ones.
 */
package com.minotra.viewhandler;

import android.graphics.Canvas;

import com.minotra.elements.UIelement;
import com.minotra.misc.Storage;

import java.util.ArrayList;

public class Screen {
    public ArrayList<UIelement> UI = new ArrayList<>();

    public void onDraw(Canvas can){
        Painter.fillRect(0, 0, 1, 1, "WHITE");

        for(UIelement e : UI)
            e.onDraw(can);
    }

    public void Add(UIelement e){
        UI.add(e);
    }

    /**
     * Also puts the element into Storage.global under key s.
     */
    public void Add(String s, UIelement e){
        UI.add(e);
        Storage.global.put(s, e);
    }

    /**
     * Push and Pop work at index 0, the bottom of the draw order.
     */
    public void Push(UIelement e) {
        UI.add(0, e);
    }

    public void Pop(){
        UI.remove(0);
    }

    public void ChangeText(String text){
    }
}

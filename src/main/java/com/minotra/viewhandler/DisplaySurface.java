/*
 * A custom View that draws the front Screen in Storage.scr and routes input to its elements.
 * Touches go through the static HandleTouch, and hover events do so only under touch exploration.
 * Each is offered to the screen's elements from last to first until one returns true. swapScreen
 * queues a new screen, and the next onDraw drops the old front screen so the new one is drawn.
 */
package com.minotra.viewhandler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.minotra.elements.UIelement;
import com.minotra.misc.Storage;

public class DisplaySurface extends View {
    boolean exchangeScreens = false;

    @SuppressLint("ClickableViewAccessibility")
    public DisplaySurface(Context context){
        super(context);
        // Storage is set up first because onDraw and both input paths read Storage.scr.
        Storage.setupStorage();

        setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
                Log.d("ACC", "request send");

                return super.onRequestSendAccessibilityEvent(host, child, event);
            }

            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                super.sendAccessibilityEvent(host, eventType);
                Log.d("ACC", "send event");
            }

            @Override
            public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
                super.onInitializeAccessibilityEvent(host, event);
                Log.d("ACC", "init event");
            }
        });

        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                HandleTouch(e);
                // Returning true claims every touch, so the view keeps receiving the move and up
                // events after a down.
                return true;
            }
        });
    }

    @Override
    protected void onDraw(Canvas can){
        can.save();
        super.onDraw(can);
        // Painter gets this canvas before the screen draws, so Painter calls made by the screen,
        // such as fillRect, draw onto it.
        Painter.setCanvas(can);

        // a pending screen swap drops the old screen before drawing
        if(exchangeScreens) {
            Storage.scr.remove(0);
            exchangeScreens = false;
        }

        Storage.scr.get(0).onDraw(can);
        can.restore();
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        AccessibilityManager accessibilityManager =
                (AccessibilityManager) Storage.con.getSystemService(Context.ACCESSIBILITY_SERVICE);

        // Without touch exploration, or with more than one pointer, the event is consumed and
        // reaches no element.
        if (!accessibilityManager.isTouchExplorationEnabled() || event.getPointerCount() != 1) {
            return true;
        }

        float x = event.getX(), y = event.getY();

        {
            Screen sc = Storage.scr.get(0);
            boolean executed = false;
            UIelement.Action a = UIelement.Action.none;

            // Hover enter, move and exit stand in for down, move and up; any other action stays
            // none.
            switch (event.getAction()) {
                case MotionEvent.ACTION_HOVER_MOVE: a = UIelement.Action.move; break;
                case MotionEvent.ACTION_HOVER_ENTER: a = UIelement.Action.down; break;
                case MotionEvent.ACTION_HOVER_EXIT: a = UIelement.Action.up; break;
            }

            // Elements added last are drawn on top, so they are asked first; the guard ends
            // dispatch at the first true result, so executed is always false when passed.
            for (int i = sc.UI.size() - 1; i >= 0; i--)
                if(!executed && a != UIelement.Action.none)
                    executed |= sc.UI.get(i).onAccessibility(x, y, a, executed);
        }

        return onTouchEvent(event);
    }

    public static void HandleTouch(MotionEvent e) {
        float x = e.getX(), y = e.getY();

        {
            Screen sc = Storage.scr.get(0);
            boolean executed = false;
            UIelement.Action a = UIelement.Action.none;

            // getAction is not masked, so ACTION_CANCEL and pointer down or up codes stay none and
            // no element is called.
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN: a = UIelement.Action.down; break;
                case MotionEvent.ACTION_UP:   a = UIelement.Action.up; break;
                case MotionEvent.ACTION_MOVE: a = UIelement.Action.move; break;
            }

            for (int i = sc.UI.size() - 1; i >= 0; i--)
                if(!executed && a != UIelement.Action.none)
                    executed |= sc.UI.get(i).onEvent(x, y, a, executed);
        }
    }

    /**
     * The screen is only appended here; it replaces the front screen at the next onDraw.
     */
    public void swapScreen(Screen newScr){
        Storage.scr.add(newScr);
        exchangeScreens = true;
    }
}

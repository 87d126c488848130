/*
 * Connects one AppCompatEditText to whichever TextBox is active: after every key event it gives
 * the edit's text to the box, puts the box's resulting value back into the edit, moves the cursor
 * to the end and sets the box's update flag. The soft keyboard is shown and hidden through the
 * InputMethodManager. init must run before any other call, because it creates input and edit.
 * actText must be set before any key event or toggleKeyboard call, since those use it without a
 * null check.
 */
package com.minotra.util;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.minotra.components.init.TextBox;
import com.minotra.misc.Storage;

public class TextHandler {
    public static InputMethodManager input;
    /**
     * The box that receives typed text; while it is null, isKeyboardActive reports false.
     */
    public static TextBox actText;
    public static TextFilter edit;

    public static void init(){
        input = (InputMethodManager) Storage.act.getSystemService(Context.INPUT_METHOD_SERVICE);

        edit = new TextFilter(Storage.act);
        // Returning false leaves the event unconsumed, so it still reaches TextFilter's own key
        // methods below.
        edit.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }

        });
    }

    /**
     * Each override calls super first so the edit already holds the key's effect when onText reads
     * it, then returns super's result unchanged.
     */
    public static class TextFilter extends AppCompatEditText {

        public TextFilter(Context context) {
            super(context);
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event){
            boolean handled = super.onKeyDown(keyCode, event);
            onText();
            return handled;
        }

        @Override
        public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event){
            boolean handled = super.onKeyMultiple(keyCode, repeatCount, event);
            onText();
            return handled;
        }

        @Override
        public boolean onKeyLongPress(int keyCode, KeyEvent event){
            boolean handled = super.onKeyLongPress(keyCode, event);
            onText();
            return handled;
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event){
            boolean handled = super.onKeyUp(keyCode, event);
            onText();
            return handled;
        }

        @Override
        public boolean onKeyShortcut(int keyCode, KeyEvent event){
            boolean handled = super.onKeyShortcut(keyCode, event);
            onText();
            return handled;
        }
    }

    /**
     * The edit's text goes through the box and back, so the edit only keeps what refreshValue left
     * in value; the selection at value's length keeps the cursor at the end.
     */
    public static void onText(){
        Log.d("EZ", "onText");
        actText.refreshValue(edit.getText().toString());
        edit.setText(actText.value);
        edit.setSelection(actText.value.length());
        actText.update = 1;
    }

    public static void toggleKeyboard(){
        // After toggling, the edit is preloaded with the box's value so typing continues from it
        // rather than from an empty field.
        input.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        edit.setText(actText.value);
        edit.setSelection(actText.value.length());

    }

    public static void hideKeyboard(){
        input.hideSoftInputFromWindow(Storage.surf.getWindowToken(),0);
        // Clearing the edit means the next toggleKeyboard starts from the box's value again.
        edit.setText("");
    }

    public static boolean isKeyboardActive(){
        return (actText != null && actText.focused);
    }

}

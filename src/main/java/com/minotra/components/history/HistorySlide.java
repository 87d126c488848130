/*
 * Extends SlideY with a counter of added entries; each addEntry call raises elements_count by one,
 * starting from zero.
 */
package com.minotra.components.history;

import com.minotra.elements.SlideY;

public class HistorySlide extends SlideY {

    int elements_count = 0;

    public HistorySlide(float _x, float _y, float _width, float _height) {
        super(_x, _y, _width, _height);
    }

    public void addEntry(float _value, String _date, String _time, boolean _after)
    {
        elements_count++;
    }

}

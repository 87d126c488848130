/*
 * Lays out a history group without the graph, with averages at the top and the history list
 * filling the rest, ending at 0.26 + 0.74 = 1 of the height.
 */
package com.minotra.components.history;

import com.minotra.elements.PostGroup;

public class HistoryGroup_Updated extends PostGroup {

    public HistoryGroup_Updated(float _x, float _y, float _width, float _height) {
        super(_x, _y, _width, _height);
        Add("Averages", new Averages_Updated(0.03f, 0.015f * _height, 0.94f, 0.245f * _height));
        Add("History", new HistorySlide_Updated(0f, 0.26f * _height, 1f, 0.74f * _height));
    }
}

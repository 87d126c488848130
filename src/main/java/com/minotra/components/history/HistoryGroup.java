/*
 * Stacks a graph, an averages panel and a scrolling history list inside a PostGroup, placing each
 * child by fractions of the group's height, then looks up "History" in Storage.global, casts it to
 * HistorySlide and feeds it six sample entries.
 */
package com.minotra.components.history;

import com.minotra.elements.PostGroup;
import com.minotra.misc.Storage;

public class HistoryGroup extends PostGroup {

    public HistoryGroup(float _x, float _y, float _width, float _height) {
        super(_x, _y, _width, _height);
        Add("Graph", new Graph(0.03f, 0.02f * _height, 0.94f, 0.16f * _height));
        Add("Averages", new Averages_Updated(0.03f, 0.195f * _height, 0.94f, 0.245f * _height));
        // Averages ends at 0.195 + 0.245 = 0.44, where History starts; History spans 0.56, so the
        // children reach exactly the group's bottom (0.44 + 0.56 = 1).
        Add("History", new HistorySlide(0f, 0.44f * _height, 1f, 0.56f * _height));


        ((HistorySlide)Storage.global.get("History")).addEntry(7.54f, "5 April 2019", "07:23", false);
        ((HistorySlide)Storage.global.get("History")).addEntry(11.44f, "4 April 2019", "14:15", true);
        ((HistorySlide)Storage.global.get("History")).addEntry(5.67f, "4 April 2019", "22:37", true);
        ((HistorySlide)Storage.global.get("History")).addEntry(6.13f, "2 April 2019", "19:20", false);
        ((HistorySlide)Storage.global.get("History")).addEntry(8.92f, "29 March 2019", "09:35", true);
        ((HistorySlide)Storage.global.get("History")).addEntry(9.34f, "27 March 2019", "13:54", true);
    }
}

/*
 * Draws an "Average Values" card showing weekly and monthly glucose averages, split into
 * before-meal and after-meal measurements. getAverages runs once at construction and computes the
 * four averages from the entries in Storage.historyJson. onDraw shows them in whichever unit
 * Storage.getUnitType reports: mmol/L as stored, or multiplied by 18.01802 for mg/dL.
 * onAccessibility speaks the two averages for the half of the card being touched, and the talkback
 * field stops the same half from being announced again during one touch. The card has no animation
 * or click behaviour.
 */
package com.minotra.components.history;

import android.graphics.Canvas;

import com.minotra.accessibility.Accesibility;
import com.minotra.elements.UIelement;
import com.minotra.misc.Storage;
import com.minotra.viewhandler.MetricsLocation;
import com.minotra.viewhandler.Painter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

public class Averages_Updated extends UIelement {

    /**
     * Computed only in the constructor; onUpdate does not refresh it, so history added later is
     * left out until getAverages is called again.
     */
    float[] averages;
    long timestamp;
    /**
     * Records which half was last announced: 0 means none, 1 the left (before-meal) half and 2 the
     * right (after-meal) half.
     */
    int talkback = 0;

    MetricsLocation titleLabel;

    MetricsLocation weekBeforeMealValue;
    MetricsLocation monthBeforeMealValue;
    MetricsLocation weekAfterMealValue;
    MetricsLocation monthAfterMealValue;

    MetricsLocation weekBeforeMealUnit;
    MetricsLocation monthBeforeMealUnit;
    MetricsLocation weekAfterMealUnit;
    MetricsLocation monthAfterMealUnit;

    MetricsLocation weekBeforeMealLabel;
    MetricsLocation monthBeforeMealLabel;
    MetricsLocation weekAfterMealLabel;
    MetricsLocation monthAfterMealLabel;

    MetricsLocation beforeMealLabel;
    MetricsLocation afterMealLabel;

    public Averages_Updated(float x, float y, float width, float height){
        super(x, y, width, height);

        // The title is middle-aligned at 10% of the height, so it sits centred inside the red band
        // that onDraw draws over the top 19%.
        this.titleLabel = new MetricsLocation((x + 0.5f * width) * Storage.width, (y + 0.1f * height) * Storage.height,
                MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.middle);

        // The columns are centred at 1/8, 3/8, 5/8 and 7/8 of the width, between the dividers
        // drawn in onDraw. Each column shows a week/month label at 0.33, its value at 0.57 and its
        // unit at 0.71, all bottom-aligned.
        this.weekBeforeMealValue = new MetricsLocation((x + 0.125f * width) * Storage.width, (y + 0.57f * height) * Storage.height,
                MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.bottom);
        this.monthBeforeMealValue = new MetricsLocation((x + 0.375f * width) * Storage.width, (y + 0.57f * height) * Storage.height,
                MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.bottom);
        this.weekAfterMealValue = new MetricsLocation((x + 0.625f * width) * Storage.width, (y + 0.57f * height) * Storage.height,
                MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.bottom);
        this.monthAfterMealValue = new MetricsLocation((x + 0.875f * width) * Storage.width, (y + 0.57f * height) * Storage.height,
                MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.bottom);

        this.weekBeforeMealUnit = new MetricsLocation((x + 0.125f * width) * Storage.width, (y + 0.71f * height) * Storage.height,
                MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.bottom);
        this.monthBeforeMealUnit = new MetricsLocation((x + 0.375f * width) * Storage.width, (y + 0.71f * height) * Storage.height,
                MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.bottom);
        this.weekAfterMealUnit = new MetricsLocation((x + 0.625f * width) * Storage.width, (y + 0.71f * height) * Storage.height,
                MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.bottom);
        this.monthAfterMealUnit = new MetricsLocation((x + 0.875f * width) * Storage.width, (y + 0.71f * height) * Storage.height,
                MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.bottom);

        this.weekBeforeMealLabel = new MetricsLocation((x + 0.125f * width) * Storage.width, (y + 0.33f * height) * Storage.height,
                MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.bottom);
        this.monthBeforeMealLabel = new MetricsLocation((x + 0.375f * width) * Storage.width, (y + 0.33f * height) * Storage.height,
                MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.bottom);
        this.weekAfterMealLabel = new MetricsLocation((x + 0.625f * width) * Storage.width, (y + 0.33f * height) * Storage.height,
                MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.bottom);
        this.monthAfterMealLabel = new MetricsLocation((x + 0.875f * width) * Storage.width, (y + 0.33f * height) * Storage.height,
                MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.bottom);

        // The group labels are centred under each half, below the horizontal line at 0.81.
        this.beforeMealLabel = new MetricsLocation((x + 0.25f * width) * Storage.width, (y + 0.907f * height) * Storage.height);
        this.afterMealLabel = new MetricsLocation((x + 0.75f * width) * Storage.width, (y + 0.907f * height) * Storage.height);

        getAverages();
    }

    /**
     * Each entry adds its value to the week and/or month slot for its meal type, and each
     * non-empty slot is then divided by its count. A slot with no entries stays 0 and is drawn as
     * "0.00".
     */
    public void getAverages(){

        averages = new float[4];
        averages[0] = 0;
        averages[1] = 0;
        averages[2] = 0;
        averages[3] = 0;

//        [0] before meal, week; [1] before meal, month; [2] after meal, week; [3] after meal, month
        int[] counts = new int[4];
        // Reading the clock once measures every entry against the same instant.
        long now = System.currentTimeMillis();
        // One Calendar is reused; set changes year through minute only, so seconds and
        // milliseconds keep the values from when the instance was created.
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < Storage.historyJson.length(); i++) {
            try {
                JSONObject entry = Storage.historyJson.getJSONObject(i);
                // Stored months count from 1, while Calendar months count from 0, hence the minus
                // one.
                calendar.set(entry.getInt("year"), entry.getInt("month") - 1, entry.getInt("day"), entry.getInt("hour"), entry.getInt("minute"));
                // Whole days by truncating division: an entry made 7.5 days ago gives 7. A future
                // date gives a negative count and passes both limits.
                long days = (now - calendar.getTimeInMillis()) / (24L * 60 * 60 * 1000);
                // After-meal entries use slots 2 and 3, and before-meal entries use slots 0 and 1.
                int first = entry.getBoolean("after") ? 2 : 0;
                for (int j = 0; j < 2; j++) {
                    // Slot j = 0 takes entries under 7 days old and slot j = 1 takes entries under
                    // 30 days old, so the week is a subset of the month. A before-meal entry 10
                    // days old adds only to slot 1, and one 3 days old adds to slots 0 and 1.
                    if (days < (j == 0 ? 7 : 30)) {
                        averages[first + j] += entry.getDouble("value");
                        counts[first + j]++;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < 4; i++) {
            // Dividing only when the count is positive keeps an empty slot at 0 rather than the
            // NaN that 0/0 would give.
            if (counts[i] > 0)
                averages[i] /= counts[i];
        }
    }

    public void onDraw(Canvas canvas) {

        Painter.drawString(this.beforeMealLabel, "Before Meal", "DARK", 11, "Roboto");
        Painter.drawString(this.afterMealLabel, "After Meal", "DARK", 11, "Roboto");

        Painter.fillRect(this.x, this.y, this.width, this.height * 0.19f, "RED");

//        Vertical lines separating parts of this component
        Painter.drawLine(this.x + this.width * 0.25f, this.y + this.height * 0.235f, this.x + this.width * 0.25f, this.y + this.height * 0.75f, "LIGHT", 0.003f);
        Painter.drawLine(this.x + this.width * 0.5f, this.y + this.height * 0.235f, this.x + this.width * 0.5f, this.y+ this.height, "LIGHT", 0.003f);
        Painter.drawLine(this.x + this.width * 0.75f, this.y + this.height * 0.235f, this.x + this.width * 0.75f, this.y + this.height * 0.75f, "LIGHT", 0.003f);

        Painter.drawLine(this.x, this.y + this.height * 0.375f, this.x + this.width, this.y + this.height * 0.375f, "LIGHT", 0.003f);
        Painter.drawLine(this.x,this.y + this.height * 0.81f,this.x + this.width, this.y + this.height * 0.81f, "LIGHT", 0.003f);
        // The bottom border runs from horizontal position 0 to 1 rather than from this.x to this.x
        // + width.
        Painter.drawLine(0, this.y + this.height, 1, this.y+ this.height, "LIGHT", 0.003f);

        Painter.drawString(this.weekBeforeMealLabel, "Week", "DARK", 10, "Roboto");
        Painter.drawString(this.monthBeforeMealLabel, "Month", "DARK", 10, "Roboto");
        Painter.drawString(this.weekAfterMealLabel, "Week", "DARK", 10, "Roboto");
        Painter.drawString(this.monthAfterMealLabel, "Month", "DARK", 10, "Roboto");

//        Labels with units

        if (Storage.getUnitType().equals("mmol/L")) {
            Painter.drawString(this.weekBeforeMealUnit, "mmol/L", "DARK", 10, "Roboto");
            Painter.drawString(this.monthBeforeMealUnit, "mmol/L", "DARK", 10, "Roboto");
            Painter.drawString(this.weekAfterMealUnit, "mmol/L", "DARK", 10, "Roboto");
            Painter.drawString(this.monthAfterMealUnit, "mmol/L", "DARK", 10, "Roboto");
        }
        else{
            Painter.drawString(this.weekBeforeMealUnit, "mg/dL", "DARK", 10, "Roboto");
            Painter.drawString(this.monthBeforeMealUnit, "mg/dL", "DARK", 10, "Roboto");
            Painter.drawString(this.weekAfterMealUnit, "mg/dL", "DARK", 10, "Roboto");
            Painter.drawString(this.monthAfterMealUnit, "mg/dL", "DARK", 10, "Roboto");
        }
        Painter.drawString(this.titleLabel, "Average Values", "WHITE", 12, "Roboto");

        // The averages are treated as mmol/L; the mg/dL branch multiplies by 18.01802 and keeps
        // one decimal, so 5.5 is shown as "99.1".
        if (Storage.getUnitType().equals("mmol/L")) {
            Painter.drawString(this.weekBeforeMealValue, String.format("%.2f", averages[0]), "RED", 14, "Roboto");
            Painter.drawString(this.monthBeforeMealValue, String.format("%.2f", averages[1]), "RED", 14, "Roboto");
            Painter.drawString(this.weekAfterMealValue, String.format("%.2f", averages[2]), "RED", 14, "Roboto");
            Painter.drawString(this.monthAfterMealValue, String.format("%.2f", averages[3]), "RED", 14, "Roboto");
        } else {
            Painter.drawString(this.weekBeforeMealValue, String.format("%.1f", averages[0] * 18.01802f), "RED", 14, "Roboto");
            Painter.drawString(this.monthBeforeMealValue, String.format("%.1f", averages[1] * 18.01802f), "RED", 14, "Roboto");
            Painter.drawString(this.weekAfterMealValue, String.format("%.1f", averages[2] * 18.01802f), "RED", 14, "Roboto");
            Painter.drawString(this.monthAfterMealValue, String.format("%.1f", averages[3] * 18.01802f), "RED", 14, "Roboto");
        }
    }

    @Override
    public boolean onAccessibility(float x, float y, Action action, boolean used) {

        // The touch point is compared with the card's bounds scaled by Storage.width and
        // Storage.height; an up action or a point outside the bounds falls through to the reset
        // below.
        if (action != Action.up && x > this.x * Storage.width && x < (this.x + this.width) * Storage.width && y > this.y * Storage.height && y < (this.y + this.height) * Storage.height) {
            // The left half announces the before-meal week and month averages, and the right half
            // the after-meal ones, in the unit currently selected.
            if (x < this.width * Storage.width / 2) {
                // Announcing only when the half changes means a touch moving within one half
                // speaks once, while moving to the other half speaks that half's values.
                if (talkback != 1) {
                    talkback = 1;
                    if (Storage.getUnitType().equals("mmol/L")) {
                        Accesibility.fireTalkBackEvent("Nedeljna srednja vrednost za merenja pre obroka je " + String.format("%.2f", averages[0]) + " milimola po litru, Mesečna srednja vrednost za merenja pre obroka je " + String.format("%.2f", averages[1]) + " milimola po litru");
                    } else {
                        Accesibility.fireTalkBackEvent("Nedeljna srednja vrednost za merenja pre obroka je " + String.format("%.1f", averages[0] * 18.01802f) + " miligrama po decilitru, Mesečna srednja vrednost za merenja pre obroka je " + String.format("%.1f", averages[1] * 18.01802f) + " miligrama po decilitru");
                    }
                }
            }
            else {
                if (talkback != 2) {
                    talkback = 2;
                    if (Storage.getUnitType().equals("mmol/L")) {
                        Accesibility.fireTalkBackEvent("Nedeljna srednja vrednost za merenja posle obroka je " + String.format("%.2f", averages[2]) + " milimola po litru, Mesečna srednja vrednost za merenja posle obroka je " + String.format("%.2f", averages[3]) + " milimola po litru");
                    } else {
                        Accesibility.fireTalkBackEvent("Nedeljna srednja vrednost za merenja posle obroka je " + String.format("%.1f", averages[2] * 18.01802f) + " miligrama po decilitru, Mesečna srednja vrednost za merenja posle obroka je " + String.format("%.1f", averages[3] * 18.01802f) + " miligrama po decilitru");
                    }
                }
            }
            // Reports the event as handled whenever the point is inside the card, even when
            // nothing new is spoken.
            return true;
        }

        // Clearing the marker means the next touch that enters the card announces again, even in
        // the same half.
        talkback = 0;
        return false;
    }

    @Override
    public void onClick() {

    }

    @Override
    public boolean onEvent(float x, float y, Action action, boolean used) {
        return false;
    }

    @Override
    public boolean onUpdate() {
        // There is no animation to advance, so each update reports no change.
        return false;
    }
}

/*
 * Draws a glucose "Average Values" card with two periods ("Last Month" on the left, "Last Week" on
 * the right), each shown in mmol/L and converted to mg/dL, for either the before-meal or the
 * after-meal set. The four averages are fixed numbers set by getAverages when the card is built.
 * loadAfterMeal and loadBeforeMeal start a 600 ms change between the two sets and record when it
 * began. While that change runs, onDraw blends the two sets by elapsed time, and onUpdate moves
 * the card to the final state once the time is up. The card does not react to touch or
 * accessibility input.
 */
package com.minotra.components.history;

import android.graphics.Canvas;

import com.minotra.elements.UIelement;
import com.minotra.misc.Storage;
import com.minotra.viewhandler.MetricsLocation;
import com.minotra.viewhandler.Painter;

public class Averages extends UIelement {

    /**
     * Holds four values: even indices are drawn in the before-meal state and odd indices in the
     * after-meal state. Indices 0 and 1 fill the left pair of columns and indices 2 and 3 fill the
     * right pair.
     */
    float[] averages;
    /**
     * System time in ms when the current change between states began; onDraw and onUpdate measure
     * the 600 ms animation from it.
     */
    long timestamp;
    /**
     * 0 is before meal, 1 is after meal, 2 is animating from 0 to 1, and 3 is animating from 1 to
     * 0. Only loadAfterMeal, loadBeforeMeal and onUpdate change it.
     */
    int state = 0;

    MetricsLocation titleLabel;
    MetricsLocation firstValue;
    MetricsLocation firstConvertedValue;
    MetricsLocation secondValue;
    MetricsLocation secondConvertedValue;

    MetricsLocation firstUnitLabel;
    MetricsLocation firstConvertedUnitLabel;
    MetricsLocation secondUnitLabel;
    MetricsLocation secondConvertedUnitLabel;

    MetricsLocation lastMonthLabel;
    MetricsLocation lastWeekLabel;

    public Averages(float x, float y, float width, float height){
        super(x, y, width, height);

        // MetricsLocation positions are the fractional bounds scaled by Storage.width and
        // Storage.height, while the Painter fill and line calls in onDraw take the fractions
        // unscaled.
        this.titleLabel = new MetricsLocation((x + 0.5f * width) * Storage.width, (y + 0.018f * height) * Storage.height,
                MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.top);

        // The four columns are centred at 1/8, 3/8, 5/8 and 7/8 of the width, so each one sits
        // between the vertical dividers at 1/4, 1/2 and 3/4. Values are bottom-aligned at 0.51 of
        // the height and their units at 0.67.
        this.firstValue = new MetricsLocation((x + 0.125f * width) * Storage.width, (y + 0.51f * height) * Storage.height,
                MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.bottom);
        this.firstConvertedValue = new MetricsLocation((x + 0.375f * width) * Storage.width, (y + 0.51f * height) * Storage.height,
                MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.bottom);
        this.secondValue = new MetricsLocation((x + 0.625f * width) * Storage.width, (y + 0.51f * height) * Storage.height,
                MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.bottom);
        this.secondConvertedValue = new MetricsLocation((x + 0.875f * width) * Storage.width, (y + 0.51f * height) * Storage.height,
                MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.bottom);

        this.firstUnitLabel = new MetricsLocation((x + 0.125f * width) * Storage.width, (y + 0.67f * height) * Storage.height,
                MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.bottom);
        this.firstConvertedUnitLabel = new MetricsLocation((x + 0.375f * width) * Storage.width, (y + 0.67f * height) * Storage.height,
                MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.bottom);
        this.secondUnitLabel = new MetricsLocation((x + 0.625f * width) * Storage.width, (y + 0.67f * height) * Storage.height,
                MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.bottom);
        this.secondConvertedUnitLabel = new MetricsLocation((x + 0.875f * width) * Storage.width, (y + 0.67f * height) * Storage.height,
                MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.bottom);

        // Each period label is centred under its half of the card, below the horizontal line that
        // onDraw draws at 0.81.
        this.lastMonthLabel = new MetricsLocation((x + 0.25f * width) * Storage.width, (y + 0.907f * height) * Storage.height);
        this.lastWeekLabel = new MetricsLocation((x + 0.75f * width) * Storage.width, (y + 0.907f * height) * Storage.height);

        // Filling the array here means onDraw never reads a null array.
        getAverages();
    }

    /**
     * Replaces the array with four fixed numbers; nothing else in the class writes to it.
     */
    public void getAverages(){
        averages = new float[4];
        averages[0] = 8.45f;
        averages[1] = 7.78f;
        averages[2] = 9.21f;
        averages[3] = 8.77f;
    }

    public void onDraw(Canvas canvas) {

        Painter.drawString(this.lastMonthLabel, "Last Month", "DARK", 11, "Roboto");
        Painter.drawString(this.lastWeekLabel, "Last Week", "DARK", 11, "Roboto");

        // The red header band covers the top 23% of the card; the title is drawn later so it lands
        // on top of the band.
        Painter.fillRect(this.x, this.y, this.width, this.height * 0.23f, "RED");

//        Vertical lines separating parts of this component
        Painter.drawLine(this.x + this.width * 0.25f, this.y + this.height * 0.295f, this.x + this.width * 0.25f, this.y + this.height * 0.75f, "LIGHT", 0.003f);
        // The middle divider runs to the bottom edge to split the two periods, while the outer
        // dividers stop at 0.75, above the period labels.
        Painter.drawLine(this.x + this.width * 0.5f, this.y + this.height * 0.295f, this.x + this.width * 0.5f, this.y+ this.height, "LIGHT", 0.003f);
        Painter.drawLine(this.x + this.width * 0.75f, this.y + this.height * 0.295f, this.x + this.width * 0.75f, this.y + this.height * 0.75f, "LIGHT", 0.003f);

//        Labels with units
        Painter.drawString(this.firstUnitLabel, "mmol/L", "DARK", 10, "Roboto");
        Painter.drawString(this.firstConvertedUnitLabel, "mg/dL", "DARK", 10, "Roboto");
        Painter.drawString(this.secondUnitLabel, "mmol/L", "DARK", 10, "Roboto");
        Painter.drawString(this.secondConvertedUnitLabel, "mg/dL", "DARK", 10, "Roboto");
        Painter.drawString(this.titleLabel, "Average Values", "WHITE", 12, "Roboto");

        Painter.drawLine(this.x,this.y + this.height * 0.81f,this.x + this.width, this.y + this.height * 0.81f, "LIGHT", 0.003f);
        Painter.drawLine(this.x, this.y + this.height, this.x + this.width, this.y+ this.height, "LIGHT", 0.003f);

        if (this.state == 0){
//            Before meal-state
            Painter.drawString(this.firstValue, String.format("%.2f", this.averages[0]), "RED", 14, "Roboto");
            // The converted column multiplies by 18.01802, for example 8.45 × 18.01802 ≈ 152.25,
            // which is shown as "152.3" with one decimal.
            Painter.drawString(this.firstConvertedValue, String.format("%.1f", this.averages[0] * 18.01802f), "RED", 14, "Roboto");
            Painter.drawString(this.secondValue, String.format("%.2f", this.averages[2]), "RED", 14, "Roboto");
            Painter.drawString(this.secondConvertedValue, String.format("%.1f", this.averages[2] * 18.01802f), "RED", 14, "Roboto");
        } else if (this.state == 1){
//            After meal-state
            Painter.drawString(this.firstValue, String.format("%.2f", this.averages[1]), "RED", 14, "Roboto");
            Painter.drawString(this.firstConvertedValue, String.format("%.1f", this.averages[1] * 18.01802f), "RED", 14, "Roboto");
            Painter.drawString(this.secondValue, String.format("%.2f", this.averages[3]), "RED", 14, "Roboto");
            Painter.drawString(this.secondConvertedValue, String.format("%.1f", this.averages[3] * 18.01802f), "RED", 14, "Roboto");
        } else {
//            Transition between states
            float progress;
            // Progress runs from 0 to 1 over 600 ms; for example, 300 ms into state 2 it is 0.5,
            // so the first value is (8.45 + 7.78) / 2 = 8.115. Until onUpdate settles the state,
            // progress can pass 1.
            progress = (System.currentTimeMillis() - this.timestamp) / 600f;
            // In state 3 the progress is flipped so the same blend runs from the after-meal values
            // back to the before-meal ones; 150 ms in, the weight on the after-meal values is
            // 0.75.
            if (this.state == 3)
                progress = 1f - progress;
            Painter.drawString(this.firstValue, String.format("%.2f", averages[0] * (1f - progress) + averages[1] * progress), "RED", 14, "Roboto");
            Painter.drawString(this.firstConvertedValue, String.format("%.1f", (averages[0] * (1f - progress) + averages[1] * progress) * 18.01802f), "RED", 14, "Roboto");
            Painter.drawString(this.secondValue, String.format("%.2f", averages[2] * (1f - progress) + averages[3] * progress), "RED", 14, "Roboto");
            Painter.drawString(this.secondConvertedValue, String.format("%.1f", (averages[2] * (1f - progress) + averages[3] * progress) * 18.01802f), "RED", 14, "Roboto");
        }
    }

//    Changes component state to after meal-state
    public void loadAfterMeal(){
        // Starts an animation only from the settled before-meal state; calls made in state 1 or
        // during an animation are ignored.
        if (this.state == 0) {
            this.timestamp = System.currentTimeMillis();
            this.state = 2;
        }
    }

//    Changes component state to before meal-state
    public void loadBeforeMeal(){
        // Mirrors loadAfterMeal: it acts only from the settled after-meal state, so repeated calls
        // do not restart the animation.
        if (this.state == 1) {
            this.timestamp = System.currentTimeMillis();
            this.state = 3;
        }
    }

//    Animates transition between states
    public boolean onUpdate(){

        // Returns true on every call while state is 2 or 3, including the call that settles it
        // once more than 600 ms have passed. Later calls return false until another change starts.
        if (this.state == 2 || this.state == 3){
            if (System.currentTimeMillis() - this.timestamp > 600) {
                if (this.state == 2)
                    this.state = 1;
                else
                    this.state = 0;
            }

            return true;
        }

        return false;
    }

    @Override
    public boolean onAccessibility(float x, float y, Action action, boolean used) {
        // The card takes no accessibility input, so each of these handlers reports the event as
        // unused.
        return false;
    }

    @Override
    public void onClick() {

    }

    @Override
    public boolean onEvent(float x, float y, Action action, boolean used) {
        return false;
    }
}

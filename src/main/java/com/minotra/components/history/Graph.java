/*
 * Draws a 30-point line chart of one of two built-in series, with a filled area under the line and
 * a dashed horizontal limit line, and animates between the two series. loadData turns a series and
 * its limit into three paths in pixel space, local to the element, and onDraw draws them offset by
 * the element's position along with three border lines. loadAfterMeal and loadBeforeMeal start a
 * 600 ms transition from a settled state, and each onUpdate call moves it on by rebuilding the
 * paths from a blend of the two series and limits.
 */
package com.minotra.components.history;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.minotra.elements.UIelement;
import com.minotra.misc.Storage;
import com.minotra.viewhandler.Painter;

public class Graph extends UIelement {

    int state = 0; // 0 before, 1 after, 2 before-> after, 3 after-> before
    long timestamp;


    /**
     * Both series hold exactly 30 readings, the fixed count that loadData and onUpdate read.
     */
    float[] dataBeforeMeal = {8.70f, 11.90f, 9.90f, 9.20f, 7.20f, 7.70f, 9.20f, 11.50f, 12.94f, 14.20f, 11.74f, 9.85f, 7.70f, 6.90f, 5.92f, 5.43f, 7.91f, 8.17f, 8.33f, 10.21f, 9.54f, 7.51f, 8.22f, 9.19f, 9.64f, 11.65f, 7.30f, 6.43f, 9.91f, 8.77f};
    float[] dataAfterMeal = {5.4f, 9.80f, 7.50f, 11.20f, 10.20f, 9.74f, 8.45f, 5.51f, 4.33f, 7.22f, 8.24f, 14.52f, 11.83f, 9.90f, 7.24f, 9.12f, 11.33f, 6.55f, 5.17f, 7.21f, 8.59f, 12.33f, 10.74f, 9.23f, 8.12f, 7.92f, 9.35f, 7.92f, 7.78f, 5.92f};

    Path graphPath;
    Path LimitPath;
    Path graphFill;

    Paint dashPaint;

    public Graph(float _x, float _y, float _width, float _height) {
        super(_x, _y, _width, _height);
        loadData(dataBeforeMeal, 7.2f);
        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(Painter.getColor("TEST"));
        dashPaint.setPathEffect(new DashPathEffect(new float[]{10f, 15f}, 0));
        dashPaint.setStrokeWidth(Storage.width*0.004f);
    }

    /**
     * Needs at least 30 entries in data, because only indexes 0 to 29 are read, and it replaces
     * all three paths on each call.
     */
    public void loadData(float[] data, float limit)
    {
        float max_value = 0f;

        for(int i = 0; i < 30; ++i)
        {
            if(data[i]>max_value)max_value = data[i];
        }

        // The vertical scale covers the larger of the data peak and the limit, so the dashed line
        // always stays inside the chart.
        if(max_value<limit)max_value = limit;

        // The 20% headroom keeps the peak below the top edge: for the before-meal series the peak
        // is 14.20, so max_value is 17.04 and the peak sits one sixth of the height from the top.
        max_value*=1.2f;

        graphPath = new Path();

        float _width = width * Storage.width;
        float _height = height * Storage.height;

        // Canvas y grows downward, so each value is subtracted from the height, and point i is
        // spread across the width as i/29 of it.
        graphPath.moveTo(0f, _height - (data[0]/max_value) * _height);

        for(int i = 1; i < 30; ++i)
        {
            graphPath.lineTo(i/29f * _width, _height - (data[i]/max_value) * _height);
        }

        // The fill copies the line and then closes it along the bottom corners, so the shaded area
        // lies between the curve and the baseline.
        graphFill = new Path();
        graphFill.addPath(graphPath);
        graphFill.lineTo(_width, _height);
        graphFill.lineTo(0f, _height);
        graphFill.close();

        LimitPath = new Path();
        LimitPath.moveTo(0, _height - limit/max_value * _height);
        LimitPath.lineTo(_width, _height - limit/max_value * _height);
    }

    @Override
    public void onClick()
    {

    }

    @Override
    public void onDraw(Canvas canvas) {
        // The paths get pixel offsets here, while drawLine receives the element's unscaled
        // fractional coordinates.
        Painter.fillPath(x*Storage.width, y*Storage.height, graphFill, "RED_ALPHA");
        Painter.drawPath(x*Storage.width, y*Storage.height, graphPath, "RED", 0.005f);
        Painter.drawCustomPath(x*Storage.width, y*Storage.height, LimitPath, dashPaint);
        Painter.drawLine(x, y+height, x+width, y+height, "RED", 0.0025f);
        Painter.drawLine(x, y, x, y+height, "RED", 0.002f);
        Painter.drawLine(x+width, y, x+width, y+height, "RED", 0.0025f);
    }

    @Override
    public boolean onEvent(float _x, float _y, Action a, boolean used)
    {
        return false;
    }

    @Override
    public boolean onAccessibility(float _x, float _y, Action a, boolean used)
    {
        return false;
    }

    public void loadAfterMeal()
    {
        // Starts a transition only from the settled before state, so calls made while a transition
        // is running are ignored.
        if(state == 0)
        {
            timestamp = System.currentTimeMillis();
            state = 2;
        }
    }

    public void loadBeforeMeal()
    {
        if(state == 1)
        {
            timestamp = System.currentTimeMillis();
            state = 3;
        }
    }

    @Override
    public boolean onUpdate() {

        if(state == 2 || state ==3)
        {
            // Once 600 ms have passed, the exact target series and limit are loaded and the state
            // settles. That frame still returns true.
            if(System.currentTimeMillis()-timestamp > 600)
            {
                if(state==2)
                {
                    state = 1;
                    loadData(dataAfterMeal, 10f);
                }else
                {
                    state = 0;
                    loadData(dataBeforeMeal, 7.2f);
                }
            }else
            {
                // t runs from 0 to 1 over the 600 ms, and state 3 reverses it so the same blend
                // runs from after back to before. At 300 ms t is 0.5, so the limit is 8.6.
                float t = (System.currentTimeMillis()-timestamp) / 600f;

                if(state==3)
                {
                    t = 1f - t;
                }


                float[] interData = new float[30];

                for(int i = 0; i < 30; ++i)
                {
                    interData[i] = dataBeforeMeal[i] * (1f - t) + dataAfterMeal[i] * t;
                }

               loadData(interData, 7.2f * (1f-t) + 10f * t);
            }

            return true;
        }

        return false;
    }

}

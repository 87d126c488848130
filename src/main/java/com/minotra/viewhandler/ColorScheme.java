/*
 * Holds one color as two anti-aliased Paints, one fill and one stroke, and every getter returns
 * one of those same two instances.
 */
package com.minotra.viewhandler;

import android.graphics.Paint;

public class ColorScheme {
    int color;
    Paint fill, draw;

    public ColorScheme(int color){
        this.color = color;

        fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setStyle(Paint.Style.FILL);
        fill.setColor(color);

        draw = new Paint(Paint.ANTI_ALIAS_FLAG);
        draw.setStyle(Paint.Style.STROKE);
        draw.setColor(color);
    }

    public Paint getFill(){
        return fill;
    }

    public Paint getDraw(){
        return draw;
    }

    /**
     * Sets width and cap on the shared stroke Paint itself, so later getDraw() calls keep these
     * settings.
     */
    public Paint getDraw(float strokeWidth, Paint.Cap cap){
        draw.setStrokeWidth(strokeWidth);
        draw.setStrokeCap(cap);

        return draw;
    }

    /**
     * Text size goes onto the fill Paint, so getFill() then returns the resized Paint too.
     */
    public Paint getFont(float fontSize){
        fill.setTextSize(fontSize);
        return fill;
    }
}

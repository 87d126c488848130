/*
 * Draws shapes, text and icons onto one shared Canvas that setCanvas must supply before any draw
 * call. Positions are mostly fractions of the screen, multiplied by Storage.width for x and
 * Storage.height for y, and stroke widths and circle radii scale by width; some sizes, radii and
 * path offsets are raw pixels, as noted per method. Colours are looked up by name in a map. The
 * ColorScheme found there supplies the fill, stroke and font Paints.
 */
package com.minotra.viewhandler;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.minotra.misc.Icons;
import com.minotra.misc.Storage;

import java.util.HashMap;
import java.util.Map;

public class Painter {
    static Canvas can;
    /**
     * A missing name returns a new white ColorScheme that is not stored, so callers get white
     * instead of null and containsKey stays false.
     */
    static Map<String, ColorScheme> colors = new HashMap<String, ColorScheme>(){
        private static final long serialVersionUID = -1573008101292128253L;

        @Override
        public ColorScheme get(Object k){
            ColorScheme val = super.get(k);

            if(val == null)
                return new ColorScheme(Color.WHITE);

            return val;
        }
    };
    /**
     * Shared by drawString and the two-argument getTextWidth; each measurement overwrites it.
     */
    static Rect bounds = new Rect();

    public static int getColor(String name){
        return colors.get(name).draw.getColor();
    }

    public static void AddColor(String scheme, String hex){
        // The first registration of a name wins; later calls with the same name are ignored.
        if(!colors.containsKey(scheme))
            colors.put(scheme, new ColorScheme(Color.parseColor(hex)));
    }

    public static void setCanvas(Canvas c){
        can = c;
    }

    /**
     * size goes to getFont as given, unlike the three-argument overload, which scales it.
     */
    public static float getTextWidth(String text, float size){
        colors.get("WHITE").getFont(size).getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    public static void fillRect(float x1, float y1, float w, float h, String color){
        // w and h are fractions: with width 1000, x1 0.1 and w 0.2, the rectangle spans 100 to 300
        // px.
        float x2 = x1 + w, y2 = y1 + h;
        x1 *= Storage.width; y1 *= Storage.height; x2 *= Storage.width; y2 *= Storage.height;

        RectF r = new RectF(x1, y1, x2, y2);
        can.drawRect(r, colors.get(color).getFill());
    }

    public static void fillRectCentered(float x, float y, float s, String color){
        // s is in pixels, half on each side of the scaled centre.
        float r_2 = s * 0.5F;
        RectF r = new RectF(x*Storage.width - r_2, y * Storage.height - r_2,
                            x*Storage.width + r_2, y * Storage.height + r_2);

        can.drawRect(r, colors.get(color).getFill());
    }

    public static void fillCircle(float cx, float cy, float r, String color){
        // Scaling the radius by width alone keeps the circle round on any aspect ratio.
        can.drawCircle(cx * Storage.width, cy * Storage.height, r * Storage.width, colors.get(color).getFill());
    }

    public static void drawArc(float cx, float cy, float r, float startAngle, float sweepAngle, String color, float outlineWidth){
        // Here r is in pixels, unlike fillCircle's radius.
        RectF r_ = new RectF(cx * Storage.width - r, cy * Storage.height - r,
                             cx * Storage.width + r, cy * Storage.height + r);

        // useCenter false draws an open arc stroke, not a wedge.
        can.drawArc(r_, startAngle, sweepAngle, false, colors.get(color).getDraw(outlineWidth * Storage.width, Paint.Cap.BUTT));
    }

    public static void drawCircle(float cx, float cy, float r, String color, float outlineWidth){
        can.drawCircle(cx * Storage.width, cy * Storage.height, r * Storage.width, colors.get(color).getDraw(outlineWidth * Storage.width, Paint.Cap.BUTT));
    }

    public static void drawRect(float x1, float y1, float x2, float y2, String color, float outlineWidth){
        // Takes two corners, not a width and height as fillRect does.
        RectF r = new RectF(x1 * Storage.width, y1 * Storage.height, x2 * Storage.width, y2 * Storage.height);
        can.drawRect(r, colors.get(color).getDraw(outlineWidth * Storage.width, Paint.Cap.BUTT));
    }

    public static void drawLine(float x1, float y1, float x2, float y2, String color, float strokeWidth){
        can.drawLine(x1 * Storage.width, y1 * Storage.height, x2 * Storage.width, y2 * Storage.height, colors.get(color).getDraw(strokeWidth * Storage.width, Paint.Cap.BUTT));
    }

    public static void drawLineRound(float x1, float y1, float x2, float y2, String color, float strokeWidth){
        can.drawLine(x1 * Storage.width, y1 * Storage.height, x2 * Storage.width, y2 * Storage.height, colors.get(color).getDraw(strokeWidth * Storage.width, Paint.Cap.ROUND));
    }

    public static void fillPath(float x, float y, Path p, String color){
        // x and y are pixel offsets; save and restore undo the translation so later draws are
        // unaffected.
        can.save();
        can.translate(x, y);

        can.drawPath(p, colors.get(color).getFill());

        can.restore();
    }

    public static void drawCustomPath(float x, float y, Path p, Paint custom){
        can.save();
        can.translate(x, y);

        can.drawPath(p, custom);

        can.restore();
    }

    public static void drawPath(float x, float y, Path p, String color, float lineWidth){
        can.save();
        can.translate(x, y);

        can.drawPath(p, colors.get(color).getDraw(lineWidth * Storage.width, Paint.Cap.BUTT));

        can.restore();
    }

    /**
     * radius is in pixels; only the corners and the stroke width are scaled.
     */
    public static void drawRoundRect(float x1, float y1, float x2, float y2, float radius, float lineWidth, String color){
        RectF r = new RectF(x1 * Storage.width, y1 * Storage.height, x2 * Storage.width, y2 * Storage.height);
        can.drawRoundRect(r, radius, radius, colors.get(color).getDraw(lineWidth * Storage.width, Paint.Cap.BUTT));
    }

    public static void fillRoundRect(float x1, float y1, float x2, float y2, float radius, String color){
        RectF r = new RectF(x1 * Storage.width, y1 * Storage.height, x2 * Storage.width, y2 * Storage.height);
        can.drawRoundRect(r, radius, radius, colors.get(color).getFill());
    }

    public static void drawString(MetricsLocation metrics, String text, String color, float fontSize, String fontName){
        // The font size scales with screen width: fontSize 10 at width 1000 gives 35 px. The
        // measured bounds let metrics work out where to place the text.
        Paint p = colors.get(color).getFont(fontSize * 0.0035F * Storage.width);
        p.setTypeface(Storage.fonts.get(fontName));
        p.getTextBounds(text, 0, text.length(), bounds);

        can.drawText(text, metrics.getX(bounds), metrics.getY(bounds), p);
    }

    public static void drawIcon(Icons.Type icon, float x, float y, float size, String color, float lineWidth, Paint.Cap style){
        can.save();
        // Shifting by half of size centres the icon on the scaled point; size itself is in pixels.
        can.translate(x * Storage.width - 0.5F * size, y * Storage.height - 0.5F * size);

        can.drawPath(Icons.getIcon(size, size, icon), colors.get(color).getDraw(lineWidth * Storage.width, style));

        can.restore();
    }

    public static void fillIcon(Icons.Type icon, float x, float y, float size, String color){
        can.save();
        can.translate(x * Storage.width - 0.5F * size, y * Storage.height - 0.5F * size);

        can.drawPath(Icons.getIcon(size, size, icon), colors.get(color).getFill());

        can.restore();
    }

    public static float getTextWidth(String text, float fontSize, String fontName){
        // A local Rect leaves the shared bounds untouched.
        Rect bounds = new Rect();
        Paint p = colors.get("WHITE").getFont(fontSize * 0.0035F * Storage.width);

        p.setTypeface(Storage.fonts.get(fontName));
        // getTextBounds measures drawn glyphs, so spaces at the ends would add no width; dots take
        // their place so they are counted.
        text = text.replace(" ", ".");

        p.getTextBounds(text, 0, text.length(), bounds);

        return bounds.width();
    }
}

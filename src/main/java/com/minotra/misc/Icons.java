/*
 * Builds filled or stroked glyph outlines as android.graphics.Path objects, sized to whatever box
 * the caller asks for. A single static method switches on the requested Type and appends contours
 * (lines, arcs, quadratic and cubic curves, circles, ovals and rectangles) whose coordinates are
 * fractions of w and h, with the origin at the top-left of the box. Some cases build a helper path
 * or apply a Matrix rotation or scale once the shape is done, and forumuser reuses the profile
 * shape through a nested call. Each call returns a new Path and keeps no state between calls;
 * warning is the one case whose output also reads Storage.width instead of only w and h.
 */
package com.minotra.misc;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public class Icons {

    /**
     * Each of the 33 constants has a case in getIcon. The switch matches by constant, so renaming
     * a constant means editing its case label too.
     */
    public enum Type{
        exchange,profile,wallet,friends,home,forum,msgclosed,msgopen,plus,key,arr_left,arr_right,timer,
        small_arr_down,forumopen,thin_arr_right,forumthread,postcount,forumuser,pencil,history,close,
        upgrade,name_design,ornament,send_wallet,receive_wallet,arr_up,arr_down,warning,lend,small_arr_right,
        small_arr_left
    }

    /**
     * The sizes scale every coordinate, so one shape serves any box, and non-square boxes stretch
     * it unless a case sizes by one side only. A null type throws NullPointerException at the enum
     * switch. Fill or stroke is left to the caller's Paint; several cases add two-point contours
     * with no area, which show up only when stroked.
     */
    public static Path getIcon(float w, float h, Type t){
        // The Path is new on every call, so the caller can transform or combine it without
        // affecting later results.
        Path p=new Path();
        switch(t){
            // Upper arrow points right. Its bar runs from 0.08h to 0.38h, and its head spans 0 to
            // 0.46h with the tip at (w, 0.23h). The relative moves return exactly to the start.
            case exchange:{
                p.moveTo(0, h*0.08f);
                p.rLineTo(w*0.65f, 0);
                p.rLineTo(0, -h*0.08f);
                p.rLineTo(w*0.35f, h*0.23f);
                p.rLineTo(-w*0.35f, h*0.23f);
                p.rLineTo(0, -h*0.08f);
                p.rLineTo(-w*0.65f, 0);
                p.rLineTo(0, -h*0.3f);
                p.close();

                // Lower arrow mirrors the upper one and points left. The tip is at (0, 0.77h), the
                // head spans 0.54h to h and the bar runs from 0.62h to 0.92h.
                p.moveTo(0, h*0.77f);
                p.rLineTo(w*0.35f, -h*0.23f);
                p.rLineTo(0,h*0.08f);
                p.rLineTo(w*0.65f, 0);
                p.rLineTo(0, h*0.3f);
                p.rLineTo(-w*0.65f, 0);
                p.rLineTo(0, h*0.08f);
                p.rLineTo(-w*0.35f, -h*0.23f);
                p.close();

                break;
            }
            case profile:{

                // The head radius comes from h alone, so it stays round in a wide box and spans
                // 0.05h to 0.55h.
                p.addCircle(w*0.5f,h*0.3f,h*0.25f, Path.Direction.CW);

                // The cubic dips as a neckline from (0.2w, 0.48h) to (0.8w, 0.48h). The two quads
                // then curve the shoulders down to (w, h) and back up from (0, h), ending exactly
                // on the start point.
                p.moveTo(w*0.2f, h*0.48f);
                p.rCubicTo(w*0.1f,h*0.23f, w*0.5f, h*0.23f, w*0.6f, 0);

                p.rQuadTo(w*0.18f, h*0.08f, w*0.2f, h*0.52f);
                p.rLineTo(-w,0);
                p.rQuadTo(w*0.03f,-h*0.47f, w*0.2f, -h*0.52f);

                p.close();

                break;
            }
            case wallet:{

                // WALLET LEFT SIDE
                p.moveTo(w, h*0.1f);
                // Starts at the right edge and runs counterclockwise around a rounded body. The
                // first quad ends at -0.02h, so the top edge sits slightly above the box and the
                // bottom reaches 0.98h.
                p.rQuadTo(-w*0.012f, -h*0.1f, -w*0.1f, -h*0.12f);
                p.rLineTo(-w*0.8f, 0);
                p.rQuadTo(-w*0.09f, h*0.015f, -w*0.1f, h*0.1f);
                p.rLineTo(0, h*0.8f);
                p.rQuadTo(w*0.015f, h*0.09f, w*0.1f, h*0.1f);
                p.rLineTo(w*0.8f, 0);
                p.rQuadTo(w*0.09f, -h*0.015f, w*0.1f, -h*0.1f);
                p.rLineTo(0, -h*0.18f);

                //VALUE PART LEFT
                p.rLineTo(-w*0.32f, 0);
                // From (w, 0.7h) the outline cuts a rounded notch inward to 0.58w and comes back
                // out at (w, 0.48h). The circle below sits centred in this notch at 0.59h, midway
                // between 0.48h and 0.7h.
                p.rQuadTo(-w*0.09f, -h*0.01f, -w*0.1f, -h*0.11f);
                p.rQuadTo(w*0.007f, -h*0.1f, w*0.1f, -h*0.11f);
                p.rLineTo(w*0.32f, 0);

                // STUFF WALLET RIGHT SIDE
                p.rLineTo(0, -h*0.18f);
                // The return leg traces a rounded strip from 0.07w to 0.932w between 0.04h and
                // 0.2h and joins the start. Because it is part of the same contour, the strip
                // stays outside the filled body.
                p.rQuadTo(-w*0.015f, -h*0.09f, -w*0.1f, -h*0.1f);
                p.rLineTo(-w*0.76f, 0);
                p.rQuadTo(-w*0.07f, -h*0.025f, -w*0.07f, -h*0.08f);
                p.rQuadTo(w*0.008f, -h*0.07f, w*0.07f, -h*0.08f);
                p.rLineTo(w*0.74f, 0);


                p.rQuadTo(w*0.045f, h*0.015f, w*0.052f, h*0.06f);
                p.lineTo(w, h*0.1f);
                p.close();

                // The dot radius uses h while its centre uses w. The following rectangle (0.09h to
                // 0.15h) lies inside the strip left empty above, so it shows as a separate bar.
                p.addCircle(w*0.74f, h*0.59f, h*0.065f, Path.Direction.CW);
                // little square on the display
                p.addRect(new RectF(w*0.14f, h*0.09f, w*0.85f, h*0.15f), Path.Direction.CW);


                break;
            }
            case friends:{
                // Begins at the bubble's bottom centre and draws the tail to (0.75w, h). The arc
                // starts at 60° on the oval over the top 0.75h and sweeps -330°, ending at 90°,
                // which is the starting point (0.5w, 0.75h).
                p.moveTo(w*0.5f, h*0.75f);
                p.rLineTo(w*0.25f, h*0.25f);
                p.arcTo(new RectF(0,0,w,h*0.75f), 60, -330);
                p.close();

                break;
            }
            case home:{

                // Roof band with a chimney. Outer edge: apex (0.5w, 0), chimney from 0.7w to 0.8w,
                // right eave at (w, 0.4h). The inner edge returns through (0.5w, 0.12h), so the
                // band is about 0.12h thick.
                p.moveTo(0,h*0.4f);
                p.rLineTo(w*0.5f, -h*0.4f);
                p.rLineTo(w*0.2f, h*0.16f);
                p.rLineTo( 0, -h*0.16f);
                p.rLineTo( w*0.1f,0);
                p.rLineTo(0,h*0.24f);
                p.rLineTo(w*0.2f, h*0.16f);
                p.rLineTo(-w*0.06f, h*0.075f);
                p.lineTo( w*0.5f, h*0.12f);
                p.lineTo( w*0.06f, h*0.475f);
                p.close();

                // The body's walls run from 0.11w to 0.89w under a gable at 0.175h. A door gap
                // 0.22w wide (0.39w to 0.61w) and 0.3h tall is left open at the bottom.
                p.moveTo(w*0.11f,h*0.49f);
                p.lineTo(w*0.5f, h*0.175f);
                p.lineTo(w*0.89f,h*0.49f);
                p.rLineTo(0, h*0.51f);
                p.rLineTo( -w*0.28f, 0);
                p.rLineTo(0,-h*0.3f);
                p.rLineTo( -w*0.22f,0);
                p.rLineTo(0,h*0.3f);
                p.rLineTo( -w*0.28f,0);
                p.moveTo(w*0.11f,h*0.49f);
                p.close();

                break;
            }

            case forum:{
                // Rounded rectangle with corner radius 0.08w by 0.08h over the top 0.8h, plus a
                // tail dipping to (0.15w, h). Each arcTo joins the preceding straight edge to the
                // next one.
                p.moveTo(w*0.92f, 0);
                p.rLineTo(-w*0.84f, 0);
                p.arcTo(new RectF(0,0,w*0.16f,h*0.16f), -90, -90);
                p.lineTo(0,h*0.72f);
                p.arcTo(new RectF(0,h*0.64f,w*0.16f,h*0.8f), 180, -90);
                p.lineTo(w*0.18f, h*0.8f);
                p.lineTo(w*0.15f, h);
                p.lineTo(w*0.38f, h*0.8f);
                p.lineTo(w*0.92f, h*0.8f);
                p.arcTo(new RectF(w*0.84f,h*0.64f,w,h*0.8f), 90, -90);
                p.lineTo(w, h*0.08f);
                p.arcTo(new RectF(w*0.84f,0,w,h*0.16f), 0, -90);

                // Three pairs of text lines, e.g. i=2 gives y=0.55h (to 0.88w) and y=0.65h (to
                // 0.74w). Each is a two-point contour with no area.
                for(int i=0; i<3; i++) {
                    p.moveTo(w * 0.12f, h * (0.15f+0.2f*i));
                    p.lineTo(w * 0.88f, h * (0.15f+0.2f*i));
                    p.close();
                    p.moveTo(w * 0.12f, h * (0.25f+0.2f*i));
                    p.lineTo(w * 0.74f, h * (0.25f+0.2f*i));
                    p.close();
                }

                break;
            }
            case forumopen:{
                // The outer arc goes from 50° to 310°, and the inner arc (inset 0.06) returns from
                // 310° to 50°. This leaves a ring with a 100° gap on the right.
                p.arcTo(new RectF(0,0,w,h),50, 260);
                p.arcTo(new RectF(w*0.06f,h*0.06f,w*0.94f,h*0.94f),-50, -260);
                p.close();

                // The arrow runs from 0.36w to its tip at (w, 0.5h), passing through the ring's
                // gap.
                p.moveTo(w*0.36f,h*0.44f);
                p.lineTo(w*0.75f, h*0.44f);
                p.lineTo(w*0.75f, h*0.35f);
                p.lineTo(w, h*0.5f);
                p.lineTo(w*0.75f, h*0.65f);
                p.lineTo(w*0.75f, h*0.56f);
                p.lineTo(w*0.36f,h*0.56f);
                p.close();

                break;
            }
            case forumthread:{

                // The bubble spans 0.2w to 0.8w and 0.22h to 0.68h, with a tail down to (0.38w,
                // 0.82h). Going right along the bottom and up the right side makes it
                // counterclockwise on screen.
                p.moveTo(w*0.38f, h*0.82f);
                p.lineTo(w*0.52f, h*0.68f);
                p.lineTo(w*0.74f, h*0.68f);
                p.arcTo(new RectF(w*0.68f,h*0.56f,w*0.8f,h*0.68f), 90,-90);
                p.lineTo(w*0.8f, h*0.28f);
                p.arcTo(new RectF(w*0.68f,h*0.22f,w*0.8f,h*0.34f), 0,-90);
                p.lineTo(w*0.26f, h*0.22f);
                p.arcTo(new RectF(w*0.2f,h*0.22f,w*0.32f,h*0.34f), -90,-90);
                p.lineTo(w*0.2f,h*0.62f);
                p.arcTo(new RectF(w*0.2f,h*0.56f,w*0.32f,h*0.68f), 180,-90);
                p.lineTo(w*0.4f, h*0.68f);


                p.close();

                // This oval is clockwise, the opposite of the bubble, so under the default winding
                // fill the bubble shows as a hole in the disc.
                p.addOval(new RectF(0,0,w,h), Path.Direction.CW);

                break;
            }

            case postcount:{

                // Page outline with a rectangular bite from 0.5w to 0.85w and 0 to 0.35h at the
                // top right. The fold piece below sits in the bite with a 0.05 gap on both axes.
                p.moveTo(w*0.15f, h*0.05f);
                p.lineTo(w*0.15f, h*0.95f);
                p.arcTo(new RectF(w*0.15f,h*0.9f,w*0.25f,h), 180,-90);
                p.lineTo(w*0.8f, h);
                p.arcTo(new RectF(w*0.75f,h*0.9f,w*0.85f,h), 90,-90);
                p.lineTo(w*0.85f, h*0.35f);
                p.lineTo(w*0.55f, h*0.35f);
                p.arcTo(new RectF(w*0.5f,h*0.25f,w*0.6f,h*0.35f), 90,90);
                p.lineTo(w*0.5f, 0);
                p.lineTo(w*0.2f, 0);
                p.arcTo(new RectF(w*0.15f,0,w*0.25f,h*0.1f), -90,-90);
                p.close();


                // The fold piece is bounded by x=0.55w, y=0.3h and the line back to its start,
                // with a rounded corner at (0.55w, 0.3h).
                p.moveTo(w*0.55f, 0);
                p.lineTo(w*0.55f, h*0.25f);
                p.arcTo(new RectF(w*0.55f,h*0.2f,w*0.65f,h*0.3f), 180,-90);
                p.lineTo(w*0.85f, h*0.3f);
                p.close();



                // Six bars, each 0.04h tall and 0.15h apart. Bars 0 and 1 (y 0.1h and 0.25h) stop
                // at 0.5w, where the bite begins; bar 2 starts at 0.4h, below the bite's 0.35h, so
                // it reaches 0.78w. The bars run clockwise against the page's counterclockwise
                // outline, so winding fill leaves them empty.
                for(int i=0; i<6; i++) {
                    float x = i<2 ? w*0.5f : w*0.78f;
                    p.moveTo(w * 0.22f, h * (0.1f+0.15f*i));
                    p.lineTo(x, h * (0.1f+0.15f*i));
                    p.lineTo(x, h*(0.14f+0.15f*i));
                    p.lineTo(w*0.22f, h*(0.14f+0.15f*i));

                    p.close();
                }
                break;
            }


            case forumuser:{
                // The disc radius is w/2 and it is added counterclockwise, the opposite direction
                // to profile's clockwise head circle, which decides what winding fill leaves
                // empty.
                float d=w*0.5f;
                p.addCircle(d,h*0.5f, d, Path.Direction.CCW);
                p.close();
                // Builds the profile shape in a 0.6 box and shifts it by (0.2w, 0.15h). With
                // w=h=100, the head centre (30, 18) lands at (50, 33). Profile has no nested call,
                // so the recursion is one level deep.
                Path icon=getIcon(w*0.6f,h*0.6f,Type.profile);
                p.addPath(icon, w*0.2f,h*0.15f);
                p.close();

                break;
            }

            case pencil:{

                // addArc starts its own contour: a half-circle from 45° sweeping back 180° in the
                // top-right corner. close() turns it into a half-disc cap.
                p.addArc(new RectF(w*0.7f,0,w,h*0.3f), 45, -180);

                p.close();
                p.moveTo(w*0.77f, h*0.17f);
                p.lineTo(w*0.83f, h*0.23f);
                p.lineTo(w*0.33f, h*0.73f);
                p.lineTo(w*0.27f, h*0.67f);
                p.close();

                p.moveTo(w*0.7f, h*0.1f);
                p.lineTo(w*0.74f, h*0.14f);
                p.lineTo(w*0.24f, h*0.64f);
                p.lineTo(w*0.2f, h*0.6f);
                p.close();

                p.moveTo(w*0.86f, h*0.26f);
                p.lineTo(w*0.9f, h*0.3f);
                p.lineTo(w*0.4f, h*0.8f);
                p.lineTo(w*0.36f, h*0.76f);
                p.close();

                // The tip is a triangle whose point is at the bottom-left corner (0, h). Its far
                // edge lines up with the lower ends of the three diagonal bands above.
                p.moveTo(0, h);
                p.lineTo(w*0.15f, h*0.65f);
                p.lineTo(w*0.35f, h*0.85f);
                p.close();

                break;
            }


            case history:{

                // The outer arc starts at the bottom (90°) and sweeps -270° through the right and
                // top, ending at the left point (0, 0.5h).
                p.moveTo(w*0.5f, h);
                p.arcTo(new RectF(0,0,w,h), 90, -270);
                // The arrowhead pokes 0.07w past the box's left edge and points down to (0.04w,
                // 0.64h). The inner arc, inset 0.08, then sweeps +270° back to the bottom, leaving
                // a ring 0.08 thick.
                p.lineTo(-w*0.07f, h*0.5f);
                p.lineTo(w*0.04f, h*0.64f);
                p.lineTo(w*0.15f, h*0.5f);
                p.lineTo(w*0.08f, h*0.5f);
                p.arcTo(new RectF(w*0.08f,h*0.08f,w*0.92f,h*0.92f), 180, 270);
                p.close();

                // The hands form an L from the centre: the vertical runs 0.46w to 0.54w up to
                // 0.2h, and the horizontal runs out to 0.76w.
                p.moveTo(w*0.46f, h*0.54f);
                p.lineTo(w*0.46f, h*0.2f);
                p.lineTo(w*0.54f, h*0.2f);
                p.lineTo(w*0.54f, h*0.46f);
                p.lineTo(w*0.76f, h*0.46f);
                p.lineTo(w*0.76f, h*0.54f);
                p.close();

                break;
            }


            // The arrow uses only x from 0.4w to w; small_arr_left is its mirror at 0.6w.
            case small_arr_right:{
                p.moveTo(w*0.4f, 0);
                p.lineTo(w, 0.5f*h);
                p.lineTo(w*0.4f, h);
                p.close();
                break;
            }
            case small_arr_left:{
                p.moveTo(w*0.6f, 0);
                p.lineTo(0, 0.5f*h);
                p.lineTo(w*0.6f, h);
                p.close();
                break;
            }
            case small_arr_down:{
                p.moveTo(w*0.15f, h*0.25f);
                p.lineTo(w*0.85f, h*0.25f);
                p.lineTo(0.5f*w, h*0.75f);
                p.lineTo(w*0.15f, h*0.25f);
                p.close();
                break;
            }
            case thin_arr_right:{


                // A chevron with a thickness of about 0.05 and its tip at (0.55w, 0.5h), so the
                // right 0.45w of the box stays empty.
                p.moveTo(0, h*0.05f);
                p.lineTo(w*0.05f, 0);
                p.lineTo(w*0.55f, 0.5f*h);
                p.lineTo(w*0.05f, h);
                p.lineTo(0, h*0.95f);

                p.lineTo(w*0.45f, 0.5f*h);
                p.close();


                break;
            }

            case timer:{
                // A separate needle path, tapered from (0.5w, 0.12h) to a round base of radius
                // 0.07 at the centre. The arc runs from 232° to -52°, symmetric about the
                // vertical. It is tilted 12° before being merged.
                Path p_=new Path();
                p_.moveTo(w*0.5f, h*0.12f);
                p_.lineTo(w*0.47f, h*0.18f);
                p_.arcTo(new RectF(w*0.43f,h*0.43f,w*0.57f,h*0.57f),232, -284);
                p_.lineTo(w*0.53f, h*0.18f);
                p_.close();
                Matrix sm=new Matrix();
                sm.postRotate(12, w*0.5f, h*0.5f);
                p_.transform(sm);

                // The ring runs 315° from 45° round to 0°. The arrowhead at the right reaches
                // 1.07w, outside the box, and the inner arc (inset 0.08) sweeps back.
                p.arcTo(new RectF(0,0,w,h), 45, 270+45);
                p.lineTo(w*1.07f, h*0.5f);
                p.lineTo(w*0.96f, h*0.64f);
                p.lineTo(w*0.85f, h*0.5f);

                p.lineTo(w*0.92f, h*0.5f);
                p.arcTo(new RectF(w*0.08f, h*0.08f, w*0.92f, h*0.92f), 0, -270-45);
                p.close();

                p.addPath(p_);

                // Rotates the ring and the needle already added by 45° clockwise about the centre,
                // giving the needle 57° in total. Only content added before this call is rotated.
                Matrix mat=new Matrix();
                mat.postRotate(45, w*0.5f, h*0.5f);

                p.transform(mat);

                // The four tick marks are added after the transform so they stay at the left,
                // right, top and bottom, 0.17 to 0.27 from each edge.
                p.addRect(new RectF(w*0.17f, h*0.47f, w*0.27f, h*0.53f), Path.Direction.CW);
                p.addRect(new RectF(w*0.73f, h*0.47f, w*0.83f, h*0.53f), Path.Direction.CW);
                p.addRect(new RectF(w*0.47f, h*0.17f, w*0.53f, h*0.27f), Path.Direction.CW);
                p.addRect(new RectF(w*0.47f, h*0.73f, w*0.53f, h*0.83f), Path.Direction.CW);

                break;
            }

            case key:{
                // The shaft and teeth run from (0.52w, 0.4h) down to the bottom-left and back. The
                // bow arc has its centre at (0.74w, 0.26h), radius 0.26, and sweeps -330°
                // (counterclockwise on screen) before rejoining the start.
                p.moveTo(w*0.52f, h*0.4f);
                p.lineTo(0, h*0.92f);
                p.lineTo(w*0.08f, h);
                p.lineTo(w*0.2f, h*0.88f);
                p.lineTo(w*0.32f, h);
                p.lineTo(w*0.38f, h*0.94f);
                p.lineTo(w*0.26f, h*0.82f);
                p.lineTo(w*0.3f, h*0.78f);
                p.lineTo(w*0.38f, h*0.86f);
                p.lineTo(w*0.44f, h*0.8f);
                p.lineTo(w*0.36f, h*0.72f);
                p.lineTo(w*0.6f, h*0.48f);


                p.arcTo(new RectF(w*0.48f,0,w,h*0.52f),110, -330);
                p.lineTo(w*0.52f, h*0.4f);

                p.close();

                // The oval is concentric with the bow, radius 0.16, and added clockwise against
                // the counterclockwise outline, so it fills as a hole.
                p.addOval(new RectF(w*0.58f,h*0.1f,w*0.9f,h*0.42f), Path.Direction.CW);

                break;
            }

            case plus:{

                // A twelve-point cross with arms 0.2 thick centred on 0.4 to 0.6 on each axis,
                // traced with relative moves from the left arm.
                p.moveTo(0, h*0.4f);
                p.rLineTo(0, h*0.2f);
                p.rLineTo(w*0.4f, 0);
                p.rLineTo(0, h*0.4f);
                p.rLineTo(w*0.2f, 0);
                p.rLineTo(0, -h*0.4f);
                p.rLineTo(w*0.4f, 0);
                p.rLineTo(0, -h*0.2f);
                p.rLineTo(-w*0.4f, 0);
                p.rLineTo(0, -h*0.4f);
                p.rLineTo(-w*0.2f, 0);
                p.rLineTo(0, h*0.4f);
                p.rLineTo(-w*0.4f, 0);
                p.close();

                break;
            }

            case close:{
                // The X is one twelve-point outline. Its inner corners sit 0.07 from the centre at
                // (0.43w, 0.5h), (0.5w, 0.57h), (0.57w, 0.5h) and (0.5w, 0.43h).
                p.moveTo(w*0.07f, 0);
                p.lineTo(0,0.07f*h);
                p.lineTo(w*0.43f, h*0.5f);
                p.lineTo(0,0.93f*h);
                p.lineTo(w*0.07f, h);
                p.lineTo(w*0.5f, h*0.57f);
                p.lineTo(w*0.93f, h);
                p.lineTo(w, h*0.93f);
                p.lineTo(w*0.57f, h*0.5f);

                p.lineTo(w, h*0.07f);
                p.lineTo(w*0.93f, 0);
                p.lineTo(w*0.5f, h*0.43f);
                p.close();

                break;
            }


            case arr_left:{
                // The head spans the left 0.4w and the full height; the shaft runs from 0.25h to
                // 0.75h. arr_right mirrors it with the head in the right 0.4w.
                p.moveTo(0, h*0.5f);
                p.lineTo(w*0.4f, 0);
                p.lineTo(w*0.4f, h*0.25f);
                p.lineTo(w, h*0.25f);
                p.lineTo(w, h*0.75f);
                p.lineTo(w*0.4f, h*0.75f);
                p.lineTo(w*0.4f, h);
                p.lineTo(0, h*0.5f);
                p.close();

                break;
            }
            case arr_right:{
                p.moveTo(w, h*0.5f);
                p.lineTo(w*0.6f, 0);
                p.lineTo(w*0.6f, h*0.25f);
                p.lineTo(0, h*0.25f);
                p.lineTo(0,h*0.75f);
                p.lineTo(w*0.6f,h*0.75f);
                p.lineTo(w*0.6f,h);
                p.lineTo(w, h*0.5f);
                p.close();

                break;
            }


            case msgclosed:{
                // The body starts at 0.05h and has a V notched down to (0.5w, 0.5h).
                p.moveTo(0, h*0.05f);
                p.lineTo(0, h);
                p.lineTo(w, h);
                p.lineTo(w, h*0.05f);
                p.lineTo(w*0.5f, h*0.5f);
                p.lineTo(0, h*0.05f);
                p.close();

                // The flap triangle points to (0.5w, 0.45h), leaving a 0.05h gap parallel to the
                // body's V.
                p.moveTo(0,0);
                p.lineTo(w,0);
                p.lineTo(w*0.5f, h*0.45f);
                p.lineTo(0,0);
                p.close();
                break;
            }

            case msgopen:{
                // The open flap is a triangle above the 0.3h line, peaking at (0.5w, 0). Below,
                // the body's V dips to 0.6h.
                p.moveTo(0, h*0.3f);
                p.lineTo(w, h*0.3f);
                p.lineTo(w*0.5f, 0);
                p.lineTo(0, h*0.3f);
                p.close();

                p.moveTo(0,h*0.3f);
                p.lineTo(0, h);
                p.lineTo(w, h);
                p.lineTo(w, h*0.3f);
                p.lineTo(w*0.5f, h*0.6f);
                p.close();

                break;
            }

            case upgrade:{


                p.moveTo(w*0.5f, 0);
                p.lineTo(w*0.15f, h*0.35f);
                p.lineTo(w*0.3f, h*0.35f);
                p.lineTo(w*0.3f, h*0.6f);
                p.lineTo(w*0.7f, h*0.6f);
                p.lineTo(w*0.7f, h*0.35f);
                p.lineTo(w*0.85f, h*0.35f);
                p.close();

                // Three bars below the arrow, 0.16h, 0.08h and 0.04h tall, with 0.04h gaps; the
                // last one ends on the bottom edge.
                p.addRect(new RectF(w*0.3f, h*0.64f, w*0.7f, h*0.8f), Path.Direction.CW);
                p.addRect(new RectF(w*0.3f, h*0.84f, w*0.7f, h*0.92f), Path.Direction.CW);
                p.addRect(new RectF(w*0.3f, h*0.96f, w*0.7f, h), Path.Direction.CW);

                break;

            }


            case lend:{
                // Five closed contours: a narrow quad at the left, two curved outlines in the
                // upper middle, a thin band near the bottom right and a larger curved outline
                // above it.
                p.moveTo(w*0.1f, h*0.22f);
                p.lineTo(w*0.17f, h*0.22f);
                p.lineTo(w*0.17f, h*0.46f);
                p.lineTo(w*0.13f, h*0.46f);
                p.close();

                p.moveTo(w*0.19f, h*0.24f);
                p.lineTo(w*0.215f, h*0.24f);
                p.lineTo(w*0.3f, h*0.18f);
                p.quadTo(w*0.32f, h*0.17f, w*0.34f, h*0.18f);
                p.lineTo(w*0.46f, h*0.22f);
                p.lineTo(w*0.38f, h*0.32f);
                p.lineTo(w*0.35f, h*0.32f);
                p.arcTo(new RectF(w*0.325f, h*0.32f, w*0.375f, h*0.37f),-90, -150);

                p.lineTo(w*0.48f, h*0.42f);
                p.arcTo(new RectF(w*0.43f, h*0.42f, w*0.51f, h*0.5f),-55,165);

                p.lineTo(w*0.33f, h*0.47f);

                p.cubicTo(w*0.3f, h*0.46f, w*0.26f, h*0.41f, w*0.19f, h*0.44f);
                p.close();

                p.moveTo(w*0.375f, h*0.36f);
                p.lineTo(w*0.49f, h*0.4f);
                p.arcTo(new RectF(w*0.41f, h*0.4f, w*0.53f, h*0.52f),-55,160);
                p.lineTo(w*0.325f, h*0.496f);
                p.lineTo(w*0.495f, h*0.62f);
                p.lineTo(w*0.793f, h*0.24f);
                p.lineTo(w*0.59f, h*0.085f);
                p.close();

                p.moveTo(w*0.7f, h*0.9f);
                p.lineTo(w*0.94f, h*0.92f);
                p.lineTo(w*0.94f, h*0.85f);
                p.lineTo(w*0.7f, h*0.88f);
                p.close();

                p.moveTo(w*0.725f, h*0.855f);
                p.lineTo(w*0.915f, h*0.83f);
                p.lineTo(w*0.88f, h*0.75f);
                p.cubicTo(w*0.86f, h*0.7f, w*0.82f, h*0.65f, w*0.7f, h*0.64f);
                p.lineTo(w*0.55f, h*0.64f);
                p.arcTo(new RectF(w*0.51f, h*0.64f, w*0.59f, h*0.72f),-90, -180);
                p.lineTo(w*0.65f, h*0.72f);
                p.arcTo(new RectF(w*0.63f, h*0.72f, w*0.66f, h*0.75f),-90, 180);

                p.lineTo(w*0.48f, h*0.75f);
                p.quadTo(w*0.46f, h*0.745f, w*0.44f, h*0.735f);
                p.lineTo(w*0.36f,h*0.65f);
                p.arcTo(new RectF(w*0.29f, h*0.63f, w*0.36f, h*0.7f),-50, -180);
                p.lineTo(w*0.4f, h*0.8f);
                p.quadTo(w*0.44f, h*0.83f,w*0.48f, h*0.835f);
                p.close();

                // preTranslate after postScale makes the matrix S·T, so each point is shifted
                // first and then scaled about the origin. For example, (0.06w, 0.05h) maps to (0,
                // 0) and (0.94w, 0.92h) maps to (0.968w, 0.957h).
                Matrix mlend=new Matrix();
                mlend.postScale(1.1f, 1.1f);
                mlend.preTranslate(-w*0.06f, -h*0.05f);
                p.transform(mlend);


                break;
            }






            case ornament:{
                // Each pass draws a motif that is mirrored about the vertical centre line: the
                // second half repeats the first half's values with the x signs flipped.
                // forceMoveTo starts new contours, and nothing here calls close().
                for(int i=0; i<2; i++){
                    p.arcTo(new RectF(0,0,w,h), -90, -45, true);
                    // Steps 0.1/√2 on each axis, which is 0.1 along the 45° diagonal toward the
                    // centre from the arc's end at -135°.
                    p.rLineTo(w*0.1f/(float)Math.sqrt(2),h*0.1f/(float)Math.sqrt(2));

                    p.arcTo(new RectF(0,0,w,h), -90-45, -37, true);
                    p.rLineTo(w*0.426f, 0);
                    p.rLineTo(0, -h*0.3f);

                    p.arcTo(new RectF(w*0.1f,h*0.1f,w*0.9f,h*0.9f), -80-20, -55);
                    p.rLineTo(w*0.18f, 0);


                    p.arcTo(new RectF(0,0,w,h), -90, 45, true);
                    p.rLineTo(-w*0.1f/(float)Math.sqrt(2),h*0.1f/(float)Math.sqrt(2));

                    p.arcTo(new RectF(0,0,w,h), -45, 37, true);
                    p.rLineTo(-w*0.426f, 0);
                    p.rLineTo(0, -h*0.3f);

                    p.arcTo(new RectF(w*0.1f,h*0.1f,w*0.9f,h*0.9f), -80, 55);
                    p.rLineTo(-w*0.18f, 0);

                    // A short stroke at x=0.2w from 0.44h to 0.56h. After the flip below it lands
                    // at x=0.8w, so the finished ornament has one stroke on each side.
                    p.moveTo(w*0.2f, 0.44f*h);
                    p.lineTo(w*0.2f, 0.56f*h);

                    // Only the first pass is rotated 180° about the centre. The second pass is
                    // appended unrotated, making the result symmetric about the centre point.
                    if(i==0) {
                        Matrix mat2 = new Matrix();
                        mat2.postRotate(180, w * 0.5f, h * 0.5f);
                        p.transform(mat2);
                    }
                }

                break;
            }

            case send_wallet:{
                // The circle radius is w/2, so it fits the box only when h ≥ w. addArc adds an
                // open arc from 35° to 145° in the lower part as its own contour.
                p.addCircle(w*0.5f,h*0.5f,w*0.5f, Path.Direction.CW);
                p.addArc(new RectF(w*0.15f,h*0.15f,w*0.85f,h*0.85f), 35, 110);

                p.moveTo(w*0.5f, h*0.75f);
                p.lineTo(w*0.5f, h*0.2f);
                p.moveTo(w*0.35f, h*0.35f);
                p.lineTo(w*0.5f, h*0.2f);
                p.lineTo(w*0.65f, h*0.35f);

                // The upward arrow (shaft from 0.75h up to 0.2h, head to 0.35h) is turned 45°
                // clockwise with everything else, so it points to the upper right.
                Matrix mat=new Matrix();
                mat.postRotate(45,w*0.5f,h*0.5f);
                p.transform(mat);
                break;
            }


            case receive_wallet:{
                p.addCircle(w*0.5f,h*0.5f,w*0.5f, Path.Direction.CW);
                p.addArc(new RectF(w*0.15f,h*0.15f,w*0.85f,h*0.85f), 35, 110);

                // Same as send_wallet except the arrow points down (head at 0.75h); after the 45°
                // clockwise turn it points to the lower left.
                p.moveTo(w*0.5f, h*0.2f);
                p.lineTo(w*0.5f, h*0.75f);
                p.moveTo(w*0.35f, h*0.6f);
                p.lineTo(w*0.5f, h*0.75f);
                p.lineTo(w*0.65f, h*0.6f);

                Matrix mat=new Matrix();
                mat.postRotate(45,w*0.5f,h*0.5f);
                p.transform(mat);
                break;
            }




            case arr_up:{
                // The head takes the top 0.35h and the shaft runs from 0.35w to 0.65w; arr_down
                // mirrors it from the bottom.
                p.moveTo(w*0.5f, 0);
                p.lineTo(w*0.85f, h*0.35f);
                p.lineTo(w*0.65f, h*0.35f);
                p.lineTo(w*0.65f, h);
                p.lineTo(w*0.35f, h);
                p.lineTo(w*0.35f, h*0.35f);
                p.lineTo(w*0.15f, h*0.35f);
                p.close();

                break;
            }

            case arr_down:{
                p.moveTo(w*0.5f, h);
                p.lineTo(w*0.85f, h*0.65f);
                p.lineTo(w*0.65f, h*0.65f);
                p.lineTo(w*0.65f, 0);
                p.lineTo(w*0.35f, 0);
                p.lineTo(w*0.35f, h*0.65f);
                p.lineTo(w*0.15f, h*0.65f);
                p.close();

                break;
            }

            case warning:{
                // Rounded triangle: the bottom edge runs from (0.9w, h) to the bottom-left corner
                // arc. The arcs of 0.2-wide ovals at the two lower corners and the top, each
                // joined by a straight line, make up the sides.
                p.moveTo(w*0.9f, h);
                p.arcTo(new RectF(0, h*0.8f, w*0.2f, h),90, 110);

                p.arcTo(new RectF(w*0.4f, h*0.07f, w*0.6f, h*0.27f),-155, 130);

                p.arcTo(new RectF(w*0.8f, h*0.8f, w, h),-20, 110);
                p.close();

                // The dot radius comes from Storage.width, not from w or h, so it does not scale
                // with the box.
                p.addCircle(w*0.5f,h*0.84f, Storage.width*0.01f, Path.Direction.CW);
                // The exclamation bar is a two-point contour from 0.68h up to 0.3h.
                p.moveTo(w*0.5f, h*0.68f);
                p.lineTo(w*0.5f, h*0.3f);


                break;
            }

            case name_design:{

                // Unlike the other cases this extends outside the box, from x=-h to x=w+h; with
                // w=200 and h=20 it spans -20 to 220. A square spiral in an h-wide square at each
                // end is joined by a single line along y=h. It is left open.
                p.moveTo(-0.5f*h, h*0.5f);

                p.lineTo(-h*0.3f, h*0.5f);
                p.lineTo(-h*0.3f, h*0.3f);
                p.lineTo(-h*0.7f, h*0.3f);
                p.lineTo(-h*0.7f, h*0.7f);
                p.lineTo(0, h*0.7f);
                p.lineTo(0, 0);
                p.lineTo(-h, 0);
                p.lineTo(-h, h*1f);
                p.lineTo(h+w, h*1f);
                p.lineTo(h+w, 0);
                p.lineTo(w, 0);
                p.lineTo(w, h*0.7f);
                p.lineTo(w+h*0.7f, h*0.7f);
                p.lineTo(w+h*0.7f, h*0.3f);
                p.lineTo(w+h*0.3f, h*0.3f);
                p.lineTo(w+h*0.3f, h*0.5f);
                p.lineTo(w+h*0.5f, h*0.5f);
                break;
            }

        }
        // The switch has no default, so a constant with no case returns the empty Path.
        return p;
    }





}

/*
 * Keeps the currently chosen brush key and turns paint settings into a new stroke through the
 * registry. setBrushType maps each BrushType to the registry key of the same spelling.
 * createStrokeFor passes that key, the shared paint and a combined color on to the registry, which
 * both tunes the paint and builds the stroke.
 */
package com.norrito.qqface.paint;

import android.content.Context;
import android.graphics.Paint;

public class BrushList
{
    private BrushRegistry registry = null;

    private String brushName = "SolidBrush";

    public BrushList(Context context) {
        registry = new BrushRegistry(context);
    }

    private BrushStroke createStrokeWithColor(
            Context context,
            Paint paint,
            int secondaryColor) {

        // The secondary color is combined with the paint's current primary color by ColorUtil, and
        // only the result reaches the factory as its fill color.
        final int color = ColorUtil.combineColor(secondaryColor, paint.getColor());
        return registry.createStroke(brushName, context, paint, color);
    }

    public BrushStroke createStrokeFor(Context context, PaintSettings paintSettings) {
        return createStrokeWithColor(context, paintSettings.getPaint(), paintSettings.getColor(1));
    }

    public BrushStroke createBrushStroke(String name,
            Context context, Paint paint, int color) {
        return registry.createStroke(name, context, paint, color);
    }

    /**
     * Every BrushType value has a case here; for example BrushType.NeonBrush selects the key
     * "NeonBrush".
     */
    public void setBrushType(BrushType type) {
        switch(type) {
            case SolidBrush:
                brushName = "SolidBrush";
                break;
            case EmbosBrush:
                brushName = "EmbosBrush";
                break;
            case BlurBrush:
                brushName = "BlurBrush";
                break;
            case NeonBrush:
                brushName = "NeonBrush";
                break;
            case HemmingTextBrush:
                brushName = "HemmingTextBrush";
                break;
            case StampBrush:
                brushName = "StampBrush";
                break;
            case EraseBrush:
                brushName = "EraseBrush";
                break;
        }
    }

    public void setText(String text) {
        // The registry constructor puts a HemmingTextBrushFactory under this key, so the cast
        // holds; the text is used by strokes created after this call.
        final HemmingTextBrushFactory brush
                = (HemmingTextBrushFactory)registry.getBrush("HemmingTextBrush");
        brush.setText(text);
    }

}

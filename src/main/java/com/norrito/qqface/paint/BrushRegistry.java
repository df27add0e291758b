/*
 * Maps brush key strings to factory objects built once per registry, and creates strokes from them
 * by name. Before a factory builds a stroke, the caller's paint is given that factory's mask
 * filter and transfer mode.
 */
package com.norrito.qqface.paint;

import android.content.Context;
import android.graphics.Paint;

import com.norrito.qqface.R;

import java.util.HashMap;
import java.util.Map;

class BrushRegistry
{
    private Map brushes = new HashMap(7);

    public BrushRegistry(Context context)
    {
        brushes.put("SolidBrush", new SolidBrushFactory());
        brushes.put("EmbosBrush", new EmbosBrushFactory());
        brushes.put("BlurBrush", new BlurBrushFactory());
        brushes.put("NeonBrush", new NeonBrushFactory());
        brushes.put("HemmingTextBrush", new HemmingTextBrushFactory());
        // The stamp bitmap is decoded here, once, from the drawable resource, when the registry is
        // built.
        brushes.put("StampBrush", new StampBrushFactory(context, R.drawable.notes_heart));
        brushes.put("EraseBrush", new EraseBrushFactory());
    }

    public BrushStroke createStroke(
            String name,
            Context context, Paint paint, int color)
    {
        final BrushFactory factory = (BrushFactory)brushes.get(name);
        if (factory != null)
        {
            // Both are set on every call because one paint is shared by all brushes; otherwise a
            // previous brush's blur or CLEAR mode would stay on it.
            paint.setMaskFilter(factory.getMaskFilter());
            paint.setXfermode(factory.getXfermode());
            return factory.createBrush(context, paint, color);
        }
        // An unknown key yields null rather than an exception.
        return null;
    }

    public BrushFactory getBrush(String name) {
        return (BrushFactory)brushes.get(name);
    }

}

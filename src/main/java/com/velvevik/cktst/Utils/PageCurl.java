package com.velvevik.cktst.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

// A page of a ViewPager that turns over from its right edge: the curl factor is the page's position,
// from -1 (turned away to the left) through 0 (flat) to 1 (not yet turned in from the right)
public class PageCurl extends LinearLayout {
    private float curlFactor;
    private final Paint foldPaint = new Paint();

    public PageCurl(Context context, AttributeSet attrs) {
        super(context, attrs);
        foldPaint.setColor(0x33000000);
    }

    public void setCurlFactor(float curlFactor) {
        this.curlFactor = curlFactor;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // With width 1000 and factor 0.25, the page shows from x=250 to 1000, and the shadow from
        // 250 to 300.
        float left = curlFactor > 0 ? getWidth() * curlFactor : 0;
        // With factor -0.25, the page keeps x=0 to 750.
        float right = curlFactor < 0 ? getWidth() * (1 + curlFactor) : getWidth();
        // Restored before the shadow, so the clip limits only the page's own drawing.
        canvas.save();
        canvas.clipRect(left, 0, right, getHeight());
        super.draw(canvas);
        canvas.restore();
        // There is no shadow when the page is flat (0) or fully off (1).
        if (curlFactor > 0 && curlFactor < 1) {
            // the shadow of the fold
            canvas.drawRect(left, 0, left + getWidth() / 20f, getHeight(), foldPaint);
        }
    }
}

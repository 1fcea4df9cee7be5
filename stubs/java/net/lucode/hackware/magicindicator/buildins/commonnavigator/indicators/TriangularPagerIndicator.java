// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served here: a line along the bottom
// with a small triangle pointing up under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class TriangularPagerIndicator extends View implements IPagerIndicator {

    private int lineHeight;
    private final int triangleWidth;
    private final int triangleHeight;
    private float anchorX;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private List<PositionData> positions = new ArrayList<>();

    public TriangularPagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
        triangleWidth = UIUtil.dip2px(context, 14);
        triangleHeight = UIUtil.dip2px(context, 8);
    }

    public void setLineColor(int lineColor) {
        paint.setColor(lineColor);
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty() || position < 0 || position >= positions.size()) {
            return;
        }
        PositionData current = positions.get(position);
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        // The anchor moves linearly here; TriangularPagerIndicator passes the offset through its
        // start interpolator, which is linear unless set.
        anchorX = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * positionOffset;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions.isEmpty()) {
            return;
        }
        int bottom = getHeight();
        canvas.drawRect(0, bottom - lineHeight, getWidth(), bottom, paint);
        path.reset();
        // The triangle always points up from the bottom line here; TriangularPagerIndicator can
        // also be set to draw it reversed.
        path.moveTo(anchorX - triangleWidth / 2f, bottom - lineHeight);
        path.lineTo(anchorX, bottom - lineHeight - triangleHeight);
        path.lineTo(anchorX + triangleWidth / 2f, bottom - lineHeight);
        path.close();
        canvas.drawPath(path, paint);
    }
}

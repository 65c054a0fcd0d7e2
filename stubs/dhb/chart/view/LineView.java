// Stand-in for the chart module's LineView (dhb.chart.view), which is not served: own code written from the
// app's calls. A line chart: one point per bottom label, pointSpace pixels apart (the view grows wider to fit
// them, for a horizontal scroller), one line per data list scaled to the largest value, with grid lines,
// dots in each line's colours, the bottom labels and, by popup mode, the value texts of the points.
package dhb.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;

public class LineView extends View {
    public static final int SHOW_POPUPS_ALL = 1;
    public static final int SHOW_POPUPS_MAXMIN_ONLY = 2;
    public static final int SHOW_POPUPS_NONE = 3;

    private static final int ROWS = 4;

    private final int pointSpace;
    private final int sideMargin;
    private final int bottomTextHeight;
    private final int topMargin;
    private final float dotRadius;
    private ArrayList<String> bottomTextList = new ArrayList<>();
    private ArrayList<ArrayList<Integer>> dataLists = new ArrayList<>();
    private ArrayList<ArrayList<String>> popupLists = new ArrayList<>();
    private ArrayList<Map<String, Integer>> colorsList = new ArrayList<>();
    private boolean drawDotLine;
    private int showPopupType = SHOW_POPUPS_NONE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineView(Context context, int pointSpace) {
        super(context);
        this.pointSpace = pointSpace;
        sideMargin = DensityUtils.dip2px(context, 30);
        bottomTextHeight = DensityUtils.dip2px(context, 24);
        topMargin = DensityUtils.dip2px(context, 24);
        dotRadius = DensityUtils.dip2px(context, 3);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtils.dip2px(context, 11));
    }

    public void setBottomTextList(ArrayList<String> bottomTextList) {
        this.bottomTextList = bottomTextList == null ? new ArrayList<String>() : bottomTextList;
        requestLayout();
        invalidate();
    }

    public void setDrawDotLine(boolean drawDotLine) {
        this.drawDotLine = drawDotLine;
        invalidate();
    }

    public void setShowPopup(int popupType) {
        this.showPopupType = popupType;
        invalidate();
    }

    public void setDataList(ArrayList<ArrayList<Integer>> dataLists, ArrayList<ArrayList<String>> popupLists,
                            ArrayList<Map<String, Integer>> colorsList) {
        this.dataLists = dataLists == null ? new ArrayList<ArrayList<Integer>>() : dataLists;
        this.popupLists = popupLists == null ? new ArrayList<ArrayList<String>>() : popupLists;
        this.colorsList = colorsList == null ? new ArrayList<Map<String, Integer>>() : colorsList;
        requestLayout();
        invalidate();
    }

    private int pointCount() {
        int count = bottomTextList.size();
        for (ArrayList<Integer> list : dataLists) {
            count = Math.max(count, list.size());
        }
        return count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = sideMargin * 2 + pointSpace * Math.max(0, pointCount() - 1);
        int width = Math.max(wanted, MeasureSpec.getSize(widthMeasureSpec));
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = DensityUtils.dip2px(getContext(), 200);
        }
        setMeasuredDimension(width, height);
    }

    private int color(int line, String name, int def) {
        if (line < colorsList.size() && colorsList.get(line) != null) {
            Integer c = colorsList.get(line).get(name);
            if (c != null) {
                return c;
            }
        }
        return def;
    }

    private float xOf(int index) {
        return sideMargin + index * (float) pointSpace;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int chartBottom = getHeight() - bottomTextHeight;
        int chartHeight = chartBottom - topMargin;
        int max = 0;
        for (ArrayList<Integer> list : dataLists) {
            for (Integer v : list) {
                if (v != null) {
                    max = Math.max(max, v);
                }
            }
        }
        if (max <= 0) {
            max = 1;
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setPathEffect(null);
        paint.setColor(color(0, "bgLineColor", Color.LTGRAY));
        for (int r = 0; r <= ROWS; r++) {
            float y = topMargin + chartHeight * r / (float) ROWS;
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        paint.setColor(color(0, "xLineColor", Color.GRAY));
        canvas.drawLine(0, chartBottom, getWidth(), chartBottom, paint);

        if (drawDotLine) {
            paint.setPathEffect(new DashPathEffect(new float[]{6, 6}, 0));
            paint.setColor(color(0, "bgLineColor", Color.LTGRAY));
            for (int i = 0; i < pointCount(); i++) {
                canvas.drawLine(xOf(i), topMargin, xOf(i), chartBottom, paint);
            }
            paint.setPathEffect(null);
        }

        textPaint.setColor(color(0, "xLabelColor", Color.DKGRAY));
        for (int i = 0; i < bottomTextList.size(); i++) {
            canvas.drawText(String.valueOf(bottomTextList.get(i)), xOf(i), getHeight() - bottomTextHeight / 3f, textPaint);
        }

        for (int line = 0; line < dataLists.size(); line++) {
            ArrayList<Integer> data = dataLists.get(line);
            Path path = new Path();
            for (int i = 0; i < data.size(); i++) {
                float y = chartBottom - chartHeight * (data.get(i) == null ? 0 : data.get(i)) / (float) max;
                if (i == 0) {
                    path.moveTo(xOf(i), y);
                } else {
                    path.lineTo(xOf(i), y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(DensityUtils.dip2px(getContext(), 2));
            paint.setColor(color(line, "lineColor", Color.BLUE));
            canvas.drawPath(path, paint);

            int maxIndex = -1;
            int minIndex = -1;
            for (int i = 0; i < data.size(); i++) {
                int v = data.get(i) == null ? 0 : data.get(i);
                if (maxIndex < 0 || v > data.get(maxIndex)) {
                    maxIndex = i;
                }
                if (minIndex < 0 || v < data.get(minIndex)) {
                    minIndex = i;
                }
            }
            ArrayList<String> popups = line < popupLists.size() ? popupLists.get(line) : null;
            textPaint.setColor(color(line, "lableColor", Color.DKGRAY));
            for (int i = 0; i < data.size(); i++) {
                float x = xOf(i);
                float y = chartBottom - chartHeight * (data.get(i) == null ? 0 : data.get(i)) / (float) max;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color(line, "dotColor", Color.WHITE));
                canvas.drawCircle(x, y, dotRadius * 1.5f, paint);
                paint.setColor(color(line, "dotInnerColor", Color.BLUE));
                canvas.drawCircle(x, y, dotRadius, paint);
                boolean show = showPopupType == SHOW_POPUPS_ALL
                        || (showPopupType == SHOW_POPUPS_MAXMIN_ONLY && (i == maxIndex || i == minIndex));
                if (show) {
                    String text = popups != null && i < popups.size() ? popups.get(i) : String.valueOf(data.get(i));
                    canvas.drawText(text, x, y - dotRadius * 3, textPaint);
                }
            }
        }
    }
}

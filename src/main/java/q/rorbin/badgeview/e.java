/*
 * Plane geometry helpers: angle conversion, the quadrant of one point relative to another,
 * distance, and two points placed either side of a point along a slope.
 */
package q.rorbin.badgeview;

import android.graphics.PointF;

import java.util.List;

public class e {

    /**
     * A full turn, 2π radians.
     */
    public static final double a = 6.283185307179586;

    /**
     * Negative angles are first shifted up by π/2, then each quadrant step adds π/2; for ang -0.3
     * and quadrant 2 the result is about 2.84.
     */
    public static double a(double ang, int quadrant) {
        return (ang < 0 ? ang + 0.5 * Math.PI : ang) + ((double) (quadrant - 1)) * 0.5 * Math.PI;
    }

    public static double a(double rad) {
        return 360.0D * (rad / 6.283185307179586D);
    }

    /**
     * Returns -1 when the points share an x or a y value.
     */
    public static int a(PointF p1,PointF p2){
        if (p1.x>p2.x&&p1.y>p2.y){
            return 4;
        }else if (p1.x>p2.x&&p1.y<p2.y){
            return 1;
        }else if (p1.x<p2.x&&p1.y>p2.y){
            return 3;
        }else if (p1.x<p2.x&&p1.y<p2.y){
            return 2;
        }
        return -1;
    }

    public static float b(PointF p1,PointF p2){
        return (float) Math.sqrt(Math.pow(p1.x-p2.x,2)+Math.pow(p1.y-p2.y,2));
    }

    /**
     * A null slope means horizontal, so only dx is set; both points are appended, the plus offset
     * first.
     */
    public static void a(PointF target,float distance,Double slope,List<PointF> points){
        float dx=0;
        float dy=0;
        if (slope!=null){
            float radians= (float) Math.atan(slope);
            dx = (float) (Math.cos(radians)*distance);
            dy = (float) (Math.sin(radians)*distance);
        }else{
            dx=distance;
        }
        points.add(new PointF(target.x+dx,target.y+dy));
        points.add(new PointF(target.x-dx,target.y-dy));
    }
}

package rs.dhb.manager.goods.model;

import android.graphics.Bitmap;

/**
 * A picture of the add-goods screen: its address once uploaded, or the bitmap picked on the phone.
 */
public class MGoodsImage {
    private String url;
    private Bitmap bitmap;

    /**
     * Stores url and bitmap as given, without checking or copying either.
     */
    public MGoodsImage(String url, Bitmap bitmap) {
        this.url = url;
        this.bitmap = bitmap;
    }

    public String getUrl() {
        return url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}

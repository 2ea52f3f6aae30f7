// Stand-in for the B4A runtime's ImageViewWrapper: an image view showing one bitmap.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	private Bitmap bitmap;

	@Override
	protected ImageView newView(Context context) {
		return new ImageView(context);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		getObject().setImageBitmap(bitmap);
	}
}

/* Stand-in for the rajawali 3D library (not served by any registry): it keeps scene state and draws nothing. */
package rajawali.materials;

import android.graphics.Bitmap;

public class TextureInfo {
	private final Bitmap bitmap;
	private final TextureManager.TextureType type;

	TextureInfo(Bitmap bitmap, TextureManager.TextureType type) {
		this.bitmap = bitmap;
		this.type = type;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}

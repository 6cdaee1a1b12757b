/* Stand-in for the rajawali 3D library (not served by any registry): it keeps scene state and draws nothing. */
package rajawali.materials;

import java.util.ArrayList;
import java.util.List;

import android.graphics.Bitmap;

public class TextureManager {
	public enum TextureType {
		DIFFUSE, SPHERE_MAP
	}

	private final List<TextureInfo> textures = new ArrayList<TextureInfo>();

	public TextureInfo addTexture(Bitmap bitmap) {
		return addTexture(bitmap, TextureType.DIFFUSE);
	}

	public TextureInfo addTexture(Bitmap bitmap, TextureType type) {
		TextureInfo texture = new TextureInfo(bitmap, type);
		textures.add(texture);
		return texture;
	}

	public void removeTexture(TextureInfo texture) {
		textures.remove(texture);
	}
}

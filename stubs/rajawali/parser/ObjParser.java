/* Stand-in for the rajawali 3D library (not served by any registry): it keeps scene state and draws nothing. */
package rajawali.parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import android.content.res.Resources;
import rajawali.BaseObject3D;
import rajawali.materials.TextureManager;

/** Reads the model's raw resource, so a missing one fails; the geometry itself is not kept. */
public class ObjParser {
	private final Resources resources;
	private final TextureManager textureManager;
	private final int resourceId;
	private BaseObject3D parsedObject;

	public ObjParser(Resources resources, TextureManager textureManager, int resourceId) {
		this.resources = resources;
		this.textureManager = textureManager;
		this.resourceId = resourceId;
	}

	public void parse() {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(resources.openRawResource(resourceId)))) {
			while (reader.readLine() != null) {
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		parsedObject = new BaseObject3D();
	}

	public BaseObject3D getParsedObject() {
		return parsedObject;
	}
}

/* Stand-in for the rajawali 3D library (not served by any registry): it keeps scene state and draws nothing. */
package rajawali;

import java.util.ArrayList;
import java.util.List;

import rajawali.lights.ALight;
import rajawali.materials.AMaterial;
import rajawali.materials.TextureInfo;

/**
 * Stores the transform, visibility, child list, material, textures, lights, color and depth and
 * blend settings as plain fields; apart from visibility and the texture list, nothing reads them
 * back except clone, so setting them changes no drawing here, unlike rajawali, where they shape
 * how the object renders.
 */
public class BaseObject3D extends ATransformable3D {
	private float rotX, rotY, rotZ;
	private float scaleX = 1, scaleY = 1, scaleZ = 1;
	private boolean visible = true;
	private List<BaseObject3D> children = new ArrayList<BaseObject3D>();
	private AMaterial material;
	private List<TextureInfo> textures = new ArrayList<TextureInfo>();
	private List<ALight> lights = new ArrayList<ALight>();
	private int color;
	private boolean useColor;
	private boolean depthMaskEnabled = true, depthTestEnabled = true, blendingEnabled, transparent;
	private int blendSrc, blendDst;
	private float[] constantBlend = new float[4];

	public void setRotation(float rotX, float rotY, float rotZ) {
		this.rotX = rotX;
		this.rotY = rotY;
		this.rotZ = rotZ;
	}

	public void setRotY(float rotY) {
		this.rotY = rotY;
	}

	public void setRotZ(float rotZ) {
		this.rotZ = rotZ;
	}

	public void setScale(float scale) {
		setScale(scale, scale, scale);
	}

	public void setScale(float scaleX, float scaleY, float scaleZ) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.scaleZ = scaleZ;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void addChild(BaseObject3D child) {
		children.add(child);
	}

	public void setMaterial(AMaterial material) {
		this.material = material;
	}

	public void addTexture(TextureInfo texture) {
		textures.add(texture);
	}

	public void removeTexture(TextureInfo texture) {
		textures.remove(texture);
	}

	public List<TextureInfo> getTextures() {
		return textures;
	}

	public void addLight(ALight light) {
		lights.add(light);
	}

	public void setColor(int color, boolean useColor) {
		this.color = color;
		this.useColor = useColor;
	}

	public void setDepthMaskEnabled(boolean enabled) {
		depthMaskEnabled = enabled;
	}

	public void setDepthTestEnabled(boolean enabled) {
		depthTestEnabled = enabled;
	}

	public void setBlendingEnabled(boolean enabled) {
		blendingEnabled = enabled;
	}

	public void setBlendFunc(int src, int dst) {
		blendSrc = src;
		blendDst = dst;
	}

	public void setTransparent(boolean transparent) {
		this.transparent = transparent;
	}

	public void setConstantBlend(float r, float g, float b, float a) {
		constantBlend = new float[] {r, g, b, a};
	}

	/** A new object with this one's state; the texture list is shared, as with one material, so a texture
	 * swapped on this object shows on every clone; the other lists are copied, their elements shared. */
	@Override
	public BaseObject3D clone() {
		BaseObject3D copy = new BaseObject3D();
		copy.setPosition(getX(), getY(), getZ());
		copy.setRotation(rotX, rotY, rotZ);
		copy.setScale(scaleX, scaleY, scaleZ);
		copy.visible = visible;
		copy.children = new ArrayList<BaseObject3D>(children);
		copy.material = material;
		copy.textures = textures;
		copy.lights = new ArrayList<ALight>(lights);
		copy.setColor(color, useColor);
		copy.depthMaskEnabled = depthMaskEnabled;
		copy.depthTestEnabled = depthTestEnabled;
		copy.blendingEnabled = blendingEnabled;
		copy.transparent = transparent;
		copy.setBlendFunc(blendSrc, blendDst);
		copy.constantBlend = constantBlend.clone();
		return copy;
	}
}

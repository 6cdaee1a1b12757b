/*
 * Renders an animated 3D space scene through a Rajawali renderer: a textured planet with
 * night-light and atmosphere overlays, an orbiting moon, a space station, asteroids, comets, three
 * twinkling star fields, three rotating nebula planes and passing craft. initScene builds every
 * object once, usually by configuring a template object placed out of view and cloning it.
 * onDrawFrame then advances all motion from the elapsed wall-clock time and steers the camera from
 * drag, pinch and accelerometer input. Touch, scale and sensor callbacks only write volatile
 * fields that onDrawFrame reads on the next frame. Whenever the static
 * Settings.actualizarPreferencias value changes, actualizarPreferencias re-reads the stored
 * preferences and reapplies visibility, scales, textures, lights and speed.
 */
package fenvarel.planetearth3dlivewallpaperhd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.opengl.GLES20;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.WindowManager;

import java.util.Date;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import rajawali.BaseObject3D;
import rajawali.lights.AmbientLight;
import rajawali.lights.DirectionalLight;
import rajawali.materials.DiffuseMaterial;
import rajawali.materials.PhongMaterial;
import rajawali.materials.SimpleMaterial;
import rajawali.materials.SphereMapMaterial;
import rajawali.materials.TextureInfo;
import rajawali.materials.TextureManager;
import rajawali.math.MathUtil;
import rajawali.parser.ObjParser;
import rajawali.primitives.Plane;
import rajawali.primitives.Sphere;
import rajawali.renderer.RajawaliRenderer;

/**
 * Registers itself as the accelerometer listener while visible and as the listener of its own
 * ScaleGestureDetector, so tilt and pinch both feed the camera state used in onDrawFrame.
 */
public class Renderer extends RajawaliRenderer implements  SensorEventListener, ScaleGestureDetector.OnScaleGestureListener{

	static final String TAG = "RENDERER";
	public static boolean masProgramas = true;
	public static boolean tienePublicidad = true;

	Context mContext;

	/**
	 * Read on every sensor event to map the device axes to the current screen rotation.
	 */
	Display display = null;               
	/**
	 * Mirrors the last value passed to onVisibilityChanged.
	 */
	public boolean esVisible = false;

	private SensorManager mSensorManager;
	private Sensor mSensor;

	private MediaPlayer mPlayer;

	/**
	 * True from playMusic until stopMusic; it guards every stop and release of mPlayer, so mPlayer
	 * is only touched while this flag is set.
	 */
	private volatile Boolean musicplaying  = false;
	/**
	 * Tap behaviour depends on this value: "2" plays Music[1], "3" plays Music[2], and any other
	 * value makes a tap do nothing unless music is already playing.
	 */
	private volatile String tipoMusic = "1";
	/**
	 * Indexed by the id given to loadMusic; the constructor fills slots 1 and 2, and the remaining
	 * slots stay 0.
	 */
	private int Music[]=new int[5]; 


	/**
	 * Sum of |dx| + |dy| in pixels since the last ACTION_DOWN; a release with less than 15 counts
	 * as a tap.
	 */
	private volatile int distanciaArrastre = 0;

	ScaleGestureDetector mScaleDetector;


	/**
	 * Pinch target for the field-of-view factor, kept in 0.5..1 by onScale and drifting back
	 * toward 1 by 0.001 every frame.
	 */
	private volatile float zoom = 1;
	/**
	 * Smoothed copy of zoom that is actually applied to the camera, so pinch changes ease in
	 * instead of jumping.
	 */
	private volatile float zoomFinal = 1;

	/**
	 * Finger span at the previous scale event, used to turn the current span into a per-event
	 * difference.
	 */
	private volatile float  distanciaScale=0f;	

	/**
	 * The directional light and the ambient light are both attached to most lit objects;
	 * preferences and the day/night code change them in place, so every object that holds them
	 * updates together.
	 */
	DirectionalLight light = null;
	AmbientLight light2 = null;


	/**
	 * The defaults here equal the getBoolean defaults in actualizarPreferencias, so the scene
	 * looks the same before and after the first refresh when nothing has been stored.
	 */
	private volatile boolean showPlaneta1  = true;
	private volatile boolean atmosfera= true;
	private volatile boolean luna = false;
	private volatile boolean accelerometer = true;
	private volatile boolean scroll = true;
	private volatile boolean ovni = false;
	private volatile boolean tardis = false;
	private volatile boolean spaceStars1 = true;
	private volatile boolean spaceStars2 = false;
	private volatile boolean spaceStars3 = false;
	private volatile boolean voyager = true;
	private volatile boolean sputnik = false;
	private volatile boolean usezoom=true;

	/**
	 * List-preference codes compared with equals; their defaults equal the getString defaults used
	 * in actualizarPreferencias.
	 */
	private volatile String tipoNebula1 = "99";
	private volatile String tipoNebula2 = "22";
	private volatile String tipoNebula3 = "17";
	private volatile String rotation = "2";
	private volatile String asteroides = "1";
	private volatile String asteroidesSize = "2";
	private volatile String speed = "2";
	private volatile String luz = "10";
	private volatile String tipoCamera = "1";
	private volatile String sizeplaneta1 = "2";
	private volatile String estacion = "1";
	private volatile String sizenebula = "2";
	/**
	 * Multiplier applied to every time-based animation; actualizarPreferencias maps speed "1" to
	 * 0.5, "2" to 1 and anything else to 2.
	 */
	private volatile float speedF = 1.0f;


	/**
	 * Last value of Settings.actualizarPreferencias that was applied; starting at -1 makes the
	 * first frame refresh preferences whenever the shared value holds anything else.
	 */
	private int actualizarPreferencias = -1;
	/**
	 * Wall-clock milliseconds of the previous frame; initScene sets it last so the first frame's
	 * delta excludes scene loading time.
	 */
	private volatile long lastTime = 0;


	/**
	 * Star templates: each stays parked at (1000, 1000, 0) out of view, and only its clones appear
	 * in the sky.
	 */
	Plane mStar1 = null;
	Plane mStar2 = null;
	Plane mStar3 = null;

	/**
	 * Empty parents that place and tilt each nebula plane; the plane itself then spins about its
	 * own Z axis inside its parent.
	 */
	BaseObject3D mVacio1 = null;
	BaseObject3D mVacio2 = null;
	BaseObject3D mVacio3 = null;
	/**
	 * Asteroid mesh templates; they are hidden and the visible asteroids are clones in
	 * mAsteroides.
	 */
	BaseObject3D mAsteroide1 = null;
	BaseObject3D mAsteroide2 = null;
	BaseObject3D mOvni = null;

	BaseObject3D mNebula1 = null;
	BaseObject3D mNebula2 = null;
	BaseObject3D mNebula3 = null;
	/**
	 * Clone arrays for the three star layers; the matching counters hold how many slots are filled
	 * and bound every loop over them.
	 */
	BaseObject3D[] starsGroup1 = null;
	BaseObject3D[] starsGroup2 = null;
	BaseObject3D[] starsGroup3 = null;
	BaseObject3D mEstacion1 = null;
	BaseObject3D mTardis = null;


	Sphere mPlaneta1=null;		
	Sphere mNoche1=null;		
	Sphere mAtmosfera1=null;	
	/**
	 * Small sphere at the planet's centre that parents mLuna, so spinning it carries the moon
	 * around the planet.
	 */
	Sphere mPlanetaNulo=null;	
	Sphere mLuna=null;			


	int nAsteroides = 50;

	int starsGroup1Contador = 0;
	int starsGroup2Contador = 0;
	int starsGroup3Contador = 0;


	/**
	 * Previous touch position, updated after every event so each ACTION_MOVE yields the delta
	 * since the last event.
	 */
	private float lastX = 0;
	private float lastY = 0;

	/**
	 * Accumulated drag offset in screen pixels, clamped by limitesScroll; cieloX2 and cieloY2 are
	 * its smoothed copies that drive the camera.
	 */
	private volatile float cieloX = 0;
	private volatile float cieloY = 0;

	private volatile float cieloX2 = 0;
	private volatile float cieloY2 = 0;

	/**
	 * Latest accelerometer reading remapped to screen axes by onSensorChanged; the Ace2 pair is
	 * the smoothed version used for the camera.
	 */
	private volatile float cieloXAce  = 0;
	private volatile float cieloYAce  = 0;
	private volatile float cieloXAce2 = 0;
	private volatile float cieloYAce2 = 0;

	/**
	 * Master angle in degrees that falls steadily with time and drives every rotation in the
	 * scene; it is wrapped at -3600.
	 */
	private volatile float giroGalaxia  = 0;


	TextureInfo texturaPlanetaInfo1=null;
	TextureInfo texturaAtmosferaInfo1 = null;

	TextureInfo texturaNebulaInfo1 = null;
	TextureInfo texturaNebulaInfo2 = null;
	TextureInfo texturaNebulaInfo3 = null;


	/**
	 * UFO current position, the destination it steers toward, and its velocity per smoothing step.
	 */
	float xOvni = 0;
	float yOvni = 15;
	float zOvni = 15;
	float dxOvni = 0;
	float dyOvni = 15;
	float dzOvni = 0;
	float vxOvni = 0;
	float vyOvni = 0;
	float vzOvni = 0;


	/**
	 * Tardis path state: tardisDireccion 0 moves toward -X and any other value toward +X, while
	 * tardisGiro sets the drift rate along Z.
	 */
	float tardisX = -100;
	float tardisY = 0;
	float tardisZ = 0;
	float tardisGiro = 0;
	float tardisDireccion = 0;

	/**
	 * Voyager path state; it follows the same direction rule as the tardis but without Z drift.
	 */
	float voyagerX = -100;
	float voyagerY = 0;
	float voyagerZ = 0;
	float voyagerGiro = 0;
	float voyagerDireccion = 0;

	/**
	 * Sputnik path state, with the same direction rule.
	 */
	float sputnikX = 100;
	float sputnikY = 0;
	float sputnikZ = 0;
	float sputnikGiro = 0;
	float sputnikDireccion = 1;


	/**
	 * Comets spawn inside this box and all move with the same per-frame velocity; COMETA_C is the
	 * Z rotation in degrees given to every clone so the tails slant.
	 */
	final float COMETA_MIN_X = -170;
	final float COMETA_MAX_X = 170;
	final float COMETA_MIN_Y = 0;
	final float COMETA_MAX_Y = 90;
	final float COMETA_MIN_Z = 100;
	final float COMETA_MAX_Z = 175;
	final float COMETA_C = 80;
	final float COMETA_VX = 0.15f;
	final float COMETA_VY = -0.04f;
	final float COMETA_VZ = 0f;

	/**
	 * Comet preference codes for count, colour, size and speed, read by actualizarPreferencias and
	 * onDrawFrame.
	 */
	private volatile String comets_cantidad = "3";
	private volatile String comets_color = "1";
	private volatile String comets_size = "2";
	private volatile String comets_speed = "2";
	BaseObject3D[] mCometas; 


	/**
	 * Comet template kept out of view; its texture is swapped by the colour preference.
	 */
	Plane mCometa = null;


	// Posicion y velocidad de cada cometa
	float c_x[];
	float c_y[];
	float c_z[];

	float c_vx[];
	float c_vy[];
	float c_vz[];


	/**
	 * Fixed pool size; the count preference shows 1/8, 2/8, 4/8 or all of it, which is 3, 6, 12 or
	 * 24 comets.
	 */
	final int nCometas = 24;

	TextureInfo texturaCometaInfo = null;


	/**
	 * Multi-part craft: two sputnik meshes and four voyager meshes, each group always moved to the
	 * same position together.
	 */
	BaseObject3D[] mSputnik;
	BaseObject3D[] mVoyager;
	BaseObject3D[] mAsteroides;

	// Posicion, rotacion y velocidades de cada asteroide
	float[] a_x;
	float[] a_y;
	float[] a_z;
	float[] a_a;
	float[] a_b;
	float[] a_c;
	float[] a_vx;
	float[] a_vy;
	float[] a_vz;
	float[] a_va;
	float[] a_vb;
	float[] a_vc;

	/**
	 * Frame counter that drives the star twinkle cycle.
	 */
	int contadorCiclos = 0;



	/**
	 * Obtains the display for rotation lookups, creates the scale detector bound to this renderer
	 * and looks up the accelerometer, which is only registered once the wallpaper becomes visible;
	 * it also records the two music resources in slots 1 and 2.
	 */
	public Renderer(Context context) {
		super(context);

		mContext  = context ;
		display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		mScaleDetector = new ScaleGestureDetector(getContext(), this);
		mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		loadMusic(1, R.raw.musica);  
		loadMusic(2, R.raw.musica2);  


	}



	@Override
	public final void onAccuracyChanged(Sensor arg0, int arg1) {
	}




	/**
	 * Only stores raw tilt values; smoothing and use by the camera happen in onDrawFrame.
	 */
	@Override
	public final void onSensorChanged(SensorEvent evento) {


		// Accelerometer axes follow the device, not the screen. In portrait x is negated; in
		// landscape the axes are swapped; upside down and in the other landscape both signs flip,
		// so tilting still pans in the matching screen direction.
		switch (display.getRotation()) {//Gets the rotation of the screen
		case Surface.ROTATION_0:
			cieloXAce = -evento.values[0];
			cieloYAce =  evento.values[1];
			break;
		case Surface.ROTATION_180:
			cieloXAce =  evento.values[0];
			cieloYAce = -evento.values[1];
			break;
		case Surface.ROTATION_270:
			cieloXAce = -evento.values[1];
			cieloYAce = -evento.values[0];
			break;
		// Reached for ROTATION_90 and for any other rotation value.
		default:
			cieloXAce =  evento.values[1]; //EJE X-Y invertidos para Panorama
			cieloYAce =  evento.values[0];
			break;
		}

	}




	/**
	 * Any visibility change, to shown or to hidden, stops music that is playing; the accelerometer
	 * is listened to at game rate only while visible and released when hidden, so tilt updates
	 * stop in the background.
	 */
	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		this.esVisible = visible;

		if(musicplaying){
			stopMusic();
		}   		

		if(this.esVisible){			
			mSensorManager.registerListener( this, mSensor, SensorManager.SENSOR_DELAY_GAME );  		
		}
		else {mSensorManager.unregisterListener(this);

		}
	}




	/**
	 * Builds the whole scene once, in dependency order: lights first because every lit object
	 * receives them, each template before its clones, and mPlanetaNulo before mLuna is hung from
	 * it.
	 */
	@Override
	public void initScene() {


		// Opaque black background behind the additive stars and nebulae.
		this.setBackgroundColor(0xff000000);



		// The far plane at 500 keeps the deepest star layer (z up to 250) and the nebulae at z 120
		// inside the view volume.
		mCamera.setFarPlane(500);
		mCamera.setNearPlane(1);
		// Initial camera at the origin looking down +Z; onDrawFrame overrides both values every
		// frame.
		mCamera.setPosition(0f, 0f, 0f);
		mCamera.setLookAt(0, 0, 20);


		// Same direction and colour that the "10" and "11" light presets restore.
		light = new DirectionalLight( 0.3f, -0.3f, 1.0f);
		light.setPower(1.2f);
		light.setColor(1,1,1);


		light2 = new AmbientLight();
		// The ambient light starts switched off; only some light presets give it power.
		light2.setPower(0f);
		light2.setColor(1f,1f,1f);



		//Estrella tipo1 plana frente

		mStar1  = new Plane(2.5f, 2.5f, 1, 1, 1);


		SimpleMaterial materialStar1;

		materialStar1= new SimpleMaterial();

		// Without a material colour the texture alone decides what is drawn.
		materialStar1.setUseColor(false);
		mStar1.setMaterial(materialStar1);


		Bitmap texturaStar1 = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.star1);
		TextureInfo star1 = mTextureManager.addTexture(texturaStar1);
		mStar1.addTexture(star1);

		// El original queda fuera de la vista, solo se ven sus clones
		mStar1.setPosition(1000.0f,1000.0f,0f);
		// Depth writes off with GL_SRC_ALPHA, GL_ONE blending adds each star's alpha-weighted
		// colour to what is already drawn, so overlapping stars brighten instead of hiding each
		// other.
		mStar1.setDepthMaskEnabled(false);
		mStar1.setBlendingEnabled(true);
		mStar1.setBlendFunc(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE);
		addChild(mStar1);



		// Capacity 250, of which the two loops below fill 80 + 50 = 130 slots.
		starsGroup1 = new BaseObject3D[250];
		starsGroup1Contador = 0;


		// Near layer: 80 stars spread over x -100..100, y -60..60, z 60..130.
		for (int i=0; i<80; i++) {

			BaseObject3D starClon = mStar1.clone();

			// Each clone is stored at the current counter, and the counter then counts it, so the
			// counter equals the number of stored stars.
			starsGroup1[starsGroup1Contador] = starClon;
			if (starsGroup1Contador < starsGroup1.length) {
				starsGroup1Contador++;
			}

			//Coloco Estrella a azar
			float x = -100 + (float)(Math.random()*200.0);
			float y = -60 + (float)(Math.random()*120.0);
			float z = 60 + (float)(Math.random()*70.0);

			starClon.setPosition(x, y,z);

			starClon.setRotation(0, 0, 0);

			this.addChild(starClon);

		}



		// Far layer: 50 stars over a wider box, x -150..150, y -80..80, z 150..250.
		for (int i=0; i<50; i++) {

			BaseObject3D starClon = mStar1.clone();

			starsGroup1[starsGroup1Contador] = starClon;
			if (starsGroup1Contador < starsGroup1.length) {
				starsGroup1Contador++;
			}

			//Coloco Estrella a azar
			float x = -150 + (float)(Math.random()*300.0);
			float y = -80 + (float)(Math.random()*160.0);
			float z = 150 + (float)(100*Math.random());

			starClon.setPosition(x,y,z);

			starClon.setRotation(0, 0, 0);

			this.addChild(starClon);

		}



		//Estrella tipo2 redonda con 3 destellos

		mStar2  = new Plane(3f, 3f, 1, 1, 1);


		SimpleMaterial materialStar2;

		materialStar2= new SimpleMaterial();

		materialStar2.setUseColor(false);
		mStar2.setMaterial(materialStar2);


		Bitmap texturaStar2 = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.star2);
		TextureInfo star2 = mTextureManager.addTexture(texturaStar2);
		mStar2.addTexture(star2);

		mStar2.setPosition(1000.0f,1000.0f,0f);
		mStar2.setDepthMaskEnabled(false);
		mStar2.setBlendingEnabled(true);
		mStar2.setBlendFunc(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE);
		addChild(mStar2);



		// Capacity 200; 14 groups of 2 to 4 stars fill at most 56 slots.
		starsGroup2 = new BaseObject3D[200];
		starsGroup2Contador = 0;


		for (int i=0; i<14; i++) { //grupos de 2-4 estrellas cercanas

			//Coloco el grupo a azar

			float x = -90 + (float)(Math.random()*180.0);
			float y = -50 + (float)(Math.random()*100.0);
			float z = 90 + (float)(Math.random()*80.0);

			// (int)(2.5 * random) is 0, 1 or 2, so a group holds 2 to 4 stars; for example random
			// 0.9 gives 2.25, truncated to 2, so 4 stars.
			int particulas = 2+(int)(2.5*Math.random());


			for (int j=0; j<particulas; j++) {
				float diferencia = 8.0f;
				// Each star steps up to ±4 units per axis from the previous one, so a group forms
				// a small random chain around its start point.
				x += (float)(diferencia*Math.random() - diferencia/2);
				y += (float)(diferencia*Math.random() - diferencia/2);
				z += (float)(diferencia*Math.random() - diferencia/2);


				BaseObject3D starClon = mStar2.clone();

				starsGroup2[starsGroup2Contador] = starClon;
				if (starsGroup2Contador < starsGroup2.length) {
					starsGroup2Contador++;
				}


				starClon.setPosition(x,y,z);

				starClon.setRotation(0, 0, 0);

				this.addChild(starClon);

			}

		}



		//Estrella tipo3 plana

		mStar3  = new Plane(4.2f, 4.2f, 1, 1, 1);


		SimpleMaterial materialStar3;

		materialStar3= new SimpleMaterial();

		materialStar3.setUseColor(false);
		mStar3.setMaterial(materialStar3);


		Bitmap texturaStar3 = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.star3);
		TextureInfo star3 = mTextureManager.addTexture(texturaStar3);
		mStar3.addTexture(star3);

		mStar3.setPosition(1000.0f,1000.0f,0f);
		mStar3.setDepthMaskEnabled(false);
		mStar3.setBlendingEnabled(true);
		mStar3.setBlendFunc(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE);
		addChild(mStar3);



		starsGroup3 = new BaseObject3D[250];
		starsGroup3Contador = 0;


		for (int i=0; i<20; i++) { //grupos de 1-2 estrellas cercanas

			//Coloco el grupo a azar

			float x = -80 + (float)(Math.random()*160.0);
			float y = -50 + (float)(Math.random()*100.0);
			float z = 70 + (float)(Math.random()*80.0);

			// (int)(1.95 * random) is 0 or 1, so each of these 20 groups has 1 or 2 stars, spread
			// ±5 units per axis.
			int particulas = 1+(int)(1.95*Math.random());


			for (int j=0; j<particulas; j++) {
				float diferencia = 10.0f;
				x += (float)(diferencia*Math.random() - diferencia/2);
				y += (float)(diferencia*Math.random() - diferencia/2);
				z += (float)(diferencia*Math.random() - diferencia/2);


				BaseObject3D starClon = mStar3.clone();

				starsGroup3[starsGroup3Contador] = starClon;
				if (starsGroup3Contador < starsGroup3.length) {
					starsGroup3Contador++;
				}


				starClon.setPosition(x,y,z);

				starClon.setRotation(0, 0, 0);

				this.addChild(starClon);

			}

		}



		//*************** Nebulas 3D giros planos

		mVacio1 = new BaseObject3D(); //Lo uso solo para colocar la nebula en la direccion deseada
		mVacio1.setVisible(true);
		mVacio1.setPosition(0, 0, 120);
		mVacio1.setRotation(0,0,0);
		addChild(mVacio1);



		// 90 × 90 plane; the side nebulae below are 70 × 70.
		mNebula1  = new Plane(90f, 90f, 1, 1, 1);


		SimpleMaterial materialN1;

		materialN1= new SimpleMaterial();

		materialN1.setUseColor(false);
		mNebula1.setMaterial(materialN1);


		// Initial texture only; actualizarPreferencias removes it and loads the selected nebula
		// image.
		Bitmap texturaN_1 = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nada);

		texturaNebulaInfo1 = mTextureManager.addTexture(texturaN_1);

		mNebula1.addTexture(texturaNebulaInfo1);


		mNebula1.setPosition(0f,0f,0f);
		mNebula1.setDepthMaskEnabled(false);
		mNebula1.setBlendingEnabled(true);
		mNebula1.setBlendFunc(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE);

		mNebula1.setPosition(0f, 0f, 0f);
		mNebula1.setRotation(0f,0f, 0f);


		mVacio1.addChild(mNebula1);



		mVacio2 = new BaseObject3D(); //Lo uso solo para colocar la nebula en la direccion deseada
		mVacio2.setVisible(true);
		// Placed left and below centre and tilted by (-5, -20, 0); mVacio3 mirrors this on the
		// right.
		mVacio2.setPosition(-60, -10, 120);
		mVacio2.setRotation(-5, -20,0);
		addChild(mVacio2);



		mNebula2  = new Plane(70f, 70f, 1, 1, 1);


		SimpleMaterial materialN2;

		materialN2= new SimpleMaterial();

		materialN2.setUseColor(false);
		mNebula2.setMaterial(materialN2);


		Bitmap texturaN_2 = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nada);

		texturaNebulaInfo2 = mTextureManager.addTexture(texturaN_2);

		mNebula2.addTexture(texturaNebulaInfo2);


		mNebula2.setPosition(0, 0, 0);
		mNebula2.setDepthMaskEnabled(false);
		mNebula2.setBlendingEnabled(true);
		mNebula2.setBlendFunc(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE);

		mNebula2.setPosition(0f, 0f, 0f);
		mNebula2.setRotation(0f,0f, 0f);


		mVacio2.addChild(mNebula2);



		mVacio3 = new BaseObject3D(); //Lo uso solo para colocar la nebula en la direccion deseada
		mVacio3.setVisible(true);
		mVacio3.setPosition(60, 10, 120);
		mVacio3.setRotation(5, 20, 0);
		addChild(mVacio3);



		mNebula3  = new Plane(70f, 70f, 1, 1, 1);


		SimpleMaterial materialN3;

		materialN3= new SimpleMaterial();

		materialN3.setUseColor(false);
		mNebula3.setMaterial(materialN3);


		Bitmap texturaN_3 = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nada);

		texturaNebulaInfo3 = mTextureManager.addTexture(texturaN_3);

		mNebula3.addTexture(texturaNebulaInfo3);


		mNebula3.setPosition(0, 0, 0);
		mNebula3.setDepthMaskEnabled(false);
		mNebula3.setBlendingEnabled(true);
		mNebula3.setBlendFunc(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE);

		mNebula3.setPosition(0f, 0f, 0f);
		mNebula3.setRotation(0f,0f, 0f);


		mVacio3.addChild(mNebula3);



		//COMETA******************************//


		mCometa  = new Plane(1.0f, 12.0f, 1, 1, 1); //width, height, segmentWidth, segmentHeight, numTextureTiles

		SimpleMaterial materialC;
		materialC= new SimpleMaterial();
		materialC.setUseColor(false);
		mCometa.setMaterial(materialC);


		// Starting texture; the colour preference replaces it on the first refresh.
		Bitmap texturaC = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.cometa_512x128_verde);

		texturaCometaInfo = mTextureManager.addTexture(texturaC);

		mCometa.addTexture(texturaCometaInfo);


		mCometa.setPosition(1000f,1000f,0);
		mCometa.setRotation(0f,0f, 0f);

		mCometa.setDepthMaskEnabled(false);
		mCometa.setBlendingEnabled(true);
		mCometa.setBlendFunc(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE);

		addChild(mCometa);


		mCometas = new BaseObject3D[nCometas];


		c_x = new float[nCometas];
		c_y = new float[nCometas];
		c_z = new float[nCometas];

		c_vx = new float[nCometas];
		c_vy = new float[nCometas];
		c_vz = new float[nCometas];


		// Each clone starts at a random point in the spawn box with the shared fixed velocity.
		for (int i=0; i<nCometas; i++) {

			mCometas[i] = mCometa.clone();

			c_x[i] = COMETA_MIN_X + (float)(Math.random()*(COMETA_MAX_X-COMETA_MIN_X));
			c_y[i] = COMETA_MIN_Y + (float)(Math.random()*(COMETA_MAX_Y-COMETA_MIN_Y));
			c_z[i] = COMETA_MIN_Z + (float)(Math.random()*(COMETA_MAX_Z-COMETA_MIN_Z));

			c_vx[i] = COMETA_VX;
			c_vy[i] = COMETA_VY;
			c_vz[i] = COMETA_VZ;

			mCometas[i].setScale(1);
			mCometas[i].setPosition(c_x[i], c_y[i], c_z[i]);
			mCometas[i].setRotation(0f,0f, COMETA_C);
			mCometas[i].setVisible(true);

			addChild(mCometas[i]);

		}



		// -- sphere

		mPlaneta1  = new Sphere(7, 20, 20);


		DiffuseMaterial materialDIFUSOPLANETA1;		

		materialDIFUSOPLANETA1 = new DiffuseMaterial();

		// Diffuse shading with both lights gives the day side its lit hemisphere.
		mPlaneta1.setMaterial(materialDIFUSOPLANETA1);

		mPlaneta1.addLight(light);
		mPlaneta1.addLight(light2);

		Bitmap texturaPlaneta1 = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.tierrareal1024_ajustadanoche);
		texturaPlanetaInfo1 = mTextureManager.addTexture(texturaPlaneta1);

		mPlaneta1.addTexture(texturaPlanetaInfo1);


		mPlaneta1.setRotation(0,0,0);
		mPlaneta1.setPosition(0, 0.9f, 40);
		addChild(mPlaneta1);



		//Luces nocturnas del planeta, mezcladas por encima segun el alfa constante

		mNoche1  = new Sphere(7, 20, 20);


		// The night-light sphere is unlit and drawn on top of the planet; its visible strength
		// comes only from the constant blend alpha.
		SimpleMaterial materialP2;		

		materialP2 = new SimpleMaterial();

		mNoche1.setMaterial(materialP2);

		Bitmap texturaPlaneta2 = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.tierranoche1024);
		TextureInfo texturaPlaneta2Info = mTextureManager.addTexture(texturaPlaneta2);

		mNoche1.addTexture(texturaPlaneta2Info);


		mNoche1.setRotation(0,0,0);
		mNoche1.setPosition(0, 0.9f, 40);
		// Depth test and writes are off because this sphere has the same radius as the planet and
		// would otherwise contend with it at identical depths.
		mNoche1.setDepthMaskEnabled(false);	
		mNoche1.setDepthTestEnabled(false);
		mNoche1.setTransparent(true);
		// A constant alpha of 0 makes the overlay add nothing until the day/night code in
		// onDrawFrame sets an intensity.
		mNoche1.setConstantBlend(1, 1,1,0);


		// Adds the night texture weighted by the constant alpha, so city lights only brighten the
		// dark side.
		mNoche1.setBlendFunc(GLES20.GL_CONSTANT_ALPHA, GLES20.GL_ONE);

		addChild(mNoche1);



		//Atmosfera del planeta


		mAtmosfera1  = new Sphere(7.12f, 20, 20);


		DiffuseMaterial materialATM1;		

		materialATM1 = new DiffuseMaterial();

		// Ambient contribution zeroed so only the directional light lights the atmosphere and it
		// fades on the night side.
		materialATM1.setAmbientColor(0);
		materialATM1.setAmbientIntensity(0f);


		mAtmosfera1.setMaterial(materialATM1);

		mAtmosfera1.addLight(light);
		mAtmosfera1.addLight(light2);

		Bitmap texturaAtmosfera1 = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.atmosfera2);
		texturaAtmosferaInfo1 = mTextureManager.addTexture(texturaAtmosfera1);

		mAtmosfera1.addTexture(texturaAtmosferaInfo1);


		mAtmosfera1.setRotation(0,0,0);
		mAtmosfera1.setPosition(0, 0.9f, 40);
		mAtmosfera1.setDepthMaskEnabled(false);
		mAtmosfera1.setDepthTestEnabled(false);
		// Additive blending with depth test off draws the shell as a glow over the planet.
		mAtmosfera1.setBlendingEnabled(true);
		mAtmosfera1.setBlendFunc(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE);
		addChild(mAtmosfera1);



		//Planeta Nulo o vacio para q colgando gire la luna
		mPlanetaNulo  = new Sphere(1, 4, 4);


		SimpleMaterial materialPN;		

		materialPN = new SimpleMaterial();

		mPlanetaNulo.setMaterial(materialPN);


		Bitmap texturaPlanetaNulo = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.azul1);
		TextureInfo texturaPlanetaNuloInfo = mTextureManager.addTexture(texturaPlanetaNulo);

		mPlanetaNulo.addTexture(texturaPlanetaNuloInfo);


		mPlanetaNulo.setRotation(0,0,0);
		mPlanetaNulo.setPosition(0, 0.9f, 40);
		addChild(mPlanetaNulo);



		// -- sphere

		mLuna  = new Sphere(2, 18, 18);


		DiffuseMaterial materialDIFUSOLUNA;		

		materialDIFUSOLUNA = new DiffuseMaterial();

		mLuna.setMaterial(materialDIFUSOLUNA);

		mLuna.addLight(light);
		mLuna.addLight(light2);


		Bitmap texturaLunaSatelite = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.luna);
		TextureInfo texturaLunaInfo = mTextureManager.addTexture(texturaLunaSatelite);

		mLuna.addTexture(texturaLunaInfo);


		mLuna.setRotation(0,0,0);
		// Position is relative to the parent sphere, so with a parent scale of 0.7 the orbit is
		// scaled along with the planet.
		mLuna.setPosition(15, 0, 0); //relativa al planeta nulo, que la hace orbitar

		mPlanetaNulo.addChild(mLuna);



		//*************** ESTACION ESPACIAL

		PhongMaterial materialM2;

		materialM2= new PhongMaterial();
		// Phong shading with shininess 40 gives the station's specular highlights.
		materialM2.setShininess(40);


		// -- texture
		Bitmap texturaM2 = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.estacionespacial_512_2); 
		TextureInfo m2 = mTextureManager.addTexture(texturaM2);

		// -- custom object stuff
		ObjParser objParser_M2 = new ObjParser(mContext.getResources(), mTextureManager, R.raw.estacion1);
		objParser_M2.parse();


		mEstacion1  = objParser_M2.getParsedObject();
		mEstacion1.setMaterial(materialM2);

		mEstacion1.addLight(light);
		mEstacion1.addLight(light2);
		mEstacion1.addTexture(m2);
		addChild(mEstacion1);	

		// Starting scale only; actualizarPreferencias sets 0.8, 0.6 or 0.4 for station choices
		// "2", "3" and "4".
		mEstacion1.setScale(0.7f);


		mEstacion1.setRotation(10,0,0);
		// Placed between the camera and the planet (planet at z 40) and slightly to the upper
		// right.
		mEstacion1.setPosition( 10, 5, 33);



		//*************** ASTEROIDES ESPACIALES

		DiffuseMaterial materialM3;

		// -- texture
		Bitmap texturaM3 = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.asteroide1);

		// Two asteroid meshes that share one material and one texture, giving two shapes with the
		// same surface.
		ObjParser objParser_M3 = new ObjParser(mContext.getResources(), mTextureManager, R.raw.asteroide3);
		objParser_M3.parse();


		ObjParser objParser_M3b = new ObjParser(mContext.getResources(), mTextureManager, R.raw.asteroide2);
		objParser_M3b.parse();


		materialM3= new DiffuseMaterial();
		TextureInfo m3 = mTextureManager.addTexture(texturaM3);


		//asteroide 1	
		mAsteroide1  = objParser_M3.getParsedObject();
		mAsteroide1.setMaterial(materialM3);

		mAsteroide1.addLight(light);
		mAsteroide1.addLight(light2);
		mAsteroide1.addTexture(m3);
		addChild(mAsteroide1);	

		mAsteroide1.setRotation(0,0,0);
		mAsteroide1.setPosition( 0, 0, 20);


		// Templates stay hidden; their clones are made visible individually below.
		mAsteroide1.setVisible(false);


		//asteroide2

		mAsteroide2  = objParser_M3b.getParsedObject();
		mAsteroide2.setMaterial(materialM3);

		mAsteroide2.addLight(light);
		mAsteroide2.addLight(light2);
		mAsteroide2.addTexture(m3);
		addChild(mAsteroide2);	

		mAsteroide2.setRotation(0,0,0);
		mAsteroide2.setPosition( 0, 0, 20);


		mAsteroide2.setVisible(false);



		//Creando los nAsteroides**************************************************


		mAsteroides = new BaseObject3D[nAsteroides];


		a_x = new float[nAsteroides];
		a_y = new float[nAsteroides];
		a_z = new float[nAsteroides];
		a_a = new float[nAsteroides];
		a_b = new float[nAsteroides];
		a_c = new float[nAsteroides];

		a_vx = new float[nAsteroides];
		a_vy = new float[nAsteroides];
		a_vz = new float[nAsteroides];

		a_va = new float[nAsteroides];
		a_vb = new float[nAsteroides];
		a_vc = new float[nAsteroides];


		for (int i=0; i<nAsteroides; i++) {

			// Even indices clone the first mesh and odd indices the second, so both shapes appear
			// in equal numbers.
			switch(i % 2) { //alterna los dos modelos de asteroide
			case 0:
				mAsteroides[i] = mAsteroide1.clone();
				break;
			case 1:
				mAsteroides[i] = mAsteroide2.clone();
				break;
			}


			// x -30..30, y -15..15, and z = 13 + 0.3·i gives each asteroid its own depth, from 13
			// for i = 0 to 27.7 for i = 49.
			a_x[i] = -30.0f + (float)(Math.random()*60.0);
			a_y[i] = -15.0f + (float)(Math.random()*30.0);
			a_z[i] = 13+ 0.3f*i;

			a_a[i] = (float)(Math.random()*360.0);
			a_b[i] = (float)(Math.random()*360.0);
			a_c[i] = (float)(Math.random()*360.0);

			// Drift speeds in units per second before speedF: vx 1..2 to the right, vy 0.3..0.6
			// upward.
			a_vx[i] = 1.0f + (float)(Math.random());
			a_vy[i] = 0.3f + (float)(Math.random()*0.3);
			a_vz[i] = 0;

			a_a[0] = 0;
			a_b[0] = 0;
			a_c[0] = 0;

			// Spin rates of 0.1..1.1 are multiplied by 50 in onDrawFrame, so each axis turns 5 to
			// 55 degrees per second at speedF 1.
			a_va[i] = 0.1f + (float)Math.random();
			a_vb[i] = 0.1f + (float)Math.random();
			a_vc[i] = 0.1f + (float)Math.random();


			mAsteroides[i].setScale(0.3f);
			mAsteroides[i].setPosition(a_x[i], a_y[i], a_z[i]);
			mAsteroides[i].setRotation(a_a[i], a_b[i], a_c[i]);
			mAsteroides[i].setVisible(true);
			addChild(mAsteroides[i]);

		}



		// Four Voyager parts, each with its own mesh and texture, drawn at one shared position to
		// form the craft.
		mVoyager = new BaseObject3D[4];


		//*************** VOYAGER 4 piezas

		PhongMaterial[] materialesVoyager;
		materialesVoyager = new PhongMaterial[4];


		// Parallel to modelosVoyager: index i pairs a texture with its mesh.
		int[] texturasVoyager = new int[] {R.drawable.oro1, R.drawable.oro2, R.drawable.azul1, R.drawable.blanco1};

		int[] modelosVoyager =  new int[] {R.raw.voyager_oro1, R.raw.voyager_oro2, R.raw.voyager_azul1, R.raw.voyager_blanco1};


		for (int i=0; i<mVoyager.length; i++) {

			materialesVoyager[i] = new PhongMaterial();
			materialesVoyager[i].setShininess(40);


			Bitmap texturaVoyager = BitmapFactory.decodeResource( mContext.getResources(), texturasVoyager[i]);
			TextureInfo textura = mTextureManager.addTexture(texturaVoyager);

			ObjParser objParserV = new ObjParser(mContext.getResources(), mTextureManager, modelosVoyager[i]);
			objParserV.parse();


			mVoyager[i]  = objParserV.getParsedObject();

			mVoyager[i].setMaterial(materialesVoyager[i]);


			mVoyager[i] .addLight(light);
			mVoyager[i] .addLight(light2);

			mVoyager[i] .addTexture(textura);

			addChild(mVoyager[i]);	

			mVoyager[i] .setScale(0.03f);
			mVoyager[i] .setRotation(0,0,0);
			// Parked far off-screen until the first refresh places it and onDrawFrame moves it.
			mVoyager[i] .setPosition( -1000, 0, 0);

		}



		mSputnik = new BaseObject3D[2];


		//*************** SPUTNIK 2 objetos

		PhongMaterial[] materialesSputnik;
		materialesSputnik = new PhongMaterial[2];


		// Parallel to modelosSputnik: the body gets the first texture and the legs the second.
		int[] texturasSputnik = new int[] {R.drawable.blanco1, R.drawable.oro2};

		int[] modelosSputnik =  new int[] {R.raw.sputnik_cuerpo, R.raw.sputnik_patas};


		for (int i=0; i<mSputnik.length; i++) {

			materialesSputnik[i] = new PhongMaterial();
			materialesSputnik[i].setShininess(40);


			Bitmap texturaSputnik = BitmapFactory.decodeResource( mContext.getResources(), texturasSputnik[i]);
			TextureInfo textura = mTextureManager.addTexture(texturaSputnik);

			ObjParser objParserV = new ObjParser(mContext.getResources(), mTextureManager, modelosSputnik[i]);
			objParserV.parse();


			mSputnik[i]  = objParserV.getParsedObject();

			mSputnik[i].setMaterial(materialesSputnik[i]);


			mSputnik[i] .addLight(light);
			mSputnik[i] .addLight(light2);

			mSputnik[i] .addTexture(textura);

			addChild(mSputnik[i]);	

			mSputnik[i] .setScale(0.04f);
			mSputnik[i] .setRotation(0,0,0);
			mSputnik[i] .setPosition( -1000, 0, 0);

		}



		//*************** OVNI

		SphereMapMaterial materialOVNI2;
		// Sphere-map material with strength 2 plus a SPHERE_MAP texture gives the UFO a reflective
		// look, darkened by the 0xff555555 object colour set below.
		materialOVNI2 = new SphereMapMaterial();
		materialOVNI2.setSphereMapStrength(2);
		materialOVNI2.setUseColor(true);


		// -- texture
		Bitmap texturaOVNI2 = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.manilamap);
		TextureInfo ovni2 = mTextureManager.addTexture(texturaOVNI2, TextureManager.TextureType.SPHERE_MAP);  


		// -- custom object stuff
		ObjParser objParser_OVNI2 = new ObjParser(mContext.getResources(), mTextureManager, R.raw.ovni2);
		objParser_OVNI2.parse();


		mOvni  = objParser_OVNI2.getParsedObject();
		mOvni.setMaterial(materialOVNI2);

		// Lit only by the directional light, not the ambient one.
		mOvni.addLight(light);
		mOvni.addTexture(ovni2);
		addChild(mOvni);	

		mOvni.setScale(1);
		mOvni.setColor(0xff555555,true); 
		mOvni.setRotation(0,0,0);
		// Overwritten every frame from xOvni, yOvni and zOvni.
		mOvni.setPosition( 100, 0, 14);



		//*************** TARDIS

		DiffuseMaterial materialTARDIS;
		materialTARDIS = new DiffuseMaterial();


		// -- texture
		Bitmap texturaTARDIS = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.tardis_roja_reducida);
		TextureInfo tardis = mTextureManager.addTexture(texturaTARDIS);


		ObjParser objParser_TARDIS = new ObjParser(mContext.getResources(), mTextureManager, R.raw.tardis);
		objParser_TARDIS.parse();


		mTardis  = objParser_TARDIS.getParsedObject();
		mTardis.setMaterial(materialTARDIS);

		mTardis.addLight(light);
		mTardis.addLight(light2);
		mTardis.addTexture(tardis);
		addChild(mTardis);	

		mTardis.setScale(0.04f);

		mTardis.setRotation(0,0,0);
		// Parked off-screen until colocaTardis runs during a preference refresh.
		mTardis.setPosition( -10000, 0, 13);


		// Resetting the clock here keeps the first frame's delta from covering the time spent
		// loading meshes and textures.
		lastTime = System.currentTimeMillis();  

	}




public void onSurfaceCreated(GL10 gl, EGLConfig config) 
{
	super.onSurfaceCreated(gl, config);
	
}


public void onSurfaceDestroyed()
{
	super.onSurfaceDestroyed();
	
}




/**
 * Clamps the drag offset: ±800 pixels horizontally in landscape, ±1500 in portrait, and ±400
 * vertically in both; for a 1920 × 1080 viewport, cieloX 900 becomes 800.
 */
void limitesScroll() {

	if (getViewportWidth() > getViewportHeight()) {
		// Horizontal
		if (cieloX < -800) {
			cieloX = -800;
		}
		if (cieloX > 800) {
			cieloX = 800;
		}
	} else {
		// Vertical
		if (cieloX < -1500) {
			cieloX = -1500;
		}
		if (cieloX > 1500) {
			cieloX = 1500;
		}
	}

	if (cieloY < -400) {
		cieloY = -400;
	}
	if (cieloY > 400) {
		cieloY = 400;
	}

}




/**
 * Drags accumulate into cieloX/cieloY; a short release near the centre toggles music; every event
 * also feeds the scale detector, so pinches work alongside drags.
 */
@Override
public void onTouchEvent(MotionEvent me)
{
	float x = me.getX();
	float y = me.getY();


	// The tap zone excludes the outer 5% at each side and the top and bottom 22%; on a 1080 × 1920
	// portrait screen that is x 54..1026 and y about 422..1498.
	float antixlimiteizquierda = getViewportWidth()*0.05f;
	float antixlimitederecha   = getViewportWidth()*0.95f;
	float antiylimitesuperior  = getViewportHeight()*0.22f;
	float antiylimiteinferior  = getViewportHeight()*0.78f;


	int action = me.getAction();
	switch (action) {
	case MotionEvent.ACTION_DOWN:

		// A new touch starts a fresh drag distance so an earlier drag cannot block this tap.
		distanciaArrastre = 0;

		break;    
	case MotionEvent.ACTION_MOVE:

	{
		float difx = (x - lastX);
		float dify = (y - lastY);

		// The drag adds directly to the offset, and clamping right away stops it from growing past
		// the limits.
		cieloX += difx;
		cieloY += dify;
		limitesScroll();

		// Distancia arrastrada: si es grande, el toque no cuenta como click
		distanciaArrastre += (int)(Math.abs(x - lastX) + Math.abs(y - lastY));
	}
	break;
	case MotionEvent.ACTION_UP:

		// For example a release at (540, 960) on that screen after 10 pixels of movement counts as
		// a tap; after 20 pixels it does not.
		if( (distanciaArrastre < 15) && ( x > antixlimiteizquierda && x < antixlimitederecha && y > antiylimitesuperior && y < antiylimiteinferior) )
		{

			//CODIGO ON CLICK MUSICA

			if (musicplaying)
			{

				// A tap while playing always stops music, whatever tipoMusic holds.
				stopMusic();

			}
			else
			{

				if(tipoMusic.equals("2")){
					playMusic(1, false,  155);
				}
				else if(tipoMusic.equals("3")){
					playMusic(2, false,  155);
				}

			}

		}

		break;
	}

	// Updated for every action, including ACTION_DOWN, so the first move measures from the
	// touch-down point.
	lastX = x;
	lastY = y;

	mScaleDetector.onTouchEvent(me);

}




@Override
public void onScaleEnd(ScaleGestureDetector arg0) {
}




/**
 * Each pixel of span growth lowers zoom by 0.003, clamped to 0.5..1; for example spreading from
 * 200 to 300 pixels at zoom 1 gives 0.7, a 28-degree target field of view.
 */
@Override
public boolean onScale(ScaleGestureDetector detector) {

	float dist = detector.getCurrentSpan();
	float diff = (dist - distanciaScale);
	zoom -= 0.003f * diff;
	if (zoom > 1f) {
		zoom = 1f;
	}
	if (zoom < 0.50f) {
		zoom = 0.50f;
	}
	// Keeps differences incremental, so each event only applies the change since the previous one.
	distanciaScale = dist;
	return true;
}

/**
 * Seeding the span here makes the first onScale difference relative to this gesture, not to the
 * end of the previous one.
 */
@Override
public boolean onScaleBegin(ScaleGestureDetector detector) {
	distanciaScale = detector.getCurrentSpan();
	return true;
}




/**
 * Calls the base renderer first, then advances all animation state from the wall-clock time since
 * the previous frame, so motion speed does not depend on frame rate.
 */
@Override
public void onDrawFrame(GL10 glUnused) {
	super.onDrawFrame(glUnused);

	long dtid, ahora;
	int pasos;


	ahora = System.currentTimeMillis(); 

	dtid = ahora - lastTime;
	lastTime = ahora;


	// A long gap, such as after the wallpaper was hidden, would otherwise make objects jump; 250
	// ms is the largest step any animation takes.
	if (dtid > 250) {
		dtid = 250; // A lo sumo 4 fps
	}


	// Clamping first and then zeroing when scrolling is disabled keeps the camera centred in that
	// mode.
	limitesScroll();

	if (!scroll){
		cieloX = 0;
		cieloY = 0;

	}


	// Integer division gives dtid/30 + 2 smoothing steps: 2 steps at 16 ms, 5 at 100 ms and 10 at
	// the 250 ms cap, so easing and UFO motion scale roughly with time.
	for(pasos=0; pasos<dtid/30 + 2; pasos++)
	{

		if (tipoCamera.equals("1")){
			cieloX *=0.998f;// Vuelve suavemente al centro
			cieloY *=0.998f;

			// Each step moves the smoothed value 5% of the way to the target; for example cieloX
			// 100 with cieloX2 0 gives 5 after one step.
			cieloX2 =  (19*cieloX2 + 1*cieloX)/20;         	
			cieloY2 =  (19*cieloY2 + 1*cieloY)/20;

		} else {

			cieloX2 = (19*cieloX2 + 1*cieloX)/20;
			cieloY2 = (19*cieloY2 + 1*cieloY)/20;

		}


		// Accelerometer tilt uses the same 5%-per-step easing, which hides sensor jitter.
		cieloXAce2 =  (19*cieloXAce2 + 1*cieloXAce)/20;         	
		cieloYAce2 =  (19*cieloYAce2 + 1*cieloYAce)/20;


		// The UFO moves by its velocity each step, then each axis is nudged toward the destination
		// within a speed cap (0.03 in X and Y with 0.001 per step, 0.02 in Z with 0.0005 per
		// step).
		xOvni += vxOvni;
		yOvni += vyOvni;
		zOvni += vzOvni;

		// Acelera el ovni hacia su destino con velocidad limitada

		if( (xOvni  < dxOvni)  && (vxOvni < 0.03f) ){
			vxOvni += 0.001f; 				
		}

		if( (xOvni  > dxOvni)  && (vxOvni > -0.03f) ){
			vxOvni -= 0.001f; 				
		}

		if( (yOvni  < dyOvni)  && (vyOvni < 0.03f) ){
			vyOvni += 0.001f; 				
		}

		if( (yOvni  > dyOvni)  && (vyOvni > -0.03f) ){
			vyOvni -= 0.001f; 				
		}

		if( (zOvni  < dzOvni)  && (vzOvni < 0.02f) ){
			vzOvni += 0.0005f; 				
		}

		if( (zOvni  > dzOvni)  && (vzOvni > -0.02f) ){
			vzOvni -= 0.0005f; 				
		}


		// When the summed axis distance drops below 1 a new destination is drawn in x -15..15, y
		// -4..6, z 16..22; one time in five it is sent up and away to (x, 40, 50) instead.
		if( Math.abs(xOvni -dxOvni) + Math.abs(yOvni -dyOvni) + Math.abs(zOvni -dzOvni) < 1 ){
			//Cambio de direccion al azar
			dxOvni  = (float)(Math.random()*30 - 15);	
			dyOvni  = (float)(Math.random()*10 - 4);	
			dzOvni  = (float)(Math.random()*6 + 16);	


			//A veces se va arriba y lejos
			if(Math.random() < 0.2)
			{
				dyOvni  = 40;
				dzOvni  = 50;

			}				

		}

	}



	// Zeroing both raw and smoothed values after the loop removes any tilt effect from the camera
	// this frame.
	if (!accelerometer){

		cieloXAce = 0;
		cieloYAce = 0;

		cieloXAce2 = 0;
		cieloYAce2 = 0;

	}


	// Added once per frame, not per millisecond, so a full pinch to 0.5 takes 500 frames to relax
	// back to 1.
	if (zoom < 1) {
		zoom += 0.001f;
		if (zoom > 1) {
			zoom = 1;
		}
	}


	//Inercia Zoom
	if (usezoom){
		// Each frame zoomFinal moves 20% of the way to zoom; with zoom disabled it stays at 1, so
		// the field of view is fixed at 40 degrees.
		zoomFinal = 0.8f*zoomFinal + 0.2f*zoom;    
	} else { zoomFinal = 1f;}


	// Snapping within 0.0005 lets the easing reach its target exactly instead of approaching it
	// forever.
	if (Math.abs(zoom-zoomFinal) < 0.0005f ) 
	{
		zoomFinal = zoom;

	}


	// The projection is rebuilt every frame because the field of view can change on any frame.
	mCamera.setFieldOfView(40 * zoomFinal);
	mCamera.setProjectionMatrix(getViewportWidth(), getViewportHeight());


	// Drag pixels convert to scene units at 0.04 each, so a smoothed offset of 500 moves the
	// camera 20 units; Y is negated because screen y grows downward, and tilt is subtracted on
	// top.
	float m_cameraX = 0 + cieloX2*0.04f;
	float m_cameraY = 0 + (-cieloY2*0.04f); //El eje Y invertido
	m_cameraX -= cieloXAce2;
	m_cameraY -= cieloYAce2;

	// Camera "3" stays at the origin and only turns toward 1.5 times the offset; other modes shift
	// the camera by half the X offset and the full Y offset and aim the opposite way, which gives
	// a parallax swing.
	if (tipoCamera.equals("3")){
		mCamera.setPosition(0f, 0f, 0);
		mCamera.setLookAt(m_cameraX*1.5f, m_cameraY*1.5f, 120f);  

	} else {

		mCamera.setPosition(m_cameraX*0.5f, m_cameraY, 0);
		mCamera.setLookAt(-m_cameraX*0.5f, -m_cameraY*0.5f, 120f);  
	}


	// At speedF 1 the angle falls 0.6 degrees per second; the planet uses twice that, 1.2 degrees
	// per second.
	giroGalaxia -= 0.0006f*speedF*dtid;


	// 3600 is a multiple of 360, so rotations that use integer multiples of giroGalaxia keep the
	// same orientation across the wrap.
	if (giroGalaxia < -3600) {
		giroGalaxia += 3600;
	}


	// Axial tilt preset: rotation "1" gives 35 degrees, "3" gives -10, and any other value gives
	// 15.
	float anguloInclinacionPlaneta = 15f;
	if(rotation.equals("1")){
		anguloInclinacionPlaneta = 35f;
	}

	if(rotation.equals("3")){
		anguloInclinacionPlaneta = -10f;
	}

	// Surface, night lights and the moon's parent spin at 2× while the atmosphere spins at 1×, so
	// its texture drifts across the surface.
	mPlaneta1.setRotation(anguloInclinacionPlaneta, 2*giroGalaxia,-5f);
	mNoche1.setRotation(anguloInclinacionPlaneta, 2*giroGalaxia,-5f);
	mAtmosfera1.setRotation(anguloInclinacionPlaneta, 1*giroGalaxia,-5f);
	mPlanetaNulo.setRotation(anguloInclinacionPlaneta, 2*giroGalaxia,-5f);
	// The moon's own spin at 8× is applied on top of the orbit inherited from mPlanetaNulo.
	mLuna.setRotation(0,8*giroGalaxia,0);

	// The station turns opposite to the planet's spin.
	mEstacion1.setRotY(-2*giroGalaxia);

	mOvni.setPosition(xOvni, yOvni, zOvni);  
	// Math.sin reads 3·giroGalaxia as radians, giving a gentle tilt wobble of up to 8 degrees
	// under a fast 100× yaw.
	mOvni.setRotation((float)(8*Math.sin(3*giroGalaxia)) ,100*giroGalaxia,0);


	// The three nebulae turn together, phased 120 degrees apart.
	mNebula1.setRotZ(giroGalaxia);
	mNebula2.setRotZ(giroGalaxia+120);
	mNebula3.setRotZ(giroGalaxia+240);



	// Only the two day/night modes move the sun; the other light presets keep the fixed direction
	// set in actualizarPreferencias.
	if (luz.equals("10") || luz.equals("11")){

		float angulo;
		if(luz.equals("10")){
			angulo = 0 - giroGalaxia*2;

		} else
		{
			// Angulo del sol segun la hora real
			Date fecha = new Date();
			int s = fecha.getSeconds();

			int m = fecha.getMinutes();
			int h = fecha.getHours();

			// The clock angle is 15 degrees per hour plus 0.25 per minute and 0.004 per second,
			// offset by 260; for example 06:00:00 gives 350 degrees and 12:30:00 gives 447.5.
			angulo = 260f + (h*15000 + m*250 + s*4)*0.001f;
		}


		// The sun direction is a unit circle in the XZ plane; for an angle of 270 degrees xSol is
		// 0 and zSol is -1, which gives full night lights.
		float xSol = (float)Math.cos(MathUtil.degreesToRadians(angulo));
		float zSol = (float)Math.sin(MathUtil.degreesToRadians(angulo));


		// Intensidad de las luces nocturnas: mayor en el lado oscuro
		float intensidadNoche = -zSol + 0.5f;
		// intensidadNoche = 0.5 - sin(angle), clamped to 0..1. A sine of -0.5 or below gives full
		// night lights; 0.5 or above gives none.
		if (intensidadNoche < 0){

			intensidadNoche = 0f; // Min 

		} 
		else if (intensidadNoche > 1f){

			intensidadNoche = 1f;  // Max

		}


		// All four components equal intensidadNoche, so the GL_CONSTANT_ALPHA blend uses it as the
		// weight of the night texture.
		mNoche1.setConstantBlend(intensidadNoche,intensidadNoche,intensidadNoche,intensidadNoche);


		// The fixed Y of -0.3 keeps the light slightly downward as it circles.
		light.setDirection(xSol, -0.3f, zSol);

	}


	// Elapsed seconds, so the motion speeds below are in units or degrees per second.
	float incremento = dtid*0.001f;


	// Every asteroid moves, hidden ones included, so a newly shown one appears mid-flight.
	for(int i=0; i<nAsteroides; i++){

		a_x[i] += a_vx[i]*incremento*speedF;
		a_y[i] += a_vy[i]*incremento*speedF;

		a_a[i] += a_va[i]*incremento*50*speedF;
		a_b[i] += a_vb[i]*incremento*50*speedF;
		a_c[i] += a_vc[i]*incremento*50*speedF;

		// Leaving past x 35 respawns at -35 with a fresh height and speeds and a zeroed rotation;
		// z is kept, so each asteroid stays at its own depth.
		if (a_x[i] > 35){
			a_x[i] = -35;
			a_y[i] = -20 + (float)(Math.random()*20);
			a_vx[i] = 1.0f + (float)(Math.random());
			a_vy[i] = 0.3f + (float)(Math.random()*0.3);
			a_vz[i] = 0;
			a_a[i] = 0;
			a_b[i] = 0;
			a_c[i] = 0;

		}

		mAsteroides[i].setPosition(a_x[i], a_y[i], a_z[i]);

		mAsteroides[i].setRotation(a_a[i], a_b[i], a_c[i]);

	}   



	//tardis, voyager, sputnik

	if (tardis) {

		// The tardis crosses at 1 unit per second times speedF while its Z drifts at
		// tardisGiro·0.005 per second.
		if(tardisDireccion == 0) {
			tardisX -= incremento*1*speedF;
		}	else	{
			tardisX += incremento*1*speedF;
		}


		tardisZ += tardisGiro*0.005f*incremento*speedF;

		// Once outside ±29 it re-enters from a random side, placed at 25..28 on that side and
		// heading inward, with a new height, depth and drift.
		if( (tardisX < -29) || (tardisX > 29) ) {

			if (Math.random() < 0.5) {
				tardisDireccion = 0;
				tardisX = 25 + (float)(Math.random()*3);
			}	else	{
				tardisDireccion = 1;
				tardisX = -25 - (float)(Math.random()*3);
			}

			tardisY = -1 + (float)(Math.random()*2);
			tardisZ = 10 + (float)(Math.random()*4);
			tardisGiro = -20 + (float)(Math.random()*40);
		}


		// Sine bobbing of up to 1 unit in Y and Z is added only to the drawn position, not stored.
		mTardis.setPosition( tardisX , tardisY+ (float)Math.sin(giroGalaxia*1.0f)*1.0f, tardisZ + (float)Math.sin(giroGalaxia*0.7f)*1);
		mTardis.setRotation(0, giroGalaxia*40f, 0);
	}


	// The Voyager crosses at 0.6 units per second within ±39 and respawns at 35..38 on a random
	// side, heading inward.
	if (voyager) {

		if(voyagerDireccion == 0) {
			voyagerX -= incremento*0.6f*speedF;
		}	else	{
			voyagerX += incremento*0.6f*speedF;
		}


		if( (voyagerX < -39) || (voyagerX > 39) ) {

			if (Math.random() < 0.5) {
				voyagerDireccion = 0;
				voyagerX = 35 + (float)(Math.random()*3);
			}	else	{
				voyagerDireccion = 1;
				voyagerX = -35 - (float)(Math.random()*3);
			}

			voyagerY = -1 + (float)(Math.random()*2);
			voyagerZ = 9 + (float)(Math.random()*5);
			voyagerGiro = 50 + (float)(Math.random()*80);
		}


		// All four parts get one position and rotation so they stay assembled.
		for (int i=0; i<mVoyager.length; i++) {
			mVoyager[i]. setPosition( voyagerX , voyagerY, voyagerZ);
			mVoyager[i]. setRotation(  3*giroGalaxia, 20*giroGalaxia, 0); 
		}
	}


	// Same crossing rule as the Voyager, at 0.7 units per second.
	if (sputnik) {

		if(sputnikDireccion == 0) {
			sputnikX -= incremento*0.7f*speedF;
		}	else	{
			sputnikX += incremento*0.7f*speedF;
		}


		if( (sputnikX < -39) || (sputnikX > 39) ) {

			if (Math.random() < 0.5) {
				sputnikDireccion = 0;
				sputnikX = 35 + (float)(Math.random()*3);
			}	else	{
				sputnikDireccion = 1;
				sputnikX = -35 - (float)(Math.random()*3);
			}

			sputnikY = -1 + (float)(Math.random()*2);
			sputnikZ = 9 + (float)(Math.random()*5);
			sputnikGiro = 50 + (float)(Math.random()*80);
		}


		for (int i=0; i<mSputnik.length; i++) {
			mSputnik[i].setPosition( sputnikX , sputnikY, sputnikZ);
			mSputnik[i].setRotation(  4*giroGalaxia, 80*giroGalaxia, 0); 

		}
	}


	contadorCiclos++;  

	//Efecto titileo Spacestars

	if (spaceStars1) {

		// Scale cycles through 0.9, 0.945, 0.99 and 1.035 every four frames, and the index offsets
		// the phase; for example frame 5 and index 2 give 7 % 4 = 3, so 1.035.
		for(int i=0; i<starsGroup1Contador; i++){

			if (starsGroup1[i] != null) {

				starsGroup1[i].setScale(0.9f + ((contadorCiclos + i)%4) * 0.045f);
			}

		}
	}


	if (spaceStars2) {

		for(int i=0; i<starsGroup2Contador; i++){

			if (starsGroup2[i] != null) {

				starsGroup2[i].setScale(0.9f + ((contadorCiclos + i)%4) * 0.045f);
			}

		}

	}


	if (spaceStars3) {

		for(int i=0; i<starsGroup3Contador; i++){

			if (starsGroup3[i] != null) {

				starsGroup3[i].setScale(0.9f + ((contadorCiclos + i)%4) * 0.045f);
			}

		}
	}



	//cometa, size, speed
	float escalaCometas = 1.0f;
	// Comet size "1" gives 0.6, "3" gives 1.6, and any other value gives 1.
	if(comets_size.equals("1"))
	{
		escalaCometas = 0.6f;

	}

	if (comets_size.equals("3")) {
		escalaCometas = 1.6f;

	}


	// Comet speed "1" gives 0.5, "3" gives 2.5, "4" gives 7, and any other value gives 1.
	float velocidad = 1.0f; //Normal
	if(comets_speed.equals("1"))
	{
		velocidad = 0.5f;

	}

	if (comets_speed.equals("3")) {
		velocidad = 2.5f;
	}


	if (comets_speed.equals("4")) {
		velocidad = 7.0f;
	}


	for(int i=0; i<nCometas; i++){

		// A fresh random boost of up to 11% every frame makes each comet flicker in size.
		float scale = escalaCometas * ( 1.0f + (float)Math.random() * (0.11f) ) ;
		float sx = (i % 5 + 8.0f) * 0.1f; //[0.8-1.2]
		float sy = (i % 7 + 7.0f) * 0.1f; //[0.7-1.3]

		// Per-index stretch factors vary each comet's shape; for example i = 3 gives sx 1.1 and sy
		// 1.0.
		mCometas[i].setScale(scale*sx, scale*sy, escalaCometas);


		// Comet motion is per frame, not per elapsed time, and is scaled by sx and sy; at speed 1
		// and sx 1, x grows by 0.15 per frame, so crossing the 340-unit box takes about 2267
		// frames.
		c_x[i] += c_vx[i]*velocidad*sx;
		c_y[i] += c_vy[i]*velocidad*sy;

		c_z[i] += c_vz[i]*velocidad;  


		// Only X is checked; an exiting comet restarts at the left edge with a new height and
		// depth.
		if( (c_x[i] < COMETA_MIN_X - 1) || (c_x[i]  > COMETA_MAX_X + 1) ){

			c_x[i] = COMETA_MIN_X;
			c_y[i] = COMETA_MIN_Y + (float)(Math.random()*(COMETA_MAX_Y-COMETA_MIN_Y));
			c_z[i] = COMETA_MIN_Z + (float)(Math.random()*(COMETA_MAX_Z-COMETA_MIN_Z));

			c_vx[i] = COMETA_VX;
			c_vy[i] = COMETA_VY;
			c_vz[i] = COMETA_VZ;

		}


		mCometas[i].setPosition(c_x[i], c_y[i], c_z[i]);

	}



	// Preferences are reapplied at the end of a frame whenever the shared value differs from the
	// one last applied, so texture swaps happen inside the drawing callback.
	if (Settings.actualizarPreferencias != actualizarPreferencias)
	{
		actualizarPreferencias = Settings.actualizarPreferencias;
		actualizarPreferencias();

	}

}//onDrawFrame(GL10 glUnused)




/**
 * Places the Voyager a few units right of centre heading -X, so it is visible right after a
 * refresh instead of waiting to enter from an edge.
 */
void colocaVoyager (){

	voyagerDireccion = 0;
	voyagerX = 5 + (float)(Math.random()*3);
	voyagerY = -2 + (float)(Math.random()*4);
	voyagerZ = 9 + (float)(Math.random()*5);
	voyagerGiro = 50 + (float)(Math.random()*80);
}



/**
 * Mirror of colocaVoyager: just left of centre heading +X.
 */
void colocaSputnik () {

	sputnikDireccion = 1;
	sputnikX =  -5 - (float)(Math.random()*3);
	sputnikY = -2 + (float)(Math.random()*4);
	sputnikZ = 9 + (float)(Math.random()*5);
	sputnikGiro = 50 + (float)(Math.random()*80);

}



/**
 * Places the tardis near centre heading -X, with a new height, depth and drift.
 */
void colocaTardis(){

	tardisDireccion = 0;
	tardisX = 0 + (float)(Math.random()*3);
	tardisY = -1 + (float)(Math.random()*2);
	tardisZ = 10 + (float)(Math.random()*4);
	tardisGiro = -20 + (float)(Math.random()*40);

}



/**
 * Copies every stored preference into the fields, then reapplies visibility, scale, textures,
 * lights and speed; any exception is swallowed, so a failure keeps the changes already made and
 * skips the rest.
 */
void actualizarPreferencias() {
	try {
		tipoNebula1 = preferences.getString("nebula1", "99");
		tipoNebula2 = preferences.getString("nebula2", "22");
		tipoNebula3 = preferences.getString("nebula3", "17");
		showPlaneta1 =   preferences.getBoolean("showplaneta1", true);
		atmosfera =   preferences.getBoolean("atmosfera", true);
		luna =   preferences.getBoolean("luna", false);
		ovni =   preferences.getBoolean("ovni", false);
		tardis =   preferences.getBoolean("tardis", false);
		voyager =   preferences.getBoolean("voyager", true);
		sputnik =   preferences.getBoolean("sputnik", false);
		estacion = preferences.getString("estacion2", "1");
		accelerometer = preferences.getBoolean("accelerometer", true);
		scroll = preferences.getBoolean("scroll", true);
		sizenebula = preferences.getString("sizenebula", "2");
		sizeplaneta1 = preferences.getString("sizeplaneta1", "2");
		asteroides = preferences.getString("asteroides", "1");
		asteroidesSize =  preferences.getString("asteroidessize", "2");
		spaceStars1 =   preferences.getBoolean("spacestars1", true);
		spaceStars2 =   preferences.getBoolean("spacestars2", false);
		spaceStars3 =   preferences.getBoolean("spacestars3", false);
		speed = preferences.getString("speed", "2");
		luz = preferences.getString("luz", "10");
		tipoMusic = preferences.getString("music2", "1");
		tipoCamera = preferences.getString("camera", "1");
		rotation = preferences.getString("rotation", "2");
		usezoom = preferences.getBoolean("usezoom", true);


		//cometa, cantidad, color, size, speed

		comets_cantidad = preferences.getString("comets_cantidad", "3");
		comets_color = preferences.getString("comets_color", "1");
		comets_size = preferences.getString("comets_size", "2");
		comets_speed = preferences.getString("comets_speed", "2");


		//COMETAS**************************************++
		for(int i=0; i<nCometas; i++){
			mCometas[i].setVisible(false);
		}


		// Count codes map to 0, 3, 6, 12 or 24 of the 24 comets for "1" to "5"; any other value
		// leaves 0.
		int comets = 0; 

		if(comets_cantidad.equals("1"))
		{
			comets = 0;

		}
		else if (comets_cantidad.equals("2")) {

			comets = (nCometas*1)/8;

		}
		else if  (comets_cantidad.equals("3")) {

			comets = (nCometas*2)/8;

		}
		else if (comets_cantidad.equals("4")) {

			comets =(nCometas*4)/8;

		} else if (comets_cantidad.equals("5")) {
			comets = nCometas;
		}


		if (comets > 0){

			for(int i=0; i<comets; i++){
				mCometas[i].setVisible(true);
			}
		}


		// The old texture is detached from the template and released from the texture manager
		// before its replacement is added.
		mCometa.removeTexture(texturaCometaInfo);
		mTextureManager.removeTexture(texturaCometaInfo);

		Bitmap bitmap =  null;


		if (comets_color.equals("1")){
			bitmap  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.cometa_512x128_azul);
		} else if (comets_color.equals("2")) {
			bitmap  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.cometa_512x128_verde);
		} else if (comets_color.equals("3")) {
			bitmap  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.cometa_512x128_rojo);
		}


		texturaCometaInfo = mTextureManager.addTexture(bitmap);
		mCometa.addTexture(texturaCometaInfo);



		//******************** LUZ COLORES POWER
		if(luz.equals("1"))
		{	

			light.setDirection( 0.30f, -0.30f, 1.0f);
			light.setPower(1.4f);
			light.setColor(1,1,1);

			light2.setPower(0f);
			light2.setColor(1f,1f,1f);

		} 
		else if(luz.equals("2"))
		{

			light.setDirection( 0.30f, -0.30f, 1.0f);
			light.setPower(1.15f);
			light.setColor(1,1,1);

			light2.setPower(0f);
			light2.setColor(1f,1f,1f);			  

		}

		else if(luz.equals("3"))
		{

			light.setDirection( 0.70f, -0.30f, 0.30f);
			light.setPower(1.5f);
			light.setColor(1,1,1);

			light2.setPower(0f);
			light2.setColor(1f,1f,1f);			  

		}

		else if(luz.equals("4"))
		{
			light.setDirection( 0.1f, -1.0f, 0.4f);
			light.setPower(1.4f);
			light.setColor(1,1,1);

			light2.setPower(0.1f);
			light2.setColor(0.5f,0.5f,1f);		  

		}


		else if(luz.equals("5"))
		{
			light.setDirection( 0.6f, -0.3f, 0.8f);
			light.setPower(1.6f);
			light.setColor(1.0f, 0.8f, 0.6f);

			light2.setPower(0.2f);
			light2.setColor(0.2f,0.4f,1f);		  

		}	  


		else if(luz.equals("6"))
		{
			light.setDirection( 0.6f, -0.3f, 0.2f);
			light.setPower(1.5f);
			light.setColor(1.0f, 0.3f, 0.0f);

			light2.setPower(1.0f);
			light2.setColor(0.4f,0.7f,1f);		  

		}	  


		else if(luz.equals("7"))
		{
			light.setDirection( 0.6f, -0.3f, 0.2f);
			light.setPower(1.8f);
			light.setColor(0.0f, 0.8f, 1.0f);

			light2.setPower(0.5f);
			light2.setColor(0.7f, 0.4f, 0.4f);		  

		}   


		else if(luz.equals("10")) //Dia y noche animados
		{

			light.setDirection( 0.3f, -0.3f, 1.0f);
			light.setPower(1.15f);
			light.setColor(1,1,1);

			light2.setPower(0f);
			light2.setColor(1f,1f,1f);

		} 

		else if(luz.equals("11")) //Dia y noche segun la hora real
		{

			light.setDirection( 0.3f, -0.3f, 1.0f);
			light.setPower(1.15f);
			light.setColor(1,1,1);

			light2.setPower(0f);
			light2.setColor(1f,1f,1f);

		}


		// The night overlay is shown only in the day/night modes, the only modes that update its
		// blend intensity.
		if (showPlaneta1){

			mPlaneta1.setVisible(true);
			mPlanetaNulo.setVisible(true);

			if (luz.equals("10") || luz.equals("11")) {
				mNoche1.setVisible(true);
			} else {
				mNoche1.setVisible(false);

			}

			if (atmosfera) {
				mAtmosfera1.setVisible(true);
			} else {
				mAtmosfera1.setVisible(false);
			}


		} else{

			mPlaneta1.setVisible(false);
			mPlanetaNulo.setVisible(false);
			mNoche1.setVisible(false);

			mAtmosfera1.setVisible(false);

		}


		// All four co-centred spheres get the same scale so the overlays stay on the surface: "1"
		// gives 0.4, "3" gives 1.0, and any other value gives 0.7.
		if(sizeplaneta1.equals("1")){
			mPlaneta1.setScale(0.4f);
			mPlanetaNulo.setScale(0.4f);
			mNoche1.setScale(0.4f);
			mAtmosfera1.setScale(0.4f);
		}
		else if(sizeplaneta1.equals("3")){
			mPlaneta1.setScale(1.0f);
			mPlanetaNulo.setScale(1.0f);
			mNoche1.setScale(1.0f);
			mAtmosfera1.setScale(1.0f);
		}
		else{
			mPlaneta1.setScale(0.7f);
			mPlanetaNulo.setScale(0.7f);
			mNoche1.setScale(0.7f);
			mAtmosfera1.setScale(0.7f);

		}


		if (luna){
			mLuna.setVisible(true);
		} else{

			mLuna.setVisible(false);
		}


		if (ovni){
			mOvni.setVisible(true);
		} else{

			mOvni.setVisible(false);
		}


		if (tardis){
			mTardis.setVisible(true);
		} else{

			mTardis.setVisible(false);
		}


		// Each refresh brings the craft back near the centre of view.
		colocaVoyager();
		colocaSputnik();
		colocaTardis();


		// Visibility follows each star layer's flag; the twinkle loop in onDrawFrame only rescales
		// enabled layers.
		if (spaceStars1){
			for(int i=0; i<starsGroup1Contador; i++){
				if (starsGroup1[i] != null) {
					starsGroup1[i].setVisible(true);
				}
			}
		} else {

			for(int i=0; i<starsGroup1Contador; i++){
				if (starsGroup1[i] != null) {
					starsGroup1[i].setVisible(false);
				}

			}

		}


		if (spaceStars2){
			for(int i=0; i<starsGroup2Contador; i++){
				if (starsGroup2[i] != null) {
					starsGroup2[i].setVisible(true);
				}
			}
		} else {

			for(int i=0; i<starsGroup2Contador; i++){
				if (starsGroup2[i] != null) {
					starsGroup2[i].setVisible(false);
				}

			}

		}


		if (spaceStars3){
			for(int i=0; i<starsGroup3Contador; i++){
				if (starsGroup3[i] != null) {

					starsGroup3[i].setVisible(true);
				}

			}
		} else {
			for(int i=0; i<starsGroup3Contador; i++){
				if (starsGroup3[i] != null) {
					starsGroup3[i].setVisible(false);
				}

			}

		}


		if (voyager){
			for(int i=0; i<mVoyager.length; i++){
				mVoyager[i] .setVisible(true);

			}
		} else {
			for(int i=0; i<mVoyager.length; i++){
				mVoyager[i] .setVisible(false);

			}

		}


		if (sputnik){
			for(int i=0; i<mSputnik.length; i++){
				mSputnik[i] .setVisible(true);

			}
		} else {
			for(int i=0; i<mSputnik.length; i++){
				mSputnik[i] .setVisible(false);

			}

		}


		// "1" hides the station; "2", "3" and "4" show it at 0.8, 0.6 and 0.4; any other value
		// shows it at its previous scale.
		if (estacion.equals("1")){
			mEstacion1.setVisible(false);
		}else {
			mEstacion1.setVisible(true);
			if (estacion.equals("2")) {
				mEstacion1.setScale(0.8f);
			}
			if (estacion.equals("3")) {
				mEstacion1.setScale(0.6f);
			}
			if (estacion.equals("4")) {
				mEstacion1.setScale(0.4f);
			}
		}



		// Made visible before the texture choice; "99" hides it again but still loads an image, so
		// the plane always has a texture for the next refresh to remove.
		mNebula1.setVisible(true);
		mNebula1.removeTexture(texturaNebulaInfo1);
		mTextureManager.removeTexture(texturaNebulaInfo1);


		Bitmap bitmapnebula1 = null;


		if (tipoNebula1.equals("1")){

			bitmapnebula1  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxiaalfa3_1024);
		} else if (tipoNebula1.equals("2")) {
			bitmapnebula1  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxiaalfa2_1024);
		} else if (tipoNebula1.equals("3")) {
			bitmapnebula1  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa1);
		} else if (tipoNebula1.equals("4")) {
			bitmapnebula1  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa2);
		} else if (tipoNebula1.equals("5")) {
			bitmapnebula1  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa3);
		} else if (tipoNebula1.equals("6")) {
			bitmapnebula1  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa4);
		} else if (tipoNebula1.equals("7")) {
			bitmapnebula1  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa4_blue);
		} else if (tipoNebula1.equals("8")) {
			bitmapnebula1  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa3_yellow);
		} else if (tipoNebula1.equals("9")) {
			bitmapnebula1  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa3_red);

		} else if (tipoNebula1.equals("11")) {
			bitmapnebula1  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxiaalfa2_1024_azul);
		} else if (tipoNebula1.equals("12")) {
			bitmapnebula1  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxiaalfa2_1024_verde);

		} else if (tipoNebula1.equals("13")) {
			bitmapnebula1  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxiaalfa3_1024_azul);
		} else if (tipoNebula1.equals("14")) {
			bitmapnebula1  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxiaalfa3_1024_naranja);
		} else if (tipoNebula1.equals("15")) {
			bitmapnebula1  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.colorful_nebula_1024);
		} else if (tipoNebula1.equals("16")) {
			bitmapnebula1  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.colorful_nebula_1024_blue);
		} else if (tipoNebula1.equals("17")) {
			bitmapnebula1  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.colorful_nebula_1024_purple);
		} else if (tipoNebula1.equals("18")) {
			bitmapnebula1  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.colorful_nebula_1024_green);
		} else if (tipoNebula1.equals("19")) {
			bitmapnebula1  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa_nueva_1024_orange);
		} else if (tipoNebula1.equals("20")) {
			bitmapnebula1  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa_nueva_1024_blue);
		} else if (tipoNebula1.equals("21")) {
			bitmapnebula1  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa_nueva_1024_green);
		} else if (tipoNebula1.equals("22")) {
			bitmapnebula1  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxia2015_1024);
		} else if (tipoNebula1.equals("23")) {
			bitmapnebula1  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxia2015_1024_blue);
		} else if (tipoNebula1.equals("24")) {
			bitmapnebula1  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxia2015_1024_green);
		} else if (tipoNebula1.equals("99")) {
			mNebula1.setVisible(false); //sin nebula
			bitmapnebula1 = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxiaalfa3_1024);
		}


		texturaNebulaInfo1 = mTextureManager.addTexture(bitmapnebula1);
		mNebula1.addTexture(texturaNebulaInfo1);



		// Same texture table as the first nebula, applied to the left plane.
		mNebula2.setVisible(true);
		mNebula2.removeTexture(texturaNebulaInfo2);
		mTextureManager.removeTexture(texturaNebulaInfo2);


		Bitmap bitmapnebula2 = null;


		if (tipoNebula2.equals("1")){

			bitmapnebula2  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxiaalfa3_1024);
		} else if (tipoNebula2.equals("2")) {
			bitmapnebula2  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxiaalfa2_1024);
		} else if (tipoNebula2.equals("3")) {
			bitmapnebula2  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa1);
		} else if (tipoNebula2.equals("4")) {
			bitmapnebula2  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa2);
		} else if (tipoNebula2.equals("5")) {
			bitmapnebula2  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa3);
		} else if (tipoNebula2.equals("6")) {
			bitmapnebula2  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa4);
		} else if (tipoNebula2.equals("7")) {
			bitmapnebula2  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa4_blue);
		} else if (tipoNebula2.equals("8")) {
			bitmapnebula2  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa3_yellow);
		} else if (tipoNebula2.equals("9")) {
			bitmapnebula2  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa3_red);

		} else if (tipoNebula2.equals("11")) {
			bitmapnebula2  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxiaalfa2_1024_azul);
		} else if (tipoNebula2.equals("12")) {
			bitmapnebula2  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxiaalfa2_1024_verde);

		} else if (tipoNebula2.equals("13")) {
			bitmapnebula2  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxiaalfa3_1024_azul);
		} else if (tipoNebula2.equals("14")) {
			bitmapnebula2  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxiaalfa3_1024_naranja);
		} else if (tipoNebula2.equals("15")) {
			bitmapnebula2  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.colorful_nebula_1024);
		} else if (tipoNebula2.equals("16")) {
			bitmapnebula2  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.colorful_nebula_1024_blue);
		} else if (tipoNebula2.equals("17")) {
			bitmapnebula2  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.colorful_nebula_1024_purple);
		} else if (tipoNebula2.equals("18")) {
			bitmapnebula2  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.colorful_nebula_1024_green);
		} else if (tipoNebula2.equals("19")) {
			bitmapnebula2  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa_nueva_1024_orange);
		} else if (tipoNebula2.equals("20")) {
			bitmapnebula2  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa_nueva_1024_blue);
		} else if (tipoNebula2.equals("21")) {
			bitmapnebula2  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa_nueva_1024_green);
		} else if (tipoNebula2.equals("22")) {
			bitmapnebula2  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxia2015_1024);
		} else if (tipoNebula2.equals("23")) {
			bitmapnebula2  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxia2015_1024_blue);
		} else if (tipoNebula2.equals("24")) {
			bitmapnebula2  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxia2015_1024_green);
		} else if (tipoNebula2.equals("99")) {
			mNebula2.setVisible(false); //sin nebula
			bitmapnebula2 = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxiaalfa3_1024);
		}


		texturaNebulaInfo2 = mTextureManager.addTexture(bitmapnebula2);
		mNebula2.addTexture(texturaNebulaInfo2);



		// Same texture table again, applied to the right plane.
		mNebula3.setVisible(true);
		mNebula3.removeTexture(texturaNebulaInfo3);
		mTextureManager.removeTexture(texturaNebulaInfo3);


		Bitmap bitmapnebula3 = null;


		if (tipoNebula3.equals("1")){

			bitmapnebula3  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxiaalfa3_1024);
		} else if (tipoNebula3.equals("2")) {
			bitmapnebula3  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxiaalfa2_1024);
		} else if (tipoNebula3.equals("3")) {
			bitmapnebula3  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa1);
		} else if (tipoNebula3.equals("4")) {
			bitmapnebula3  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa2);
		} else if (tipoNebula3.equals("5")) {
			bitmapnebula3  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa3);
		} else if (tipoNebula3.equals("6")) {
			bitmapnebula3  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa4);
		} else if (tipoNebula3.equals("7")) {
			bitmapnebula3  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa4_blue);
		} else if (tipoNebula3.equals("8")) {
			bitmapnebula3  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa3_yellow);
		} else if (tipoNebula3.equals("9")) {
			bitmapnebula3  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa3_red);

		} else if (tipoNebula3.equals("11")) {
			bitmapnebula3  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxiaalfa2_1024_azul);
		} else if (tipoNebula3.equals("12")) {
			bitmapnebula3  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxiaalfa2_1024_verde);

		} else if (tipoNebula3.equals("13")) {
			bitmapnebula3  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxiaalfa3_1024_azul);
		} else if (tipoNebula3.equals("14")) {
			bitmapnebula3  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxiaalfa3_1024_naranja);
		} else if (tipoNebula3.equals("15")) {
			bitmapnebula3  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.colorful_nebula_1024);
		} else if (tipoNebula3.equals("16")) {
			bitmapnebula3  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.colorful_nebula_1024_blue);
		} else if (tipoNebula3.equals("17")) {
			bitmapnebula3  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.colorful_nebula_1024_purple);
		} else if (tipoNebula3.equals("18")) {
			bitmapnebula3  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.colorful_nebula_1024_green);
		} else if (tipoNebula3.equals("19")) {
			bitmapnebula3  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa_nueva_1024_orange);
		} else if (tipoNebula3.equals("20")) {
			bitmapnebula3  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa_nueva_1024_blue);
		} else if (tipoNebula3.equals("21")) {
			bitmapnebula3  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.nebulosa_nueva_1024_green);
		} else if (tipoNebula3.equals("22")) {
			bitmapnebula3  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxia2015_1024);
		} else if (tipoNebula3.equals("23")) {
			bitmapnebula3  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxia2015_1024_blue);
		} else if (tipoNebula3.equals("24")) {
			bitmapnebula3  = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxia2015_1024_green);
		} else if (tipoNebula3.equals("99")) {
			mNebula3.setVisible(false); //sin nebula
			bitmapnebula3 = BitmapFactory.decodeResource( mContext.getResources(), R.drawable.galaxiaalfa3_1024);
		}


		texturaNebulaInfo3 = mTextureManager.addTexture(bitmapnebula3);
		mNebula3.addTexture(texturaNebulaInfo3);



		// Nebula scale "1" gives 0.7, "2" gives 1.1, "3" gives 1.7, and any other value leaves the
		// planes unchanged.
		if (sizenebula.equals("1")){

			mNebula1.setScale(0.7f);
			mNebula2.setScale(0.7f);
			mNebula3.setScale(0.7f);
		}
		else if (sizenebula.equals("2")) {

			mNebula1.setScale(1.1f);
			mNebula2.setScale(1.1f);
			mNebula3.setScale(1.1f);
		}
		else if (sizenebula.equals("3")) {

			mNebula1.setScale(1.7f);
			mNebula2.setScale(1.7f);
			mNebula3.setScale(1.7f);

		}



		//********* Asteroides: cantidad, tamaño
		for(int i=0; i<nAsteroides; i++){
			mAsteroides[i].setVisible(false);
		}


		int asteroides_var = 0; 

		if(asteroides.equals("1"))
		{
			asteroides_var = 0;

		}
		else if (asteroides.equals("2")) {

			asteroides_var = (nAsteroides*1)/7;

		}
		else if  (asteroides.equals("3")) {

			asteroides_var = (nAsteroides*2)/7;

		}
		else if (asteroides.equals("4")) {

			asteroides_var =(nAsteroides*4)/7;

		} else if (asteroides.equals("5")) {
			asteroides_var = nAsteroides;
		}


		if (asteroides_var > 0){

			for(int i=0; i<asteroides_var; i++){
				mAsteroides[i].setVisible(true);
			}
		} 


		float escalaAsteroides;


		// Size "1" gives 0.17, "2" gives 0.30, and any other value gives 0.5, applied to every
		// asteroid, hidden ones included.
		if(asteroidesSize.equals("1"))
		{
			escalaAsteroides = 0.17f;
		}	
		else if (asteroidesSize.equals("2")) {
			escalaAsteroides = 0.30f;
		}

		else {
			escalaAsteroides = 0.5f;
		}


		for(int i=0; i<nAsteroides; i++){

			mAsteroides[i].setScale(escalaAsteroides);
		}



		if (speed.equals("1")) {
			speedF = 0.5f;
		} 
		else if (speed.equals("2")) {
			speedF = 1.0f;
		}
		else {

			speedF = 2.0f;
		}


	} catch (Exception e) {
	}

}



/**
 * Stores the raw resource id in slot id and returns true; an id outside 0..4 raises an index
 * exception, which is caught and returned as false.
 */
public boolean loadMusic(int id,int idRecurso) {
	try {
		// Guarda el id del recurso raw; el MediaPlayer se crea al reproducir
		Music[id]=idRecurso;


		return true;
	} catch (Exception e) {
		return false;
	}
}

// -- start music
public void playMusic(int id,boolean loop,int volume) {

	// Stop and release the current player before replacing it.
	if (musicplaying) {
		mPlayer.stop();
		mPlayer.release();
	}


	// MediaPlayer.create builds a player from the raw resource stored in the given slot.
	mPlayer = MediaPlayer.create(mContext,Music[id]);


	mPlayer.setVolume(volume, volume);


	mPlayer.setLooping(loop);
	mPlayer.start();
	// Set only after start, so stopMusic and the next playMusic know a live player exists.
	musicplaying = true;

} // -- end playMusic

// -- stop music
public void stopMusic() {

	// Stopping and releasing only while playing ensures a player is never released twice.
	if (musicplaying) {
		mPlayer.stop();
		mPlayer.release();
	}


	// Cleared in every case, so the next tap starts music again.
	musicplaying = false;
}

}

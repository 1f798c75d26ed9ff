/*
 * Keeps one shared AssetManager and offers static lookups for textures, atlas regions, animations,
 * fonts, sounds and music. initialize must run first: it creates the manager, registers FreeType
 * loaders and loads its descriptors synchronously. loadAllAsset then queues more assets and loads
 * them over later frames, recording each in mTextureMap so that getRegion can search those
 * atlases. Progress is published through mProgress and the optional callback on each frame of that
 * load. The static getters reach the instance through mInstance, so getInstance must have been
 * called first; the music, sound and vibrate flags gate the matching play methods.
 */
package base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

public class AssetHelper {
	/**
	 * 資源辨識用的名字
	 */
    private Map<String, AssetDescriptor> mTextureMap;
    /**
     * Caches fonts already fetched by getLabelStyle, keyed by the asset name passed in.
     */
    private Map<String, BitmapFont> mBitmapFontMap;

    private static AssetHelper mInstance = null;
    private static Object mLock = new Object();

    private AssetManager mAssetManager;
    private float mProgress = 0f;
    private boolean mMusicEnable;
    private boolean mSoundEnable;
    private boolean mVibrate;
    private Runnable mLoadAssetCallback;

    /////////////////////////////////////////////////////////////////////////////////////////////////////////

    private AssetHelper() {
    	mTextureMap = new HashMap<String, AssetDescriptor>();
    	mBitmapFontMap = new HashMap<String, BitmapFont>();
    }

    public static AssetHelper getInstance() {
        // Creation is guarded by mLock so that concurrent first calls still produce a single
        // instance.
        synchronized (mLock) {
            if (mInstance == null) {
                mInstance = new AssetHelper();
            }
    	}
        return mInstance;
    }

    public void initialize(AssetDescriptor... descriptors) {
        mAssetManager = new AssetManager();
        FileHandleResolver resolver = new InternalFileHandleResolver();
        mAssetManager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(resolver));
        // Only BitmapFont files ending in .otf go through the FreeType loader; other font files
        // keep the manager's default loader.
        mAssetManager.setLoader(BitmapFont.class, ".otf", new FreetypeFontLoader(resolver));

        for (AssetDescriptor descriptor : descriptors) {
            mAssetManager.load(descriptor);
        }
        // Blocks until every descriptor above is loaded, so these assets are usable as soon as
        // initialize returns.
        mAssetManager.finishLoading();
	}
    
    public void loadAllAsset(AssetDescriptor... descriptors) {
    	for (AssetDescriptor descriptor : descriptors) {
    		mAssetManager.load(descriptor);
            // A descriptor with the same file name replaces the earlier entry.
            mTextureMap.put(descriptor.fileName, descriptor);
    	}
    	
    	update();
	}

    public void loadAsset(String key) {
    	
    }

    public void unloadAsset(String key) {
	}
    
    /**
     * 每幀重新排程自己，直到所有資源載入完成，並回報進度
     */
    private void update() {
        Gdx.app.postRunnable(new Runnable() {
            public void run() {
            	// AssetManager.update loads a slice and returns true once the queue is empty.
            	// Until then the progress is copied and this runnable is posted again, so the
            	// callback fires once per frame.
            	if ( !mAssetManager.update() ) {
            		mProgress = mAssetManager.getProgress();
            		if (mLoadAssetCallback != null ) {
            			mLoadAssetCallback.run();
            		}
            		
            		update();
            	} else {
            		// Progress is set to exactly 1 so listeners see completion in the final
            		// callback.
            		mProgress = 1;
            		if (mLoadAssetCallback != null ) {
            			mLoadAssetCallback.run();
            		}
            	}
            }
        });
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////

    public float getProgress() {
        return mProgress;
    }
    
    public void setLoadAssetCallback(Runnable runnable) {
    	mLoadAssetCallback = runnable;
    }
    
    public void setMusicEnable(boolean enabled) {
    	mMusicEnable = enabled;
    }
    
    public void setSoundEnable(boolean enabled) {
    	mSoundEnable = enabled;
    }
    
    public void setVibrate(boolean enabled) {
    	mVibrate = enabled;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    
    public static Texture getTexture(String fileName) {
    	return mInstance.mAssetManager.get(fileName, Texture.class);
    }
    
    public static TextureRegion getRegion(String regionName) {
    	TextureRegion region = null;
    	
    	// HashMap order is unspecified, so when several atlases share a region name, which atlas
    	// wins is not fixed.
    	for (String key : mInstance.mTextureMap.keySet()) {
    		AssetDescriptor descriptor = mInstance.mTextureMap.get(key);
    		if (descriptor.type == TextureAtlas.class) {
    			TextureAtlas atlas = mInstance.mAssetManager.get(descriptor.fileName);
    			region = atlas.findRegion(regionName);
    			if (region != null) {
    				return region;
    			}
    		}
    	}
    	
    	// When no atlas holds the name, an empty TextureRegion is returned instead of null.
    	region = new TextureRegion();
    	
    	return region;
    }

    public static Animation<TextureRegion> getAnimation(float frameDuration, String name, int amount) {
    	Array<TextureRegion> regions = new Array<TextureRegion>(TextureRegion.class);
    	
    	// A single frame uses the bare name; otherwise frames are numbered from 1, so "run" with
    	// amount 3 reads "run1", "run2" and "run3". An amount of 0 or less gives an animation with
    	// no frames.
    	if (amount == 1) {
			TextureRegion region = getRegion(name);
			regions.add(region);
    	} else {
	    	for (int i = 0; i < amount; ++i) {
	    		TextureRegion region = getRegion(name+(i+1));
				regions.add(region);
	    	}
    	}

    	Animation<TextureRegion> animation = new Animation<TextureRegion>(frameDuration, regions);
    	
    	return animation;
    }
    
    public static Label.LabelStyle getLabelStyle(String name) {
        Label.LabelStyle labelStyle = new Label.LabelStyle();

        // The font cache is checked first, but each call still returns a new LabelStyle that
        // carries only the font.
        BitmapFont font = mInstance.mBitmapFontMap.get(name);
        if (font == null) {
        	font = mInstance.mAssetManager.get(name, BitmapFont.class);
        	mInstance.mBitmapFontMap.put(name, font);
        }
        
        labelStyle.font = font;

        return labelStyle;
    }
    
    public static long playSound(String name) {
    	// Returns -2 when sound is disabled, without touching the asset manager.
    	if (!mInstance.mSoundEnable) return -2;
    	
    	Sound sound = mInstance.mAssetManager.get(name, Sound.class);
    	return sound.play();
    }
    
    public static void playMusic(String name, boolean isLooping) {
    	if (!mInstance.mMusicEnable) return;
    	
    	Music music = mInstance.mAssetManager.get(name, Music.class);
    	music.setLooping(isLooping);
    	music.play();
    }
    
    public static void stopMusic(String name) {
    	Music music = mInstance.mAssetManager.get(name, Music.class);
    	if (music != null) {
    		if (music.isPlaying()) {
    			music.stop();
    		}
    	}
    }
    
    public static void vibrate(int milliseconds) {
    	if (!mInstance.mVibrate) return;
    	
    	Gdx.input.vibrate(milliseconds);
    }
}

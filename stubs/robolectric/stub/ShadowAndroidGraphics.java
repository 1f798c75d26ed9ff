/*
 * Stand-in for the phone's GL driver under Robolectric: a shadow of libGDX's AndroidGraphics whose
 * checkGL20() answers that OpenGL ES 2.0 is there, so AndroidApplication.initializeForView runs.
 * Use with @Config(shadows = ShadowAndroidGraphics.class,
 * instrumentedPackages = "com.badlogic.gdx.backends.android").
 */
package stub;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}

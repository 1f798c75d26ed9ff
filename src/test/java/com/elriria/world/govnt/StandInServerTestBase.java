package com.elriria.world.govnt;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.ShadowAndroidGraphics;
import stub.StandInServer;

/**
 * Robolectric with the GL-driver stand-in, a device whose ANDROID_ID is DEVICE_ID, and a fresh
 * in-process stand-in server on the proxy port of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public abstract class StandInServerTestBase {
	static final String DEVICE_ID = "a1b2c3d4e5f60718";
	StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = StandInServer.start(Integer.getInteger("http.proxyPort"));
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, DEVICE_ID);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper, and waits for the background threads, until the condition holds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(20);
		}
	}
}

/*
 * Checks the app's update check by answering its https request locally. A URL stream handler
 * serves the text in served, records the reading thread in checks and refuses main-thread reads.
 * Each startApp reruns the application's onCreate with new text and waits for one check thread to
 * finish, then asserts what AutoUpdateVars holds. A served "1.17" changes nothing, "1.18" sets
 * isUpdate and newversion, and an unreachable server leaves isUpdate as it was.
 */
package com.cyrevan.copycatsimon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.os.Looper;
import android.os.NetworkOnMainThreadException;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

	// What the update server serves; null is an unreachable server.
	static String served;
	// The threads that read the server, one per start of the app.
	static final BlockingQueue<Thread> checks = new LinkedBlockingQueue<Thread>();

	// Points every https URL of this test run at the served text, so the check's fixed URL stays.
	@BeforeClass
	public static void serveLocally() {
		// setURLStreamHandlerFactory may be called only once and throws an Error on a second call,
		// hence @BeforeClass. Returning null for other protocols keeps their default handlers.
		URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
			protected URLConnection openConnection(URL url) {
				return new URLConnection(url) {
					public void connect() {
					}

					public InputStream getInputStream() throws IOException {
						// As the platform does, network reads on the main thread are refused.
						if (Looper.myLooper() == Looper.getMainLooper())
							throw new NetworkOnMainThreadException();
						// The thread is queued before the reachability check, so an unreachable
						// server still counts as a check that ran.
						checks.add(Thread.currentThread());
						if (served == null)
							throw new IOException("unreachable");
						return new ByteArrayInputStream(served.getBytes());
					}
				};
			}
		});
	}

	private static void startApp(String line) throws InterruptedException {
		served = line;
		RuntimeEnvironment.getApplication().onCreate();
		awaitCheck();
	}

	private static void awaitCheck() throws InterruptedException {
		// This waits up to 5 s for a check to start, and join then waits until it has finished
		// writing AutoUpdateVars.
		Thread check = checks.poll(5, TimeUnit.SECONDS);
		assertNotNull("no update check ran off the main thread", check);
		check.join();
	}

	@Test
	public void servedVersionSetsUpdateOnlyWhenItDiffers() throws InterruptedException {
		// Robolectric already ran onCreate once for this test, so that check is drained first.
		// Each later poll then matches its own start.
		awaitCheck(); // the check of the test's own start
		AutoUpdateVars.isUpdate = false;
		// This is a sentinel that only a differing served version should replace.
		AutoUpdateVars.newversion = "replacedInCheckForUpdates";
		startApp("1.17\n");
		assertFalse(AutoUpdateVars.isUpdate);
		assertEquals("replacedInCheckForUpdates", AutoUpdateVars.newversion);

		startApp("1.18\n");
		assertTrue(AutoUpdateVars.isUpdate);
		assertEquals("1.18", AutoUpdateVars.newversion);

		startApp(null);
		assertTrue(AutoUpdateVars.isUpdate);
		AutoUpdateVars.isUpdate = false;
		// With isUpdate reset, a failed read must leave it false.
		startApp(null);
		assertFalse(AutoUpdateVars.isUpdate);
	}
}

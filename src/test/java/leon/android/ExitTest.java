package leon.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import java.security.Permission;

import leon.android.chs_ydw_dcs480_m8.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 13: the menu's exit, and back pressed twice within two seconds, go to the home screen and end
 * the process. System.exit is turned into an exception here, so the test JVM lives on.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	private ControlPCActivity activity;

	@After
	public void tearDown() {
		System.setSecurityManager(null);
	}

	@Test
	public void menuExitAndBackTwiceEndTheApp() {
		Host.bluetooth(true);
		activity = Host.startApp();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		expectExit(() -> Host.menu(activity, R.id.exit));

		back();
		assertEquals(activity.getString(R.string.Again_exit), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(Host.waitUntil(() -> !activity.isExit, 10000));	// two seconds on, back starts over
		back();
		assertNull(shadowOf(activity).getNextStartedActivity());
		expectExit(this::back);
	}

	private void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private void expectExit(Runnable action) {
		try {
			action.run();
			fail("System.exit was not called");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		}
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertTrue(Intent.ACTION_MAIN.equals(home.getAction()) && home.hasCategory(Intent.CATEGORY_HOME));
	}
}

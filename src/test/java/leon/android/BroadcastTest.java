package leon.android;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Job 21: the app's own broadcast with its "msg" extra reaches the running activity's receiver. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {

	@Test
	public void broadcastIsReceived() {
		Host.bluetooth(true);
		ControlPCActivity activity = Host.startApp();
		Host.app().sendBroadcast(new Intent("android.intent.action.CHS_Broad_BroadcastReceiver").putExtra("msg", "BoardCast_FlashEQUI"));
		Host.run(100);
		assertEquals(0xf6, (int) ReflectionHelpers.getField(activity, "PageViewNum"));	// what the receiver does with any msg
	}
}

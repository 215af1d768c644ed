/*
 * Checks the activity's codec without a device: each default block is unpacked into the data model
 * with FillRecDataStruct, packed again with FillSedDataStruct, and compared with what lands in
 * ChannelBuf.
 */
package leon.android;

import static org.junit.Assert.assertArrayEquals;

import java.util.Arrays;

import leon.android.DataStruct.DataStruct_Init;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The activity's channel codec on the data model: unpacking a default block and packing that channel gives the block back. */
@RunWith(RobolectricTestRunner.class)
public class DataStructCodecTest {

	@Test
	public void defaultBlocksRoundTrip() {
		ControlPCActivity activity = Host.startApp();
		int[][] outputs = { DataStruct_Init.Output1_init_data, DataStruct_Init.Output2_init_data,
				DataStruct_Init.Output3_init_data, DataStruct_Init.Output4_init_data, DataStruct_Init.Output5_init_data,
				DataStruct_Init.Output6_init_data, DataStruct_Init.Output7_init_data, DataStruct_Init.Output8_init_data };
		for (int ch = 0; ch < 8; ch++) {
			// Type 4 selects an output channel and type 3 below the input. Only the block's length
			// of ChannelBuf is compared, so anything after it is ignored.
			activity.FillRecDataStruct(4, ch, outputs[ch], false);
			activity.FillSedDataStruct(4, ch);
			assertArrayEquals("output " + (ch + 1), outputs[ch], Arrays.copyOf(activity.ChannelBuf, outputs[ch].length));
		}
		activity.FillRecDataStruct(3, 0, DataStruct_Init.Input_init_musicdata, false);
		activity.FillSedDataStruct(3, 0);
		assertArrayEquals(DataStruct_Init.Input_init_musicdata,
				Arrays.copyOf(activity.ChannelBuf, DataStruct_Init.Input_init_musicdata.length));
	}
}

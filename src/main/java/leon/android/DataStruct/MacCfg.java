package leon.android.DataStruct;

/**
 * Bits 0..15 of the selected output's lim_mode, one 0/1 entry each (bit 6 = low-pass off,
 * bit 7 = high-pass off).
 */
public class MacCfg {

	public static int[] num = new int[16];
}

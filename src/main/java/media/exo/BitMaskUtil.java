/*
 * Extracts and combines integer bit fields with fixed masks: each get method ANDs its input with
 * one mask, the pack methods OR their arguments, and packFlags goes through packFlagsWithDefault,
 * which always sets bit 128.
 */
package media.exo;

public abstract class BitMaskUtil {
    public static int getFlag40(int value) {
        return value & 64;
    }

    public static int getFlag20(int value) {
        return value & 32;
    }

    public static int getFieldMask18(int value) {
        return value & 24;
    }

    public static int getLowBits3(int value) {
        return value & 7;
    }

    public static int getFieldMask180(int value) {
        return value & 0x180;
    }

    public static int getFieldMaskE00(int value) {
        return value & 0xe00;
    }

    public static int packFlags(int baseFlag) {
        return packFlagsWithDefault(baseFlag, 0, 0, 0);
    }

    public static int packFlagsWithTail(int baseFlag, int subMask, int extendFlag, int extraMask1, int extraMask2) {
        return packAllFlags(baseFlag, subMask, extendFlag, extraMask1, extraMask2, 0);
    }

    /**
     * Fills the fourth slot with 0 and the fifth with 128, so packFlagsWithDefault(1, 0, 0, 0)
     * yields 1 | 128 = 129.
     */
    public static int packFlagsWithDefault(int baseFlag, int subMask, int extendFlag, int extraMask) {
        return packAllFlags(baseFlag, subMask, extendFlag, 0, 128, extraMask);
    }

    public static int packAllFlags(int flag1, int flag2, int flag3, int flag4, int flag5, int flag6) {
        return flag1 | flag2 | flag3 | flag4 | flag5 | flag6;
    }

    /**
     * Reads only the low three bits: mask 12 gives mode 4, true; mask 11 gives mode 3, true only
     * when strict.
     */
    public static boolean isCompatibleMode(int mask, boolean strict) {
        int mode = getLowBits3(mask);
        return mode == 4 || (strict && mode == 3);
    }
}

/*
 * Bit masks for face angles and a parameter holder; FeaturesExtraction passes the Param fields
 * unchanged to native Omron extraction.
 */
package com.htc.studio.image.features;

public class OmronFaceDetection {

    /**
     * Each constant sets one bit in the low 12 bits and the same bit 12 places higher, so ANGLE_1
     * = 0x002002 sets bits 1 and 13.
     */
    public final static int ANGLE_0 = 0x001001;
    public final static int ANGLE_1 = 0x002002;
    public final static int ANGLE_2 = 0x004004;
    public final static int ANGLE_3 = 0x008008;
    public final static int ANGLE_4 = 0x010010;
    public final static int ANGLE_5 = 0x020020;
    public final static int ANGLE_6 = 0x040040;
    public final static int ANGLE_7 = 0x080080;
    public final static int ANGLE_8 = 0x100100;
    public final static int ANGLE_9 = 0x200200;
    public final static int ANGLE_10 = 0x400400;
    public final static int ANGLE_11 = 0x800800;
    /**
     * The union of ANGLE_0 to ANGLE_11, all 24 bits.
     */
    public final static int ANGLE_ALL = 0xFFFFFF;
    public final static int ANGLE_NONE = 0x000000;

    /**
     * Composite masks OR together single-angle constants.
     */
    public final static int ANGLE_U15 = ANGLE_0;
    public final static int ANGLE_U45 = ANGLE_0 | ANGLE_1 | ANGLE_11;
    public final static int ANGLE_ULR15 = ANGLE_0 | ANGLE_3 | ANGLE_9;
    /**
     * ANGLE_5 | ANGLE_6 | ANGLE_7 is 0x0E00E0, so this mask is 0xFFFFFF & ~0x0E00E0 = 0xF1FF1F.
     */
    public final static int ANGLE_ULR45 = ANGLE_ALL & ~(ANGLE_5 | ANGLE_6 | ANGLE_7);

    /**
     * Immutable once built; its four ints become the matching native arguments.
     */
    public static class Param {
        public final int faceMinRatio;
        public final int faceAngleFront;
        public final int faceAngleProfile;
        public final int faceAngleHalfProfile;

        public Param(int faceMinRatio, int faceAngleFront, int faceAngleProfile, int faceAngleHalfProfile) {
            this.faceMinRatio = faceMinRatio;
            this.faceAngleFront = faceAngleFront;
            this.faceAngleProfile = faceAngleProfile;
            this.faceAngleHalfProfile = faceAngleHalfProfile;
        }
    }
}

/*
 * Holds only public static final data, with no methods: int constants named RES_ whose values run
 * from 0 to 0x49, and int arrays named ARRAY_ whose entries are 32-bit ids written in hex. Per the
 * class comment, the RES_ values are positions inside those arrays: a reader picks an array and an
 * index and gets the id stored at that slot. Nothing in the code ties a given RES_ constant to a
 * given array, so that pairing is kept only by the numbers themselves. Inserting or removing one
 * id in an array shifts every later position by one and changes which constant points where. The
 * RES_ values are compile-time constants, while the arrays are built once during class
 * initialization and then shared by every reader.
 */
package app.res;

/**
 * Styleable attribute id arrays and the attribute indices into them.
 */
public final class ResourceIds {
    /**
     * Each RES_ field is a compile-time constant, so javac copies its value into every class that
     * reads it. After changing one, every class that uses it must be recompiled, or it keeps the
     * old number. Reading such a constant also does not trigger initialization of this class,
     * unlike reading an ARRAY_ field. Worked value: 0x0000000f is 15, the sixteenth slot of
     * whatever array it is used with, so that array needs at least 16 entries or the read throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int RES_A0 = 0x0000000f;
    /**
     * Within the constants ending in 1, RES_z1 is 0x24 and this is 0x25, but RES_B1 jumps to 0x27.
     * The value 0x26 has no name in this run, though RES_o8 also has that value.
     */
    public static final int RES_A1 = 0x00000025;
    /**
     * Zero names the first slot of an array. Many constants share a value, for example RES_A2,
     * RES_A7, RES_C7 and RES_D4 are all 0. That is no clash, because an index means something only
     * relative to the array it is used with, and the same id can sit at a different position in
     * each array.
     */
    public static final int RES_A2 = 0x00000000;
    public static final int RES_A3 = 0x00000001;
    public static final int RES_A4 = 0x00000002;
    public static final int RES_A5 = 0x00000022;
    public static final int RES_A7 = 0x00000000;
    /**
     * 0x32 is 50, so this index needs an array of at least 51 entries. It continues the run of
     * names ending in 8: RES_a8 through RES_z8 cover 0x18 to 0x31, one step per letter, and RES_A8
     * goes on at 0x32.
     */
    public static final int RES_A8 = 0x00000032;
    public static final int RES_B0 = 0x00000010;
    public static final int RES_B1 = 0x00000027;
    public static final int RES_B2 = 0x00000001;
    public static final int RES_B3 = 0x00000002;
    public static final int RES_B5 = 0x00000023;
    public static final int RES_B8 = 0x00000033;
    public static final int RES_C0 = 0x00000011;
    public static final int RES_C1 = 0x00000028;
    public static final int RES_C2 = 0x00000002;
    public static final int RES_C3 = 0x00000003;
    public static final int RES_C7 = 0x00000000;
    public static final int RES_C8 = 0x00000034;
    public static final int RES_D0 = 0x00000012;
    public static final int RES_D1 = 0x00000029;
    public static final int RES_D4 = 0x00000000;
    /**
     * RES_D7 through RES_Z7 rise by exactly one per letter, from 0x01 to 0x17. That makes 23
     * consecutive positions, so an array used with all of them needs at least 24 entries. RES_A7
     * and RES_C7 are both 0, so slot 0 has two names in this group.
     */
    public static final int RES_D7 = 0x00000001;
    public static final int RES_D8 = 0x00000035;
    public static final int RES_E0 = 0x00000013;
    /**
     * RES_E3 and RES_E4 are both 1. The pattern repeats with RES_F3 and RES_F4 at 2, RES_G3 and
     * RES_G4 at 3, and RES_H3 and RES_H4 at 4. Each name is a separate constant, so when an array
     * changes, each one has to be adjusted separately, even where two currently agree.
     */
    public static final int RES_E3 = 0x00000001;
    public static final int RES_E4 = 0x00000001;
    public static final int RES_E7 = 0x00000002;
    public static final int RES_E8 = 0x00000036;
    public static final int RES_F0 = 0x00000014;
    public static final int RES_F3 = 0x00000002;
    public static final int RES_F4 = 0x00000002;
    public static final int RES_F7 = 0x00000003;
    public static final int RES_F8 = 0x00000037;
    /**
     * The single-letter names RES_G through RES_Z count from 0 to 0x13, one per letter. That is 20
     * values, so an array used with all of them needs at least 20 entries, and RES_Z at 0x13,
     * which is 19, is the highest slot named in this run.
     */
    public static final int RES_G = 0x00000000;
    public static final int RES_G0 = 0x00000015;
    public static final int RES_G3 = 0x00000003;
    public static final int RES_G4 = 0x00000003;
    public static final int RES_G6 = 0x00000000;
    public static final int RES_G7 = 0x00000004;
    public static final int RES_G8 = 0x00000038;
    public static final int RES_H = 0x00000001;
    /**
     * RES_G0 is 0x15 and RES_H0 is 0x17, so this alphabetical run skips 0x16. Other constants such
     * as RES_c0 and RES_l1 do carry 0x16, which shows that a name's letter and suffix are no guide
     * to its value.
     */
    public static final int RES_H0 = 0x00000017;
    public static final int RES_H1 = 0x00000000;
    public static final int RES_H3 = 0x00000004;
    public static final int RES_H4 = 0x00000004;
    public static final int RES_H6 = 0x00000001;
    public static final int RES_H7 = 0x00000005;
    public static final int RES_H8 = 0x00000039;
    public static final int RES_I = 0x00000002;
    public static final int RES_I1 = 0x00000001;
    public static final int RES_I3 = 0x00000005;
    public static final int RES_I5 = 0x00000000;
    public static final int RES_I6 = 0x00000002;
    public static final int RES_I7 = 0x00000006;
    public static final int RES_I8 = 0x0000003a;
    public static final int RES_J = 0x00000003;
    public static final int RES_J3 = 0x00000007;
    public static final int RES_J7 = 0x00000007;
    public static final int RES_J8 = 0x0000003b;
    public static final int RES_K = 0x00000004;
    public static final int RES_K1 = 0x00000000;
    public static final int RES_K3 = 0x00000008;
    public static final int RES_K6 = 0x00000000;
    public static final int RES_K7 = 0x00000008;
    public static final int RES_K8 = 0x0000003c;
    public static final int RES_L = 0x00000005;
    public static final int RES_L1 = 0x00000001;
    public static final int RES_L3 = 0x00000009;
    public static final int RES_L6 = 0x00000001;
    public static final int RES_L7 = 0x00000009;
    public static final int RES_L8 = 0x0000003d;
    public static final int RES_M = 0x00000006;
    public static final int RES_M0 = 0x00000000;
    public static final int RES_M1 = 0x00000002;
    public static final int RES_M3 = 0x0000000a;
    public static final int RES_M5 = 0x00000000;
    public static final int RES_M6 = 0x00000002;
    public static final int RES_M7 = 0x0000000a;
    /**
     * RES_L8 is 0x3d and RES_M8 is 0x40. No RES_ constant in this class has the value 0x3e or
     * 0x3f, so any array slots at 62 and 63 have no name here.
     */
    public static final int RES_M8 = 0x00000040;
    public static final int RES_N = 0x00000007;
    public static final int RES_N6 = 0x00000003;
    public static final int RES_N7 = 0x0000000b;
    public static final int RES_N8 = 0x00000041;
    public static final int RES_O = 0x00000008;
    public static final int RES_O3 = 0x00000000;
    public static final int RES_O5 = 0x00000000;
    public static final int RES_O6 = 0x00000004;
    public static final int RES_O7 = 0x0000000c;
    public static final int RES_O8 = 0x00000042;
    public static final int RES_P = 0x00000009;
    public static final int RES_P0 = 0x00000000;
    public static final int RES_P3 = 0x00000001;
    public static final int RES_P6 = 0x00000005;
    public static final int RES_P7 = 0x0000000d;
    public static final int RES_P8 = 0x00000043;
    public static final int RES_Q = 0x0000000a;
    public static final int RES_Q0 = 0x00000001;
    public static final int RES_Q3 = 0x00000002;
    public static final int RES_Q5 = 0x00000000;
    public static final int RES_Q6 = 0x00000006;
    public static final int RES_Q7 = 0x0000000e;
    public static final int RES_Q8 = 0x00000044;
    public static final int RES_R = 0x0000000b;
    public static final int RES_R0 = 0x00000002;
    public static final int RES_R3 = 0x00000003;
    public static final int RES_R6 = 0x00000007;
    public static final int RES_R7 = 0x0000000f;
    public static final int RES_R8 = 0x00000045;
    public static final int RES_S = 0x0000000c;
    public static final int RES_S0 = 0x00000003;
    public static final int RES_S3 = 0x00000004;
    public static final int RES_S6 = 0x00000008;
    public static final int RES_S7 = 0x00000010;
    public static final int RES_S8 = 0x00000046;
    public static final int RES_T = 0x0000000d;
    public static final int RES_T0 = 0x00000004;
    public static final int RES_T3 = 0x00000005;
    public static final int RES_T6 = 0x00000009;
    public static final int RES_T7 = 0x00000011;
    public static final int RES_T8 = 0x00000047;
    public static final int RES_U = 0x0000000e;
    public static final int RES_U0 = 0x00000005;
    public static final int RES_U3 = 0x00000006;
    public static final int RES_U5 = 0x00000000;
    public static final int RES_U6 = 0x0000000a;
    public static final int RES_U7 = 0x00000012;
    public static final int RES_U8 = 0x00000048;
    public static final int RES_V = 0x0000000f;
    public static final int RES_V0 = 0x00000006;
    public static final int RES_V3 = 0x00000007;
    /**
     * From RES_V4 to RES_Z4 and from RES_V5 to RES_Z5 the values match pairwise, from 1 to 5. The
     * pairing stops after Z: RES_a4 is 0 while RES_a5 is 6.
     */
    public static final int RES_V4 = 0x00000001;
    public static final int RES_V5 = 0x00000001;
    public static final int RES_V6 = 0x0000000b;
    public static final int RES_V7 = 0x00000013;
    /**
     * 0x49 is 73, the largest value of any RES_ constant here. ARRAY_B7 has 74 entries, so 73 is
     * exactly its last valid index. Longer arrays, such as ARRAY_E with 127 entries, have slots
     * from 74 upward that no constant in this class names.
     */
    public static final int RES_V8 = 0x00000049;
    public static final int RES_W = 0x00000010;
    public static final int RES_W0 = 0x00000007;
    public static final int RES_W2 = 0x00000000;
    public static final int RES_W3 = 0x00000008;
    public static final int RES_W4 = 0x00000002;
    public static final int RES_W5 = 0x00000002;
    public static final int RES_W6 = 0x0000000c;
    public static final int RES_W7 = 0x00000014;
    public static final int RES_X = 0x00000011;
    public static final int RES_X0 = 0x00000008;
    public static final int RES_X2 = 0x00000001;
    public static final int RES_X3 = 0x00000009;
    public static final int RES_X4 = 0x00000003;
    public static final int RES_X5 = 0x00000003;
    public static final int RES_X6 = 0x0000000d;
    public static final int RES_X7 = 0x00000015;
    /**
     * RES_X8, RES_Y8 and RES_Z8 are 0, 1 and 2, while RES_a8 resumes at 0x18. The suffix 8
     * therefore does not mark one unbroken sequence, and the value, not the name, gives the slot.
     */
    public static final int RES_X8 = 0x00000000;
    public static final int RES_Y = 0x00000012;
    public static final int RES_Y0 = 0x00000009;
    public static final int RES_Y2 = 0x00000002;
    public static final int RES_Y4 = 0x00000004;
    public static final int RES_Y5 = 0x00000004;
    public static final int RES_Y6 = 0x0000000e;
    public static final int RES_Y7 = 0x00000016;
    public static final int RES_Y8 = 0x00000001;
    public static final int RES_Z = 0x00000013;
    public static final int RES_Z0 = 0x0000000a;
    public static final int RES_Z2 = 0x00000003;
    public static final int RES_Z4 = 0x00000005;
    public static final int RES_Z5 = 0x00000005;
    public static final int RES_Z6 = 0x0000000f;
    public static final int RES_Z7 = 0x00000017;
    public static final int RES_Z8 = 0x00000002;
    public static final int RES_a0 = 0x00000014;
    public static final int RES_a1 = 0x0000000b;
    public static final int RES_a3 = 0x00000004;
    public static final int RES_a4 = 0x00000000;
    public static final int RES_a5 = 0x00000006;
    public static final int RES_a6 = 0x00000006;
    /**
     * RES_a7 is 0x10, the same as RES_S7, and RES_b7 through RES_k7 then climb to 0x1a. Equal
     * numbers under different names are ordinary here.
     */
    public static final int RES_a7 = 0x00000010;
    public static final int RES_a8 = 0x00000018;
    public static final int RES_b0 = 0x00000015;
    public static final int RES_b1 = 0x0000000c;
    public static final int RES_b3 = 0x00000005;
    public static final int RES_b4 = 0x00000001;
    public static final int RES_b5 = 0x00000007;
    public static final int RES_b6 = 0x00000007;
    public static final int RES_b7 = 0x00000011;
    public static final int RES_b8 = 0x00000019;
    public static final int RES_c0 = 0x00000016;
    public static final int RES_c1 = 0x0000000d;
    public static final int RES_c2 = 0x00000000;
    public static final int RES_c3 = 0x00000006;
    public static final int RES_c4 = 0x00000002;
    public static final int RES_c5 = 0x00000008;
    public static final int RES_c6 = 0x00000008;
    public static final int RES_c7 = 0x00000012;
    public static final int RES_c8 = 0x0000001a;
    public static final int RES_d0 = 0x00000017;
    public static final int RES_d1 = 0x0000000e;
    public static final int RES_d2 = 0x00000001;
    public static final int RES_d4 = 0x00000003;
    public static final int RES_d5 = 0x00000009;
    public static final int RES_d6 = 0x00000009;
    public static final int RES_d7 = 0x00000013;
    public static final int RES_d8 = 0x0000001b;
    public static final int RES_e0 = 0x00000018;
    public static final int RES_e1 = 0x0000000f;
    public static final int RES_e3 = 0x00000000;
    public static final int RES_e4 = 0x00000004;
    public static final int RES_e5 = 0x0000000a;
    public static final int RES_e7 = 0x00000014;
    public static final int RES_e8 = 0x0000001c;
    public static final int RES_f0 = 0x00000019;
    public static final int RES_f1 = 0x00000010;
    public static final int RES_f2 = 0x00000000;
    public static final int RES_f3 = 0x00000001;
    public static final int RES_f4 = 0x00000006;
    public static final int RES_f5 = 0x0000000b;
    public static final int RES_f7 = 0x00000015;
    public static final int RES_f8 = 0x0000001d;
    public static final int RES_g0 = 0x0000001a;
    public static final int RES_g1 = 0x00000011;
    public static final int RES_g2 = 0x00000001;
    public static final int RES_g3 = 0x00000002;
    public static final int RES_g4 = 0x00000007;
    public static final int RES_g5 = 0x0000000c;
    public static final int RES_g6 = 0x00000002;
    public static final int RES_g7 = 0x00000016;
    public static final int RES_g8 = 0x0000001e;
    public static final int RES_h1 = 0x00000012;
    public static final int RES_h2 = 0x00000002;
    public static final int RES_h3 = 0x00000003;
    public static final int RES_h4 = 0x00000008;
    public static final int RES_h5 = 0x0000000d;
    public static final int RES_h6 = 0x00000003;
    public static final int RES_h7 = 0x00000017;
    public static final int RES_h8 = 0x0000001f;
    public static final int RES_i1 = 0x00000013;
    public static final int RES_i2 = 0x00000003;
    public static final int RES_i3 = 0x00000004;
    public static final int RES_i4 = 0x00000009;
    public static final int RES_i5 = 0x0000000e;
    public static final int RES_i6 = 0x00000004;
    public static final int RES_i7 = 0x00000018;
    public static final int RES_i8 = 0x00000020;
    public static final int RES_j1 = 0x00000014;
    public static final int RES_j2 = 0x00000004;
    public static final int RES_j3 = 0x00000005;
    public static final int RES_j4 = 0x0000000a;
    public static final int RES_j5 = 0x0000000f;
    public static final int RES_j6 = 0x00000005;
    public static final int RES_j7 = 0x00000019;
    public static final int RES_j8 = 0x00000021;
    public static final int RES_k1 = 0x00000015;
    public static final int RES_k2 = 0x00000005;
    public static final int RES_k3 = 0x00000006;
    public static final int RES_k5 = 0x00000010;
    public static final int RES_k6 = 0x00000006;
    public static final int RES_k7 = 0x0000001a;
    public static final int RES_k8 = 0x00000022;
    /**
     * The lowercase single-letter names RES_l through RES_t count from 0 to 8, one per letter.
     */
    public static final int RES_l = 0x00000000;
    public static final int RES_l0 = 0x00000000;
    public static final int RES_l1 = 0x00000016;
    public static final int RES_l2 = 0x00000006;
    public static final int RES_l3 = 0x00000007;
    public static final int RES_l5 = 0x00000011;
    public static final int RES_l8 = 0x00000023;
    public static final int RES_m = 0x00000001;
    public static final int RES_m0 = 0x00000001;
    public static final int RES_m1 = 0x00000017;
    public static final int RES_m2 = 0x00000007;
    public static final int RES_m3 = 0x00000008;
    public static final int RES_m5 = 0x00000012;
    public static final int RES_m7 = 0x00000000;
    public static final int RES_m8 = 0x00000024;
    public static final int RES_n = 0x00000002;
    public static final int RES_n0 = 0x00000002;
    public static final int RES_n1 = 0x00000018;
    public static final int RES_n2 = 0x00000008;
    public static final int RES_n3 = 0x00000009;
    public static final int RES_n4 = 0x00000000;
    public static final int RES_n5 = 0x00000013;
    public static final int RES_n7 = 0x00000001;
    public static final int RES_n8 = 0x00000025;
    public static final int RES_o = 0x00000003;
    public static final int RES_o0 = 0x00000003;
    public static final int RES_o1 = 0x00000019;
    public static final int RES_o2 = 0x00000009;
    public static final int RES_o3 = 0x0000000a;
    public static final int RES_o4 = 0x00000001;
    public static final int RES_o5 = 0x00000014;
    public static final int RES_o6 = 0x00000000;
    public static final int RES_o7 = 0x00000002;
    public static final int RES_o8 = 0x00000026;
    public static final int RES_p = 0x00000004;
    public static final int RES_p0 = 0x00000004;
    public static final int RES_p1 = 0x0000001a;
    public static final int RES_p2 = 0x0000000a;
    public static final int RES_p3 = 0x0000000b;
    public static final int RES_p5 = 0x00000015;
    public static final int RES_p6 = 0x00000001;
    public static final int RES_p7 = 0x00000003;
    public static final int RES_p8 = 0x00000027;
    public static final int RES_q = 0x00000005;
    public static final int RES_q0 = 0x00000005;
    public static final int RES_q1 = 0x0000001b;
    public static final int RES_q2 = 0x0000000b;
    public static final int RES_q3 = 0x0000000c;
    public static final int RES_q4 = 0x00000000;
    public static final int RES_q5 = 0x00000016;
    public static final int RES_q6 = 0x00000002;
    public static final int RES_q7 = 0x00000004;
    public static final int RES_q8 = 0x00000028;
    public static final int RES_r = 0x00000006;
    public static final int RES_r0 = 0x00000006;
    public static final int RES_r1 = 0x0000001c;
    public static final int RES_r2 = 0x0000000c;
    public static final int RES_r3 = 0x0000000d;
    public static final int RES_r4 = 0x00000001;
    public static final int RES_r5 = 0x00000017;
    public static final int RES_r6 = 0x00000003;
    public static final int RES_r7 = 0x00000005;
    public static final int RES_r8 = 0x00000029;
    public static final int RES_s = 0x00000007;
    public static final int RES_s0 = 0x00000007;
    public static final int RES_s1 = 0x0000001d;
    /**
     * RES_r2 is 0x0c and RES_s2 is 0x0f, so this run skips 0x0d and 0x0e before RES_t2 goes on at
     * 0x10.
     */
    public static final int RES_s2 = 0x0000000f;
    public static final int RES_s3 = 0x0000000e;
    public static final int RES_s5 = 0x00000018;
    public static final int RES_s6 = 0x00000004;
    public static final int RES_s7 = 0x00000006;
    public static final int RES_s8 = 0x0000002a;
    public static final int RES_t = 0x00000008;
    public static final int RES_t0 = 0x00000008;
    public static final int RES_t1 = 0x0000001e;
    public static final int RES_t2 = 0x00000010;
    public static final int RES_t3 = 0x0000000f;
    public static final int RES_t5 = 0x00000019;
    public static final int RES_t6 = 0x00000005;
    public static final int RES_t7 = 0x00000007;
    public static final int RES_t8 = 0x0000002b;
    public static final int RES_u0 = 0x00000009;
    public static final int RES_u1 = 0x0000001f;
    public static final int RES_u3 = 0x00000010;
    public static final int RES_u4 = 0x00000000;
    public static final int RES_u5 = 0x0000001a;
    public static final int RES_u6 = 0x00000006;
    public static final int RES_u7 = 0x00000008;
    public static final int RES_u8 = 0x0000002c;
    public static final int RES_v0 = 0x0000000a;
    public static final int RES_v1 = 0x00000020;
    public static final int RES_v2 = 0x00000000;
    /**
     * RES_u3 is 0x10 and RES_v3 is 0x13, so 0x11 and 0x12 are skipped here; RES_w3 and RES_x3 then
     * go on at 0x14 and 0x15.
     */
    public static final int RES_v3 = 0x00000013;
    public static final int RES_v4 = 0x00000001;
    public static final int RES_v5 = 0x0000001b;
    public static final int RES_v6 = 0x00000007;
    public static final int RES_v7 = 0x00000009;
    public static final int RES_v8 = 0x0000002d;
    /**
     * RES_w, RES_x and RES_y start again at 0, 1 and 2, apart from the RES_l through RES_t run
     * above.
     */
    public static final int RES_w = 0x00000000;
    public static final int RES_w0 = 0x0000000b;
    public static final int RES_w1 = 0x00000021;
    public static final int RES_w3 = 0x00000014;
    public static final int RES_w4 = 0x00000002;
    public static final int RES_w5 = 0x0000001c;
    public static final int RES_w6 = 0x00000008;
    public static final int RES_w7 = 0x0000000a;
    public static final int RES_w8 = 0x0000002e;
    public static final int RES_x = 0x00000001;
    public static final int RES_x0 = 0x0000000c;
    public static final int RES_x1 = 0x00000022;
    public static final int RES_x3 = 0x00000015;
    /**
     * RES_w5 is 0x1c and RES_x5 is 0x1f, so this run skips 0x1d and 0x1e; RES_y5 and RES_z5 go on
     * at 0x20 and 0x21.
     */
    public static final int RES_x5 = 0x0000001f;
    public static final int RES_x6 = 0x00000009;
    /**
     * RES_m7 through RES_w7 rise by one from 0 to 0x0a, but this constant and RES_y7 step by two,
     * to 0x0c and 0x0e.
     */
    public static final int RES_x7 = 0x0000000c;
    public static final int RES_x8 = 0x0000002f;
    public static final int RES_y = 0x00000002;
    public static final int RES_y0 = 0x0000000d;
    public static final int RES_y1 = 0x00000023;
    public static final int RES_y4 = 0x00000000;
    public static final int RES_y5 = 0x00000020;
    public static final int RES_y7 = 0x0000000e;
    public static final int RES_y8 = 0x00000030;
    public static final int RES_z0 = 0x0000000e;
    public static final int RES_z1 = 0x00000024;
    public static final int RES_z3 = 0x00000000;
    public static final int RES_z4 = 0x00000001;
    public static final int RES_z5 = 0x00000021;
    /**
     * 0x31 is 49, and the next step in this run is RES_A8 at 0x32, declared far above. The fields
     * are sorted by name, not by value, so to find the neighbouring slot, search by value.
     */
    public static final int RES_z8 = 0x00000031;
    /**
     * ARRAY_a has 29 entries, so its valid indices are 0 to 28 (0x1c), and any index of 0x1d or
     * more throws. The final modifier fixes only the reference: the elements stay writable, and
     * every reader shares this one array, so a write into it would be seen everywhere. The entries
     * ascend, and counting from 0x7f030073 at 0 puts 0x7f0301da at index 12.
     */
    public static final int[] ARRAY_a = new int[]{0x7f030073, 0x7f03007a, 0x7f03007b, 0x7f030175,
            0x7f030176, 0x7f030177, 0x7f030178, 0x7f030179, 0x7f03017a, 0x7f0301a3, 0x7f0301b6,
            0x7f0301b7, 0x7f0301da, 0x7f030254, 0x7f03025c, 0x7f030262, 0x7f030263, 0x7f030267,
            0x7f03027a, 0x7f030290, 0x7f030318, 0x7f03039f, 0x7f0303d1, 0x7f0303d8, 0x7f0303d9,
            0x7f030453, 0x7f030457, 0x7f0304dc, 0x7f0304ea};
    /**
     * ARRAY_b has one entry, so 0 is its only valid index. The same id also sits at index 0 of
     * ARRAY_W1, ARRAY_Q2 and ARRAY_U4.
     */
    public static final int[] ARRAY_b = new int[]{0x010100b3};
    /**
     * 0x0101013f also appears at index 0 of ARRAY_K0, index 3 of ARRAY_B7, index 4 of ARRAY_b9 and
     * index 11 of ARRAY_R1. It is the same id at a different slot in each array, which is why an
     * index is only valid against its own array.
     */
    public static final int[] ARRAY_c = new int[]{0x0101013f};
    /**
     * ARRAY_d has length 0, so any index, even 0, throws ArrayIndexOutOfBoundsException, and a
     * loop over it runs zero times. It is a separate object from ARRAY_z, which has the same empty
     * contents, so comparing the two with == gives false.
     */
    public static final int[] ARRAY_d = new int[0];
    /**
     * ARRAY_e shares ids with ARRAY_a at different positions. 0x7f030457 is at index 4 here and at
     * 26 in ARRAY_a, and 0x7f0304ea is at 5 here and at 28 there. Only the first two entries line
     * up in both.
     */
    public static final int[] ARRAY_e = new int[]{0x7f030073, 0x7f03007a, 0x7f030114, 0x7f030254,
            0x7f030457, 0x7f0304ea};
    public static final int[] ARRAY_f = new int[]{0x7f0301f6, 0x7f030280};
    /**
     * ARRAY_g has eight entries, indices 0 to 7. Its one id starting with 0x0101 comes first,
     * followed by seven ids starting with 0x7f03, all in ascending order.
     */
    public static final int[] ARRAY_g = new int[]{0x010100f2, 0x7f0300be, 0x7f0300c1, 0x7f03030d,
            0x7f03030e, 0x7f03039b, 0x7f03041b, 0x7f030423};
    /**
     * ARRAY_h holds the same six values, in the same order, as ARRAY_A6. They are still two
     * arrays: == is false while Arrays.equals is true. An index valid for one is valid for the
     * other.
     */
    public static final int[] ARRAY_h = new int[]{0x0101011c, 0x01010194, 0x01010195, 0x01010196,
            0x0101030c, 0x0101030d};
    /**
     * 0x01010199 is at index 1 here but at index 0 in ARRAY_j and in ARRAY_B6. 0x010100d0 is at
     * index 0 here, as in ARRAY_i9, ARRAY_z6 and ARRAY_d9.
     */
    public static final int[] ARRAY_i = new int[]{0x010100d0, 0x01010199};
    public static final int[] ARRAY_j = new int[]{0x01010199, 0x01010449, 0x0101044a, 0x0101044b};
    /**
     * ARRAY_k has nine entries, and 0x7f0301da is at index 3 here, against 12 in ARRAY_a and 0 in
     * ARRAY_Z1.
     */
    public static final int[] ARRAY_k = new int[]{0x010100d4, 0x0101048f, 0x01010540, 0x7f0301da,
            0x7f0301f7, 0x7f030302, 0x7f030303, 0x7f030304, 0x7f030449};
    public static final int[] ARRAY_u = new int[]{0x7f030440, 0x7f030441, 0x7f030445, 0x7f030446};
    /**
     * The three ids here are consecutive, from 0x7f0302fd to 0x7f0302ff. Only in gapless arrays
     * like this one does an id's index equal its distance from the first entry, for example
     * 0x7f0302ff - 0x7f0302fd = 2.
     */
    public static final int[] ARRAY_v = new int[]{0x7f0302fd, 0x7f0302fe, 0x7f0302ff};
    /**
     * ARRAY_z has length 0, like ARRAY_d, so indexing it always throws and iterating over it does
     * nothing.
     */
    public static final int[] ARRAY_z = new int[0];
    public static final int[] ARRAY_A = new int[]{0x01010119, 0x7f030435, 0x7f0304d9, 0x7f0304da};
    public static final int[] ARRAY_B = new int[]{0x01010142, 0x7f0304d3, 0x7f0304d4, 0x7f0304d5};
    public static final int[] ARRAY_C = new int[]{0x01010034, 0x0101016d, 0x0101016e, 0x0101016f, 0x01010170, 0x01010392, 0x01010393};
    /**
     * ARRAY_D has 22 entries. 0x7f03023d, 0x7f030246, 0x7f030481 and 0x7f0304b8 sit at indices 16,
     * 17, 20 and 21. ARRAY_l7 holds the same four ids at indices 12 to 15, with no other ids
     * between them.
     */
    public static final int[] ARRAY_D = new int[]{0x01010034, 0x7f03006c, 0x7f03006d, 0x7f03006e, 0x7f03006f, 0x7f030070, 0x7f0301c6, 0x7f0301c7, 0x7f0301c8, 0x7f0301c9, 0x7f0301cb, 0x7f0301cc, 0x7f0301cd, 0x7f0301ce, 0x7f0301de, 0x7f030217, 0x7f03023d, 0x7f030246, 0x7f0302ad, 0x7f030306, 0x7f030481, 0x7f0304b8};
    /**
     * ARRAY_E has 127 entries, indices 0 to 126, in ascending order. Indices 2 to 14 hold
     * 0x7f030002 to 0x7f03000e, but index 15 holds 0x7f030010, so past that point a slot has to be
     * found by counting, not by subtracting ids. No RES_ constant exceeds 0x49, so slots 74 to 126
     * have no name here.
     */
    public static final int[] ARRAY_E = new int[]{0x01010057, 0x010100ae, 0x7f030002, 0x7f030003, 0x7f030004, 0x7f030005, 0x7f030006, 0x7f030007, 0x7f030008, 0x7f030009, 0x7f03000a, 0x7f03000b, 0x7f03000c, 0x7f03000d, 0x7f03000e, 0x7f030010, 0x7f030011, 0x7f030012, 0x7f030013, 0x7f030014, 0x7f030015, 0x7f030016, 0x7f030017, 0x7f030018, 0x7f030019, 0x7f03001a, 0x7f03001b, 0x7f03001c, 0x7f03001d, 0x7f03001e, 0x7f03001f, 0x7f030020, 0x7f030021, 0x7f030022, 0x7f030027, 0x7f030053, 0x7f030054, 0x7f030055, 0x7f030056, 0x7f03006a, 0x7f0300a3, 0x7f0300b6, 0x7f0300b7, 0x7f0300b8, 0x7f0300b9, 0x7f0300ba, 0x7f0300c3, 0x7f0300c4, 0x7f0300df, 0x7f0300ea, 0x7f030121, 0x7f030122, 0x7f030123, 0x7f030125, 0x7f030126, 0x7f030127, 0x7f030128, 0x7f030141, 0x7f030143, 0x7f030159, 0x7f030184, 0x7f0301b3, 0x7f0301b4, 0x7f0301b5, 0x7f0301bc, 0x7f0301c1, 0x7f0301d3, 0x7f0301d4, 0x7f0301d7, 0x7f0301d8, 0x7f0301d9, 0x7f030262, 0x7f030274, 0x7f030309, 0x7f03030a, 0x7f03030b, 0x7f03030c, 0x7f03030f, 0x7f030310, 0x7f030311, 0x7f030312, 0x7f030313, 0x7f030314, 0x7f030315, 0x7f030316, 0x7f030317, 0x7f0303ba, 0x7f0303bb, 0x7f0303bc, 0x7f0303d0, 0x7f0303d2, 0x7f0303e0, 0x7f0303e2, 0x7f0303e3, 0x7f0303e4, 0x7f0303fd, 0x7f0303fe, 0x7f0303ff, 0x7f030400, 0x7f03042d, 0x7f03042e, 0x7f03045e, 0x7f030498, 0x7f03049a, 0x7f03049b, 0x7f03049c, 0x7f03049e, 0x7f03049f, 0x7f0304a0, 0x7f0304a1, 0x7f0304ac, 0x7f0304ad, 0x7f0304ed, 0x7f0304ee, 0x7f0304f0, 0x7f0304f1, 0x7f030515, 0x7f030524, 0x7f030525, 0x7f030526, 0x7f030527, 0x7f030528, 0x7f030529, 0x7f03052a, 0x7f03052b, 0x7f03052c, 0x7f03052d};
    public static final int[] ARRAY_F = new int[]{0x7f030068, 0x7f030074, 0x7f03007e, 0x7f03007f, 0x7f030080, 0x7f030081, 0x7f030082, 0x7f030084, 0x7f030085, 0x7f030086, 0x7f030087, 0x7f030088, 0x7f030089, 0x7f03008a, 0x7f03008b, 0x7f03008c, 0x7f03008d, 0x7f03008e, 0x7f030264, 0x7f030265, 0x7f0302ac, 0x7f030352, 0x7f030358, 0x7f0303a5, 0x7f0303a7, 0x7f030513, 0x7f030514};
    public static final int[] ARRAY_h0 = new int[]{0x01010139, 0x7f030259, 0x7f03027b, 0x7f030362, 0x7f030411, 0x7f030413, 0x7f0304f9, 0x7f0304fc, 0x7f030501};
    public static final int[] ARRAY_i0 = new int[]{0x7f03002b, 0x7f03007c, 0x7f0301da, 0x7f030209, 0x7f03020a, 0x7f03020b, 0x7f03020c, 0x7f03020d, 0x7f03020e, 0x7f03020f, 0x7f03025d, 0x7f03035e, 0x7f03039e, 0x7f0303b2, 0x7f0303b4, 0x7f0303b5, 0x7f0303ee};
    public static final int[] ARRAY_j0 = new int[]{0x01010140, 0x7f03016b, 0x7f03028a, 0x7f030404, 0x7f03040c};
    /**
     * ARRAY_k0 has 24 entries, indices 0 to 23. The pair 0x7f030404 and 0x7f03040c sits at 21 and
     * 22, just before the last entry, 0x7f030410.
     */
    public static final int[] ARRAY_k0 = new int[]{0x0101011f, 0x01010120, 0x01010440, 0x7f03007c, 0x7f030095, 0x7f030096, 0x7f030097, 0x7f030098, 0x7f030099, 0x7f03009b, 0x7f03009c, 0x7f03009d, 0x7f03009e, 0x7f03024d, 0x7f03031d, 0x7f03031e, 0x7f03031f, 0x7f0303b2, 0x7f0303b4, 0x7f0303b5, 0x7f0303b9, 0x7f030404, 0x7f03040c, 0x7f030410};
    public static final int[] ARRAY_I0 = new int[]{0x7f030059};
    public static final int[] ARRAY_J0 = new int[]{0x7f0303df, 0x7f03040f};
    public static final int[] ARRAY_K0 = new int[]{0x0101013f, 0x01010140, 0x7f0300c7, 0x7f0300c8, 0x7f0300c9, 0x7f0300cb, 0x7f0300cc, 0x7f0300cd, 0x7f03017b, 0x7f03017c, 0x7f03017e, 0x7f03017f, 0x7f030181};
    /**
     * ARRAY_L0 runs without gaps from 0x7f0300cf to 0x7f0300d9, which gives 11 entries. So here
     * index = id - 0x7f0300cf, for example 0x7f0300d4 at index 5.
     */
    public static final int[] ARRAY_L0 = new int[]{0x7f0300cf, 0x7f0300d0, 0x7f0300d1, 0x7f0300d2, 0x7f0300d3, 0x7f0300d4, 0x7f0300d5, 0x7f0300d6, 0x7f0300d7, 0x7f0300d8, 0x7f0300d9};
    public static final int[] ARRAY_N0 = new int[]{0x01010108, 0x7f0300dc, 0x7f0300dd, 0x7f0300de};
    public static final int[] ARRAY_O0 = new int[]{0x01010034, 0x01010095, 0x01010098, 0x010100ab, 0x0101011f, 0x0101014f, 0x010101e5, 0x7f0300e2, 0x7f0300e3, 0x7f0300e7, 0x7f0300e8, 0x7f0300eb, 0x7f0300ec, 0x7f0300ed, 0x7f0300ef, 0x7f0300f0, 0x7f0300f1, 0x7f0300f2, 0x7f0300f3, 0x7f0300f4, 0x7f0300f5, 0x7f0300fa, 0x7f0300fb, 0x7f0300fc, 0x7f0300fe, 0x7f03010d, 0x7f03010e, 0x7f03010f, 0x7f030110, 0x7f030111, 0x7f030112, 0x7f030113, 0x7f0301eb, 0x7f03025a, 0x7f030268, 0x7f03026c, 0x7f0303f0, 0x7f030404, 0x7f03040c, 0x7f030418, 0x7f0304ae, 0x7f0304bd};
    public static final int[] ARRAY_E1 = new int[]{0x7f0300e1, 0x7f0300f6, 0x7f0300f7, 0x7f0300f8, 0x7f030401, 0x7f030424, 0x7f030425};
    public static final int[] ARRAY_F1 = new int[]{0x7f03027c, 0x7f03027e, 0x7f03027f};
    public static final int[] ARRAY_G1 = new int[]{0x7f030109, 0x7f03010c};
    public static final int[] ARRAY_J1 = new int[]{0x7f03010a, 0x7f03033c, 0x7f030402};
    public static final int[] ARRAY_N1 = new int[]{0x7f030118, 0x7f030119, 0x7f03011a, 0x7f030182, 0x7f0301f9, 0x7f0301fa, 0x7f0301fb, 0x7f0301fc, 0x7f0301fd, 0x7f0301fe, 0x7f0301ff, 0x7f030200, 0x7f030208, 0x7f030248, 0x7f030357, 0x7f0303f7, 0x7f0303f9, 0x7f03044a, 0x7f0304dc, 0x7f0304de, 0x7f0304df, 0x7f0304e6, 0x7f0304e9, 0x7f0304ec};
    public static final int[] ARRAY_O1 = new int[]{0x7f0302b7, 0x7f0302b8};
    public static final int[] ARRAY_P1 = new int[]{0x010101a5, 0x0101031f, 0x01010647, 0x7f03005a, 0x7f0302a8};
    /**
     * ARRAY_Q1 starts with the same two ids as ARRAY_Z3, but 0x7f0300c5 is at index 2 here and at
     * index 5 in ARRAY_Z3, because ARRAY_Z3 has three more ids in between.
     */
    public static final int[] ARRAY_Q1 = new int[]{0x01010107, 0x7f0300bb, 0x7f0300c5, 0x7f0300c6};
    public static final int[] ARRAY_R1 = new int[]{0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103b5, 0x010103b6, 0x010103fa, 0x01010440, 0x7f03005d, 0x7f030060, 0x7f030090, 0x7f030091, 0x7f030092, 0x7f0300db, 0x7f030170, 0x7f030171, 0x7f0301c5, 0x7f030229, 0x7f03022a, 0x7f03022b, 0x7f03022c, 0x7f03022d, 0x7f03022e, 0x7f03022f, 0x7f030230, 0x7f030231, 0x7f030232, 0x7f030233, 0x7f030234, 0x7f030235, 0x7f030237, 0x7f030238, 0x7f030239, 0x7f03023a, 0x7f03023b, 0x7f030250, 0x7f0302b9, 0x7f0302ba, 0x7f0302bb, 0x7f0302bc, 0x7f0302bd, 0x7f0302be, 0x7f0302bf, 0x7f0302c0, 0x7f0302c1, 0x7f0302c2, 0x7f0302c3, 0x7f0302c4, 0x7f0302c5, 0x7f0302c6, 0x7f0302c7, 0x7f0302c8, 0x7f0302c9, 0x7f0302ca, 0x7f0302cb, 0x7f0302cc, 0x7f0302cd, 0x7f0302ce, 0x7f0302cf, 0x7f0302d0, 0x7f0302d1, 0x7f0302d2, 0x7f0302d3, 0x7f0302d4, 0x7f0302d5, 0x7f0302d6, 0x7f0302d7, 0x7f0302d8, 0x7f0302d9, 0x7f0302da, 0x7f0302db, 0x7f0302dc, 0x7f0302dd, 0x7f0302de, 0x7f0302df, 0x7f0302e0, 0x7f0302e1, 0x7f0302e2, 0x7f0302e3, 0x7f0302e4, 0x7f0302e5, 0x7f0302e6, 0x7f0302e8, 0x7f0302e9, 0x7f0302ed, 0x7f0302ee, 0x7f0302ef, 0x7f0302f0, 0x7f0302f1, 0x7f0302f2, 0x7f0302f3, 0x7f0302f6, 0x7f030301, 0x7f030395, 0x7f030396, 0x7f0303c2, 0x7f0303c9, 0x7f0303ce, 0x7f0303da, 0x7f0303db, 0x7f0303dc, 0x7f030504, 0x7f030506, 0x7f030508, 0x7f03051b};
    /**
     * ARRAY_S1 starts with the same id as ARRAY_R1 and ARRAY_U1 but differs at index 1: 0x010100d5
     * here against 0x010100d0 in those two. From that point on, their slot numbers cannot be
     * reused for one another.
     */
    public static final int[] ARRAY_S1 = new int[]{0x010100c4, 0x010100d5, 0x010100d6, 0x010100d7, 0x010100d8, 0x010100d9, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f6, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x010103b3, 0x010103b4, 0x010103b5, 0x010103b6, 0x01010440, 0x0101053b, 0x0101053c, 0x7f030090, 0x7f030091, 0x7f030092, 0x7f0300db, 0x7f030102, 0x7f030103, 0x7f030104, 0x7f030105, 0x7f030106, 0x7f03016d, 0x7f030170, 0x7f030171, 0x7f030229, 0x7f03022a, 0x7f03022b, 0x7f03022c, 0x7f03022d, 0x7f03022e, 0x7f03022f, 0x7f030230, 0x7f030231, 0x7f030232, 0x7f030233, 0x7f030234, 0x7f030235, 0x7f030237, 0x7f030238, 0x7f030239, 0x7f03023a, 0x7f03023b, 0x7f030250, 0x7f0302b0, 0x7f0302b9, 0x7f0302ba, 0x7f0302bb, 0x7f0302bc, 0x7f0302bd, 0x7f0302be, 0x7f0302bf, 0x7f0302c0, 0x7f0302c1, 0x7f0302c2, 0x7f0302c3, 0x7f0302c4, 0x7f0302c5, 0x7f0302c6, 0x7f0302c7, 0x7f0302c8, 0x7f0302c9, 0x7f0302ca, 0x7f0302cb, 0x7f0302cc, 0x7f0302cd, 0x7f0302ce, 0x7f0302cf, 0x7f0302d0, 0x7f0302d1, 0x7f0302d2, 0x7f0302d3, 0x7f0302d4, 0x7f0302d5, 0x7f0302d6, 0x7f0302d7, 0x7f0302d8, 0x7f0302d9, 0x7f0302da, 0x7f0302db, 0x7f0302dc, 0x7f0302dd, 0x7f0302de, 0x7f0302df, 0x7f0302e0, 0x7f0302e1, 0x7f0302e2, 0x7f0302e3, 0x7f0302e4, 0x7f0302e5, 0x7f0302e6, 0x7f0302e8, 0x7f0302e9, 0x7f0302ed, 0x7f0302ee, 0x7f0302ef, 0x7f0302f0, 0x7f0302f1, 0x7f0302f2, 0x7f0302f3, 0x7f0302f6, 0x7f0302fb, 0x7f030301};
    public static final int[] ARRAY_T1 = new int[]{0x7f030173, 0x7f0303cd};
    /**
     * ARRAY_U1 agrees with ARRAY_R1 for indices 0 to 12, then adds 0x010101b5 and 0x010101b6. As a
     * result 0x0101031f is at index 13 in ARRAY_R1 but at 15 here, so every id after the split is
     * offset by at least two.
     */
    public static final int[] ARRAY_U1 = new int[]{0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x010101b5, 0x010101b6, 0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103b5, 0x010103b6, 0x010103fa, 0x01010440, 0x7f03005d, 0x7f030060, 0x7f030090, 0x7f030091, 0x7f030092, 0x7f0300db, 0x7f03016c, 0x7f030170, 0x7f030171, 0x7f0301b2, 0x7f0301c5, 0x7f030229, 0x7f03022a, 0x7f03022b, 0x7f03022c, 0x7f03022d, 0x7f03022e, 0x7f03022f, 0x7f030230, 0x7f030231, 0x7f030232, 0x7f030233, 0x7f030234, 0x7f030235, 0x7f030237, 0x7f030238, 0x7f030239, 0x7f03023a, 0x7f03023b, 0x7f030250, 0x7f0302b9, 0x7f0302ba, 0x7f0302bb, 0x7f0302bc, 0x7f0302bd, 0x7f0302be, 0x7f0302bf, 0x7f0302c0, 0x7f0302c1, 0x7f0302c2, 0x7f0302c3, 0x7f0302c4, 0x7f0302c5, 0x7f0302c6, 0x7f0302c7, 0x7f0302c8, 0x7f0302c9, 0x7f0302ca, 0x7f0302cc, 0x7f0302cd, 0x7f0302ce, 0x7f0302cf, 0x7f0302d0, 0x7f0302d1, 0x7f0302d2, 0x7f0302d3, 0x7f0302d4, 0x7f0302d5, 0x7f0302d6, 0x7f0302d7, 0x7f0302d8, 0x7f0302d9, 0x7f0302da, 0x7f0302db, 0x7f0302dc, 0x7f0302dd, 0x7f0302de, 0x7f0302df, 0x7f0302e0, 0x7f0302e1, 0x7f0302e3, 0x7f0302e4, 0x7f0302e5, 0x7f0302e6, 0x7f0302e8, 0x7f0302e9, 0x7f0302ed, 0x7f0302ee, 0x7f0302ef, 0x7f0302f0, 0x7f0302f1, 0x7f0302f2, 0x7f0302f3, 0x7f0302f6, 0x7f030301, 0x7f030395, 0x7f030396, 0x7f0303c2, 0x7f0303c9, 0x7f0303ce, 0x7f0303dc, 0x7f030506, 0x7f030508};
    public static final int[] ARRAY_V1 = new int[]{0x7f0302a7, 0x7f030448};
    public static final int[] ARRAY_W1 = new int[]{0x010100b3, 0x7f0302b4, 0x7f0302b5, 0x7f0302b6, 0x7f0302e7, 0x7f0302f4, 0x7f0302f5};
    public static final int[] ARRAY_X1 = new int[]{0x7f030067, 0x7f03019d, 0x7f03019e, 0x7f03019f, 0x7f0301a0, 0x7f0301a1, 0x7f0301a2, 0x7f0301a4, 0x7f0301a5, 0x7f0301a6, 0x7f030360};
    public static final int[] ARRAY_Y1 = new int[]{0x7f030065, 0x7f030066, 0x7f03008f, 0x7f030120, 0x7f0301ca, 0x7f03024c, 0x7f03042c, 0x7f0304c3};
    /**
     * ARRAY_Z1 has one entry, 0x7f0301da, the id found at index 12 of ARRAY_a, 3 of ARRAY_k and 1
     * of ARRAY_a2.
     */
    public static final int[] ARRAY_Z1 = new int[]{0x7f0301da};
    public static final int[] ARRAY_a2 = new int[]{0x7f030117, 0x7f0301da, 0x7f030201, 0x7f030202, 0x7f03025a, 0x7f030418, 0x7f03041c};
    public static final int[] ARRAY_b2 = new int[]{0x7f030093, 0x7f030094};
    public static final int[] ARRAY_e2 = new int[]{0x0101000e, 0x7f03007c, 0x7f03007d, 0x7f0300a2, 0x7f0301da, 0x7f0301eb, 0x7f030210, 0x7f030211, 0x7f03025a, 0x7f030266, 0x7f030355, 0x7f0303d7, 0x7f0303f0, 0x7f030404, 0x7f03040c, 0x7f030418, 0x7f03050f};
    /**
     * ARRAY_u2 holds only 0x7f030093, which is also at index 0 of ARRAY_b2. ARRAY_b2 adds
     * 0x7f030094 at index 1, which does not exist here.
     */
    public static final int[] ARRAY_u2 = new int[]{0x7f030093};
    public static final int[] ARRAY_w2 = new int[]{0x7f03029b, 0x7f030307};
    public static final int[] ARRAY_x2 = new int[]{0x7f03023e, 0x7f03023f, 0x7f030240, 0x7f030241, 0x7f030242, 0x7f030243, 0x7f030244};
    public static final int[] ARRAY_y2 = new int[]{0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f03023c, 0x7f030245, 0x7f030246, 0x7f030247, 0x7f03050d};
    public static final int[] ARRAY_z2 = new int[]{0x01010109, 0x01010200, 0x7f03024a};
    /**
     * ARRAY_D2 and ARRAY_E2 differ only in 0x010100d0, which ARRAY_E2 lacks. So 0x010100d1 is at
     * index 2 here but at 1 in ARRAY_E2.
     */
    public static final int[] ARRAY_D2 = new int[]{0x01010003, 0x010100d0, 0x010100d1};
    public static final int[] ARRAY_E2 = new int[]{0x01010003, 0x010100d1};
    public static final int[] ARRAY_F2 = new int[]{0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513};
    public static final int[] ARRAY_G2 = new int[]{0x010101a5, 0x01010514};
    public static final int[] ARRAY_H2 = new int[]{0x7f03005c, 0x7f03009f, 0x7f0300b5, 0x7f030183, 0x7f030198, 0x7f030275, 0x7f030276, 0x7f030277, 0x7f030278, 0x7f0303b0, 0x7f0303f2, 0x7f0303f3, 0x7f0303f4, 0x7f03051d};
    public static final int[] ARRAY_I2 = new int[]{0x7f03031d, 0x7f03031e, 0x7f03031f, 0x7f0303b2, 0x7f0303b4, 0x7f0303b5, 0x7f0303b7, 0x7f0303b9};
    public static final int[] ARRAY_J2 = new int[]{0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f03019c, 0x7f03024b, 0x7f030395, 0x7f030397, 0x7f030504, 0x7f030506, 0x7f030508};
    /**
     * ARRAY_K2 and ARRAY_M2 both have 21 entries and agree for indices 0 to 15. At 16 they split:
     * ARRAY_K2 holds 0x7f03051f, ARRAY_M2 holds 0x7f03051e. Indices 16 to 19 here hold the ids
     * that ARRAY_M2 keeps at 17 to 20.
     */
    public static final int[] ARRAY_K2 = new int[]{0x0101031f, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f03019c, 0x7f03024b, 0x7f030395, 0x7f030397, 0x7f030506, 0x7f030508, 0x7f03051f, 0x7f030520, 0x7f030521, 0x7f030522, 0x7f030523};
    public static final int[] ARRAY_L2 = new int[]{0x7f03019c, 0x7f0301c5, 0x7f03024b, 0x7f0302a5, 0x7f030397, 0x7f0303c2, 0x7f0303c4, 0x7f0303c5, 0x7f0303c6, 0x7f0303c7, 0x7f030426, 0x7f030506};
    public static final int[] ARRAY_M2 = new int[]{0x0101031f, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f03019c, 0x7f03024b, 0x7f030395, 0x7f030397, 0x7f030506, 0x7f030508, 0x7f03051e, 0x7f03051f, 0x7f030520, 0x7f030521, 0x7f030522};
    public static final int[] ARRAY_N2 = new int[]{0x7f03024b, 0x7f030397, 0x7f030398, 0x7f030399, 0x7f0303a8, 0x7f0303aa, 0x7f0303ab, 0x7f03050a, 0x7f03050b, 0x7f03050c, 0x7f030517, 0x7f030518, 0x7f030519};
    /**
     * ARRAY_O2 starts with 0x010100c4 like ARRAY_R1 and ARRAY_U1 but skips several of their ids,
     * so 0x010100f4 is at index 1 here and at index 3 in those arrays.
     */
    public static final int[] ARRAY_O2 = new int[]{0x010100c4, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x010103b5, 0x010103b6, 0x7f030090, 0x7f030091, 0x7f030092, 0x7f0300db, 0x7f030170, 0x7f030171, 0x7f030250, 0x7f0302b9, 0x7f0302ba, 0x7f0302bb, 0x7f0302bc, 0x7f0302bd, 0x7f0302be, 0x7f0302bf, 0x7f0302c0, 0x7f0302c1, 0x7f0302c2, 0x7f0302c3, 0x7f0302c4, 0x7f0302c5, 0x7f0302c6, 0x7f0302c7, 0x7f0302c8, 0x7f0302c9, 0x7f0302ca, 0x7f0302cb, 0x7f0302cc, 0x7f0302cd, 0x7f0302ce, 0x7f0302cf, 0x7f0302d0, 0x7f0302d1, 0x7f0302d2, 0x7f0302d3, 0x7f0302d4, 0x7f0302d5, 0x7f0302d6, 0x7f0302d7, 0x7f0302d8, 0x7f0302d9, 0x7f0302da, 0x7f0302dc, 0x7f0302dd, 0x7f0302de, 0x7f0302df, 0x7f0302e0, 0x7f0302e1, 0x7f0302e2, 0x7f0302e3, 0x7f0302e4, 0x7f0302e5, 0x7f0302e6, 0x7f0302e8, 0x7f0302e9, 0x7f0302ed, 0x7f0302ee, 0x7f0302ef, 0x7f0302f0, 0x7f0302f1, 0x7f0302f2, 0x7f0302f3, 0x7f0302f6, 0x7f030301, 0x7f030353, 0x7f03035a, 0x7f030361, 0x7f030365};
    public static final int[] ARRAY_P2 = new int[]{0x010100af, 0x010100c4, 0x01010126, 0x01010127, 0x01010128, 0x7f0301b7, 0x7f0301bf, 0x7f03035c, 0x7f030417};
    public static final int[] ARRAY_Q2 = new int[]{0x010100b3, 0x010100f4, 0x010100f5, 0x01010181};
    public static final int[] ARRAY_R2 = new int[]{0x7f030279, 0x7f03027d};
    public static final int[] ARRAY_S2 = new int[]{0x010102ac, 0x010102ad};
    public static final int[] ARRAY_T2 = new int[]{0x7f030075, 0x7f030076, 0x7f030077, 0x7f030078, 0x7f03007c};
    public static final int[] ARRAY_U2 = new int[]{0x7f030320, 0x7f030321, 0x7f030322, 0x7f030323, 0x7f030324, 0x7f030325};
    public static final int[] ARRAY_V2 = new int[]{0x01010220, 0x0101048c, 0x7f0301d2, 0x7f03041f, 0x7f030420, 0x7f030421, 0x7f030422};
    public static final int[] ARRAY_d3 = new int[]{0x010100d4, 0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x010101e5, 0x7f03007c, 0x7f03007d, 0x7f03018c, 0x7f0301da, 0x7f030267, 0x7f030269, 0x7f03026a, 0x7f03026b, 0x7f03026d, 0x7f03026e, 0x7f0303f0, 0x7f030404, 0x7f03040c, 0x7f03044b, 0x7f03044c, 0x7f0304eb};
    public static final int[] ARRAY_y3 = new int[]{0x0101000e, 0x7f0300e0, 0x7f030401, 0x7f030425};
    public static final int[] ARRAY_D3 = new int[]{0x0101020d, 0x7f03007c, 0x7f0301a7, 0x7f0301a8, 0x7f0301a9, 0x7f0301aa, 0x7f0303a4, 0x7f0303e1, 0x7f03052e, 0x7f03052f, 0x7f030530};
    public static final int[] ARRAY_N3 = new int[]{0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x7f030288, 0x7f030294, 0x7f030295, 0x7f03029c, 0x7f03029d, 0x7f0302a2};
    public static final int[] ARRAY_Y3 = new int[]{0x010101e5, 0x7f0300ca, 0x7f0300e2, 0x7f0300e4, 0x7f0300e5, 0x7f0300e6, 0x7f0300e7, 0x7f0303f0, 0x7f030404, 0x7f03040c, 0x7f030442, 0x7f03044b, 0x7f03044c};
    /**
     * ARRAY_Z3 has 11 entries, with 0x7f0300c5 at index 5 and 0x7f030511 at index 10, the last.
     * ARRAY_m4 holds those two ids at 0 and 1, and ARRAY_E6 holds only 0x7f030511, at 0.
     */
    public static final int[] ARRAY_Z3 = new int[]{0x01010107, 0x7f0300bb, 0x7f0300bd, 0x7f0300bf, 0x7f0300c0, 0x7f0300c5, 0x7f0300da, 0x7f0300e9, 0x7f0301ec, 0x7f0301f3, 0x7f030511};
    public static final int[] ARRAY_k4 = new int[]{0x7f030443, 0x7f030444};
    public static final int[] ARRAY_l4 = new int[]{0x7f0301b8, 0x7f0301bd, 0x7f0301be, 0x7f0301c0, 0x7f0302ae};
    public static final int[] ARRAY_m4 = new int[]{0x7f0300c5, 0x7f030511};
    /**
     * The two ids here sit next to each other in many arrays of this class, for example at indices
     * 21 and 22 of ARRAY_k0 and 62 and 63 of ARRAY_B7. Their slot still differs from array to
     * array.
     */
    public static final int[] ARRAY_p4 = new int[]{0x7f030404, 0x7f03040c};
    public static final int[] ARRAY_s4 = new int[]{0x7f0304c6, 0x7f0304c7, 0x7f0304c8, 0x7f0304c9, 0x7f0304fd, 0x7f0304fe, 0x7f0304ff};
    /**
     * ARRAY_t4 and ARRAY_x4 have the same length and agree at indices 1 and 2; they differ only at
     * index 0.
     */
    public static final int[] ARRAY_t4 = new int[]{0x010104b6, 0x0101057f, 0x7f030306};
    public static final int[] ARRAY_x4 = new int[]{0x01010034, 0x0101057f, 0x7f030306};
    public static final int[] ARRAY_B4 = new int[]{0x7f03007c, 0x7f03010b, 0x7f0302a6};
    public static final int[] ARRAY_C4 = new int[]{0x7f030319, 0x7f03031b, 0x7f03039e, 0x7f030454, 0x7f0304dd};
    public static final int[] ARRAY_I4 = new int[]{0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 0x010101df, 0x010101e0};
    public static final int[] ARRAY_J4 = new int[]{0x01010002, 0x0101000e, 0x010100d0, 0x01010106, 0x01010194, 0x010101de, 0x010101df, 0x010101e1, 0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5, 0x0101026f, 0x7f03000f, 0x7f030023, 0x7f030025, 0x7f03005b, 0x7f030174, 0x7f03026d, 0x7f03026e, 0x7f0303a6, 0x7f030412, 0x7f0304f3};
    public static final int[] ARRAY_K4 = new int[]{0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e, 0x0101012f, 0x01010130, 0x01010131, 0x7f0303d6, 0x7f03044d};
    public static final int[] ARRAY_L4 = new int[]{0x7f030367, 0x7f030368, 0x7f030369, 0x7f03036a, 0x7f03036b, 0x7f03036c};
    public static final int[] ARRAY_M4 = new int[]{0x7f03005d, 0x7f030060, 0x7f0301c5, 0x7f030394, 0x7f030396, 0x7f0303c2, 0x7f0303da, 0x7f0303db, 0x7f0303dc, 0x7f030506};
    public static final int[] ARRAY_N4 = new int[]{0x7f0303a9, 0x7f0303ac};
    public static final int[] ARRAY_O4 = new int[]{0x7f030063, 0x7f030199, 0x7f0302b0, 0x7f03036d, 0x7f030395, 0x7f030419};
    public static final int[] ARRAY_P4 = new int[]{0x7f0301ab, 0x7f0302b1};
    public static final int[] ARRAY_Q4 = new int[]{0x7f03047e, 0x7f03047f, 0x7f030480};
    public static final int[] ARRAY_R4 = new int[]{0x01010155, 0x01010159, 0x010101a5, 0x7f03031c, 0x7f030404};
    public static final int[] ARRAY_S4 = new int[]{0x7f030026, 0x7f03007c, 0x7f0301da, 0x7f030286, 0x7f030287, 0x7f03028c, 0x7f03028d, 0x7f030291, 0x7f030292, 0x7f030293, 0x7f03029f, 0x7f0302a0, 0x7f0302a1, 0x7f0302a2, 0x7f0302ab, 0x7f03035d};
    public static final int[] ARRAY_T4 = new int[]{0x7f030253, 0x7f03028f, 0x7f03035f, 0x7f0303b2, 0x7f0303b7, 0x7f0303b9, 0x7f030404, 0x7f03040c};
    public static final int[] ARRAY_U4 = new int[]{0x010100b3, 0x010100d4, 0x010100dd, 0x0101011f, 0x7f0300a5, 0x7f0301bd, 0x7f0301be, 0x7f0301d0, 0x7f0301da, 0x7f030253, 0x7f030287, 0x7f030289, 0x7f03028b, 0x7f03028c, 0x7f03028d, 0x7f03028e, 0x7f030293, 0x7f030294, 0x7f030295, 0x7f030296, 0x7f030297, 0x7f030298, 0x7f030299, 0x7f03029a, 0x7f03029e, 0x7f0302a0, 0x7f0302a2, 0x7f0302a3, 0x7f03035d, 0x7f030404, 0x7f03040c, 0x7f03044e, 0x7f03044f, 0x7f030450, 0x7f030451, 0x7f0304f4};
    public static final int[] ARRAY_C5 = new int[]{0x7f030108, 0x7f03047d};
    public static final int[] ARRAY_D5 = new int[]{0x7f030069, 0x7f0301c2, 0x7f0301c3, 0x7f0301c4, 0x7f030305, 0x7f03034f, 0x7f030359, 0x7f03039a, 0x7f0303a2, 0x7f0303ae, 0x7f0303f1, 0x7f030430, 0x7f030431, 0x7f030432, 0x7f030433, 0x7f030434, 0x7f0304f5, 0x7f0304f6, 0x7f0304f7};
    public static final int[] ARRAY_E5 = new int[]{0x01010176, 0x010102c9, 0x7f0303af};
    public static final int[] ARRAY_F5 = new int[]{0x7f03043f};
    public static final int[] ARRAY_G5 = new int[]{0x010100dc, 0x0101031f, 0x7f0302db, 0x7f030395, 0x7f03051b};
    public static final int[] ARRAY_H5 = new int[]{0x7f03033c};
    public static final int[] ARRAY_J5 = new int[]{0x7f030363, 0x7f030512};
    public static final int[] ARRAY_K5 = new int[]{0x7f0303b1, 0x7f0303b8};
    public static final int[] ARRAY_L5 = new int[]{0x010100c4, 0x010100eb, 0x010100f1, 0x7f030212, 0x7f030213, 0x7f030214, 0x7f030215, 0x7f030216, 0x7f0302b2, 0x7f0303ef, 0x7f03042b, 0x7f030436};
    public static final int[] ARRAY_N5 = new int[]{0x7f030281};
    public static final int[] ARRAY_P5 = new int[]{0x7f03009a};
    public static final int[] ARRAY_R5 = new int[]{0x01010034, 0x0101014f, 0x01010150, 0x7f03007c, 0x7f0301ac, 0x7f0301ae, 0x7f0301da, 0x7f030249, 0x7f03025b, 0x7f03039e, 0x7f03044b, 0x7f03044c, 0x7f0304db};
    public static final int[] ARRAY_S5 = new int[]{0x01010034, 0x010100da, 0x0101011f, 0x0101014f, 0x01010150, 0x01010220, 0x01010264, 0x7f03005e, 0x7f03005f, 0x7f03006b, 0x7f030072, 0x7f03007c, 0x7f03010d, 0x7f03016a, 0x7f0301ad, 0x7f03024e, 0x7f030253, 0x7f03025b, 0x7f03026f, 0x7f0302af, 0x7f0303dd, 0x7f0303de, 0x7f0303fa, 0x7f0303fb, 0x7f0303fc, 0x7f030452, 0x7f03045b, 0x7f030510, 0x7f03051c};
    public static final int[] ARRAY_T5 = new int[]{0x7f030187, 0x7f030188, 0x7f030189, 0x7f03018a, 0x7f03018b, 0x7f03018d, 0x7f03018e, 0x7f03018f, 0x7f030190, 0x7f030191};
    public static final int[] ARRAY_e6 = new int[]{0x7f03017b, 0x7f03017c, 0x7f03017d, 0x7f03017e, 0x7f03017f, 0x7f030180, 0x7f030181, 0x7f030404, 0x7f03040c, 0x7f03044b, 0x7f03044c};
    public static final int[] ARRAY_f6 = new int[]{0x0101011f, 0x01010120, 0x01010440, 0x7f03007c, 0x7f030095, 0x7f030186, 0x7f030404, 0x7f03040c};
    public static final int[] ARRAY_l6 = new int[]{0x0101000e, 0x01010024, 0x01010146, 0x010102de, 0x010102df, 0x7f030251, 0x7f030252, 0x7f0302a9, 0x7f0302aa, 0x7f030364, 0x7f0304c4, 0x7f0304c5, 0x7f0304ca, 0x7f0304cb, 0x7f0304cc, 0x7f0304d0, 0x7f0304d1, 0x7f0304d2, 0x7f0304d6, 0x7f0304d7, 0x7f0304d8, 0x7f0304f9, 0x7f0304fa, 0x7f0304fb, 0x7f030500};
    public static final int[] ARRAY_m6 = new int[]{0x7f030428, 0x7f030429, 0x7f03042a};
    public static final int[] ARRAY_n6 = new int[]{0x0101011f, 0x7f030024, 0x7f030061, 0x7f030079, 0x7f03007c, 0x7f03007d, 0x7f0301da, 0x7f030350, 0x7f030404, 0x7f03040c};
    public static final int[] ARRAY_y6 = new int[]{0x010100b2, 0x01010176, 0x0101017b, 0x01010262, 0x7f0303d1};
    public static final int[] ARRAY_z6 = new int[]{0x010100d0, 0x7f030172};
    public static final int[] ARRAY_A6 = new int[]{0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d};
    public static final int[] ARRAY_B6 = new int[]{0x01010199};
    public static final int[] ARRAY_C6 = new int[]{0x7f0301af};
    public static final int[] ARRAY_D6 = new int[]{0x01010124, 0x01010125, 0x01010142, 0x7f03041a, 0x7f03042f, 0x7f03045c, 0x7f03045d, 0x7f03045f, 0x7f0304cd, 0x7f0304ce, 0x7f0304cf, 0x7f0304f8, 0x7f030502, 0x7f030503};
    public static final int[] ARRAY_E6 = new int[]{0x7f030511};
    public static final int[] ARRAY_F6 = new int[]{0x01010002, 0x010100f2, 0x0101014f};
    /**
     * ARRAY_J6 has 27 entries. 0x7f030460 to 0x7f030475 fill indices 0 to 21 without gaps, then
     * 0x7f030476 is skipped. So 0x7f030477 is at index 22, not at 23 as subtraction from the first
     * id would give.
     */
    public static final int[] ARRAY_J6 = new int[]{0x7f030460, 0x7f030461, 0x7f030462, 0x7f030463, 0x7f030464, 0x7f030465, 0x7f030466, 0x7f030467, 0x7f030468, 0x7f030469, 0x7f03046a, 0x7f03046b, 0x7f03046c, 0x7f03046d, 0x7f03046e, 0x7f03046f, 0x7f030470, 0x7f030471, 0x7f030472, 0x7f030473, 0x7f030474, 0x7f030475, 0x7f030477, 0x7f030478, 0x7f03047a, 0x7f03047b, 0x7f03047c};
    public static final int[] ARRAY_l7 = new int[]{0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009a, 0x0101009b, 0x01010161, 0x01010162, 0x01010163, 0x01010164, 0x010103ac, 0x01010585, 0x7f03023d, 0x7f030246, 0x7f030481, 0x7f0304b8};
    public static final int[] ARRAY_z7 = new int[]{0x7f0304b3};
    /**
     * ARRAY_B7 has 74 entries, indices 0 to 73. The largest RES_ value, RES_V8 at 0x49, is exactly
     * its last index, and one step more (0x4a) would throw.
     */
    public static final int[] ARRAY_B7 = new int[]{0x0101000e, 0x0101009a, 0x0101011f, 0x0101013f, 0x01010150, 0x01010157, 0x0101015a, 0x7f0300aa, 0x7f0300ab, 0x7f0300ac, 0x7f0300ad, 0x7f0300ae, 0x7f0300af, 0x7f0300b0, 0x7f0300b1, 0x7f0300b2, 0x7f0300b3, 0x7f0300b4, 0x7f030192, 0x7f030193, 0x7f030194, 0x7f030195, 0x7f030196, 0x7f030197, 0x7f03019a, 0x7f03019b, 0x7f0301e1, 0x7f0301e2, 0x7f0301e3, 0x7f0301e4, 0x7f0301e5, 0x7f0301e6, 0x7f0301e7, 0x7f0301e8, 0x7f0301ed, 0x7f0301ee, 0x7f0301ef, 0x7f0301f0, 0x7f0301f1, 0x7f0301f2, 0x7f0301f4, 0x7f0301f5, 0x7f0301f8, 0x7f030255, 0x7f030256, 0x7f030257, 0x7f030258, 0x7f03025e, 0x7f03025f, 0x7f030260, 0x7f030261, 0x7f0303bd, 0x7f0303be, 0x7f0303bf, 0x7f0303c0, 0x7f0303c1, 0x7f0303ca, 0x7f0303cb, 0x7f0303cc, 0x7f0303d3, 0x7f0303d4, 0x7f0303d5, 0x7f030404, 0x7f03040c, 0x7f030438, 0x7f030439, 0x7f03043a, 0x7f03043b, 0x7f03043c, 0x7f03043d, 0x7f03043e, 0x7f030458, 0x7f030459, 0x7f03045a};
    public static final int[] ARRAY_W8 = new int[]{0x01010034, 0x7f0301e9, 0x7f0301ea};
    public static final int[] ARRAY_a9 = new int[]{0x010100af, 0x01010140, 0x7f0300bc, 0x7f030115, 0x7f030116, 0x7f030175, 0x7f030176, 0x7f030177, 0x7f030178, 0x7f030179, 0x7f03017a, 0x7f030318, 0x7f03031a, 0x7f030351, 0x7f03035d, 0x7f03039c, 0x7f03039d, 0x7f0303d1, 0x7f030453, 0x7f030455, 0x7f030456, 0x7f0304dc, 0x7f0304e0, 0x7f0304e1, 0x7f0304e2, 0x7f0304e3, 0x7f0304e4, 0x7f0304e5, 0x7f0304e7, 0x7f0304e8};
    public static final int[] ARRAY_b9 = new int[]{0x01010034, 0x01010098, 0x010100d5, 0x010100f6, 0x0101013f, 0x01010140, 0x0101014f, 0x7f03007c};
    public static final int[] ARRAY_c9 = new int[]{0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f030504};
    public static final int[] ARRAY_d9 = new int[]{0x010100d0, 0x7f030071, 0x7f03016e, 0x7f03016f, 0x7f0301d5, 0x7f0302b1, 0x7f030392, 0x7f0303c2, 0x7f030437, 0x7f030505, 0x7f030507};
    public static final int[] ARRAY_e9 = new int[]{0x7f030172, 0x7f0303ea, 0x7f0303eb, 0x7f0303ec, 0x7f0303ed};
    public static final int[] ARRAY_f9 = new int[]{0x01010000, 0x010100da, 0x7f0303b3, 0x7f0303b6, 0x7f0304c2};
    public static final int[] ARRAY_g9 = new int[]{0x010100d4, 0x7f03007c, 0x7f03007d};
    public static final int[] ARRAY_h9 = new int[]{0x010100c4};
    /**
     * ARRAY_i9 has three entries, indices 0 to 2. 0x010100f2 is at index 1 here and at index 0 in
     * ARRAY_g.
     */
    public static final int[] ARRAY_i9 = new int[]{0x010100d0, 0x010100f2, 0x010100f3};
}

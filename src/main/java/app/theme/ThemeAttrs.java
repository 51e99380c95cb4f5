/*
 * Holds fixed integer tables for picking values out of styled-attribute reads: each int[] lists
 * attribute ids, and each int constant is a zero-based position into one of those arrays. The
 * value found at position ATTR_x lines up with the id stored at that same position in the array
 * the constant was set against. The class has only static members and no methods, so it carries no
 * state beyond the array contents. Many constants share a value, and one id can sit at different
 * positions in different arrays. A constant therefore only makes sense next to its own array.
 */
package app.theme;

/**
 * Attribute index constants and attribute id arrays used when reading styled attributes.
 */
public abstract class ThemeAttrs {

	/**
	 * Each of these is a compile-time constant, so Java copies its value into every class that
	 * reads it when that class is compiled. Changing a number here does not reach already compiled
	 * callers until they are rebuilt too. The value is an array position, so indexing one of the
	 * int[] tables below with a number at or above its length throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int ATTR_A0 = 15;
	public static final int ATTR_A1 = 39;
	public static final int ATTR_A3 = 9;
	public static final int ATTR_A5 = 5;
	public static final int ATTR_A6 = 10;
	public static final int ATTR_A7 = 46;
	/**
	 * The capital names ending in 0 climb by one from ATTR_A0 = 15 to ATTR_G0 = 21, then ATTR_H0
	 * jumps to 23. No capital name in this run holds 22, while the lowercase ATTR_c0 does, so a
	 * shared trailing digit does not mark one index set.
	 */
	public static final int ATTR_B0 = 16;
	public static final int ATTR_B1 = 40;
	public static final int ATTR_B3 = 10;
	public static final int ATTR_B5 = 6;
	public static final int ATTR_B6 = 12;
	public static final int ATTR_B7 = 47;
	public static final int ATTR_C0 = 17;
	public static final int ATTR_C1 = 41;
	public static final int ATTR_C5 = 7;
	public static final int ATTR_C6 = 14;
	public static final int ATTR_C7 = 48;
	public static final int ATTR_D0 = 18;
	/**
	 * The names ending in 3 do not form one sequence: ATTR_A3 and ATTR_B3 are 9 and 10, while
	 * ATTR_D3 through ATTR_M3 restart at 0 and reach 9. So ATTR_A3 and ATTR_M3 share the value 9,
	 * and the digit says nothing about which table a constant belongs to.
	 */
	public static final int ATTR_D3 = 0;
	public static final int ATTR_D5 = 8;
	public static final int ATTR_D7 = 49;
	public static final int ATTR_E0 = 19;
	/**
	 * ATTR_E2 through ATTR_I2 count 0 to 4. The next names ending in 2, ATTR_L2 through ATTR_R2,
	 * start again at 0 and reach 6, and ATTR_T2 through ATTR_Z2 repeat the same 0 to 6 span.
	 */
	public static final int ATTR_E2 = 0;
	public static final int ATTR_E3 = 1;
	public static final int ATTR_E5 = 9;
	/**
	 * ATTR_E6 and ATTR_G6 are both 0 despite sharing a name pattern, so both read the first entry.
	 * Any table read through either needs at least one entry, and a zero-length table such as
	 * STYLEABLE_d throws for both.
	 */
	public static final int ATTR_E6 = 0;
	public static final int ATTR_E7 = 50;
	public static final int ATTR_F0 = 20;
	public static final int ATTR_F2 = 1;
	public static final int ATTR_F3 = 2;
	public static final int ATTR_F7 = 51;
	/**
	 * The capitals with no digit run without gaps from ATTR_G = 0 to ATTR_Z = 19, so a table read
	 * through all of them must have at least 20 entries. ATTR_Z, at 19, is the highest of this
	 * group.
	 */
	public static final int ATTR_G = 0;
	public static final int ATTR_G0 = 21;
	/**
	 * ATTR_G1 and ATTR_H1 give 0 and 1, and ATTR_J1 to ATTR_L1 give 0 to 2 again. The same number
	 * 1 thus names position one of whichever table each belongs to.
	 */
	public static final int ATTR_G1 = 0;
	public static final int ATTR_G2 = 2;
	public static final int ATTR_G3 = 3;
	public static final int ATTR_G6 = 0;
	/**
	 * Names ending in 7 cover the widest span, from ATTR_a7 = 20 up to ATTR_Z7 = 73. ATTR_P7 is 61
	 * and ATTR_Q7 is 64, so 62 and 63 have no constant. A table read through ATTR_Z7 must hold at
	 * least 74 entries.
	 */
	public static final int ATTR_G7 = 52;
	public static final int ATTR_H = 1;
	public static final int ATTR_H0 = 23;
	public static final int ATTR_H1 = 1;
	public static final int ATTR_H2 = 3;
	public static final int ATTR_H3 = 4;
	public static final int ATTR_H6 = 1;
	public static final int ATTR_H7 = 53;
	public static final int ATTR_I = 2;
	public static final int ATTR_I2 = 4;
	public static final int ATTR_I3 = 5;
	public static final int ATTR_I6 = 2;
	public static final int ATTR_I7 = 54;
	public static final int ATTR_J = 3;
	public static final int ATTR_J1 = 0;
	public static final int ATTR_J3 = 6;
	public static final int ATTR_J6 = 3;
	public static final int ATTR_J7 = 55;
	public static final int ATTR_K = 4;
	public static final int ATTR_K1 = 1;
	public static final int ATTR_K3 = 7;
	public static final int ATTR_K6 = 4;
	public static final int ATTR_K7 = 56;
	public static final int ATTR_L = 5;
	public static final int ATTR_L1 = 2;
	public static final int ATTR_L2 = 0;
	public static final int ATTR_L3 = 8;
	public static final int ATTR_L6 = 5;
	public static final int ATTR_L7 = 57;
	public static final int ATTR_M = 6;
	public static final int ATTR_M0 = 0;
	public static final int ATTR_M2 = 1;
	public static final int ATTR_M3 = 9;
	public static final int ATTR_M6 = 6;
	public static final int ATTR_M7 = 58;
	public static final int ATTR_N = 7;
	public static final int ATTR_N2 = 2;
	public static final int ATTR_N6 = 7;
	public static final int ATTR_N7 = 59;
	public static final int ATTR_O = 8;
	public static final int ATTR_O2 = 3;
	public static final int ATTR_O5 = 0;
	public static final int ATTR_O6 = 8;
	public static final int ATTR_O7 = 60;
	public static final int ATTR_P = 9;
	public static final int ATTR_P0 = 0;
	public static final int ATTR_P2 = 4;
	public static final int ATTR_P3 = 0;
	public static final int ATTR_P5 = 1;
	public static final int ATTR_P6 = 9;
	public static final int ATTR_P7 = 61;
	public static final int ATTR_Q = 10;
	public static final int ATTR_Q0 = 1;
	public static final int ATTR_Q2 = 5;
	public static final int ATTR_Q3 = 1;
	/**
	 * ATTR_Q4 is 0, as are ATTR_U4, ATTR_X4, ATTR_c4, ATTR_f4, ATTR_j4, ATTR_n4 and ATTR_s4. The
	 * names ending in 4 form short runs that each restart at 0; the longest is ATTR_s4 to ATTR_w4,
	 * at 0 to 4.
	 */
	public static final int ATTR_Q4 = 0;
	public static final int ATTR_Q5 = 2;
	public static final int ATTR_Q6 = 10;
	public static final int ATTR_Q7 = 64;
	public static final int ATTR_R = 11;
	public static final int ATTR_R0 = 3;
	public static final int ATTR_R2 = 6;
	public static final int ATTR_R3 = 2;
	public static final int ATTR_R5 = 3;
	public static final int ATTR_R6 = 11;
	public static final int ATTR_R7 = 65;
	public static final int ATTR_S = 12;
	public static final int ATTR_S0 = 4;
	public static final int ATTR_S3 = 3;
	public static final int ATTR_S5 = 4;
	public static final int ATTR_S6 = 12;
	public static final int ATTR_S7 = 66;
	public static final int ATTR_T = 13;
	public static final int ATTR_T0 = 5;
	public static final int ATTR_T2 = 0;
	public static final int ATTR_T3 = 4;
	public static final int ATTR_T5 = 5;
	public static final int ATTR_T6 = 13;
	public static final int ATTR_T7 = 67;
	public static final int ATTR_U = 14;
	public static final int ATTR_U0 = 6;
	public static final int ATTR_U2 = 1;
	public static final int ATTR_U3 = 6;
	public static final int ATTR_U4 = 0;
	public static final int ATTR_U5 = 6;
	public static final int ATTR_U6 = 14;
	public static final int ATTR_U7 = 68;
	public static final int ATTR_V = 15;
	public static final int ATTR_V0 = 7;
	public static final int ATTR_V2 = 2;
	public static final int ATTR_V3 = 7;
	public static final int ATTR_V5 = 7;
	public static final int ATTR_V6 = 15;
	public static final int ATTR_V7 = 69;
	public static final int ATTR_W = 16;
	public static final int ATTR_W0 = 8;
	public static final int ATTR_W2 = 3;
	public static final int ATTR_W3 = 8;
	public static final int ATTR_W5 = 8;
	public static final int ATTR_W6 = 16;
	public static final int ATTR_W7 = 70;
	public static final int ATTR_X = 17;
	public static final int ATTR_X0 = 9;
	public static final int ATTR_X2 = 4;
	public static final int ATTR_X3 = 9;
	public static final int ATTR_X4 = 0;
	public static final int ATTR_X5 = 9;
	public static final int ATTR_X6 = 17;
	public static final int ATTR_X7 = 71;
	public static final int ATTR_Y = 18;
	public static final int ATTR_Y0 = 10;
	public static final int ATTR_Y2 = 5;
	public static final int ATTR_Y3 = 10;
	public static final int ATTR_Y5 = 10;
	public static final int ATTR_Y6 = 18;
	public static final int ATTR_Y7 = 72;
	public static final int ATTR_Z = 19;
	public static final int ATTR_Z0 = 11;
	public static final int ATTR_Z2 = 6;
	public static final int ATTR_Z5 = 11;
	public static final int ATTR_Z6 = 19;
	public static final int ATTR_Z7 = 73;
	/**
	 * ATTR_a0 = 20 equals ATTR_F0, and ATTR_b0 = 21 equals ATTR_G0. The lowercase run a0 to g0
	 * continues as 20 to 26 while the capital run stops at 23, so two names with the same value
	 * can still belong to different tables.
	 */
	public static final int ATTR_a0 = 20;
	/**
	 * Lowercase names ending in 1 rise from ATTR_a1 = 12 to ATTR_z1 = 37. The capital ATTR_A1 to
	 * ATTR_C1 carry on at 39 to 41, leaving 38 with no name.
	 */
	public static final int ATTR_a1 = 12;
	public static final int ATTR_a3 = 7;
	public static final int ATTR_a6 = 12;
	public static final int ATTR_a7 = 20;
	public static final int ATTR_b0 = 21;
	public static final int ATTR_b1 = 13;
	public static final int ATTR_b2 = 0;
	public static final int ATTR_b3 = 8;
	/**
	 * ATTR_b5 to ATTR_k5 count 0 to 9. This is a second sequence beside the capital one, in which
	 * ATTR_O5 to ATTR_Z5 count 0 to 11 and ATTR_A5 to ATTR_E5 add 5 to 9.
	 */
	public static final int ATTR_b5 = 0;
	public static final int ATTR_b6 = 13;
	public static final int ATTR_b7 = 21;
	/**
	 * ATTR_b8 to ATTR_d8 are the only names ending in 8 and count 0 to 2, so a table read through
	 * ATTR_d8 needs at least three entries. A one-entry table such as STYLEABLE_b throws at index
	 * 1 and at index 2.
	 */
	public static final int ATTR_b8 = 0;
	public static final int ATTR_c0 = 22;
	public static final int ATTR_c1 = 14;
	public static final int ATTR_c2 = 1;
	public static final int ATTR_c3 = 9;
	public static final int ATTR_c4 = 0;
	public static final int ATTR_c5 = 1;
	public static final int ATTR_c6 = 14;
	public static final int ATTR_c7 = 22;
	public static final int ATTR_c8 = 1;
	public static final int ATTR_d0 = 23;
	public static final int ATTR_d1 = 15;
	public static final int ATTR_d3 = 10;
	public static final int ATTR_d4 = 1;
	public static final int ATTR_d5 = 2;
	public static final int ATTR_d6 = 15;
	public static final int ATTR_d7 = 23;
	public static final int ATTR_d8 = 2;
	public static final int ATTR_e0 = 24;
	public static final int ATTR_e1 = 16;
	public static final int ATTR_e3 = 11;
	public static final int ATTR_e5 = 3;
	public static final int ATTR_e6 = 16;
	public static final int ATTR_e7 = 24;
	public static final int ATTR_f0 = 25;
	public static final int ATTR_f1 = 17;
	public static final int ATTR_f2 = 0;
	public static final int ATTR_f3 = 12;
	public static final int ATTR_f4 = 0;
	public static final int ATTR_f5 = 4;
	public static final int ATTR_f6 = 17;
	public static final int ATTR_f7 = 25;
	public static final int ATTR_g0 = 26;
	public static final int ATTR_g1 = 18;
	public static final int ATTR_g3 = 13;
	public static final int ATTR_g4 = 1;
	public static final int ATTR_g5 = 5;
	public static final int ATTR_g6 = 18;
	public static final int ATTR_g7 = 26;
	/**
	 * There is no ATTR_h0, yet ATTR_h1 continues the ending-1 run at 19. Gaps in the names do not
	 * mark gaps in the positions; only the number decides which entry is read.
	 */
	public static final int ATTR_h1 = 19;
	public static final int ATTR_h3 = 14;
	public static final int ATTR_h5 = 6;
	public static final int ATTR_h6 = 19;
	public static final int ATTR_h7 = 27;
	public static final int ATTR_i1 = 20;
	public static final int ATTR_i3 = 15;
	public static final int ATTR_i5 = 7;
	public static final int ATTR_i6 = 20;
	public static final int ATTR_i7 = 28;
	public static final int ATTR_j1 = 21;
	public static final int ATTR_j3 = 16;
	public static final int ATTR_j4 = 0;
	public static final int ATTR_j5 = 8;
	public static final int ATTR_j6 = 21;
	public static final int ATTR_j7 = 29;
	public static final int ATTR_k1 = 22;
	public static final int ATTR_k2 = 0;
	/**
	 * ATTR_k3 = 19 follows ATTR_j3 = 16, so positions 17 and 18 have no name in the ending-3 run.
	 * ATTR_l3 and ATTR_m3 then go on as 20 and 21.
	 */
	public static final int ATTR_k3 = 19;
	public static final int ATTR_k4 = 1;
	public static final int ATTR_k5 = 9;
	public static final int ATTR_k6 = 22;
	public static final int ATTR_k7 = 30;
	/**
	 * Lowercase names without a digit form a second run, ATTR_l = 0 through ATTR_t = 8, and ATTR_w
	 * to ATTR_y form a third that starts at 0 again. ATTR_l, ATTR_w and ATTR_G all equal 0.
	 */
	public static final int ATTR_l = 0;
	public static final int ATTR_l0 = 0;
	public static final int ATTR_l1 = 23;
	public static final int ATTR_l2 = 1;
	public static final int ATTR_l3 = 20;
	public static final int ATTR_l4 = 2;
	public static final int ATTR_l6 = 23;
	public static final int ATTR_l7 = 31;
	public static final int ATTR_m = 1;
	public static final int ATTR_m0 = 1;
	public static final int ATTR_m1 = 24;
	public static final int ATTR_m2 = 2;
	public static final int ATTR_m3 = 21;
	public static final int ATTR_m6 = 24;
	public static final int ATTR_m7 = 32;
	public static final int ATTR_n = 2;
	public static final int ATTR_n0 = 2;
	public static final int ATTR_n1 = 25;
	public static final int ATTR_n4 = 0;
	public static final int ATTR_n5 = 2;
	public static final int ATTR_n6 = 25;
	public static final int ATTR_n7 = 33;
	public static final int ATTR_o = 3;
	public static final int ATTR_o0 = 3;
	public static final int ATTR_o1 = 26;
	public static final int ATTR_o3 = 0;
	public static final int ATTR_o4 = 1;
	public static final int ATTR_o5 = 3;
	public static final int ATTR_o6 = 26;
	public static final int ATTR_o7 = 34;
	public static final int ATTR_p = 4;
	public static final int ATTR_p0 = 4;
	public static final int ATTR_p1 = 27;
	public static final int ATTR_p3 = 1;
	public static final int ATTR_p4 = 2;
	public static final int ATTR_p5 = 4;
	public static final int ATTR_p7 = 35;
	public static final int ATTR_q = 5;
	public static final int ATTR_q0 = 5;
	public static final int ATTR_q1 = 28;
	public static final int ATTR_q3 = 2;
	public static final int ATTR_q5 = 5;
	/**
	 * ATTR_q6 restarts the ending-6 names at 0, and ATTR_r6 to ATTR_z6 reach 9. These repeat
	 * values already held by ATTR_G6 through ATTR_P6, which also run 0 to 9.
	 */
	public static final int ATTR_q6 = 0;
	public static final int ATTR_q7 = 36;
	public static final int ATTR_r = 6;
	public static final int ATTR_r0 = 6;
	public static final int ATTR_r1 = 29;
	public static final int ATTR_r3 = 3;
	public static final int ATTR_r5 = 6;
	public static final int ATTR_r6 = 1;
	public static final int ATTR_r7 = 37;
	public static final int ATTR_s = 7;
	public static final int ATTR_s0 = 7;
	public static final int ATTR_s1 = 30;
	public static final int ATTR_s4 = 0;
	public static final int ATTR_s6 = 2;
	public static final int ATTR_s7 = 38;
	public static final int ATTR_t = 8;
	public static final int ATTR_t0 = 8;
	public static final int ATTR_t1 = 31;
	public static final int ATTR_t3 = 1;
	public static final int ATTR_t4 = 1;
	public static final int ATTR_t6 = 3;
	public static final int ATTR_t7 = 39;
	public static final int ATTR_u0 = 9;
	public static final int ATTR_u1 = 32;
	public static final int ATTR_u3 = 2;
	public static final int ATTR_u4 = 2;
	public static final int ATTR_u6 = 4;
	public static final int ATTR_u7 = 40;
	public static final int ATTR_v0 = 10;
	public static final int ATTR_v1 = 33;
	public static final int ATTR_v3 = 3;
	public static final int ATTR_v4 = 3;
	/**
	 * ATTR_v5 to ATTR_z5 form a five-value run, 0 to 4, the same numbers ATTR_O5 to ATTR_S5 carry
	 * in the capital sequence.
	 */
	public static final int ATTR_v5 = 0;
	public static final int ATTR_v6 = 5;
	public static final int ATTR_v7 = 41;
	public static final int ATTR_w = 0;
	public static final int ATTR_w0 = 11;
	public static final int ATTR_w1 = 34;
	public static final int ATTR_w3 = 4;
	public static final int ATTR_w4 = 4;
	public static final int ATTR_w5 = 1;
	public static final int ATTR_w6 = 6;
	public static final int ATTR_w7 = 42;
	public static final int ATTR_x = 1;
	public static final int ATTR_x0 = 12;
	public static final int ATTR_x1 = 35;
	public static final int ATTR_x3 = 5;
	public static final int ATTR_x5 = 2;
	public static final int ATTR_x6 = 7;
	public static final int ATTR_x7 = 43;
	public static final int ATTR_y = 2;
	public static final int ATTR_y0 = 13;
	public static final int ATTR_y1 = 36;
	public static final int ATTR_y3 = 7;
	public static final int ATTR_y5 = 3;
	public static final int ATTR_y6 = 8;
	public static final int ATTR_y7 = 44;
	public static final int ATTR_z0 = 14;
	public static final int ATTR_z1 = 37;
	public static final int ATTR_z3 = 8;
	public static final int ATTR_z5 = 4;
	public static final int ATTR_z6 = 9;
	public static final int ATTR_z7 = 45;

	/**
	 * The ids in STYLEABLE_a are listed from smallest to largest, and its positions are what the
	 * index constants count. The final modifier fixes only which array the field refers to; its
	 * elements can still be assigned, and any such write is seen by every reader of this shared
	 * table. STYLEABLE_e starts with the same two ids, 2130968652 and 2130968659, but at index 2
	 * STYLEABLE_a holds 2130968660 while STYLEABLE_e holds 2130968819.
	 */
	public static final int[] STYLEABLE_a = {
		2130968652, 2130968659, 2130968660, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910,
		2130968911, 2130968955, 2130968977, 2130968978, 2130969012, 2130969168, 2130969176, 2130969204,
		2130969205, 2130969209, 2130969228, 2130969253, 2130969382, 2130969537, 2130969592, 2130969600,
		2130969601, 2130969776, 2130969780, 2130969916, 2130969931
	};
	/**
	 * STYLEABLE_b has one entry, so index 0 is the only valid position and any constant above 0
	 * throws when used on it. Its id 16842931 also opens STYLEABLE_A2, STYLEABLE_V1 and
	 * STYLEABLE_J4, each at index 0.
	 */
	public static final int[] STYLEABLE_b = {
		16842931
	};
	/**
	 * The single id here, 16843071, recurs at other positions in other tables: index 0 of
	 * STYLEABLE_K0, index 3 of STYLEABLE_F6, index 4 of STYLEABLE_f8 and index 11 of STYLEABLE_Q1.
	 * A position is therefore only valid for the table it was taken from.
	 */
	public static final int[] STYLEABLE_c = {
		16843071
	};
	/**
	 * An empty array literal is legal Java and gives length 0. Every index, 0 included, throws
	 * ArrayIndexOutOfBoundsException on STYLEABLE_d, and a loop over it runs zero times.
	 */
	public static final int[] STYLEABLE_d = {
	};
	public static final int[] STYLEABLE_e = {
		2130968652, 2130968659, 2130968819, 2130969168, 2130969780, 2130969931
	};
	public static final int[] STYLEABLE_f = {
		2130969040, 2130969236
	};
	/**
	 * STYLEABLE_g opens with 16842994, its one id below 2130000000, followed by seven larger ids
	 * in rising order. STYLEABLE_k and STYLEABLE_O0 below follow the same layout, smaller ids
	 * first.
	 */
	public static final int[] STYLEABLE_g = {
		16842994, 2130968730, 2130968733, 2130969371, 2130969372, 2130969533, 2130969707, 2130969715
	};
	/**
	 * STYLEABLE_h and STYLEABLE_H5 hold the same six ids in the same order but are two separate
	 * objects. h == H5 is false while java.util.Arrays.equals(h, H5) is true, and a write to one
	 * leaves the other unchanged.
	 */
	public static final int[] STYLEABLE_h = {
		16843036, 16843156, 16843157, 16843158, 16843532, 16843533
	};
	public static final int[] STYLEABLE_i = {
		16842960, 16843161
	};
	public static final int[] STYLEABLE_j = {
		16843161, 16843849, 16843850, 16843851
	};
	/**
	 * The id 2130969012 sits at index 3 here, after three smaller ids, but at index 0 in
	 * STYLEABLE_Y1 and index 1 in STYLEABLE_Z1. Reading index 3 from STYLEABLE_Z1 instead lands on
	 * 2130969052, a different id.
	 */
	public static final int[] STYLEABLE_k = {
		16842964, 16843919, 16844096, 2130969012, 2130969041, 2130969356, 2130969357, 2130969358,
		2130969761
	};
	public static final int[] STYLEABLE_u = {
		2130969752, 2130969753, 2130969757, 2130969758
	};
	public static final int[] STYLEABLE_v = {
		2130969352, 2130969353, 2130969354
	};
	/**
	 * Like STYLEABLE_d, STYLEABLE_z has length 0, so no index constant can be used with it. Each
	 * empty literal creates its own array, so the two are still distinct objects.
	 */
	public static final int[] STYLEABLE_z = {
	};
	public static final int[] STYLEABLE_A = {
		16843033, 2130969741, 2130969913, 2130969914
	};
	public static final int[] STYLEABLE_B = {
		16843074, 2130969907, 2130969908, 2130969909
	};
	public static final int[] STYLEABLE_C = {
		16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
	};
	public static final int[] STYLEABLE_D = {
		16842804, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130968991, 2130968992,
		2130968993, 2130968994, 2130968996, 2130968997, 2130968998, 2130968999, 2130969016, 2130969097,
		2130969133, 2130969142, 2130969281, 2130969360, 2130969822, 2130969877
	};
	/**
	 * In STYLEABLE_E, two small ids, 16842839 and 16842926, take indices 0 and 1, so the first
	 * large id, 2130968578, is at index 2. Inserting an id anywhere in such a list moves every
	 * later entry up by one. Each constant naming a later position would then read the entry just
	 * before the one it named.
	 */
	public static final int[] STYLEABLE_E = {
		16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
		2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
		2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
		2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
		2130968609, 2130968610, 2130968615, 2130968620, 2130968621, 2130968622, 2130968623, 2130968643,
		2130968703, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968735, 2130968736,
		2130968765, 2130968776, 2130968832, 2130968833, 2130968835, 2130968837, 2130968838, 2130968839,
		2130968840, 2130968865, 2130968867, 2130968890, 2130968921, 2130968974, 2130968975, 2130968976,
		2130968980, 2130968985, 2130969004, 2130969005, 2130969008, 2130969009, 2130969010, 2130969204,
		2130969222, 2130969367, 2130969368, 2130969369, 2130969370, 2130969373, 2130969374, 2130969375,
		2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969568, 2130969569,
		2130969570, 2130969591, 2130969593, 2130969609, 2130969612, 2130969613, 2130969614, 2130969672,
		2130969673, 2130969674, 2130969675, 2130969732, 2130969733, 2130969787, 2130969845, 2130969847,
		2130969848, 2130969849, 2130969851, 2130969852, 2130969853, 2130969854, 2130969865, 2130969866,
		2130969934, 2130969935, 2130969937, 2130969938, 2130969979, 2130969999, 2130970000, 2130970001,
		2130970002, 2130970003, 2130970004, 2130970005, 2130970006, 2130970007, 2130970008
	};
	public static final int[] STYLEABLE_F = {
		2130968641, 2130968653, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130968669,
		2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677,
		2130968678, 2130968679, 2130969206, 2130969207, 2130969280, 2130969460, 2130969464, 2130969545,
		2130969547, 2130969977, 2130969978
	};
	public static final int[] STYLEABLE_h0 = {
		16843065, 2130969173, 2130969229, 2130969235, 2130969475, 2130969696, 2130969699, 2130969947,
		2130969950, 2130969957
	};
	public static final int[] STYLEABLE_i0 = {
		2130968619, 2130968661, 2130969012, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063,
		2130969064, 2130969065, 2130969177, 2130969471, 2130969536, 2130969559, 2130969561, 2130969562,
		2130969624
	};
	public static final int[] STYLEABLE_j0 = {
		16843072, 2130968896, 2130969247, 2130969682, 2130969690
	};
	public static final int[] STYLEABLE_k0 = {
		16843039, 16843040, 16843840, 2130968661, 2130968688, 2130968689, 2130968690, 2130968691,
		2130968692, 2130968694, 2130968695, 2130968696, 2130968697, 2130969159, 2130969407, 2130969408,
		2130969409, 2130969559, 2130969561, 2130969562, 2130969566, 2130969682, 2130969690, 2130969694
	};
	public static final int[] STYLEABLE_I0 = {
		2130968624
	};
	public static final int[] STYLEABLE_J0 = {
		2130969607, 2130969693
	};
	/**
	 * In STYLEABLE_K0 the id 2130968915 is at index 10, because 2130968914 and 2130968917 are
	 * absent from it. STYLEABLE_l5 lists 2130968912 to 2130968918 without gaps and has 2130968915
	 * at index 3.
	 */
	public static final int[] STYLEABLE_K0 = {
		16843071, 16843072, 2130968740, 2130968741, 2130968742, 2130968744, 2130968745, 2130968746,
		2130968912, 2130968913, 2130968915, 2130968916, 2130968918
	};
	public static final int[] STYLEABLE_L0 = {
		2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755,
		2130968756, 2130968757, 2130968758
	};
	public static final int[] STYLEABLE_N0 = {
		16843016, 2130968762, 2130968763, 2130968764
	};
	/**
	 * STYLEABLE_O0 puts seven ids below 2130000000 at indices 0 to 6, so its first larger id,
	 * 2130968768, is at index 7.
	 */
	public static final int[] STYLEABLE_O0 = {
		16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968768, 2130968769,
		2130968773, 2130968774, 2130968777, 2130968778, 2130968779, 2130968781, 2130968782, 2130968783,
		2130968784, 2130968785, 2130968786, 2130968787, 2130968792, 2130968793, 2130968794, 2130968796,
		2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130969028,
		2130969174, 2130969210, 2130969214, 2130969626, 2130969682, 2130969690, 2130969703, 2130969867,
		2130969882
	};
	public static final int[] STYLEABLE_D1 = {
		2130968767, 2130968788, 2130968789, 2130968790, 2130969679, 2130969716, 2130969717
	};
	public static final int[] STYLEABLE_E1 = {
		2130969230, 2130969232, 2130969234
	};
	public static final int[] STYLEABLE_F1 = {
		2130968808, 2130968811
	};
	public static final int[] STYLEABLE_I1 = {
		2130968809, 2130969438, 2130969680
	};
	/**
	 * STYLEABLE_M1 holds only larger ids. 2130969916 sits at index 18 here, while STYLEABLE_a,
	 * with 29 entries, keeps it at index 27.
	 */
	public static final int[] STYLEABLE_M1 = {
		2130968823, 2130968824, 2130968825, 2130968919, 2130969043, 2130969044, 2130969045, 2130969046,
		2130969047, 2130969048, 2130969049, 2130969050, 2130969058, 2130969150, 2130969463, 2130969647,
		2130969649, 2130969762, 2130969916, 2130969918, 2130969919, 2130969927, 2130969930, 2130969933
	};
	public static final int[] STYLEABLE_N1 = {
		2130969290, 2130969291
	};
	public static final int[] STYLEABLE_O1 = {
		16843173, 16843551, 16844359, 2130968625, 2130969276
	};
	public static final int[] STYLEABLE_P1 = {
		16843015, 2130968727, 2130968737, 2130968738
	};
	/**
	 * STYLEABLE_Q1 and STYLEABLE_T1 begin with the same thirteen ids, up to 16843072 at index 12.
	 * STYLEABLE_T1 then inserts 16843189 and 16843190, so 16843551 is at index 13 here and at
	 * index 15 there. From that point on the two tables cannot share index constants.
	 */
	public static final int[] STYLEABLE_Q1 = {
		16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
		16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
		16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
		2130968629, 2130968632, 2130968683, 2130968684, 2130968685, 2130968761, 2130968901, 2130968902,
		2130968990, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119,
		2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969127, 2130969128,
		2130969129, 2130969130, 2130969131, 2130969163, 2130969292, 2130969293, 2130969294, 2130969295,
		2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
		2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311,
		2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319,
		2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
		2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335,
		2130969336, 2130969337, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344,
		2130969345, 2130969346, 2130969347, 2130969350, 2130969355, 2130969527, 2130969528, 2130969576,
		2130969584, 2130969589, 2130969602, 2130969603, 2130969604, 2130969960, 2130969962, 2130969964,
		2130969984
	};
	/**
	 * STYLEABLE_R1 shares long stretches with STYLEABLE_Q1, yet its second id is 16842965 rather
	 * than 16842960. It also holds 2130969284 and 2130969351, which STYLEABLE_Q1 lacks, so equal
	 * ids again sit at different indices.
	 */
	public static final int[] STYLEABLE_R1 = {
		16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
		16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072,
		16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968683, 2130968684,
		2130968685, 2130968761, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968898,
		2130968901, 2130968902, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118,
		2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969127,
		2130969128, 2130969129, 2130969130, 2130969131, 2130969163, 2130969284, 2130969292, 2130969293,
		2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301,
		2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309,
		2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317,
		2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325,
		2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333,
		2130969334, 2130969335, 2130969336, 2130969337, 2130969339, 2130969340, 2130969341, 2130969342,
		2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969350, 2130969351, 2130969355
	};
	public static final int[] STYLEABLE_S1 = {
		2130968904, 2130969588
	};
	/**
	 * The run from 2130969292 upward looks continuous, but STYLEABLE_T1 leaves out 2130969310 and
	 * 2130969333, both present in STYLEABLE_Q1. A position worked out by counting from 2130969292
	 * is off by one from 2130969311 and by two from 2130969334.
	 */
	public static final int[] STYLEABLE_T1 = {
		16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
		16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
		16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
		16843770, 16843840, 2130968629, 2130968632, 2130968683, 2130968684, 2130968685, 2130968761,
		2130968897, 2130968901, 2130968902, 2130968973, 2130968990, 2130969113, 2130969114, 2130969115,
		2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123,
		2130969124, 2130969125, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969163,
		2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299,
		2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
		2130969308, 2130969309, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
		2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
		2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332,
		2130969334, 2130969335, 2130969336, 2130969337, 2130969339, 2130969340, 2130969341, 2130969342,
		2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969350, 2130969355, 2130969527,
		2130969528, 2130969576, 2130969584, 2130969589, 2130969604, 2130969962, 2130969964
	};
	public static final int[] STYLEABLE_U1 = {
		2130969275, 2130969760
	};
	public static final int[] STYLEABLE_V1 = {
		16842931, 2130969287, 2130969288, 2130969289, 2130969338, 2130969348, 2130969349
	};
	public static final int[] STYLEABLE_W1 = {
		2130968640, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968956,
		2130968957, 2130968958, 2130969473
	};
	public static final int[] STYLEABLE_X1 = {
		2130968638, 2130968639, 2130968681, 2130968831, 2130968995, 2130969157, 2130969731, 2130969888
	};
	/**
	 * Single-entry tables such as STYLEABLE_Y1 accept only index 0. This one repeats the id that
	 * STYLEABLE_k keeps at index 3.
	 */
	public static final int[] STYLEABLE_Y1 = {
		2130969012
	};
	public static final int[] STYLEABLE_Z1 = {
		2130968822, 2130969012, 2130969051, 2130969052, 2130969174, 2130969703, 2130969708
	};
	/**
	 * STYLEABLE_e2 holds only the first id of STYLEABLE_a2. Index 0 reads the same id in both,
	 * while index 1 exists only in STYLEABLE_a2.
	 */
	public static final int[] STYLEABLE_a2 = {
		2130968686, 2130968687
	};
	/**
	 * In STYLEABLE_d2 the id 2130969012 is at index 4, behind 16842766 and three larger ids. The
	 * run 2130969066 to 2130969087 then fills indices 6 to 27 without a gap.
	 */
	public static final int[] STYLEABLE_d2 = {
		16842766, 2130968661, 2130968662, 2130968702, 2130969012, 2130969028, 2130969066, 2130969067,
		2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075,
		2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083,
		2130969084, 2130969085, 2130969086, 2130969087, 2130969174, 2130969208, 2130969462, 2130969599,
		2130969626, 2130969682, 2130969690, 2130969703, 2130969973
	};
	public static final int[] STYLEABLE_e2 = {
		2130968686
	};
	public static final int[] STYLEABLE_g2 = {
		2130969264, 2130969362
	};
	public static final int[] STYLEABLE_h2 = {
		2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140
	};
	public static final int[] STYLEABLE_i2 = {
		16844082, 16844083, 16844095, 16844143, 16844144, 2130969132, 2130969141, 2130969142, 2130969143,
		2130969969
	};
	public static final int[] STYLEABLE_j2 = {
		16843017, 16843264, 2130969152
	};
	/**
	 * STYLEABLE_o2 is STYLEABLE_n2 without its middle id 16842960, so 16842961 is at index 2 in
	 * STYLEABLE_n2 but at index 1 in STYLEABLE_o2. An index taken from one and used on the other
	 * either reads a different id or, at 2, runs past the end of STYLEABLE_o2.
	 */
	public static final int[] STYLEABLE_n2 = {
		16842755, 16842960, 16842961
	};
	public static final int[] STYLEABLE_o2 = {
		16842755, 16842961
	};
	public static final int[] STYLEABLE_p2 = {
		16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
		16844049, 16844050, 16844051
	};
	public static final int[] STYLEABLE_q2 = {
		16843173, 16844052
	};
	public static final int[] STYLEABLE_r2 = {
		2130968628, 2130968699, 2130968721, 2130968920, 2130968944, 2130969223, 2130969224, 2130969225,
		2130969226, 2130969557, 2130969628, 2130969629, 2130969643, 2130969992
	};
	public static final int[] STYLEABLE_s2 = {
		2130969407, 2130969408, 2130969409, 2130969559, 2130969561, 2130969562, 2130969564, 2130969566
	};
	public static final int[] STYLEABLE_t2 = {
		16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
		16843560, 16843770, 16843840, 2130968948, 2130969155, 2130969527, 2130969529, 2130969960,
		2130969962, 2130969964
	};
	/**
	 * STYLEABLE_u2 and STYLEABLE_w2 both have 21 entries and match at indices 0 to 15, then part.
	 * At index 16 onward u2 holds 2130969994 to 2130969998, while w2 holds 2130969993 to
	 * 2130969997. So index 17 reads 2130969995 in u2 and 2130969994 in w2.
	 */
	public static final int[] STYLEABLE_u2 = {
		16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
		16843840, 2130968948, 2130969155, 2130969527, 2130969529, 2130969962, 2130969964, 2130969994,
		2130969995, 2130969996, 2130969997, 2130969998
	};
	public static final int[] STYLEABLE_v2 = {
		2130968948, 2130968990, 2130969155, 2130969273, 2130969529, 2130969576, 2130969578, 2130969579,
		2130969580, 2130969581, 2130969718, 2130969962
	};
	public static final int[] STYLEABLE_w2 = {
		16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
		16843840, 2130968948, 2130969155, 2130969527, 2130969529, 2130969962, 2130969964, 2130969993,
		2130969994, 2130969995, 2130969996, 2130969997
	};
	public static final int[] STYLEABLE_x2 = {
		2130969155, 2130969529, 2130969530, 2130969531, 2130969548, 2130969550, 2130969551, 2130969966,
		2130969967, 2130969968, 2130969981, 2130969982, 2130969983
	};
	/**
	 * STYLEABLE_y2 skips 2130969326 in the run 2130969292 to 2130969347, which STYLEABLE_Q1 holds
	 * at that point. Every later id in y2 therefore sits one place earlier than a count from
	 * 2130969292 would suggest.
	 */
	public static final int[] STYLEABLE_y2 = {
		16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
		2130968683, 2130968684, 2130968685, 2130968761, 2130968901, 2130968902, 2130969163, 2130969292,
		2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300,
		2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308,
		2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
		2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
		2130969325, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333,
		2130969334, 2130969335, 2130969336, 2130969337, 2130969339, 2130969340, 2130969341, 2130969342,
		2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969350, 2130969355, 2130969461,
		2130969467, 2130969474, 2130969479
	};
	public static final int[] STYLEABLE_z2 = {
		16842927, 16842948, 16843046, 16843047, 16843048, 2130968978, 2130968983, 2130969469, 2130969700
	};
	public static final int[] STYLEABLE_A2 = {
		16842931, 16842996, 16842997, 16843137
	};
	public static final int[] STYLEABLE_B2 = {
		2130969227, 2130969231, 2130969956
	};
	public static final int[] STYLEABLE_C2 = {
		16843436, 16843437
	};
	public static final int[] STYLEABLE_D2 = {
		2130968654, 2130968655, 2130968656, 2130968657, 2130968661
	};
	public static final int[] STYLEABLE_J2 = {
		2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415
	};
	public static final int[] STYLEABLE_K2 = {
		16843296, 16843916, 2130969003, 2130969711, 2130969712, 2130969713, 2130969714
	};
	public static final int[] STYLEABLE_S2 = {
		16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968661, 2130968662, 2130968931,
		2130969012, 2130969209, 2130969211, 2130969212, 2130969213, 2130969215, 2130969216, 2130969626,
		2130969682, 2130969690, 2130969764, 2130969768, 2130969932
	};
	public static final int[] STYLEABLE_n3 = {
		16842766, 2130968766, 2130969679, 2130969717
	};
	public static final int[] STYLEABLE_s3 = {
		16843277, 2130968661, 2130968959, 2130968960, 2130968961, 2130968962, 2130969544, 2130969611,
		2130970009, 2130970010, 2130970011
	};
	public static final int[] STYLEABLE_C3 = {
		16843191, 16843192, 16843193, 16843194, 2130969245, 2130969257, 2130969258, 2130969265,
		2130969266, 2130969271
	};
	public static final int[] STYLEABLE_N3 = {
		16843237, 2130968743, 2130968768, 2130968770, 2130968771, 2130968772, 2130968773, 2130969626,
		2130969682, 2130969690, 2130969754, 2130969764, 2130969768
	};
	public static final int[] STYLEABLE_O3 = {
		16843015, 2130968727, 2130968729, 2130968731, 2130968732, 2130968737, 2130968759, 2130968775,
		2130969030, 2130969037, 2130969975
	};
	public static final int[] STYLEABLE_Z3 = {
		2130969755, 2130969756
	};
	public static final int[] STYLEABLE_a4 = {
		2130968979, 2130968981, 2130968982, 2130968984, 2130969282
	};
	public static final int[] STYLEABLE_b4 = {
		2130968737, 2130969975
	};
	/**
	 * STYLEABLE_e4 holds just 2130969682 and 2130969690. This pair also appears side by side
	 * inside larger tables, at other indices: 3 and 4 in STYLEABLE_j0, and 7 and 8 in
	 * STYLEABLE_l5.
	 */
	public static final int[] STYLEABLE_e4 = {
		2130969682, 2130969690
	};
	public static final int[] STYLEABLE_h4 = {
		2130969892, 2130969893, 2130969894, 2130969895, 2130969951, 2130969952, 2130969953
	};
	/**
	 * STYLEABLE_i4 and STYLEABLE_m4 differ only at index 0, 16843958 against 16842804. Indices 1
	 * and 2 hold the same ids in both, so only the first position is table-specific.
	 */
	public static final int[] STYLEABLE_i4 = {
		16843958, 16844159, 2130969360
	};
	public static final int[] STYLEABLE_m4 = {
		16842804, 16844159, 2130969360
	};
	public static final int[] STYLEABLE_q4 = {
		2130968661, 2130968810, 2130969274
	};
	public static final int[] STYLEABLE_r4 = {
		2130969383, 2130969385, 2130969536, 2130969777, 2130969917
	};
	public static final int[] STYLEABLE_x4 = {
		16842766, 16842960, 16843156, 16843230, 16843231, 16843232
	};
	/**
	 * STYLEABLE_y4 has thirteen ids below 2130000000 at indices 0 to 12, so 2130968591 is at index
	 * 13. STYLEABLE_x4 shares several of those small ids but, with only six entries, places
	 * 16843156 at index 2, where y4 has it at index 4.
	 */
	public static final int[] STYLEABLE_y4 = {
		16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
		16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968627, 2130968905,
		2130969215, 2130969216, 2130969546, 2130969697, 2130969940
	};
	public static final int[] STYLEABLE_z4 = {
		16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969598, 2130969770
	};
	public static final int[] STYLEABLE_A4 = {
		2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486
	};
	public static final int[] STYLEABLE_B4 = {
		2130968629, 2130968632, 2130968990, 2130969526, 2130969528, 2130969576, 2130969602, 2130969603,
		2130969604, 2130969962
	};
	public static final int[] STYLEABLE_C4 = {
		2130969549, 2130969552
	};
	public static final int[] STYLEABLE_D4 = {
		2130968636, 2130968945, 2130969284, 2130969487, 2130969527, 2130969704
	};
	public static final int[] STYLEABLE_E4 = {
		2130968963, 2130969285
	};
	public static final int[] STYLEABLE_F4 = {
		2130969819, 2130969820, 2130969821
	};
	public static final int[] STYLEABLE_G4 = {
		16843093, 16843097, 16843173, 2130969406, 2130969682
	};
	public static final int[] STYLEABLE_H4 = {
		2130968614, 2130968661, 2130969012, 2130969243, 2130969244, 2130969249, 2130969250, 2130969254,
		2130969255, 2130969256, 2130969268, 2130969269, 2130969270, 2130969271, 2130969279, 2130969470
	};
	public static final int[] STYLEABLE_I4 = {
		2130969167, 2130969252, 2130969472, 2130969559, 2130969564, 2130969566, 2130969682, 2130969690
	};
	public static final int[] STYLEABLE_J4 = {
		16842931, 16842964, 16842973, 16843039, 2130968705, 2130968981, 2130968982, 2130969001,
		2130969012, 2130969167, 2130969244, 2130969246, 2130969248, 2130969249, 2130969250, 2130969251,
		2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263,
		2130969267, 2130969269, 2130969271, 2130969272, 2130969470, 2130969682, 2130969690, 2130969771,
		2130969772, 2130969773, 2130969774, 2130969941
	};
	public static final int[] STYLEABLE_K4 = {
		2130968806, 2130969818
	};
	public static final int[] STYLEABLE_L4 = {
		2130968642, 2130968987, 2130968988, 2130968989, 2130969359, 2130969457, 2130969466, 2130969532,
		2130969542, 2130969554, 2130969627, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739,
		2130969943, 2130969944, 2130969945
	};
	public static final int[] STYLEABLE_M4 = {
		16843126, 16843465, 2130969556
	};
	public static final int[] STYLEABLE_N4 = {
		2130969751
	};
	public static final int[] STYLEABLE_O4 = {
		16842972, 16843551, 2130969326, 2130969527, 2130969984
	};
	public static final int[] STYLEABLE_P4 = {
		2130969438
	};
	public static final int[] STYLEABLE_R4 = {
		2130969476, 2130969976
	};
	public static final int[] STYLEABLE_S4 = {
		2130969558, 2130969565
	};
	public static final int[] STYLEABLE_T4 = {
		16842948, 16842987, 16842993, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095,
		2130969286, 2130969625, 2130969730, 2130969742
	};
	public static final int[] STYLEABLE_V4 = {
		2130969237
	};
	public static final int[] STYLEABLE_W4 = {
		2130968693
	};
	public static final int[] STYLEABLE_Y4 = {
		16842804, 16843087, 16843088, 2130968661, 2130968964, 2130968966, 2130969012, 2130969151,
		2130969175, 2130969536, 2130969764, 2130969768, 2130969915
	};
	/**
	 * STYLEABLE_Z4 and STYLEABLE_Y4 both start with 16842804 and both list 16843087 and 16843088.
	 * Y4 has that pair at indices 1 and 2 and Z4 at 3 and 4, because Z4 puts 16842970 and 16843039
	 * in between.
	 */
	public static final int[] STYLEABLE_Z4 = {
		16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968630, 2130968631,
		2130968644, 2130968651, 2130968661, 2130968812, 2130968895, 2130968965, 2130969160, 2130969167,
		2130969175, 2130969217, 2130969283, 2130969605, 2130969606, 2130969669, 2130969670, 2130969671,
		2130969775, 2130969784, 2130969974, 2130969985
	};
	public static final int[] STYLEABLE_a5 = {
		2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968932, 2130968933, 2130968934,
		2130968935, 2130968936
	};
	public static final int[] STYLEABLE_l5 = {
		2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130969682,
		2130969690, 2130969764, 2130969768
	};
	public static final int[] STYLEABLE_m5 = {
		16843039, 16843040, 16843840, 2130968661, 2130968688, 2130968925, 2130969682, 2130969690
	};
	/**
	 * STYLEABLE_s5 ends with 2130969954, 2130969955 and 2130969956. The last of these is also the
	 * final entry of STYLEABLE_B2, at index 2.
	 */
	public static final int[] STYLEABLE_s5 = {
		16842766, 16842788, 16843078, 16843486, 16843487, 2130969164, 2130969165, 2130969277, 2130969278,
		2130969478, 2130969889, 2130969890, 2130969891, 2130969896, 2130969897, 2130969898, 2130969902,
		2130969903, 2130969904, 2130969905, 2130969906, 2130969910, 2130969911, 2130969912, 2130969947,
		2130969948, 2130969949, 2130969954, 2130969955, 2130969956
	};
	public static final int[] STYLEABLE_t5 = {
		2130969726, 2130969727, 2130969728
	};
	public static final int[] STYLEABLE_u5 = {
		16843039, 2130968612, 2130968633, 2130968658, 2130968661, 2130968662, 2130969012, 2130969458,
		2130969682, 2130969690
	};
	public static final int[] STYLEABLE_F5 = {
		16842930, 16843126, 16843131, 16843362, 2130969592
	};
	public static final int[] STYLEABLE_G5 = {
		16842960, 2130968903
	};
	/**
	 * Same contents as STYLEABLE_h, but allocated separately. Reordering ids in one does not
	 * change the other, so constants read against either must match that table's own layout.
	 */
	public static final int[] STYLEABLE_H5 = {
		16843036, 16843156, 16843157, 16843158, 16843532, 16843533
	};
	/**
	 * STYLEABLE_I5 holds only 16843161. STYLEABLE_j also lists that id first, and STYLEABLE_i
	 * lists it second, at index 1.
	 */
	public static final int[] STYLEABLE_I5 = {
		16843161
	};
	public static final int[] STYLEABLE_J5 = {
		2130968967
	};
	public static final int[] STYLEABLE_K5 = {
		16843044, 16843045, 16843074, 2130969705, 2130969734, 2130969785, 2130969786, 2130969788,
		2130969899, 2130969900, 2130969901, 2130969946, 2130969958, 2130969959
	};
	public static final int[] STYLEABLE_L5 = {
		2130969975
	};
	public static final int[] STYLEABLE_M5 = {
		16842754, 16842994, 16843087
	};
	/**
	 * STYLEABLE_N5 looks like a range but is not: 2130969789 to 2130969810 fill indices 0 to 21,
	 * then 2130969811 and 2130969814 are missing. So 2130969812 is at index 22, not at 23, its
	 * distance from the first id. The table ends with 2130969817 at index 26, giving 27 entries.
	 */
	public static final int[] STYLEABLE_N5 = {
		2130969789, 2130969790, 2130969791, 2130969792, 2130969793, 2130969794, 2130969795, 2130969796,
		2130969797, 2130969798, 2130969799, 2130969800, 2130969801, 2130969802, 2130969803, 2130969804,
		2130969805, 2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969812, 2130969813,
		2130969815, 2130969816, 2130969817
	};
	public static final int[] STYLEABLE_p6 = {
		16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
		16843108, 16843692, 16844165, 2130969133, 2130969142, 2130969822, 2130969877
	};
	public static final int[] STYLEABLE_D6 = {
		2130969872
	};
	/**
	 * STYLEABLE_F6 opens with seven ids below 2130000000 at indices 0 to 6, so its first larger
	 * id, 2130968710, is at index 7. The run 2130968710 to 2130968720 then fills indices 7 to 17.
	 */
	public static final int[] STYLEABLE_F6 = {
		16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968710, 2130968711,
		2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719,
		2130968720, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968946,
		2130968947, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024,
		2130969025, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969038,
		2130969039, 2130969042, 2130969169, 2130969170, 2130969171, 2130969172, 2130969179, 2130969180,
		2130969181, 2130969182, 2130969571, 2130969572, 2130969573, 2130969574, 2130969575, 2130969585,
		2130969586, 2130969587, 2130969595, 2130969596, 2130969597, 2130969682, 2130969690, 2130969744,
		2130969745, 2130969746, 2130969747, 2130969748, 2130969749, 2130969750, 2130969781, 2130969782,
		2130969783
	};
	public static final int[] STYLEABLE_a8 = {
		16842804, 2130969026, 2130969027
	};
	/**
	 * STYLEABLE_e8 repeats the six ids 2130968906 to 2130968911, which STYLEABLE_a keeps at
	 * indices 3 to 8. Here they sit at indices 5 to 10.
	 */
	public static final int[] STYLEABLE_e8 = {
		16842927, 16843072, 2130968728, 2130968820, 2130968821, 2130968906, 2130968907, 2130968908,
		2130968909, 2130968910, 2130968911, 2130969382, 2130969384, 2130969459, 2130969470, 2130969534,
		2130969535, 2130969592, 2130969776, 2130969778, 2130969779, 2130969916, 2130969920, 2130969921,
		2130969922, 2130969923, 2130969924, 2130969925, 2130969928, 2130969929
	};
	public static final int[] STYLEABLE_f8 = {
		16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968661, 2130969702
	};
	/**
	 * STYLEABLE_g8 keeps 16843552 to 16843560, 16843770 and 16843840 from STYLEABLE_t2 but starts
	 * one position earlier, since t2 begins with 16843551. So 16843552 is index 0 here and index 1
	 * in t2. Of t2's larger ids it keeps only 2130969960, at index 11.
	 */
	public static final int[] STYLEABLE_g8 = {
		16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
		16843770, 16843840, 2130969960
	};
	public static final int[] STYLEABLE_h8 = {
		16842960, 2130968650, 2130968899, 2130968900, 2130969006, 2130969285, 2130969524, 2130969576,
		2130969743, 2130969961, 2130969963
	};
	public static final int[] STYLEABLE_i8 = {
		2130968903, 2130969620, 2130969621, 2130969622, 2130969623
	};
	public static final int[] STYLEABLE_j8 = {
		16842752, 16842970, 2130969560, 2130969563, 2130969887
	};
	public static final int[] STYLEABLE_k8 = {
		16842964, 2130968661, 2130968662
	};
	/**
	 * STYLEABLE_l8's one id, 16842948, opens STYLEABLE_Q1, STYLEABLE_R1, STYLEABLE_T1,
	 * STYLEABLE_y2 and STYLEABLE_T4 at index 0. It sits at index 1 in STYLEABLE_z2, after
	 * 16842927.
	 */
	public static final int[] STYLEABLE_l8 = {
		16842948
	};
	/**
	 * STYLEABLE_m8 has three entries, so indices 0 to 2 are valid. Its first id, 16842960, is also
	 * index 0 of STYLEABLE_G5, STYLEABLE_h8 and STYLEABLE_i, but index 1 of STYLEABLE_n2 and
	 * STYLEABLE_Q1.
	 */
	public static final int[] STYLEABLE_m8 = {
		16842960, 16842994, 16842995
	};

}

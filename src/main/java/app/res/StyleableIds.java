/*
 * Holds parallel tables of integer ids: each int[] array is an ordered list of ids, and each INDEX
 * constant names a position inside the array whose name matches the part before _INDEX. Callers
 * read an id or a looked-up value by pairing an array with one of its INDEX constants, so an
 * offset is only meaningful for its own array. Every array lists its values in ascending order,
 * and the two hex groups in its name are its first and last values written in eight-digit hex. No
 * method or mutable field of its own exists here, so declaration order carries no meaning.
 */
package app.res;

/**
 * Attribute id arrays of styled views, each named after its first and last id,
 * and the offsets (INDEX constants) of the attributes within those arrays.
 */
public final class StyleableIds {

	/**
	 * Every INDEX constant holds the same number that ends its name. It is a position in the array
	 * named by the text before _INDEX. Here 27 picks entry 27 of the 42-entry
	 * STYLEABLE_01010034_7F040475 array, which is 2130968794. Read by that array's own offsets,
	 * not by counting ids from its first value.
	 */
	public static final int STYLEABLE_01010034_7F040475_INDEX_27 = 27;
	/**
	 * These are compile-time constant ints, so javac copies their values into the classes that use
	 * them. Changing a value here therefore takes effect in a caller only after that caller is
	 * recompiled too.
	 */
	public static final int STYLEABLE_7F04024B_7F0402AD_INDEX_1 = 1;
	public static final int STYLEABLE_010101E5_7F0403F7_INDEX_0 = 0;
	/**
	 * Arrays with a single id carry one hex group in their name and only an INDEX_0 constant. Here
	 * index 0 reads 2130969339 from STYLEABLE_7F0402FB, which is 0x7F0402FB.
	 */
	public static final int STYLEABLE_7F0402FB_INDEX_0 = 0;
	/**
	 * Offset 35 of the 65-entry STYLEABLE_0101000E_7F040405 array is 2130969007. The INDEX
	 * constants of that array are spread through the whole list rather than grouped.
	 */
	public static final int STYLEABLE_0101000E_7F040405_INDEX_35 = 35;
	public static final int STYLEABLE_01010140_7F04023A_INDEX_0 = 0;
	public static final int STYLEABLE_01010034_7F040475_INDEX_28 = 28;
	public static final int STYLEABLE_010101E5_7F0403F7_INDEX_1 = 1;
	public static final int STYLEABLE_01010095_7F04046F_INDEX_0 = 0;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_36 = 36;
	public static final int STYLEABLE_01010140_7F04023A_INDEX_1 = 1;
	public static final int STYLEABLE_01010034_7F040475_INDEX_29 = 29;
	public static final int STYLEABLE_01010109_7F0401F7_INDEX_0 = 0;
	public static final int STYLEABLE_010101E5_7F0403F7_INDEX_2 = 2;
	public static final int STYLEABLE_7F040063_INDEX_0 = 0;
	public static final int STYLEABLE_01010095_7F04046F_INDEX_1 = 1;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_37 = 37;
	public static final int STYLEABLE_01010034_7F040475_INDEX_30 = 30;
	public static final int STYLEABLE_01010109_7F0401F7_INDEX_1 = 1;
	public static final int STYLEABLE_010101E5_7F0403F7_INDEX_3 = 3;
	public static final int STYLEABLE_01010095_7F04046F_INDEX_2 = 2;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_38 = 38;
	public static final int STYLEABLE_0101011F_7F0403AF_INDEX_0 = 0;
	public static final int STYLEABLE_01010034_7F040475_INDEX_31 = 31;
	public static final int STYLEABLE_01010109_7F0401F7_INDEX_2 = 2;
	public static final int STYLEABLE_010101E5_7F0403F7_INDEX_4 = 4;
	public static final int STYLEABLE_7F04013B_7F040145_INDEX_0 = 0;
	public static final int STYLEABLE_01010095_7F04046F_INDEX_3 = 3;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_39 = 39;
	public static final int STYLEABLE_0101011F_7F0403AF_INDEX_1 = 1;
	public static final int STYLEABLE_01010034_7F040475_INDEX_32 = 32;
	public static final int STYLEABLE_010101E5_7F0403F7_INDEX_5 = 5;
	public static final int STYLEABLE_7F04013B_7F040145_INDEX_1 = 1;
	public static final int STYLEABLE_01010095_7F04046F_INDEX_4 = 4;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_40 = 40;
	public static final int STYLEABLE_0101011F_7F0403AF_INDEX_2 = 2;
	public static final int STYLEABLE_01010034_7F040475_INDEX_33 = 33;
	/**
	 * The only entry of STYLEABLE_01010220 is 16843296, which is 0x01010220, so INDEX_0 is its one
	 * valid offset.
	 */
	public static final int STYLEABLE_01010220_INDEX_0 = 0;
	public static final int STYLEABLE_010101E5_7F0403F7_INDEX_6 = 6;
	public static final int STYLEABLE_7F04013B_7F040145_INDEX_2 = 2;
	public static final int STYLEABLE_01010095_7F04046F_INDEX_5 = 5;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_41 = 41;
	public static final int STYLEABLE_0101011F_7F0403AF_INDEX_3 = 3;
	public static final int STYLEABLE_01010034_7F040475_INDEX_34 = 34;
	public static final int STYLEABLE_010101E5_7F0403F7_INDEX_10 = 10;
	public static final int STYLEABLE_7F04013B_7F040145_INDEX_3 = 3;
	public static final int STYLEABLE_01010095_7F04046F_INDEX_6 = 6;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_42 = 42;
	public static final int STYLEABLE_0101011F_7F0403AF_INDEX_4 = 4;
	public static final int STYLEABLE_01010034_7F040475_INDEX_35 = 35;
	/**
	 * STYLEABLE_010100D4_7F0403F7 and STYLEABLE_010100D4_7F0403F3 start with the same id and
	 * differ only in their last one. A constant must therefore be matched to its array by the full
	 * name, not by the leading hex group.
	 */
	public static final int STYLEABLE_010100D4_7F0403F7_INDEX_0 = 0;
	public static final int STYLEABLE_010101E5_7F0403F7_INDEX_11 = 11;
	public static final int STYLEABLE_7F04013B_7F040145_INDEX_4 = 4;
	public static final int STYLEABLE_01010095_7F04046F_INDEX_7 = 7;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_43 = 43;
	public static final int STYLEABLE_0101011F_7F0403AF_INDEX_5 = 5;
	public static final int STYLEABLE_01010034_7F040475_INDEX_36 = 36;
	public static final int STYLEABLE_010100D4_7F0403F7_INDEX_1 = 1;
	public static final int STYLEABLE_7F04013B_7F040145_INDEX_5 = 5;
	public static final int STYLEABLE_01010095_7F04046F_INDEX_8 = 8;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_44 = 44;
	public static final int STYLEABLE_0101011F_7F0403AF_INDEX_6 = 6;
	public static final int STYLEABLE_01010034_7F040475_INDEX_37 = 37;
	public static final int STYLEABLE_010100D4_7F0403F7_INDEX_2 = 2;
	public static final int STYLEABLE_7F040089_7F0404C5_INDEX_0 = 0;
	public static final int STYLEABLE_7F04013B_7F040145_INDEX_6 = 6;
	public static final int STYLEABLE_01010095_7F04046F_INDEX_9 = 9;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_45 = 45;
	public static final int STYLEABLE_0101011F_7F0403AF_INDEX_7 = 7;
	public static final int STYLEABLE_01010034_7F040475_INDEX_39 = 39;
	public static final int STYLEABLE_010100D4_7F0403F7_INDEX_3 = 3;
	public static final int STYLEABLE_7F040089_7F0404C5_INDEX_1 = 1;
	public static final int STYLEABLE_7F04013B_7F040145_INDEX_7 = 7;
	public static final int STYLEABLE_01010095_7F04046F_INDEX_10 = 10;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_46 = 46;
	public static final int STYLEABLE_0101011F_7F0403AF_INDEX_8 = 8;
	public static final int STYLEABLE_01010034_7F040475_INDEX_40 = 40;
	public static final int STYLEABLE_010100D4_7F0403F7_INDEX_4 = 4;
	public static final int STYLEABLE_7F04013B_7F040145_INDEX_8 = 8;
	public static final int STYLEABLE_01010095_7F04046F_INDEX_12 = 12;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_47 = 47;
	public static final int STYLEABLE_0101011F_7F0403AF_INDEX_9 = 9;
	public static final int STYLEABLE_01010034_7F040475_INDEX_41 = 41;
	public static final int STYLEABLE_010100D4_7F0403F7_INDEX_5 = 5;
	/**
	 * This offset belongs to the _COPY array. That array holds the same two values as
	 * STYLEABLE_7F040089_7F0404C5, so index 0 reads 2130968713 from either one. They remain two
	 * separate array objects, and the suffix is the only thing that separates the names, because
	 * their first and last ids coincide.
	 */
	public static final int STYLEABLE_7F040089_7F0404C5_COPY_INDEX_0 = 0;
	public static final int STYLEABLE_7F04013B_7F040145_INDEX_9 = 9;
	public static final int STYLEABLE_01010095_7F04046F_INDEX_14 = 14;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_48 = 48;
	public static final int STYLEABLE_0101011F_7F0403AF_INDEX_10 = 10;
	public static final int STYLEABLE_010100D4_7F0403F7_INDEX_6 = 6;
	public static final int STYLEABLE_7F040089_7F0404C5_COPY_INDEX_1 = 1;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_49 = 49;
	public static final int STYLEABLE_0101011F_7F0403AF_INDEX_11 = 11;
	/**
	 * STYLEABLE_7F0400AA_7F0403D2 and STYLEABLE_7F0400A9_7F0403D2 end with the same id but start
	 * one id apart. Their lengths differ (7 and 3) and their contents overlap only at 2130969513
	 * and 2130969554, which sit at different offsets in each.
	 */
	public static final int STYLEABLE_7F0400AA_7F0403D2_INDEX_0 = 0;
	public static final int STYLEABLE_010100D4_7F0403F7_INDEX_7 = 7;
	/**
	 * STYLEABLE_0101011F_7F040305 shares its first id, 16843039, with STYLEABLE_0101011F_7F0403AF.
	 * That value sits at offset 0 in both, but the two arrays differ from offset 1 onward, so
	 * their INDEX constants cannot be swapped.
	 */
	public static final int STYLEABLE_0101011F_7F040305_INDEX_0 = 0;
	public static final int STYLEABLE_7F04046A_INDEX_0 = 0;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_50 = 50;
	public static final int STYLEABLE_0101011F_7F0403AF_INDEX_12 = 12;
	public static final int STYLEABLE_7F0400AA_7F0403D2_INDEX_1 = 1;
	public static final int STYLEABLE_010100D4_7F0403F7_INDEX_8 = 8;
	/**
	 * The two entries here, 2130969516 and 2130969519, also occur in several larger arrays at
	 * other positions. For example, 2130969516 is offset 0 here, 7 in STYLEABLE_010101E5_7F0403F7
	 * and 37 in STYLEABLE_01010034_7F040475.
	 */
	public static final int STYLEABLE_7F0403AC_7F0403AF_INDEX_0 = 0;
	public static final int STYLEABLE_0101011F_7F040305_INDEX_1 = 1;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_51 = 51;
	public static final int STYLEABLE_0101011F_7F0403AF_INDEX_13 = 13;
	public static final int STYLEABLE_7F0400AA_7F0403D2_INDEX_2 = 2;
	public static final int STYLEABLE_010100D4_7F0403F7_INDEX_9 = 9;
	public static final int STYLEABLE_7F0403AC_7F0403AF_INDEX_1 = 1;
	public static final int STYLEABLE_0101011F_7F040305_INDEX_2 = 2;
	/**
	 * The first value of STYLEABLE_0101000E_7F040405 is 16842766, which is 0x0101000E. Its named
	 * offsets run from 0 to 54 and from 57 to 64 across 65 entries.
	 */
	public static final int STYLEABLE_0101000E_7F040405_INDEX_0 = 0;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_52 = 52;
	public static final int STYLEABLE_0101011F_7F0403AF_INDEX_14 = 14;
	public static final int STYLEABLE_7F0400AA_7F0403D2_INDEX_3 = 3;
	public static final int STYLEABLE_010100D4_7F0403F7_INDEX_10 = 10;
	public static final int STYLEABLE_0101011F_7F040305_INDEX_3 = 3;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_1 = 1;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_53 = 53;
	public static final int STYLEABLE_0101011F_7F0403AF_INDEX_15 = 15;
	public static final int STYLEABLE_7F0400AA_7F0403D2_INDEX_4 = 4;
	public static final int STYLEABLE_010100D4_7F0403F7_INDEX_11 = 11;
	public static final int STYLEABLE_010104B6_7F0402AC_INDEX_0 = 0;
	public static final int STYLEABLE_0101011F_7F040305_INDEX_4 = 4;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_2 = 2;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_54 = 54;
	public static final int STYLEABLE_0101011F_7F0403AF_INDEX_16 = 16;
	public static final int STYLEABLE_7F0400AA_7F0403D2_INDEX_5 = 5;
	public static final int STYLEABLE_010100D4_7F0403F7_INDEX_12 = 12;
	public static final int STYLEABLE_010104B6_7F0402AC_INDEX_1 = 1;
	public static final int STYLEABLE_0101011F_7F040305_INDEX_5 = 5;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_3 = 3;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_57 = 57;
	public static final int STYLEABLE_0101011F_7F0403AF_INDEX_17 = 17;
	public static final int STYLEABLE_7F0400AA_7F0403D2_INDEX_6 = 6;
	public static final int STYLEABLE_010100D4_7F0403F7_INDEX_13 = 13;
	public static final int STYLEABLE_010104B6_7F0402AC_INDEX_2 = 2;
	public static final int STYLEABLE_0101011F_7F040305_INDEX_6 = 6;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_4 = 4;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_58 = 58;
	public static final int STYLEABLE_010100D4_7F0403F7_INDEX_14 = 14;
	public static final int STYLEABLE_0101011F_7F040305_INDEX_7 = 7;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_5 = 5;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_59 = 59;
	/**
	 * This is the only named offset of the 13-entry STYLEABLE_0101013F_7F040136 array. It reads
	 * 2130968723, the fourth value, after the two low ids 16843071 and 16843072.
	 */
	public static final int STYLEABLE_0101013F_7F040136_INDEX_3 = 3;
	public static final int STYLEABLE_7F0400D4_7F0400D7_INDEX_0 = 0;
	public static final int STYLEABLE_010100D4_7F0403F7_INDEX_15 = 15;
	/**
	 * STYLEABLE_01010034_7F0402AC and STYLEABLE_010104B6_7F0402AC agree at offsets 1 and 2
	 * (16844159 and 2130969260) and differ only at offset 0. So INDEX_1 and INDEX_2 give the same
	 * ids in either array.
	 */
	public static final int STYLEABLE_01010034_7F0402AC_INDEX_0 = 0;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_6 = 6;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_60 = 60;
	public static final int STYLEABLE_7F0400D4_7F0400D7_INDEX_1 = 1;
	public static final int STYLEABLE_010100D4_7F0403F7_INDEX_16 = 16;
	public static final int STYLEABLE_01010034_7F0402AC_INDEX_1 = 1;
	public static final int STYLEABLE_7F0404C5_INDEX_0 = 0;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_7 = 7;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_61 = 61;
	public static final int STYLEABLE_01010034_7F040475_INDEX_0 = 0;
	public static final int STYLEABLE_010100D4_7F0403F7_INDEX_19 = 19;
	public static final int STYLEABLE_01010034_7F0402AC_INDEX_2 = 2;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_8 = 8;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_62 = 62;
	public static final int STYLEABLE_01010034_7F040475_INDEX_1 = 1;
	public static final int STYLEABLE_7F0400D5_7F0403AA_INDEX_0 = 0;
	public static final int STYLEABLE_010100D4_7F0403F7_INDEX_20 = 20;
	/**
	 * Offsets into STYLEABLE_7F040415_7F040430 cannot be found by subtracting the first id. The
	 * array has 26 entries over a span of 28 ids, and 2130969643 and 2130969645 are not in it.
	 * INDEX_23 therefore reads 2130969646, not the first id plus 23 (2130969644).
	 */
	public static final int STYLEABLE_7F040415_7F040430_INDEX_0 = 0;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_9 = 9;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_63 = 63;
	public static final int STYLEABLE_010100D4_7F0403F3_INDEX_0 = 0;
	public static final int STYLEABLE_01010034_7F040475_INDEX_2 = 2;
	public static final int STYLEABLE_7F0400D5_7F0403AA_INDEX_1 = 1;
	public static final int STYLEABLE_7F04033E_7F04048F_INDEX_0 = 0;
	public static final int STYLEABLE_7F040415_7F040430_INDEX_1 = 1;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_10 = 10;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_64 = 64;
	public static final int STYLEABLE_010100D4_7F0403F3_INDEX_1 = 1;
	public static final int STYLEABLE_01010034_7F040475_INDEX_3 = 3;
	public static final int STYLEABLE_7F0400D5_7F0403AA_INDEX_2 = 2;
	public static final int STYLEABLE_7F0400A9_7F0403D2_INDEX_0 = 0;
	public static final int STYLEABLE_7F04033E_7F04048F_INDEX_1 = 1;
	public static final int STYLEABLE_7F040415_7F040430_INDEX_2 = 2;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_11 = 11;
	public static final int STYLEABLE_010100D4_7F0403F3_INDEX_2 = 2;
	public static final int STYLEABLE_01010034_7F040475_INDEX_4 = 4;
	public static final int STYLEABLE_7F0400A9_7F0403D2_INDEX_1 = 1;
	public static final int STYLEABLE_7F04033E_7F04048F_INDEX_2 = 2;
	public static final int STYLEABLE_7F040415_7F040430_INDEX_3 = 3;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_12 = 12;
	/**
	 * STYLEABLE_01010034_7F0401A2 starts with the same id, 16842804, as two other arrays, and then
	 * holds 2130968993 and 2130968994 at offsets 1 and 2.
	 */
	public static final int STYLEABLE_01010034_7F0401A2_INDEX_0 = 0;
	public static final int STYLEABLE_010100D4_7F0403F3_INDEX_3 = 3;
	public static final int STYLEABLE_01010034_7F040475_INDEX_5 = 5;
	public static final int STYLEABLE_7F04005C_7F04005D_INDEX_0 = 0;
	public static final int STYLEABLE_7F0400A9_7F0403D2_INDEX_2 = 2;
	public static final int STYLEABLE_7F040415_7F040430_INDEX_4 = 4;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_13 = 13;
	public static final int STYLEABLE_01010034_7F0401A2_INDEX_1 = 1;
	public static final int STYLEABLE_010100D4_7F0403F3_INDEX_4 = 4;
	public static final int STYLEABLE_01010034_7F040475_INDEX_6 = 6;
	public static final int STYLEABLE_7F04005C_7F04005D_INDEX_1 = 1;
	public static final int STYLEABLE_01010155_7F0403AC_INDEX_0 = 0;
	public static final int STYLEABLE_7F040415_7F040430_INDEX_5 = 5;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_14 = 14;
	public static final int STYLEABLE_01010034_7F0401A2_INDEX_2 = 2;
	public static final int STYLEABLE_010100D4_7F0403F3_INDEX_5 = 5;
	public static final int STYLEABLE_01010034_7F040475_INDEX_7 = 7;
	/**
	 * The named offsets of STYLEABLE_0101020D_7F0404E5 start at 1. Offset 0 (16843277) and offset
	 * 5 (2130969412) have no constant in this class.
	 */
	public static final int STYLEABLE_0101020D_7F0404E5_INDEX_1 = 1;
	public static final int STYLEABLE_01010155_7F0403AC_INDEX_1 = 1;
	public static final int STYLEABLE_7F040415_7F040430_INDEX_6 = 6;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_15 = 15;
	public static final int STYLEABLE_010100D4_7F0403F3_INDEX_6 = 6;
	public static final int STYLEABLE_01010034_7F040475_INDEX_8 = 8;
	/**
	 * STYLEABLE_0101000E_7F0404C4 has 17 entries, so valid offsets are 0 to 16. Its first value,
	 * 16842766, is also the first value of STYLEABLE_0101000E_7F040405.
	 */
	public static final int STYLEABLE_0101000E_7F0404C4_INDEX_0 = 0;
	public static final int STYLEABLE_0101020D_7F0404E5_INDEX_2 = 2;
	public static final int STYLEABLE_01010155_7F0403AC_INDEX_2 = 2;
	public static final int STYLEABLE_7F040415_7F040430_INDEX_7 = 7;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_16 = 16;
	public static final int STYLEABLE_010100D4_7F0403F3_INDEX_7 = 7;
	public static final int STYLEABLE_01010034_7F040475_INDEX_9 = 9;
	public static final int STYLEABLE_0101000E_7F0404C4_INDEX_1 = 1;
	public static final int STYLEABLE_0101020D_7F0404E5_INDEX_3 = 3;
	public static final int STYLEABLE_01010155_7F0403AC_INDEX_3 = 3;
	public static final int STYLEABLE_7F040415_7F040430_INDEX_8 = 8;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_17 = 17;
	public static final int STYLEABLE_01010034_7F040475_INDEX_10 = 10;
	public static final int STYLEABLE_0101000E_7F0404C4_INDEX_2 = 2;
	public static final int STYLEABLE_0101020D_7F0404E5_INDEX_4 = 4;
	public static final int STYLEABLE_01010155_7F0403AC_INDEX_4 = 4;
	public static final int STYLEABLE_7F040415_7F040430_INDEX_9 = 9;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_18 = 18;
	public static final int STYLEABLE_7F0402A5_7F0402A7_INDEX_0 = 0;
	public static final int STYLEABLE_01010034_7F040475_INDEX_11 = 11;
	public static final int STYLEABLE_0101000E_7F0404C4_INDEX_3 = 3;
	public static final int STYLEABLE_0101020D_7F0404E5_INDEX_6 = 6;
	public static final int STYLEABLE_7F040415_7F040430_INDEX_10 = 10;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_19 = 19;
	public static final int STYLEABLE_7F0402A5_7F0402A7_INDEX_1 = 1;
	public static final int STYLEABLE_01010034_7F040475_INDEX_12 = 12;
	public static final int STYLEABLE_0101000E_7F0404C4_INDEX_4 = 4;
	public static final int STYLEABLE_0101020D_7F0404E5_INDEX_7 = 7;
	/**
	 * STYLEABLE_7F040050_7F04030E has 14 entries, and INDEX_0 through INDEX_13 name each of them.
	 * Offset 0 reads 2130968656, which is 0x7F040050.
	 */
	public static final int STYLEABLE_7F040050_7F04030E_INDEX_0 = 0;
	public static final int STYLEABLE_7F040415_7F040430_INDEX_11 = 11;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_20 = 20;
	public static final int STYLEABLE_7F0402A5_7F0402A7_INDEX_2 = 2;
	public static final int STYLEABLE_01010034_7F040475_INDEX_13 = 13;
	public static final int STYLEABLE_0101000E_7F0404C4_INDEX_5 = 5;
	public static final int STYLEABLE_0101020D_7F0404E5_INDEX_8 = 8;
	public static final int STYLEABLE_7F040050_7F04030E_INDEX_1 = 1;
	public static final int STYLEABLE_7F040415_7F040430_INDEX_12 = 12;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_21 = 21;
	public static final int STYLEABLE_01010034_7F040475_INDEX_14 = 14;
	public static final int STYLEABLE_0101000E_7F0404C4_INDEX_6 = 6;
	public static final int STYLEABLE_0101020D_7F0404E5_INDEX_9 = 9;
	public static final int STYLEABLE_7F040050_7F04030E_INDEX_2 = 2;
	public static final int STYLEABLE_7F040415_7F040430_INDEX_13 = 13;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_22 = 22;
	/**
	 * STYLEABLE_7F040048_7F0404C9 has 12 entries, and its constants name every offset from 0 to
	 * 11. Offset 11 reads 2130969801, which is 0x7F0404C9.
	 */
	public static final int STYLEABLE_7F040048_7F0404C9_INDEX_0 = 0;
	public static final int STYLEABLE_01010034_7F040475_INDEX_15 = 15;
	public static final int STYLEABLE_0101000E_7F0404C4_INDEX_7 = 7;
	public static final int STYLEABLE_7F040050_7F04030E_INDEX_3 = 3;
	public static final int STYLEABLE_7F040415_7F040430_INDEX_14 = 14;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_23 = 23;
	public static final int STYLEABLE_7F040048_7F0404C9_INDEX_1 = 1;
	public static final int STYLEABLE_01010034_7F040475_INDEX_16 = 16;
	public static final int STYLEABLE_0101000E_7F0404C4_INDEX_8 = 8;
	/**
	 * The first four values here, 16843191 to 16843194, reappear at offsets 1 to 4 of
	 * STYLEABLE_010100D4_7F0403F7. So the same id has a different INDEX constant in each array.
	 */
	public static final int STYLEABLE_010101B7_7F040251_INDEX_0 = 0;
	public static final int STYLEABLE_7F040050_7F04030E_INDEX_4 = 4;
	public static final int STYLEABLE_7F040415_7F040430_INDEX_15 = 15;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_24 = 24;
	public static final int STYLEABLE_7F040048_7F0404C9_INDEX_2 = 2;
	public static final int STYLEABLE_01010034_7F040475_INDEX_17 = 17;
	public static final int STYLEABLE_0101000E_7F0404C4_INDEX_9 = 9;
	public static final int STYLEABLE_010101B7_7F040251_INDEX_1 = 1;
	public static final int STYLEABLE_7F040050_7F04030E_INDEX_5 = 5;
	public static final int STYLEABLE_7F040415_7F040430_INDEX_16 = 16;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_25 = 25;
	public static final int STYLEABLE_7F040048_7F0404C9_INDEX_3 = 3;
	public static final int STYLEABLE_01010034_7F040475_INDEX_18 = 18;
	public static final int STYLEABLE_0101000E_7F0404C4_INDEX_10 = 10;
	public static final int STYLEABLE_010101B7_7F040251_INDEX_2 = 2;
	public static final int STYLEABLE_7F040050_7F04030E_INDEX_6 = 6;
	public static final int STYLEABLE_7F040415_7F040430_INDEX_17 = 17;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_26 = 26;
	public static final int STYLEABLE_7F040048_7F0404C9_INDEX_4 = 4;
	public static final int STYLEABLE_01010034_7F040475_INDEX_19 = 19;
	public static final int STYLEABLE_0101000E_7F0404C4_INDEX_11 = 11;
	public static final int STYLEABLE_010101B7_7F040251_INDEX_3 = 3;
	public static final int STYLEABLE_7F040050_7F04030E_INDEX_7 = 7;
	public static final int STYLEABLE_7F040415_7F040430_INDEX_18 = 18;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_27 = 27;
	public static final int STYLEABLE_7F040048_7F0404C9_INDEX_5 = 5;
	public static final int STYLEABLE_01010034_7F040475_INDEX_20 = 20;
	public static final int STYLEABLE_0101000E_7F0404C4_INDEX_12 = 12;
	public static final int STYLEABLE_010101B7_7F040251_INDEX_4 = 4;
	public static final int STYLEABLE_7F040050_7F04030E_INDEX_8 = 8;
	public static final int STYLEABLE_7F040415_7F040430_INDEX_19 = 19;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_28 = 28;
	public static final int STYLEABLE_7F040048_7F0404C9_INDEX_6 = 6;
	public static final int STYLEABLE_01010034_7F040475_INDEX_21 = 21;
	public static final int STYLEABLE_0101000E_7F0404C4_INDEX_15 = 15;
	public static final int STYLEABLE_010101B7_7F040251_INDEX_5 = 5;
	public static final int STYLEABLE_7F040050_7F04030E_INDEX_9 = 9;
	public static final int STYLEABLE_7F040415_7F040430_INDEX_20 = 20;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_29 = 29;
	public static final int STYLEABLE_7F040048_7F0404C9_INDEX_7 = 7;
	public static final int STYLEABLE_01010034_7F040475_INDEX_22 = 22;
	public static final int STYLEABLE_0101000E_7F0404C4_INDEX_16 = 16;
	public static final int STYLEABLE_010101B7_7F040251_INDEX_6 = 6;
	public static final int STYLEABLE_7F040050_7F04030E_INDEX_10 = 10;
	public static final int STYLEABLE_7F040415_7F040430_INDEX_21 = 21;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_30 = 30;
	public static final int STYLEABLE_7F040048_7F0404C9_INDEX_8 = 8;
	public static final int STYLEABLE_01010034_7F040475_INDEX_23 = 23;
	public static final int STYLEABLE_010101B7_7F040251_INDEX_7 = 7;
	public static final int STYLEABLE_7F040050_7F04030E_INDEX_11 = 11;
	public static final int STYLEABLE_7F040415_7F040430_INDEX_22 = 22;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_31 = 31;
	public static final int STYLEABLE_7F040048_7F0404C9_INDEX_9 = 9;
	public static final int STYLEABLE_01010034_7F040475_INDEX_24 = 24;
	/**
	 * STYLEABLE_7F04005C holds only 2130968668. That is also offset 0 of
	 * STYLEABLE_7F04005C_7F04005D, so INDEX_0 reads the same id from either array.
	 */
	public static final int STYLEABLE_7F04005C_INDEX_0 = 0;
	public static final int STYLEABLE_010101B7_7F040251_INDEX_8 = 8;
	public static final int STYLEABLE_7F040050_7F04030E_INDEX_12 = 12;
	public static final int STYLEABLE_7F040415_7F040430_INDEX_23 = 23;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_32 = 32;
	public static final int STYLEABLE_7F040048_7F0404C9_INDEX_10 = 10;
	public static final int STYLEABLE_01010034_7F040475_INDEX_25 = 25;
	public static final int STYLEABLE_010101B7_7F040251_INDEX_9 = 9;
	public static final int STYLEABLE_7F040050_7F04030E_INDEX_13 = 13;
	public static final int STYLEABLE_7F040415_7F040430_INDEX_24 = 24;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_33 = 33;
	public static final int STYLEABLE_7F040048_7F0404C9_INDEX_11 = 11;
	public static final int STYLEABLE_01010034_7F040475_INDEX_26 = 26;
	/**
	 * This constant belongs with STYLEABLE_7F04024B_7F0402AD_INDEX_1 declared near the top. Order
	 * is free because constant fields carry no initialization dependence.
	 */
	public static final int STYLEABLE_7F04024B_7F0402AD_INDEX_0 = 0;
	public static final int STYLEABLE_7F040415_7F040430_INDEX_25 = 25;
	public static final int STYLEABLE_0101000E_7F040405_INDEX_34 = 34;
	/**
	 * Each array below is kept in ascending order, so the value at offset 0 is the smallest and
	 * the value at the last offset is the largest, which is what the two hex groups in each name
	 * record. Here 16842964 is 0x010100D4 and 2130969587 is 0x7F0403F3. Unlike the INDEX ints,
	 * these arrays are not constant expressions, so callers reach them through this class at run
	 * time.
	 */
	public static final int[] STYLEABLE_010100D4_7F0403F3 = {
		16842964, 16843919, 16844096, 2130968981, 2130969006, 2130969257, 2130969258, 2130969587
	};
	public static final int[] STYLEABLE_7F0402A5_7F0402A7 = {
		2130969253, 2130969254, 2130969255
	};
	/**
	 * Twelve ids, covered by STYLEABLE_7F040048_7F0404C9_INDEX_0 to _11. There are long gaps
	 * between neighbours, for example from 2130968663 to 2130969108, so offsets are plain
	 * positions.
	 */
	public static final int[] STYLEABLE_7F040048_7F0404C9 = {
		2130968648, 2130968658, 2130968659, 2130968661, 2130968662, 2130968663, 2130969108, 2130969109,
		2130969351, 2130969414, 2130969800, 2130969801
	};
	public static final int[] STYLEABLE_01010140_7F04023A = {
		16843072, 2130969146
	};
	/**
	 * Nineteen entries, of which INDEX_0 to INDEX_17 are named. The three low ids come first
	 * because the list is ascending, and the remaining ids all exceed 2130968655.
	 */
	public static final int[] STYLEABLE_0101011F_7F0403AF = {
		16843039, 16843040, 16843840, 2130968656, 2130968670, 2130968671, 2130968672, 2130968673,
		2130968674, 2130968676, 2130968677, 2130968678, 2130969084, 2130969426, 2130969428, 2130969429,
		2130969432, 2130969516, 2130969519
	};
	public static final int[] STYLEABLE_0101013F_7F040136 = {
		16843071, 16843072, 2130968722, 2130968723, 2130968724, 2130968726, 2130968727, 2130968728,
		2130968880, 2130968881, 2130968883, 2130968884, 2130968886
	};
	/**
	 * Forty-two entries: seven low ids, then 35 larger ones. Offset 37 holds 2130969516 and offset
	 * 38 holds 2130969519. 16843039, at offset 4 here, is offset 0 in both STYLEABLE_0101011F
	 * arrays.
	 */
	public static final int[] STYLEABLE_01010034_7F040475 = {
		16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968747, 2130968748,
		2130968751, 2130968752, 2130968754, 2130968755, 2130968756, 2130968758, 2130968759, 2130968760,
		2130968761, 2130968762, 2130968763, 2130968764, 2130968769, 2130968770, 2130968771, 2130968773,
		2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968995,
		2130969096, 2130969112, 2130969116, 2130969496, 2130969516, 2130969519, 2130969546, 2130969701,
		2130969717
	};
	public static final int[] STYLEABLE_7F0400AA_7F0403D2 = {
		2130968746, 2130968765, 2130968766, 2130968767, 2130969513, 2130969553, 2130969554
	};
	public static final int[] STYLEABLE_7F0400D4_7F0400D7 = {
		2130968788, 2130968791
	};
	public static final int[] STYLEABLE_7F0400D5_7F0403AA = {
		2130968789, 2130969339, 2130969514
	};
	public static final int[] STYLEABLE_7F04005C_7F04005D = {
		2130968668, 2130968669
	};
	/**
	 * Seventeen entries, offsets 0 to 16. 2130968995 sits at offset 5 here and at offset 32 in
	 * STYLEABLE_01010034_7F040475, a worked case of one id with two different offsets.
	 */
	public static final int[] STYLEABLE_0101000E_7F0404C4 = {
		16842766, 2130968656, 2130968657, 2130968682, 2130968981, 2130968995, 2130969028, 2130969029,
		2130969096, 2130969110, 2130969353, 2130969471, 2130969496, 2130969516, 2130969519, 2130969546,
		2130969796
	};
	public static final int[] STYLEABLE_7F04005C = {
		2130968668
	};
	public static final int[] STYLEABLE_7F04024B_7F0402AD = {
		2130969163, 2130969261
	};
	public static final int[] STYLEABLE_01010109_7F0401F7 = {
		16843017, 16843264, 2130969079
	};
	public static final int[] STYLEABLE_01010220 = {
		16843296
	};
	/**
	 * Twenty-one entries. Offsets 17, 18 and 19 hold 2130969516, 2130969519 and 2130969590, and
	 * only 19 and 20 have constants past offset 16.
	 */
	public static final int[] STYLEABLE_010100D4_7F0403F7 = {
		16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968656, 2130968657, 2130968896,
		2130968981, 2130969111, 2130969113, 2130969114, 2130969115, 2130969117, 2130969118, 2130969496,
		2130969516, 2130969519, 2130969590, 2130969591
	};
	public static final int[] STYLEABLE_7F0400A9_7F0403D2 = {
		2130968745, 2130969513, 2130969554
	};
	public static final int[] STYLEABLE_0101020D_7F0404E5 = {
		16843277, 2130968925, 2130968926, 2130968927, 2130968928, 2130969412, 2130969482, 2130969827,
		2130969828, 2130969829
	};
	public static final int[] STYLEABLE_010101B7_7F040251 = {
		16843191, 16843192, 16843193, 16843194, 2130969144, 2130969156, 2130969157, 2130969164,
		2130969165, 2130969169
	};
	/**
	 * Twelve entries. The last value, 2130969591, is 0x7F0403F7, the same last id as the 21-entry
	 * array above, but its first value differs (16843237 versus 16842964).
	 */
	public static final int[] STYLEABLE_010101E5_7F0403F7 = {
		16843237, 2130968725, 2130968747, 2130968749, 2130968750, 2130968751, 2130969496, 2130969516,
		2130969519, 2130969583, 2130969590, 2130969591
	};
	/**
	 * Two entries, 2130968713 and 2130969797. The second value is also the only entry of
	 * STYLEABLE_7F0404C5.
	 */
	public static final int[] STYLEABLE_7F040089_7F0404C5 = {
		2130968713, 2130969797
	};
	/**
	 * Same values at the same offsets as the array just above, but a distinct array object, so the
	 * two are equal by content and not by reference.
	 */
	public static final int[] STYLEABLE_7F040089_7F0404C5_COPY = {
		2130968713, 2130969797
	};
	public static final int[] STYLEABLE_7F0403AC_7F0403AF = {
		2130969516, 2130969519
	};
	public static final int[] STYLEABLE_010104B6_7F0402AC = {
		16843958, 16844159, 2130969260
	};
	public static final int[] STYLEABLE_01010034_7F0402AC = {
		16842804, 16844159, 2130969260
	};
	public static final int[] STYLEABLE_7F04033E_7F04048F = {
		2130969406, 2130969599, 2130969743
	};
	public static final int[] STYLEABLE_01010155_7F0403AC = {
		16843093, 16843097, 16843173, 2130969300, 2130969516
	};
	/**
	 * Fourteen entries starting at 2130968656. That same id is offset 3 of
	 * STYLEABLE_7F040048_7F0404C9 and offset 1 of STYLEABLE_0101000E_7F0404C4.
	 */
	public static final int[] STYLEABLE_7F040050_7F04030E = {
		2130968656, 2130968981, 2130969142, 2130969143, 2130969148, 2130969149, 2130969153, 2130969154,
		2130969155, 2130969167, 2130969168, 2130969169, 2130969177, 2130969358
	};
	public static final int[] STYLEABLE_7F0402FB = {
		2130969339
	};
	public static final int[] STYLEABLE_7F040063 = {
		2130968675
	};
	/**
	 * Ten entries across a span of eleven ids, with 2130968896 absent. From offset 5 onward, each
	 * value is one more than its offset plus the first id: INDEX_5 reads 2130968897.
	 */
	public static final int[] STYLEABLE_7F04013B_7F040145 = {
		2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968897, 2130968898, 2130968899,
		2130968900, 2130968901
	};
	/**
	 * Eight entries: one low id, then seven larger ones. INDEX_7 reads 2130969349, which is
	 * 0x7F040305 and matches the name.
	 */
	public static final int[] STYLEABLE_0101011F_7F040305 = {
		16843039, 2130968616, 2130968630, 2130968653, 2130968656, 2130968657, 2130968981, 2130969349
	};
	public static final int[] STYLEABLE_7F0404C5 = {
		2130969797
	};
	/**
	 * Offsets 0 to 21 run through consecutive ids from 2130969621. After that, the two skipped ids
	 * make offsets 22 to 25 read 2130969644, 2130969646, 2130969647 and 2130969648.
	 */
	public static final int[] STYLEABLE_7F040415_7F040430 = {
		2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628,
		2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636,
		2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969644, 2130969646,
		2130969647, 2130969648
	};
	/**
	 * Sixteen entries: twelve low ids, then four larger ones. Named offsets are 0 to 10, 12 and
	 * 14, so 11, 13 and 15 have no constant here.
	 */
	public static final int[] STYLEABLE_01010095_7F04046F = {
		16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
		16843108, 16843692, 16844165, 2130969066, 2130969075, 2130969655, 2130969711
	};
	public static final int[] STYLEABLE_7F04046A = {
		2130969706
	};
	/**
	 * Sixty-five entries, the longest array. Offset 55 holds 2130969516 and offset 56 holds
	 * 2130969519, the same pair that fills STYLEABLE_7F0403AC_7F0403AF at offsets 0 and 1.
	 */
	public static final int[] STYLEABLE_0101000E_7F040405 = {
		16842766, 16842906, 16843039, 16843071, 16843088, 2130968689, 2130968690, 2130968691, 2130968692,
		2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968902,
		2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968987, 2130968988, 2130968989,
		2130968990, 2130968991, 2130968992, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001,
		2130969002, 2130969003, 2130969007, 2130969091, 2130969092, 2130969093, 2130969094, 2130969102,
		2130969103, 2130969104, 2130969105, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441,
		2130969454, 2130969455, 2130969456, 2130969467, 2130969468, 2130969469, 2130969516, 2130969519,
		2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969603, 2130969604, 2130969605
	};
	/**
	 * Three entries. 16842804 at offset 0 is 0x01010034, and 2130968994 at offset 2 is 0x7F0401A2,
	 * matching the two groups in the name.
	 */
	public static final int[] STYLEABLE_01010034_7F0401A2 = {
		16842804, 2130968993, 2130968994
	};

}

/*
 * Holds fixed integer attribute ids in arrays, plus separate int constants giving the position of
 * chosen entries within those arrays. An array and one of its own index constants are used as a
 * pair: STYLEABLE_32[STYLEABLE_32_INDEX_48] yields the entry at position 48 of STYLEABLE_32, which
 * is 0x7f0402aa. There are no methods and no instance state; every member is static and fixed. An
 * index constant stays correct only while its array keeps the same order and length, so the two
 * halves of the class have to be edited together.
 */
package app.ui.ids;

/**
 * Contains references and literals for the styleables in the module.
 * Each STYLEABLE_nn array lists attribute ids; STYLEABLE_nn_INDEX_i is the
 * position of an attribute within that array.
 */
public final class StyleableIds {

  /**
   * Index constants for different arrays are interleaved rather than grouped, so the constants for
   * one array are scattered through this block and are best found by prefix. Being static final
   * ints set from literals, they are compile-time constants that Java copies into each class using
   * them, so a changed value reaches a caller only after that caller is recompiled. Example:
   * STYLEABLE_04_INDEX_5 selects the sixth entry of STYLEABLE_04, 0x7f040058.
   */
  public static final int STYLEABLE_04_INDEX_5 = 5;
  public static final int STYLEABLE_06_INDEX_2 = 2;
  public static final int STYLEABLE_16_INDEX_2 = 2;
  /**
   * Positions count entries, not the distance between ids. STYLEABLE_27 skips 0x7f0400fd, so
   * position 5 holds 0x7f0400fe, and this constant's position 7 holds 0x7f040100 rather than the
   * first id plus seven.
   */
  public static final int STYLEABLE_27_INDEX_7 = 7;
  /**
   * Selects 0x7f040347 at position 14 of the 16-entry STYLEABLE_30; positions 11, 13 and 15 of
   * that array have no constant here.
   */
  public static final int STYLEABLE_30_INDEX_14 = 14;
  public static final int STYLEABLE_32_INDEX_48 = 48;
  public static final int STYLEABLE_04_INDEX_6 = 6;
  public static final int STYLEABLE_06_INDEX_3 = 3;
  public static final int STYLEABLE_16_INDEX_3 = 3;
  public static final int STYLEABLE_27_INDEX_8 = 8;
  public static final int STYLEABLE_32_INDEX_49 = 49;
  public static final int STYLEABLE_04_INDEX_7 = 7;
  public static final int STYLEABLE_06_INDEX_4 = 4;
  public static final int STYLEABLE_16_INDEX_4 = 4;
  public static final int STYLEABLE_27_INDEX_9 = 9;
  /**
   * STYLEABLE_31 has exactly one entry, so 0 is its only valid position; any larger index used on
   * it would throw ArrayIndexOutOfBoundsException.
   */
  public static final int STYLEABLE_31_INDEX_0 = 0;
  public static final int STYLEABLE_32_INDEX_50 = 50;
  public static final int STYLEABLE_04_INDEX_8 = 8;
  public static final int STYLEABLE_06_INDEX_5 = 5;
  public static final int STYLEABLE_16_INDEX_6 = 6;
  public static final int STYLEABLE_32_INDEX_51 = 51;
  public static final int STYLEABLE_04_INDEX_9 = 9;
  public static final int STYLEABLE_06_INDEX_6 = 6;
  public static final int STYLEABLE_16_INDEX_7 = 7;
  public static final int STYLEABLE_28_INDEX_0 = 0;
  /**
   * The STYLEABLE_32 constants reach position 0 only here, after positions 48 to 52 were already
   * declared above; declaration order does not follow position order.
   */
  public static final int STYLEABLE_32_INDEX_0 = 0;
  public static final int STYLEABLE_32_INDEX_52 = 52;
  public static final int STYLEABLE_04_INDEX_10 = 10;
  public static final int STYLEABLE_16_INDEX_8 = 8;
  public static final int STYLEABLE_28_INDEX_1 = 1;
  public static final int STYLEABLE_32_INDEX_1 = 1;
  /**
   * The positions jump from 52 to 55. Positions 53 and 54 of STYLEABLE_32, which hold 0x7f0402e2
   * and 0x7f0402e5, have no named constant in this class.
   */
  public static final int STYLEABLE_32_INDEX_55 = 55;
  public static final int STYLEABLE_04_INDEX_11 = 11;
  public static final int STYLEABLE_07_INDEX_0 = 0;
  public static final int STYLEABLE_16_INDEX_9 = 9;
  public static final int STYLEABLE_28_INDEX_2 = 2;
  public static final int STYLEABLE_32_INDEX_2 = 2;
  public static final int STYLEABLE_32_INDEX_56 = 56;
  public static final int STYLEABLE_07_INDEX_1 = 1;
  public static final int STYLEABLE_28_INDEX_3 = 3;
  public static final int STYLEABLE_32_INDEX_3 = 3;
  public static final int STYLEABLE_32_INDEX_57 = 57;
  public static final int STYLEABLE_05_INDEX_0 = 0;
  public static final int STYLEABLE_17_INDEX_0 = 0;
  public static final int STYLEABLE_28_INDEX_4 = 4;
  public static final int STYLEABLE_32_INDEX_4 = 4;
  public static final int STYLEABLE_32_INDEX_58 = 58;
  public static final int STYLEABLE_05_INDEX_1 = 1;
  public static final int STYLEABLE_08_INDEX_0 = 0;
  public static final int STYLEABLE_17_INDEX_1 = 1;
  public static final int STYLEABLE_28_INDEX_5 = 5;
  public static final int STYLEABLE_32_INDEX_5 = 5;
  public static final int STYLEABLE_32_INDEX_59 = 59;
  public static final int STYLEABLE_05_INDEX_2 = 2;
  public static final int STYLEABLE_08_INDEX_1 = 1;
  public static final int STYLEABLE_17_INDEX_2 = 2;
  public static final int STYLEABLE_28_INDEX_6 = 6;
  public static final int STYLEABLE_32_INDEX_6 = 6;
  public static final int STYLEABLE_32_INDEX_60 = 60;
  public static final int STYLEABLE_05_INDEX_3 = 3;
  public static final int STYLEABLE_08_INDEX_2 = 2;
  public static final int STYLEABLE_17_INDEX_3 = 3;
  public static final int STYLEABLE_28_INDEX_7 = 7;
  public static final int STYLEABLE_32_INDEX_7 = 7;
  public static final int STYLEABLE_32_INDEX_61 = 61;
  public static final int STYLEABLE_05_INDEX_4 = 4;
  public static final int STYLEABLE_17_INDEX_4 = 4;
  public static final int STYLEABLE_32_INDEX_8 = 8;
  /**
   * Position 62 is the last entry of the 63-entry STYLEABLE_32. Appending ids to that array leaves
   * every existing constant valid, while inserting an id earlier shifts every later position.
   */
  public static final int STYLEABLE_32_INDEX_62 = 62;
  public static final int STYLEABLE_05_INDEX_5 = 5;
  public static final int STYLEABLE_09_INDEX_0 = 0;
  public static final int STYLEABLE_17_INDEX_5 = 5;
  public static final int STYLEABLE_29_INDEX_0 = 0;
  public static final int STYLEABLE_32_INDEX_9 = 9;
  public static final int STYLEABLE_05_INDEX_6 = 6;
  public static final int STYLEABLE_09_INDEX_1 = 1;
  public static final int STYLEABLE_17_INDEX_6 = 6;
  public static final int STYLEABLE_29_INDEX_1 = 1;
  public static final int STYLEABLE_32_INDEX_10 = 10;
  public static final int STYLEABLE_33_INDEX_0 = 0;
  public static final int STYLEABLE_05_INDEX_7 = 7;
  public static final int STYLEABLE_17_INDEX_7 = 7;
  public static final int STYLEABLE_29_INDEX_2 = 2;
  public static final int STYLEABLE_32_INDEX_11 = 11;
  public static final int STYLEABLE_33_INDEX_1 = 1;
  public static final int STYLEABLE_05_INDEX_8 = 8;
  public static final int STYLEABLE_10_INDEX_0 = 0;
  public static final int STYLEABLE_17_INDEX_8 = 8;
  public static final int STYLEABLE_29_INDEX_3 = 3;
  public static final int STYLEABLE_32_INDEX_12 = 12;
  public static final int STYLEABLE_33_INDEX_2 = 2;
  public static final int STYLEABLE_05_INDEX_9 = 9;
  public static final int STYLEABLE_17_INDEX_9 = 9;
  public static final int STYLEABLE_29_INDEX_4 = 4;
  public static final int STYLEABLE_32_INDEX_13 = 13;
  public static final int STYLEABLE_05_INDEX_10 = 10;
  public static final int STYLEABLE_11_INDEX_0 = 0;
  public static final int STYLEABLE_29_INDEX_5 = 5;
  public static final int STYLEABLE_32_INDEX_14 = 14;
  public static final int STYLEABLE_05_INDEX_11 = 11;
  public static final int STYLEABLE_11_INDEX_1 = 1;
  public static final int STYLEABLE_18_INDEX_0 = 0;
  public static final int STYLEABLE_29_INDEX_6 = 6;
  public static final int STYLEABLE_32_INDEX_15 = 15;
  public static final int STYLEABLE_05_INDEX_12 = 12;
  public static final int STYLEABLE_18_INDEX_1 = 1;
  public static final int STYLEABLE_29_INDEX_7 = 7;
  public static final int STYLEABLE_32_INDEX_16 = 16;
  public static final int STYLEABLE_05_INDEX_13 = 13;
  public static final int STYLEABLE_12_INDEX_0 = 0;
  public static final int STYLEABLE_29_INDEX_8 = 8;
  public static final int STYLEABLE_32_INDEX_17 = 17;
  public static final int STYLEABLE_05_INDEX_14 = 14;
  public static final int STYLEABLE_12_INDEX_1 = 1;
  public static final int STYLEABLE_19_INDEX_0 = 0;
  public static final int STYLEABLE_29_INDEX_9 = 9;
  public static final int STYLEABLE_32_INDEX_18 = 18;
  public static final int STYLEABLE_05_INDEX_15 = 15;
  public static final int STYLEABLE_12_INDEX_2 = 2;
  public static final int STYLEABLE_19_INDEX_1 = 1;
  public static final int STYLEABLE_29_INDEX_10 = 10;
  public static final int STYLEABLE_32_INDEX_19 = 19;
  public static final int STYLEABLE_05_INDEX_16 = 16;
  public static final int STYLEABLE_29_INDEX_11 = 11;
  public static final int STYLEABLE_32_INDEX_20 = 20;
  public static final int STYLEABLE_05_INDEX_17 = 17;
  public static final int STYLEABLE_13_INDEX_0 = 0;
  public static final int STYLEABLE_20_INDEX_0 = 0;
  public static final int STYLEABLE_29_INDEX_12 = 12;
  public static final int STYLEABLE_32_INDEX_21 = 21;
  public static final int STYLEABLE_05_INDEX_18 = 18;
  public static final int STYLEABLE_20_INDEX_1 = 1;
  public static final int STYLEABLE_29_INDEX_13 = 13;
  public static final int STYLEABLE_32_INDEX_22 = 22;
  /**
   * STYLEABLE_01 has eight entries, and constants 0 through 7 name every one of them.
   */
  public static final int STYLEABLE_01_INDEX_0 = 0;
  public static final int STYLEABLE_05_INDEX_19 = 19;
  public static final int STYLEABLE_14_INDEX_0 = 0;
  public static final int STYLEABLE_29_INDEX_14 = 14;
  public static final int STYLEABLE_32_INDEX_23 = 23;
  public static final int STYLEABLE_01_INDEX_1 = 1;
  public static final int STYLEABLE_05_INDEX_20 = 20;
  public static final int STYLEABLE_14_INDEX_1 = 1;
  public static final int STYLEABLE_21_INDEX_0 = 0;
  public static final int STYLEABLE_29_INDEX_15 = 15;
  public static final int STYLEABLE_32_INDEX_24 = 24;
  public static final int STYLEABLE_01_INDEX_2 = 2;
  public static final int STYLEABLE_05_INDEX_21 = 21;
  public static final int STYLEABLE_14_INDEX_2 = 2;
  public static final int STYLEABLE_21_INDEX_1 = 1;
  public static final int STYLEABLE_29_INDEX_16 = 16;
  public static final int STYLEABLE_32_INDEX_25 = 25;
  public static final int STYLEABLE_01_INDEX_3 = 3;
  public static final int STYLEABLE_05_INDEX_22 = 22;
  public static final int STYLEABLE_14_INDEX_3 = 3;
  public static final int STYLEABLE_21_INDEX_2 = 2;
  public static final int STYLEABLE_29_INDEX_17 = 17;
  public static final int STYLEABLE_32_INDEX_26 = 26;
  public static final int STYLEABLE_01_INDEX_4 = 4;
  public static final int STYLEABLE_05_INDEX_23 = 23;
  public static final int STYLEABLE_14_INDEX_4 = 4;
  public static final int STYLEABLE_29_INDEX_18 = 18;
  public static final int STYLEABLE_32_INDEX_27 = 27;
  public static final int STYLEABLE_01_INDEX_5 = 5;
  public static final int STYLEABLE_05_INDEX_24 = 24;
  public static final int STYLEABLE_14_INDEX_5 = 5;
  public static final int STYLEABLE_22_INDEX_0 = 0;
  public static final int STYLEABLE_29_INDEX_19 = 19;
  public static final int STYLEABLE_32_INDEX_28 = 28;
  public static final int STYLEABLE_01_INDEX_6 = 6;
  public static final int STYLEABLE_05_INDEX_25 = 25;
  public static final int STYLEABLE_14_INDEX_6 = 6;
  public static final int STYLEABLE_22_INDEX_1 = 1;
  public static final int STYLEABLE_29_INDEX_20 = 20;
  public static final int STYLEABLE_32_INDEX_29 = 29;
  public static final int STYLEABLE_01_INDEX_7 = 7;
  public static final int STYLEABLE_05_INDEX_26 = 26;
  public static final int STYLEABLE_14_INDEX_7 = 7;
  public static final int STYLEABLE_22_INDEX_2 = 2;
  public static final int STYLEABLE_29_INDEX_21 = 21;
  public static final int STYLEABLE_32_INDEX_30 = 30;
  public static final int STYLEABLE_05_INDEX_27 = 27;
  public static final int STYLEABLE_14_INDEX_8 = 8;
  public static final int STYLEABLE_29_INDEX_22 = 22;
  public static final int STYLEABLE_32_INDEX_31 = 31;
  public static final int STYLEABLE_02_INDEX_0 = 0;
  public static final int STYLEABLE_05_INDEX_28 = 28;
  public static final int STYLEABLE_14_INDEX_9 = 9;
  public static final int STYLEABLE_23_INDEX_0 = 0;
  public static final int STYLEABLE_29_INDEX_23 = 23;
  public static final int STYLEABLE_32_INDEX_32 = 32;
  public static final int STYLEABLE_02_INDEX_1 = 1;
  public static final int STYLEABLE_05_INDEX_29 = 29;
  public static final int STYLEABLE_14_INDEX_10 = 10;
  public static final int STYLEABLE_23_INDEX_1 = 1;
  public static final int STYLEABLE_29_INDEX_24 = 24;
  public static final int STYLEABLE_32_INDEX_33 = 33;
  public static final int STYLEABLE_05_INDEX_30 = 30;
  public static final int STYLEABLE_14_INDEX_11 = 11;
  public static final int STYLEABLE_29_INDEX_25 = 25;
  public static final int STYLEABLE_32_INDEX_34 = 34;
  public static final int STYLEABLE_03_INDEX_0 = 0;
  public static final int STYLEABLE_05_INDEX_31 = 31;
  public static final int STYLEABLE_14_INDEX_12 = 12;
  public static final int STYLEABLE_24_INDEX_0 = 0;
  public static final int STYLEABLE_32_INDEX_35 = 35;
  public static final int STYLEABLE_03_INDEX_1 = 1;
  public static final int STYLEABLE_05_INDEX_32 = 32;
  public static final int STYLEABLE_14_INDEX_13 = 13;
  public static final int STYLEABLE_30_INDEX_0 = 0;
  public static final int STYLEABLE_32_INDEX_36 = 36;
  public static final int STYLEABLE_03_INDEX_2 = 2;
  public static final int STYLEABLE_05_INDEX_33 = 33;
  public static final int STYLEABLE_14_INDEX_14 = 14;
  public static final int STYLEABLE_25_INDEX_0 = 0;
  public static final int STYLEABLE_30_INDEX_1 = 1;
  public static final int STYLEABLE_32_INDEX_37 = 37;
  public static final int STYLEABLE_03_INDEX_3 = 3;
  public static final int STYLEABLE_05_INDEX_34 = 34;
  public static final int STYLEABLE_14_INDEX_15 = 15;
  public static final int STYLEABLE_30_INDEX_2 = 2;
  public static final int STYLEABLE_32_INDEX_38 = 38;
  public static final int STYLEABLE_03_INDEX_4 = 4;
  public static final int STYLEABLE_05_INDEX_35 = 35;
  public static final int STYLEABLE_14_INDEX_16 = 16;
  public static final int STYLEABLE_26_INDEX_0 = 0;
  public static final int STYLEABLE_30_INDEX_3 = 3;
  public static final int STYLEABLE_32_INDEX_39 = 39;
  public static final int STYLEABLE_03_INDEX_5 = 5;
  public static final int STYLEABLE_05_INDEX_36 = 36;
  /**
   * The positions jump from 16 to 19, so positions 17 and 18 of the 21-entry STYLEABLE_14 have no
   * name. Positions 19 and 20 select 0x7f040311 and 0x7f040312, its last two entries.
   */
  public static final int STYLEABLE_14_INDEX_19 = 19;
  public static final int STYLEABLE_30_INDEX_4 = 4;
  public static final int STYLEABLE_32_INDEX_40 = 40;
  public static final int STYLEABLE_03_INDEX_6 = 6;
  public static final int STYLEABLE_05_INDEX_37 = 37;
  public static final int STYLEABLE_14_INDEX_20 = 20;
  public static final int STYLEABLE_27_INDEX_0 = 0;
  public static final int STYLEABLE_30_INDEX_5 = 5;
  public static final int STYLEABLE_32_INDEX_41 = 41;
  /**
   * Position 38 is skipped: STYLEABLE_05 holds 0x7f0402e5 there without a named constant.
   * Positions 39 to 41 select 0x7f0402ec, 0x7f040360 and 0x7f040364, the final three of its 42
   * entries.
   */
  public static final int STYLEABLE_05_INDEX_39 = 39;
  public static final int STYLEABLE_27_INDEX_1 = 1;
  public static final int STYLEABLE_30_INDEX_6 = 6;
  public static final int STYLEABLE_32_INDEX_42 = 42;
  /**
   * STYLEABLE_04 has 13 entries, but its constants stop at 11; position 12, holding 0x7f0402e5,
   * has no name.
   */
  public static final int STYLEABLE_04_INDEX_0 = 0;
  public static final int STYLEABLE_05_INDEX_40 = 40;
  public static final int STYLEABLE_15_INDEX_0 = 0;
  public static final int STYLEABLE_27_INDEX_2 = 2;
  public static final int STYLEABLE_30_INDEX_7 = 7;
  public static final int STYLEABLE_32_INDEX_43 = 43;
  public static final int STYLEABLE_04_INDEX_1 = 1;
  public static final int STYLEABLE_05_INDEX_41 = 41;
  public static final int STYLEABLE_15_INDEX_1 = 1;
  public static final int STYLEABLE_27_INDEX_3 = 3;
  public static final int STYLEABLE_30_INDEX_8 = 8;
  public static final int STYLEABLE_32_INDEX_44 = 44;
  public static final int STYLEABLE_04_INDEX_2 = 2;
  public static final int STYLEABLE_15_INDEX_2 = 2;
  public static final int STYLEABLE_27_INDEX_4 = 4;
  public static final int STYLEABLE_30_INDEX_9 = 9;
  public static final int STYLEABLE_32_INDEX_45 = 45;
  public static final int STYLEABLE_04_INDEX_3 = 3;
  public static final int STYLEABLE_06_INDEX_0 = 0;
  public static final int STYLEABLE_27_INDEX_5 = 5;
  public static final int STYLEABLE_30_INDEX_10 = 10;
  public static final int STYLEABLE_32_INDEX_46 = 46;
  public static final int STYLEABLE_04_INDEX_4 = 4;
  public static final int STYLEABLE_06_INDEX_1 = 1;
  /**
   * STYLEABLE_16's constants cover positions 1 to 4 and 6 to 9 of its 10 entries; nothing names
   * position 0 or 5.
   */
  public static final int STYLEABLE_16_INDEX_1 = 1;
  public static final int STYLEABLE_27_INDEX_6 = 6;
  /**
   * With this constant, STYLEABLE_30 has names for positions 0 to 10, 12 and 14.
   */
  public static final int STYLEABLE_30_INDEX_12 = 12;
  public static final int STYLEABLE_32_INDEX_47 = 47;
  /**
   * Each array below lists its ids in ascending numeric order, and the index constants above
   * depend on that order. The same id can appear in several arrays at different positions:
   * 0x7f0402e2 sits at position 11 in STYLEABLE_04, 37 in STYLEABLE_05 and 0 in STYLEABLE_20. An
   * index taken from one array therefore selects a different id, or runs out of bounds, when used
   * on another.
   */
  public static final int[] STYLEABLE_01 = {0x010100d4, 0x0101048f, 0x01010540, 0x7f040145, 0x7f04015d, 0x7f040229,
          0x7f04022a, 0x7f04030f};
  public static final int[] STYLEABLE_02 = {0x7f040227, 0x7f040228};
  public static final int[] STYLEABLE_03 = {0x7f040042, 0x7f04004c, 0x7f04004e, 0x7f0401ac, 0x7f04025f, 0x7f040285,
          0x7f0403a5};
  public static final int[] STYLEABLE_04 = {0x01010440, 0x7f04004a, 0x7f040055, 0x7f040056, 0x7f040057, 0x7f040058,
          0x7f040059, 0x7f04005b, 0x7f04005c, 0x7f04005d, 0x7f040198, 0x7f0402e2, 0x7f0402e5};
  /**
   * The second-largest array, with 42 entries: seven ids with the 0x0101 prefix at positions 0 to
   * 6, followed by 35 with the 0x7f04 prefix. Its constants run from 0 to 41, except 38.
   */
  public static final int[] STYLEABLE_05 = {0x01010034, 0x01010095, 0x01010098, 0x010100ab, 0x0101011f, 0x0101014f,
          0x010101e5, 0x7f04008b, 0x7f04008c, 0x7f04008f, 0x7f040090, 0x7f040092, 0x7f040093, 0x7f040094, 0x7f040096,
          0x7f040097, 0x7f040098, 0x7f040099, 0x7f04009a, 0x7f04009b, 0x7f04009c, 0x7f0400a1, 0x7f0400a2, 0x7f0400a3,
          0x7f0400a5, 0x7f0400ae, 0x7f0400af, 0x7f0400b0, 0x7f0400b1, 0x7f0400b2, 0x7f0400b3, 0x7f0400b4, 0x7f040152,
          0x7f0401a3, 0x7f0401af, 0x7f0401b4, 0x7f0402cf, 0x7f0402e2, 0x7f0402e5, 0x7f0402ec, 0x7f040360,
          0x7f040364};
  public static final int[] STYLEABLE_06 = {0x7f04008a, 0x7f04009d, 0x7f04009e, 0x7f04009f, 0x7f0402e0, 0x7f0402f3,
          0x7f0402f5};
  public static final int[] STYLEABLE_07 = {0x7f0400aa, 0x7f0400ad};
  public static final int[] STYLEABLE_08 = {0x7f0400ab, 0x7f040257, 0x7f0402e1};
  public static final int[] STYLEABLE_09 = {0x7f040053, 0x7f040054};
  /**
   * Its only entry, 0x7f040053, is also the first entry of STYLEABLE_09. Because each initializer
   * builds its own array, the two are still separate objects.
   */
  public static final int[] STYLEABLE_10 = {0x7f040053};
  public static final int[] STYLEABLE_11 = {0x7f0401d9, 0x7f04022d};
  public static final int[] STYLEABLE_12 = {0x01010109, 0x01010200, 0x7f040194};
  public static final int[] STYLEABLE_13 = {0x01010220};
  /**
   * 21 entries. The run 0x010101b7 to 0x010101ba sits at positions 1 to 4 here but at 0 to 3 in
   * STYLEABLE_17, another case where the same id needs a different index in each array.
   */
  public static final int[] STYLEABLE_14 = {0x010100d4, 0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x010101e5,
          0x7f04004a, 0x7f04004b, 0x7f0400fd, 0x7f040145, 0x7f0401ae, 0x7f0401b0, 0x7f0401b1, 0x7f0401b2, 0x7f0401b5,
          0x7f0401b6, 0x7f0402cf, 0x7f0402e2, 0x7f0402e5, 0x7f040311, 0x7f040312};
  public static final int[] STYLEABLE_15 = {0x7f040089, 0x7f0402e0, 0x7f0402f5};
  public static final int[] STYLEABLE_16 = {0x0101020d, 0x7f040115, 0x7f040116, 0x7f040117, 0x7f040118, 0x7f040284,
          0x7f0402c5, 0x7f0403ba, 0x7f0403bb, 0x7f0403bc};
  public static final int[] STYLEABLE_17 = {0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x7f0401c9, 0x7f0401d2,
          0x7f0401d3, 0x7f0401da, 0x7f0401db, 0x7f0401df};
  /**
   * STYLEABLE_18 and STYLEABLE_19 list the same two ids in the same order, so index 0 or 1 reads
   * the same value from either. Arrays.equals treats them as equal, while == does not, since they
   * are distinct array objects.
   */
  public static final int[] STYLEABLE_18 = {0x7f04007c, 0x7f0403a2};
  public static final int[] STYLEABLE_19 = {0x7f04007c, 0x7f0403a2};
  public static final int[] STYLEABLE_20 = {0x7f0402e2, 0x7f0402e5};
  /**
   * STYLEABLE_21 and STYLEABLE_22 differ only in their first entry; positions 1 and 2 hold the
   * same ids in both.
   */
  public static final int[] STYLEABLE_21 = {0x010104b6, 0x0101057f, 0x7f04022c};
  public static final int[] STYLEABLE_22 = {0x01010034, 0x0101057f, 0x7f04022c};
  public static final int[] STYLEABLE_23 = {0x7f0400ac, 0x7f0401e2};
  public static final int[] STYLEABLE_24 = {0x7f04027f};
  public static final int[] STYLEABLE_25 = {0x7f040257};
  public static final int[] STYLEABLE_26 = {0x7f04005a};
  /**
   * Ten ids with 0x7f0400fd left out of the run, which is why positions 5 to 9 each sit one id
   * further along than the first id plus the position would give.
   */
  public static final int[] STYLEABLE_27 = {0x7f0400f8, 0x7f0400f9, 0x7f0400fa, 0x7f0400fb, 0x7f0400fc, 0x7f0400fe,
          0x7f0400ff, 0x7f040100, 0x7f040101, 0x7f040102};
  public static final int[] STYLEABLE_28 = {0x0101011f, 0x7f040020, 0x7f040033, 0x7f040047, 0x7f04004a, 0x7f04004b,
          0x7f040145, 0x7f04025d};
  /**
   * 26 entries, all named by constants 0 to 25. The run skips 0x7f04033f, so position 23 holds
   * 0x7f040340 rather than 0x7f040328 plus 23, and the same one-step offset applies at 24 and 25.
   */
  public static final int[] STYLEABLE_29 = {0x7f040328, 0x7f040329, 0x7f04032a, 0x7f04032b, 0x7f04032c, 0x7f04032d,
          0x7f04032e, 0x7f04032f, 0x7f040330, 0x7f040331, 0x7f040332, 0x7f040333, 0x7f040334, 0x7f040335, 0x7f040336,
          0x7f040337, 0x7f040338, 0x7f040339, 0x7f04033a, 0x7f04033b, 0x7f04033c, 0x7f04033d, 0x7f04033e, 0x7f040340,
          0x7f040341, 0x7f040342};
  /**
   * 16 entries: twelve ids with the 0x0101 prefix at positions 0 to 11, then four with the 0x7f04
   * prefix at positions 12 to 15.
   */
  public static final int[] STYLEABLE_30 = {0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009a, 0x0101009b,
          0x01010161, 0x01010162, 0x01010163, 0x01010164, 0x010103ac, 0x01010585, 0x7f04018a, 0x7f040192, 0x7f040347,
          0x7f040363};
  public static final int[] STYLEABLE_31 = {0x7f040361};
  /**
   * The largest array, with 63 entries at positions 0 to 62: three ids with the 0x0101 prefix,
   * then 60 with 0x7f04. Worked lookup: position 48 falls in the stretch running from 0x7f04029b
   * at position 42 to 0x7f0402ab at position 49, giving 0x7f0402aa.
   */
  public static final int[] STYLEABLE_32 = {0x0101000e, 0x0101009a, 0x01010150, 0x7f040064, 0x7f040065, 0x7f040066,
          0x7f040067, 0x7f040068, 0x7f040069, 0x7f04006a, 0x7f04006b, 0x7f04006c, 0x7f04006d, 0x7f04006e, 0x7f040103,
          0x7f040104, 0x7f040105, 0x7f040106, 0x7f040107, 0x7f040108, 0x7f04014a, 0x7f04014b, 0x7f04014c, 0x7f04014d,
          0x7f04014e, 0x7f04014f, 0x7f040155, 0x7f040156, 0x7f040157, 0x7f040158, 0x7f040159, 0x7f04015a, 0x7f04015b,
          0x7f04015e, 0x7f04019e, 0x7f04019f, 0x7f0401a0, 0x7f0401a1, 0x7f0401a6, 0x7f0401a7, 0x7f0401a8, 0x7f0401a9,
          0x7f04029b, 0x7f04029c, 0x7f04029d, 0x7f04029e, 0x7f04029f, 0x7f0402a9, 0x7f0402aa, 0x7f0402ab, 0x7f0402bb,
          0x7f0402bc, 0x7f0402bd, 0x7f0402e2, 0x7f0402e5, 0x7f040303, 0x7f040304, 0x7f040305, 0x7f040306, 0x7f040307,
          0x7f040319, 0x7f04031a, 0x7f04031b};
  /**
   * Three entries, each named by STYLEABLE_33_INDEX_0 to _2. Its first id, 0x01010034, is also at
   * position 0 in STYLEABLE_05 and STYLEABLE_22, so index 0 happens to select the same id in all
   * three arrays.
   */
  public static final int[] STYLEABLE_33 = {0x01010034, 0x7f040150, 0x7f040151};
}

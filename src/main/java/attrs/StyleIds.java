/*
 * Holds fixed tables of integer ids as public static arrays, plus int constants that give the
 * position of one id inside one of those arrays. A caller picks an array, then reads the element
 * at a constant whose name carries that same array's name. Several arrays share ids at different
 * positions, so a constant only means something for its own array. There are no methods, and every
 * field is static final and set when the class is initialised.
 */
package attrs;

/**
 * Attribute arrays, each named after its first attribute id and its length,
 * and the position of single attributes within those arrays.
 */
public abstract class StyleIds {
    /**
     * Positions run 0 to 28, and each id is larger than the one before it. Inserting or removing
     * an id shifts every later position, so the index constants below would point at other ids.
     * For example, adding an id before 2130969755 would leave index28In7F04004AOf29 on the new id
     * and move 2130969755 to 29.
     */
    public static final int[] attrs7F04004AOf29 = new int[]{
            2130968650, 2130968657, 2130968658, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886,
            2130968887, 2130968928, 2130968954, 2130968955, 2130968989, 2130969113, 2130969121, 2130969127,
            2130969128, 2130969132, 2130969148, 2130969173, 2130969292, 2130969416, 2130969469, 2130969488,
            2130969489, 2130969607, 2130969611, 2130969741, 2130969755
    };
    /**
     * Only some positions get a named constant: 4, 5, 6, 8, 11, 16, 18, 19, 21, 23 and 24 have
     * none. Each constant is a compile-time constant, so Java copies its value into the code that
     * reads it, and a changed value only reaches callers once they are recompiled.
     */
    public static final int index0In7F04004AOf29 = 0;
    public static final int index1In7F04004AOf29 = 1;
    public static final int index2In7F04004AOf29 = 2;
    public static final int index3In7F04004AOf29 = 3;
    public static final int index7In7F04004AOf29 = 7;
    public static final int index9In7F04004AOf29 = 9;
    public static final int index10In7F04004AOf29 = 10;
    public static final int index12In7F04004AOf29 = 12;
    public static final int index13In7F04004AOf29 = 13;
    public static final int index14In7F04004AOf29 = 14;
    public static final int index15In7F04004AOf29 = 15;
    public static final int index17In7F04004AOf29 = 17;
    public static final int index20In7F04004AOf29 = 20;
    /**
     * Position 22 holds 2130969469, the same id that attrs010100B2Of5 holds at 4 and
     * attrs010100AFOf30 holds at 17.
     */
    public static final int index22In7F04004AOf29 = 22;
    public static final int index25In7F04004AOf29 = 25;
    public static final int index26In7F04004AOf29 = 26;
    public static final int index27In7F04004AOf29 = 27;
    /**
     * This is the last valid position, 29 - 1, and it holds 2130969755.
     */
    public static final int index28In7F04004AOf29 = 28;

    /**
     * Its only element, 16842931, is also the first element of attrs010100B3Of4.
     */
    public static final int[] attrs010100B3Of1 = new int[]{16842931};
    public static final int index0In010100B3Of1 = 0;

    public static final int[] attrs0101013FOf1 = new int[]{16843071};
    public static final int index0In0101013FOf1 = 0;

    /**
     * Any index read on this zero-length array throws ArrayIndexOutOfBoundsException, and a loop
     * over it runs zero times.
     */
    public static final int[] noAttrs = new int[0];

    /**
     * Five of its ids also appear in attrs7F04004AOf29 at other positions: 2130969113 is at 3 here
     * and 13 there, 2130969611 at 4 and 26, 2130969755 at 5 and 28. Only 2130968794 is not in that
     * array.
     */
    public static final int[] attrs7F04004AOf6 = new int[]{
            2130968650, 2130968657, 2130968794, 2130969113, 2130969611, 2130969755
    };
    public static final int index0In7F04004AOf6 = 0;
    /**
     * Position 1, which holds 2130968657, has no named constant.
     */
    public static final int index2In7F04004AOf6 = 2;
    public static final int index3In7F04004AOf6 = 3;
    public static final int index4In7F04004AOf6 = 4;
    public static final int index5In7F04004AOf6 = 5;

    /**
     * Two ids, 2130969020 at 0 and 2130969155 at 1, with no index constants declared for this
     * array.
     */
    public static final int[] attrs7F0401BCOf2 = new int[]{2130969020, 2130969155};

    /**
     * 16842994 at 0 comes before seven larger ids. It is also at position 1 of attrs010100D0Of3.
     */
    public static final int[] attrs010100F2Of8 = new int[]{
            16842994, 2130968722, 2130968725, 2130969281, 2130969282, 2130969412, 2130969551, 2130969559
    };
    public static final int index0In010100F2Of8 = 0;
    public static final int index1In010100F2Of8 = 1;
    public static final int index2In010100F2Of8 = 2;
    public static final int index3In010100F2Of8 = 3;
    public static final int index4In010100F2Of8 = 4;
    public static final int index5In010100F2Of8 = 5;
    public static final int index6In010100F2Of8 = 6;
    public static final int index7In010100F2Of8 = 7;

    /**
     * Like noAttrs it has no elements, but it is a separate object, so comparing the two with ==
     * gives false.
     */
    public static final int[] emptyAttrs = new int[0];

    /**
     * Position 0, which holds 16843033, has no named constant; positions 1 to 3 do.
     */
    public static final int[] attrs01010119Of4 = new int[]{16843033, 2130969577, 2130969738, 2130969739};
    public static final int index1In01010119Of4 = 1;
    public static final int index2In01010119Of4 = 2;
    public static final int index3In01010119Of4 = 3;

    /**
     * 16842994 is not here, but 16843074 at 0 is also at index2In01010124Of14, so the same id is
     * read at 0 here and at 2 there.
     */
    public static final int[] attrs01010142Of4 = new int[]{16843074, 2130969732, 2130969733, 2130969734};
    public static final int index0In01010142Of4 = 0;
    public static final int index1In01010142Of4 = 1;
    public static final int index2In01010142Of4 = 2;
    public static final int index3In01010142Of4 = 3;

    /**
     * attrs01010034Of7, Of22 and Of29 all begin with 16842804, so only the length suffix tells
     * their constants apart. A constant used on the wrong array reads another id: position 6 gives
     * 16843667 here but 2130968967 in attrs01010034Of22.
     */
    public static final int[] attrs01010034Of7 = new int[]{
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    public static final int index0In01010034Of7 = 0;
    public static final int index1In01010034Of7 = 1;
    public static final int index2In01010034Of7 = 2;
    public static final int index3In01010034Of7 = 3;
    public static final int index4In01010034Of7 = 4;
    public static final int index5In01010034Of7 = 5;
    public static final int index6In01010034Of7 = 6;

    /**
     * Positions 16, 17, 20 and 21 hold 2130969091, 2130969100, 2130969660 and 2130969710.
     * attrs01010095Of16 holds the same four ids at 12 to 15.
     */
    public static final int[] attrs01010034Of22 = new int[]{
            16842804, 2130968643, 2130968644, 2130968645, 2130968646, 2130968647, 2130968967, 2130968968,
            2130968969, 2130968970, 2130968972, 2130968973, 2130968974, 2130968975, 2130968993, 2130969055,
            2130969091, 2130969100, 2130969202, 2130969274, 2130969660, 2130969710
    };
    /**
     * Named positions are 1 to 15, 18 and 19. Positions 0, 16, 17, 20 and 21 have no constant.
     */
    public static final int index1In01010034Of22 = 1;
    public static final int index2In01010034Of22 = 2;
    public static final int index3In01010034Of22 = 3;
    public static final int index4In01010034Of22 = 4;
    public static final int index5In01010034Of22 = 5;
    public static final int index6In01010034Of22 = 6;
    public static final int index7In01010034Of22 = 7;
    public static final int index8In01010034Of22 = 8;
    public static final int index9In01010034Of22 = 9;
    public static final int index10In01010034Of22 = 10;
    public static final int index11In01010034Of22 = 11;
    public static final int index12In01010034Of22 = 12;
    public static final int index13In01010034Of22 = 13;
    public static final int index14In01010034Of22 = 14;
    public static final int index15In01010034Of22 = 15;
    public static final int index18In01010034Of22 = 18;
    public static final int index19In01010034Of22 = 19;

    /**
     * Two smaller ids sit at 0 and 1, followed by 125 larger ones. 16842926 at 1 is also the first
     * element of attrs010100AEOf9.
     */
    public static final int[] attrs01010057Of127 = new int[]{
            16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581,
            2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590,
            2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
            2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
            2130968607, 2130968608, 2130968614, 2130968618, 2130968619, 2130968620, 2130968621, 2130968641,
            2130968695, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968727, 2130968728,
            2130968746, 2130968757, 2130968807, 2130968808, 2130968809, 2130968811, 2130968812, 2130968813,
            2130968814, 2130968839, 2130968841, 2130968863, 2130968897, 2130968945, 2130968950, 2130968951,
            2130968957, 2130968962, 2130968980, 2130968981, 2130968985, 2130968986, 2130968988, 2130969127,
            2130969146, 2130969277, 2130969278, 2130969279, 2130969280, 2130969283, 2130969284, 2130969285,
            2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969445, 2130969446,
            2130969447, 2130969468, 2130969470, 2130969494, 2130969496, 2130969497, 2130969498, 2130969517,
            2130969522, 2130969524, 2130969525, 2130969570, 2130969571, 2130969623, 2130969683, 2130969685,
            2130969686, 2130969687, 2130969689, 2130969690, 2130969691, 2130969692, 2130969699, 2130969700,
            2130969758, 2130969759, 2130969761, 2130969762, 2130969800, 2130969810, 2130969811, 2130969812,
            2130969813, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819
    };
    public static final int index0In01010057Of127 = 0;
    public static final int index1In01010057Of127 = 1;
    /**
     * Position 86 holds 2130969445. Counted in rows of eight, ten full rows cover 0 to 79, then
     * 2130969286 to 2130969291 fill 80 to 85.
     */
    public static final int index86In01010057Of127 = 86;
    /**
     * 116 to 126 are the last eleven positions, holding 2130969800 and then 2130969810 to
     * 2130969819. 126 is 127 - 1, the final valid index.
     */
    public static final int index116In01010057Of127 = 116;
    public static final int index117In01010057Of127 = 117;
    public static final int index118In01010057Of127 = 118;
    public static final int index119In01010057Of127 = 119;
    public static final int index120In01010057Of127 = 120;
    public static final int index121In01010057Of127 = 121;
    public static final int index122In01010057Of127 = 122;
    public static final int index123In01010057Of127 = 123;
    public static final int index124In01010057Of127 = 124;
    public static final int index125In01010057Of127 = 125;
    public static final int index126In01010057Of127 = 126;

    /**
     * A single id, 2130968625, read at position 0.
     */
    public static final int[] attrs7F040031Of1 = new int[]{2130968625};
    public static final int index0In7F040031Of1 = 0;

    /**
     * This array and attrs01010107Of4 have the same shape but share no ids. Their constants have
     * equal values yet name different ids.
     */
    public static final int[] attrs01010108Of4 = new int[]{16843016, 2130968743, 2130968744, 2130968745};
    public static final int index0In01010108Of4 = 0;
    public static final int index1In01010108Of4 = 1;
    public static final int index2In01010108Of4 = 2;
    public static final int index3In01010108Of4 = 3;

    public static final int[] attrs01010107Of4 = new int[]{16843015, 2130968719, 2130968729, 2130968730};
    public static final int index0In01010107Of4 = 0;
    public static final int index1In01010107Of4 = 1;
    public static final int index2In01010107Of4 = 2;
    public static final int index3In01010107Of4 = 3;

    /**
     * No position has a named constant, so readers count from 0: for example, 2130968971 is at 4.
     */
    public static final int[] attrs7F04003DOf8 = new int[]{
            2130968637, 2130968638, 2130968678, 2130968806, 2130968971, 2130969107, 2130969569, 2130969713
    };

    /**
     * It opens with 16842927, like attrs010100AFOf30. Position 5 holds 2130968955, which
     * attrs7F04004AOf29 holds at 11.
     */
    public static final int[] attrs010100AFOf9 = new int[]{
            16842927, 16842948, 16843046, 16843047, 16843048, 2130968955, 2130968960, 2130969357, 2130969545
    };
    public static final int index0In010100AFOf9 = 0;
    public static final int index1In010100AFOf9 = 1;
    public static final int index2In010100AFOf9 = 2;
    public static final int index3In010100AFOf9 = 3;
    public static final int index4In010100AFOf9 = 4;
    public static final int index5In010100AFOf9 = 5;
    public static final int index6In010100AFOf9 = 6;
    public static final int index7In010100AFOf9 = 7;
    public static final int index8In010100AFOf9 = 8;

    /**
     * Four ids with no named positions. 16842931 at 0 is the whole of attrs010100B3Of1.
     */
    public static final int[] attrs010100B3Of4 = new int[]{16842931, 16842996, 16842997, 16843137};

    /**
     * Two consecutive ids, 16843436 and 16843437, each with its own constant.
     */
    public static final int[] attrs010102ACOf2 = new int[]{16843436, 16843437};
    public static final int index0In010102ACOf2 = 0;
    public static final int index1In010102ACOf2 = 1;

    /**
     * Five of these six ids reappear in attrs01010002Of23, at 1, 2, 4, 5 and 6. 16843232 at 5 has
     * no counterpart there, because that array goes from 16843231 straight to 16843233.
     */
    public static final int[] attrs0101000EOf6 = new int[]{
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    public static final int index0In0101000EOf6 = 0;
    public static final int index1In0101000EOf6 = 1;
    public static final int index2In0101000EOf6 = 2;
    public static final int index3In0101000EOf6 = 3;
    public static final int index4In0101000EOf6 = 4;
    public static final int index5In0101000EOf6 = 5;

    /**
     * Each of the 23 positions has one constant. The thirteen ids from 16842754 to 16843375 come
     * first, then ten from 2130968589 onward.
     */
    public static final int[] attrs01010002Of23 = new int[]{
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968627, 2130968881,
            2130969141, 2130969142, 2130969424, 2130969543, 2130969764
    };
    public static final int index0In01010002Of23 = 0;
    public static final int index1In01010002Of23 = 1;
    public static final int index2In01010002Of23 = 2;
    public static final int index3In01010002Of23 = 3;
    public static final int index4In01010002Of23 = 4;
    public static final int index5In01010002Of23 = 5;
    public static final int index6In01010002Of23 = 6;
    public static final int index7In01010002Of23 = 7;
    public static final int index8In01010002Of23 = 8;
    public static final int index9In01010002Of23 = 9;
    public static final int index10In01010002Of23 = 10;
    public static final int index11In01010002Of23 = 11;
    public static final int index12In01010002Of23 = 12;
    public static final int index13In01010002Of23 = 13;
    public static final int index14In01010002Of23 = 14;
    public static final int index15In01010002Of23 = 15;
    public static final int index16In01010002Of23 = 16;
    public static final int index17In01010002Of23 = 17;
    public static final int index18In01010002Of23 = 18;
    public static final int index19In01010002Of23 = 19;
    public static final int index20In01010002Of23 = 20;
    public static final int index21In01010002Of23 = 21;
    public static final int index22In01010002Of23 = 22;

    /**
     * Only 1, 5, 7 and 8 are named, and they read 16843052, 16843056, 2130969485 and 2130969601.
     */
    public static final int[] attrs010100AEOf9 = new int[]{
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969485, 2130969601
    };
    public static final int index1In010100AEOf9 = 1;
    public static final int index5In010100AEOf9 = 5;
    public static final int index7In010100AEOf9 = 7;
    public static final int index8In010100AEOf9 = 8;

    /**
     * 16843126 at 0 is also at index1In010100B2Of5. Position 1, which holds 16843465, has no
     * constant.
     */
    public static final int[] attrs01010176Of3 = new int[]{16843126, 16843465, 2130969434};
    public static final int index0In01010176Of3 = 0;
    public static final int index2In01010176Of3 = 2;

    /**
     * A single id, 2130969587, with no index constant declared.
     */
    public static final int[] attrs7F0403F3Of1 = new int[]{2130969587};

    public static final int[] attrs7F04035COf2 = new int[]{2130969436, 2130969443};
    public static final int index0In7F04035COf2 = 0;
    public static final int index1In7F04035COf2 = 1;

    /**
     * This third array starting with 16842804 has no named positions. 2130968659 at 11 is the id
     * that index1In010100D4Of3 reads.
     */
    public static final int[] attrs01010034Of29 = new int[]{
            16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968630, 2130968631,
            2130968642, 2130968649, 2130968659, 2130968787, 2130968873, 2130968937, 2130969109, 2130969112,
            2130969120, 2130969143, 2130969204, 2130969490, 2130969491, 2130969514, 2130969515, 2130969516,
            2130969606, 2130969615, 2130969794, 2130969802
    };

    /**
     * Each position 0 to 4 is named. Position 4 holds 2130969469, shared with attrs7F04004AOf29
     * and attrs010100AFOf30.
     */
    public static final int[] attrs010100B2Of5 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969469};
    public static final int index0In010100B2Of5 = 0;
    public static final int index1In010100B2Of5 = 1;
    public static final int index2In010100B2Of5 = 2;
    public static final int index3In010100B2Of5 = 3;
    public static final int index4In010100B2Of5 = 4;

    /**
     * Each of the 14 positions is named. Position 2 holds 16843074, the first id of
     * attrs01010142Of4.
     */
    public static final int[] attrs01010124Of14 = new int[]{
            16843044, 16843045, 16843074, 2130969550, 2130969576, 2130969619, 2130969620, 2130969624,
            2130969724, 2130969725, 2130969726, 2130969769, 2130969781, 2130969782
    };
    public static final int index0In01010124Of14 = 0;
    public static final int index1In01010124Of14 = 1;
    public static final int index2In01010124Of14 = 2;
    public static final int index3In01010124Of14 = 3;
    public static final int index4In01010124Of14 = 4;
    public static final int index5In01010124Of14 = 5;
    public static final int index6In01010124Of14 = 6;
    public static final int index7In01010124Of14 = 7;
    public static final int index8In01010124Of14 = 8;
    public static final int index9In01010124Of14 = 9;
    public static final int index10In01010124Of14 = 10;
    public static final int index11In01010124Of14 = 11;
    public static final int index12In01010124Of14 = 12;
    public static final int index13In01010124Of14 = 13;

    /**
     * Positions 6 to 9, holding 16843105 to 16843108, have no constants. The named ones are 0 to 5
     * and 10 to 15.
     */
    public static final int[] attrs01010095Of16 = new int[]{
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969091, 2130969100, 2130969660, 2130969710
    };
    public static final int index0In01010095Of16 = 0;
    public static final int index1In01010095Of16 = 1;
    public static final int index2In01010095Of16 = 2;
    public static final int index3In01010095Of16 = 3;
    public static final int index4In01010095Of16 = 4;
    public static final int index5In01010095Of16 = 5;
    public static final int index10In01010095Of16 = 10;
    public static final int index11In01010095Of16 = 11;
    public static final int index12In01010095Of16 = 12;
    public static final int index13In01010095Of16 = 13;
    public static final int index14In01010095Of16 = 14;
    public static final int index15In01010095Of16 = 15;

    /**
     * It has the same first id as attrs010100AFOf9 but is 30 long. It holds 2130968882 to
     * 2130968887 at 5 to 10, ids that attrs7F04004AOf29 keeps at 3 to 8.
     */
    public static final int[] attrs010100AFOf30 = new int[]{
            16842927, 16843072, 2130968720, 2130968795, 2130968796, 2130968882, 2130968883, 2130968884,
            2130968885, 2130968886, 2130968887, 2130969292, 2130969294, 2130969349, 2130969358, 2130969413,
            2130969414, 2130969469, 2130969607, 2130969609, 2130969610, 2130969741, 2130969745, 2130969746,
            2130969747, 2130969748, 2130969749, 2130969750, 2130969752, 2130969753
    };
    public static final int index0In010100AFOf30 = 0;
    /**
     * Position 1, which holds 16843072, is the only one without a constant.
     */
    public static final int index2In010100AFOf30 = 2;
    public static final int index3In010100AFOf30 = 3;
    public static final int index4In010100AFOf30 = 4;
    public static final int index5In010100AFOf30 = 5;
    public static final int index6In010100AFOf30 = 6;
    public static final int index7In010100AFOf30 = 7;
    public static final int index8In010100AFOf30 = 8;
    public static final int index9In010100AFOf30 = 9;
    public static final int index10In010100AFOf30 = 10;
    public static final int index11In010100AFOf30 = 11;
    public static final int index12In010100AFOf30 = 12;
    public static final int index13In010100AFOf30 = 13;
    public static final int index14In010100AFOf30 = 14;
    public static final int index15In010100AFOf30 = 15;
    public static final int index16In010100AFOf30 = 16;
    public static final int index17In010100AFOf30 = 17;
    public static final int index18In010100AFOf30 = 18;
    public static final int index19In010100AFOf30 = 19;
    public static final int index20In010100AFOf30 = 20;
    public static final int index21In010100AFOf30 = 21;
    public static final int index22In010100AFOf30 = 22;
    public static final int index23In010100AFOf30 = 23;
    public static final int index24In010100AFOf30 = 24;
    public static final int index25In010100AFOf30 = 25;
    public static final int index26In010100AFOf30 = 26;
    public static final int index27In010100AFOf30 = 27;
    public static final int index28In010100AFOf30 = 28;
    public static final int index29In010100AFOf30 = 29;

    /**
     * Only the first and last positions are named: 0 reads 16842752 and 4 reads 2130969712.
     * 16842970 at 1 is also at position 1 of attrs01010034Of29.
     */
    public static final int[] attrs01010000Of5 = new int[]{16842752, 16842970, 2130969438, 2130969441, 2130969712};
    public static final int index0In01010000Of5 = 0;
    public static final int index4In01010000Of5 = 4;

    public static final int[] attrs010100D4Of3 = new int[]{16842964, 2130968659, 2130968660};
    public static final int index0In010100D4Of3 = 0;
    public static final int index1In010100D4Of3 = 1;
    public static final int index2In010100D4Of3 = 2;

    /**
     * 16842960 at 0 is at position 2 of attrs01010002Of23 and at position 1 of attrs0101000EOf6.
     * 16842994 at 1 is the first id of attrs010100F2Of8.
     */
    public static final int[] attrs010100D0Of3 = new int[]{16842960, 16842994, 16842995};
    public static final int index0In010100D0Of3 = 0;
    public static final int index1In010100D0Of3 = 1;
    public static final int index2In010100D0Of3 = 2;
}

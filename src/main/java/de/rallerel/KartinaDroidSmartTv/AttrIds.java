/*
 * Two groups of int constants: ATTR_ID_1 to ATTR_ID_16 in decimal and attrIdA to attrIdH in hex.
 * Because they are static final primitives, callers get the values compiled in, so changing a
 * value here only takes effect in classes that are recompiled.
 */
package de.rallerel.KartinaDroidSmartTv;

/** Attribute identifiers. */
public final class AttrIds {

    /**
     * The numeric suffixes do not follow value order. The 16 values are distinct and fill
     * 2130968576 (ATTR_ID_15) through 2130968591 (ATTR_ID_4) with no gaps.
     */
    public static final int ATTR_ID_1 = 2130968577;
    public static final int ATTR_ID_2 = 2130968581;
    public static final int ATTR_ID_3 = 2130968585;
    public static final int ATTR_ID_4 = 2130968591;
    public static final int ATTR_ID_5 = 2130968583;
    public static final int ATTR_ID_6 = 2130968584;
    public static final int ATTR_ID_7 = 2130968590;
    public static final int ATTR_ID_8 = 2130968586;
    public static final int ATTR_ID_9 = 2130968580;
    public static final int ATTR_ID_10 = 2130968588;
    public static final int ATTR_ID_11 = 2130968589;
    public static final int ATTR_ID_12 = 2130968579;
    public static final int ATTR_ID_13 = 2130968582;
    public static final int ATTR_ID_14 = 2130968587;
    public static final int ATTR_ID_15 = 2130968576;
    public static final int ATTR_ID_16 = 2130968578;

    /**
     * The eight lettered values are distinct and fill 0x7f010000 (attrIdG) through 0x7f010007
     * (attrIdB) with no gaps.
     */
    public static final int attrIdA = 0x7f010004;
    public static final int attrIdB = 0x7f010007;
    public static final int attrIdC = 0x7f010001;
    public static final int attrIdD = 0x7f010005;
    public static final int attrIdE = 0x7f010002;
    public static final int attrIdF = 0x7f010003;
    public static final int attrIdG = 0x7f010000;
    public static final int attrIdH = 0x7f010006;
}

package de.rallerel.KartinaDroidSmartTv;

/** Attribute identifiers. */
public final class AttrIds {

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
}

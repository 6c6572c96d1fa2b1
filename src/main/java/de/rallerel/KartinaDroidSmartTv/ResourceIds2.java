/*
 * Hard-coded resource ids that share the prefix 0x7f07 and differ only in the low 16-bit entry
 * index.
 */
package de.rallerel.KartinaDroidSmartTv;

// Resource id constants
public final class ResourceIds2 {
    /**
     * The 22 constants cover entry indexes 0x0000 to 0x0015 exactly once each, not in letter
     * order. They stay valid only while the build assigns the same ids to the same resources.
     */
    public static final int resourceIdA = 0x7f070000;
    public static final int resourceIdB = 0x7f07000b;
    public static final int resourceIdC = 0x7f07000f;
    public static final int resourceIdD = 0x7f070007;
    public static final int resourceIdE = 0x7f07000a;
    public static final int resourceIdF = 0x7f070002;
    public static final int resourceIdG = 0x7f070003;
    public static final int resourceIdH = 0x7f070005;
    public static final int resourceIdI = 0x7f070013;
    public static final int resourceIdJ = 0x7f07000e;
    public static final int resourceIdK = 0x7f07000d;
    public static final int resourceIdL = 0x7f070015;
    public static final int resourceIdM = 0x7f070008;
    public static final int resourceIdN = 0x7f07000c;
    public static final int resourceIdO = 0x7f070009;
    public static final int resourceIdP = 0x7f070010;
    public static final int resourceIdQ = 0x7f070001;
    public static final int resourceIdR = 0x7f070012;
    public static final int resourceIdS = 0x7f070014;
    public static final int resourceIdT = 0x7f070011;
    public static final int resourceIdU = 0x7f070006;
    public static final int resourceIdV = 0x7f070004;
}

package de.rallerel.KartinaDroidSmartTv;

public final class AttrIds {
    public static final int attrIdA = 0x7f010004;
    public static final int attrIdB = 0x7f010007;
    public static final int attrIdC = 0x7f010001;
    public static final int attrIdD = 0x7f010005;
    public static final int attrIdE = 0x7f010002;
    public static final int attrIdF = 0x7f010003;
    public static final int attrIdG = 0x7f010000;
    public static final int attrIdH = 0x7f010006;
}

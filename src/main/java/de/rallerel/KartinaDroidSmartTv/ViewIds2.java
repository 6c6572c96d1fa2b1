/*
 * Holds 47 int constants, VIEW_ID_1 to VIEW_ID_47. Being static final primitives, their values are
 * compiled into callers, so an edit here reaches only classes rebuilt afterward. All values are
 * distinct, so any of them can share one switch as case labels.
 */
package de.rallerel.KartinaDroidSmartTv;

/** View identifiers. */
public final class ViewIds2 {

    /**
     * The suffix numbers are not in value order; VIEW_ID_1 sits at 2131361832, well above several
     * later-numbered constants.
     */
    public static final int VIEW_ID_1 = 2131361832;
    public static final int VIEW_ID_2 = 2131361822;
    /**
     * Lowest value in the set; VIEW_ID_45 follows at 2131361793.
     */
    public static final int VIEW_ID_3 = 2131361792;
    /**
     * Highest value in the set. The gap to VIEW_ID_3 is 2131361838 - 2131361792 = 46, so the 47
     * distinct values fill that range with no holes.
     */
    public static final int VIEW_ID_4 = 2131361838;
    public static final int VIEW_ID_5 = 2131361831;
    public static final int VIEW_ID_6 = 2131361817;
    public static final int VIEW_ID_7 = 2131361833;
    public static final int VIEW_ID_8 = 2131361828;
    public static final int VIEW_ID_9 = 2131361803;
    public static final int VIEW_ID_10 = 2131361797;
    public static final int VIEW_ID_11 = 2131361820;
    public static final int VIEW_ID_12 = 2131361796;
    public static final int VIEW_ID_13 = 2131361811;
    public static final int VIEW_ID_14 = 2131361829;
    public static final int VIEW_ID_15 = 2131361813;
    public static final int VIEW_ID_16 = 2131361795;
    public static final int VIEW_ID_17 = 2131361835;
    public static final int VIEW_ID_18 = 2131361824;
    public static final int VIEW_ID_19 = 2131361814;
    public static final int VIEW_ID_20 = 2131361794;
    public static final int VIEW_ID_21 = 2131361798;
    public static final int VIEW_ID_22 = 2131361805;
    public static final int VIEW_ID_23 = 2131361807;
    public static final int VIEW_ID_24 = 2131361819;
    public static final int VIEW_ID_25 = 2131361806;
    public static final int VIEW_ID_26 = 2131361816;
    public static final int VIEW_ID_27 = 2131361818;
    public static final int VIEW_ID_28 = 2131361812;
    public static final int VIEW_ID_29 = 2131361834;
    public static final int VIEW_ID_30 = 2131361800;
    public static final int VIEW_ID_31 = 2131361801;
    public static final int VIEW_ID_32 = 2131361825;
    public static final int VIEW_ID_33 = 2131361823;
    public static final int VIEW_ID_34 = 2131361810;
    public static final int VIEW_ID_35 = 2131361821;
    public static final int VIEW_ID_36 = 2131361802;
    public static final int VIEW_ID_37 = 2131361837;
    public static final int VIEW_ID_38 = 2131361804;
    public static final int VIEW_ID_39 = 2131361836;
    public static final int VIEW_ID_40 = 2131361809;
    public static final int VIEW_ID_41 = 2131361799;
    public static final int VIEW_ID_42 = 2131361826;
    public static final int VIEW_ID_43 = 2131361815;
    public static final int VIEW_ID_44 = 2131361827;
    public static final int VIEW_ID_45 = 2131361793;
    public static final int VIEW_ID_46 = 2131361830;
    public static final int VIEW_ID_47 = 2131361808;
}

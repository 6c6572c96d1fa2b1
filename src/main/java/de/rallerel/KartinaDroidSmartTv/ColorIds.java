package de.rallerel.KartinaDroidSmartTv;

/*
  Resource ids.
  */
public final class ColorIds  {

  /**Empty constructor */
  public ColorIds(){
  }

  /**Resource id */
  public static final int idA = 2131099650;
  /**Resource id */
  public static final int idB = 2131099656;
  /**Resource id */
  public static final int idC = 2131099660;
  /**Resource id */
  public static final int idD = 2131099657;
  /**Resource id */
  public static final int idE = 2131099663;
  /**Resource id */
  public static final int idF = 2131099662;
  /**Resource id */
  public static final int idG = 2131099653;
  /**Resource id */
  public static final int idH = 2131099661;
  /**Resource id */
  public static final int idI = 2131099652;
  /**Resource id */
  public static final int idJ = 2131099649;
  /**Resource id */
  public static final int idK = 2131099658;
  /**Resource id */
  public static final int idL = 2131099659;
  /**Resource id */
  public static final int idM = 2131099648;
  /**Resource id */
  public static final int idN = 2131099651;
  /**Resource id */
  public static final int idO = 2131099654;
  /**Resource id */
  public static final int idP = 2131099655;
}

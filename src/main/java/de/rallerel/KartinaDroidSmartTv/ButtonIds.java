package de.rallerel.KartinaDroidSmartTv;

/*
  Resource ids.
  */
public final class ButtonIds  {

  /**Empty constructor */
  public ButtonIds(){
  }

  /**Resource id */
  public static final int idA = 2131296257;
  /**Resource id */
  public static final int idB = 2131296256;
  /**Resource id */
  public static final int idC = 2131296259;
  /**Resource id */
  public static final int idD = 2131296258;
  /**Resource id */
  public static final int idE = 2131296260;
}

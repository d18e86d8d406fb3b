/*
 * Holds constant int values in five public static arrays. Only the array references are final, so
 * any code can still overwrite elements. Callers that read by index depend on each array's order.
 */
package app.resources;

public abstract class StyleableResources {

  public static final int[] attrsGroupA = {16843173, 16843551, 16844359, 2130968625, 2130969197};

  public static final int[] attrsGroupB = {
    2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098
  };

  public static final int[] attrsGroupC = {
    16844082, 16844083, 16844095, 16844143, 16844144, 2130969090, 2130969099, 2130969100,
    2130969101, 2130969805
  };

  public static final int[] attrsGroupD = {
    16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
    16844048, 16844049, 16844050, 16844051
  };

  public static final int[] attrsGroupE = {16843173, 16844052};
}

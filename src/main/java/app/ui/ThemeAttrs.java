package app.ui;

// Attribute resource ids of a styleable.
public final class ThemeAttrs {
  /**
   * Styleable indexes select entries by position, so keep this order.
   */
  public static final int[] attrs = {
    2130968861, 2130968862, 2130969162, 2130969168, 2130969278, 2130969279, 2130969280,
    2130969442, 2130969510
  };
}

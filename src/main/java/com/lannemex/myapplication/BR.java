/*
 * Holds integer ids that convertBrIdToString maps back to names.
 */
package com.lannemex.myapplication;

public class BR {
  public static final int _all = 0;
}

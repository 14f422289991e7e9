/*
 * Defines integer property identifiers; its only constant, _all, is zero.
 */
package com.ellelia.lottery.thailand;

public class BR {
   public static final int _all = 0;
}

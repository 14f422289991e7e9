/*
 * Declares an empty public class in this package, with no members.
 */
package com.ellelia.lottery.thailand;

public class DataBindingTriggerClass {
}

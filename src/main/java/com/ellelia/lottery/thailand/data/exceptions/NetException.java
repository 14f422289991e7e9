/*
 * Checked exception carrying a message for network-layer failures.
 */
package com.ellelia.lottery.thailand.data.exceptions;

public class NetException extends Exception {

    public NetException(String message) {
        super(message);
    }
}

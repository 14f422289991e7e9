/*
 * Checked exception carrying a message for server-side errors.
 */
package com.ellelia.lottery.thailand.data.exceptions;

public class ServerException extends Exception{

    public ServerException(String message) {
        super(message);
    }
}

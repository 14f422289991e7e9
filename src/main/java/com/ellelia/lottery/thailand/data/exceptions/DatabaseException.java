/*
 * Checked exception carrying a message for database-layer failures.
 */
package com.ellelia.lottery.thailand.data.exceptions;

public class DatabaseException extends Exception {

    public DatabaseException(String message) {
        super(message);
    }
}

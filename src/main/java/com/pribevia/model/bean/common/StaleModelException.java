/*
 * Checked exception that takes no arguments; its message is always one fixed string.
 */
package com.pribevia.model.bean.common;

public class StaleModelException extends Exception {

    private static final long serialVersionUID = 4376079076224246677L;

    public StaleModelException() {
        super("Model is not fresh ");
    }

}

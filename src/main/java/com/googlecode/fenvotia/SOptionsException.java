package com.googlecode.fenvotia;

/**
 * An Exception for the SOptions object
 */
public class SOptionsException extends RuntimeException {

    private static final long serialVersionUID = 341241421L;
    
    /**
     * Unchecked, so constructors throw it without declaring it; only this package can create it.
     */
    SOptionsException(String string) {
        super(string);
    }
    

}

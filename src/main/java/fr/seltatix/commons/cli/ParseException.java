/*
 * Checked exception for command-line errors; the option constructors prefix the message with the
 * option's name, e.g. "Option '-s' has invalid duration format".
 */
package fr.seltatix.commons.cli;

import fr.seltatix.commons.cli.option.Option;

/**
 * Exception thrown by command line parser.
 */
public class ParseException extends Exception {

    public ParseException (String message) {
        super (message);
    }

    public ParseException (Option option, String message) {
        super("Option '"+option.getName()+"' "+message);
    }

    public ParseException (Option option, String message, Exception cause) {
        super("Option '"+option.getName()+"' "+message, cause);
    }
}

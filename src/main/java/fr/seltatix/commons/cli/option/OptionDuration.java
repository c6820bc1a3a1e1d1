/*
 * Command-line option whose value is a javax.xml.datatype.Duration parsed from exactly one
 * argument. No argument or more than one raises ParseException, and a parse failure is wrapped
 * with its cause.
 */
package fr.seltatix.commons.cli.option;

import fr.seltatix.commons.cli.ParseException;

import java.util.Arrays;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;

/**
 * Option value of Duration type.
 */
public class OptionDuration extends Option<Duration> {

    public OptionDuration (String longName, char shortName, String description, Duration defaultValue) {
        super(longName, shortName, description, defaultValue);
    }

    @Override
    public String getUsage () {
        return "["+super.getName()+" <duration>]";
    }

    @Override
    public void update (String[] values) throws ParseException {
        // values holds the words that followed the option name up to the next option, so its
        // length is the number of arguments given.
        switch (values.length) {
        case 0:
            throw new ParseException(this, "is missing required value: <duration>");
        case 1:
            try {
                // The value must use the XML Schema duration form, e.g. "P1D" or "PT2H30M". A
                // malformed string makes newDuration throw IllegalArgumentException.
                super.setValue (DatatypeFactory.newInstance().newDuration(values[0]));
            } catch (DatatypeConfigurationException | IllegalArgumentException e) {
                // DatatypeConfigurationException can only come from creating the factory, which
                // update does on every call.
                throw new ParseException(this, "has invalid duration format", e);
            }
            break;
        default:
            throw new ParseException(this, "has too many values: "+Arrays.toString(values));
        }
    }
}

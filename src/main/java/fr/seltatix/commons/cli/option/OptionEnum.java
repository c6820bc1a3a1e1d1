package fr.seltatix.commons.cli.option;

import fr.seltatix.commons.cli.ParseException;

import java.util.Arrays;

/**
 * Option values chosen from an enumeration.
 * By default is the first value of the enumeration.
 * @param <T> Type of the value (typically an enumeration)
 */
public class OptionEnum<T> extends Option<T> {
    /**
     * The first accepted value is the default. An empty accepted list makes the constructor throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final int DEFAULT_VALUE = 0;
    private T[] m_acceptedValues;

    public OptionEnum (String longName, char shortName, String description, T... acceptedValues) {
        super(longName, shortName, description, acceptedValues[DEFAULT_VALUE]);
        m_acceptedValues = acceptedValues;
    }

    @Override
    public String getUsage () {
        StringBuilder acceptedValues = new StringBuilder();
        for (T v : m_acceptedValues)
            acceptedValues.append("|").append(v);
        // substring(1) drops the leading "|", giving e.g. "[-o TEXT|XML|QBE|SQL]".
        return "["+super.getName()+" "+acceptedValues.substring(1)+"]";
    }

    @Override
    public void update (String[] values) throws ParseException {
        switch (values.length) {
        case 0:
            // Missing value
            throw new ParseException(this, "is missing required value: "+this.getUsage());
        case 1:
            // Find the passed value
            for (T v : m_acceptedValues) {
                // Matching uses toString and is case-sensitive.
                if (v.toString().equals(values[0])) {
                    super.setValue(v);
                    return;
                }
            }
            throw new ParseException(this, "has invalid value: "+values[0]+" "+this.getUsage());
        default:
            throw new ParseException(this, "has too many values: "+Arrays.toString(values));
        }
    }
}

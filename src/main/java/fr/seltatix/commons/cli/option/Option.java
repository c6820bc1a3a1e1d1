/*
 * Base class for typed command-line options. It holds a long name, a short name, a description and
 * a current value, which starts as the default and is replaced when a subclass's update parses the
 * words given after the option. getUsage and getDetailedUsage supply the help text that
 * CommandLine prints.
 */
package fr.seltatix.commons.cli.option;

import fr.seltatix.commons.cli.ParseException;

/**
 * Generic options of the command line.
 * @param <T> Type of the value
 */
public abstract class Option<T> {

    private final static int MAX_LONG_NAME_LENGTH = 12;

    private String m_longName;
    private char m_shortName;
    private String m_description;
    private T m_value;

    protected Option (String longName, char shortName, String description, T defaultValue) {
        m_longName = longName;
        m_shortName = shortName;
        m_description = description;
        m_value = defaultValue;
    }

    public String getDetailedUsage () {
        StringBuilder builder = new StringBuilder();
        builder.append("  ");
        builder.append(m_shortName!=0 ? "-"+m_shortName+"," : "   ");
        builder.append(m_longName!=null ? "--"+m_longName : "");
        // Pads the long-name column to MAX_LONG_NAME_LENGTH+2 characters: "--since" is 7
        // characters, so 7 spaces follow it. A long name of 12 letters or more gets no padding.
        for (int i=m_longName!=null ? (m_longName.length()+2) : 0 ; i<MAX_LONG_NAME_LENGTH+2 ; ++i)
            builder.append(" ");
        builder.append(m_description);
        return builder.toString();
    }

    public String getName () {
        // A zero char means there is no short name, so the long name is used instead.
        if (m_shortName != 0)
            return "-" + m_shortName;
        else
            return "--" + m_longName;
    }

    public String getLongName () {
        return m_longName;
    }

    public char getShortName () {
        return m_shortName;
    }

    public String getDescription () {
        return m_description;
    }

    public boolean hasValue () {
        return m_value != null;
    }

    public T getValue () {
        return m_value;
    }

    protected void setValue (T value) {
        m_value = value;
    }

    abstract public String getUsage ();

    abstract public void update (String[] value) throws ParseException;
}

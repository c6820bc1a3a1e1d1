/*
 * Option that collects every word following it, up to the next option, into a list of strings. It
 * has no default, so hasValue stays false until the option is given.
 */
package fr.seltatix.commons.cli.option;

import fr.seltatix.commons.cli.ParseException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of string values.
 */
public class OptionList extends Option<List<String>> {

    public OptionList (String longName, char shortName, String description) {
        super(longName, shortName, description, null);
    }

    @Override
    public String getUsage () {
        return "["+super.getName()+" <non-empty list>]";
    }

    @Override
    public void update (String[] values) throws ParseException {
        switch (values.length) {
        case 0:
            throw new ParseException(this, "is missing required value: <non-empty list>");
        default:
            // Pass values as a list
            List<String> list = new ArrayList<String>(values.length);
            Collections.addAll(list, values);
            // Each update replaces the list, so a repeated option keeps only its last values.
            super.setValue (list);
            break;
        }
    }
}

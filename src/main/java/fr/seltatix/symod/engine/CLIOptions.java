/*
 * Declares the query options (entity, constraint and print lists, a since/until period and an
 * output type) and parses a command line into them through a CommandLine built over all six. Each
 * instance owns its own option objects; read the public fields after parse.
 */
package fr.seltatix.symod.engine;

import fr.seltatix.commons.cli.CommandLine;
import fr.seltatix.commons.cli.ParseException;
import fr.seltatix.commons.cli.option.OptionDuration;
import fr.seltatix.commons.cli.option.OptionEnum;
import fr.seltatix.commons.cli.option.OptionList;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

public class CLIOptions {

    public enum OUTPUT_TYPE {
        TEXT,
        XML,
        QBE,
        SQL,
    };

    public OptionList ENTITIES =
            new OptionList("entities", 'e', "The types of entities to select");
    public OptionList CONSTRAINTS =
            new OptionList("constraints", 'c', "The constraints for filtering entities");
    public OptionList PRINTS =
            new OptionList("prints", 'p', "The attributes to print");
    // Periods
    public OptionDuration SINCE =
            new OptionDuration("since", 's', "The beginning of period considered", FACTORY.newDuration(true, 0,0,1,0,0,0));
    /**
     * SINCE defaults to one day and UNTIL to a zero duration. Both are built from FACTORY, which
     * the static block sets before any instance is created.
     */
    public OptionDuration UNTIL =
            new OptionDuration("until", 'u', "The end of the period considered", FACTORY.newDuration(true, 0,0,0,0,0,0));
    // Output
    public OptionEnum<OUTPUT_TYPE> OUTPUT =
            new OptionEnum<OUTPUT_TYPE>("output", 'o', "The desired output (type and format)", OUTPUT_TYPE.values());
    private static DatatypeFactory FACTORY;

    static {
        try {
            FACTORY = DatatypeFactory.newInstance();
        } catch (DatatypeConfigurationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fields initialize in declaration order, so all six options exist before this line passes
     * them to CommandLine.
     */
    private CommandLine m_command = new CommandLine(ENTITIES, CONSTRAINTS, PRINTS, SINCE, UNTIL, OUTPUT);

    @Override
    public String toString () {
        return m_command.toString();
    }

    public void parse (String args) throws ParseException {
        m_command.parse (args);

    }
}

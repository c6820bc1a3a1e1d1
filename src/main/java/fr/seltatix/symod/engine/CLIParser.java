package fr.seltatix.symod.engine;

import fr.seltatix.commons.cli.ParseException;
import fr.seltatix.symod.generated.cli.Cli;
import fr.seltatix.symod.generated.cli.Constraint;
import fr.seltatix.symod.generated.cli.Constraints;
import fr.seltatix.symod.generated.cli.Entities;
import fr.seltatix.symod.generated.cli.Entity;
import fr.seltatix.symod.generated.cli.OperatorType;
import fr.seltatix.symod.generated.cli.Print;
import fr.seltatix.symod.generated.cli.Prints;
import fr.seltatix.symod.helper.JaxbHelper;
import fr.seltatix.symod.service.resources.QbeException;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.bind.JAXBException;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

/**
 * Parser of client requests translated as XML.
 */
public class CLIParser {

    private CLIOptions.OUTPUT_TYPE m_output;
    private Cli m_cli;

    /**
     * Parse errors propagate. Options that were not given keep their defaults.
     */
    public CLIParser (String commandLine) throws ParseException {
        CLIOptions o = new CLIOptions();
        o.parse(commandLine);
        m_output = o.OUTPUT.getValue();
        // Build a tree of CLI entities, constraints, and prints
        m_cli = new Cli();
        // Entities
        if (o.ENTITIES.hasValue()) {
            Entities entities = new Entities();
            // hasValue() guarantees a non-null list of at least one name.
            for (String v : o.ENTITIES.getValue()) {
                Entity entity = new Entity();
                entity.setName(v);
                entities.getEntity().add(entity);
            }
            m_cli.setEntities(entities);
        }
        // Constraints
        if (o.CONSTRAINTS.hasValue()) {
            Constraints constraints = new Constraints();
            for (String v : o.CONSTRAINTS.getValue()) {
                // A malformed constraint aborts the whole parse with ParseException.
                Constraint constraint = toConstraintsItem(v);
                constraints.getConstraint().add(constraint);
            }
            m_cli.setConstraints(constraints);
        }

        // Prints
        if (o.PRINTS.hasValue()) {
            Prints prints = new Prints();
            for (String v : o.PRINTS.getValue()) {
                Print print = new Print();
                print.setName(v);
                prints.getPrint().add(print);
            }
            m_cli.setPrints(prints);
        }
        // Periods are always set, falling back to the option defaults.
        m_cli.setSince(o.SINCE.getValue());
        m_cli.setUntil(o.UNTIL.getValue());

        // Output
        m_cli.setOutput(o.OUTPUT.getValue().name());
    }

    /**
     * Returns the output requested by the client.
     * @return The value of the "output" option supplied by the client (TEXT, XML, QBE, or SQL).
     * Default is TEXT.
     */
    public CLIOptions.OUTPUT_TYPE getOutput () {
        // This is never null, because the enum option always starts with its first constant.
        return m_output;
    }

    /**
     * Entities are absent only when the option was not given, since an empty list is rejected at
     * parse time.
     */
    public boolean hasEntities () {
        return m_cli.getEntities() != null;
    }

    public boolean hasPrints () {
        return m_cli.getPrints() != null;
    }

    @Override
    public String toString () {
        try {
            return new JaxbHelper<Cli>(Cli.class).toString (m_cli);
        } catch (JAXBException e) {
            throw new QbeException(e);
        }
    }

    public Source toSource () throws IOException, JAXBException {
        String xml = new JaxbHelper<Cli>(Cli.class).toString (m_cli);
        return new StreamSource(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    }

    /**
     * Converts a constraint of the command line to a JAXB constraint item with the operator as an attribute.
     * @param str A single constraint as passed by the client to the command line (e.g., Job.id=1999).
     * @return The equivalent JAXB constraint item.
     */
    private static Constraint toConstraintsItem (String str) throws ParseException {
        // Constraint has expected syntax
        String[] array = str.split("[\\<\\>!=]{1,2}");
        // The split runs on one or two of the characters < > ! =. "Job.id=1999" gives ["Job.id",
        // "1999"]. "a=" or "a<b<c" fails, as does a value containing one of those characters.
        if (array.length != 2)
            throw new ParseException ("Syntax error in constraint: "+str);
        String name = array[0];
        String value = array[1];
        Constraint constraint = new Constraint();
        // Two-character operators are tested before their one-character prefixes. Otherwise "<="
        // would match "<" and "!=" would match "=".
        if      (str.contains("<>") || str.contains("!="))
            constraint.setOperator(OperatorType.DIFFERS);
        else if (str.contains("<="))
            constraint.setOperator(OperatorType.LOWER_OR_EQUALS);
        else if (str.contains("<"))
            constraint.setOperator(OperatorType.LOWER_THAN);
        else if (str.contains(">="))
            constraint.setOperator(OperatorType.GREATER_OR_EQUALS);
        else if (str.contains(">"))
            constraint.setOperator(OperatorType.GREATER_THAN);
        else if (str.contains("=")) {
            // This applies only with "=". A "%" selects LIKE, e.g. "User.name=ab%", and takes
            // priority over commas.
            if (value.contains("%"))
                constraint.setOperator(OperatorType.LIKE);
            else if(value.contains(",")){
                constraint.setOperator(OperatorType.IN);
                constraint.setName(name);
                // "Job.id=1,2,3" gives IN with the three values "1", "2" and "3".
                String[] values = value.split(",");
                for (String val : values)
                    constraint.getValue().add(val);
                // The method returns early because the values are already added. Falling through
                // would also add the unsplit string.
                return constraint;
            }
            else
                constraint.setOperator(OperatorType.EQUALS);
        }
        else
            throw new ParseException ("Unexpected operator in constraint: "+str);
        // This is the shared tail for every single-value operator.
        constraint.setName (name);
        constraint.getValue().add (value);
        return constraint;
    }
}

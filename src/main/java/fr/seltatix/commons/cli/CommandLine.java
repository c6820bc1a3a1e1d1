package fr.seltatix.commons.cli;

import fr.seltatix.commons.cli.option.Option;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * Facility to parse command-line options.
 */
public class CommandLine {
    /** List of supported options. */
    private Option[] m_options;

    /**
     * Creates a command with given options.
     * @param options List of supported options
     */
    public CommandLine (Option... options) {
        // The array is kept as given, so options are matched and listed in this order.
        m_options = options;
    }

    /**
     * Prints usage of each option.
     */
    @Override
    public String toString () {
        // Build detailed usage
        StringWriter writer = new StringWriter();
        PrintWriter out = new PrintWriter(writer);
        // Builds one compact usage line, then a "where:" section with one detailed line per
        // option.
        out.print("usage:");
        for (Option o : m_options)
            out.print(" " + o.getUsage());
        out.println();
        out.println("where:");
        for (Option o : m_options)
            out.println(o.getDetailedUsage());
        return writer.toString();
    }

    /**
     * Parses command line arguments.
     * @param args List of options followed by their values
     * @throws ParseException if a bad command line is detected
     */
    public void parse (String args) throws ParseException {

        // Build a dictionary of options by short and long names
        Map<String,Option> map = new HashMap<String,Option>(m_options.length);
        // Long names are stored with one extra "-" and short names with none, because the split
        // below strips one "-" from each token: "--entities" arrives as "-entities" and "-e" as
        // "e".
        for (Option o : m_options) {
            if (o.getLongName() != null)
                map.put("-"+o.getLongName(), o);
            if (o.getShortName() != 0)
                map.put(""+o.getShortName(), o);
        }

        // Split command line arguments
        String[] opts = (" "+args).split("\\s+-");
        // Index 0 holds any text before the first option, which is empty when the line starts with
        // an option, so it is skipped.
        for (int i=1 ; i<opts.length ; ++i) {
            String[] array = opts[i].split("\\s+");
            String name = array[0];
            // The values may be empty. Each option decides whether zero values is an error.
            String[] values = new String[array.length-1];
            System.arraycopy(array, 1, values, 0, array.length-1);
            Option o = map.get(name);
            if (o == null)
                throw new ParseException("Unexpected option: -"+name);
            // An option given twice is updated twice, in command-line order.
            o.update(values);
        }
    }
}

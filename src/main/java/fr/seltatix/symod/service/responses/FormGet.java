package fr.seltatix.symod.service.responses;

/**
 * Convert simple parameters into a form which can be sent to the service.
 */
public class FormGet {

    /** Form action, path under /symod/. */
    private String m_action;

    /** Inputs list. */
    private FormGetInput[] m_inputs;

    /**
     * Default <code>FormGet</code> constructor.
     * 
     * @param action Action path, relative to /symod/
     * @param inputs Inputs list
     */
    public FormGet(final String action, final FormGetInput... inputs) {
        // The action is always under /symod/, for example "find" becomes "/symod/find".
        m_action = "/symod/" + action;
        m_inputs = inputs;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        final StringBuffer buffer = new StringBuffer();
        buffer.append("<html><body><form name='input' action='" + m_action + "' method='GET'><center>");
        // Inputs are written in argument order. With no inputs, the form holds only the submit
        // button.
        for (FormGetInput i : m_inputs) {
            buffer.append(i.toString());
        }
        buffer.append("<input type='submit' value='OK'/>");
        buffer.append("</center></form></body></html>");
        return buffer.toString();
    }
}

package fr.seltatix.symod.service.responses;

/**
 * Simple input POST form for text data. This class is made to display forms which will be sent to symod service. Use
 * <code>FormPost#FORM_PARAM</code> in order to use symod.
 */
public class FormPost {

    /** Form parameter name, use to for text submission. */
    public static final String FORM_PARAM = "input";

    /** Form url, uri of the symod service. */
    private String m_action;

    /** Default text. */
    private String m_defaultText;

    /** Optional parameters. */
    private StringBuilder m_optionalParameters;

    /**
     * Default <code>FormPost</code> constructor.
     * 
     * @param action Action path, relative to /symod/
     * @param defaultText The default text
     */
    public FormPost(final String action, final String defaultText) {
        // For example, "parse" gives the form action "/symod/parse".
        m_action = "/symod/" + action;
        m_defaultText = defaultText;
        // Optional fields collect here in call order and are written after the textarea.
        m_optionalParameters = new StringBuilder();
    }

    /**
     * Adds an optional text parameter to the form.
     * 
     * @param key Key
     */
    public void addOptionalParameter(final String key) {
        // No value attribute, so the field starts empty. Each call adds a field, and a repeated
        // key gives two inputs with the same name.
        m_optionalParameters.append(key).append(" : <input type='text' name='").append(key).append("'/><br/>");
    }

    /**
     * Adds an optional text parameter with a default value to the form.
     * 
     * @param key Key
     * @param defaultValue Default value
     */
    public void addOptionalParameter(final String key, final String defaultValue) {
        m_optionalParameters.append(key).append(" : <input type='text' name='").append(key).append("' value='")
                .append(defaultValue).append("'/><br/>");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("<html><body><form name='input' action='").append(m_action).append("' method='POST'><center>");
        // The posted text travels under FORM_PARAM, so the receiving resource must read the
        // "input" form parameter.
        builder.append("<textarea name='").append(FormPost.FORM_PARAM).append("' rows='20' cols='80'>")
                .append(m_defaultText).append("</textarea><br/>");
        builder.append(m_optionalParameters);
        builder.append("<input type='submit' value='OK'/>");
        builder.append("</center></form></body></html>");
        return builder.toString();
    }
}

package fr.seltatix.symod.service.responses;

/**
 * Simple input GET form for service resources. This class is made to display forms which will be sent using a GET rest
 * method to symod.
 */
public class FormGetInput {

    /** Key. */
    private String m_key;

    /** Default text. */
    private String m_defaultText;

    /**
     * Default <code>FormGetInput</code> constructor.
     * 
     * @param key The key
     */
    public FormGetInput(final String key) {
        // Without default text the value attribute is empty, so the field starts blank.
        this(key,"");
    }

    /**
     * Constructs a new <code>FormGetInput</code> with the specified default text.
     * 
     * @param key The key
     * @param defaultText The default text
     */
    public FormGetInput(final String key, final String defaultText) {
        m_key = key;
        m_defaultText = defaultText;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // The key is both the visible label and the GET parameter name. Key "id" submits as
        // ?id=....
        return m_key + ": <input name='" + m_key + "' type='text' value='" + m_defaultText + "'/><br/>";
    }
}

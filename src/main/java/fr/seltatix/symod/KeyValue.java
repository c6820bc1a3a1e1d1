/*
 * Parses "key=value" or "key=value unit" text into public key, value and unit fields; toString
 * prints them in brackets.
 */
package fr.seltatix.symod;

public class KeyValue {

    static public KeyValue valueOf (String kv)
            throws Exception {
        // "a=b=c" yields the value "b=c". "a" and "a=" both yield an empty value.
        String[] array = kv.split("=", 2);
        return new KeyValue(array[0], array.length>1 ? array[1] : "");
    }

    public String key;
    public String value;
    public String unit;

    public KeyValue (String key, String value)
            throws Exception {
        this.key = key;
        // Splits on single spaces: "5 km" gives value "5" and unit "km", while "1 2 3" has three
        // parts and is rejected. "5  km", with two spaces, also yields three parts and is
        // rejected.
        String[] array = value.split(" ");
        if (array.length == 1) {
            this.value = value;
            this.unit = null;
        } else if (array.length == 2) {
            this.value = array[0];
            this.unit = array[1];
        } else {
            throw new Exception("Value contains spaces: "+value);
        }
    }

    @Override
    public String toString () {
        StringBuffer buffer = new StringBuffer("[key="+key+", value="+value);
        if (unit!=null)
            buffer.append(", unit="+unit);
        buffer.append("]");
        return buffer.toString();
    }
}

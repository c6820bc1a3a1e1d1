package fr.seltatix.symod.generated.parser;

/** 
 * Token literal values and constants.
 */
public interface FormatParserConstants {

  /** End of File. */
  int EOF = 0;
  /** RegularExpression Id. */
  int SELF = 6;
  /** RegularExpression Id. */
  int SYSDATE = 7;
  /** RegularExpression Id. */
  int PARO = 8;
  /** RegularExpression Id. */
  int PARC = 9;
  /** RegularExpression Id. */
  int SEP = 10;
  /** RegularExpression Id. */
  int CASEWHEN = 11;
  /** RegularExpression Id. */
  int IDENTIFIER = 12;
  /** RegularExpression Id. */
  int STRING = 13;
  /** RegularExpression Id. */
  int NUMBER = 14;
  /** RegularExpression Id. */
  int LETTER = 15;
  /** RegularExpression Id. */
  int DIGIT = 16;

  /** Lexical state. */
  int DEFAULT = 0;

  /** Literal token values. */
  String[] tokenImage = {
    "<EOF>",
    "\" \"",
    "\"\\t\"",
    "\"\\n\"",
    "\"\\r\"",
    "\"\\f\"",
    "\"self\"",
    "\"SYSDATE\"",
    "\"(\"",
    "\")\"",
    "\",\"",
    "<CASEWHEN>",
    "<IDENTIFIER>",
    "<STRING>",
    "<NUMBER>",
    "<LETTER>",
    "<DIGIT>",
  };

}

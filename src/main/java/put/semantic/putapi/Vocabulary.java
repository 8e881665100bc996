/*
 * Holds the OWL URIs for the top and bottom classes and the top object and data properties, plus
 * the datatypes a Literal can report.
 */
package put.semantic.putapi;

/**
 * Slownik nazw modelu ontologii.
 *
 */
public final class Vocabulary {
    public static final String Thing =
            "http://www.w3.org/2002/07/owl#Thing";

    public static final String Nothing =
            "http://www.w3.org/2002/07/owl#Nothing";

    public static final String TopObjectProperty =
            "http://www.w3.org/2002/07/owl#topObjectProperty";

    public static final String TopDataProperty =
            "http://www.w3.org/2002/07/owl#topDataProperty";

    /**
     * Typy reprezentowane przez literały
     */
    public enum Datatype {
        /**
         * A literal of this type is printed by Descriptor without any ^^ datatype suffix.
         */
        NoType,
        String,
        Boolean,
        Int
    }

}

/*
 * Base for restrictions: an anonymous class built from a constraint on one property.
 */
package put.semantic.putapi;

/**
 * Ograniczenie.
 *
 */
public interface Restriction extends OntClass {
    OntProperty getProperty();
}

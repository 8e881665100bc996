/*
 * Restriction requiring every value of its property to belong to the object class.
 */
package put.semantic.putapi;

/**
 * Uniwersal.
 *
 */
public interface UniversalRestriction extends Restriction {
    OntClass getObject();
}

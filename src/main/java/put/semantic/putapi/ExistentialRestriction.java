/*
 * Restriction requiring some value of its property to belong to the object class.
 */
package put.semantic.putapi;

/**
 * Istnieje.
 *
 */
public interface ExistentialRestriction extends Restriction {
    OntClass getObject();
}

/*
 * Anonymous class that negates one operand class; Descriptor prints it as (not X).
 */
package put.semantic.putapi;

/**
 * Negacja.
 *
 */
public interface ComplementClass extends OntClass {
    OntClass getOperand();
}

/*
 * Class defined by listing its individuals; Descriptor prints it as {a, b}.
 */
package put.semantic.putapi;

import java.util.List;

/**
 * Zbiór indywiduów.
 *
 */
public interface EnumeratedClass extends OntClass {
    List<Individual> getOperands();
}

/*
 * Class formed by intersecting its operand classes, printed with operands joined by "and".
 */
package put.semantic.putapi;

import java.util.List;

/**
 * Iloczyn.
 *
 */
public interface IntersectionClass extends OntClass {
    List<OntClass> getOperands();
}

/*
 * Class formed as the union of its operand classes, printed with operands joined by "or".
 */
package put.semantic.putapi;

import java.util.List;

/**
 * Suma.
 *
 */
public interface UnionClass extends OntClass {
    List<OntClass> getOperands();
}

/*
 * Returns 1 when isEquivalent reports the two individuals equivalent and 0 otherwise; distance is
 * overridden to throw instead of using the inherited formula.
 */
package put.elico.kernels;

import put.elico.kernels.helpers.KernelFunctionBase;
import put.semantic.putapi.Individual;
import put.semantic.putapi.Reasoner;

public class Identity extends KernelFunctionBase {

    public Identity(Reasoner model) {
        super(model);
    }

    @Override
    public double compare(Individual a, Individual b) {
        return a.isEquivalent(b) ? 1 : 0;
    }

    @Override
    public double distance(Individual a, Individual b) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}

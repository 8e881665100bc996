package put.elico.kernels.helpers;

import put.elico.kernels.KernelFunction;
import put.semantic.putapi.Reasoner;

/**
 * A base class for all kernel functions that operate on individuals. The class
 * declares a member variable referencing a model
 */
public abstract class KernelFunctionBase extends KernelFunction {

    /**
     * The {@link Reasoner} used by this function.
     */
    protected Reasoner model;

    /**
     * Stores the reasoner that subclasses read through model; it is not checked here.
     */
    public KernelFunctionBase(Reasoner model) {
        this.model = model;
    }

}

/*
 * Rescales a base kernel to k(a,b) / sqrt(k(a,a)·k(b,b)), so self-comparison gives 1 when k(a,a)
 * is positive.
 */
package put.elico.kernels;

import put.semantic.putapi.Individual;

public class Normalisation extends KernelFunction {
    private KernelFunction base;

    public Normalisation(KernelFunction base) {
        this.base = base;
    }
    
    @Override
    public double compare(Individual a, Individual b) {
        return base.compare(a, b) / Math.sqrt(base.compare(a, a) * base.compare(b, b));
    }
}

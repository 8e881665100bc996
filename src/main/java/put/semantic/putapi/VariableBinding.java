package put.semantic.putapi;

/**
 * Zmienna z przypisaną do niej wartością w zapytaniu.
 *
 */
public interface VariableBinding {

    /**
     * Sprawdza czy wartość przypisana do zmiennej jest literałem.
     *
     * @return Zwraca true jeśli wartość jest literałem, a logiczny false
     * w przewinym wypadku.
     */
    public boolean isLiteral();
    
    /**
     * Sprawdza czy wartość przypisana do zmiennej jest indywiduum.
     *
     * @return Zwraca true jeśli wartość jest indywiduum, a logiczny false
     * w przewinym wypadku.
     */
    public boolean isIndividual();
    
    /**
     * Pobierz indywiduum przypisane do zmiennej w zapytaniu.
     * @return Indywiduum przypisane do zmiennej, lub null, o ile indywiduum nie zostało odkryte.
     */
    public Individual getIndividual();
    
    /**
     * Pobierz literał przypisany to zmiennej w zapytaniu.
     * @return Literał przypisany do zmiennej, lub null, o ile literał nie został odkryty
     */
    public Literal getLiteral();
    
}

package put.semantic.putapi;

/**
 * Rozwiązanie zapytania SPARQL.
 *
 */
public interface Binding {

    /**
     * Zwraca wartość zmiennej przy zapytaniach typu selectOne
     * i selectAll
     *
     * @param varname Nazwa zmiennej
     *
     * @return Wartość zmiennej albo
     * <code>null</code> jeśli nie istnieje odpowiedź.
     */
    public VariableBinding getValue(String varname);

    /**
     * Zwraca wyniki zapytania SPARQL typu select w postaci
     * listy wartości zmiennych.
     *
     * @return Wyniki zapytania lub <code>null</code> jeśli nie istnieje
     * odpowiedź.
     */
    public Solution getSolution();

}

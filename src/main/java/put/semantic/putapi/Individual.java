package put.semantic.putapi;

import java.util.List;

/**
 * Indywidua.
 *
 */
public interface Individual extends OntPart {

    /**
     * Zwraca listę klas do których zawiera indywiduum.
     *
     * Jest także rozbudowywana o klasy equivalentne.
     *
     * @return Lista klas lub <code>null</code> jeśli nie posiada klas.
     */
    public List<OntClass> getClasses();

    /**
     * Zwraca listę bezpośrednich klas indywidum.
     *
     * @return Lista bezpośrednich klas lub <code>null</code> jeśli nie
     * posiada żadnych klas.
     */
    public List<OntClass> getDirectClasses();

    /**
     * Sprawdza czy indywiduum jest instancją podanej klasy.
     *
     * @param clazz Klasa
     *
     * @return Zwraca true, jeśli klasa nalezy do jednej z klas instancji.
     */
    public boolean hasClass(OntClass clazz);

    /**
     * Sprawdza, czy podane indywidua są identyczne.
     *
     * @param ind Indywiduum, z którym porównywane jest indywiduum
     *
     * @return Zwraca true, jeśli indywidua są indentyczne.
     */
    public boolean isEquivalent(Individual ind);

    /**
     * Zwraca wartości klasy danych o zadanej właściwości.
     *
     * @param property Właściwosć
     *
     * @return Zwraca listę wartości klasy danych lub
     * <code>null</code> jeśli nie zdefiniowano żadnych wartości.
     */
    public List<Literal> getObjects(OntDataProperty property);


    /**
     * Zwraca listę obiektów z klasy obiektowej o zadanej właściwości.
     *
     * Jest także rozbudowywanana o właściwości z której wynika
     * właściwość podana jako parametr.
     *
     * @param property Właściwość
     *
     * @return Zwraca listę indywiduów o zadanej właściwości.
     */
    public List<Individual> getObjects(OntObjectProperty property);

    /**
     * Zwraca wszystkie właściwości, z których korzysta indywiduum.
     *
     * @return Zwraca listę właściwości lub <code>null</code> jeśli indywiduum nie posiada żadnych właściwości.
     */
    public List<OntProperty> getProperties();
}

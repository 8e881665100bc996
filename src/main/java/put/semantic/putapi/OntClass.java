package put.semantic.putapi;

import java.util.List;

/**
 * Klasa.
 *
 * Tutaj można zapewnić dostęp do podstawowych operacji
 * na klasach z wykorzystaniem rozumowania weryfikacyjnego.
 *
 */
public interface OntClass extends OntPart {

    /**
     * Zwraca liczbę instancji klasy.
     *
     * @return Liczba instancji klasy.
     */
    public int countInstances();


    /**
     * Zwraca listę klas-rodziców.
     *
     * @return Lista klas-rodziców lub <code>null</code>
     * jeśli klasa nie ma żadnych klas-rodziców.
     */
    public List<OntClass> getSuperClasses();

    /**
     * Zwraca listę bezpośrednich klas-rodziców dla rozważanej klasy.
     *
     * @return Lista bezpośrednich klas-rodziców lub <code>null</code>
     * jeśli klasa nie ma żadnych klas-rodziców.
     */
    public List<OntClass> getDirectSuperClasses();

    /**
     * Zwraca listę klas-dzieci.
     *
     * @return Lista klas-dzieci lub <code>null</code>
     * jeśli klasa nie ma żadnych klas-dzieci.
     */
    public List<OntClass> getSubClasses();

    /**
     * Zwraca listę bezpośrednich klas-dzieci.
     *
     * @return Lista bezpośrednich klas-dzieci lub <code>null</code>
     * jeśli klasa nie ma żadnych klas-dzieci.
     */
    public List<OntClass> getDirectSubClasses();

    /**
     * Sprawdza czy klasa jest podklasą wskazanej klasy.
     *
     * @param clazz Klasa-rodzic (poziom +1) albo jakiś wyższy poziom
     *
     * @return Zwraca true, jeśli klasa jest podklasą wskazanej klasy.
     */
    public boolean hasSubClass(OntClass clazz);

    /**
     * Sprawdza czy klasa jest bezpośrednią podklasą wskazanej klasy.
     *
     * @param clazz Klasa-rodzic
     *
     * @return Zwraca true, jeśli klasa jesat bezpośrednią podklasą
     * wskazanej klasy.
     */
    public boolean hasDirectSubClass(OntClass clazz);

    /**
     * Sprawdza czy klasa jest równoważna klasie Thing.
     *
     * @return Zwraca true, jeśli klasa jest równoważna klasie Thing.
     */
    public boolean isTopConcept();

    /**
     * Sprawdza czy klasa posiada wewnętrzne operacje:
     *
     * Complement, Intersection, Union, Restriction.
     *
     * @return Zwraca true, jeśli klasa posiada wewnętrzne operacje.
     */
    public boolean isAtomic();

    /**
     * Zwraca informacje czy jest atomowa z wykorzystaniem
     * zdefiniowanych aksjomatów.
     *
     * @return Zwraca true, jeśli klasa jest atomowa.
     */
    public boolean isPrimitive();

    /**
     * Sprawdza, czy klasa zdefiniowana jest przez dopełnienie.
     *
     * @return Zwraca true, jeśli klasa jest przez dopełnienie.
     */
    public boolean isComplementClass();

    /**
     * Sprawdza, czy klasa zdefiniowana jest przez iloczyn.
     *
     * @return Zwraca true, jeśli klasa jest przez iloczyn.
     */
    public boolean isIntersectionClass();


    /**
     * Sprawdza, czy klasa zdefiniowana jest przez sumę.
     *
     * @return Zwraca true, jeśli klasa jest przez sumę.
     */
    public boolean isUnionClass();


    /**
     * Sprawdza, czy klasa zdefiniowana jest przez ograniczenie.
     *
     * @return Zwraca true, jeśli klasa jest przez ograniczenie.
     */
    public boolean isRestriction();


    /**
     * Sprawdza, czy klasa może zawierać indywidua.
     *
     * @return Zwraca true, jeśli klasa zawiera indywidua.
     */
    public boolean isSatisfiable();

    /**
     * Zwraca listę klas równoważnych.
     *
     * @return Lista klas równoważnych lub <code>null</code>
     * jeśli nie ma klas równoważnych.
     */
    public List<OntClass> getEquivalentClasses();

    /**
     * Sprawdza, czy klasa zdefiniowana jest przez reprezentację
     * indywiduów.
     *
     * @return Zwraca true, jeśli klasa zdefiniowana jest przez
     * reprezentację indywiduów, w przeciwnym wypadku zwraca false.
     */
    public boolean isEnumeratedClass();
    
	/**
	 * Returns all individuals from this class.
	 *
	 * @return List of individuals or <code>null</code> if there are no
	 * individuals.
	 */
	public List<Individual> getIndividuals();

}

package put.semantic.putapi;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Fabryka reasonerów.
 */
public class ReasonerFactory {
    private String defaultReasoner;
    /**
     * Maps a reasoner ID to its class; registering an existing ID replaces the earlier class.
     */
    private Map<String, Class> reasoners;

    /**
     * Eagerly created singleton, reached only through get().
     */
    private static final ReasonerFactory me = new ReasonerFactory();

    private ReasonerFactory() {
        defaultReasoner = null;
        reasoners = new HashMap<String, Class>();
    }

    /**
     * Zwraca instancję fabryki reasonerów.
     */
    public static ReasonerFactory get() {
        return me;
    }

    /**
     * Tworzy domyślny reasoner.
     *
     * @return Instancja reasonera
     */
    public Reasoner create() throws InstantiationException,
            IllegalAccessException, IllegalArgumentException,
            NoSuchMethodException, InvocationTargetException {
        // Uses the first registered ID; with none registered, the null lookup throws
        // IllegalArgumentException.
        return create(defaultReasoner, null);
    }

    /**
     * Pobierz listę dostępnych reasonerów.
     */
    public Set<String> getAvailableReasoners() {
        return Collections.unmodifiableSet(reasoners.keySet());
    }

    /**
     * Zwraca ID domyślnego reasonera.
     */
    public String getDefaultReasoner() {
        return defaultReasoner;
    }

    /**
     * Tworzy reasoner o zadanym ID i parametrach startowych.
     * @param id ID
     * @param params Parametry startowe
     * @return Instancja reasonera
     */
    public Reasoner create(String id, Map<String, String> params)
            throws InstantiationException, IllegalAccessException,
            IllegalArgumentException, InvocationTargetException {
        Class cl = reasoners.get(id);
        if (cl == null)
            throw new IllegalArgumentException("Unknown reasoner id: `" + id + "'");

        // Bez konstruktora przyjmującego mapę używany jest konstruktor bezparametrowy
        try {
            // A Map constructor receives params as given, which is null when called from create().
            Constructor co = cl.getConstructor(Map.class);
            return (Reasoner)(co.newInstance(params));
        } catch (NoSuchMethodException ex) {
            // Params are dropped in this case.
            return (Reasoner)(cl.newInstance());
        }
    }

    /**
     * Pobierz listę parametrów konfiguracyjnych dla reasonera.
     * @param id ID reasonera
     * @return Lista parametrów, lub null -- gdy podano nieprawidłowe ID
     */
    public List<ConfigurationParameter> getDefaultParameters(String id) {
        try {
            Class cl = reasoners.get(id);
            if (cl == null)
                return null;

            // The method must be static, since it is invoked with a null target. Any failure,
            // including a missing method, is logged and yields null.
            Method m = cl.getMethod("getDefaultParameters");
            return (List<ConfigurationParameter>)(m.invoke(null));
        } catch (Throwable ex) {
            Logger.getLogger(ReasonerFactory.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        return null;
    }

    /**
     * Rejestruje reasoner w fabryce.
     *
     * @param id ID reasonera
     * @param cl Klasa reasonera.
     */
    public void register(String id, Class<? extends Reasoner> cl) {
        // This runtime check catches raw Class arguments that bypass the generic bound.
        if (!Reasoner.class.isAssignableFrom(cl))
            throw new IllegalArgumentException(
                    "Registered class has to be subclass of Reasoner");

        // The first registered ID becomes the default; later registrations never change it.
        if (defaultReasoner == null)
            defaultReasoner = id;

        reasoners.put(id, cl);
    }
}

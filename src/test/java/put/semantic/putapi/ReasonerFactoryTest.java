/*
 * Checks ReasonerFactory.get(): once Pellet is registered it is listed and the default, both
 * create forms build a PelletReasoner and its default parameters are empty; an unknown id gives
 * null parameters and a refused create.
 */
package put.semantic.putapi;

import static org.junit.Assert.*;

import java.util.Collections;

import org.junit.Test;

import put.semantic.putapi.impl.pellet.PelletReasoner;

public class ReasonerFactoryTest {

    @Test
    public void createsRegisteredReasonersByIdAndAsDefault() throws Exception {
        ReasonerFactory f = ReasonerFactory.get();
        f.register("pellet", PelletReasoner.class);
        assertEquals("pellet", f.getDefaultReasoner());
        assertTrue(f.getAvailableReasoners().contains("pellet"));
        assertTrue(f.create() instanceof PelletReasoner);
        assertTrue(f.create("pellet", Collections.<String, String>emptyMap()) instanceof PelletReasoner);
        assertTrue(f.getDefaultParameters("pellet").isEmpty());
    }

    @Test
    public void refusesUnknownId() throws Exception {
        assertNull(ReasonerFactory.get().getDefaultParameters("no-such-reasoner"));
        try {
            // Null parameters are accepted for a known id, so the refusal here comes from the id.
            ReasonerFactory.get().create("no-such-reasoner", null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}

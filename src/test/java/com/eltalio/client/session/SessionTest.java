/*
 * Checks refusals that come before any request: bad or unknown parameters, a factory without a
 * security code or endpoint, a malformed or ftp endpoint, and a service without a code or version.
 */
package com.eltalio.client.session;

import static org.junit.Assert.assertThrows;

import com.eltalio.client.CsbService;
import com.eltalio.client.endpoint.ServiceEndPoint;
import com.eltalio.client.exception.CsbClientException;
import com.eltalio.client.message.CsbDataType;
import com.eltalio.client.message.CsbParameter;

import org.junit.Test;

public class SessionTest {

    private final CsbService service = new CsbService("svc", 1, "echo");

    private ServiceSessionFactory factory(String url) {
        ServiceSessionFactory factory = new ServiceSessionFactory("app", "auth", "secret");
        factory.setServiceEndPoint(new ServiceEndPoint(url));
        return factory;
    }

    @Test
    public void badParametersAreRefused() {
        // Only "a" is added, so "b" is unknown to the three setter calls below, which can change
        // existing parameters but not add one.
        Session session = factory("http://127.0.0.1:1/").openSession(service);
        session.addParameter("a", CsbDataType.CsbString, "x");
        // A null parameter and one left empty by its no-argument constructor are both refused.
        assertThrows(CsbClientException.class, () -> session.addParameter(null));
        assertThrows(CsbClientException.class, () -> session.addParameter(new CsbParameter()));
        assertThrows(CsbClientException.class, () -> session.setParameter("b", "y"));
        assertThrows(CsbClientException.class, () -> session.setParameterType("b", CsbDataType.CsbInt));
        assertThrows(CsbClientException.class, () -> session.setParameter("b", CsbDataType.CsbInt, 1));
    }

    @Test
    public void badFactoryOrEndpointIsRefused() {
        // An empty security code is refused by the constructor, while a missing endpoint is
        // noticed only by openSession.
        assertThrows(CsbClientException.class, () -> new ServiceSessionFactory("app", "auth", ""));
        ServiceSessionFactory factory = new ServiceSessionFactory("app", "auth", "secret");
        assertThrows(CsbClientException.class, () -> factory.openSession(service));
        assertThrows(CsbClientException.class, () -> new ServiceEndPoint("no url"));
        assertThrows(CsbClientException.class, () -> factory("ftp://127.0.0.1/csb").openSession(service));
    }

    @Test
    public void serviceNeedsCodeAndVersion() {
        // The method may be left out, but an empty service code or a version of 0 is refused.
        new CsbService("svc", 1).checkVaild();
        assertThrows(CsbClientException.class, () -> new CsbService("", 1, "m").checkVaild());
        assertThrows(CsbClientException.class, () -> new CsbService("svc", 0, "m").checkVaild());
    }
}

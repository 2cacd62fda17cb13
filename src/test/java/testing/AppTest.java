package testing;

import org.junit.Before;
import org.junit.BeforeClass;

/** Base of the job test classes: the backend stand-in for the class, and a fresh host (AppTestSupport.host) per test. */
public abstract class AppTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.backend();
    }

    @Before
    public void host() {
        AppTestSupport.host();
    }
}

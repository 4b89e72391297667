package co.kevin.hmnzh.dev

import backend.BackendStandIn
import org.junit.AfterClass
import org.junit.BeforeClass

/** Base of the tests that run the app against the backend stand-in, one per test class. */
abstract class BackendTest {

    companion object {
        lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = AppLauncher.startBackend()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}

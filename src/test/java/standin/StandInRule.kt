package standin

import org.junit.rules.ExternalResource
import java.io.File

/** The stand-in server for one test class, with the app pointed at it (before MyApp loads). */
class StandInRule(private val seed: File = File("stubs/standin/seed.json")) : ExternalResource() {
    lateinit var server: StandInServer

    override fun before() {
        server = StandInServer.start(seed)
        System.setProperty("saladofuturo.server", server.url())
    }

    override fun after() = server.stop()
}

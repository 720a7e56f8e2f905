package component

import app.integration.compat.AppIntegrationHelper
import app.repository.LegalDocumentRepository
import app.repository.StatusObserverRegistry
import app.repository.UserRepository
import app.util.EnumUtils

/**
 * The application's shared repositories, created once with MageApplication.
 */
class AppComponent {
    @JvmField
    val statusRegistry = StatusObserverRegistry()
    val statusObserverRegistry: StatusObserverRegistry
        get() = statusRegistry
    val userRepository = UserRepository()
    val legalDocumentRepository = LegalDocumentRepository()
    val appIntegrationHelper = AppIntegrationHelper(0)
    val enumUtils: EnumUtils
        get() = EnumUtils
}

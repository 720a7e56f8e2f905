/*
 * Unchecked exceptions for client-side and server-side failures, each with an optional message.
 */
package com.calvotor.mage2.generated.infrastructure

open class ClientException(message: String? = null) : RuntimeException(message)

open class ServerException(message: String? = null) : RuntimeException(message)

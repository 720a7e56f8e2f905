/*
 * Passes the response's exchange through completeExchange and returns that result's response()
 * value.
 */
package app.network2

import app.exchange.completeExchange

val ResponseFetchLambda: suspend (ClientResponse) -> Any? = { response ->
                completeExchange(response.exchange()).response()
            }

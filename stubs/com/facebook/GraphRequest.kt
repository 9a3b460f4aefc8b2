// Stand-in for the Facebook SDK (its internals are not served): a Graph API request; nothing is ever sent.
package com.facebook

/** A request to the Graph API path with the given parameters. */
open class GraphRequest(
    @JvmField val accessToken: Any?,
    @JvmField val graphPath: String?,
    @JvmField val parameters: Any?,
    @JvmField val httpMethod: E_2?,
    @JvmField val callback: Callback?
) {
    /** Told when the request has completed. */
    fun interface Callback {
        fun onCompleted(response: GraphResponse)
    }

    /** Sending: this build talks to no server, so the request is dropped and the callback is not called. */
    fun d() {}
}

typealias A_2 = GraphRequest

// Stand-in for the Facebook SDK (its internals are not served): request batches and their sending task; nothing is sent.
package com.facebook

import java.util.concurrent.Executor

/** Requests sent together. */
class C_2(requests: Collection<GraphRequest>) : ArrayList<GraphRequest>(requests)

/** Sends a batch in the background; this build talks to no server, so executing sends nothing. */
class B_2(@JvmField val batch: C_2) {
    fun executeOnExecutor(executor: Executor): B_2 = this
}

/** HTTP methods of Graph requests. */
enum class E_2 { GET, POST, DELETE }

/** Kinds of SDK logging. */
enum class F_2 { APP_EVENTS }

/** Handles the answer to the cloud-bridge settings request. */
class w_2(@JvmField val kind: Int) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {}
}

/*
 * Stands for a context with no elements: fold returns the initial value, get finds nothing,
 * minusKey returns itself and plus returns the other context unchanged, so adding it changes
 * nothing. readResolve maps any deserialized copy back to this single object, and the hash is
 * fixed at 0.
 */
package app.coroutine

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element as CoroutineContextElement
import kotlin.coroutines.CoroutineContext.Key as ContextKey

public object EmptyContext : CoroutineContext, Serializable {
   private const val serialVersionUID: Long = 0L

   public override fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R {
      return initial;
   }

   public override fun <E : CoroutineContextElement> get(key: ContextKey<E>): E? {
      return null;
   }

   public override fun hashCode(): Int {
      return 0;
   }

   public override fun minusKey(key: ContextKey<*>): CoroutineContext {
      return this;
   }

   public override fun plus(context: CoroutineContext): CoroutineContext {
      return context;
   }

   public override fun toString(): String {
      return "EmptyCoroutineContext";
   }

   private fun readResolve(): Any {
      return EmptyContext;
   }
}

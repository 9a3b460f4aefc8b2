/*
 * Base for coroutine context elements that take their key in the constructor. fold, get, minusKey
 * and plus each forward to the matching CoroutineContextOps function, with this element as the
 * receiver, so a subclass needs only its key and its own data.
 */
package app.coroutine

import app.common.CoroutineContextOps
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element as CoroutineContextElement
import kotlin.coroutines.CoroutineContext.Key as ContextKey

public abstract class AbstractContextElement(public override val key: ContextKey<*>) : CoroutineContextElement {
   public override fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R {
      return CoroutineContextOps.fold(this, initial, operation);
   }

   public override fun <E : CoroutineContextElement> get(key: ContextKey<E>): E? {
      return CoroutineContextOps.get(this, key);
   }

   public override fun minusKey(key: ContextKey<*>): CoroutineContext {
      return CoroutineContextOps.minusKey(this, key);
   }

   public override fun plus(context: CoroutineContext): CoroutineContext {
      return CoroutineContextOps.plus(this, context);
   }
}

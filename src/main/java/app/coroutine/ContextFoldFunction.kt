/*
 * Holds both fold callbacks, picked by kind in invoke, with one shared companion instance per
 * kind. Arguments are cast unchecked, so the accumulator must be a String for kind 0 and a
 * CoroutineContext for any other kind.
 */
package app.coroutine

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element as CoroutineContextElement

// Kind 0 joins elements into a string; any other kind merges a context with an element, keeping the interceptor outermost.
class ContextFoldFunction(val kind: Int) : (Any?, Any?) -> Any? {
   public override operator fun invoke(a: Any?, b: Any?): Any? {
      when(this.kind) {
         0 -> {
            val acc = a as String;
            val elem = b as CoroutineContextElement;
            // The first element is written bare and later ones after a comma: folding A then B
            // from an empty string gives "A", then "A, B".
            return if (acc.length == 0) elem.toString() else "$acc, $elem";
         }

         else -> {
            val acc = a as CoroutineContext;
            val element = b as CoroutineContextElement;
            // Dropping the element's own key first lets an element with a duplicate key replace
            // the old one.
            val left = acc.minusKey(element.key);
            if (left !== EmptyContext) {
               val interceptor = left.get<ContinuationInterceptor>(ContinuationInterceptor.Key);
               if (interceptor == null) {
                  return CombinedContext(element, left);
               } else {
                  // The interceptor is taken out of the rest and passed as the first argument of
                  // the outer CombinedContext; if nothing else is left, the pair is just
                  // interceptor and element.
                  val result = left.minusKey(ContinuationInterceptor.Key);
                  return if (result === EmptyContext)
                     CombinedContext(interceptor, element)
                  else
                     CombinedContext(interceptor, CombinedContext(element, result));
               }
            } else {
               return element;
            }
         }
      }
   }

   companion object {
      @JvmField
      val JOIN_TO_STRING: ContextFoldFunction = ContextFoldFunction(0);
      @JvmField
      val MERGE_CONTEXTS: ContextFoldFunction = ContextFoldFunction(1);
   }
}

package app.coroutine

import kotlin.jvm.internal.Ref
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element as CoroutineContextElement

// Stores each visited element in the next free slot of the array.
public class ContextCopyFunction(val elements: Array<CoroutineContext>, val index: Ref.IntRef) :
 (Unit, CoroutineContextElement) -> Unit   {
   public override operator fun invoke(unit: Unit, element: CoroutineContextElement) {
      // The array needs a slot for every element visited. The index moves past each slot after it
      // is written.
      elements[index.element++] = element;
   }
}

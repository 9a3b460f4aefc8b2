/*
 * Generic fragment that builds its view binding with the supplied inflater (attachToParent false)
 * in onCreateView and drops it in onDestroyView, so the binding lives exactly as long as the view.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BindingFragment<VB : ViewBinding>(
    @JvmField val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {
    /**
     * Null before onCreateView and after onDestroyView; reading binding then throws
     * IllegalStateException.
     */
    @JvmField
    var _binding: VB? = null

    /**
     * The views of this fragment; only valid between onCreateView and onDestroyView.
     */
    val binding: VB
        get() = checkNotNull(_binding)

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = bindingInflater.invoke(inflater, container, false)
        val bind = _binding
        requireNotNull(bind)
        return bind.getRoot()
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
